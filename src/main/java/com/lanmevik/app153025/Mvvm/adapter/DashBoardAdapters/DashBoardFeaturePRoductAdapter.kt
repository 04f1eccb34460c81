/*
 * Shows up to four featured products from a dashboard list as cards, and opens a product screen
 * when one is tapped. The adapter's row count comes only from updateAppList, which appends
 * products and caps the count at four, so no rows appear until it has been called. On each bind
 * the adapter reads the stored settings JSON, pulls out the currency position, decimal count, tax
 * display and review switches, and passes them with the product to the view holder. The holder
 * then fills in the name, image, stock overlay, price text, struck-through regular price, rating
 * and discount badge. It reads further switches from the selected store's product settings in
 * NewSharedPreference.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.utils.Constants.currencySymbol
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.loadImage
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import com.lanmevik.app153025.Utils.getProgressDrawable
import java.text.NumberFormat
import java.util.Locale

/**
 * Holds the products in listCities, which updateAppList grows in place, so the list object the
 * caller passed in is modified. Also holds the context used to start detail screens when a card is
 * tapped.
 */
class DashBoardFeaturePRoductAdapter(
    var listCities: ArrayList<DashboardResponseModel.Values>,
    var context: Context
) : RecyclerView.Adapter<DashBoardFeaturePRoductAdapter.AppListViewHolder>() {

    var dashBoardAllPagesDataAdapter: DashBoardFeaturePRoductAdapter? = null
    /**
     * Row count reported to RecyclerView. It starts at 0, is set only by updateAppList and never
     * goes above 4.
     */
    var size: Int = 0
    var pageTitle: String? = null
    /**
     * Reassigned at the start of every onBindViewHolder, first to an empty list, so the lateinit
     * property is initialized even when parsing fails.
     */
    lateinit var settingResponse: List<SettingResponse>

    /**
     * Appends rather than replaces, so repeated calls build up products while the visible count
     * stays capped. Example: an empty list plus 2 items gives size 2; adding 3 more (5 in total)
     * gives size 4. No notify call is made here, so the view only picks up the new count when the
     * caller notifies the adapter.
     */
    fun updateAppList(newAppList: List<DashboardResponseModel.Values>) {
        listCities.addAll(newAppList)
        size = try {
            if (listCities.size <= 3) {
                listCities.size
            } else {
                4
            }
        } catch (e: Exception) {
            4
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        return AppListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.new_infulate_dashboard_features_productlist,
                parent,
                false
            )
        )
    }

    /**
     * Returns the capped count from updateAppList rather than listCities.size, so products beyond
     * the fourth stay in the list but are never shown.
     */
    override fun getItemCount(): Int {
        return size
    }

    /**
     * Settings are read and parsed again for every row rather than cached, so values stored in
     * preferences show up on the next bind.
     */
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        try {
            // Empty list first: if the stored string is missing or is not a valid array, the catch
            // below leaves this empty list, and all four setting scans find nothing.
            settingResponse = ArrayList()
            val getSettingData = NewSharedPreference.getInstance().getString("responseSettingData")
            val arrayItems = Gson().fromJson(
                getSettingData,
                Array<SettingResponse>::class.java
            ).toList()
            settingResponse = arrayItems
        } catch (e: Exception) {
        }

        // Each scan walks the whole list, so if a key appears twice the last entry wins. An
        // exception on one entry stops the scan and keeps any value already found. An empty result
        // makes bind fall back to its defaults.
        var currencyPostion = ""
        try {
            for (m in 0 until settingResponse.size) {
                try {
                    if (settingResponse[m].id.equals("woocommerce_currency_pos")) {
                        currencyPostion = settingResponse[m].value.toString()
                    }
                } catch (e: Exception) {
                    break
                }
            }
        } catch (e: java.lang.Exception) {
        }
        // Decimal count as text; bind falls back to 2 digits when it is not an integer.
        var priceDecimalDigit = ""
        try {
            for (m in 0 until settingResponse.size) {
                try {
                    if (settingResponse[m].id.equals("woocommerce_price_num_decimals")) {
                        priceDecimalDigit = settingResponse[m].value.toString()
                    }
                } catch (e: Exception) {
                    break
                }
            }
        } catch (e: java.lang.Exception) {
        }

        var taxDisplayInProductPrice = ""
        try {
            for (m in 0 until settingResponse.size) {
                try {
                    if (settingResponse[m].id.equals("woocommerce_tax_display_shop")) {
                        taxDisplayInProductPrice = settingResponse[m].value.toString()
                    }
                } catch (e: Exception) {
                    break
                }
            }
        } catch (e: java.lang.Exception) {
        }

        // Unlike the scans above, this loop has no inner catch, so any exception leaves the whole
        // loop through the outer catch. Bind shows the rating bar only when this value is exactly
        // "yes".
        var productReviewsOnOff = ""
        try {
            for (m in 0 until settingResponse.size) {
                if (settingResponse[m].id.equals("woocommerce_enable_review_rating")) {
                    productReviewsOnOff = settingResponse[m].value.toString()
                }
            }
        } catch (e: java.lang.Exception) {
        }

        try {
            // Only the first four positions are bound; any later position has its card hidden.
            if (position > 3) {
                holder._relativeFeaturesProduct.visibility = View.GONE
            } else {
                try {
                    // Products with an empty name are skipped, and the holder's views are left as
                    // they are. Any exception thrown inside bind, such as one for a product with
                    // no images, hides the whole card.
                    if (listCities[position].name != "") {
                        holder.bind(
                            listCities[position],
                            currencyPostion,
                            priceDecimalDigit,
                            taxDisplayInProductPrice,
                            productReviewsOnOff,
                            context
                        )
                    }
                } catch (e: Exception) {
                    holder._relativeFeaturesProduct.visibility = View.GONE
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Caches the card's views and keeps formatting state in fields that persist across binds of
     * the same holder; bind overwrites most of this state each time.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var _textProductName = view.findViewById<TextView>(R.id._textProductName)
        var saleLabelnew = itemView.findViewById<TextView>(R.id.saleLabelnew)
        var offLabelnew = itemView.findViewById<TextView>(R.id.offLabelnew)
        var image_backgroundbordernew = itemView.findViewById<ImageView>(R.id.image_backgroundbordernew)
        var image_backgroundnew = itemView.findViewById<ImageView>(R.id.image_backgroundnew)
        var saleLabelRelatenew = itemView.findViewById<RelativeLayout>(R.id.saleLabelRelatenew)
        var _textDiscountPrice = view.findViewById<TextView>(R.id._textDiscountPrice)
        var _productImage = view.findViewById<ImageView>(R.id._productImage)
        var _textPrice = view.findViewById<TextView>(R.id._textPrice)
        /**
         * The whole card: it is the click target and the view hidden when binding fails.
         */
        var _relativeFeaturesProduct = view.findViewById<RelativeLayout>(R.id._relativeFeaturesProduct)
        var averageRatingLay = view.findViewById<RelativeLayout>(R.id.averageRatingLay)
        var _outOfStockF = view.findViewById<TextView>(R.id._outOfStockF)
        var _ratingBar = view.findViewById<RatingBar>(R.id._ratingBar)

        var progressdrawable = getProgressDrawable(view.context)
        /**
         * Four display forms of the current price, one per currency position setting. Bind fills
         * the one that matches the setting, and the price text joins all four.
         */
        var cuurencyPostionLeft = ""
        var cuurencyPostionRight = ""
        var cuurencyPostionLeftWithSpace = ""
        var cuurencyPostionRightWithSpace = ""

        /**
         * The same four forms for the regular price, which is shown struck through when the
         * product is on sale.
         */
        var cuurencyPostionRegularPriceLeft = ""
        var cuurencyPostionRegularPriceRight = ""
        var cuurencyPostionRegularPriceLeftWithSpace = ""
        var cuurencyPostionRegularPriceRightWithSpace = ""

        var productPrice = ""
        var productRegularPrice = ""
        /**
         * The English locale gives a dot as the decimal separator and a comma as the grouping
         * separator, whatever the device locale. Fraction digits are set again on every bind from
         * the settings.
         */
        val f: NumberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)
        var decimal: Int? = 2
        var amsrPriceDisplay = ""
        var salePrice = ""

        /**
         * Fills one card from a product and the settings values read by the adapter. An exception
         * before the first try block, such as a missing image, reaches onBindViewHolder. Each
         * later step catches its own failures, so one bad field does not stop the rest.
         */
        @SuppressLint("SetTextI18n", "CheckResult")
        fun bind(
            portaldashboardModel: DashboardResponseModel.Values?,
            currencyPostion: String,
            priceDecimalDigit: String,
            taxDisplayInProductPrice: String,
            productReviewsOnOff: String,
            context: Context
        ) {
            // Throws when images is null or empty; onBindViewHolder then hides the card.
            _productImage.loadImage(portaldashboardModel!!.images!![0].src)
            _textProductName.text = portaldashboardModel.name.toString()

            // Out-of-stock styling applies when the setting is enabled or not configured at all
            if (NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == 1
                || NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.product_settings?.show_out_of_stock_bool == null
            ) {
                // The inner parse uses non-null assertions, so when the setting is null it throws,
                // showOutOfStockBoolData stays 0 and no overlay is drawn. Only a stored 1 marks
                // the card with the label and a 0.2 alpha image. In-stock products get the label
                // hidden and full opacity, which also clears styling left over from a recycled
                // row.
                if (portaldashboardModel.stock_status.toString() == "outofstock") {
                    var showOutOfStockBoolData = 0
                    try {
                        showOutOfStockBoolData =
                            NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_out_of_stock_bool.toString()
                                .toInt()
                    } catch (e: java.lang.Exception) {
                    }

                    if (showOutOfStockBoolData == 1) {
                        _outOfStockF.visibility = VISIBLE
                        _productImage.alpha = 0.2f
                    }


                } else {
                    _outOfStockF.visibility = GONE
                    _productImage.alpha = 1f
                }
            }

            // A tap opens either the native details screen or a web page, depending on
            // enable_web_view_interface_bool. Any exception while reading that setting, such as a
            // null link in the chain, falls to the catch, which opens the native screen with the
            // same extras.
            _relativeFeaturesProduct.setOnClickListener {
                try {
                    if (NewSharedPreference.getInstance()!!.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool != 1) {


                        // Every extra is a string built with toString, so a null field arrives as
                        // "null". _productPrice carries the sale price, not price.
                        val intent = Intent(context, CustomerProductDetailsActivity::class.java)
                        intent.putExtra("_productId", portaldashboardModel.id.toString())
                        intent.putExtra(
                            "_productSalePrice",
                            portaldashboardModel.sale_price.toString()
                        )
                        intent.putExtra("_productPrice", portaldashboardModel.sale_price.toString())
                        intent.putExtra("_onSale", portaldashboardModel.on_sale.toString())
                        intent.putExtra("_taxStatus", portaldashboardModel.tax_status.toString())
                        intent.putExtra("_manageStock", portaldashboardModel.manage_stock.toString())
                        intent.putExtra(
                            "_productAmsPrice",
                            portaldashboardModel.ams_price_to_display.toString()
                        )
                        intent.putExtra("_productName", portaldashboardModel.name.toString())
                        intent.putExtra(
                            "_productShortDescription",
                            portaldashboardModel.short_description.toString()
                        )
                        intent.putExtra(
                            "_relatedProductId",
                            portaldashboardModel.related_ids.toString()
                        )
                        intent.putExtra("_skuCode", portaldashboardModel.sku.toString())
                        intent.putExtra(
                            "_mainDescription",
                            portaldashboardModel.description.toString()
                        )
                        intent.putExtra(
                            "_regularPrice",
                            portaldashboardModel.regular_price.toString()
                        )
                        intent.putExtra("_stockStatus", portaldashboardModel.stock_status.toString())
                        intent.putExtra("_rating", portaldashboardModel.average_rating.toString())
                        intent.putExtra("_productType", portaldashboardModel.type.toString())
                        intent.putExtra(
                            "_amsDiscountPercent",
                            portaldashboardModel.ams_product_discount_percentage.toString()
                        )
                        intent.putExtra(
                            "_productAmsPrice",
                            portaldashboardModel.ams_price_to_display.toString()
                        )

                        // Sends the first image source. An empty images list throws and sends an
                        // empty string, while a null list sends "null".
                        try {
                            var s: String?
                            s = portaldashboardModel.images?.get(0)?.src

                            intent.putExtra("_productImage", s.toString())
                        } catch (e: Exception) {
                            intent.putExtra("_productImage", "")
                        }
                        context?.startActivity(intent)
                    } else {
                        // Opens the product's permalink page. The Bundle is placed inside the
                        // intent under "extra" and is also passed as the start options. A null
                        // permalink throws and is only logged, so the tap then does nothing.
                        try {
                            val intents = Intent(context, CustomerCustomPageDetailsActivity::class.java)
                            val args = Bundle()
                            args.putString("link", portaldashboardModel.permalink!!.toString())
                            intents.putExtra("extra", args)
                            ContextCompat.startActivity(context, Intent(intents), args)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    // Same extras as the native branch above; this path runs when the web view
                    // setting cannot be read.
                    val intent = Intent(context, CustomerProductDetailsActivity::class.java)
                    intent.putExtra("_productId", portaldashboardModel.id.toString())
                    intent.putExtra("_productSalePrice", portaldashboardModel.sale_price.toString())
                    intent.putExtra("_productPrice", portaldashboardModel.sale_price.toString())
                    intent.putExtra("_onSale", portaldashboardModel.on_sale.toString())
                    intent.putExtra("_taxStatus", portaldashboardModel.tax_status.toString())
                    intent.putExtra("_manageStock", portaldashboardModel.manage_stock.toString())
                    intent.putExtra(
                        "_productAmsPrice",
                        portaldashboardModel.ams_price_to_display.toString()
                    )
                    intent.putExtra("_productName", portaldashboardModel.name.toString())
                    intent.putExtra(
                        "_productShortDescription",
                        portaldashboardModel.short_description.toString()
                    )
                    intent.putExtra("_relatedProductId", portaldashboardModel.related_ids.toString())
                    intent.putExtra("_skuCode", portaldashboardModel.sku.toString())
                    intent.putExtra("_mainDescription", portaldashboardModel.description.toString())
                    intent.putExtra("_regularPrice", portaldashboardModel.regular_price.toString())
                    intent.putExtra("_stockStatus", portaldashboardModel.stock_status.toString())
                    intent.putExtra("_rating", portaldashboardModel.average_rating.toString())
                    intent.putExtra("_productType", portaldashboardModel.type.toString())
                    intent.putExtra(
                        "_amsDiscountPercent",
                        portaldashboardModel.ams_product_discount_percentage.toString()
                    )
                    intent.putExtra(
                        "_productAmsPrice",
                        portaldashboardModel.ams_price_to_display.toString()
                    )

                    try {
                        var s: String?
                        s = portaldashboardModel.images?.get(0)?.src

                        intent.putExtra("_productImage", s.toString())


                    } catch (e: Exception) {
                        intent.putExtra("_productImage", "")
                    }
                    context?.startActivity(intent)
                }
            }

            try {
                // An average_rating whose text is "null" is not blank, so it reaches toFloat,
                // throws and is ignored with the bar already visible. The reviews setting at the
                // end of bind decides the final visibility in any case.
                if (portaldashboardModel.average_rating.toString().isNullOrBlank()) {
                    _ratingBar.visibility = GONE
                } else {
                    _ratingBar.visibility = VISIBLE
                    _ratingBar.rating =
                        portaldashboardModel.average_rating.toString().toFloat()
                    Log.e("rating", portaldashboardModel.average_rating.toString())
                }
            } catch (e: java.lang.Exception) {

            }

            // Applies the store's decimal count to the shared formatter; a missing or non-integer
            // setting gives 2 digits. Example with 2 digits: a price of 1234.5 formats as
            // "1,234.50".
            try {
                f.minimumFractionDigits = priceDecimalDigit.toInt()
                f.maximumFractionDigits = priceDecimalDigit.toInt()
            } catch (e: java.lang.Exception) {
                f.minimumFractionDigits = 2
                f.maximumFractionDigits = 2
            }
            // Price
            try {
                // All four prices are formatted the same way. A missing or non-numeric value ends
                // in the catch and leaves an empty string, which the selection below treats as
                // absent.
                productPrice = f.format(portaldashboardModel.price?.toString()?.toDouble())
            } catch (e: java.lang.Exception) {
                productPrice = ""
            }
            // Regular Price
            try {
                productRegularPrice = f.format(portaldashboardModel.regular_price?.toString()?.toDouble())
            } catch (e: java.lang.Exception) {
                productRegularPrice = ""
            }
            try {
                salePrice = f.format(portaldashboardModel.sale_price?.toString()?.toDouble())
            } catch (e: java.lang.Exception) {
                salePrice = ""
            }
            try {
                amsrPriceDisplay =
                    f.format(portaldashboardModel.ams_price_to_display?.toString()?.toDouble())
            } catch (e: Exception) {
                amsrPriceDisplay = ""
            }

            // On sale, the shown price is the first non-empty value of ams_price_to_display, sale
            // price, regular price and price, else "0.0". Example: on sale with ams empty, sale
            // "8" and regular "10" at 2 decimals gives "8.00" shown and "10.00" struck through.
            try {
                if(portaldashboardModel.on_sale.toString()=="true"){
                    if(amsrPriceDisplay.isNotEmpty()){
                        if(amsrPriceDisplay=="0.0"){
                            productPrice = "0.0"
                        }else{
                            productPrice = amsrPriceDisplay
                        }
                    }else{
                         if(salePrice.isNotEmpty()){
                            if(salePrice=="0.0"){
                                productPrice = "0.0"
                            }else{
                                productPrice = salePrice
                            }
                        }else{
                            if(productRegularPrice.isNotEmpty()){
                                if(productRegularPrice=="0.0"){
                                    productPrice = "0.0"
                                }else{
                                    productPrice = productRegularPrice
                                }
                            }else{
                                if(productPrice.isNotEmpty()){
                                    if(productPrice=="0.0"){
                                        productPrice = "0.0"
                                    }else{
                                        productPrice = productPrice
                                    }

                                }else{
                                    productPrice = "0.0"
                                }
                            }
                        }
                    }
                } else {
                    // Not on sale, all four prices are formatted again. The shown price is
                    // ams_price_to_display if present, else price, else "0.0"; the sale and
                    // regular prices are not used for the main text here.
                    try {
                        productPrice = f.format(portaldashboardModel.price?.toString()?.toDouble())
                    } catch (e: Exception) {
                        productPrice = ""
                    }
                    try {
                        productRegularPrice =
                            f.format(portaldashboardModel.regular_price?.toString()?.toDouble())
                    } catch (e: Exception) {
                        productRegularPrice = ""
                    }

                    try {
                        salePrice = f.format(portaldashboardModel.sale_price?.toString()?.toDouble())
                    } catch (e: Exception) {
                        salePrice = ""
                    }

                    try {
                        amsrPriceDisplay =
                            f.format(portaldashboardModel.ams_price_to_display?.toString()?.toDouble())
                    } catch (e: Exception) {
                        amsrPriceDisplay = ""
                    }


                    if (amsrPriceDisplay.isNotEmpty()) {
                        if (amsrPriceDisplay == "0.0") {
                            productPrice = "0.0"
                        } else {
                            productPrice = amsrPriceDisplay
                        }
                    } else {
                        if (productPrice.isNotEmpty()) {
                            if (productPrice == "0.0") {
                                productPrice = "0.0"
                            } else {
                                productPrice = productPrice
                            }

                        } else {
                            productPrice = "0.0"
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            try {
                // Builds the price text around currencySymbol according to the position setting.
                // Any other value, including an empty one from missing settings, is treated as
                // left. Example with symbol € and price 9.99: left gives "€9.99", right gives
                // "9.99€", right_space gives "9.99 €" and left_space gives "€ 9.99".
                if (currencyPostion == "left") {

                    cuurencyPostionLeft = currencySymbol + productPrice
                    if (productRegularPrice.isNotBlank()) {

                        cuurencyPostionRegularPriceLeft = currencySymbol + productRegularPrice
                    }


                } else if (currencyPostion == "right") {

                    cuurencyPostionRight = productPrice + currencySymbol
                    if (productRegularPrice.isNotBlank()) {
                        cuurencyPostionRegularPriceRight = productRegularPrice + currencySymbol
                    }

                } else if (currencyPostion == "right_space") {

                    // right_space writes into the LeftWithSpace field and left_space into
                    // RightWithSpace. Because the text joins all four fields, the field chosen
                    // does not change what is shown.
                    cuurencyPostionLeftWithSpace = productPrice + " " + currencySymbol
                    if (productRegularPrice.isNotBlank()) {
                        cuurencyPostionRegularPriceLeftWithSpace =
                            productRegularPrice + " " + currencySymbol
                    }


                } else if (currencyPostion == "left_space") {

                    cuurencyPostionRightWithSpace = currencySymbol + " " + productPrice
                    if (productRegularPrice.isNotBlank()) {
                        cuurencyPostionRegularPriceRightWithSpace =
                            currencySymbol + " " + productRegularPrice
                    }


                } else {
                    cuurencyPostionLeft = currencySymbol + productPrice
                    if (productRegularPrice.isNotBlank()) {
                        cuurencyPostionRegularPriceLeft = currencySymbol + productRegularPrice
                    }
                }
            } catch (e: java.lang.Exception) {
            }

            // Joins the four forms; each bind fills only the one that matches currencyPostion.
            try {
                _textPrice.text =
                    cuurencyPostionLeft + cuurencyPostionRight + cuurencyPostionLeftWithSpace + cuurencyPostionRightWithSpace
            } catch (e: java.lang.Exception) {
            }
            try {

                // The regular price is shown struck through only when the product is on sale;
                // otherwise the view is hidden.
                if (portaldashboardModel.on_sale.toString() == "true") {
                    _textDiscountPrice.text =
                        cuurencyPostionRegularPriceLeft + cuurencyPostionRegularPriceRight + cuurencyPostionRegularPriceLeftWithSpace + cuurencyPostionRegularPriceRightWithSpace
                    _textDiscountPrice.paintFlags =
                        _textDiscountPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    _textDiscountPrice.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {

            }


            try {

                // Badge colours come from the store's product settings. The text colour tints both
                // labels and the border image, and the background colour tints the inner image. A
                // null setting or a colour that cannot be parsed stops the remaining tints at that
                // point.
                saleLabelnew.setTextColor(Color.parseColor(Helper.colorcodeverify(
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour
                )))
                offLabelnew.setTextColor(Color.parseColor(Helper.colorcodeverify(
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour
                )))
                image_backgroundbordernew.drawable.setTint(Color.parseColor(Helper.colorcodeverify(
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour
                )))
                image_backgroundnew.drawable.setTint(Color.parseColor(Helper.colorcodeverify(
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.discount_badge_bg_colour
                )))
            } catch (e: Exception) {
            }

            try {
                // Only a setting of exactly 1 turns the sale badge on or off by on_sale. Other
                // values leave its visibility unchanged, and a failure to read the setting hides
                // it.
                if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_discount_badge == 1) {
                    if (portaldashboardModel.on_sale.toString() == "true") {
                        saleLabelRelatenew.visibility = VISIBLE
                    } else {
                        saleLabelRelatenew.visibility = GONE
                    }
                }
            }catch (e :Exception){
                saleLabelRelatenew.visibility = GONE
            }

            try {
                // Products whose type is not simple get the plain "%" label instead of a number.
                if (portaldashboardModel.type.toString() != "simple"){
                    offLabelnew.text = "%"
                    offLabelnew.visibility = VISIBLE
                    saleLabelnew.visibility = GONE
                }else{
                    // With percentages enabled, the discount is rounded and shown without a
                    // fraction. A zero discount hides the whole badge container, and an empty,
                    // null or non-numeric value falls back to the plain "%" label.
                    if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_discount_percentage_bool == 1){
                        try {
                            if (portaldashboardModel.ams_product_discount_percentage.toString().isNotEmpty()) {

                                // Round the discount to a whole number before showing it
                                val discountPercentage = String.format(
                                    "%.0f",
                                    portaldashboardModel.ams_product_discount_percentage!!.toString().toDouble()
                                ).toDouble()
                                if(!discountPercentage.equals(0.0)){
                                    saleLabelnew.visibility = VISIBLE
                                    // Example: 33.4 formats as "33" and parses to 33.0; removing
                                    // ".0" from "33.0" gives "33%". A value of 33.5 rounds up to
                                    // "34%".
                                    saleLabelnew.text = discountPercentage.toString().replace(".0","")+"%"
                                    offLabelnew.visibility = GONE
                                }else{
                                    saleLabelRelatenew.visibility = GONE
                                }

                            }else{
                                offLabelnew.text = "%"
                                offLabelnew.visibility = VISIBLE
                                saleLabelnew.visibility = GONE
                            }
                        }catch (e:Exception){
                            offLabelnew.text = "%"
                            offLabelnew.visibility = VISIBLE
                            saleLabelnew.visibility = GONE
                        }

                    }else{
                        offLabelnew.text = "%"
                        offLabelnew.visibility = VISIBLE
                        saleLabelnew.visibility = GONE
                    }
                }

            } catch (e: Exception) {

            }

            try {
                // Runs last, so it overrides the rating bar visibility set earlier. Only "yes"
                // shows the bar; any other value makes it INVISIBLE, which keeps its space in the
                // layout.
                if(productReviewsOnOff=="yes"){
                    _ratingBar.visibility = VISIBLE
                }else{
                    _ratingBar.visibility = INVISIBLE
                }
            } catch (e: java.lang.Exception) {
                _ratingBar.visibility = INVISIBLE
            }
        }

    }
}
