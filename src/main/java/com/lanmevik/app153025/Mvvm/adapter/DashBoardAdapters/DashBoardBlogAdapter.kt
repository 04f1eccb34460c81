/*
 * Renders each dashboard blog section as one row: a heading, a view-all button and a nested grid
 * of blog categories. onBindViewHolder reads colours and the column count from the section's
 * style. It then builds a fresh DashBoardBlogCategoryListAdapter for the inner RecyclerView and
 * fills it with the section's value list. The holder's bind method wires the button to open
 * CustomerBlogCategoryActivity, passing the section label and a category name in a Bundle.
 * updateAppList replaces the backing list with a single section.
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
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.views.activity.BlogCategory.CustomerBlogCategoryActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class DashBoardBlogAdapter(
    var listCities: ArrayList<DashboardResponseModel>,
    var context: Context
) :
    RecyclerView.Adapter<DashBoardBlogAdapter.AppListViewHolder>() {
    /**
     * Overwritten on every bind, so it holds only the inner adapter of the section bound most
     * recently.
     */
    var dashBoardBlogCategoryListAdapter: DashBoardBlogCategoryListAdapter? = null
    var pageTitle: String? = null
    lateinit var settingResponse: List<SettingResponse>
    /**
     * After this call the list holds exactly one section, so getItemCount returns 1; only the
     * backing list changes here and no notify method is called.
     */
    fun updateAppList(newAppList: DashboardResponseModel) {
        listCities.clear()
        listCities.addAll(listOf(newAppList))
        Log.e("checksize",listCities.toString())
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return AppListViewHolder(layoutInflater.inflate(R.layout.new_infulate_dashboard_category_products, parent, false))
    }

    override fun getItemCount(): Int {
        return listCities.size
    }


    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {


        try {
            // A section whose value list is empty is hidden.
            if (listCities[position].value!!.isEmpty()){
                holder._relativeSectionCategory.visibility=View.GONE
            }
           try {
               if (listCities[position].value!![position].name.equals("Uncategorized")){
                   holder._relativeSectionCategory.visibility=View.GONE
               }
           }catch (e:java.lang.Exception){
               holder._relativeSectionCategory.visibility=View.VISIBLE
           }
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.cornerRadius = 10f
            // A null style also ends in the catch below, because the !! throws inside this try, so
            // the button is simply left unstyled.
            shape.setColor(Color.parseColor(listCities[position].style!!.section_button_color.toString()))
            holder._relativeProductAllCategory.setBackground(shape)
            holder._viewAllIconN.getDrawable().setTint(Color.parseColor(listCities[position].style!!.section_button_text_color.toString()))
        
        } catch (e: Exception) {
            // button styling is optional; invalid colours are ignored
        }

        holder._textCategoryHeading.setText(listCities[position].label.toString())
        // Unlike the button colours above, these calls sit outside the try, so a null style here
        // throws out of onBindViewHolder.
        holder._textCategoryHeading.setTextColor(Color.parseColor(Helper.colorcodeverify(listCities[position].style!!.section_heading_color.toString())));
        // _relativeDasboardAllPages is found by the same id as _relativeSectionCategory, so this
        // background and the visibility set above apply to one layout.
        holder._relativeDasboardAllPages.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(listCities[position].style!!.section_bg_color.toString())))

        // The column count feeds both the child adapter and the grid span count; a null value
        // throws at the !! below.
        val blogColumnNo: Int? = listCities[position].style!!.blog_categories_columns
        val blog_categories_text_color: String = listCities[position].style!!.blog_categories_text_color.toString()
        val blog_categories_bg_color: String = listCities[position].style!!.blog_categories_bg_color.toString()
        val blog_categories_shape: String = listCities[position].style!!.blog_categories_shape.toString()

        dashBoardBlogCategoryListAdapter = DashBoardBlogCategoryListAdapter(
            ArrayList(),
            context,
            blog_categories_text_color,
            blog_categories_bg_color,
            blog_categories_shape,
            blogColumnNo!!.toInt()
        )


        // Three layout managers are set in turn, and only the GridLayoutManager set last stays
        // attached; a blogColumnNo of 2, for example, gives two categories per row.
        holder.pagesdata.setLayoutManager(LinearLayoutManager(holder.pagesdata.getContext()))
        val mLinearLayoutManager = LinearLayoutManager(holder.pagesdata.getContext(), RecyclerView.VERTICAL, false)
        holder.pagesdata.setLayoutManager(mLinearLayoutManager)
        holder.pagesdata.setNestedScrollingEnabled(true)
        holder.pagesdata.setLayoutManager(GridLayoutManager(holder.pagesdata.context, blogColumnNo.toInt()))
        holder.pagesdata.adapter = dashBoardBlogCategoryListAdapter

        // The inner adapter starts with an empty list and receives the section's categories here,
        // after it is attached to the RecyclerView.
        dashBoardBlogCategoryListAdapter!!.updateAppList(listCities[position].value!!)



        // Binding the click listener last means a tap uses the model of the section just bound to
        // this holder.
        holder.bind(listCities[position], context)
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _relativeDasboardAllPages: RelativeLayout = view.findViewById(R.id._relativeSectionCategory)
        var pagesdata: RecyclerView = view.findViewById(R.id.pagesdata)
        var _textCategoryHeading: TextView = view.findViewById(R.id._textCategoryHeading)
        var _relativeProductAllCategory: RelativeLayout = view.findViewById(R.id._relativeProductAllCategory)
        var _viewAllIconN: ImageView = view.findViewById(R.id._viewAllIconN)
        var _relativeSectionCategory: RelativeLayout = view.findViewById(R.id._relativeSectionCategory)
        fun bind(portaldashboardModel: DashboardResponseModel, context: Context) {
            _relativeProductAllCategory.setOnClickListener {
                val intent44 = Intent(context, CustomerBlogCategoryActivity::class.java)
                val bundle = Bundle()
                bundle.putString(Constants.SECTION_NAME_LABEL, portaldashboardModel.label.toString())
                // Inside the holder, position resolves to the ViewHolder's own position, read at
                // tap time, and indexes the section's value list to pick the category name.
                bundle.putString(Constants.SECTION_NAME, portaldashboardModel.value!![position].name.toString())
                bundle.putString("iv_back", "yes")
                // The label, the category name and the iv_back flag travel together in one Bundle
                // under the categories extra.
                intent44.putExtra("categories", bundle)
                context.startActivity(intent44)
            }

        }
    }
}
