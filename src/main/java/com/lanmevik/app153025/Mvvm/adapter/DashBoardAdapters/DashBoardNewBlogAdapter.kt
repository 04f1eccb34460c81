/*
 * Shows dashboard blog sections in a RecyclerView, one row per DashboardResponseModel in
 * listCities. Each row gets a heading, a round "view all" button and a nested horizontal list of
 * the section's values, shown by a new DashBoardNewBLogListAdapter. Colors for the row come from
 * the model's style object. updateAppList replaces the whole list with one model, so after that
 * call the adapter shows exactly one section. Tapping the button stores two preference values and
 * then opens CustomerBlogListActivity with the section label and a sticky flag.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class DashBoardNewBlogAdapter(var listCities: ArrayList<DashboardResponseModel>,
                              var context: Context,
                              var adapterClick: BlogClickInterface
) :
        RecyclerView.Adapter<DashBoardNewBlogAdapter.AppListViewHolder>() {

    /**
     * Set again on every bind, so it only ever holds the inner adapter of the row bound most
     * recently.
     */
    var dashBoardNewBLogListAdapter: DashBoardNewBLogListAdapter? = null
    var pageTitle: String? = null

    lateinit var settingResponse: List<SettingResponse>

    /**
     * Clears the list before adding the one model, so getItemCount is 1 afterwards; the log reads
     * index 0, which is sure to exist at that point.
     */
    fun updateAppList(newAppList: DashboardResponseModel) {
        listCities.clear()
        val list = arrayListOf(newAppList)
        listCities.addAll(list)
        Log.e("LabeBlogs",listCities.get(0).label.toString())

    }


    /**
     * Looks up the row's views once per inflated layout, and recycled rows reuse them.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var pagesdata: RecyclerView =
                view.findViewById(R.id.pagesdata) as RecyclerView

        var _textCategoryHeading: TextView =
                view.findViewById(R.id._textCategoryHeading) as TextView
        var _relativeArraow: RelativeLayout =
                view.findViewById(R.id._relativeArraow) as RelativeLayout

        var _relativeSectionCategory: RelativeLayout =
                view.findViewById(R.id._relativeSectionCategory) as RelativeLayout

        var _viewAllIconN: ImageView =
                view.findViewById(R.id._viewAllIconN) as ImageView

        fun bind(portaldashboardModel:  DashboardResponseModel, context: Context) {

        }
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {

        // value must not be null here, or the bind throws; an empty value list hides the whole
        // section container.
        if (listCities!!.get(position).value!!.size == 0) {
            holder._relativeSectionCategory.visibility = View.GONE
        } else {
            var tits = listCities.get(position).value!!.size
        }
        // Any exception here, such as a color string Color.parseColor rejects or a null style, is
        // swallowed, and the arrow keeps its default look.
        try {

            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.cornerRadius = 10f
            shape.setColor(Color.parseColor(listCities.get(position).style!!.section_button_color.toString()))
            holder._relativeArraow.setBackground(shape)
            holder._viewAllIconN.getDrawable().setTint(Color.parseColor(listCities.get(position).style!!.section_button_text_color.toString()))
        }catch (e:Exception){
        }
        holder._textCategoryHeading.setText(listCities.get(position).label.toString())
        // Heading and background colors go through Helper.colorcodeverify before parsing; unlike
        // the arrow styling they are not wrapped, so a failure here ends the bind with an
        // exception.
        holder._textCategoryHeading.setTextColor(Color.parseColor(Helper.colorcodeverify(listCities.get(position).style!!.section_heading_color.toString())));
        holder._relativeSectionCategory.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(listCities.get(position).style!!.section_bg_color.toString())));
        var x1=ArrayList<DashboardResponseModel.Values>()
        // A fresh inner adapter starts empty on each bind and is filled below with this section's
        // values.
        dashBoardNewBLogListAdapter = DashBoardNewBLogListAdapter(x1,context,adapterClick)
        holder.pagesdata.layoutManager = LinearLayoutManager(holder.pagesdata.context)
        holder.pagesdata.layoutManager =
                LinearLayoutManager(holder.pagesdata.context, LinearLayoutManager.HORIZONTAL, false)
        holder.pagesdata.isNestedScrollingEnabled = true
        holder.pagesdata.adapter = dashBoardNewBLogListAdapter
        dashBoardNewBLogListAdapter!!.updateAppList(listCities.get(position).value!!)

        // The listener captures the position from this bind and reads the label and item_type from
        // listCities when it is tapped.
        holder._relativeArraow.setOnClickListener {

            NewSharedPreference.getInstance().putString("Image_src", "0")
            val intent   = Intent(context, CustomerBlogListActivity::class.java)
            NewSharedPreference.getInstance().putString("_blogClickOnDashBoard","_newBlog")
            val bundle   = Bundle()
            bundle.putString(Constants.SECTION_NAME_LABEL, listCities.get(position).label.toString())
            // STICKY is true only when item_type's string is exactly "sticky_blogs";
            // "recent_blogs" or a null item_type (which becomes "null") gives false.
            if(listCities.get(position).item_type.toString() == "sticky_blogs"){
                bundle.putBoolean(Constants.STICKY, true)
            }else{
                bundle.putBoolean(Constants.STICKY, false)
            }
            // The section data travels as a nested Bundle under the extra key "blogs", not as
            // top-level intent extras.
            intent.putExtra("blogs",bundle)
            context.startActivity(intent)
        }

        val dealsDisplayModel = listCities[position]
        holder.bind(dealsDisplayModel, context)
    }








    override fun getItemCount() = listCities.size

    /**
     * Passes parent so layout params resolve, with attachToRoot false because RecyclerView adds
     * the row itself.
     */
    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): DashBoardNewBlogAdapter.AppListViewHolder {
        return DashBoardNewBlogAdapter.AppListViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.new_infulate_dashboard_new_blog_adapter,
                        parent,
                        false
                )
        )
    }


}
