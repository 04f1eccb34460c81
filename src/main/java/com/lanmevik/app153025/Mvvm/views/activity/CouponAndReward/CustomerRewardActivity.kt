/*
 * Shows the customer's reward balance and redemption rules, takes a number of points, and sends it
 * with the cart's net total to the server. onCreate reads the balance and rules from shared
 * preferences and starts getCartTotal, which sums the Room cart rows on an io thread and sets
 * _cartTotal on the main thread. redeem checks the input against _balance, subtracts the stored
 * coupon sum from _cartTotal and submits. A discount in the answer writes the two reward
 * preferences and closes the screen; otherwise the server's message is shown. _cartTotal stays 0.0
 * until the database read finishes, so a redeem before then sends zero less the coupon sum.
 */
package com.lanmevik.app153025.Mvvm.views.activity.CouponAndReward

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.model.response.Rewards.RewardRedeem
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.Progress
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerRewardsRedeemViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Redeems reward points against the cart. The balance comes from Pref rewardPoints (saved by the
 * cart from the profile), the rules from Pref CustomerRewardRedeemModel; the server works out the
 * discount (wc-points-rewards-effective-discount), and the cart reads it back from Prefs
 * rewardDiscountAmount and rewardPointsToCalculate.
 */
class CustomerRewardActivity : AppCompatActivity() {
    /**
     * Carries the redeem request and two LiveData answers: customerRewardRespnse for a reply and
     * defaultLoadError for a failed load.
     */
    private lateinit var viewModel: CustomerRewardsRedeemViewModel
    var mprogress: Progress? = null
    var rewardBalance: TextView? = null
    var rewardRules: TextView? = null
    var rewardMessage: TextView? = null
    var rewardPointsInput: EditText? = null
    var redeemButton: Button? = null
    /**
     * Whole points available, parsed through Double so a stored "120.0" becomes 120; 0 when the
     * preference is missing or not a number. redeem rejects any input above it.
     */
    var _balance = 0
    /**
     * Sum of price times quantity over the cart rows, set only by getCartTotal's posted result.
     */
    var _cartTotal = 0.0
    /**
     * Stays null when the stored JSON can't be parsed; then rulesText returns an empty string and
     * the points field is disabled, since "null" is not "yes".
     */
    var rewardRedeem: RewardRedeem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_reward)
        viewModel = ViewModelProvider(this).get(CustomerRewardsRedeemViewModel::class.java)
        mprogress = Progress(this)
        rewardBalance = findViewById(R.id.rewardBalance)
        rewardRules = findViewById(R.id.rewardRules)
        rewardMessage = findViewById(R.id.rewardMessage)
        rewardPointsInput = findViewById(R.id.rewardPointsInput)
        redeemButton = findViewById(R.id.redeemButton)
        findViewById<TextView>(R.id._tootlbarHeading).setText(R.string.myRewards)
        findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener { finish() }
        // Theme colours are optional: a missing store, theme or style, or a colour
        // Color.parseColor rejects, stops this block and leaves that colour and the ones after it
        // at the layout defaults.
        try {
            val baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color)))
            findViewById<TextView>(R.id._tootlbarHeading).setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle.header_secondary_color)))
            redeemButton!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle.button_color)))
            redeemButton!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle.button_text_color)))
        } catch (e: Exception) {
        }
        try {
            _balance = NewSharedPreference.getInstance().getString(Constants.rewardPoints).toDouble().toInt()
        } catch (e: Exception) {
            _balance = 0
        }
        try {
            rewardRedeem = Gson().fromJson(NewSharedPreference.getInstance().getString("CustomerRewardRedeemModel"), RewardRedeem::class.java)
        } catch (e: Exception) {
        }
        rewardBalance!!.text = "$_balance " + getString(R.string.pts)
        rewardRules!!.text = rulesText()
        // Prefilled with the full balance, so a disabled field always submits the whole balance.
        rewardPointsInput!!.setText(_balance.toString())
        // Without partial redemption the whole balance is redeemed.
        if (rewardRedeem?.wc_points_rewards_partial_redemption_enabled.toString() != "yes") {
            rewardPointsInput!!.isEnabled = false
        }
        getCartTotal()
        redeemButton!!.setOnClickListener { redeem() }
        // A failed load only hides the progress; the message view is left as it was.
        viewModel.defaultLoadError.observe(this, Observer { mprogress!!.hide() })
    }

    /**
     * Turns the ratio setting's colon into the pts string and an equals sign, then appends the
     * currency symbol: "100:1" becomes "100 " + pts + " = 1 " + symbol. Min and max lines are
     * added only when those values aren't blank. Any exception, such as a null rewardRedeem,
     * returns whatever was built so far.
     */
    private fun rulesText(): String {
        val rules = StringBuilder()
        try {
            rules.append(rewardRedeem!!.wc_points_rewards_redeem_points_ratio.toString().replace(":", " " + getString(R.string.pts) + " = ")).append(" " + Constants.currencySymbol)
            if (!rewardRedeem!!.wc_points_rewards_cart_min_discount.toString().isBlank()) {
                rules.append("\nMin: " + Constants.currencySymbol + rewardRedeem!!.wc_points_rewards_cart_min_discount)
            }
            if (!rewardRedeem!!.wc_points_rewards_cart_max_discount.toString().isBlank()) {
                rules.append("\nMax: " + Constants.currencySymbol + rewardRedeem!!.wc_points_rewards_cart_max_discount)
            }
        } catch (e: Exception) {
        }
        return rules.toString()
    }

    /**
     * Each row uses productPrice unless it is null, blank or exactly "0.0", and then
     * productSaleprice: rows (price "10.0", qty 2) and (price "0.0", sale "4.5", qty 1) total
     * 24.5. The Handler is made here on the main thread, so _cartTotal is written only there. A
     * price that won't parse ends the stream with an error that is only printed, leaving
     * _cartTotal unchanged.
     */
    private fun getCartTotal() {
        val mHandler = Handler()
        val db = AppDataBase.getAppDatabase(this)
        Observable.fromCallable { db!!.roomDao().getProducts() }
            .doOnNext { rows ->
                var total = 0.0
                for (row in rows) {
                    val price = if (!row.productPrice.isNullOrBlank() && row.productPrice != "0.0") row.productPrice else row.productSaleprice
                    total += price.toDouble() * row.productQuantity.toDouble()
                }
                mHandler.post { _cartTotal = total }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { e -> e.printStackTrace() })
    }

    private fun redeem() {
        // Empty or non-numeric input counts as 0, which fails the check below without a request.
        val points = rewardPointsInput!!.text.toString().toIntOrNull() ?: 0
        if (points <= 0 || points > _balance) {
            rewardMessage!!.visibility = View.VISIBLE
            rewardMessage!!.text = getString(R.string.cannot_applied)
            return
        }
        // A missing or non-numeric coupon sum counts as 0.0. Example: input 200 against a balance
        // of 500, _cartTotal 80.0 and COUPON_SUM "15" send points 200 and cart_total 65.0.
        val couponSum = NewSharedPreference.getInstance().getString(Constants.COUPON_SUM).toDoubleOrNull() ?: 0.0
        val data = JsonObject()
        data.addProperty("points", points)
        data.addProperty("cart_total", _cartTotal - couponSum)
        data.addProperty("customer_id", NewSharedPreference.getInstance().getString(Constants.customerId))
        mprogress!!.show()
        viewModel.submitRewardRedeemData(data)
        viewModel.customerRewardRespnse.observe(this, Observer { result ->
            mprogress!!.hide()
            // Only the first item of the result is used; an empty result just hides the progress.
            val response = result.firstOrNull() ?: return@Observer
            // Success needs both no errors and a non-empty discount; anything else shows the
            // server's message and keeps the screen open.
            if (response.errors.isNullOrEmpty() && !response.discount.isNullOrEmpty()) {
                NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount, response.discount)
                // Falls back to the entered points when the reply carries none.
                NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate, (response.points ?: points).toString())
                finish()
            } else {
                rewardMessage!!.visibility = View.VISIBLE
                rewardMessage!!.text = response.message.toString()
            }
        })
    }
}
