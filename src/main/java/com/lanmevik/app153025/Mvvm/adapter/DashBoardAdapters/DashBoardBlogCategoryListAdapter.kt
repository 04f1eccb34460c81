/*
 * Shows blog categories as dashboard cells, each titled with the category name after HTML is
 * stripped from it. Every cell is styled from the adapter's shared text colour, background colour,
 * grid shape string and column count. The adapter holds a mutable list that updateAppList appends
 * to. onBindViewHolder sends each item, with the same style values, to AppListViewHolder.bind,
 * which picks the visible card, its corners and its colours. Tapping a cell saves the chosen
 * category in NewSharedPreference and opens CustomerBlogListActivity with a Bundle under the
 * "blogs" extra.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.CustomViews.CircleImageView
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.SquareLayout
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * listCities is the backing list and is changed in place. The four style values apply to every
 * row. _gridShape is matched against "sharp_corner", "round_corner" and "circular_corner", and
 * _gridCount against 1 to 4. Other values still set text and text colour but leave the views'
 * visibility and shape as inflated.
 */
class DashBoardBlogCategoryListAdapter(
    var listCities: ArrayList<DashboardResponseModel.Values>,
    var context: Context,
    var _textColor: String,var _backGroundColor: String,
    var _gridShape: String,
    var _gridCount: Int,
) : RecyclerView.Adapter<DashBoardBlogCategoryListAdapter.AppListViewHolder>() {


    var dashBoardAllPagesDataAdapter: DashBoardBlogCategoryListAdapter? = null
    var pageTitle: String? = null
    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingResponse: List<SettingResponse>

    // Appends the new categories, skipping the "uncategorized" one
    fun updateAppList(newAppList: List<DashboardResponseModel.Values>) {

        // Order is kept and duplicates are not checked. A null slug throws a NullPointerException
        // at the !! before any comparison.
        for (i in newAppList){
            // The match is exact and case-sensitive, so "Uncategorized" would still be added.
            if (i.slug!!!="uncategorized") {
                listCities.add(i)
            }
        }
    }


    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is passed only so
     * the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val inflatedView =
            LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_dashboard_category_list, parent, false);
        return AppListViewHolder(inflatedView)
    }


    /**
     * Reads the list live, so it includes items appended later by updateAppList.
     */
    override fun getItemCount(): Int {

        return listCities.size
    }

    /**
     * Each row gets the adapter-wide style values, so every cell in one list looks alike and only
     * the text and click target differ.
     */
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        holder.bind(listCities[position],context,_textColor,_backGroundColor,_gridShape,_gridCount)


    }

    /**
     * The views are looked up once per holder and reused when the holder is recycled. bind
     * therefore resets visibility each time it runs, or a recycled row would keep its earlier
     * state.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _blogSquareLayout = view.findViewById<SquareLayout>(R.id._blogSquareLayout)
        var _productNameCerter = view.findViewById<TextView>(R.id._productNameCerter)
        var _blognamebottom = view.findViewById<TextView>(R.id._blognamebottom)
        var _blogCategoryCard = view.findViewById<CardView>(R.id._blogCategoryCard)
        var _blogImage = view.findViewById<CircleImageView>(R.id._blogImage)
        var _blogBackgroundImage = view.findViewById<ImageView>(R.id._blogBackgroundImage)
        var _column1 = view.findViewById<CardView>(R.id._column1)
        var _columnOneBlog = view.findViewById<TextView>(R.id._columnOneBlog)
        var _linearSingleColumn = view.findViewById<LinearLayout>(R.id._linearSingleColumn)
        var rv_click = view.findViewById<RelativeLayout>(R.id.rv_click)



        /**
         * The model is nullable, but the !! on the next step makes a null model or a null name
         * throw.
         */
        fun bind(portaldashboardModel: DashboardResponseModel.Values?, context: Context,_textColor:String,_backGroundColor: String,_gridShape: String,_gridCount: Int) {


                // Converts HTML entities and drops tags, so a name of "News &amp; Tips" is shown
                // as "News & Tips".
                val s = Html.fromHtml(portaldashboardModel!!.name!!.toString()).toString()


                // A new listener is set on every bind, so it always captures the item now shown in
                // this holder.
                rv_click.setOnClickListener {
                    // These preference writes run before startActivity, so the values are already
                    // stored when the new screen starts.
                    NewSharedPreference.getInstance().putString(
                        "Image_src","0"
                    )
                    val intent = Intent(context, CustomerBlogListActivity::class.java)
                    NewSharedPreference.getInstance().putString("_blogClickOnDashBoard","_blogCategory")
                    // id.toString() on a null id stores the text "null" and does not throw.
                    NewSharedPreference.getInstance().putString("_blogClickid",portaldashboardModel.id.toString())
                    NewSharedPreference.getInstance()
                        .putString("_blogClickname", portaldashboardModel.name.toString())
                    val bundle = Bundle()
                    // The raw name, not the stripped text s, is used for both the section name and
                    // its label. Any HTML entities are passed on unconverted.
                    bundle.putString(Constants.SECTION_NAME, portaldashboardModel.name.toString())
                    bundle.putString(Constants.SECTION_NAME_LABEL, portaldashboardModel.name.toString())
                    bundle.putString(Constants.CATEGORIES_ID, portaldashboardModel.id.toString())
                    // Compares the raw name, so only a category named exactly "sticky_blogs" sets
                    // STICKY to true.
                    if (portaldashboardModel.name.toString() == "sticky_blogs")
                        bundle.putBoolean(Constants.STICKY, true)
                    else
                        bundle.putBoolean(Constants.STICKY, false)
                    // The values are nested in one Bundle under the "blogs" key, not placed as
                    // top-level extras.
                    intent.putExtra("blogs", bundle)
                    context.startActivity(intent)
                }
            // All three title views get the same text, so the name shows whichever layout is
            // visible.
            _productNameCerter.text = s
            _blognamebottom.text = s
            _columnOneBlog.text = s
            // Color.parseColor throws IllegalArgumentException on a string it cannot read, so a
            // bad _textColor falls into the catch.
            try {

                _productNameCerter.setTextColor(Color.parseColor(Helper.colorcodeverify(_textColor)))
                _blognamebottom.setTextColor(Color.parseColor(Helper.colorcodeverify(_textColor)))

                _columnOneBlog.setTextColor(Color.parseColor(Helper.colorcodeverify(_textColor)))

            } catch (e: Exception) {
                // The fallback sets black on the centre and bottom titles.
                _productNameCerter.setTextColor(Color.parseColor(Helper.colorcodeverify("#000000")))
                _blognamebottom.setTextColor(Color.parseColor(Helper.colorcodeverify("#000000")))
            }
            // Sharp corners: none of the calls in this branch set _blogCategoryCard.radius.
            if (_gridShape == "sharp_corner") {

                // One column shows the full-width _column1 card, hides the grid card and colours
                // _linearSingleColumn.
                if (_gridCount == 1) {
                    _blogCategoryCard.visibility = View.GONE
                    _column1.visibility = View.VISIBLE
                    _linearSingleColumn.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))

                }else if (_gridCount==2){
                    _column1.visibility = View.GONE
                    _column1.radius = 20.0f
                    _blogCategoryCard.visibility = View.VISIBLE

                    _blogSquareLayout.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))
                } else if (_gridCount == 3) {

                    _column1.visibility = View.GONE
                    _column1.radius = 20.0f
                    _blogCategoryCard.visibility = View.VISIBLE

                    _blogSquareLayout.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))
                } else if (_gridCount == 4) {
                    _column1.visibility = View.GONE
                    _column1.radius = 20.0f
                    _blogCategoryCard.visibility = View.VISIBLE


                    _blogSquareLayout.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))
                }
            }
            // CardView.radius is in pixels, so 20f on a 3x-density screen is about 6.7dp of
            // rounding.
            if (_gridShape == "round_corner") {
                // Like the sharp single column, but with a 20px radius on _column1.
                if (_gridCount == 1) {
                    _blogCategoryCard.visibility = View.GONE
                    _column1.visibility = View.VISIBLE
                    _column1.radius = 20.0f
                    _linearSingleColumn.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))

                }else if (_gridCount==2){
                    _column1.visibility = View.GONE
                    _column1.radius = 20.0f
                    _blogCategoryCard.radius = 20.0f

                    _blogCategoryCard.visibility = View.VISIBLE

                    _blogSquareLayout.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))
                } else if (_gridCount == 3) {

                    _column1.visibility = View.GONE
                    _column1.radius = 20.0f
                    _blogCategoryCard.radius = 20.0f
                    _blogCategoryCard.visibility = View.VISIBLE

                    _blogSquareLayout.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))
                } else if (_gridCount == 4) {
                    _column1.visibility = View.GONE
                    _column1.radius = 20.0f
                    _blogCategoryCard.radius = 20.0f
                    _blogCategoryCard.visibility = View.VISIBLE

                    _blogSquareLayout.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))
                }
            }

            // Circular: the single-column case matches round_corner.
            if (_gridShape == "circular_corner") {
                if (_gridCount == 1) {
                    _blogCategoryCard.visibility = View.GONE
                    _column1.visibility = View.VISIBLE
                    _column1.radius = 20.0f
                    _linearSingleColumn.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))

                }else if (_gridCount==2){
                    _blogCategoryCard.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    _column1.visibility = View.GONE
                    _column1.radius = 20.0f
                    _blogCategoryCard.radius = 20.0f



                    _blogCategoryCard.visibility = View.VISIBLE
                    _blogImage.visibility = View.VISIBLE
                    // _blogSquareLayout is hidden here and shown again further down in the same
                    // call, so its final state is VISIBLE.
                    _blogSquareLayout.visibility = View.GONE
                    // setBackgroundResource below replaces both colour backgrounds set here, so
                    // only the last background call decides what is drawn.
                    _blogImage.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))
                    _blogImage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    _blogImage.setBackgroundResource(R.drawable.circlenew);
                    // Parsed through Helper.colorcodeverify like every other call here; the cast
                    // on the next line requires R.drawable.circlenew to
                    // inflate as a GradientDrawable, or a ClassCastException follows.
                    val colorCD = Color.parseColor(Helper.colorcodeverify(_backGroundColor))
                    (_blogImage.background as GradientDrawable).setColor(colorCD)
                    _blogSquareLayout.visibility = View.VISIBLE
                    // ImageView.setColorFilter(int) uses SRC_ATOP mode, so the image's own
                    // drawable is also painted in the background colour.
                    _blogImage.setColorFilter(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))





                } else if (_gridCount == 3) {
                    _blogImage.visibility = View.VISIBLE
                    _blogCategoryCard.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    _column1.visibility = View.GONE
                    _column1.radius = 20.0f
                    _blogCategoryCard.radius = 20.0f
                    _blogCategoryCard.visibility = View.VISIBLE
                    _blogSquareLayout.visibility = View.GONE
                    _blogImage.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))
                    _blogImage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    _blogImage.setBackgroundResource(R.drawable.circlenew);
                    val colorCD = Color.parseColor(Helper.colorcodeverify(_backGroundColor))
                    (_blogImage.background as GradientDrawable).setColor(colorCD)
                    _blogSquareLayout.visibility = View.VISIBLE
                    _blogImage.setColorFilter(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))
                } else if (_gridCount == 4) {
                    _blogImage.visibility = View.VISIBLE
                    _blogCategoryCard.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    _column1.visibility = View.GONE
                    _column1.radius = 20.0f
                    _blogCategoryCard.radius = 20.0f

                    _blogCategoryCard.visibility = View.VISIBLE
                    _blogSquareLayout.visibility = View.GONE
                    _blogImage.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))

                    _blogImage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    _blogImage.setBackgroundResource(R.drawable.circlenew);
                    val colorCD = Color.parseColor(Helper.colorcodeverify(_backGroundColor))
                    (_blogImage.background as GradientDrawable).setColor(colorCD)
                    _blogSquareLayout.visibility = View.VISIBLE

                    _blogImage.setColorFilter(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))
                }
            }

        }


    }


}
