package com.lanmevik.app153025.Mvvm.views.activity.ProductDetails

import android.content.Intent
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.adapter.ProductVariation.CustomerVariationListAdapter
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.Attributes
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.default_attributes
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.OpenVariationItem
import com.lanmevik.app153025.Mvvm.presenter.VariationCondition
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerProductDetailsViewModel
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.VariationListNew
import com.lanmevik.app153025.R
import java.text.NumberFormat

class CustomerProductDetailsActivity : AppCompatActivity(),OpenVariationItem,
    VariationCondition {
    private var _showAdditionalInfo: Int?=null
   private var _showRelatedProduct: Int?=null
    private lateinit var viewModelProductDetails: CustomerProductDetailsViewModel
    private var currencyPostion:String ="left"
    private  var priceDecimalDigit:String ="0"

    private var cuurencyPostionLeft:String=""
    private var cuurencyPostionRight:String=""
    private var cuurencyPostionLeftWithSpace:String=""
    private var cuurencyPostionRightWithSpace:String=""
    private val f: NumberFormat = NumberFormat.getNumberInstance()

    private var addVariationItem:OpenVariationItem?=null
    private var variationCondition:VariationCondition?=null
    private lateinit var variationValueArray: ArrayList<String>
    private lateinit var variationHeadingArray: ArrayList<String>
    private lateinit  var variationArrayValue:ArrayList<String>

    /**
     * Reads the price format from the cached store settings, then writes the formatted price into
     * _textPrice. Any parse failure leaves the default "left" position and "0" decimals in place.
     */
    private fun setPrice(price:String) {


        try {
            settingResponse = ArrayList()
            val localAppSettingData =
                NewSharedPreference.getInstance()
                    .getString("responseSettingData")
            val settingList = Gson().fromJson<Array<SettingResponse>>(
                localAppSettingData,
                Array<SettingResponse>::class.java
            ).toList()
            val storeSettings = NewSharedPreference.getInstance().getSelectedNewStore()
            // These chained !! throw when any part of the store theme is missing. The outer catch
            // then skips the rest of the block, including loading the currency position, which
            // stays "left".
            _showRelatedProduct= storeSettings!!.theme!!.app_settings!!.product_settings!!.show_related_products_bool!!.toInt()
            val storeSettings1 = NewSharedPreference.getInstance().getSelectedNewStore()
            _showAdditionalInfo= storeSettings1!!.theme!!.app_settings!!.product_settings!!.show_additional_information_bool!!.toInt()
            settingResponse = settingList
            var i=0
            try {
                while(i< settingResponse.size)
                {
                    if (settingResponse[i].id.equals("woocommerce_price_num_decimals")) {
                        priceDecimalDigit = settingResponse[i].value.toString()

                    }

                    i++
                }
            }catch (e:Exception)
            {
            }

            i=0
            while(i< settingResponse.size)
            {
                if (settingResponse[i].id.equals("woocommerce_currency_pos")) {
                    currencyPostion = settingResponse[i].value.toString()

                }

                i++
            }

        }catch (e:Exception)
        {

        }
        // A non-numeric decimal setting falls back to 2 fraction digits. Min and max are both set
        // so "12.5" with 2 digits becomes "12.50" and is never rounded further.
        try {
            f.setMinimumFractionDigits(priceDecimalDigit.toInt())
            f.setMaximumFractionDigits(priceDecimalDigit.toInt())
        }catch (e:Exception)
        {
            f.setMinimumFractionDigits(2)
            f.setMaximumFractionDigits(2)
        }

        findViewById<TextView>(R.id._textPrice).setText("")


        // All four parts are cleared before each call, and at most one is filled, so concatenating
        // them on line 129 gives exactly one formatted price. An unknown position leaves the text
        // empty.
        cuurencyPostionLeftWithSpace=""
        cuurencyPostionRightWithSpace=""
        cuurencyPostionLeft=""
        cuurencyPostionRight=""
        try {
            // A non-numeric price throws and is caught, which leaves _textPrice blank because line
            // 110 already cleared it.
            var priceRoundData= f.format(price.toDouble()).toString()
            if(currencyPostion.equals("left")) {
                cuurencyPostionLeft =Constants.currencySymbol+priceRoundData
            }else if(currencyPostion.equals("right")) {
                cuurencyPostionRight = priceRoundData + Constants.currencySymbol
            }else if(currencyPostion.equals("right_space")) {
                // The variable names are swapped relative to position here, but the output matches
                // the setting. With symbol "$" and 12.50, "right_space" gives "12.50 $" and
                // "left_space" gives "$ 12.50".
                cuurencyPostionLeftWithSpace=priceRoundData+" "+Constants.currencySymbol
            }else if(currencyPostion.equals("left_space")){
                cuurencyPostionRightWithSpace=Constants.currencySymbol+" "+priceRoundData
            }

            findViewById<TextView>(R.id._textPrice).setText(cuurencyPostionLeft+cuurencyPostionRight+cuurencyPostionLeftWithSpace+cuurencyPostionRightWithSpace)
            Log.e("TestPrice",findViewById<TextView>(R.id._textPrice).text.toString())
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * The adapter shares the companion map and the two callbacks. If either callback is still null
     * the !! throws, the catch swallows it, and no adapter is set.
     */
    private fun setVariationAdapter(attributes: List<Attributes?>?, defaultAttributes: List<default_attributes?>?) {

        try {
            val adapter = CustomerVariationListAdapter(
                attributes, defaultAttributes, addVariationItem!!, this@CustomerProductDetailsActivity, map
            ,variationCondition!!)
            findViewById<RecyclerView>(R.id._recyclerVariation).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id._recyclerVariation).adapter = adapter
        } catch (e: Exception) {
        }


    }
    /**
     * Adds one "heading: value" row to the additional-info table. Rows whose heading is NETWORK or
     * MERCHANT, in any case, are skipped entirely.
     */
    private fun addPropertyForAdditionalInfo(heading: String, value: String)
    {
        //create dynamic view for Specification

        val inflater =  LayoutInflater.from(this)
        viewProductRow1 = inflater.inflate(R.layout.additional_info_data, null)


        val viewLine = LayoutInflater.from(this).inflate(R.layout.underline, null)
        if(heading.uppercase()!="NETWORK")
        {
            if(heading.uppercase()!="MERCHANT")
            {


                val text1 = SpannableString("$heading: ")
                text1.setSpan(ForegroundColorSpan(ContextCompat.getColor(applicationContext,
                    R.color.varientDescClr)), 0, text1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                (viewProductRow1.findViewById(R.id.value) as TextView).text = text1
                val text2= SpannableString(value)
                text2.setSpan(ForegroundColorSpan(ContextCompat.getColor(applicationContext,
                    R.color.varientDescClr)), 0, text2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                (viewProductRow1.findViewById(R.id.value) as TextView).append("${Html.fromHtml(" ${text2.toString().replace(",",", ")}", Html.FROM_HTML_MODE_LEGACY)}")

                // The table is made visible before the setting check. The branches below can hide
                // it again when the setting is off or the heading is empty.
                findViewById<LinearLayout>(R.id._additionalInfoTable).visibility=View.VISIBLE
                // An unset setting counts as "show additional info"
                if((_showAdditionalInfo==null)||(_showAdditionalInfo==1)) {
                    // An empty heading hides the whole section, including rows added by earlier
                    // calls.
                    if(heading != "") {

                        findViewById<TextView>(R.id._textHeadingAdditionalInfo).visibility=View.VISIBLE
                        findViewById<TextView>(R.id._textHeadingAdditionalInfo).setText(R.string.addTxt)
                        findViewById<LinearLayout>(R.id._additionalInfoTable).visibility=View.VISIBLE
                        findViewById<RelativeLayout>(R.id._relativeLayoutadditionInfo).visibility=View.VISIBLE
                        findViewById<RelativeLayout>(R.id._relativeLayoutadditionInfo).visibility=View.VISIBLE
                        findViewById<LinearLayout>(R.id._additionalInfoTable).addView(viewProductRow1)
                    }else{
                        findViewById<LinearLayout>(R.id._additionalInfoTable).visibility=View.GONE
                        findViewById<RelativeLayout>(R.id._relativeLayoutadditionInfo).visibility=View.GONE
                    }
                }else
                {
                    findViewById<LinearLayout>(R.id._additionalInfoTable).visibility=View.GONE
                    findViewById<RelativeLayout>(R.id._relativeLayoutadditionInfo).visibility=View.GONE

                }
            }

        }

    }


    /**
     * Opens the option picker for the variation at the given position, passing the options and
     * heading as string extras.
     */
    override fun valueAddVariation(
        string: String,
        any: Int,
        option: ArrayList<String>?
    ) {
        try {
            val list=ArrayList<String>()
            Log.e("option",option.toString())
            val openNext = Intent(this, VariationListNew::class.java)
            openNext.putExtra("option", option)
            Log.e("optioon",option.toString())
            openNext.putExtra("_variationPosition", any.toString())
            openNext.putExtra("_heading", string.toString())
            startActivity(openNext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            // Runs only after a variation has been chosen, which the selection screen opened by
            // valueAddVariation leads to. The saved product is re-read from preferences so the
            // variation list is rebuilt from the same data.
            if(_VariationValue!="")
            {
                variationHeadingArray.clear()
                variationValueArray.clear()

                variationArrayValue.clear()
                var productDetailsData =  NewSharedPreference.getInstance().getString("_productDetailsData")
                productResponseModel= Gson().fromJson(
                    productDetailsData,
                    ProductResonseModel::class.java
                )
                setVariationAdapter(
                    productResponseModel.attributes,
                    productResponseModel.default_attributes
                )
                Log.e("map",_VariationValue)
                var _productAttributeData = NewSharedPreference.getInstance().getString("_productAttributeData")
                var _productAttributeDataList: List<ProductResonseModel>


                _productAttributeDataList= Gson().fromJson<Array<ProductResonseModel>>(_productAttributeData, Array<ProductResonseModel>::class.java).toList()

                // Every stored variation whose attribute option equals the chosen value is
                // displayed in turn, so with several matches the last one wins.
                for(i in _productAttributeDataList.indices)
                {

                    for(i1 in _productAttributeDataList[i].attributes!!.indices)
                    {
                        if(_productAttributeDataList[i].attributes!![i1].option.equals(_VariationValue))
                        {


                                _displayProductData(_productAttributeDataList[i])

                        }
                    }

                }






            }
            getDataFromCart()

        } catch (e: Exception) {

        }
    }
    /**
     * The first attribute observer and the error and loading observers do nothing, so only the
     * second attribute observer updates the view.
     */
    private fun observeProductList(_productId: String)    {
        viewModelProductDetails.            _productVariationListDetailsLoadData(_productId)
        viewModelProductDetails.get_attributesResponseViewModel().
        observe(this) {
        }
        viewModelProductDetails.getDefaultLoadError().observe(this) {
                isError ->
            isError?.let {
            }
        }
        viewModelProductDetails.getLoading().observe(this) {
                isLoading ->
            isLoading?.let {
            }
        }

        viewModelProductDetails.get_attributesResponseViewModel().observe(this) { list ->
                try {
                        // With no variation chosen, related products are shown only when the store
                        // setting is 1 and hidden for any other value. When the setting is null
                        // the views keep their existing visibility.
                        if(_VariationValue==""){
                       if(_showRelatedProduct!=null)
                       {
                           if(_showRelatedProduct==1)
                           {
                               findViewById<View>(R.id._relatedProductTitle).visibility=View.VISIBLE
                               findViewById<View>(R.id._viewAllTxt).visibility=View.VISIBLE
                               findViewById<View>(R.id._recyclerRecommendation).visibility=View.VISIBLE

                           }else {

                               findViewById<View>(R.id._relatedProductTitle).visibility=View.GONE
                               findViewById<View>(R.id._viewAllTxt).visibility=View.GONE
                               findViewById<View>(R.id._recyclerRecommendation).visibility=View.GONE
                           }
                       }
                    }else {
                            var _productAttributeData = NewSharedPreference.getInstance().getString("_productAttributeData")
                            var _productAttributeDataList: List<ProductResonseModel>


                            _productAttributeDataList= Gson().fromJson<Array<ProductResonseModel>>(_productAttributeData, Array<ProductResonseModel>::class.java).toList()


                            for(i in _productAttributeDataList.indices)
                            {

                                for(i1 in _productAttributeDataList[i].attributes!!.indices)
                                {
                                    if(_productAttributeDataList[i].attributes!![i1].option.equals(_VariationValue))
                                    {


                                            _displayProductData(_productAttributeDataList[i])

                                    }
                                }

                            }
                        }


                }catch (e:Exception)
                {}


        }


    }

    /**
     * Shared across all instances of this activity. _VariationValue is the selected variation
     * option; an empty string means none has been picked yet, and it switches onResume and the
     * attribute observer between the default and selected-variation paths.
     */
    companion object {
        var map= HashMap<Int,String>()

        var _VariationValue:String=""
    }
}
