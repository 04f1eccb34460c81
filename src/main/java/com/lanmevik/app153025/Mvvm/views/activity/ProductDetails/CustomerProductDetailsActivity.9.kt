package com.lanmevik.app153025.Mvvm.views.activity.ProductDetails

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.Mvvm.presenter.OpenVariationItem
import com.lanmevik.app153025.Mvvm.presenter.VariationCondition
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import java.text.NumberFormat

/**
 * Product detail screen. It keeps the shown product's fields as strings so that later steps can
 * compare them against fixed values such as "true", "instock" or "publish".
 */
class CustomerProductDetailsActivity : AppCompatActivity(), OpenVariationItem, VariationCondition {

    private var _productCategory: String? = null
    private var _productId: String? = null
    private var _variationId: String? = null
    private var _productStock: String? = null
    private var _productDefault: String? = null
    private var _productPrice: String? = null
    private var _productPurchase: String? = null
    private var _productBackOrder: String? = null
    private var _productExternalUrl: String? = null
    private var _productParentId: String? = null
    private var _productIdForSave: String? = null
    private var _productRewards: String? = null
    private var _pointsAndReward: Boolean = false
    private var _taxStatus: String? = null
    private var _productImage: String? = null
    private var _productStatus: String? = null
    private var _virtual: String? = null
    private var _amsPriceDisplay: String? = null
    private var _amsDiscountPercentage: String? = null
    private var _productSaleprice:String? = null
    private var _productOnsale:String? = null
    private var _productStockQuantity:Int? = null
    private var _productType:String? = null
    private var _productManageStock:String? = null
    private var _productSoldIndividualy:String? = null
    private var baseStyle: BaseStyle? = null
    private var wcRewardPointRounding: String? = null
    private var first: String?=null
    private var second: String?=null
    private var wcRewardEarnPointMessage: String?=null
    /**
     * This one formatter is shared by every price on the screen. Its fraction digits are reset on
     * each call of _displayProductData, so a change to priceDecimalDigit shows up on the next
     * display.
     */
    private val f: NumberFormat = NumberFormat.getNumberInstance()
    /**
     * This holds a count of decimal places as text. A value that does not parse as a number makes
     * the formatter fall back to two digits.
     */
    private var priceDecimalDigit : String = "0"
    private var _regularPrice: String = ""
    /**
     * The accepted values are "left", "right", "left_space" and "right_space". Any other value is
     * handled the same way as "left".
     */
    private var currencyPostion:String="left"

