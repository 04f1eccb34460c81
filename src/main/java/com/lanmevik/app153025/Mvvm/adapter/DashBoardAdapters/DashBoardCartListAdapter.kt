/*
 * Shows the cart rows on the customer dashboard in a RecyclerView, with a discount badge, a star
 * rating and a formatted price for each row. The constructor parses the store settings once from a
 * JSON array saved in NewSharedPreference. From it, it picks the currency position, decimal count,
 * tax display mode and review switch by id, then fixes the shared NumberFormat's fraction digits.
 * onBindViewHolder re-reads the tax display mode and hands the row and these settings to
 * CartViewHolder.bind. bind sets, in order, badge colours, badge visibility, image and name,
 * rating and finally the price text. updateData replaces the list contents in place and redraws
 * every row.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.getProgressDrawable
import com.lanmevik.app153025.Mvvm.utils.loadImage
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.Utils.Helper
import java.text.NumberFormat
import java.util.Locale

/**
 * Adapter for the cart items shown on the customer dashboard.
 */
class DashBoardCartListAdapter(
    var listdata: ArrayList<CartTableEntity>,
    var activity: Activity,
    priceIncludeOrExclude: String
) : RecyclerView.Adapter<DashBoardCartListAdapter.CartViewHolder>() {
    /**
     * Starts as the constructor value and is overwritten on each bind whenever the settings
     * contain woocommerce_tax_display_cart. bind compares it to "excl" to choose which price field
     * to show.
     */
    var priceIncludeOrExclude = priceIncludeOrExclude

    /**
     * listdata is the same ArrayList the caller passed in, so this also changes the caller's list.
     * Because clear runs first, passing listdata itself as newdata would leave it empty.
     */
    fun updateData(newdata: List<CartTableEntity>) {
        listdata.clear()
        listdata.addAll(newdata)
        notifyDataSetChanged()
    }

    /**
     * Set to an empty list before parsing in init. If parsing fails, every lookup loop runs over
     * nothing and each setting keeps its default.
     */
    lateinit var settingResponse: List<SettingResponse>

    internal var taxStatusShop = ""
    internal var decimal: Int? = 2
    internal var currencyposition: String = "left"
    internal var itemQuan: Int = 0
    internal var _totalTax = 0f
    internal var totalAmountRewards: Float = 0.toFloat()
    internal var totalAmount: Float = 0.toFloat()
    /**
     * Locale.ENGLISH gives a comma for grouping and a point for decimals, whatever the device
     * locale. For example, with 2 digits, 1234.5 formats as "1,234.50".
     */
    private val format: NumberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)
    /**
     * Defaults to "left" and is replaced by the value of woocommerce_currency_pos. bind lays out
     * the symbol and the number from it.
     */
    var currencyPostion = "left"
    var taxDisplayInProductPrice = ""
    /**
     * bind shows the rating only when this is exactly "yes". The empty default therefore hides
     * ratings when the setting is absent.
     */
    var productReviewsOnOff = "";

    /**
     * Stays 0 when the setting is missing or not an integer, so prices then show no decimals. For
     * example, 12.75 shows as "13".
     */
    var priceDecimalDigit = 0

    init {
        // If reading or parsing throws, the exception is swallowed and settingResponse keeps the
        // empty list assigned on the line below.
        try {
            settingResponse = ArrayList()
            val responseSetting =
                NewSharedPreference.getInstance().getString("responseSettingData")
            val array: Array<SettingResponse> =
                Gson().fromJson(responseSetting, Array<SettingResponse>::class.java)
            settingResponse = array.toList()
        } catch (_e: Exception) {
        }

        // Each lookup scans the whole list, so if an id appears more than once, the last match
        // wins. Separate try blocks keep one failing lookup from skipping the others.
        try {
            var i = 0
            while (i < settingResponse.size) {
                if (settingResponse[i].id == "woocommerce_currency_pos") {
                    currencyPostion = settingResponse[i].value.toString()
                }
                i++
            }
        } catch (_e: Exception) {
        }

        // toInt throws on values such as "2.0" or "". That throw is caught, leaving
        // priceDecimalDigit at 0 or at an earlier matched value.
        try {
            var i = 0
            while (i < settingResponse.size) {
                if (settingResponse[i].id == "woocommerce_price_num_decimals") {
                    priceDecimalDigit = settingResponse[i].value.toString().toInt()
                }
                i++
            }
        } catch (_e: Exception) {
        }

        try {
            var i = 0
            while (i < settingResponse.size) {
                if (settingResponse[i].id == "woocommerce_tax_display_cart") {
                    taxDisplayInProductPrice = settingResponse[i].value.toString()
                }
                i++
            }
        } catch (_e: Exception) {
        }
        try {
            var i = 0
            while (i < settingResponse.size) {
                if (settingResponse[i].id == "woocommerce_enable_review_rating") {
                    productReviewsOnOff = settingResponse[i].value.toString()
                }
                i++
            }
        } catch (_e: Exception) {
        }

        // Runs after the lookups so the parsed count is used. Equal minimum and maximum give fixed
        // decimals: with 2, a price of 5 shows as "5.00" and 5.678 as "5.68".
        format.minimumFractionDigits = priceDecimalDigit
        format.maximumFractionDigits = priceDecimalDigit
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself. The parent is still
     * passed so the layout params from the XML apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val listItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.customer_dashboard_cart_adapter, parent, false)
        return CartViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return listdata.size
    }

    /**
     * Rescans the settings on every bind, so a settingResponse list assigned from outside takes
     * effect for rows bound after that. Each match is logged at error level.
     */
    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        try {
            var i = 0
            while (i < settingResponse.size) {
                if (settingResponse[i].id == "woocommerce_tax_display_cart") {
                    priceIncludeOrExclude = settingResponse[i].value.toString()
                    Log.e("priceIncludeOrExclude", priceIncludeOrExclude)
                }
                i++
            }
        } catch (_e: Exception) {
        }
        val myListData = listdata[position]
        // Passes the adapter-wide values on each call rather than storing them in the holder. A
        // recycled holder therefore always formats with the current settings.
        holder.bind(
            myListData,
            activity,
            currencyPostion,
            format,
            taxStatusShop,
            priceIncludeOrExclude,
            productReviewsOnOff
        )
    }

    /**
     * Looks up each child view once per inflated row. bind then only sets text, tint and
     * visibility on these cached references.
     */
    class CartViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv_productimage = view.findViewById<ImageView>(R.id.iv_productimage)
        var text_productname = view.findViewById<TextView>(R.id.text_productname)
        var text_discountPrice = view.findViewById<TextView>(R.id.text_discountPrice)
        var prodRating = view.findViewById<RatingBar>(R.id.prodRating)
        var originalPrice = view.findViewById<TextView>(R.id.originalPrice)
        var saleLabel = view.findViewById<TextView>(R.id.saleLabel)
        var offLabel = view.findViewById<TextView>(R.id.offLabel)
        var image_background = view.findViewById<ImageView>(R.id.image_background)
        var image_backgroundborder = view.findViewById<ImageView>(R.id.image_backgroundborder)
        var saleLabelRelate = view.findViewById<RelativeLayout>(R.id.saleLabelRelate)
        var progressdrawable: CircularProgressDrawable = getProgressDrawable(view.context);
        /**
         * The steps run in a fixed order, and later steps overwrite text set by earlier ones. The
         * price text set near the top is replaced by the price branches at the end.
         */
        fun bind(
            cartData: CartTableEntity,
            activity: Activity,
            currencyposition: String,
            numberformat: NumberFormat,
            taxStatusShop: String,
            priceIncludeOrExclude: String,
            productReviewsOnOff: String
        ) {

            // on sale offer
            try {
                // Every colour comes from the selected store's theme through a chain of non-null
                // assertions. A null anywhere throws, is caught, and skips the rest of this block,
                // so later tints keep their previous colours.
                saleLabel.setTextColor(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour
                        )
                    )
                )
                offLabel.setTextColor(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour
                        )
                    )
                )

                image_backgroundborder!!.drawable.setTint(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour
                        )
                    )
                )
                image_background!!.drawable.setTint(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.discount_badge_bg_colour
                        )
                    )
                )
            } catch (_e: Exception) {
            }
            try {
                // Only simple products get the badge container. It is shown only when
                // enable_discount_badge equals 1, while the border is shown regardless of that
                // flag. Nothing here sets either back to GONE, so both stay as the layout or an
                // earlier bind left them.
                if (cartData._productType.toString() == "simple") {

                    val discountBadge =
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_discount_badge
                    if (discountBadge != null && discountBadge == 1) {
                        saleLabelRelate.visibility = View.VISIBLE
                    }
                    image_backgroundborder!!.visibility = View.VISIBLE
                    image_background!!.drawable.setTint(
                        Color.parseColor(
                            Helper.colorcodeverify(
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.discount_badge_bg_colour
                            )
                        )
                    )
                    saleLabel.setTextColor(
                        Color.parseColor(
                            Helper.colorcodeverify(
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour
                            )
                        )
                    )
                    offLabel.setTextColor(
                        Color.parseColor(
                            Helper.colorcodeverify(
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour
                            )
                        )
                    )
                }
            } catch (_e: Exception) {
            }
            try {
                // Non-simple products, and simple ones without the percentage switch, show only
                // the "%" label and hide the numeric sale label.
                if (cartData._productType.toString() != "simple") {
                    offLabel.text = "%"
                    offLabel.visibility = View.VISIBLE
                    saleLabel.visibility = View.GONE
                } else {
                    val showDiscountPercentage =
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_discount_percentage_bool
                    if (showDiscountPercentage != null && showDiscountPercentage == 1) {
                        try {
                            if (cartData._amsDiscountPercentage.toString().isNotEmpty()) {
                                // Rounds to a whole number and back to Double. For example, "12.6"
                                // becomes "13", then 13.0, and the next line shows "13%" after
                                // removing ".0".
                                val discountPersantage: Double =
                                    String.format(Locale.US, "%.0f", cartData._amsDiscountPercentage!!.toString().toDouble()).toDouble()
                                saleLabel.visibility = View.VISIBLE
                                saleLabel.text = "${discountPersantage.toString().replace(".0", "")}%"
                                offLabel.visibility = View.GONE
                            } else {
                                offLabel.text = "%"
                                offLabel.visibility = View.VISIBLE
                                saleLabel.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            offLabel.text = "%"
                            offLabel.visibility = View.VISIBLE
                            saleLabel.visibility = View.GONE
                        }
                    } else {
                        offLabel.text = "%"
                        offLabel.visibility = View.VISIBLE
                        saleLabel.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
            }
            // end on sale offer


            iv_productimage.loadImage(cartData.productImage)
            // Every price branch below overwrites the "By …" text when it finishes. The text only
            // stays if a parse there throws, and that exception then leaves bind.
            text_productname.text = cartData.productNanme
            text_discountPrice.text = "By ${cartData.productPrice.toString()}"

            try {
                // A disabled review setting uses INVISIBLE, which keeps the row's space. A blank
                // rating uses GONE, which collapses it. If toFloat fails, the inner catch leaves
                // the bar visible with whatever rating it already had.
                if (productReviewsOnOff != "yes"){
                    prodRating.visibility=View.INVISIBLE
                } else {
                    prodRating.visibility=View.VISIBLE
                    try {
                        if (cartData._productRating.toString().isBlank()) {
                            prodRating.visibility = View.GONE
                        } else {
                            prodRating.visibility = View.VISIBLE
                            prodRating.rating = cartData._productRating.toString().toFloat();
                        }
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
                prodRating.visibility=View.INVISIBLE
            }

            // In "excl" mode amsPriceToDisplay is preferred and productPrice is the fallback.
            // Every other mode shows productPrice only.
            if (priceIncludeOrExclude == "excl") {


                // Null or empty amsPriceToDisplay falls back to productPrice. A null or blank
                // productPrice then shows the literal "0.0", without the currency symbol or the
                // decimal setting.
                if (cartData.amsPriceToDisplay == null || cartData.amsPriceToDisplay == "") {
                    if (cartData.productPrice.isNullOrBlank()) {

                        text_discountPrice.text = "0.0"
                    } else {
                        // The quantity is parsed here, but the text shows the unit price only and
                        // does not multiply it by the quantity.
                        val productPricevalue: Double = cartData.productPrice.toDouble()
                        val quantity: Double = cartData.productQuantity.toDouble()

                        // There are five layouts, and any unknown value falls back to the same
                        // output as "left". For example, with the symbol € and 2 decimals, 1234.5
                        // gives "€1,234.50" for left, "€ 1,234.50" for left_space, "1,234.50€" for
                        // right and "1,234.50 €" for right_space.
                        when (currencyposition) {
                            "left_space" -> {

                                text_discountPrice.text =
                                    Constants.currencySymbol + " " + numberformat.format(cartData.productPrice.toDouble())
                            }
                            "right_space" -> {

                                text_discountPrice.text =
                                    numberformat.format(cartData.productPrice.toDouble()) + " " + Constants.currencySymbol
                            }
                            "left" -> {

                                text_discountPrice.text =
                                    Constants.currencySymbol + "" + numberformat.format(cartData.productPrice.toDouble())
                            }
                            "right" -> {

                                text_discountPrice.text =
                                    numberformat.format(cartData.productPrice.toDouble()) + "" + Constants.currencySymbol
                            }
                            else -> {

                                text_discountPrice.text =
                                    Constants.currencySymbol + "" + numberformat.format(cartData.productPrice.toDouble())
                            }
                        }
                    }
                } else {


                    // A non-numeric amsPriceToDisplay throws here, and the catch repeats the same
                    // layout using productPrice. A productPrice that also fails to parse throws
                    // from inside the catch and leaves bind.
                    try {
                        val productPricevalue: Double = cartData.amsPriceToDisplay.toDouble()
                        val quantity: Double = cartData.productQuantity.toDouble()
                        when (currencyposition) {
                            "left_space" -> {

                                text_discountPrice.text =
                                    Constants.currencySymbol + " " + numberformat.format(cartData.amsPriceToDisplay.toDouble())
                            }
                            "right_space" -> {

                                text_discountPrice.text =
                                    numberformat.format(cartData.amsPriceToDisplay.toDouble()) + " " + Constants.currencySymbol
                            }
                            "left" -> {

                                text_discountPrice.text =
                                    Constants.currencySymbol + "" + numberformat.format(cartData.amsPriceToDisplay.toDouble())
                            }
                            "right" -> {

                                text_discountPrice.text =
                                    numberformat.format(cartData.amsPriceToDisplay.toDouble()) + "" + Constants.currencySymbol
                            }
                            else -> {

                                text_discountPrice.text =
                                    Constants.currencySymbol + "" + numberformat.format(cartData.amsPriceToDisplay.toDouble())
                            }
                        }
                    } catch (e: Exception) {
                        // This block is reached only after amsPriceToDisplay failed to parse. It
                        // formats productPrice with the same five currency layouts as above.
                        val productPricevalue: Double = cartData.productPrice.toDouble()
                        val quantity: Double = cartData.productQuantity.toDouble()
                        when (currencyposition) {
                            "left_space" -> {

                                text_discountPrice.text =
                                    Constants.currencySymbol + " " + numberformat.format(cartData.productPrice.toDouble())
                            }
                            "right_space" -> {

                                text_discountPrice.text =
                                    numberformat.format(cartData.productPrice.toDouble()) + " " + Constants.currencySymbol
                            }
                            "left" -> {

                                text_discountPrice.text =
                                    Constants.currencySymbol + "" + numberformat.format(cartData.productPrice.toDouble())
                            }
                            "right" -> {

                                text_discountPrice.text =
                                    numberformat.format(cartData.productPrice.toDouble()) + "" + Constants.currencySymbol
                            }
                            else -> {

                                text_discountPrice.text =
                                    Constants.currencySymbol + "" + numberformat.format(cartData.productPrice.toDouble())
                            }
                        }
                    }
                }
            } else {

                // For items on sale, productPrice is formatted directly. Unlike the branch below,
                // it has no blank check, so a blank price throws out of bind.
                if (cartData.productOnsale) {
                    val productPricevalue: Double = cartData.productPrice.toDouble()
                    val quantity: Double = cartData.productQuantity.toDouble()
                    when (currencyposition) {
                        "left_space" -> {

                            text_discountPrice.text =
                                Constants.currencySymbol + " " + numberformat.format(cartData.productPrice.toDouble())
                        }
                        "right_space" -> {

                            text_discountPrice.text =
                                numberformat.format(cartData.productPrice.toDouble()) + " " + Constants.currencySymbol
                        }
                        "left" -> {

                            text_discountPrice.text =
                                Constants.currencySymbol + "" + numberformat.format(cartData.productPrice.toDouble())
                        }
                        "right" -> {

                            text_discountPrice.text =
                                numberformat.format(cartData.productPrice.toDouble()) + "" + Constants.currencySymbol
                        }
                        else -> {

                            text_discountPrice.text =
                                Constants.currencySymbol + "" + numberformat.format(cartData.productPrice.toDouble())
                        }
                    }
                } else {
                    // Items not on sale get the same "0.0" fallback for a missing price as the
                    // "excl" branch. Otherwise productPrice is formatted with the currency layout
                    // chosen by currencyposition.
                    if (cartData.productPrice.isNullOrBlank()) {

                        text_discountPrice.text = "0.0"
                    } else {

                        val productPricevalue: Double = cartData.productPrice.toDouble()
                        val quantity: Double = cartData.productQuantity.toDouble()
                        when (currencyposition) {
                            "left_space" -> {

                                text_discountPrice.text =
                                    Constants.currencySymbol + " " + numberformat.format(cartData.productPrice.toDouble())
                            }
                            "right_space" -> {

                                text_discountPrice.text =
                                    numberformat.format(cartData.productPrice.toDouble()) + " " + Constants.currencySymbol
                            }
                            "left" -> {

                                text_discountPrice.text =
                                    Constants.currencySymbol + "" + numberformat.format(cartData.productPrice.toDouble())
                            }
                            "right" -> {

                                text_discountPrice.text =
                                    numberformat.format(cartData.productPrice.toDouble()) + "" + Constants.currencySymbol
                            }
                            else -> {

                                text_discountPrice.text =
                                    Constants.currencySymbol + "" + numberformat.format(cartData.productPrice.toDouble())
                            }
                        }
                    }
                }
            }
        }
    }
}
