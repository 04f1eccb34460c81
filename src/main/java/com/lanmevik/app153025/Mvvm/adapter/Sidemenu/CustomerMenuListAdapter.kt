/*
 * Each bind builds a nested list for the row's children. It gives _recyclerMenu a new
 * LinearLayoutManager and a new CustomerMenuThirdListAdapter, which receives the row's position
 * and the same menuClickInterface. Tapping a row with no children sends seven String fields of the
 * entry to menuClick. Tapping a parent only toggles ll_sideline. updateAppList replaces the list
 * and rebinds every row, and rebinding closes any opened parent.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.lanmevik.app153025.Mvvm.presenter.MenuClickInterface
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Adapter for the top level of the default side menu; a row with children shows an arrow and
 * opens or closes its children (CustomerMenuThirdListAdapter); a row without children, and each
 * child, hands its entry to menuClickInterface.
 */
class CustomerMenuListAdapter(
    var listCities: ArrayList<CustomerSideMenuRespnse>,
    var context: Context,
    val menuClickInterface: MenuClickInterface
) : RecyclerView.Adapter<CustomerMenuListAdapter.AppListViewHolder>() {

    fun updateAppList(newAppList: List<CustomerSideMenuRespnse>) {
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
        // A null children list counts as empty, so such an entry behaves as a leaf.
        val children = listCities[position].children ?: listOf()
        holder.dataItemName.text = Html.fromHtml(listCities[position].title.toString())
        // If the colour cannot be parsed, parseColor throws. The empty catch then leaves the
        // current text colour: the layout default, or the colour from an earlier bind of a
        // recycled row.
        try {
            holder.dataItemName.setTextColor(
                Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getString("HeaderSecondaryColor")))
            )
        } catch (e: Exception) {
        }
        // A new layout manager and child adapter are created on every bind. The children are
        // copied into a new ArrayList, so the child adapter's list is separate from the model's.
        holder._recyclerMenu.layoutManager = LinearLayoutManager(context)
        holder._recyclerMenu.adapter =
            CustomerMenuThirdListAdapter(ArrayList(children), context, position, menuClickInterface)
        // The arrow appears only when the entry has at least one child.
        holder._dataItemArrow.visibility = if (children.isEmpty()) View.GONE else View.VISIBLE
        // Set to hidden on every bind, so a recycled or refreshed row always starts closed.
        holder.ll_sideline.visibility = View.GONE
        holder.dataItemName.setOnClickListener {
            // The entry is read again at tap time through the position captured at bind, while
            // children is the list captured at bind.
            val item = listCities[position]
            if (children.isEmpty()) {
                // Order: objects, type, url, object_id, post_content, title, post_date. Any null
                // field arrives as "null".
                menuClickInterface.menuClick(
                    item.objects.toString(), item.type.toString(), item.url.toString(), item.object_id.toString(),
                    item.post_content.toString(), item.title.toString(), item.post_date.toString()
                )
            } else {
                // The first tap on a parent shows the child strip and the second hides it again.
                // No callback is made for parents.
                holder.ll_sideline.visibility =
                    if (holder.ll_sideline.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dataItemName: TextView = view.findViewById(R.id._menuItemName)
        var _recyclerMenu: RecyclerView = view.findViewById(R.id._recyclerMenu)
        var ll_sideline: LinearLayout = view.findViewById(R.id.ll_sideline)
        var _dataItemArrow: ImageView = view.findViewById(R.id._dataItemArrow)
    }
}
