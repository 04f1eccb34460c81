/*
 * Loads the checkout URL in a WebView with JavaScript and DOM storage on, and tests every
 * navigation against the store's callback URLs. shouldOverrideUrlLoading and onPageStarted both
 * pass the URL to checkCallback. The first match against a success or failure prefix sets done,
 * shows a toast and finishes; after that done makes every call return true at once, so a URL seen
 * by both hooks acts only once. Back steps through the WebView history before leaving the screen.
 */
package com.lanmevik.app153025.Mvvm.views.activity.PaymentWebview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.MyOrders.CustomerMyOrdersActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Pays an order in the store's own payment page. Extras ("extra" bundle): checkOutUrl, slug (the
 * title), order_id, callingClass. The store's payment_success_callback_urls lead to the orders
 * (or just close for a guest, who has no order list); its payment_fail_callback_urls go back.
 */
class CustomerPaymentWebviewActivity : AppCompatActivity() {
    var paymentWebView: WebView? = null
    var progress: ProgressBar? = null
    var orderId: String? = null
    var callingClass: String? = null
    /**
     * Set on the first callback match; from then on checkCallback blocks all navigation and starts
     * no further toast or screen.
     */
    private var done = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_payment_webview)
        val bundle = intent.getBundleExtra("extra")
        orderId = bundle?.getString("order_id")
        callingClass = bundle?.getString("callingClass")
        paymentWebView = findViewById(R.id.paymentWebView)
        progress = findViewById(R.id.progress)
        findViewById<TextView>(R.id._tootlbarHeading).text = bundle?.getString("slug")
        findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener { finish() }
        try {
            val baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color)))
            findViewById<TextView>(R.id._tootlbarHeading).setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle.header_secondary_color)))
        } catch (e: Exception) {
        }
        paymentWebView!!.settings.javaScriptEnabled = true
        paymentWebView!!.settings.domStorageEnabled = true
        paymentWebView!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning true keeps the WebView from loading a callback URL; other URLs load
                // normally.
                return checkCallback(request.url.toString())
            }

            // The URL given to loadUrl does not pass through shouldOverrideUrlLoading, so the
            // check is repeated here; its return value is not used.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                progress!!.visibility = View.VISIBLE
                checkCallback(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                progress!!.visibility = View.GONE
            }
        }
        // With no bundle or no checkOutUrl, toString() gives the string "null", and that is what
        // gets loaded.
        paymentWebView!!.loadUrl(bundle?.getString("checkOutUrl").toString())
    }

    /** True when the URL is one of the store's payment callbacks and the screen has moved on. */
    fun checkCallback(url: String): Boolean {
        if (done) {
            return true
        }
        // With no selected store nothing can match and every URL loads normally.
        val store = NewSharedPreference.getInstance().selectedNewStore ?: return false
        // Matching is by prefix; empty entries are skipped since every URL starts with the empty
        // string, and a null list counts as empty. Success is tested first, so a URL in both lists
        // counts as success.
        if (store.payment_success_callback_urls.orEmpty().any { it.isNotEmpty() && url.startsWith(it) }) {
            done = true
            Toast.makeText(this, getString(R.string.checkout_order_placed), Toast.LENGTH_LONG).show()
            // IS_GUEST true means a customer is signed in, who has an order list to go to.
            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                val intent = Intent(this, CustomerMyOrdersActivity::class.java)
                intent.putExtra("extra", Bundle().apply { putString("iv_back", "yes") })
                // CLEAR_TOP brings an orders screen already in the back stack forward, closing the
                // screens above it, instead of stacking a second one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
            finish()
            return true
        }
        if (store.payment_fail_callback_urls.orEmpty().any { it.isNotEmpty() && url.startsWith(it) }) {
            done = true
            Toast.makeText(this, getString(R.string.checkout_payment_failed), Toast.LENGTH_LONG).show()
            finish()
            return true
        }
        return false
    }

    override fun onBackPressed() {
        // Back returns to the previous payment page while there is one; only then does it close
        // the screen, with no callback toast.
        if (paymentWebView!!.canGoBack()) {
            paymentWebView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
