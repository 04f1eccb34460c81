/*
 * Renders the dashboard's popular-blog section. Each entry in listCities becomes a card with a
 * coloured heading, a background and a round arrow button. The card also holds a nested two-column
 * RecyclerView, whose DashBoardPopularBlogListAdapter is built fresh on every bind and filled with
 * that section's value list. Colours come from the entry's style and are parsed with
 * Color.parseColor, some after Helper.colorcodeverify. Tapping the arrow stores preference flags
 * and opens CustomerBlogListActivity, while taps on single blogs reach the BlogClickInterface
 * passed down to the child adapter.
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

import androidx.recyclerview.widget.GridLayoutManager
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

class DashBoardPopularBlogAdapter(var listCities: ArrayList<DashboardResponseModel>, var context: Context, var adapterClick: BlogClickInterface) :
    RecyclerView.Adapter<DashBoardPopularBlogAdapter.AppListViewHolder>() {
    /**
     * Holds only the child adapter made by the most recent onBindViewHolder call; each bind
     * replaces it.
     */
    var dashBoardPopularBlogListAdapter: DashBoardPopularBlogListAdapter? = null
    var pageTitle: String? = null
    lateinit var settingResponse:List<SettingResponse>

    /**
     * Replaces the whole list with the one given section, so afterwards getItemCount returns 1.
     */
    fun updateAppList(newAppList: DashboardResponseModel) {
        listCities.clear()
        listCities.addAll(listOf(newAppList))
        Log.e("checksize", listCities.toString())
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var pagesdata = view.findViewById<RecyclerView>(R.id.pagesdata)
        var _relativeDasboardAllPages = view.findViewById<RelativeLayout>(R.id._relativeDasboardAllPages)
        var _textCategoryHeading = view.findViewById<TextView>(R.id._textCategoryHeading)
        var _relativeArraow = view.findViewById<RelativeLayout>(R.id._relativeArraow)
        var _viewAllIcon = view.findViewById<ImageView>(R.id._viewAllIcon)

        fun bind(portaldashboardModel: DashboardResponseModel, context: Context) {

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_dashboard_all_pages, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listCities.size
    }

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // Any failure here is swallowed, such as a null style or a colour string that parseColor
        // rejects, and the arrow keeps its layout background and icon tint.
        try {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.cornerRadius = 10f
            shape.setColor(Color.parseColor(listCities[position].style!!.section_button_color.toString()))
            holder._relativeArraow.background = shape
            holder._viewAllIcon.drawable.setTint(Color.parseColor(listCities[position].style!!.section_button_text_color.toString()))
        } catch (e: Exception) {
        }
       try
       {
           // An empty value list hides the section; a null one makes !! throw, and the catch shows
           // the section instead.
           if (listCities[position].value!!.isEmpty()) {
               holder._relativeDasboardAllPages.visibility = View.GONE
           }
       }catch (e:Exception)
       {
           holder._relativeDasboardAllPages.visibility = View.VISIBLE

       }
        holder._textCategoryHeading.setText(listCities[position].label.toString())
        holder._textCategoryHeading.setTextColor(Color.parseColor(Helper.colorcodeverify(listCities[position].style!!.section_heading_color.toString())))
        holder._relativeDasboardAllPages.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(listCities[position].style!!.section_bg_color.toString())))
        // A new child adapter with an empty list is made on every bind, so the values added below
        // never mix with another section's blogs.
        dashBoardPopularBlogListAdapter = DashBoardPopularBlogListAdapter(arrayListOf(), context = context, adapterClick)
        holder.pagesdata.apply {
            layoutManager = LinearLayoutManager(context)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setNestedScrollingEnabled(true)
            // Each assignment replaces the previous layout manager, so the nested list ends up as
            // a two-column grid.
            layoutManager = GridLayoutManager(context, 2)
            adapter = dashBoardPopularBlogListAdapter
        }
        // Feeds this section's blogs into the child adapter, which displays at most four of them.
        dashBoardPopularBlogListAdapter!!.updateBlogList(listCities[position].value!!)

        holder._relativeArraow.setOnClickListener {
            // Setting Image_src to "0" makes child adapters load blog_images.large instead of
            // featured_image_src on their next bind, since they check for "1".
            NewSharedPreference.getInstance().putString("Image_src", "0")
            val intent = Intent(context, CustomerBlogListActivity::class.java)
            NewSharedPreference.getInstance().putString("_blogClickOnDashBoard","_popularBlog")
            val bundle = Bundle()
            bundle.putString(Constants.SECTION_NAME_LABEL, listCities[position].label.toString())
            // Only the item_type "sticky_blogs" sets STICKY to true; every other type, including a
            // null one printed as "null", sends false.
            if(listCities[position].item_type.toString()=="sticky_blogs") {
                bundle.putBoolean(Constants.STICKY, true)
            }else
            {
                bundle.putBoolean(Constants.STICKY, false)
            }
            // The label and sticky flag travel together in one Bundle under the key "blogs" rather
            // than as separate extras.
            intent.putExtra("blogs", bundle)
            context.startActivity(intent)
        }
        holder.bind(listCities[position], context)
    }
}
