/*
 * Lists side-menu pages in the shared R.layout.new_infulate_menuitem row. updateAppList replaces
 * the list. Each bind shows the page's rendered title, decoded from HTML, in the
 * "HeaderSecondaryColor" colour, and hides the arrow and child strip. A tap passes five String
 * fields of the page to menuClickIncludeInterface.
 */
package com.lanmevik.app153025.Mvvm.adapter.Sidemenu

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import com.lanmevik.app153025.Mvvm.presenter.MenuClickIncludeInterface
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Pages of the custom side menu; a tap hands the page to menuClickIncludeInterface.
 */
class CustomerMenuIncludeListAdapter(
    var listCities: ArrayList<CustomerSideMenuIncludeRespnse>,
    var context: Context,
    val menuClickIncludeInterface: MenuClickIncludeInterface
) : RecyclerView.Adapter<CustomerMenuIncludeListAdapter.AppListViewHolder>() {

    fun updateAppList(newAppList: List<CustomerSideMenuIncludeRespnse>) {
        listCities.clear()
        // Clears before adding, so each call replaces the pages.
        listCities.addAll(newAppList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        return AppListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_menuitem, parent, false)
        )
    }

    override fun getItemCount() = listCities.size

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // The page is captured once, so a tap sends the same object that was drawn, even if
        // listCities is later changed.
        val page = listCities[position]
        // If title or rendered is null, the chain gives the text "null", and that is what the row
        // shows.
        holder.dataItemName.text = Html.fromHtml(page.title?.rendered.toString())
        // Drawn on the side menu's header colour, as the other menu lists.
        holder.dataItemName.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getString("HeaderSecondaryColor"))))
        // Pages have no children, so the arrow and child strip are hidden on every bind.
        holder._dataItemArrow.visibility = View.GONE
        holder.ll_sideline.visibility = View.GONE
        holder.dataItemName.setOnClickListener {
            // Arguments go in the order link, title, content, date, id. A missing title or content
            // arrives as the text "null".
            menuClickIncludeInterface.menuClickInclude(
                page.link.toString(),
                page.title?.rendered.toString(),
                page.content?.rendered.toString(),
                page.date.toString(),
                page.id.toString()
            )
        }
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dataItemName: TextView = view.findViewById(R.id._menuItemName)
        var ll_sideline: LinearLayout = view.findViewById(R.id.ll_sideline)
        var _dataItemArrow: ImageView = view.findViewById(R.id._dataItemArrow)
    }
}
