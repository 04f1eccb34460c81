/*
 * Shows one level of child categories as vertical rows, each with the category name and an arrow
 * that appears only when that category has children of its own. A tap on a row with no children
 * sends its term_id and name to CategoryClickMethod, along with the fixed values 2 and 5.
 * updateAppList swaps the backing list's contents in place, and redrawing the rows is left to the
 * caller.
 */
package com.lanmevik.app153025.Mvvm.adapter.ProductCategory

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.lanmevik.app153025.Mvvm.presenter.CategoryClickMethod
import com.lanmevik.app153025.R

class CustomeProductListThirdFirstAdapter(
        var listCities: ArrayList<CustomerCategoryResponseModel.Childrensss>,
        var context: Context,
        var categoryClickMethod: CategoryClickMethod
) : RecyclerView.Adapter<CustomeProductListThirdFirstAdapter.AppListViewHolder>()  {

    val positions: Int? = 0
    /**
     * Clears and refills the same ArrayList that getItemCount and onBindViewHolder read, so the
     * adapter keeps its reference to that list.
     */
    fun updateAppList(newAppList: List<CustomerCategoryResponseModel.Childrensss>, i: Int){
        listCities.clear()
        listCities.addAll(newAppList)
    }
    var stringStatus: String = "2"
    var statusPosition: String = "0"
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_product_and_blog_category_vertically, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listCities.size
    }

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {

        // childrens is force-unwrapped, so a row whose childrens is null throws a
        // NullPointerException while binding; an empty list means there is no deeper level, so the
        // arrow is hidden.
        if (listCities[position].childrens!!.isEmpty()){
            holder._dataItemArrow.visibility = View.GONE
        } else {
            holder._dataItemArrow.visibility = View.VISIBLE
        }
        holder._menuItemName?.text = listCities[position].name.toString()
        // Only leaf categories (no children) report a click
        holder.parentLayout.setOnClickListener {
            // The list is read again when the tap happens, and term_id and name are
            // force-unwrapped, so a leaf whose term_id or name is null throws on tap.
            if (listCities[position].childrens!!.isEmpty()){
                categoryClickMethod._categoryClickMethod(
                    listCities[position].term_id!!,
                    listCities[position].name!!,
                    2,
                    5
                )
            }

        }

    }


    /**
     * Finds the row's views once when the row is inflated, so rebinding a recycled row does no
     * further lookups.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _menuItemName: TextView = view.findViewById(R.id._menuItemName)
        var parentLayout: RelativeLayout = view.findViewById(R.id.parentLayout)
        var _dataItemArrow: ImageView = view.findViewById(R.id._dataItemArrow)
        var _relativeCategoryClick: RelativeLayout = view.findViewById(R.id._relativeCategoryClick)



        /**
         * Decodes HTML entities in the name with Html.fromHtml and shows plain text, while
         * onBindViewHolder sets the raw name directly.
         */
        fun bind(portalAppModel: CustomerCategoryResponseModel.Childrens) {
            val html_text = portalAppModel.name.toString()
            val result = Html.fromHtml(html_text)
            _menuItemName.setText(result.toString())
        }
    }
}
