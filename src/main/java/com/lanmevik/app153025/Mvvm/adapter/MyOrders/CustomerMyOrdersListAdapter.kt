/*
 * Renders a customer's orders as RecyclerView rows, each showing the order number, a status label
 * and color, the creation date, and a total formatted from store settings kept in shared
 * preferences. The adapter owns the list and hands each row to ViewHolder.bind, which also reads
 * the selected store's theme to style the pay button. Pending orders get a pay button that opens a
 * payment web view on the store's order-pay URL. Tapping a row opens the order details screen, and
 * the cancel button reports the order id through the CancelClick callback.
 */
package com.lanmevik.app153025.Mvvm.adapter.MyOrders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.Theme
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.CancelClick
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.MyOrders.CustomerMyOrderDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.PaymentWebview.CustomerPaymentWebviewActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.Utils.Helper
import java.text.NumberFormat
import java.util.Locale

/**
 * mContext is used by every row for resources and for starting screens, and orderList is the same
 * list that later pages are appended to.
 */
class CustomerMyOrdersListAdapter(
    internal var mContext: Context, private val orderList: ArrayList<CustomerMyOrdersModel>,
    var cancelClick: CancelClick
) :
    RecyclerView.Adapter<CustomerMyOrdersListAdapter.ViewHolder>() {

    /**
     * Appends to the list given to the constructor, so new orders follow the ones already shown;
     * duplicates are not filtered out.
     */
    fun updateOrderList(orderList_: ArrayList<CustomerMyOrdersModel>) {
        this.orderList.addAll(orderList_)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.my_orders_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The adapter's mContext is passed instead of the parent's context, and bind later casts
        // it to Activity to start the payment screen.
        holder.bind(orderList.get(position), mContext, cancelClick)
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var orderId: TextView = itemView.findViewById(R.id.orderId)
        var orderStatus: TextView = itemView.findViewById(R.id.orderStatus)
        var totalPrice: TextView = itemView.findViewById(R.id.totalPrice)
        var payButton: TextView = itemView.findViewById(R.id.payButton)
        var cancelButton: TextView = itemView.findViewById(R.id.cancleButton)
        var orderDate: TextView = itemView.findViewById(R.id.orderDate)

        fun bind(orderList_: CustomerMyOrdersModel, context: Context, cancelClick_: CancelClick) {
            // The store, its theme and its base style are all force-unwrapped, so bind throws if
            // no store is selected or it has no theme or base style.
            val storeTheme: DataStore = NewSharedPreference.getInstance().getSelectedNewStore()!!
            val theme: Theme? = storeTheme.theme
            val base_style = theme!!.base_style

            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            // Color.parseColor throws IllegalArgumentException if the verified color string is
            // still not a color it can parse.
            shape.setColor(Color.parseColor(Helper.colorcodeverify(base_style!!.button_color)))
            shape.cornerRadius = 10f
            payButton.background = shape
            payButton.setTextColor(Color.parseColor(Helper.colorcodeverify(base_style.button_text_color)))



            orderId.text = "#" + orderList_.id
            // Holders are recycled, so the cancel button is reset before the status branches; the
            // processing branch relies on this reset because it leaves the cancel button alone.
            cancelButton.visibility = View.GONE


            // Status matching is exact and case-sensitive. Pending, processing, on-hold, completed
            // and cancelled get localized labels, while failed, trash, refunded, any and unknown
            // values show the raw status text.
            when (orderList_.status) {
                "pending" -> {
                    orderStatus.text = context.resources.getString(R.string.pending)
                    orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                    payButton.visibility = View.VISIBLE
                    cancelButton.visibility = View.GONE
                }
                "processing" -> {
                    orderStatus.text = context.resources.getString(R.string.processing)
                    orderStatus.setTextColor(ContextCompat.getColor(context, R.color.processing))
                    payButton.visibility = View.GONE
                }
                "on-hold" -> {
                    orderStatus.text = context.resources.getString(R.string.on_hold)
                    orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                    payButton.visibility = View.GONE
                    cancelButton.visibility = View.GONE
                }
                "completed" -> {
                    orderStatus.text = context.resources.getString(R.string.completed)
                    orderStatus.setTextColor(ContextCompat.getColor(context, R.color.stock))
                    payButton.visibility = View.GONE
                    cancelButton.visibility = View.GONE
                }
                "cancelled" -> {
                    orderStatus.text = context.resources.getString(R.string.cancel_capital)
                    orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                    payButton.visibility = View.GONE
                    cancelButton.visibility = View.GONE
                }
                "failed" -> {
                    orderStatus.text = orderList_.status
                    orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                    payButton.visibility = View.GONE
                    cancelButton.visibility = View.GONE
                }
                "trash" -> {
                    orderStatus.text = orderList_.status
                    orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                    payButton.visibility = View.GONE
                    cancelButton.visibility = View.GONE
                }
                "refunded" -> {
                    orderStatus.text = orderList_.status
                    orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                    payButton.visibility = View.GONE
                    cancelButton.visibility = View.GONE
                }
                "any" -> {
                    orderStatus.text = orderList_.status
                    orderStatus.setTextColor(ContextCompat.getColor(context, R.color.red))
                    payButton.visibility = View.GONE
                    cancelButton.visibility = View.GONE
                }
                else -> {
                    orderStatus.text = orderList_.status
                    payButton.visibility = View.GONE
                    cancelButton.visibility = View.GONE
                }
            }



            // The listener is only attached for pending orders. A recycled holder may still carry
            // a listener from an earlier pending row, but the pay button is hidden for every other
            // status.
            if (orderList_.status.equals("pending")){
                payButton.setOnClickListener {

                    val bundle = Bundle()
                    bundle.putString("order_id", "${orderList_.id}")
                    bundle.putString("order_key", orderList_.order_key)
                    bundle.putString("total_amount", orderList_.total)
                    bundle.putString("total_item", "" + orderList_.line_items!!.size)
                    bundle.putString("calling_class", "myOrder")


                    val id = orderList_.id
                    val orderKey = orderList_.order_key
                    val data = NewSharedPreference.getInstance().getSelectedNewStore()!!
                    // The URL is built from the order id and key. For example, id 42 and key abc
                    // give site_url followed by
                    // /checkout/order-pay/42/?pay_for_order=true&key=abc.
                    val url =
                        data.site_url + "/checkout/order-pay/$id/?pay_for_order=true&key=$orderKey"

                    val intent = Intent(context, CustomerPaymentWebviewActivity::class.java)
                    val bundle2 = Bundle()
                    bundle2.putString("checkOutUrl", url)
                    // The payment screen receives the URL, slug, order id and calling class inside
                    // a bundle stored under the extra key.
                    bundle2.putString("slug", context.resources.getString(R.string.onlyPayment))
                    bundle2.putString("order_id", "$id")
                    bundle2.putString("callingClass", Const.FROM_PAYMENT_ACTIVITY)
                    intent.putExtra("extra", bundle2)
                    // With FLAG_ACTIVITY_CLEAR_TOP, if the payment activity is already in the
                    // task, the activities above it are closed. The cast below throws
                    // ClassCastException unless the adapter was built with an Activity context.
                    intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    (context as Activity).startActivity(intent)
                }
            }



            // The T between date and time in date_created is replaced by a space, matching only
            // uppercase T, before Helper.ChangeDateToString formats the value.
            orderDate.text = Helper.ChangeDateToString(
                "${orderList_.date_created}".replace(
                    "T",
                    " ",
                    false
                )
            )

            val responseSettingData: String? =
                NewSharedPreference.getInstance().getString("responseSettingData")
            // The stored settings JSON is parsed again on every bind, into an array of
            // SettingResponse entries.
            val settingData = Gson().fromJson(responseSettingData, Array<SettingResponse>::class.java).toList()

            // These defaults stay in effect when the settings contain no matching entry or its
            // value is not a String: symbol on the left and two decimal places.
            var position = "left"
            var decimalCheck = 2



            // Currency position and decimal places come from the stored store settings
            for (i in settingData.indices) {

                // If several entries share this id, the last one wins, because the loop does not
                // stop at the first match.
                if (settingData[i].id == "woocommerce_currency_pos") {
                    if (settingData[i].value is String) {
                        position = (settingData[i].value as String).lowercase(Locale.ROOT)
                    }
                }
            }


            // A separate pass finds the decimal count, and toInt throws NumberFormatException if
            // the stored value is not a plain integer.
            for (i in settingData.indices) {
                if (settingData[i].id == "woocommerce_price_num_decimals") {
                    if (settingData[i].value is String) {
                        decimalCheck =
                            (settingData[i].value as String).lowercase(Locale.ROOT).toInt()
                    }
                }
            }

            // Locale.ENGLISH fixes the separators to comma grouping and a dot for decimals,
            // whatever the device locale.
            val formatter: NumberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)
            // Setting the minimum and maximum fraction digits to the same number pads and rounds
            // every total to exactly that many places. For example, total 1234.5 with 2 decimals
            // prints as 1,234.50.
            formatter.minimumFractionDigits = decimalCheck
            formatter.maximumFractionDigits = decimalCheck

            // Each position places Constants.currencySymbol differently. With symbol $, left gives
            // $1,234.50, right gives 1,234.50$, left_space gives $ 1,234.50 and right_space gives
            // 1,234.50 $. Any other value falls back to left.
            when (position) {
                "left" -> {
                    totalPrice.text =
                        Constants.currencySymbol + formatter.format(orderList_.total.toFloat())
                }
                "right" -> {
                    totalPrice.text =
                        formatter.format(orderList_.total.toFloat()) + Constants.currencySymbol
                }
                "left_space" -> {
                    totalPrice.text =
                        Constants.currencySymbol + " " + formatter.format(orderList_.total.toFloat())
                }
                "right_space" -> {
                    totalPrice.text =
                        formatter.format(orderList_.total.toFloat()) + " " + Constants.currencySymbol
                }
                else -> totalPrice.text =
                    Constants.currencySymbol + formatter.format(orderList_.total.toFloat())

            }


            // This listener is bound on every row and sends the order id as a string to the
            // callback, which decides how to cancel.
            cancelButton.setOnClickListener {

                cancelClick_.cancelClick("${orderList_.id}")
            }
            // Tapping the row passes the id under the orderId key inside an extra bundle, the same
            // wrapper key the payment intent uses, and starts the details screen without extra
            // flags.
            itemView.setOnClickListener {
                val intent = Intent(context, CustomerMyOrderDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("orderId", "${orderList_.id}")
                intent.putExtra("extra", bundle)
                context.startActivity(intent)
            }
        }


    }
}
