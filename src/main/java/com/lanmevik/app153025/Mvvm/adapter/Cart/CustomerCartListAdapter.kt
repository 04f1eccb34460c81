/*
 * Binds the cart table's rows into the cart screen and turns row buttons into cart-table writes.
 * The settings JSON read once in init fixes currency placement and decimal places for every price
 * shown. Plus and minus go through changeQuantity, which may stop on discounts, bounds or stock
 * before writeAndReload saves a modified copy. Delete goes straight to writeAndReload. Rows are
 * never edited in place; listdata changes only when updateData receives a new list.
 */
package com.lanmevik.app153025.Mvvm.adapter.Cart

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.CustomerCartItemDeletePresenter
import com.lanmevik.app153025.Mvvm.presenter.CustomerCartPresenter
import com.lanmevik.app153025.Mvvm.presenter.CustomerCartSetTaxPresenter
import com.lanmevik.app153025.Mvvm.presenter.CustomerCartSetTotalFunction
import com.lanmevik.app153025.Mvvm.presenter.DeleteCouponAndReward
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.loadImage
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.RoomDatabase.DBUtility

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.NumberFormat
import java.util.Locale

/**
 * Cart rows with quantity +/- and remove. Each change is written to the cart table and the cart
 * screen reloads through CartItemDelete. While a coupon or reward is applied, a quantity change
 * first asks (cancelClick) to drop the discounts.
 */