    // Fills the product detail views from a product response: reward points, identifiers, prices,
    // sale labels, add-to-cart button, stock status and additional attribute rows.
    private fun _displayProductData(it: ProductResonseModel) {


        try {
            // Minimum and maximum are set to the same count so every price has a fixed number of
            // decimals. With "2", a price of 12.5 is shown as "12.50"; with "0", it is shown with
            // no decimal part.
            f.minimumFractionDigits = priceDecimalDigit.toInt()
            f.maximumFractionDigits = priceDecimalDigit.toInt()
        }catch (e:Exception){
            f.minimumFractionDigits = 2
            f.maximumFractionDigits = 2
        }


        // Any failure in the reward block is swallowed. Examples are a null first, second or
        // message, or a price that is not numeric. In that case the reward views stay as they were
        // just set and the rest of the screen still loads.
        try {
            if(_pointsAndReward) {
                _relativeReward.visibility = View.VISIBLE
                _textRewardPoint.visibility = View.VISIBLE

                if(it.meta_data.isNullOrEmpty()) {
                    // Points equal price divided by (second / first). For a price of 47, second 10
                    // and first 1, this gives 4.7 points. That becomes 4 with "floor" and 5 with
                    // any other rounding value.
                    val point = (it.price!!.toString().toFloat() / (second!!.toDouble() / first!!.toDouble()))
                    val points= if (wcRewardPointRounding == "floor"){
                        Math.floor(point)
                    }else{
                        Math.ceil(point)
                    }.toString()

                    _productRewards = points

                    var messg=wcRewardEarnPointMessage!!
                    // Math.floor and Math.ceil return a Double, so 5.0 prints as "5.0". Removing
                    // ".0" shows "5". The {points} and {points_label} placeholders in the store
                    // message are replaced with green bold HTML.
                    messg = messg.replace("{points}", "<font color=\"#58D16C\"><b>" + points.toString().replace(".0", "") + "</b> </font>")
                    messg = messg.replace("{points_label}", "<font color=\"#58D16C\"><b>points</b></font>")
                    _textRewardPoint.text =messg
                    // The HTML-parsed text replaces the raw string set on the line above, so the
                    // user sees the styled version.
                    _textRewardPoint.setText(Html.fromHtml(messg))

                }else{
                    var meta_value=""
                    var havePoint=false
                    // The loop does not stop at the first match. If several "_wc_points_earned"
                    // entries exist, the last one wins.
                    for (i in it.meta_data!!.indices) {
                        if(it.meta_data!![i].key!!.toString()=="_wc_points_earned") {
                            meta_value = "${it.meta_data!![i].value}"
                            havePoint=true
                        }
                    }
                    // Points come from product meta only when it holds "_wc_points_earned".
                    // Otherwise the price-based calculation is used, the same as when meta_data is
                    // empty.
                    if(havePoint) {
                        val point = (meta_value.toFloat() / (second!!.toDouble() / first!!.toDouble()))
                        val points = if (wcRewardPointRounding == "floor") {
                            Math.floor(point)

                        } else {
                            Math.ceil(point)

                        }

                        _productRewards = point.toString()
                        var messg = wcRewardEarnPointMessage!!
                        messg = messg.replace("{points}", "<font color=\"#58D16C\"><b>" + points.toString().replace(".0", "") + "</b> </font>")
                        messg = messg.replace("{points_label}", "<font color=\"#58D16C\"><b>points</b></font>")
                        _textRewardPoint.text = messg
                        _textRewardPoint.setText(Html.fromHtml(messg))
                    }else{
                        val point = (it.price!!.toString().toFloat() / (second!!.toDouble() / first!!.toDouble()))
                        val points= if (wcRewardPointRounding == "floor"){
                            Math.floor(point)
                        }else{
                            Math.ceil(point)
                        }.toString()

                        _productRewards = point.toString()

                        var messg=wcRewardEarnPointMessage!!
                        messg = messg.replace("{points}", "<font color=\"#58D16C\"><b>" + points.toString().replace(".0", "") + "</b> </font>")
                        messg = messg.replace("{points_label}", "<font color=\"#58D16C\"><b>points</b></font>")
                        _textRewardPoint.text =messg
                        _textRewardPoint.setText(Html.fromHtml(messg))
                    }
                }
            }else{

                _relativeReward.visibility = View.GONE
                _textRewardPoint.visibility = View.GONE
            }
        }catch (e:Exception){

        }

        try {
            _productId = "${it.id}"
            _productIdForSave = "${it.id}"
            _variationId = "${it.id}"
            _productStatus = "${it.status}"
            _productCategory = "${it.categories}"
            // A string template turns a null parent_id into the text "null", which is not blank.
            // Only an empty or whitespace value is stored as "".
            if("${it.parent_id}".isBlank()) {
                _productParentId = ""
            }else{
                _productParentId = "${it.parent_id}"

            }
            _productDefault = "${it.default_attributes}"
            _productStock = "${it.stock_status}"
            _productPrice = "${it.price}"
            _productBackOrder = "${it.backorders}"
            _productPurchase = "${it.purchasable}"

            try {
                // A blank external URL is stored as the literal text "null", and an exception
                // gives the same result. Code that reads _productExternalUrl later sees that text,
                // not a Kotlin null.
                if ("${it.external_url}".isBlank()) {
                    _productExternalUrl = "null"
                } else {
                    _productExternalUrl = "${it.external_url}"
                }
            }catch (e:Exception){
                _productExternalUrl = "null"
            }
            try {
                if ("${it.virtual}".isBlank()) {
                    _virtual = "false"
                } else {
                    _virtual = "${it.virtual}"

                }
            }catch (e:Exception){
                _virtual = "false"

            }

            try {
                if ("${it.sale_price}".isBlank()) {
                    _productSaleprice = "0"
                } else {
                    _productSaleprice = "${it.sale_price}"
                }
            } catch (e: Exception) {
                _productSaleprice = "0"
            }
            try {
                if ("${it.regular_price}".isBlank()) {
                    _regularPrice = "0"
                } else {
                    _regularPrice = "${it.regular_price}"
                }
            } catch (e: Exception) {
                _regularPrice = "0"
            }
            try {
                if ("${it.ams_product_discount_percentage}".isBlank()) {
                    _amsDiscountPercentage = "0"
                } else {
                    _amsDiscountPercentage = "${it.ams_product_discount_percentage}"
                }
            } catch (e: Exception) {
                _amsDiscountPercentage = "0"
            }
            try {
                // The !! throws for a null ams_price_to_display, and the catch turns that into
                // "0". This is the same result as a blank value.
                if (it.ams_price_to_display!!.toString().isBlank()) {
                    _amsPriceDisplay = "0"
                } else {
                    _amsPriceDisplay = "${it.ams_price_to_display}"
                }
            } catch (e: Exception) {
                _amsPriceDisplay = "0"
            }
            try {
                if (it.status.equals(null)) {
                    _productStatus = ""
                } else {
                    _productStatus = "${it.status}"
                }
            } catch (e: Exception) {
                _productStatus = ""
            }
            try {
                if (it.on_sale.equals(null)) {
                    _productOnsale = "false"
                } else {
                    _productOnsale = "${it.on_sale}"
                }
            } catch (e: Exception) {
                _productOnsale = "false"
            }
            try {
                // The first gallery image is preferred. If it has no src, or images is null or
                // empty and indexing throws, the single image field is used instead.
                if (it.images!![0].src.isNullOrBlank()) {
                    _productImage = "${it.image!!.src}"
                } else {
                    _productImage = "${it.images!![0].src}"
                }

            }catch (e:Exception){
                _productImage = "${it.image!!.src}"

            }
            try {
                if(it.stock_quantity.equals(null)){
                    // A null or non-integer stock quantity becomes 10000. That number acts as a
                    // practically unlimited stock cap for anything that reads
                    // _productStockQuantity.
                    _productStockQuantity = 10000
                } else {
                    _productStockQuantity = "${it.stock_quantity}".toInt()
                }
            } catch (e: Exception) {
                _productStockQuantity = 10000
            }

            try {
                if(it.sold_individually.equals(null)){
                    _productSoldIndividualy = "false"
                } else {
                    _productSoldIndividualy = "${it.sold_individually}"
                }
            } catch (e: Exception) {
                _productSoldIndividualy = "false"
            }

            try{
                // The sale badge is touched only when the store enables discount badges (value 1).
                // With any other value its visibility stays as it was. A missing setting hides it.
                if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_discount_badge==1){
                    if(_productOnsale == "true"){
                        saleLabelRelatenew.visibility = View.VISIBLE
                    }else{
                        saleLabelRelatenew.visibility = View.GONE
                    }
                }
            }catch (e:Exception){
                saleLabelRelatenew.visibility = View.GONE
            }

            try{
                var flag = false
                // Only "simple" products can show a computed discount percentage. All other types
                // show the plain "%" label unless the percentage calculation below succeeds.
                if(_productType == "simple"){
                    flag = true
                }

                try{
                    if(!flag){
                        offLabelnew.text = "%"
                        offLabelnew.visibility = View.VISIBLE
                        saleLabelnew.visibility = View.GONE
                        try{
                            val salePrice = _productSaleprice!!.toDouble()
                            val regularPrice = _regularPrice.toDouble()
                            // The percentage is 100 minus sale/regular as a percent, cut to an
                            // integer. A sale price of 75 against 100 shows "25%", and 2 against 3
                            // shows "33%". A sale price that does not parse throws, and the label
                            // falls back to "%".
                            val percent = (100 - ((salePrice / regularPrice) * 100)).toInt().toString().replace(".0", "")
                            saleLabelnew.text = percent.toString().replace(".0", "") + "%"
                            saleLabelnew.visibility = View.VISIBLE
                            offLabelnew.visibility = View.GONE
                        }catch (e:Exception){
                            offLabelnew.text = "%"
                            offLabelnew.visibility = View.VISIBLE
                            saleLabelnew.visibility = View.GONE
                        }

                    }else{
                        // For simple products the percentage appears only when the store setting
                        // show_discount_percentage_bool is 1. Otherwise the plain "%" label is
                        // shown.
                        if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_discount_percentage_bool==1){
                            try {
                                if ("$_amsDiscountPercentage".isNotEmpty()) {
                                    val salePrice = _productSaleprice!!.toDouble()
                                    val regularPrice = _regularPrice.toDouble()
                                    val percent = (100 - ((salePrice / regularPrice) * 100)).toInt().toString().replace(".0", "")
                                    saleLabelnew.text = percent.toString().replace(".0", "") + "%"
                                    saleLabelnew.visibility = View.VISIBLE
                                    offLabelnew.visibility = View.GONE
                                    }else{
                                    offLabelnew.text = "%"
                                    offLabelnew.visibility = View.VISIBLE
                                    saleLabelnew.visibility = View.GONE
                                }
                            }catch (e:Exception){
                                offLabelnew.text = "%"
                                offLabelnew.visibility = View.VISIBLE
                                saleLabelnew.visibility = View.GONE
                            }
                        }else{
                            offLabelnew.text = "%"
                            offLabelnew.visibility = View.VISIBLE
                            saleLabelnew.visibility = View.GONE
                        }
                    }
                }catch (e:Exception){
                }

            }catch (e:Exception){

            }

