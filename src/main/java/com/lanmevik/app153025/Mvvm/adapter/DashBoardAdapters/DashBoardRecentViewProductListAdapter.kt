/*
 * Lists rows of the recent table in the dashboard strip and opens a product's details on tap.
 * updateData swaps in a copy and redraws everything. Each bind sets the name, a symbol-prefixed
 * price and the image. It then sets a click listener that sends the row's stored fields as string
 * extras to CustomerProductDetailsActivity.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.loadImage
import com.lanmevik.app153025.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.RecentTableEntity

/**
 * Rows of the dashboard "recently viewed" section, read from the recent table; a tap opens the
 * product's details with the extras the row was saved from.
 */
class DashBoardRecentViewProductListAdapter(
    var listdata: ArrayList<RecentTableEntity>,
    var activity: Activity,
    var priceIncludeOrExclude: String
) : RecyclerView.Adapter<DashBoardRecentViewProductListAdapter.AppListViewHolder>() {

    /**
     * Assigns a new copy rather than clearing, so the caller's list isn't touched and its later
     * changes don't reach the adapter.
     */
    fun updateData(newdata: ArrayList<RecentTableEntity>) {
        listdata = ArrayList(newdata)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        return AppListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.new_infulate_dashboard_features_productlist, parent, false)
        )
    }

    override fun getItemCount(): Int = listdata.size

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // The activity is passed along so a row's click can start the details screen.
        holder.bind(listdata[position], activity)
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _textProductName: TextView = view.findViewById(R.id._textProductName)
        var _textPrice: TextView = view.findViewById(R.id._textPrice)
        var _productImage: ImageView = view.findViewById(R.id._productImage)
        var _relativeFeaturesProduct: RelativeLayout = view.findViewById(R.id._relativeFeaturesProduct)

        fun bind(item: RecentTableEntity, activity: Activity) {
            _textProductName.text = item._productName.toString()
            // The symbol is followed by the stored price as-is, with no placement or decimal
            // formatting; a null field shows as the text 'null'.
            _textPrice.text = Constants.currencySymbol + item._productAmsPrice.toString()
            _productImage.loadImage(item._productImage)
            // The listener is reset on every bind, so a recycled row opens the item it now shows.
            _relativeFeaturesProduct.setOnClickListener {
                val intent = Intent(activity, CustomerProductDetailsActivity::class.java)
                // Every extra goes as a String through toString(), so a null field arrives as the
                // text 'null' instead of being absent.
                intent.putExtra("_productId", item.productID.toString())
                intent.putExtra("_onSale", item._onSale.toString())
                intent.putExtra("_productSalePrice", item._productSalePrice.toString())
                intent.putExtra("_productPrice", item._productPrice.toString())
                intent.putExtra("_productAmsPrice", item._productAmsPrice.toString())
                intent.putExtra("_taxStatus", item._taxStatus.toString())
                intent.putExtra("_regularPrice", item._regularPrice.toString())
                intent.putExtra("_mainDescription", item._mainDescription.toString())
                intent.putExtra("_skuCode", item._skuCode.toString())
                intent.putExtra("_productName", item._productName.toString())
                intent.putExtra("_productShortDescription", item._productShortDescription.toString())
                intent.putExtra("_relatedProductId", item._relatedProductId.toString())
                intent.putExtra("_stockStatus", item._stockStatus.toString())
                intent.putExtra("_productImage", item._productImage.toString())
                intent.putExtra("_rating", item._rating.toString())
                intent.putExtra("_productType", item._productType.toString())
                intent.putExtra("_amsDiscountPercent", item._amsDiscountPercent.toString())
                activity.startActivity(intent)
            }
        }
    }
}
