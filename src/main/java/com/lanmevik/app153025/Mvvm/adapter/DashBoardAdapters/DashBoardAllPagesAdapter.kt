/*
 * Shows dashboard pages as a vertical list, where each outer row holds a nested RecyclerView that
 * is filled by a DashBoardAllPagesDataAdapter. Each bind builds a new inner adapter and passes it
 * context, value_ and pageClick unchanged. It then hands the inner adapter the bound model's value
 * list, so the inner adapter does the title display and the click handling.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.PageClickInterface
import com.lanmevik.app153025.R

class DashBoardAllPagesAdapter(
    var listCities: ArrayList<DashboardResponseModel>,
    var context: Context,
    var value_: String,
    var pageClick: PageClickInterface,
) : RecyclerView.Adapter<DashBoardAllPagesAdapter.AppListViewHolder>() {

    var pageTitle: String? = null
    var dashBoardAllPagesDataAdapter: DashBoardAllPagesDataAdapter? = null
    lateinit var settingResponse: List<SettingResponse>

    /**
     * Replaces the whole list with the single given model, so after this call getItemCount returns
     * 1 and only one outer row is shown.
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

        fun bind(portaldashboardModel: DashboardResponseModel, context: Context) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashBoardAllPagesAdapter.AppListViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_dashboard_bottom_all_pages, parent, false)
        return DashBoardAllPagesAdapter.AppListViewHolder(binding)
    }

    override fun getItemCount(): Int {

        return listCities.size
    }

    override fun onBindViewHolder(
        holder: DashBoardAllPagesAdapter.AppListViewHolder, position: Int
    ) {
        try {
            holder._textCategoryHeading.visibility = View.GONE
            holder._relativeArraow.visibility = View.GONE
            // Each bind builds a fresh inner adapter that starts with an empty list. The field
            // then refers only to the adapter of the row bound most recently.
            dashBoardAllPagesDataAdapter =
                DashBoardAllPagesDataAdapter(ArrayList(), context, value_, pageClick)
            holder.pagesdata.layoutManager = LinearLayoutManager(holder.pagesdata.context)
            // This vertical, non-reversed manager replaces the one set on the line above, so it is
            // the one the nested list uses.
            holder.pagesdata.layoutManager =
                LinearLayoutManager(holder.pagesdata.context, RecyclerView.VERTICAL, false)
            holder.pagesdata.setNestedScrollingEnabled(true)
            holder.pagesdata.adapter = dashBoardAllPagesDataAdapter
            // If the model's value is null, the !! throws. The empty catch swallows it, so the row
            // keeps its inner adapter with no items and bind is skipped.
            dashBoardAllPagesDataAdapter!!.updateAppList(listCities[position].value!!)
            holder.bind(listCities[position], context)
        } catch (e: Exception) {

        }

    }


}
