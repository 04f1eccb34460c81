/*
 * Displays a web page whose address arrives in the launching Intent's "url" extra. A progress bar
 * stays visible until a page finishes loading.
 */
package com.lanmevik.app153025.Mvvm.views.activity.WebViwActivity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.lanmevik.app153025.R
import com.lanmevik.app153025.databinding.ActivityCustomerTermsAndConditionBinding

class CustomerSideMenuWebViewActivity : AppCompatActivity() {

    var _stringUrl: String? = null
    lateinit var customerWebViewBinding: ActivityCustomerTermsAndConditionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customerWebViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_customer_terms_and_condition)
        // If the activity is launched without this extra, the value is null and the loadUrl
        // assertion below throws.
        _stringUrl = intent.getStringExtra("url")
        findViewById<WebView>(R.id._webViewCustomerTermsAndCondition).webViewClient = WebViewClient()
        findViewById<WebView>(R.id._webViewCustomerTermsAndCondition).loadUrl(_stringUrl!!)
    }

    /**
     * This class is inner so its callbacks can reach the activity's findViewById.
     */
    inner class WebViewClient : android.webkit.WebViewClient() {
        /**
         * Loads each followed link in this same WebView, so navigation stays inside the screen.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // This runs after every page load; hiding a bar that is already gone has no further
            // effect.
            findViewById<ProgressBar>(R.id._progressBarCustomerWebView).visibility = View.GONE
        }
    }

}
