/*
 * Shows the dashboard's product categories as a RecyclerView grid or list, one styled row per
 * category, and opens the product list screen when a row is tapped. The adapter holds the category
 * list and one set of style settings (text and background colours, grid shape, column count,
 * image-or-text mode, name visibility) that it passes unchanged to every row. onCreateViewHolder
 * inflates one row layout, and onBindViewHolder hands the entry and those settings to the holder's
 * bind. bind then picks view visibility, corner radius and colours from the shape, column count
 * and mode, and loads the category image through displayImage. Tapping a row writes the chosen
 * category to shared preferences before starting the next screen.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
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

import com.bumptech.glide.Glide
import com.lanmevik.app153025.CustomViews.CircleImageView
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.SquareLayout
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Every constructor argument is a public var, but rows read the style values only when they are
 * bound, so a new value shows only on rows bound after the change. The list passed in is kept as
 * is, and entries already in it are not filtered for the "uncategorized" slug.
 */
class DashBoardProductCategoryListAdapter(
        var listCities: ArrayList<DashboardResponseModel.Values>,
        var context: Context,
        var _textColor: String,
        var _backGroundColor: String,
        var _gridShape:String,
        var _gridCount:Int,
        var _imageDisplayOrOnlyTest:Int,
        var _inableCategoryName:Int,
        var _textColorSolid: String
) : RecyclerView.Adapter<DashBoardProductCategoryListAdapter.AppListViewHolder>() {
    var dashBoardAllPagesDataAdapter: DashBoardProductCategoryListAdapter? = null
    var pageTitle: String? = null

    lateinit  var settingResponse : List<SettingResponse>
    /**
     * Appends entries to listCities in their given order and skips any whose slug is exactly
     * "uncategorized". Duplicates are appended again, and a null element makes the !! throw
     * partway through, leaving the earlier entries already added.
     */
    fun updateAppList(newAppList: List<DashboardResponseModel.Values?>) {
        for (i in newAppList.indices) {
            // The filter is on the slug, not the display name; bind runs a separate hide check on
            // the decoded name.
            if(newAppList.get(i)!!.slug!="uncategorized")
                listCities!!.add(newAppList.get(i)!!)
        }

    }

    /**
     * Looks up every child view once, when the holder is made, so recycled holders reuse the same
     * view references. Every id below must exist in the inflated row layout, or the non-null
     * property assignment throws while the holder is being built.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var _blogSquareLayout: SquareLayout= view.findViewById(R.id._blogSquareLayout)
        var _llCategoryName: LinearLayout= view.findViewById(R.id._llCategoryName)
        var _productNameCerter: TextView= view.findViewById(R.id._productNameCerter)

        var _blognamebottom: TextView= view.findViewById(R.id._blognamebottom)
        var _blogCategoryCard: CardView= view.findViewById(R.id._blogCategoryCard)
        var _blogImage: CircleImageView = view.findViewById(R.id._blogImage)
        var _blogBackgroundImage: ImageView= view.findViewById(R.id._blogBackgroundImage)
        var _column1: CardView = view.findViewById(R.id._column1)

        var _columnOneBlog: TextView= view.findViewById(R.id._columnOneBlog)
        var _linearSingleColumn: LinearLayout= view.findViewById(R.id._linearSingleColumn)
        /**
         * The tap target for the whole row; bind replaces its click listener on each binding, so a
         * recycled row opens the category it is currently showing.
         */
        var rv_click = view.findViewById<RelativeLayout>(R.id.rv_click)





        /**
         * Throws if the entry or its name is null. The name is decoded from HTML first, so
         * entities such as "&amp;" show as "&" in the labels and are stored that way in
         * preferences.
         */
        fun bind(portaldashboardModel: DashboardResponseModel.Values?, context: Context,_textColor:String,_backGroundColor: String,_gridShape:String,_gridCount: Int,_imageDisplayOrOnlyTest:Int,_inableCategoryName:Int,_textColorSolid:String) {
            // Throws at once if the entry is null or has no name. The decoded text is used for all
            // three labels, for the preference value and for the final "uncategorized" check.
            var categoryName=Html.fromHtml(portaldashboardModel?.name!!.toString()).toString()
            // The lambda captures this binding's entry and decoded name, so the values are read
            // when the tap happens, not when the row is bound.
            rv_click.setOnClickListener(View.OnClickListener {
                var intent = Intent(context, ProductListScreen::class.java)
                // These three preference writes come before startActivity, so they are stored
                // before the product list screen starts.
                NewSharedPreference.getInstance().putString("_productClickOnDashBoard","catergory")
                NewSharedPreference.getInstance().putString("_productcategryName",categoryName)
                // The id is checked only when the row is tapped, so a null id does not stop the
                // row from showing; it throws only on the tap.
                NewSharedPreference.getInstance().putString("_productcategryId",portaldashboardModel!!.id!!)
                val bundle = Bundle()
                // The title in the bundle is the raw name, not the decoded one. For example,
                // "Shoes &amp; Bags" is stored in preferences as "Shoes & Bags" but sent as the
                // title "Shoes &amp; Bags".
                bundle.putString(Constants.TITLE, portaldashboardModel.name.toString())
                // The id string is parsed to Int here, so an id that is not a whole number in Int
                // range throws NumberFormatException on tap, before the activity starts.
                bundle.putInt(Constants.CATEGORY_ID, portaldashboardModel.id!!.toInt())
                intent.putExtra("extra", bundle)
                context.startActivity(intent)
            })

            // capitalize upper-cases only the first character: "shoes and bags" becomes "Shoes and
            // bags". The same text goes to all three labels, and the branches below decide which
            // label is visible.
            _productNameCerter.setText(categoryName.capitalize())
            _blognamebottom.setText(categoryName.capitalize())
            _columnOneBlog.setText(categoryName.capitalize())
            // The centred and single-column labels use the solid text colour and the bottom label
            // uses the normal one. If any parse throws, the catch runs even when earlier colours
            // already worked.
            try {
                _productNameCerter.setTextColor(Color.parseColor(Helper.colorcodeverify(_textColorSolid)))
                _blognamebottom.setTextColor(Color.parseColor(Helper.colorcodeverify(_textColor)))
                _columnOneBlog.setTextColor(Color.parseColor(Helper.colorcodeverify(_textColorSolid)))
            }catch (e:Exception)
            {
                // Only the first two labels are set to black here, so the single-column label
                // keeps whatever colour it had before.
                _productNameCerter.setTextColor(Color.parseColor(Helper.colorcodeverify("#000000")))
                _blognamebottom.setTextColor(Color.parseColor(Helper.colorcodeverify("#000000")))

            }


            // The three shape checks are separate ifs on exact, case-sensitive strings. A shape
            // matching none of them changes no visibility, and the row keeps the inflated or
            // recycled state.
            if(_gridShape.equals("sharp_corner"))
            {
                // Each branch sets visibility on only some views, and the rest keep whatever a
                // previous binding of this recycled holder gave them. Any new case must set every
                // view it depends on.
                if(_inableCategoryName==1)
                {
                    _llCategoryName.visibility=View.VISIBLE
                }
                else
                {
                    _llCategoryName.visibility=View.GONE
                }
                // Only column counts 1 to 4 and modes 1 (image) and 2 (text only) are handled. Any
                // other value leaves the layout from the previous binding.
                if(_gridCount==1)
                {
                    if(_imageDisplayOrOnlyTest==1)
                    {
                        _blogSquareLayout.setVisibility(View.VISIBLE)
                        _column1.setVisibility(View.GONE)
                        _blogBackgroundImage.setVisibility(View.VISIBLE)
                        try {
                            // The try covers a missing image or src; the exception is swallowed,
                            // so the row still shows, just with no image loaded.
                            displayImage(portaldashboardModel?.image!!.src.toString(), context)
                        } catch (e: Exception) {
                        }

                    }
                    else  if(_imageDisplayOrOnlyTest==2)
                    {
                        // This parse is outside the earlier try, so an unparsable background
                        // colour throws out of bind instead of falling back.
                        _linearSingleColumn.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))
                        _column1.setVisibility(View.VISIBLE)
                        _columnOneBlog.setVisibility(View.VISIBLE)
                        _llCategoryName.visibility=View.GONE
                        _blogCategoryCard.setVisibility(View.GONE)

                    }

                }


                else  if(_gridCount==2)
                {
                    // For sharp corners, columns 2 to 4 in image mode set the same views. They
                    // differ only in text mode, where two columns hide the background image and
                    // show the centred name.
                    if(_imageDisplayOrOnlyTest==1)
                    {
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogBackgroundImage.setVisibility(View.VISIBLE)
                        _column1.setVisibility(View.GONE)
                        try {
                            displayImage(portaldashboardModel?.image!!.src.toString(), context)
                        } catch (e: Exception) {
                        }

                    }
                    else  if(_imageDisplayOrOnlyTest==2)
                    {
                        _column1.setVisibility(View.GONE)
                        _blogBackgroundImage.setVisibility(View.GONE)
                        _blogSquareLayout.setVisibility(View.VISIBLE)
                        _productNameCerter.setVisibility(View.VISIBLE)
                        // In text mode the coloured square stands in for the image.
                        _blogSquareLayout.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))



                    }

                }
                else  if(_gridCount==3)
                {
                    // Three and four columns do not set the radius here, so the card's corners
                    // come from the layout or from an earlier binding.
                    if(_imageDisplayOrOnlyTest==1)
                    {
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogBackgroundImage.setVisibility(View.VISIBLE)
                        _column1.setVisibility(View.GONE)
                        try {
                            displayImage(portaldashboardModel?.image!!.src.toString(), context)
                        } catch (e: Exception) {
                        }

                    }
                    else  if(_imageDisplayOrOnlyTest==2)
                    {
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogSquareLayout.setVisibility(View.VISIBLE)
                        _blogSquareLayout.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))

                    }

                }
                else  if(_gridCount==4)
                {
                    if(_imageDisplayOrOnlyTest==1)
                    {
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogBackgroundImage.setVisibility(View.VISIBLE)
                        _column1.setVisibility(View.GONE)
                        try {
                            displayImage(portaldashboardModel?.image!!.src.toString(), context)
                        } catch (e: Exception) {
                        }

                    }
                    else  if(_imageDisplayOrOnlyTest==2)
                    {
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogSquareLayout.setVisibility(View.VISIBLE)
                        _blogSquareLayout.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))
                    }

                }

            }

            // Same column and mode cases as sharp corners, but the card radius is set to 30 pixels
            // in every multi-column case. CardView takes the radius in pixels, so its on-screen
            // size depends on screen density.
            if(_gridShape.equals("round_corner"))
            {


                if(_inableCategoryName==1)
                {
                    _llCategoryName.visibility=View.VISIBLE
                }
                else
                {
                    _llCategoryName.visibility=View.GONE
                }

                if(_gridCount==1)
                {
                    if(_imageDisplayOrOnlyTest==1)
                    {
                        // The radius is set each time, not once, so a holder reused after a
                        // sharp-corner binding still gets rounded corners.
                        _blogCategoryCard.setRadius(30.0f)
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogBackgroundImage.setVisibility(View.VISIBLE)
                        _column1.setVisibility(View.GONE)
                        try {
                            displayImage(portaldashboardModel?.image!!.src.toString(), context)
                        } catch (e: Exception) {

                        }

                    }
                    else  if(_imageDisplayOrOnlyTest==2)
                    {
                        // Single-column text mode uses the separate full-width card at 20 pixels
                        // and hides both image views.
                        _column1.setRadius(20.0f)
                        _blogCategoryCard.setVisibility(View.GONE)
                        _blogImage.visibility=View.GONE
                        _blogBackgroundImage.setVisibility(View.GONE)
                        _column1.setVisibility(View.VISIBLE)
                        _linearSingleColumn.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))



                    }

                }
                else  if(_gridCount==2)
                {
                    // Two to four columns share this image-mode setup; in text mode they all show
                    // the coloured square inside a rounded card.
                    if(_imageDisplayOrOnlyTest==1)
                    {
                        _blogCategoryCard.setRadius(30.0f)
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogBackgroundImage.setVisibility(View.VISIBLE)
                        _column1.setVisibility(View.GONE)
                        try {
                            displayImage(portaldashboardModel?.image!!.src.toString(), context)
                        } catch (e: Exception) {
                        }


                    }
                    else  if(_imageDisplayOrOnlyTest==2)
                    {
                        _blogCategoryCard.setRadius(30.0f)
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogSquareLayout.setVisibility(View.VISIBLE)
                        _blogSquareLayout.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))

                    }

                }
                else  if(_gridCount==3)
                {
                    if(_imageDisplayOrOnlyTest==1)
                    {
                        _blogCategoryCard.setRadius(30.0f)
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogBackgroundImage.setVisibility(View.VISIBLE)
                        _column1.setVisibility(View.GONE)
                        try {
                            displayImage(portaldashboardModel?.image!!.src.toString(), context)
                        } catch (e: Exception) {
                        }


                    }
                    else  if(_imageDisplayOrOnlyTest==2)
                    {
                        _blogCategoryCard.setRadius(30.0f)
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogSquareLayout.setVisibility(View.VISIBLE)
                        _blogSquareLayout.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))

                    }
                }
                else  if(_gridCount==4)
                {
                    if(_imageDisplayOrOnlyTest==1)
                    {
                        _blogCategoryCard.setRadius(30.0f)
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogBackgroundImage.setVisibility(View.VISIBLE)
                        _column1.setVisibility(View.GONE)
                        try {
                            displayImage(portaldashboardModel?.image!!.src.toString(), context)
                        } catch (e: Exception) {
                        }


                    }
                    else  if(_imageDisplayOrOnlyTest==2)
                    {
                        _blogCategoryCard.setRadius(30.0f)
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogSquareLayout.setVisibility(View.VISIBLE)
                        _blogSquareLayout.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))

                    }

                }
            }

            // Circular shape hides or shows the name strip first, but several of its branches
            // below hide it again.
            if(_gridShape.equals("circular_corner"))
            {
                if(_inableCategoryName==1)
                {
                    _llCategoryName.visibility=View.VISIBLE
                }
                else
                {
                    _llCategoryName.visibility=View.GONE
                }
                // One column ignores the image/text mode entirely and always shows the coloured
                // single-column card.
                if(_gridCount==1)
                {
                    _blogCategoryCard.setVisibility(View.GONE)
                    _column1.setVisibility(View.VISIBLE)
                    _column1.setRadius(20.0f)
                    _linearSingleColumn.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(_backGroundColor)))
                }



                else  if(_gridCount==2)
                {
                    // Transparent card, square and circle backgrounds are set first so only the
                    // round image shows. The full background image is hidden here.
                    if(_imageDisplayOrOnlyTest==1)
                    {
                        // These transparent backgrounds persist on the recycled holder, even if it
                        // is later bound with another shape.
                        _blogCategoryCard.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        _blogSquareLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        _blogImage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

                        _blogCategoryCard.setRadius(30.0f)
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogBackgroundImage.setVisibility(View.GONE)
                        _blogImage.visibility=View.VISIBLE
                        _column1.setVisibility(View.GONE)
                        _blogBackgroundImage.setVisibility(View.GONE)
                        _productNameCerter.setVisibility(View.GONE)

                        try {
                            displayImage(portaldashboardModel?.image!!.src.toString(), context)
                        } catch (e: Exception) {
                        }


                    }
                    else  if(_imageDisplayOrOnlyTest==2)
                    {
                        _blogCategoryCard.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        _blogSquareLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        _blogImage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

                        // The circle drawable replaces the background set just above, and the cast
                        // below assumes this resource is a GradientDrawable. If it is not, the
                        // cast throws ClassCastException.
                        _blogImage.setBackgroundResource(R.drawable.circlenew)
                        val shape =
                                _blogImage.getBackground()

                        // Like the other colour parses, this one goes through colorcodeverify
                        // first.
                        var fillColor = Color.parseColor(Helper.colorcodeverify(_backGroundColor))
                        (shape as GradientDrawable).setColor(fillColor)

                        // The same colour also tints the image view's own content, so the circle
                        // and any image in it show one flat colour.
                        _blogImage.setColorFilter(Color.parseColor(Helper.colorcodeverify(_backGroundColor)));

                        _blogCategoryCard.setRadius(30.0f)
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        // Text mode shows the centred name over the circle and hides the name
                        // strip below it, whatever the name setting chose above.
                        _productNameCerter.setVisibility(View.VISIBLE)
                        _blogBackgroundImage.setVisibility(View.GONE)
                        _llCategoryName.visibility=View.GONE
                        _blogImage.visibility=View.VISIBLE
                        _column1.setVisibility(View.GONE)
                        _blogBackgroundImage.setVisibility(View.GONE)



                    }

                }
                else  if(_gridCount==3)
                {
                    // For three and four columns, the background image is first made visible and
                    // then hidden a few lines later, so the later GONE wins. displayImage still
                    // loads into it, out of view.
                    if(_imageDisplayOrOnlyTest==1)
                    {
                        _blogCategoryCard.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        _blogSquareLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        _blogImage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

                        _blogCategoryCard.setRadius(30.0f)
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogBackgroundImage.setVisibility(View.VISIBLE)
                        _blogImage.visibility=View.VISIBLE
                        _column1.setVisibility(View.GONE)
                        _blogBackgroundImage.setVisibility(View.GONE)
                        _productNameCerter.setVisibility(View.GONE)

                        try {
                            displayImage(portaldashboardModel?.image!!.src.toString(), context)
                        } catch (e: Exception) {
                        }


                    }
                    else  if(_imageDisplayOrOnlyTest==2)
                    {
                        _blogCategoryCard.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        _blogSquareLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        _blogImage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

                        _blogImage.setBackgroundResource(R.drawable.circlenew)
                        val shape =
                                _blogImage.getBackground()

                        var fillColor = Color.parseColor(Helper.colorcodeverify(_backGroundColor))
                        (shape as GradientDrawable).setColor(fillColor)

                        _blogImage.setColorFilter(Color.parseColor(Helper.colorcodeverify(_backGroundColor)));

                        _blogCategoryCard.setRadius(30.0f)
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _productNameCerter.setVisibility(View.VISIBLE)
                        _blogBackgroundImage.setVisibility(View.GONE)
                        _llCategoryName.visibility=View.GONE
                        _blogImage.visibility=View.VISIBLE
                        _column1.setVisibility(View.GONE)
                        _blogBackgroundImage.setVisibility(View.GONE)

                    }

                }
                else  if(_gridCount==4)
                {
                    // Same setup as three columns, in both modes.
                    if(_imageDisplayOrOnlyTest==1)
                    {
                        _blogCategoryCard.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        _blogSquareLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        _blogImage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

                        _blogCategoryCard.setRadius(30.0f)
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _blogBackgroundImage.setVisibility(View.VISIBLE)
                        _blogImage.visibility=View.VISIBLE
                        _column1.setVisibility(View.GONE)
                        _blogBackgroundImage.setVisibility(View.GONE)
                        _productNameCerter.setVisibility(View.GONE)

                        try {
                            displayImage(portaldashboardModel?.image!!.src.toString(), context)
                        } catch (e: Exception) {
                        }                    }
                    else  if(_imageDisplayOrOnlyTest==2)
                    {
                        _blogCategoryCard.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        _blogSquareLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                        _blogImage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

                        _blogImage.setBackgroundResource(R.drawable.circlenew)
                        val shape =
                                _blogImage.getBackground()

                        var fillColor = Color.parseColor(Helper.colorcodeverify(_backGroundColor))
                        (shape as GradientDrawable).setColor(fillColor)

                        _blogImage.setColorFilter(Color.parseColor(Helper.colorcodeverify(_backGroundColor)));

                        _blogCategoryCard.setRadius(30.0f)
                        _blogCategoryCard.setVisibility(View.VISIBLE)
                        _productNameCerter.setVisibility(View.VISIBLE)
                        _blogBackgroundImage.setVisibility(View.GONE)
                        _llCategoryName.visibility=View.GONE
                        _blogImage.visibility=View.VISIBLE
                        _column1.setVisibility(View.GONE)
                        _blogBackgroundImage.setVisibility(View.GONE)



                    }

                }

            }

           // Runs after every shape branch, so it overrides them. It compares the decoded name, is
           // case-sensitive and does not check the slug. An entry named "Uncategorized" is still
           // shown, and no branch here makes the hidden views visible again.
           if(categoryName=="uncategorized")
            {
                _blogCategoryCard.setVisibility(View.GONE)
                _llCategoryName.visibility=View.GONE
                _column1.setVisibility(View.GONE)
            }
        }
        /**
         * Loads the same path into both the full background image and the round image, and the
         * branches decide which one is visible. A failed or empty load shows the default image
         * drawable.
         */
        private fun displayImage(_imagePath: String, context: Context) {

            Log.e("_imagePath", _imagePath)
            // skipMemoryCache(true) makes Glide skip its memory cache for this request, so a
            // rebound row fetches the image again from disk or network instead of memory.
            Glide.with(context)
                    .load(_imagePath)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.defaultimage)
                    .error(R.drawable.defaultimage)
                    .into(_blogBackgroundImage)
            // The scale type is set right after the load is started, so the cropping applies to
            // both the placeholder and the loaded image.
            _blogBackgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP)

            Log.e("_imagePath", _imagePath)
            // Second request for the same path; the first logs the path too, so each call writes
            // the path to the log twice.
            Glide.with(context)
                    .load(_imagePath)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.defaultimage)
                    .error(R.drawable.defaultimage)
                    .into(_blogImage)
            _blogImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
        }
    }

    /**
     * One view type only; every row is inflated from the same layout, whatever the shape or column
     * count.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; true would add it to
        // the parent twice.
        return AppListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_dashboard_category_list, parent, false))
    }

    /**
     * Counts every entry in listCities, including any the holder later hides, so hidden rows still
     * take a slot in the count.
     */
    override fun getItemCount(): Int {
        return listCities!!.size
    }

    /**
     * Every row gets the same adapter-level style values, so the shape, column count and mode
     * cannot differ per category.
     */
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {


        // Throws IndexOutOfBoundsException if the list shrinks without RecyclerView being told,
        // because position then points past the end.
        holder.bind(listCities!!.get(position), context,_textColor,_backGroundColor,_gridShape,_gridCount,_imageDisplayOrOnlyTest,_inableCategoryName,_textColorSolid)
    }





}
