/*
 * Shows each MultipleCoupons entry as a row with its code, its discount behind a minus sign, and a
 * remove control. Tapping remove deletes the entry from the very list passed in and animates that
 * row out, so the list and the rows stay the same length.
 */
package com.lanmevik.app153025.NewScreens

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.ModelClasses.MultipleCoupons
import com.lanmevik.app153025.R

/**
 * Applied coupons on the coupon screen. The list is the screen's own, so a removed row is gone
 * from what the screen saves on back.
 */
class MultiCouponAdapter(
    var activity: Activity,
    var multiCoupons: ArrayList<MultipleCoupons>
) : RecyclerView.Adapter<MultiCouponAdapter.CouponViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.multi_coupon_item, parent, false)
        return CouponViewHolder(view)
    }

    override fun getItemCount(): Int {
        return multiCoupons.size
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = multiCoupons[position]
        holder.couponCode.text = coupon.code
        // The minus is prefixed as text, so a discount of "5" shows as "-5"; a null discount would
        // show as "-null".
        holder.couponDiscount.text = "-" + coupon.discount
        holder.couponRemove.setOnClickListener {
            // The position is read at tap time, not the bound position: after row 0 of three is
            // removed, the old row 2 sits at 1 without being rebound, so the bound value would be
            // stale. NO_POSITION means the row is already leaving, so a second tap on it does
            // nothing.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) {
                multiCoupons.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var couponCode = view.findViewById<TextView>(R.id.couponCode)
        var couponDiscount = view.findViewById<TextView>(R.id.couponDiscount)
        var couponRemove = view.findViewById<TextView>(R.id.couponRemove)
    }
}
