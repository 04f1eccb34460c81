/*
 * Lists the children of one category in the same vertical row and holder as the top level. Leaf
 * status again comes from each child's own children, and it controls both the arrow and the code
 * passed on tap. A tap passes the term id, decoded name, level 1 and the code to
 * CategoryClickMethod.
 */
package com.lanmevik.app153025.Mvvm.adapter.ProductCategory

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.lanmevik.app153025.Mvvm.presenter.CategoryClickMethod
import com.lanmevik.app153025.R

/**
 * Second-level categories (the children of one category). A leaf reports position 5 (open its
 * products), a child with children of its own reports 1 (open the next level).
 */
class CustomeProductListSecondFirstAdapter(
    var listCities: ArrayList<CustomerCategoryResponseModel.Childrens>,
    var context: Context,
    var categoryClickMethod: CategoryClickMethod
) : RecyclerView.Adapter<CustomeProductListThirdFirstAdapter.AppListViewHolder>() {

    /**
     * Clears and refills the list in place, so the list given to the constructor sees the change.
     */
    fun updateAppList(newAppList: List<CustomerCategoryResponseModel.Childrens>) {
        listCities.clear()
        listCities.addAll(newAppList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomeProductListThirdFirstAdapter.AppListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_product_and_blog_category_vertically, parent, false)
        return CustomeProductListThirdFirstAdapter.AppListViewHolder(view)
    }

    override fun getItemCount(): Int = listCities.size

    override fun onBindViewHolder(holder: CustomeProductListThirdFirstAdapter.AppListViewHolder, position: Int) {
        val category = listCities[position]
        // Null and empty children both count as a leaf, which hides the arrow.
        val leaf = category.children.isNullOrEmpty()
        holder._dataItemArrow.visibility = if (leaf) View.GONE else View.VISIBLE
        // Entities such as '&amp;' in the name are decoded to plain text before display.
        holder._menuItemName.text = Html.fromHtml(category.name.toString(), Html.FROM_HTML_MODE_LEGACY).toString()
        holder.parentLayout.setOnClickListener {
            // The third argument 1 marks this second level, where the top level passes 0; term_id
            // must be non-null when the row is tapped.
            categoryClickMethod._categoryClickMethod(category.term_id!!, category.name.toString(), 1, if (leaf) 5 else 1)
        }
    }
}
