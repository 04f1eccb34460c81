/*
 * Shows each dashboard blog section as one row: a heading and background coloured from the
 * section's style, a round view-all button that opens CustomerBlogListActivity, and a ViewPager2
 * with a DotsIndicator that pages through the section's blogs. onBindViewHolder does the work. It
 * styles the row and wires the click. It then splits the section's entries into parallel lists of
 * image source, title and date and passes them with the model to DotIndicatorPagerForBlogAdapter.
 * Last, it calls bind to show or hide the section.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.lanmevik.app153025.Mvvm.adapter.ProductVariation.DotIndicatorPagerForBlogAdapter
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class DashBoardBlogBannerListAdapter(
    var listCities: ArrayList<DashboardResponseModel>,
    var context: Context
) :
    RecyclerView.Adapter<DashBoardBlogBannerListAdapter.AppListViewHolder>() {

    /**
     * Replaces the whole contents with the given model, so afterwards the list holds exactly one
     * section.
     */
    fun updateAppList(newAppList: DashboardResponseModel) {
        listCities.clear()
        listCities.addAll(listOf(newAppList))
    }

    lateinit var settingResponse: List<SettingResponse>
    /**
     * All rows share these fields, but each onBindViewHolder call assigns new lists before filling
     * them, so entries from a previously bound row are not carried into the next row.
     */
    lateinit var docPaths: ArrayList<String>
    lateinit var docName: ArrayList<String>
    lateinit var docDate: ArrayList<String>
    var pageTitle: String? = null

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var view_pager: ViewPager2 = view.findViewById(R.id.view_pager)

        var dots_indicator: DotsIndicator = view.findViewById(R.id.dots_indicator)
        var _relativeArraow: RelativeLayout
        var _viewAllIcon: ImageView
        var _relativeDasboardAllPagess: RelativeLayout
        var _relativeSectionBanner: RelativeLayout
        var _textCategoryHeadingBlog: TextView

        init {
            _relativeArraow = view.findViewById(R.id._relativeArraow)
            _viewAllIcon = view.findViewById(R.id._viewAllIcon)
            _relativeDasboardAllPagess = view.findViewById(R.id._relativeDasboardAllPagess)
            _relativeSectionBanner = view.findViewById(R.id._relativeSectionBanner)
            _textCategoryHeadingBlog = view.findViewById(R.id._textCategoryHeadingBlog)
        }


        /**
         * Hides the section only when its entry list is present but empty; a null list or one with
         * entries leaves it visible.
         */
        fun bind(portaldashboardModel: DashboardResponseModel, context: Context) {
            if (portaldashboardModel.value!=null && portaldashboardModel.value.size==0){
                _relativeSectionBanner.visibility=View.GONE
            }else{
                _relativeSectionBanner.visibility=View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.new_infulate_dashboard_blogbanner_adpter, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listCities.size
    }


    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        try{
            // Makes the view-all button an oval filled with section_button_color and tints its
            // icon with section_button_text_color. A missing style or an unparsable colour is
            // swallowed here and leaves the button as it was.
            val gradientDrawable=GradientDrawable()
            gradientDrawable.shape=GradientDrawable.OVAL
            gradientDrawable.cornerRadius=10F
            gradientDrawable.setColor(Color.parseColor(listCities[position].style!!.section_button_color.toString()))
            holder._relativeArraow.background=gradientDrawable
            holder._viewAllIcon.drawable.setTint(Color.parseColor(listCities[position].style!!.section_button_text_color.toString()))

        }catch (e:Exception){

        }
        docPaths = arrayListOf<String>()
        docName = arrayListOf<String>()
        docDate = arrayListOf<String>()
        // The lambda captures the bind-time position and reads that section's label and item_type
        // only when tapped.
        holder._viewAllIcon.setOnClickListener {
            NewSharedPreference.getInstance().putString("Image_src", "0")

            val intent = Intent(context, CustomerBlogListActivity::class.java)
            val bundle = Bundle()
            bundle.putString(Constants.SECTION_NAME_LABEL, listCities[position].label!!.toString())
            // Only an item_type equal to "sticky_blogs" sets STICKY to true; any other value,
            // including null, which toString turns into "null", sets it to false.
            if(listCities[position].item_type.toString() == "sticky_blogs"){
                bundle.putBoolean(Constants.STICKY,true)
            }else{
                bundle.putBoolean(Constants.STICKY,false)
            }
            // The label and sticky flag travel in a nested bundle under the "blogs" extra, not as
            // top-level extras.
            intent.putExtra("blogs", bundle)
            context.startActivity(intent)
        }

        // Heading and background colours pass through Helper.colorcodeverify before parsing, and
        // these calls are outside any try, so an exception here leaves onBindViewHolder.
        holder._textCategoryHeadingBlog.setTextColor(Color.parseColor(Helper.colorcodeverify(
            listCities[position].style!!.section_heading_color.toString())))
        holder._textCategoryHeadingBlog.text=listCities[position].label.toString()
        holder._relativeDasboardAllPagess.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(
            listCities[position].style!!.section_bg_color.toString())))

        // Three passes fill the lists in the same index order, so entry i in docPaths, docName and
        // docDate belongs to the same blog. A section with 4 entries gives three lists of 4. A
        // null image source, title, rendered title or date throws at its !!.
        for (i1 in listCities[position].value!!.indices) {

            docPaths.add(listCities[position].value?.get(i1)?.featured_image_src!!.toString())
        }
        for (i1 in listCities[position].value!!.indices) {
            docName.add(listCities[position].value?.get(i1)?.title!!.rendered!!.toString())
        }

        for (i1 in listCities[position].value!!.indices) {
            docDate.add(listCities[position].value?.get(i1)?.date!!.toString())
        }

        Log.e("abcdesf", docPaths.toString())
        // A failure while building the pager adapter or attaching the dots is logged, and binding
        // carries on to bind below.
        try {
            val adapter = DotIndicatorPagerForBlogAdapter(
                listCities[position],
                docPaths,docName,docDate,
                context )
            holder.view_pager.adapter = adapter
            holder.dots_indicator.setViewPager2(holder.view_pager)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("exception", Unit.toString())
        }
        // Runs last, so the section's visibility is set after all its content.
        holder.bind(listCities[position], context)
    }
}
