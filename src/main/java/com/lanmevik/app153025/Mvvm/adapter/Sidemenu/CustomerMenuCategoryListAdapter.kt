/*
 * Lists side-menu product categories in the shared R.layout.new_infulate_menuitem row.
 * updateAppList replaces the list. Each bind sets the HTML-decoded name and the text colour stored
 * under "HeaderSecondaryColor", after passing it through Helper.colorcodeverify. It hides the
 * arrow and the sub-list strip. A tap passes the name and term_id as Strings to
 * menuClickICategoryInterface.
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
import com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import com.lanmevik.app153025.Mvvm.presenter.MenuClickICategoryInterface
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Product categories of the custom side menu; a tap hands the category's name and term id to
 * menuClickICategoryInterface.
 */
class CustomerMenuCategoryListAdapter(
    var listCities: ArrayList<CustomerSideMenuCategoryRespnse>,
    var context: Context,
    val menuClickICategoryInterface: MenuClickICategoryInterface
) : RecyclerView.Adapter<CustomerMenuCategoryListAdapter.AppListViewHolder>() {

    fun updateAppList(newAppList: List<CustomerSideMenuCategoryRespnse>) {
        // Clears before adding, so each call replaces the categories instead of adding to them.
        listCities.clear()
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
        // The single-argument fromHtml keeps the styled Spanned text, so entities such as &amp;
        // are decoded and inline styling is kept.
        holder.dataItemName.text = Html.fromHtml(listCities[position].name.toString())
        // Drawn on the side menu's header colour, as the other menu lists.
        holder.dataItemName.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getString("HeaderSecondaryColor"))))
        // The shared row layout has an arrow and a child strip. Category rows use neither, so both
        // are hidden on every bind, including on recycled rows.
        holder._dataItemArrow.visibility = View.GONE
        holder.ll_sideline.visibility = View.GONE
        // The model is read again when the row is tapped, using the position captured at bind. If
        // the list is replaced without a rebind, the tap reads whatever entry now sits at that
        // index. A null term_id arrives as "null".
        holder.dataItemName.setOnClickListener {
            menuClickICategoryInterface.menuClickCategoryInclude(
                listCities[position].name.toString(),
                listCities[position].term_id.toString()
            )
        }
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dataItemName: TextView = view.findViewById(R.id._menuItemName)
        var ll_sideline: LinearLayout = view.findViewById(R.id.ll_sideline)
        var _dataItemArrow: ImageView = view.findViewById(R.id._dataItemArrow)
    }
}
