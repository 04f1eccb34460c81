/*
 * Shows a web page whose address comes from the "link" string in the "extra" bundle of the
 * launching intent, inside a themed toolbar. onCreate hides the progress bar, enables JavaScript
 * and keeps every link the page follows inside the same WebView. _setUiColor runs before the
 * bundle is read and paints the toolbar background with the primary header colour and its icons
 * and text with the secondary colour. The toolbar's back area, the home menu item and the Back key
 * all end the activity.
 */
package com.lanmevik.app153025.Mvvm.views.activity

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerProductWevView : AppCompatActivity()  {
    var iv_back: ImageView? = null
    private var baseStyle: BaseStyle? = null
    var ll_back: LinearLayout? = null
    var text_toolbar: TextView? = null
    var card_toolbar: CardView? = null
    internal lateinit var toolbar: Toolbar
    /**
     * Holds the "extra" bundle from the intent; onCreate dereferences it with `!!`.
     */
    internal var c: Bundle? = null
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.customerproductwebview)
        _setUiColor()
        c = intent.getBundleExtra("extra")
        findViewById<ProgressBar>(R.id.progressBar1).visibility = View.GONE
        findViewById<WebView>(R.id.webView).getSettings().setJavaScriptEnabled(true)
        findViewById<WebView>(R.id.webView).setWebViewClient(object : WebViewClient() {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of passing the link to another app; a null url becomes the text "null".
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url.toString())
                return true
            }
        })
        findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
        // Throws if the intent has no "extra" bundle; a missing "link" key yields the string
        // "null" through toString.
        findViewById<WebView>(R.id.webView).loadUrl(c!!.getString("link").toString())
        findViewById<RelativeLayout>(R.id.relateClick).setOnClickListener {
            finish()
        }
    }
    private fun _setUiColor(){
        // Throws if no store is selected or that store has no theme. Every colour below passes
        // through Helper.colorcodeverify before Color.parseColor, which throws on a string it
        // cannot parse.
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style

        // After this `!!` succeeds, baseStyle is known to be non-null, so the safe calls further
        // down always receive an object.
        findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())))
        findViewById<ImageView>(R.id._imageBack).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<ImageView>(R.id.imageCartIcon).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<ImageView>(R.id._imageSearch).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<TextView>(R.id._tootlbarHeading).setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<EditText>(R.id.searchEdittext).setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
        findViewById<EditText>(R.id.searchEdittext).setHintTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
        findViewById<ImageView>(R.id.clearSearch).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // android.R.id.home is the toolbar's up button, which is sent through onBackPressed so it
        // plays the same exit animation as the Back key.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Swaps in the slide-left/slide-right animations for the closing transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
