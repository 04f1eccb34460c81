/*
 * Feeds the portal's My Apps list: paged app data plus one trailing create entry. Positions below
 * appList.size bind app cells. The position equal to that size is the create entry, which reports
 * CREATE_NEW_APP through the same click callback. With no apps the count is 0, so the create entry
 * appears only once at least one app is loaded.
 */
package com.lanmevik.app153025.Mvvm.adapter.PortalAppsList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import com.lanmevik.app153025.Mvvm.presenter.AppsLoadMore
import com.lanmevik.app153025.Mvvm.presenter.PortalAppListClick
import com.lanmevik.app153025.R

/**
 * The portal user's apps in a 3-column grid (view type 0, one cell each), ending in a full-row
 * "Create New App" entry (view type 1). Tapping an app hands its client id, secret and name to
 * PortalAppListClick.
 */
class PortalAppListAdapter(
    private val appList: ArrayList<PortalAppListResponseModel.Data>,
    private val mContext: Context,
    var loadMore: AppsLoadMore,
    var appClick: PortalAppListClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * page 1 replaces the list, a later page is appended to it.
     */
    fun updateAppList(list: List<PortalAppListResponseModel.Data>, page: Int) {
        // For example, page 1 with 10 apps, then page 2 with 10, gives 20 apps and 21 positions.
        if (page == 1) {
            appList.clear()
        }
        appList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position gets type 1; with 5 apps, positions 0–4 are type 0 and position 5
        // is type 1.
        return if (position == appList.size) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            CreateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.portal_apps_create_item, parent, false))
        } else {
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.portal_apps_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, not the position, decides between binding an app and setting the
        // create click.
        if (holder is ViewHolder) {
            holder.bind(appList[position], appClick)
        } else {
            // The create entry sends empty strings for client id and secret.
            holder.itemView.setOnClickListener { appClick._portalAppListClickListner("", "", CREATE_NEW_APP) }
        }
    }

    override fun getItemCount(): Int {
        // Zero apps hide the create entry too.
        return if (appList.isEmpty()) 0 else appList.size + 1
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var appItem = itemView.findViewById<LinearLayout>(R.id.portalAppItem)
        var appIcon = itemView.findViewById<ImageView>(R.id.portalAppIcon)
        var appName = itemView.findViewById<TextView>(R.id.portalAppName)

        fun bind(app: PortalAppListResponseModel.Data, appClick: PortalAppListClick) {
            appName.text = app.app_name
            appItem.setOnClickListener {
                // Null fields become the text 'null' through toString().
                appClick._portalAppListClickListner(app.client_id.toString(), app.client_secret.toString(), app.app_name.toString())
            }
        }
    }

    /**
     * Has no views to bind; its click is set in onBindViewHolder.
     */
    class CreateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /** Portal_MyApps_Activity recognises this name and opens the app builder. */
        const val CREATE_NEW_APP = "Create New App"
    }
}
