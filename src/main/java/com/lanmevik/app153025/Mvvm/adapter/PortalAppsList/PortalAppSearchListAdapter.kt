/*
 * Shows search results with PortalAppListAdapter's app cell, using one view type and no create
 * entry. Every position binds an app cell that uses the shared click callback.
 */
package com.lanmevik.app153025.Mvvm.adapter.PortalAppsList

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import com.lanmevik.app153025.Mvvm.presenter.AppsLoadMore
import com.lanmevik.app153025.Mvvm.presenter.PortalAppListClick
import com.lanmevik.app153025.R

/**
 * The search results of My Apps: the matching apps only, each row as in PortalAppListAdapter.
 */
class PortalAppSearchListAdapter(
    private val appList: ArrayList<PortalAppListResponseModel.Data>,
    private val mContext: Context,
    var loadMore: AppsLoadMore,
    var appClick: PortalAppListClick
) : RecyclerView.Adapter<PortalAppListAdapter.ViewHolder>() {

    /**
     * Every search answer replaces the previous results.
     */
    fun updateAppList(list: List<PortalAppListResponseModel.Data>, value: Int) {
        appList.clear()
        appList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // With a single view type, positions map straight to appList indices and none is reserved.
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortalAppListAdapter.ViewHolder {
        return PortalAppListAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.portal_apps_item, parent, false))
    }

    override fun onBindViewHolder(holder: PortalAppListAdapter.ViewHolder, position: Int) {
        // Reuses the grid's bind, so a tap reports the same client id, secret and name as in the
        // main list.
        holder.bind(appList[position], appClick)
    }

    override fun getItemCount(): Int {
        // There is no trailing entry: the count equals the number of results, and zero results
        // show nothing.
        return appList.size
    }
}
