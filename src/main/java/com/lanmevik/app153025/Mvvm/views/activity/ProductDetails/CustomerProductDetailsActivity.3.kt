package com.lanmevik.app153025.Mvvm.views.activity.ProductDetails

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.presenter.OpenVariationItem
import com.lanmevik.app153025.Mvvm.presenter.VariationCondition
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.Cart.CustomerCartActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerProductDetailsActivity : AppCompatActivity(), OpenVariationItem, VariationCondition {
    private var showOutOfStockCOndition: Int? = null

    /**
     * This Function is used to Setup Colour According to Theme
     * */
    private fun _setUiColor() {
        // Crashes with a NullPointerException if no store or theme has been saved; every later
        // step assumes both exist.
        baseStyle = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style

        val window: Window = this.getWindow()

        // draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)


        window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(getBaseStyle()?.header_primary_color)))

        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = 10f
        // Unlike the other colours, button_color is passed to parseColor without
        // Helper.colorcodeverify, so a malformed value throws here and stops the rest of the
        // theming.
        shape.setColor(Color.parseColor(baseStyle!!.button_color))
        findViewById<Button>(R.id._addToCartButton)!!.setBackground(shape)

        val animation1: Animation =
            AnimationUtils.loadAnimation(
                this,
                R.anim.add_to_cart_slide_up
            )
        // The slide-up animation starts each time the theme is applied, not only on first display.
        findViewById<Button>(R.id._addToCartButton)!!.startAnimation(animation1)

        findViewById<Button>(R.id._addToCartButton)!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))

        findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())))
        findViewById<ImageView>(R.id._imageBack).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<ImageView>(R.id.imageCartIcon).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<ImageView>(R.id._imageSearch).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<TextView>(R.id._tootlbarHeading).setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))

        if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge==1){
            // With the cart badge enabled, the cart icon is shown unless both the web view
            // interface and the login/signup module flags are nonzero; only then does service_type
            // decide.
            if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool!=0 && NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module!=0){
                // service_type is compared as text, so "1" to "3" is a lexicographic range: "10"
                // or "2x" also fall inside it, while "4" and longer values starting with 4 or
                // higher do not.
                if(NewSharedPreference.getInstance().getSelectedNewStore()!!.service_type.toString()>="1" && NewSharedPreference.getInstance().getSelectedNewStore()!!.service_type.toString()<="3"){
                    findViewById<RelativeLayout>(R.id.relateCart)!!.visibility=View.VISIBLE
                }
                else{
                    findViewById<RelativeLayout>(R.id.relateCart)!!.visibility=View.GONE
                }
            }
            else{
                findViewById<RelativeLayout>(R.id.relateCart)!!.visibility=View.VISIBLE
            }
        }
        else{
            findViewById<RelativeLayout>(R.id.relateCart)!!.visibility=View.GONE
        }



        try {
            // If the setting is missing or not an integer, the exception is swallowed and
            // showOutOfStockCOndition stays at its previous value, null on first run.
            showOutOfStockCOndition= NewSharedPreference.getInstance()!!.getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_out_of_stock_bool.toString().toInt()
        }
        catch (e:Exception){

        }


        findViewById<RelativeLayout>(R.id.relateCart)!!.setOnClickListener {
            val intent = Intent(
                this@CustomerProductDetailsActivity,
                CustomerCartActivity::class.java
            )
            val bundle = Bundle()
            // The cart screen reads this flag from the "extra" bundle, not from a top-level extra.
            bundle.putString("iv_back", "yes")
            intent.putExtra("extra", bundle)
            startActivity(intent)
        }

        // Badge colours are optional; a missing setting or unparsable colour leaves the remaining
        // badge views with their layout defaults, since the first failure skips every later line
        // in this block.
        try {

            findViewById<TextView>(R.id.offLabelnew).setTextColor(Color.parseColor(Helper.colorcodeverify(
                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
            findViewById<TextView>(R.id.saleLabelnew).setTextColor(Color.parseColor(Helper.colorcodeverify(
                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
            findViewById<ImageView>(R.id.image_backgroundnew)!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify(
                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_bg_colour)))
            // The border is tinted with the badge text colour, not the background colour.
            findViewById<ImageView>(R.id.image_backgroundbordernew)!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify(
                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
        }
        catch (e:Exception){

        }

        try {
            // Any missing setting in this chain throws and lands in the catch, which hides the
            // powered-by row, so it shows only when the white label status is exactly 0.
            if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.subscription_add_ons!!.white_label_feature!!.status!! ==0){
                findViewById<RelativeLayout>(R.id.poweredLin)!!.visibility=View.VISIBLE
            }
            else{
                findViewById<RelativeLayout>(R.id.poweredLin)!!.visibility=View.GONE
            }
        }
        catch (e:Exception){
            findViewById<RelativeLayout>(R.id.poweredLin)!!.visibility=View.GONE

        }
    }


    /**
     * Set at the start of _setUiColor; read as null before that call.
     */
    private var baseStyle: BaseStyle?=null


}
