/*
 * Binds product models into rows of R.layout.new_infulate_productlist and starts the details
 * screen when a row is tapped. The adapter keeps productList. updateAppList grows it, removeAll
 * empties it, and each call is followed by a full notifyDataSetChanged. onBindViewHolder hands the
 * row's model and the adapter's activity to ViewHolder.bind. bind fills the image, name, prices,
 * stock badge and rating, then wires the row to the companion's openDetails, which copies the
 * model into String extras. CustomerRelatedProductListAdapter reuses this ViewHolder, so changes
 * to bind or openDetails affect the related strip as well.
 */
package com.lanmevik.app153025.Mvvm.adapter.ProductList

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.loadImage
import com.lanmevik.app153025.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.lanmevik.app153025.R

/**
 * Product rows of the list, search and related screens. updateAppList appends a page; a tap opens
 * the product details with the extras the details screen reads.
 */
class CustomerProductListAdapter(
    var productList: ArrayList<ProductResonseModel>,
    var activity: Activity,
    var style: String
) : RecyclerView.Adapter<CustomerProductListAdapter.ViewHolder>() {

    /**
     * Appends instead of replacing, so two calls with 10 items each leave 20 rows.
     */
    fun updateAppList(newList: List<ProductResonseModel>, i: Int) {
        productList.addAll(newList)
        // Redraws every row, not just the appended range.
        notifyDataSetChanged()
    }

    /**
     * productList is the same ArrayList object the caller passed to the constructor, so clearing
     * it here empties the caller's list too.
     */
    fun removeAll() {
        productList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_productlist, parent, false))
    }

    override fun getItemCount(): Int = productList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The adapter's Activity becomes the Context that openDetails later starts the details
        // screen from.
        holder.bind(productList[position], activity)
    }

    /**
     * Any layout inflated for this holder must contain all seven ids. findViewById returns null
     * for a missing id, and assigning that to these non-null properties throws when the holder is
     * created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _relativeFeaturesProduct: RelativeLayout = view.findViewById(R.id._relativeFeaturesProduct)
        var _productImage: ImageView = view.findViewById(R.id._productImage)
        var _textProductName: TextView = view.findViewById(R.id._textProductName)
        var _textPrice: TextView = view.findViewById(R.id._textPrice)
        var _textDiscountPrice: TextView = view.findViewById(R.id._textDiscountPrice)
        var _outOfStockF: TextView = view.findViewById(R.id._outOfStockF)
        var _ratingBar: RatingBar = view.findViewById(R.id._ratingBar)

        /**
         * context is not used while binding; it is only captured for the click.
         */
        fun bind(model: ProductResonseModel, context: Context) {
            try {
                // images!! throws on null and [0] throws on an empty list. Either failure, or one
                // inside loadImage, falls to the catch and shows the default drawable.
                _productImage.loadImage(model.images!![0].src)
            } catch (e: Exception) {
                _productImage.setImageResource(R.drawable.defaultimage)
            }
            // Decodes tags and entities, so "Tea &amp; Cake" shows as "Tea & Cake". The outer
            // toString() drops any styling spans.
            _textProductName.text = Html.fromHtml(model.name.toString(), Html.FROM_HTML_MODE_LEGACY).toString()
            // A product flagged on sale but with a null or empty sale_price counts as not on sale,
            // so it shows its normal price and no struck-out price.
            val onSale = model.on_sale.toString() == "true" && !model.sale_price.isNullOrEmpty()
            // Example: on sale with sale_price "8" and regular_price "10" shows the symbol plus
            // "8" here and a struck-out "10" beside it. When not on sale, price is shown and the
            // second view is hidden.
            _textPrice.text = Constants.currencySymbol + (if (onSale) model.sale_price else model.price).toString()
            _textDiscountPrice.visibility = if (onSale) View.VISIBLE else View.GONE
            _textDiscountPrice.text = Constants.currencySymbol + model.regular_price.toString()
            // The flag is OR-ed in, so binding a recycled row again keeps strike-through set and
            // never removes it.
            _textDiscountPrice.paintFlags = _textDiscountPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Only the exact text "outofstock" shows the badge; every other status hides it.
            _outOfStockF.visibility = if (model.stock_status.toString() == "outofstock") View.VISIBLE else View.GONE
            // A missing or non-numeric average_rating, such as "" or "null", gives 0 stars instead
            // of throwing.
            _ratingBar.rating = model.average_rating.toString().toFloatOrNull() ?: 0f
            // Each bind replaces the listener, so a recycled row always opens the product it
            // currently shows.
            _relativeFeaturesProduct.setOnClickListener { openDetails(context, model) }
        }
    }

    companion object {
        /** Starts the details screen with the String extras it reads in getValueFromIntent. */
        fun openDetails(context: Context, model: ProductResonseModel) {
            // Every extra is a String made with toString(), so the details screen must parse
            // numbers and booleans back. A null field arrives as the text "null", not as a missing
            // extra.
            val intent = Intent(context, CustomerProductDetailsActivity::class.java)
            intent.putExtra("_productId", model.id.toString())
            intent.putExtra("_productSalePrice", model.sale_price.toString())
            intent.putExtra("_productPrice", model.price.toString())
            intent.putExtra("_onSale", model.on_sale.toString())
            intent.putExtra("_taxStatus", model.tax_status.toString())
            intent.putExtra("_manageStock", model.manage_stock.toString())
            intent.putExtra("_productAmsPrice", model.ams_price_to_display.toString())
            intent.putExtra("_productName", model.name.toString())
            intent.putExtra("_productShortDescription", model.short_description.toString())
            // If related_ids is a List, the details screen receives its toString() form, for
            // example "[12, 15]", and has to parse that bracketed text.
            intent.putExtra("_relatedProductId", model.related_ids.toString())
            intent.putExtra("_skuCode", model.sku.toString())
            intent.putExtra("_mainDescription", model.description.toString())
            intent.putExtra("_regularPrice", model.regular_price.toString())
            intent.putExtra("_stockStatus", model.stock_status.toString())
            intent.putExtra("_rating", model.average_rating.toString())
            intent.putExtra("_productType", model.type.toString())
            intent.putExtra("_amsDiscountPercent", model.ams_product_discount_percentage.toString())
            // A product with no images, or an empty image list, sends "" instead of failing the
            // tap.
            intent.putExtra("_productImage", try { model.images!![0].src.toString() } catch (e: Exception) { "" })
            // From bind the Context is always the adapter's Activity, so no FLAG_ACTIVITY_NEW_TASK
            // is set; a non-Activity Context passed here would need that flag.
            context.startActivity(intent)
        }
    }
}