            // The button and stock views below are set by a chain of checks that run in order.
            // Each later check can overwrite the text, enabled state and visibility set by an
            // earlier one. Moving a block therefore changes which rule wins.
            try {
                if(_productType == "external") {
                    if (_productExternalUrl.isNullOrBlank()) {
                        _addToCartButton.visibility = View.GONE
                        _addToCartButton.text = "${it.button_text}"
                        _addToCartButton.isClickable = false
                        _addToCartButton.isEnabled = false
                        if (it.button_text!!.equals("")){
                            _addToCartButton.text = "Buy Product"
                        }

                        val drawable = GradientDrawable()
                        drawable.shape = GradientDrawable.RECTANGLE
                        drawable.cornerRadius = 10f
                        drawable.setColor(Color.parseColor(baseStyle!!.button_color))
                        val animation = AnimationUtils.loadAnimation(this, R.anim.add_to_cart_slide_up)
                        _addToCartButton.startAnimation(animation)

                        _addToCartButton.setBackground(drawable)

                        _addToCartButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))

                    } else {
                        _addToCartButton.visibility = View.VISIBLE
                        _addToCartButton.text = "${it.button_text}"
                        _addToCartButton.isClickable = true
                        _addToCartButton.isEnabled = true
                        val drawable = GradientDrawable()
                        drawable.shape = GradientDrawable.RECTANGLE
                        drawable.cornerRadius = 10f
                        drawable.setColor(Color.parseColor(baseStyle!!.button_color))
                    if (it.button_text!!.equals("")){
                        _addToCartButton.text = "Buy Product"
                    }
                        val animation = AnimationUtils.loadAnimation(this, R.anim.add_to_cart_slide_up)
                        _addToCartButton.startAnimation(animation)

                        _addToCartButton.setBackground(drawable)

                        _addToCartButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))

                    }
                }

                // A published product first gets the "unavailable" disabled state. The
                // purchasable, backorder and manage-stock checks that follow re-enable the button
                // when they apply.
                if (_productStatus == "publish") {
                    _addToCartButton.visibility = View.VISIBLE
                    _addToCartButton.text = getString(R.string.product_not_unavailable)
                    _addToCartButton.isClickable = false
                    _addToCartButton.isEnabled = false
                    val drawable = GradientDrawable()
                    drawable.shape = GradientDrawable.RECTANGLE
                    drawable.cornerRadius = 10f
                    drawable.setColor(Color.parseColor(baseStyle!!.button_color))
                    val animation = AnimationUtils.loadAnimation(this, R.anim.add_to_cart_slide_up)
                    _addToCartButton.startAnimation(animation)

                    _addToCartButton.setBackground(drawable)

                    _addToCartButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
                }

                // The !! throws for a null purchasable value. That skips every remaining button,
                // stock, attribute and price step through the outer catch.
                if (_productPurchase!! == "true") {
                    if (_productStock == "instock") {
                        if(_productPrice == ""){
                            _addToCartButton.visibility = View.VISIBLE
                            _addToCartButton.text = getString(R.string.product_not_unavailable)
                            _addToCartButton.isClickable = false
                            _addToCartButton.isEnabled = false

                            val drawable = GradientDrawable()
                            drawable.shape = GradientDrawable.RECTANGLE
                            drawable.cornerRadius = 10f
                            drawable.setColor(Color.parseColor(baseStyle!!.button_color))
                            val animation = AnimationUtils.loadAnimation(this, R.anim.add_to_cart_slide_up)
                            _addToCartButton.startAnimation(animation)

                            _addToCartButton.setBackground(drawable)

                            _addToCartButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
                        }else if (_productPrice?.toFloat() == 0f) {
                            _addToCartButton.visibility = View.VISIBLE
                            _addToCartButton.text = getString(R.string.add_to_cart)
                            _addToCartButton.isClickable = true
                            _addToCartButton.isEnabled = true
                            val drawable = GradientDrawable()
                            drawable.shape = GradientDrawable.RECTANGLE
                            drawable.cornerRadius = 10f
                            drawable.setColor(Color.parseColor(baseStyle!!.button_color))
                            val animation = AnimationUtils.loadAnimation(this, R.anim.add_to_cart_slide_up)
                            _addToCartButton.startAnimation(animation)

                            _addToCartButton.setBackground(drawable)

                            _addToCartButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
                        } else {
                            _addToCartButton.visibility = View.VISIBLE
                            _addToCartButton.text = getString(R.string.add_to_cart)
                            _addToCartButton.isClickable = true
                            _addToCartButton.isEnabled = true
                            val drawable = GradientDrawable()
                            drawable.shape = GradientDrawable.RECTANGLE
                            drawable.cornerRadius = 10f
                            drawable.setColor(Color.parseColor(baseStyle!!.button_color))
                            val animation = AnimationUtils.loadAnimation(this, R.anim.add_to_cart_slide_up)
                            _addToCartButton.startAnimation(animation)

                            _addToCartButton.setBackground(drawable)

                            _addToCartButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))

                        }

                    } else if (_productStock == "outofstock") {
                        _addToCartButton.visibility = View.VISIBLE
                        _addToCartButton.text = getString(R.string.outOfStock)
                        _addToCartButton.isClickable = false
                        _addToCartButton.isEnabled = false
                    }

                }
                // Any of the backorder values "notify", "yes" or "no" re-enables add to cart, even
                // after the out-of-stock state set above. Only "notify" also shows the backorder
                // label.
                if (_productBackOrder == "notify") {
                    _addToCartButton.isClickable = true
                    _addToCartButton.isEnabled = true
                    _addToCartButton.visibility = View.VISIBLE
                    _addToCartButton.text = getString(R.string.add_to_cart)
                    _linearStockStatus.visibility = View.VISIBLE
                    _stockStatus.visibility = View.VISIBLE
                    _stockStatus.text = getString(R.string.back_order)
                    _stockStatus.setTextColor(ContextCompat.getColor(applicationContext, R.color.callClr))
                    _linearStockStatus.setBackgroundResource(R.drawable.n_rectangle)
                } else if (_productBackOrder == "yes") {
                    _linearStockStatus.visibility = View.GONE
                    _addToCartButton.isClickable = true
                    _addToCartButton.isEnabled = true
                    _addToCartButton.visibility = View.VISIBLE
                    _addToCartButton.text = getString(R.string.add_to_cart)
                } else if (_productBackOrder == "no") {
                    _linearStockStatus.visibility = View.GONE
                    _addToCartButton.isClickable = true
                    _addToCartButton.isEnabled = true
                    _addToCartButton.visibility = View.VISIBLE
                    _addToCartButton.text = getString(R.string.add_to_cart)
                }

                // Managed stock enables the button regardless of the earlier checks. The
                // out-of-stock check below can still disable it again.
                if (_productManageStock!! == "true") {
                    _addToCartButton.isClickable = true
                    _addToCartButton.isEnabled = true
                    _addToCartButton.visibility = View.VISIBLE
                    _addToCartButton.text = getString(R.string.add_to_cart)
                }

                if (_productManageStock!! == "true") {
                    _linearStockStatus.visibility = View.VISIBLE
                    _stockStatus.visibility = View.VISIBLE
                } else {
                    _linearStockStatus.visibility = View.GONE
                    _stockStatus.visibility = View.GONE
                }


                // This check runs after the backorder and manage-stock steps, so an out-of-stock
                // product always ends with a disabled button and a red label, even if backorders
                // were allowed above.
                if (_productStock == "outofstock") {
                    _linearStockStatus.visibility = View.VISIBLE
                    _stockStatus.visibility = View.VISIBLE
                    _stockStatus.text = getString(R.string.outOfStock)
                    _stockStatus.setTextColor(ContextCompat.getColor(applicationContext, R.color.red))
                    _linearStockStatus.setBackgroundResource(R.drawable.n_outofstockrectangle)
                    _addToCartButton.setBackgroundColor(resources.getColor(R.color.callClr))
                    _addToCartButton.text = getString(R.string.out_of_stock)
                    _addToCartButton.isClickable = false
                    _addToCartButton.isEnabled = false
                } else if (_productManageStock!! == "true" &&   _productStock != "outofstock") {
                    _linearStockStatus.visibility = View.VISIBLE
                    _stockStatus.visibility = View.VISIBLE
                    _stockStatus.text = getString(R.string.in_stock)
                    _stockStatus.setTextColor(ContextCompat.getColor(applicationContext, R.color.callClr))
                    _linearStockStatus.setBackgroundResource(R.drawable.n_rectangle)
                }

                // External products get their store-defined button text last, with "Buy Product"
                // when that text is empty. This replaces whatever label the stock checks set.
                if (_productType == "external") { if (_productExternalUrl.isNullOrBlank()) {
                        _addToCartButton.visibility = View.GONE
                        _addToCartButton.text = "${it.button_text}"
                        _addToCartButton.isClickable = false
                        _addToCartButton.isEnabled = false
                        if (it.button_text!!.equals("")){
                            _addToCartButton.text = "Buy Product"
                        }
                    } else {
                        _addToCartButton.visibility = View.VISIBLE
                        _addToCartButton.text = "${it.button_text}"
                        _addToCartButton.isClickable = true
                        _addToCartButton.isEnabled = true
                        if (it.button_text!!.equals("")){
                            _addToCartButton.text = "Buy Product"
                        }
                    }
                } else if (_productStock == "outofstock") {
                    _linearStockStatus.visibility = View.VISIBLE
                    _stockStatus.visibility = View.VISIBLE
                    _stockStatus.text = getString(R.string.outOfStock)
                    _stockStatus.setTextColor(ContextCompat.getColor(applicationContext, R.color.red))
                    _linearStockStatus.setBackgroundResource(R.drawable.n_outofstockrectangle)
                    _addToCartButton.setBackgroundColor(resources.getColor(R.color.callClr))
                    _addToCartButton.text = getString(R.string.out_of_stock)
                    _addToCartButton.isClickable = false
                    _addToCartButton.isEnabled = false
                } else if (_productManageStock!! == "true" &&   _productStock != "outofstock") {
                    _linearStockStatus.visibility = View.VISIBLE
                    _stockStatus.visibility = View.VISIBLE
                    _stockStatus.text = getString(R.string.in_stock)
                    _stockStatus.setTextColor(ContextCompat.getColor(applicationContext, R.color.callClr))
                    _linearStockStatus.setBackgroundResource(R.drawable.n_rectangle)
                }
                try {
                    // The login setting is applied last, so it alone decides the button's final
                    // visibility. A value of 1 hides it. Any other value, or a failed lookup,
                    // shows it, including for the external case that hid it above.
                    val checkLoginEnable = NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.general_settings?.disable_login_signup_module
                    if (checkLoginEnable==1) {
                        _addToCartButton.visibility = View.GONE
                        Log.e("checkLoginEnable",checkLoginEnable.toString())
                    } else {
                        _addToCartButton.visibility = View.VISIBLE
                    }
                }catch (e: Exception){
                    _addToCartButton.visibility = View.VISIBLE
                }

                val attribute = it.attributes!!.filter {
                    it.variation == true
                }

                // Old rows are cleared first so that showing a different product or variation does
                // not pile up rows. Only attributes marked visible are added, with their options
                // joined by commas, and null options give an empty value.
                _additionalInfoTable.removeAllViews()
                Log.e("default_attributes", "${it.default_attributes}")
                Log.e("attribute", "${it.attributes}")
                for (i in productResponseModel.attributes!!.indices) {
                    if(productResponseModel.attributes!![i].visible!! ==true){

                        addPropertyForAdditionalInfo(productResponseModel.attributes!![i].name!!,if(productResponseModel.attributes!![i].options==null){""}else{
                            TextUtils.join(",",productResponseModel.attributes!![i].options!!)
                        }
                        )

                    }
                }

                try {
                    if ("${it.ams_price_to_display}".isNotBlank() && "${it.ams_price_to_display}".isEmpty()) {
                        setPrice("${it.ams_price_to_display}")
                    } else {
                        // A non-blank sale price is shown in preference to the plain price.
                        if (!"${it.sale_price}".isBlank()) {
                            setPrice("${it.sale_price}")
                        } else {
                            setPrice("${it.price}")
                        }
                    }
                }catch (e: Exception){

                    setPrice("${it.sale_price}")
                }

                try {
                    // When the product is not on sale the struck-through regular price is hidden.
                    // When it is on sale the strike-through flag is added to the existing paint
                    // flags, not set over them.
                    if (it.on_sale!! == false || it.on_sale==null) {
                        _textRegularPrice.visibility = View.GONE
                    } else {
                        _textRegularPrice.visibility = View.VISIBLE
                        _textRegularPrice.setPaintFlags(_textRegularPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    // With tax "incl" the regular price is shown as stored, using the store's
                    // currency symbol at the configured position.
                    if (_taxStatus == "incl") {
                        if("${it.regular_price}" .isNotEmpty()) {
                            if (currencyPostion.equals("left")) {

                        _textRegularPrice.text = Constants.currencySymbol + f.format("${it.regular_price}".toDouble())
                    }else if (currencyPostion.equals("right")) {
                        _textRegularPrice.text = f.format("${it.regular_price}".toDouble())+ Constants.currencySymbol

                    } else if (currencyPostion.equals("right_space")) {
                        _textRegularPrice.text = f.format("${it.regular_price}".toDouble())+ " " + Constants.currencySymbol

                    } else if (currencyPostion.equals("left_space")) {

                        _textRegularPrice.text = Constants.currencySymbol + " " + f.format("${it.regular_price}".toDouble())
                    }else{
                                _textRegularPrice.text = Constants.currencySymbol + f.format("${it.regular_price}".toDouble())

                            }
                        }

                    } else if (_taxStatus == "excl") {
                        if("${it.regular_price}" .isNotBlank()) {

                            // With tax "excl" the regular price is scaled by ams_price_to_display
                            // / sale_price. A regular price of 100, a display price of 110 and a
                            // sale price of 80 give 137.50. These branches use a fixed "$" symbol,
                            // not Constants.currencySymbol.
                            var _price = (it.regular_price!!.toString().toDouble() * it.ams_price_to_display!!.toString().toDouble()) / "${it.sale_price}".toDouble()

                            if (currencyPostion.equals("left")) {
                                _textRegularPrice.setText("$" + f.format(_price))

                            } else if (currencyPostion.equals("right")) {
                                _textRegularPrice.setText(f.format(_price) + "$")

                            } else if (currencyPostion.equals("right_space")) {
                                _textRegularPrice.setText(f.format(_price) + " " + "$" )

                            } else if (currencyPostion.equals("left_space")) {


                                _textRegularPrice.setText("$" + " " + f.format(_price) )
                            }else{
                                _textRegularPrice.setText("$" + f.format(_price))
                            }
                        }

                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }catch (e:Exception){
                e.printStackTrace()
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
        // These two calls are outside every try block, so they run even when any display step
        // above failed.
        _displayValue()


        _addRecentViewProduct(it)
    }
}
