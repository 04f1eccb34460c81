package com.lanmevik.app153025.Mvvm.views.activity.ProductDetails

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.Rewards.RewardRedeem
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.OpenVariationItem
import com.lanmevik.app153025.Mvvm.presenter.VariationCondition
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.Cart.CustomerCartActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerProductDetailsActivity : AppCompatActivity(), OpenVariationItem, VariationCondition {
    private var baseStyle: BaseStyle? = null
    private var _moveToDialogOrCart: Boolean? = null
    private var _pointsAndReward = false
    private var maxPointsDiscount: String? = null
    private var minPointsDiscount: String? = null
    private var productMaxDiscount: String? = null
    private var rewardRatio: String? = null
    private var redeemPointsRedemption: String? = null
    private var wcRewardPointRounding: String? = null
    private var wcRewardEarnPointMessage: String? = null
    private var second: String? = null
    private var first: String? = null
    private var _ratingDisplay: String? = null
    private var _productReviewsOnOff: String? = null
    private var _productReviewsOnOffApi: String? = "1"
    private var currencyPostion: String? = "left"
    private var priceDecimalDigit: String? = "0"
    private var _productId: String? = null
    private var _relatedProductId: String? = null
    private var _showRelatedProduct: Int? = null
    private var _taxStatus: String? = null
    private var _textRelatedProduct: TextView? = null



    private fun _cartRedirectionFunction() {
        // Throws when _moveToDialogOrCart is still null, which happens when no
        // "woocommerce_cart_redirect_after_add" setting was "yes" or "no"; _checkCondition must
        // run first and find one of those values.
        if (_moveToDialogOrCart!!) {
            startActivity(
                Intent(this, CustomerCartActivity::class.java).putExtra(
                    "extra", Bundle().apply {
                        putString("iv_back", "yes")
                    }
                )
            )
            // Closing this screen means back from the cart does not return to the product.
            finish()

        } else {


            // When the store does not redirect after adding, a bottom sheet confirms the add and
            // offers the cart instead.
            val dialog = BottomSheetDialog(this)
            dialog.setContentView(R.layout.bottom_dialog)
            // The !! lookups throw if R.layout.bottom_dialog lacks any of these ids.
            val iv_cross = dialog.findViewById<ImageView>(R.id.iv_cross)!!
            val viewCart = dialog.findViewById<Button>(R.id.snackGoToCart)!!
            val message = dialog.findViewById<TextView>(R.id.cartMessage)!!

            message.setText(R.string.productAdded)

            viewCart.setText(R.string.view_cart)
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.cornerRadius = 10f

            // Colours come from baseStyle and go through Helper.colorcodeverify before
            // Color.parseColor, which throws on a string it cannot parse.
            gradientDrawable.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))
            viewCart.background = gradientDrawable

            viewCart.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
            viewCart.setOnClickListener {
                startActivity(
                    Intent(this, CustomerCartActivity::class.java).putExtra(
                        "extra",
                        Bundle().apply {
                            putString("iv_back", "yes")
                        }
                    )
                )
                finish()
            }
            iv_cross.setOnClickListener {
                overridePendingTransition(R.anim.slide_uppp, R.anim.stay)
                dialog.dismiss()
            }
            // The transition is applied here and again on dismiss, so both opening and closing use
            // the slide-up animation.
            overridePendingTransition(R.anim.slide_uppp, R.anim.stay)
            dialog.show()
        }
    }


    @SuppressLint("ResourceAsColor", "SetTextI18n")
    private fun _checkCondition() {
        // The placeholder list is replaced straight away by the stored settings below.
        settingResponse = ArrayList()
        val responseSettingDataString = NewSharedPreference.getInstance().getString("responseSettingData")
        // Gson.fromJson returns null for a null or empty stored string, and toList() on that
        // throws, so the saved "responseSettingData" must exist before this screen loads.
        val responseSettingData = Gson().fromJson(responseSettingDataString, Array<SettingResponse>::class.java).toList()

        // Every link in this chain is forced non-null; a store without product_settings throws
        // here.
        _showRelatedProduct =  NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.
        product_settings!!.show_related_products_bool!!

        settingResponse =  responseSettingData

        // Any failure while reading reward data, such as no stored model or a ratio without ":",
        // is swallowed and leaves the reward fields at their earlier values.
        try {
            val customerRewardRedeemModel = NewSharedPreference.getInstance().getString("CustomerRewardRedeemModel")
            val rewardRedeem = Gson().fromJson(customerRewardRedeemModel, RewardRedeem::class.java)
            redeemPointsRedemption = rewardRedeem.wc_points_rewards_partial_redemption_enabled.toString()
            maxPointsDiscount = rewardRedeem.wc_points_rewards_cart_max_discount.toString()
            minPointsDiscount = rewardRedeem.wc_points_rewards_cart_min_discount.toString()
            productMaxDiscount = rewardRedeem.wc_points_rewards_max_discount.toString()
            wcRewardPointRounding = rewardRedeem.wc_points_rewards_earn_points_rounding.toString()
            rewardRatio = rewardRedeem.wc_points_rewards_earn_points_ratio.toString()
            wcRewardEarnPointMessage = rewardRedeem.wc_points_rewards_single_product_message.toString()
            // The ratio is read as "first:second", e.g. "1:10" gives first = "1" and second =
            // "10"; with no ":" index 1 throws and the rest of this block is skipped.
            val arrayList = rewardRatio!!.split(":")
            first = arrayList[0]
            second = arrayList[1]

            Log.e("redeemPointsRedemption", redeemPointsRedemption.toString())


            // _pointsAndReward turns true only when a plugin with this exact name is active; once
            // true, a later non-matching plugin does not reset it.
            try {
                for (i in 0 until (NewSharedPreference.getInstance().getSelectedNewStore()!!).active_plugins.size) {
                    if ((NewSharedPreference.getInstance().getSelectedNewStore()!!).active_plugins[i].name == "WooCommerce Points and Rewards")
                        _pointsAndReward = true
                }
            } catch (e:Exception){
                _pointsAndReward = false
            }

        } catch (e: Exception) {
        }

        try {
            // Every loop over the settings keeps the last matching entry, so a duplicated id takes
            // its final value.
            for (i in 0 until settingResponse.size) {
                if (settingResponse[i].id.equals("woocommerce_enable_reviews")) {
                    _productReviewsOnOff = settingResponse[i].value.toString()
                    Log.e("ReviewOnOFf",_productReviewsOnOff.toString())

                }
            }
        } catch (R: Exception) {
            Log.e("woocommerce_enable_reviews",R.toString())
        }
        try {
            for (i in 0 until settingResponse.size) {
                if (settingResponse[i].id.equals("woocommerce_enable_review_rating")) {
                    _ratingDisplay = settingResponse[i].value.toString()
                }
            }
        } catch (R: Exception) {
        }

        try {
            for (i in 0 until settingResponse.size) {
                if (settingResponse[i].id.equals("woocommerce_currency_pos")) {
                    currencyPostion = settingResponse[i].value.toString()
                }
            }
        } catch (R: Exception) {
        }
        try {
            for (i in 0 until settingResponse.size) {
                if (settingResponse[i].id.equals("woocommerce_price_num_decimals")) {
                    priceDecimalDigit = settingResponse[i].value.toString()
                }
            }
        } catch (R: Exception) {
        }

        // Unlike the loops above, this loop and the next are not wrapped in try, so an exception
        // here ends _checkCondition.
        for (i in 0 until settingResponse.size) {
            if (settingResponse[i].id == "woocommerce_tax_display_shop") {
                _taxStatus = settingResponse[i].value.toString()
                Log.e("taxStatusShop",_taxStatus.toString())
            }
        }

        // A value other than "yes" or "no" leaves _moveToDialogOrCart unchanged.
        for (i in 0 until settingResponse.size) {
            if (settingResponse[i].id == "woocommerce_cart_redirect_after_add") {
                if (settingResponse[i].value == "yes") {
                    _moveToDialogOrCart = true
                    Log.e("_moveToDialogOrCart","True")
                } else if (settingResponse[i].value == "no")  {
                    _moveToDialogOrCart = false
                    Log.e("_moveToDialogOrCart","No")
                }
            }
        }

        // equals on a null String? returns false, so a missing setting hides the reviews section.
        if(_productReviewsOnOff.equals("yes")){
            findViewById<View>(R.id._viewReviewsroduct).visibility = View.VISIBLE
            findViewById<RatingBar>(R.id._productRatingStar).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id._relativeReviewsMain).visibility = View.VISIBLE
            // Reviews are requested only once
            if(_productReviewsOnOffApi.equals("1")) {
                // Setting "2" before the call means the rating check below does not load the same
                // reviews a second time.
                _productReviewsOnOffApi = "2"
                // Loads page "1" with "3" items; _productId must already be set or !! throws.
                observeLoadReviewsLoadData("1","3",_productId!!)
            }
        }
        else{
            findViewById<View>(R.id._viewReviewsroduct).visibility = View.GONE
            findViewById<RelativeLayout>(R.id._relativeReviewsMain).visibility = View.GONE
            findViewById<RatingBar>(R.id._productRatingStar).visibility = View.GONE
            findViewById<RelativeLayout>(R.id._relativeStar).visibility = View.GONE

        }

        // This block runs after the reviews block and overrides the visibility it set for the
        // shared views, so turning ratings off hides the divider and star bar even when reviews
        // are on.
        if(_ratingDisplay.equals("yes")){
            findViewById<View>(R.id._viewReviewsroduct).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id._relativeReviewsMain).visibility = View.VISIBLE
            findViewById<RatingBar>(R.id.userRating).visibility = View.VISIBLE
            findViewById<RatingBar>(R.id._productRatingStar).visibility = View.VISIBLE
            if(_productReviewsOnOffApi.equals("1")) {
                _productReviewsOnOffApi = "2"
                observeLoadReviewsLoadData("1","3",_productId!!)
            }
        }
        else{
            findViewById<TextView>(R.id._textAvrageRating).visibility = View.GONE
            findViewById<RatingBar>(R.id.userRating).visibility = View.GONE
            // The review list stays visible when ratings are off, so reviews can still show
            // without stars.
            findViewById<RecyclerView>(R.id._productReviews).visibility = View.VISIBLE
            findViewById<View>(R.id._viewReviewsroduct).visibility = View.GONE
            findViewById<RatingBar>(R.id._productRatingStar).visibility = View.GONE
            findViewById<RelativeLayout>(R.id._relativeStar).visibility = View.GONE

        }

        // Only the value 1 shows related products; any other value hides them.
        if(_showRelatedProduct!! == 1){
            findViewById<LinearLayout>(R.id._lineraRelativeProduct).visibility = View.VISIBLE
            _textRelatedProduct = findViewById<TextView>(R.id._textRelatedProduct)
            _textRelatedProduct!!.visibility = View.VISIBLE
            findViewById<View>(R.id._viewRelatedProduct)!!.visibility = View.VISIBLE
            _textRelatedProduct!!.setText(R.string.realateTxt)
            // _relatedProductId must be set before this point, or !! throws.
            observeLoadRelatedProductData(_relatedProductId!!)
        }
        else{
            findViewById<LinearLayout>(R.id._lineraRelativeProduct).visibility = View.GONE
            _textRelatedProduct = findViewById<TextView>(R.id._textRelatedProduct)
            _textRelatedProduct!!.visibility = View.GONE
            findViewById<View>(R.id._viewRelatedProduct)!!.visibility = View.GONE
        }

    }

}
