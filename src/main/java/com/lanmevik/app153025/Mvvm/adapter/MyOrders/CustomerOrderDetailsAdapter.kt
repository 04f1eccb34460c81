/*
 * Shows the line items of one order as RecyclerView rows, each with a name, matched attribute
 * text, a thumbnail, the quantity, a formatted price and a write-review button. When the adapter
 * is built, it reads cached settings JSON from NewSharedPreference once, to choose the currency
 * placement and the decimal count. All rows then share one NumberFormat. Each bind also parses
 * cached attribute JSON and keeps only the meta entries whose display_key matches a known
 * attribute name. A tap on the review area opens CustomerProductWriteARivewActivity with that
 * item's product id.
 */
package com.lanmevik.app153025.Mvvm.adapter.MyOrders

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.CustomerExtraData
import com.lanmevik.app153025.Mvvm.model.response.CustomerMyOrders.Line_items
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.model.response.UserDetails.Meta_data
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.getProgressDrawable
import com.lanmevik.app153025.Mvvm.utils.loadImage
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.CustomerProductWriteARivewActivity
import com.lanmevik.app153025.R

import java.text.NumberFormat
import java.util.Locale

class CustomerOrderDetailsAdapter(
    var lineItems: ArrayList<Line_items>,
    var context: Context
) : RecyclerView.Adapter<CustomerOrderDetailsAdapter.ViewHolder>() {


    /**
     * Uses English grouping and decimal separators; its fraction digits are fixed once in init and
     * apply to every row.
     */
    private val f = NumberFormat.getNumberInstance(Locale.ENGLISH)
    /**
     * Stays "left" unless the settings hold a String value for the currency position.
     * onBindViewHolder knows four values, and any other value falls back to the symbol on the left
     * with no space.
     */
    internal var currencyposition = "left"
    /**
     * Parsed from the settings string with toInt, so a non-numeric value throws while the adapter
     * is being constructed.
     */
    internal var decimal: Int? = 2

    init {

        val res = NewSharedPreference.getInstance().getString("responseSettingData")
        val listResponse = Gson().fromJson(res, Array<SettingResponse>::class.java).toList()
        // Neither loop breaks on a match, so if the id appears more than once, the last matching
        // entry wins. Non-String values are skipped and the default is kept.
        for (i in listResponse.indices) {
            if (listResponse[i].id.equals("woocommerce_currency_pos")) {
                if (listResponse[i].value is String) {
                    currencyposition = (listResponse[i].value as String).lowercase(Locale.ROOT)
                }
            }
        }
        for (i in listResponse.indices) {
            if (listResponse[i].id.equals("woocommerce_price_num_decimals")) {
                if (listResponse[i].value is String) {
                    decimal = (listResponse[i].value as String).lowercase(Locale.ROOT).toInt()
                }
            }
        }
        // Setting both the minimum and the maximum to 2 makes 5 format as "5.00" and 1234.5 as
        // "1,234.50".
        f.minimumFractionDigits = decimal!!
        f.maximumFractionDigits = decimal!!


    }

    /**
     * Only appends to the backing list; the caller must notify the adapter before the new rows
     * appear.
     */
    fun updateOrdersDetails(lineItems_: ArrayList<Line_items>) {
        this.lineItems.addAll(lineItems_)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var productImage = itemView.findViewById<ImageView>(R.id.productImage)
        var productName = itemView.findViewById<TextView>(R.id.productName)
        var size = itemView.findViewById<TextView>(R.id.size)
        var qty = itemView.findViewById<TextView>(R.id.qty)
        var product_price = itemView.findViewById<TextView>(R.id.product_price)
        var ll_writeReview = itemView.findViewById<LinearLayout>(R.id.ll_writeReview)
        var progressdrawable: CircularProgressDrawable = (itemView.context.getProgressDrawable())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.infulate_order_details_product,
                parent,
                false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.productName.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(lineItems[position].name, Html.FROM_HTML_MODE_LEGACY).toString()
        } else Html.fromHtml(lineItems[position].name).toString()

        // Holds the "key: value" strings for this row, with no duplicates.
        val list = ArrayList<String>()

        // The attribute JSON is read and parsed again on every bind, not cached in the adapter.
        val res = NewSharedPreference.getInstance().getString("responseAttributesData")
        val listResponse = Gson().fromJson(res, Array<CustomerExtraData>::class.java).toList()
        try {
            val metaData: Array<Meta_data>? = lineItems[position].meta_data
            with(listResponse) {
                // For each meta entry, every cached attribute is scanned. The entry is added only
                // if an attribute name equals its display_key, both key and value are non-empty,
                // and the same string is not already in the list. If an exception occurs, the list
                // keeps whatever was added before it.
                metaData?.forEachIndexed { i, value ->
                    this.forEach {
                        if (it.name == (value.display_key.toString())) {
                            if (!list.contains(value.display_key.toString() + ": " + value.display_value)) {
                                if (value.display_key.toString().isNotEmpty() &&
                                    value.display_value.toString().isNotEmpty()
                                ) {
                                    list.add(value.display_key.toString() + ": " + value.display_value)
                                }
                            }
                        }

                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // For example, [Color: Red, Size: M] becomes "Color: Red, Size: M", and an empty list
        // gives empty text. Brackets inside the values are removed as well.
        holder.size.text = list.toString().replace("[", "").replace("]", "")

        val productImage = holder.productImage
        productImage.loadImage(lineItems[position].ams_order_thumbnail)
        holder.qty.text = lineItems[position].quantity.toString()
        // With the symbol "$" and a price of 10, "left" gives "$10.00", "right" gives "10.00$",
        // "right_space" gives "10.00 $" and "left_space" gives "$ 10.00". A null price throws in
        // every branch.
        if (currencyposition == "left") {
            holder.product_price.text =
                Constants.currencySymbol + f.format(
                    lineItems[position].price!!
                )
        } else if (currencyposition == "right") {
            holder.product_price.text =
                f.format(
                    lineItems[position].price!!
                ) + Constants.currencySymbol
        } else if (currencyposition == "right_space") {
            holder.product_price.text =
                f.format(
                    lineItems[position].price!!
                ) + " " + Constants.currencySymbol
        } else if (currencyposition == "left_space") {
            holder.product_price.text =
                Constants.currencySymbol + " " + f.format(
                    lineItems[position].price!!
                )
        } else {
            holder.product_price.text =
                Constants.currencySymbol + f.format(
                    lineItems[position].price!!

                )
        }

        // The listener captures the position that was bound here, so it reads the item at that
        // index when the tap happens.
        holder.ll_writeReview.setOnClickListener {
            val intent = Intent(context, CustomerProductWriteARivewActivity::class.java)
            // The product id is sent as a String under the extra key "_productId".
            intent.putExtra("_productId", lineItems[position].product_id.toString())
            context.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        return lineItems.size
    }
}