class CustomerCartListAdapter(
    var listdata: ArrayList<CartTableEntity>,
    var activity: Activity,
    var customerCartPresenter: CustomerCartPresenter,
    var customerCartItemDeletePresenter: CustomerCartItemDeletePresenter,
    var customerCartSetTotalFunction: CustomerCartSetTotalFunction,
    var customerCartSetTaxPresenter: CustomerCartSetTaxPresenter,
    var priceIncludeOrExclude: String,
    var deleteCouponAndReward: DeleteCouponAndReward
) : RecyclerView.Adapter<CustomerCartListAdapter.CartViewHolder>() {

    /**
     * Locale.ENGLISH keeps '.' as the decimal separator and ',' for grouping, whatever the device
     * locale; the digit counts are set in init.
     */
    private val format: NumberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)
    /**
     * Stays 'left' when the setting is absent or the JSON can't be read; priceText treats any
     * unknown value like 'left'.
     */
    var currencyPostion = "left"

    init {
        // Any failure here, such as missing or malformed JSON or a non-numeric decimals value, is
        // swallowed and leaves whatever was set before it.
        try {
            val array: Array<SettingResponse> = Gson().fromJson(
                NewSharedPreference.getInstance().getString("responseSettingData"),
                Array<SettingResponse>::class.java
            )
            for (setting in array) {
                if (setting.id == "woocommerce_currency_pos") {
                    currencyPostion = setting.value.toString()
                }
                if (setting.id == "woocommerce_price_num_decimals") {
                    // Min and max are set alike, so a value of 2 prints 12.5 as '12.50' and 3.456
                    // as '3.46'.
                    format.minimumFractionDigits = setting.value.toString().toInt()
                    format.maximumFractionDigits = setting.value.toString().toInt()
                }
            }
        } catch (_e: Exception) {
        }
    }

    /**
     * Copies newdata first, so passing listdata itself still works after the clear().
     */
    fun updateData(newdata: List<CartTableEntity>) {
        val rows = ArrayList(newdata)
        listdata.clear()
        listdata.addAll(rows)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val listItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.customer_cart_list_item, parent, false)
        return CartViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return listdata.size
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        val cartData = listdata[position]
        holder.productImage.loadImage(cartData.productImage)
        holder.productName.text = cartData.productNanme
        // Both branches set visibility because holders are recycled; a holder left GONE would
        // otherwise hide the variation of the next row bound to it.
        if (cartData.productVariation.isNullOrBlank()) {
            holder.productVariation.visibility = View.GONE
        } else {
            holder.productVariation.visibility = View.VISIBLE
            holder.productVariation.text = cartData.productVariation
        }
        holder.quantity.text = cartData.productQuantity
        try {
            // The same price the cart total uses: the regular price unless blank or "0.0".
            val unit = if (!cartData.productPrice.isNullOrBlank() && cartData.productPrice != "0.0")
                cartData.productPrice.toDouble() else cartData.productSaleprice.toDouble()
            // Line total: price '4.50' with quantity '3' gives 13.5, shown as the symbol plus
            // '13.50' with two decimals and left placement.
            holder.productPrice.text = priceText(unit * cartData.productQuantity.toDouble())
        } catch (e: Exception) {
            // A non-numeric price or quantity falls back to the raw regular-price text, with no
            // symbol.
            holder.productPrice.text = cartData.productPrice
        }
        // Listeners capture this row's entity and are replaced on every bind, so a recycled view
        // never acts on an earlier row.
        holder.plus.setOnClickListener { changeQuantity(cartData, 1) }
        holder.minus.setOnClickListener { changeQuantity(cartData, -1) }
        // Delete skips the coupon, reward and quantity checks that plus and minus go through.
        holder.delete.setOnClickListener { writeAndReload(cartData, true) }
    }

    /**
     * With symbol S and 12.5 at two decimals: right gives '12.50S', right_space '12.50 S',
     * left_space 'S 12.50', anything else 'S12.50'.
     */
    private fun priceText(value: Double): String {
        return when (currencyPostion) {
            "right" -> format.format(value) + Constants.currencySymbol
            "right_space" -> format.format(value) + " " + Constants.currencySymbol
            "left_space" -> Constants.currencySymbol + " " + format.format(value)
            else -> Constants.currencySymbol + format.format(value)
        }
    }

    private fun changeQuantity(cartData: CartTableEntity, step: Int) {
        // A stored coupon sum or reward discount blocks every quantity change; cancelClick gets
        // the choice, and this tap changes nothing.
        if (!NewSharedPreference.getInstance().getString(Constants.COUPON_SUM).isNullOrBlank() ||
            !NewSharedPreference.getInstance().getString(Constants.rewardDiscountAmount).isNullOrBlank()
        ) {
            deleteCouponAndReward.cancelClick()
            return
        }
        // Quantity is stored as text. For example, '2' with minus gives 1, and '1' with minus
        // gives 0, which stops below.
        val count = cartData.productQuantity.toInt() + step
        // Minus never goes below 1; removing a row is left to delete.
        if (count < 1) {
            return
        }
        // A sold-individually product can't rise past its current quantity, but it can still be
        // lowered.
        if (step > 0 && cartData.productSoldIndividually == "true") {
            return
        }
        // Stock is enforced only when manage-stock is "true", as when adding from the details page.
        if (step > 0 && cartData.productManageStock == "true" && count > cartData.stockQuantity.toInt()) {
            // With stock '5' and quantity '5', plus gives 6 > 5, so only this toast appears and
            // nothing is written.
            Toast.makeText(activity, activity.getString(R.string.outOfStock), Toast.LENGTH_SHORT).show()
            return
        }
        // Only the quantity changes in the copy, as when the details page adds to a line.
        val updated = CartTableEntity(
            cartData.id, cartData.productID, cartData.productVariation, cartData.productNanme,
            cartData.productImage, cartData.productPrice, cartData.productSaleprice, cartData.stockQuantity,
            cartData.productManageStock, cartData.productSoldIndividually, cartData.productStatus,
            cartData.productOnsale, count.toString(), cartData.productCategory, cartData.productParent_id,
            cartData.productRewards, cartData.amsPriceToDisplay, cartData.variationId, cartData.status,
            cartData.virtual, cartData._productType, cartData._amsDiscountPercentage, cartData.regular_price,
            cartData._productRating, cartData._productDefault
        )
        // The presenter hears of the product before the write starts; the write itself finishes
        // later on the io scheduler.
        customerCartPresenter.Cart(cartData.productID)
        writeAndReload(updated, false)
    }

    /**
     * Writes the row (or removes it) off the main thread, then lets the cart screen reload the
     * table and its totals.
     */
    private fun writeAndReload(cartData: CartTableEntity, remove: Boolean) {
        // fromCallable needs a non-null result in RxJava 2, hence the true after either branch.
        Observable.fromCallable {
            if (remove) {
                AppDataBase.getAppDatabase(activity)!!.roomDao().deleteProduct(cartData)
            } else {
                DBUtility.addUpdateCartTable(cartData, activity)
            }
            true
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The reload is requested only after the write succeeds; on failure the trace is
                // printed and the screen keeps its old rows.
                customerCartItemDeletePresenter.CartItemDelete(if (remove) "delete" else "update")
            }, { e -> e.printStackTrace() })
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    class CartViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var productImage = view.findViewById<ImageView>(R.id.productImage)
        var productName = view.findViewById<TextView>(R.id.productName)
        var productVariation = view.findViewById<TextView>(R.id.productVariation)
        var productPrice = view.findViewById<TextView>(R.id.productPrice)
        var quantity = view.findViewById<TextView>(R.id.quantity)
        var minus = view.findViewById<TextView>(R.id.minus)
        var plus = view.findViewById<TextView>(R.id.plus)
        var delete = view.findViewById<TextView>(R.id.delete)
    }
}
