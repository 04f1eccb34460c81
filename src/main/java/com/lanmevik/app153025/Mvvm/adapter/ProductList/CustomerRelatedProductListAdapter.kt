/*
 * Shows related products in R.layout.new_infulate_related_product cards. It reuses
 * CustomerProductListAdapter.ViewHolder, so each card is filled by that holder's bind and opens
 * its details through openDetails.
 */
package com.lanmevik.app153025.Mvvm.adapter.ProductList

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.R

/**
 * Related products strip of the details screen; each card opens that product's details.
 */
class CustomerRelatedProductListAdapter(
    var productList: ArrayList<ProductResonseModel>,
    var activity: Activity
) : RecyclerView.Adapter<CustomerProductListAdapter.ViewHolder>() {

    fun updateAppList(newList: List<ProductResonseModel>) {
        // Clearing first makes each call replace the strip, unlike the main list adapter, which
        // appends.
        productList.clear()
        productList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerProductListAdapter.ViewHolder {
        // This layout must carry all seven ids that the shared holder looks up, or constructing
        // the holder throws.
        return CustomerProductListAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_related_product, parent, false))
    }

    override fun getItemCount(): Int = productList.size

    override fun onBindViewHolder(holder: CustomerProductListAdapter.ViewHolder, position: Int) {
        holder.bind(productList[position], activity)
    }
}
