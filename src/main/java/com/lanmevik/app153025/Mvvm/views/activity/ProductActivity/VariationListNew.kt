/*
 * Shows the option strings passed in the launching intent as a vertical list with a close button,
 * and records the chosen one for the product details screen. onCreate reads the extras "option",
 * "_variationPosition" and "_heading". It hands the options to CustomeProductVariationAdapter with
 * this activity as the click callback, then colors the toolbar and status bar from the selected
 * store's theme. When an item is clicked, the adapter calls adapterClick, which writes the value
 * into CustomerProductDetailsActivity's static _VariationValue and map and closes the screen.
 */
package com.lanmevik.app153025.Mvvm.views.activity.ProductActivity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.adapter.ProductVariation.CustomeProductVariationAdapter
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.presenter.VariationItemClick
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class VariationListNew : AppCompatActivity(), VariationItemClick {
    lateinit var option:ArrayList<String>
    var _heading:String?=null
    /**
     * Kept as the string from the intent and parsed to an Int only in adapterClick, where it
     * becomes the map key.
     */
    var _variationPosition:String?=null
    var variationItemClick: VariationItemClick? = null
    var baseStyle: BaseStyle?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_variation_list)
        findViewById<RelativeLayout>(R.id.relateCross).setOnClickListener {
            finish()
        }
        // The shared toolbar layout is trimmed here: search, back and cart are hidden and only the
        // close control is shown.
        findViewById<RelativeLayout>(R.id.relativeSearch).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.relateBack).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.relateCross).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.imageCartIcon).setVisibility(View.GONE)
        variationItemClick=this
        try {
            // The list starts empty before the extras are read, so if the "option" extra is
            // missing, the !! throws, the catch logs it and the adapter gets an empty list.
            option= arrayListOf()
            option = intent.getStringArrayListExtra("option")!!
            _variationPosition = intent.getStringExtra("_variationPosition")!!
            _heading = intent.getStringExtra("_heading")!!
            findViewById<TextView>(R.id._tootlbarHeading).setText(_heading)
            Log.e("optionss", option.toString())
            Log.e("optionss", _variationPosition.toString())
        }catch (e: Exception) {
            Log.e("options1", e.toString())
            e.printStackTrace()
        }
        // variationItemClick was set to this above, so the !! cannot fail here, and the adapter
        // reports picks back through adapterClick.
        var adapter = CustomeProductVariationAdapter(option, variationItemClick!!, this)
        findViewById<RecyclerView>(R.id.recycler_variation)!!.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_variation)!!.adapter = adapter

        _setUiColor()

    }

    private fun _setUiColor() {
        val data = NewSharedPreference.getInstance().selectedNewStore
        // Throws if no store is selected or it has no theme, since both are unwrapped with !!
        // outside any try.
        baseStyle = data!!.theme!!.base_style
        val window: Window = window
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // finally change the color
        window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify( baseStyle!!.header_primary_color.toString())))
        // The close icon and heading text both take the secondary header color, while the toolbar
        // and status bar take the primary one.
        findViewById<ImageView>(R.id._imageCross).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<TextView>(R.id._tootlbarHeading).setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))


    }

    override fun adapterClick(value: String) {
        try {
            Log.e("value", value.toString())
            Log.e("value1", _variationPosition.toString())
            CustomerProductDetailsActivity._VariationValue = value.toString()
            // The position string becomes the key, so a pick for position "2" stores map[2] =
            // value and overwrites any earlier pick there. A missing or non-numeric position
            // throws, is caught, and the screen stays open.
            CustomerProductDetailsActivity.map.put(_variationPosition!!.toInt(), value.toString())
            finish()

        }catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
