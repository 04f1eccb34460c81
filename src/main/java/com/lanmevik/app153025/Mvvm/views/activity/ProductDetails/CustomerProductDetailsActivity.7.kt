package com.lanmevik.app153025.Mvvm.views.activity.ProductDetails

import android.graphics.Paint
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanmevik.app153025.Mvvm.presenter.OpenVariationItem
import com.lanmevik.app153025.Mvvm.presenter.VariationCondition
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import java.text.NumberFormat

class CustomerProductDetailsActivity : AppCompatActivity(), OpenVariationItem,
    VariationCondition {
    private var _productShortDescription: String? = ""
    private var _mainDescription: String? = ""
    private var _productName: String = ""
    private var _skuCode: String = ""
    private var currencyPostion: String = "left"
    private val f: NumberFormat = NumberFormat.getNumberInstance()

    private fun _displayRegularPrice(
        _onSale: String?,
        _regularPrice: String?,
        _productAmsPrice: String?,
        _productSalePricePrivew: String?,
        _taxStatus: String?
    ) {
        try {
            if (_onSale.toString() != "false" && _onSale != null) {
                this.findViewById<TextView>(R.id._textRegularPrice).visibility = View.VISIBLE
                this.findViewById<TextView>(R.id._textRegularPrice).paintFlags =
                    this.findViewById<TextView>(R.id._textRegularPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                this.findViewById<TextView>(R.id._textRegularPrice).visibility = View.GONE
            }
            if (_taxStatus == "incl") {
                if (!_regularPrice.isNullOrEmpty()) {
                    val _rPrice = if (_regularPrice != null) {
                        _regularPrice.toString()
                    } else {
                        "0"
                    }
                    this.findViewById<TextView>(R.id._textRegularPrice).text =
                        if(currencyPostion == "left"){
                            "" + Constants.currencySymbol + this.f.format(_rPrice.toDouble())
                        } else if(currencyPostion == "right"){
                            "" + this.f.format(_rPrice.toDouble()) + Constants.currencySymbol
                        } else if(currencyPostion == "right_space"){
                            "" + this.f.format(_rPrice.toDouble()) + " " + Constants.currencySymbol
                        } else if(currencyPostion == "left_space"){
                            "" + Constants.currencySymbol + " " + this.f.format(_rPrice.toDouble())
                        } else {
                            "" + Constants.currencySymbol + this.f.format(_rPrice.toDouble())
                        }
                }
            } else {
                if (_taxStatus == "excl") {
                    if (!_regularPrice.isNullOrBlank()) {
                        val _tempAmount: Double =
                            _productAmsPrice!!.toString().toDouble() * _productAmsPrice.toString().toDouble()
                        val _rPrice = _tempAmount / _productSalePricePrivew.toString().toDouble()
                        this.findViewById<TextView>(R.id._textRegularPrice).text =
                            if(currencyPostion == "left"){
                                "" + Constants.currencySymbol + this.f.format(_rPrice)
                            } else if(currencyPostion == "right"){
                                "" + this.f.format(_rPrice) + Constants.currencySymbol
                            } else if(currencyPostion == "right_space"){
                                "" + this.f.format(_rPrice) + " " + Constants.currencySymbol
                            } else if(currencyPostion == "left_space"){
                                "" + Constants.currencySymbol + " " + this.f.format(_rPrice)
                            } else {
                                "" + Constants.currencySymbol + this.f.format(_rPrice)
                            }
                    }
                } else {
                    if (!_regularPrice.isNullOrEmpty()) {
                        val _rPrice = if(_regularPrice != null) {
                            _regularPrice.toString()
                        } else{
                            "0"
                        }
                        this.findViewById<TextView>(R.id._textRegularPrice).text =
                            if(currencyPostion == "left"){
                                "" + Constants.currencySymbol + this.f.format(_rPrice.toDouble())
                            } else if(currencyPostion == "right"){
                                "" + this.f.format(_rPrice.toDouble()) + Constants.currencySymbol
                            } else if(currencyPostion == "right_space"){
                                "" + this.f.format(_rPrice.toDouble()) + " " + Constants.currencySymbol
                            } else if(currencyPostion == "left_space"){
                                "" + Constants.currencySymbol + " " + this.f.format(_rPrice.toDouble())
                            } else {
                                "" + Constants.currencySymbol + this.f.format(_rPrice.toDouble())
                            }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        _displayValue()
    }

    private fun _displayValue() {
        try {
            if (_skuCode == "") {
                this.findViewById<TextView>(R.id._textSkuCode).visibility = View.GONE
            } else {
                this.findViewById<TextView>(R.id._textSkuCode).visibility = View.VISIBLE
                this.findViewById<TextView>(R.id._textSkuCode).text = "SKU: ${this._skuCode}"
            }
        } catch (e: Exception) {
            this.findViewById<TextView>(R.id._textSkuCode).visibility = View.GONE
        }
        _productName = Html.fromHtml(_productName, Html.FROM_HTML_MODE_LEGACY).toString()
        _productShortDescription = _productShortDescription
        this.findViewById<TextView>(R.id._textProductName).text = _productName
        if (!_productShortDescription.isNullOrBlank()) {
            setUpShortDescriptionWebViewData()
        } else {
            this.findViewById<WebView>(R.id._webViewShortDescription).visibility = View.GONE
        }

        if (!_mainDescription.isNullOrBlank()) {
            this.findViewById<View>(R.id._viewMainDescription).visibility = View.VISIBLE
            this.findViewById<TextView>(R.id._textMainDescription).visibility = View.VISIBLE
            this.findViewById<TextView>(R.id._textMainDescription)
                .setText(R.string.description)
            setUpMainDescriptionWebViewData()
        } else {
            this.findViewById<View>(R.id._viewMainDescription).visibility = View.GONE
            this.findViewById<TextView>(R.id._textMainDescription).visibility = View.GONE
            this.findViewById<TextView>(R.id._textMainDescription).visibility = View.GONE
            setUpMainDescriptionWebViewData()
        }

        getDataFromCart()

    }

    private fun setUpMainDescriptionWebViewData() {
        findViewById<WebView>(R.id._webViewLongDescription).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id._webViewLongDescription).settings.textSize =
            WebSettings.TextSize.SMALLER
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels / 3 - 10
        Log.e("screen width ", screenWidth.toString())
        val fontSize = Helper.getPixelsForDp(resources, 7)
        val head = "<html><head><style>"

        val fontName = "@font-face{font-family:Poppins-Light; " +
                "src: url('file:///android_asset/fonts/Poppins-Light.ttf');}" +
                ".wp-video-shortcode video{width:" + screenWidth + "px !important;}"

        val style =
            "a{text-decoration:none !important;" + "color: #192f6b;}" + " video{width:" + screenWidth + "px !important;}" +
                    "td{max-width: 100% !important; height:auto;}" +
                    "table{max-width: 100% !important; height:auto;}" +
                    "tbody{max-width: 100% !important; height:auto; }" +
                    "img{max-width:100% !important;height:auto}" + "image{width:100% !important;height:auto}" +
                    "object{max-width:100%;height:auto}" + "iframe{width:100% !important;}" +
                    "object{max-width: 100% !important;height:auto;}" + "body{font-family:Poppins-Light !important;font-weight: Light;color: #333333;font-size:" + fontSize +
                    "px !important;}" +
                    "ul{padding-left:15px!important}" +
                    "div{max-width: 100%;height: auto;}</style></head>"

        if (_mainDescription.isNullOrBlank()) {
            findViewById<TextView>(R.id._textMainDescription).visibility = View.GONE
            findViewById<WebView>(R.id._webViewLongDescription).visibility = View.GONE
            findViewById<View>(R.id._viewMainDescription).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id._textMainDescription).visibility = View.VISIBLE
            findViewById<WebView>(R.id._webViewLongDescription).visibility = View.VISIBLE
            findViewById<View>(R.id._viewMainDescription).visibility = View.VISIBLE
        }
        // Disable links and strip bracketed shortcodes from the description
        var description = _mainDescription!!.replace("href".toRegex(), "h")
        description = description.replace("\\[[^\\]]+\\]".toRegex(), "")
        val body = "<body>" + description + "</body></html>"
        val check = head + fontName + style + body
        findViewById<WebView>(R.id._webViewLongDescription).loadDataWithBaseURL(
            null, check, "text/html", "UTF-8", null
        )
    }

    private fun setUpShortDescriptionWebViewData() {
        findViewById<WebView>(R.id._webViewShortDescription).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id._webViewShortDescription).settings.textSize =
            WebSettings.TextSize.SMALLER
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels / 3 - 10
        Log.e("screen width ", screenWidth.toString())
        val fontSize = Helper.getPixelsForDp(resources, 7)
        val head = "<html><head><style>"

        val fontName = "@font-face{font-family:Poppins-Light; " +
                "src: url('file:///android_asset/fonts/Poppins-Light.ttf');}" +
                ".wp-video-shortcode video{width:" + screenWidth + "px !important;}"

        val style =
            "a{text-decoration:none !important;" + "color: #192f6b;}" + " video{width:" + screenWidth + "px !important;}" +
                    "td{max-width: 100% !important; height:auto;}" +
                    "table{max-width: 100% !important; height:auto;}" +
                    "tbody{max-width: 100% !important; height:auto; }" +
                    "img{max-width:100% !important;height:auto}" + "image{width:100% !important;height:auto}" +
                    "object{max-width:100%;height:auto}" + "iframe{width:100% !important;}" +
                    "object{max-width: 100% !important;height:auto;}" + "body{font-family:Poppins-Light !important;font-weight: Light;color: #333333;font-size:" + fontSize +
                    "px !important;}" +
                    "ul{padding-left:15px!important}" +
                    "div{max-width: 100%;height: auto;}</style></head>"

        var body = _productShortDescription!!

        for (i in returnsubstring(body)) {
            body = body.replace(i, "")
        }

        // Disable links and strip bracketed shortcodes from the description
        val description = _productShortDescription!!.replace("href".toRegex(), "h")
        val check = head + fontName + style + "<body>" +
                description.replace("\\[[^\\]]+\\]".toRegex(), "").trim() + "</body></html>"
        findViewById<WebView>(R.id._webViewShortDescription).loadDataWithBaseURL(
            null, check, "text/html", "UTF-8", null
        )
    }

    // Pairs the n-th '[' with the n-th ']' and collects each bracketed span
    fun returnsubstring(bodydata: String): ArrayList<String> {
        val index = ArrayList<Int>()
        val endIndex = ArrayList<Int>()
        val totalIndex = ArrayList<String>()

        try {
            for ((count, i) in bodydata.withIndex()) {
                if (i.toString() == "[") {
                    try {
                        index.add(count)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (i.toString() == "]") {
                    try {
                        endIndex.add(count)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            for (i in index.indices) {
                totalIndex.add(bodydata.substring(index[i], endIndex[i] + 1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return totalIndex
    }

}
