/*
 * Shows dashboard sections as rows of a RecyclerView, one row per DashboardResponseModel in
 * listCities. For each row, onBindViewHolder applies the section's style colours and heading. It
 * then fills a nested vertical list with the section's value entries through a
 * DashBoardFeaturePRoductAdapter. Finally holder.bind wires the feature button to open
 * ProductListScreen. The click stores a preference flag and passes the section's item_type and
 * label in a Bundle.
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

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * listCities is changed in place by updateAppList, and getItemCount reads its size directly.
 */
class DashBoardFeaturesAdapter(var listCities: ArrayList<DashboardResponseModel>, var context: Context) : RecyclerView.Adapter<DashBoardFeaturesAdapter.AppListViewHolder>() {
    lateinit var settingResponse: List<SettingResponse>
    var pageTitle: String? = null

    /**
     * A new instance replaces this on every bind, so it refers to the nested adapter of the row
     * bound most recently.
     */
    var dashBoardFeaturePRoductAdapter: DashBoardFeaturePRoductAdapter? = null

    /**
     * Clearing and then adding the single model leaves exactly one section, so getItemCount
     * returns 1 afterwards. No notify call is made here.
     */
    fun updateAppList(newAppList: DashboardResponseModel) {
        listCities.clear()
        listCities.addAll(listOf(newAppList))
        Log.e("checksize", listCities.toString())

    }

    /**
     * Requires value and style to be non-null for the row, because each !! throws a
     * NullPointerException otherwise.
     */
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // An empty value list hides the sale product area for this row.
        if (listCities[position].value!!.isEmpty()) {
            holder._relativeSaleProduct.visibility = View.GONE
        }
        // Section colours may be missing or malformed; the defaults are kept then
        try {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            drawable.cornerRadius = 10f
            // Color.parseColor throws IllegalArgumentException for an unparsable string, which
            // includes the text "null" produced by toString on a missing field. When that happens
            // the catch skips the icon tint below as well.
            drawable.setColor(Color.parseColor(listCities[position].style!!.section_button_color.toString()))
            holder._relativeFeatureProduct.background = drawable

            holder._viewAllIcons.drawable.setTint(Color.parseColor(listCities[position].style!!.section_button_text_color.toString()))

        } catch (e: Exception) {

        }

        // The string template turns a null label into the text "null".
        holder._textCategoryHeading.text = "${listCities[position].label}"
        // These two colours are parsed outside the try block, so they rely on
        // Helper.colorcodeverify returning a string that parseColor accepts.
        holder._textCategoryHeading.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    listCities[position].style!!.section_heading_color.toString()
                )
            )
        )
        holder._relativeSectionCategory.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    listCities[position].style!!.section_bg_color.toString()
                )
            )
        )

        // Each bind starts the nested list with an empty adapter, which updateAppList then fills
        // with this section's values.
        dashBoardFeaturePRoductAdapter =
            DashBoardFeaturePRoductAdapter(arrayListOf(), this.context)
        val Pagesdata = holder.pagesdata
        val dividerItemDecoration =
            DividerItemDecoration(Pagesdata.context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(Pagesdata.context, R.drawable.divideshape)
        dividerItemDecoration.setDrawable(drawable!!)
        Pagesdata.addItemDecoration(dividerItemDecoration)
        holder.pagesdata.layoutManager = LinearLayoutManager(Pagesdata.context)
        holder.pagesdata.layoutManager =
            LinearLayoutManager(Pagesdata.context, LinearLayoutManager.VERTICAL, false)
        holder.pagesdata.isNestedScrollingEnabled = true
        Pagesdata.adapter = dashBoardFeaturePRoductAdapter
        // Hands the row's value list to the nested adapter after it is attached to the
        // RecyclerView.
        dashBoardFeaturePRoductAdapter!!.updateAppList(listCities[position].value!!)


        // The click listener captures this row's model, so rebinding a recycled holder points the
        // click at the new section.
        holder.bind(listCities[position], context)


    }

    override fun getItemCount(): Int {
        return listCities.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_dashboard_features_products, parent, false)
        return AppListViewHolder(view)
    }


    /**
     * Caches the views of new_infulate_dashboard_features_products so they are looked up once per
     * holder, not on each bind.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _relativeSectionCategory: RelativeLayout =
            view.findViewById(R.id._relativeSectionCategory)


        var _textCategoryHeading: TextView = view.findViewById(R.id._textCategoryHeading)
        var _relativeFeatureProduct: RelativeLayout =
            view.findViewById(R.id._relativeFeatureProduct)
        var _viewAllIcons: ImageView = view.findViewById(R.id._viewAllIcons)

        var _relativeSaleProduct: RelativeLayout = view.findViewById(R.id._relativeSaleProduct)

        var pagesdata: RecyclerView = view.findViewById(R.id.pagesdata)
        fun bind(
            portaldashboardModel: DashboardResponseModel,
            context: Context
        ) {
            _relativeFeatureProduct.setOnClickListener {
                val intent = Intent(context, ProductListScreen::class.java)
                // The flag is written before the activity starts, so it is already stored when
                // ProductListScreen is launched.
                NewSharedPreference.getInstance().putString("_productClickOnDashBoard", "featuresProduct")
                val dashboard = Bundle()
                // A null item_type is sent as the text "null", not as a missing extra.
                dashboard.putString(Constants.SECTION_NAME, "${portaldashboardModel.item_type}")
                dashboard.putString(Constants.SECTION_NAME_LABEL, "${portaldashboardModel.label}")
                intent.putExtra(Constants.DASHBOARD, dashboard)
                context.startActivity(intent)
            }
        }

    }



}
