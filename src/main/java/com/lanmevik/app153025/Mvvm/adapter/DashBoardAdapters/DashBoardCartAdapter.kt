/*
 * Shows one dashboard section whose inner horizontal list is filled from the cart table. Each bind
 * styles the heading from the section's colours, builds a fresh inner DashBoardCartListAdapter and
 * queries the database on the io scheduler. The result is posted back to the main thread, where
 * the rows are set and the whole section hides when the cart is empty.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.Utils.Helper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Dashboard "cart" section: its heading and the products in the cart table, shown through
 * DashBoardCartListAdapter; the section hides while the cart is empty.
 */
class DashBoardCartAdapter(
    var listCities: ArrayList<DashboardResponseModel>,
    var context: Activity,
    var adapterClick: BlogClickInterface
) : RecyclerView.Adapter<DashBoardCartAdapter.AppListViewHolder>() {

    /**
     * Always leaves exactly one section, replacing any previous one; no notify call is made, so
     * the change shows only after a later refresh.
     */
    fun updateAppList(newAppList: DashboardResponseModel) {
        listCities.clear()
        listCities.addAll(listOf(newAppList))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        return AppListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.new_infulate_dashboard_new_cart_adapter, parent, false)
        )
    }

    override fun getItemCount(): Int = listCities.size

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // This section never shows the view-all arrow.
        holder._relativeArraow.visibility = View.GONE
        holder._textCategoryHeading.text = listCities[position].label.toString()
        try {
            // A missing style (the !!) or an unparsable colour lands in the catch and keeps the
            // layout's colours; if the heading colour fails, the background line is skipped too.
            holder._textCategoryHeading.setTextColor(Color.parseColor(Helper.colorcodeverify(listCities[position].style!!.section_heading_color.toString())))
            holder._relativeSectionCategory.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(listCities[position].style!!.section_bg_color.toString())))
        } catch (e: Exception) {
        }
        // A new inner adapter on each bind, so rows from an earlier bind never carry over.
        val cartListAdapter = DashBoardCartListAdapter(ArrayList(), context, "")
        holder.pagesdata.layoutManager =
            LinearLayoutManager(holder.pagesdata.context, LinearLayoutManager.HORIZONTAL, false)
        holder.pagesdata.adapter = cartListAdapter
        holder.bind(context, cartListAdapter)
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var pagesdata: RecyclerView = view.findViewById(R.id.pagesdata)
        var _textCategoryHeading: TextView = view.findViewById(R.id._textCategoryHeading)
        var _relativeArraow: RelativeLayout = view.findViewById(R.id._relativeArraow)
        var _relativeSectionCategory: RelativeLayout = view.findViewById(R.id._relativeSectionCategory)

        // Reads the cart table on the io scheduler and shows its rows on the main thread.
        fun bind(context: Activity, cartListAdapter: DashBoardCartListAdapter) {
            // Handler() takes the calling thread's looper, the main thread during
            // onBindViewHolder, so the posted block runs there.
            val handler = Handler()
            val db = AppDataBase.getAppDatabase(context)
            // subscribeOn puts both the query and doOnNext on io, which is why the view updates
            // are posted instead of run directly.
            Observable.fromCallable { db?.roomDao()?.getProducts() }
                .doOnNext { list: List<CartTableEntity>? ->
                    handler.post {
                        cartListAdapter.updateData(list!!)
                        // An empty cart makes the section GONE; a later bind that reads rows shows
                        // it again.
                        _relativeSectionCategory.visibility =
                            if (list.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
        }
    }
}
