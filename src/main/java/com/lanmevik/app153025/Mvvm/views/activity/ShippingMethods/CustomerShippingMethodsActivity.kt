/*
 * Runs the last checkout screen in a fixed sequence. onCreate reads the addresses and the stored
 * discounts, then loads the cart rows from the local database on an IO thread. Once the rows are
 * back on the main thread, the subtotal is computed and shipping methods are requested for those
 * rows, while payment methods load in parallel. Choices from the shipping adapter and the payment
 * radio buttons set shared fields that setTotals and placeOrder read. placeOrder checks the
 * choices, builds the order JSON and sends it; a response with an id clears the cart and
 * discounts, then either closes the screen or opens the payment page.
 */
package com.lanmevik.app153025.Mvvm.views.activity.ShippingMethods

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanmevik.app153025.Mvvm.adapter.ShippingMethods.CustomerShippingMethodsAdapter
import com.lanmevik.app153025.Mvvm.model.response.ApplicableShippingMethodsResponse.ShippingMethodsResponse
import com.lanmevik.app153025.Mvvm.presenter.PaymentMethodsClick
import com.lanmevik.app153025.Mvvm.presenter.ShippingMethodsClick
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerApplicableShippingMethodViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerCreateOrderViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerPaymentMethodsViewModel
import com.lanmevik.app153025.Mvvm.views.activity.PaymentWebview.CustomerPaymentWebviewActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Last checkout step, shared by the normal and the custom checkout: shipping methods for the
 * address (applicable-shipping-method), payment methods, totals, and the order itself
 * (createorder when signed in, create-guest-order otherwise). Extras: "billing" and "shipping"
 * (JSON objects), "customer_note", "meta_data" (JSON array of the store's own fields).
 */
class CustomerShippingMethodsActivity : AppCompatActivity(), ShippingMethodsClick, PaymentMethodsClick {
    private lateinit var shippingViewModel: CustomerApplicableShippingMethodViewModel
    private lateinit var paymentViewModel: CustomerPaymentMethodsViewModel
    private lateinit var createOrderViewModel: CustomerCreateOrderViewModel
    /**
     * Cart rows loaded by getDataFromCartTable. lineItems reads them, so the shipping query and
     * the order body use the same snapshot.
     */
    var arrCartData = ArrayList<CartTableEntity>()
    var shippingArrayList = ArrayList<ShippingMethodsResponse>()
    var billing = JsonObject()
    var shipping = JsonObject()
    /**
     * Null until a shipping method is chosen. placeOrder requires one only when methods were
     * offered, and leaves out shipping_lines otherwise.
     */
    var shippingMethodId: String? = null
    var shippingMethodTitle: String? = null
    /**
     * Starts at 0 and enters the total only after a method is chosen.
     */
    var shippingCost: Float = 0f
    /**
     * Stays null until a payment radio is tapped; placeOrder refuses to continue without it.
     */
    var paymentMethodId: String? = null
    var paymentMethodTitle: String? = null
    var _cartTotal = 0.0
    var _couponSum = 0.0
    var _rewardSum = 0.0
    var progress: ProgressBar? = null
    var placeOrder: Button? = null
    /**
     * Stops the order observers from being registered again when placeOrder runs a second time
     * after a failure.
     */
    private var orderObserversAdded = false

    companion object {
        /**
         * Static, so it outlives the activity; onCreate resets it to 0 for each new checkout.
         */
        var shippingIndex = 0

        fun setSelectedIndex(index: Int) {
            shippingIndex = index
        }

        /** Methods paid for later, outside the app: the order is placed and the screen closes. */
        val offlineMethods = listOf("cod", "bacs", "cheque")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_shipping_methods)
        shippingViewModel = ViewModelProvider(this).get(CustomerApplicableShippingMethodViewModel::class.java)
        paymentViewModel = ViewModelProvider(this).get(CustomerPaymentMethodsViewModel::class.java)
        createOrderViewModel = ViewModelProvider(this).get(CustomerCreateOrderViewModel::class.java)
        shippingIndex = 0
        progress = findViewById(R.id.progress)
        placeOrder = findViewById(R.id.placeOrder)
        findViewById<TextView>(R.id._tootlbarHeading).setText(R.string.checkout)
        findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener { finish() }
        // Theme colouring is optional: a missing store, theme or colour, or a colour that
        // Color.parseColor rejects, throws and leaves the layout's default colours.
        try {
            val baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color)))
            findViewById<TextView>(R.id._tootlbarHeading).setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle.header_secondary_color)))
            placeOrder!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle.button_color)))
            placeOrder!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle.button_text_color)))
        } catch (e: Exception) {
        }
        // Missing extras parse as empty objects, and later shipping.size() == 0 means the order
        // ships to the billing address.
        billing = JsonParser.parseString(intent.getStringExtra("billing") ?: "{}").asJsonObject
        shipping = JsonParser.parseString(intent.getStringExtra("shipping") ?: "{}").asJsonObject
        // Discounts are stored as strings; an empty or non-numeric value becomes 0.0.
        _couponSum = NewSharedPreference.getInstance().getString(Constants.COUPON_SUM).toDoubleOrNull() ?: 0.0
        _rewardSum = NewSharedPreference.getInstance().getString(Constants.rewardDiscountAmount).toDoubleOrNull() ?: 0.0
        placeOrder!!.setOnClickListener { placeOrder() }
        // Shipping methods are requested only after the cart rows arrive, because that request
        // carries the line items.
        getDataFromCartTable()
        observePaymentMethods()
    }

    /**
     * Builds one JSON line per cart row with product and quantity; both the shipping-method query
     * and the order body use it.
     */
    private fun lineItems(): ArrayList<JsonObject> {
        val lineItems = ArrayList<JsonObject>()
        for (row in arrCartData) {
            val lineItem = JsonObject()
            // Variation rows send the parent as product_id, as the cart's verify call does.
            if (row.productParent_id != "0" && row.productParent_id != "null") {
                lineItem.addProperty("product_id", row.productParent_id)
                lineItem.addProperty("variation_id", row.productID)
            } else {
                lineItem.addProperty("product_id", row.productID)
            }
            lineItem.addProperty("quantity", row.productQuantity)
            lineItems.add(lineItem)
        }
        return lineItems
    }

    private fun getDataFromCartTable() {
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the posted block may touch views and fields.
        val handler = Handler()
        val db = AppDataBase.getAppDatabase(this)
        // The query runs on an IO thread, doOnNext posts the rows back to the main thread, and
        // subscribe only logs errors.
        Observable.fromCallable { db!!.roomDao().getProducts() }
            .doOnNext { rows ->
                handler.post {
                    arrCartData.clear()
                    arrCartData.addAll(rows)
                    // Reset before summing so that a repeated emission does not count the cart
                    // twice.
                    _cartTotal = 0.0
                    for (row in rows) {
                        // The regular price is used unless it is blank or "0.0", and then the sale
                        // price is used; e.g. price 10.0 with quantity 3 adds 30.0.
                        val price = if (!row.productPrice.isNullOrBlank() && row.productPrice != "0.0") row.productPrice else row.productSaleprice
                        _cartTotal += price.toDouble() * row.productQuantity.toDouble()
                    }
                    setTotals()
                    observeShippingMethods()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { e -> e.printStackTrace() })
    }

    private fun observeShippingMethods() {
        val recycler = findViewById<RecyclerView>(R.id.shippingRecycler)
        recycler.layoutManager = LinearLayoutManager(this)
        // Rates are requested for the shipping address, or for the billing address when no
        // shipping object was passed.
        val destination = if (shipping.size() > 0) shipping else billing
        progress!!.visibility = View.VISIBLE
        shippingViewModel.getShippingMethods(destination, false, lineItems())
        shippingViewModel.shippingMethodResponse.observe(this, Observer { methods ->
            progress!!.visibility = View.GONE
            shippingArrayList.clear()
            shippingArrayList.addAll(methods)
            // An empty list shows the noShipping notice, and placeOrder then lets the order go
            // without a shipping line.
            findViewById<TextView>(R.id.noShipping).visibility = if (methods.isEmpty()) View.VISIBLE else View.GONE
            recycler.adapter = CustomerShippingMethodsAdapter(shippingArrayList, this, this)
        })
        shippingViewModel.loading.observe(this, Observer { if (it == false) progress!!.visibility = View.GONE })
    }

    private fun observePaymentMethods() {
        val group = findViewById<RadioGroup>(R.id.paymentGroup)
        // Payment methods do not depend on the cart, so they can arrive before or after the
        // shipping methods.
        paymentViewModel.getPaymentMethods("payment-methods")
        paymentViewModel.paymentOtionsResponse.observe(this, Observer { methods ->
            group.removeAllViews()
            for (method in methods) {
                val radio = RadioButton(this)
                radio.id = View.generateViewId()
                radio.text = method.title
                radio.setOnClickListener { methodclick(method.id.toString(), method.title.toString()) }
                group.addView(radio)
            }
        })
    }

    /**
     * Shipping choice from the adapter: stores the method id, title and cost, then refreshes the
     * totals so the new cost shows.
     */
    override fun methodclick(id: String, method_id: String, cost: Float, title: String) {
        shippingMethodId = method_id
        shippingMethodTitle = title
        shippingCost = cost
        setTotals()
    }

    /**
     * Payment choice is only recorded and changes no total.
     */
    override fun methodclick(id: String, title: String) {
        paymentMethodId = id
        paymentMethodTitle = title
    }

    /**
     * Every amount shows two decimals after the currency symbol. The discount line combines coupon
     * and reward, e.g. 5.0 + 2.5 shows as -7.50 after the symbol.
     */
    private fun setTotals() {
        findViewById<TextView>(R.id.subTotalPrice).text = Constants.currencySymbol + String.format("%.2f", _cartTotal)
        findViewById<TextView>(R.id.shippingPrice).text = Constants.currencySymbol + String.format("%.2f", shippingCost)
        findViewById<TextView>(R.id.discountPrice).text = "-" + Constants.currencySymbol + String.format("%.2f", _couponSum + _rewardSum)
        findViewById<TextView>(R.id.totalPrice).text = Constants.currencySymbol + String.format("%.2f", orderTotal())
    }

    /**
     * Subtotal plus shipping minus both discounts, e.g. 100 + 7.5 - 10 - 5 = 92.5.
     */
    fun orderTotal(): Double {
        return _cartTotal + shippingCost - _couponSum - _rewardSum
    }

    private fun placeOrder() {
        // A shipping method is required only when the store offered at least one.
        if (shippingArrayList.isNotEmpty() && shippingMethodId == null) {
            Toast.makeText(this, getString(R.string.checkout_select_shipping_method), Toast.LENGTH_SHORT).show()
            return
        }
        if (paymentMethodId == null) {
            Toast.makeText(this, getString(R.string.checkout_select_payment_method), Toast.LENGTH_SHORT).show()
            return
        }
        val order = JsonObject()
        order.addProperty("payment_method", paymentMethodId)
        order.addProperty("payment_method_title", paymentMethodTitle)
        // The order is created unpaid; payment happens offline or in the payment page that
        // orderPlaced opens.
        order.addProperty("set_paid", false)
        order.add("billing", billing)
        // Same fallback as the rate query, so the order ships to the address the rates were
        // computed for.
        order.add("shipping", if (shipping.size() > 0) shipping else billing)
        val lines = JsonArray()
        for (line in lineItems()) {
            lines.add(line)
        }
        order.add("line_items", lines)
        if (shippingMethodId != null) {
            val shippingLine = JsonObject()
            shippingLine.addProperty("method_id", shippingMethodId)
            shippingLine.addProperty("method_title", shippingMethodTitle)
            shippingLine.addProperty("total", shippingCost.toString())
            val shippingLines = JsonArray()
            shippingLines.add(shippingLine)
            order.add("shipping_lines", shippingLines)
        }
        val couponLines = JsonArray()
        // Each applied coupon becomes a line holding only its code; with no coupons an empty
        // coupon_lines array is still sent.
        for (coupon in NewSharedPreference.getInstance().multiCouponArrayList) {
            val couponLine = JsonObject()
            couponLine.addProperty("code", coupon.code)
            couponLines.add(couponLine)
        }
        order.add("coupon_lines", couponLines)
        // Reward fields are sent only when a reward discount is active, and points_redeemed is the
        // stored string unchanged.
        if (_rewardSum != 0.0) {
            order.addProperty("points_redeemed", NewSharedPreference.getInstance().getString(Constants.rewardPointsToCalculate))
            order.addProperty("reward_discount", _rewardSum)
        }
        order.addProperty("customer_note", intent.getStringExtra("customer_note") ?: "")
        // A missing meta_data extra becomes an empty array; the extra is added as parsed JSON, not
        // as a string.
        order.add("meta_data", JsonParser.parseString(intent.getStringExtra("meta_data") ?: "[]"))
        // The button stays disabled until the load finishes or the response fails, so repeated
        // taps cannot send more orders.
        placeOrder!!.isEnabled = false
        progress!!.visibility = View.VISIBLE
        // IS_GUEST true means a customer is signed in.
        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            order.addProperty("customer_id", NewSharedPreference.getInstance().getString(Constants.customerId))
            createOrderViewModel.getCreateOrder(order)
        } else {
            createOrderViewModel.getCreateGuestOrder(order)
        }
        // Observers are added once, after the first request; LiveData then delivers every later
        // response to those same observers.
        if (orderObserversAdded) return
        orderObserversAdded = true
        createOrderViewModel.loading.observe(this, Observer { isLoading ->
            if (isLoading == false) {
                progress!!.visibility = View.GONE
                placeOrder!!.isEnabled = true
            }
        })
        createOrderViewModel.createOrderResponse.observe(this, Observer { response ->
            progress!!.visibility = View.GONE
            // A response without an id is treated as a failure: its message is shown and the
            // button is enabled again.
            if (response?.id == null) {
                placeOrder!!.isEnabled = true
                Toast.makeText(this, response?.message.toString(), Toast.LENGTH_SHORT).show()
                return@Observer
            }
            // Both the id and the order key are needed to build the pay-for-order link.
            orderPlaced(response.id.toString(), response.order_key.toString())
        })
    }

    /**
     * The cart and the applied discounts go once the order exists; an online method then pays in
     * the store's payment page.
     */
    private fun orderPlaced(orderId: String, orderKey: String) {
        // Cart deletion runs on an IO thread without being awaited, so the screen may finish
        // before it completes.
        Observable.fromCallable { AppDataBase.getAppDatabase(this)!!.roomDao().deleteTableCart(); true }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { e -> e.printStackTrace() })
        NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount, "")
        NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate, "")
        NewSharedPreference.getInstance().removeCoupon()
        NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")
        // Offline methods only get a toast; any other payment id opens the store's order-pay page
        // for this order in the webview.
        if (offlineMethods.contains(paymentMethodId)) {
            Toast.makeText(this, getString(R.string.checkout_order_placed), Toast.LENGTH_LONG).show()
        } else {
            val data = NewSharedPreference.getInstance().selectedNewStore!!
            val bundle = Bundle()
            // E.g. order 123 with key abc gives site_url followed by
            // /checkout/order-pay/123/?pay_for_order=true&key=abc.
            bundle.putString("checkOutUrl", data.site_url.toString() + "/checkout/order-pay/$orderId/?pay_for_order=true&key=$orderKey")
            bundle.putString("slug", getString(R.string.onlyPayment))
            bundle.putString("order_id", orderId)
            bundle.putString("callingClass", "checkout")
            startActivity(Intent(this, CustomerPaymentWebviewActivity::class.java).putExtra("extra", bundle))
        }
        // RESULT_OK tells the caller that the order exists, whether or not it has been paid yet.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
