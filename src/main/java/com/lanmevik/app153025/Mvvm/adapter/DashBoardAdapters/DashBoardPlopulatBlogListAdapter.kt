/*
 * Shows a flat list of DashboardResponseModel.Values in a RecyclerView, one row inflated from the
 * popular blog list layout per value. onBindViewHolder gets the value at the position and hands it
 * with the context to the holder's bind. updateAppList adds values to the existing list and leaves
 * the old ones in place.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.PageClickInterface
import com.lanmevik.app153025.R

/**
 * POPULAR BLOGS ADAPTER ADAPTER
 *  */
class DashBoardPlopulatBlogListAdapter(
        var listCities: ArrayList<DashboardResponseModel.Values>,
        var context: Context,
        var value_: String,
        var pageClick: PageClickInterface
) :
        RecyclerView.Adapter<DashBoardPlopulatBlogListAdapter.AppListViewHolder>() {


    var dashBoardAllPagesDataAdapter: DashBoardPlopulatBlogListAdapter? = null
    var pageTitle: String? = null
    lateinit var settingResponse: List<SettingResponse>
    var clickMore: String = ""


    /**
     * Appends without clearing, so calling it twice with the same three values gives six rows,
     * duplicates included.
     */
    fun updateAppList(newAppList: List<DashboardResponseModel.Values>) {
        listCities.addAll(newAppList)
    }


    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): DashBoardPlopulatBlogListAdapter.AppListViewHolder {
        return DashBoardPlopulatBlogListAdapter.AppListViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.new_infulate_dashboard_popular_blog_list,
                        parent,
                        false
                )
        )
    }

    /**
     * The row count follows listCities directly, so it changes whenever updateAppList adds to the
     * list.
     */
    override fun getItemCount() = listCities.size

    /**
     * Caches the title text and the two containers, looked up once when the row is inflated.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        var _textPageTitleName: TextView =
                view.findViewById(R.id._textPageTitleName) as TextView


        var _linear1: LinearLayout =
                view.findViewById(R.id._linear1) as LinearLayout


        var _linearPages: LinearLayout =
                view.findViewById(R.id._linearPages) as LinearLayout

        fun bind(portaldashboardModel: DashboardResponseModel.Values?, context: Context) {


        }
    }

    /**
     * Reads the value by adapter position, so the list must hold an entry at that index.
     */
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {

        val dealsDisplayModel = listCities[position]
        holder.bind(dealsDisplayModel, context)
    }
}
