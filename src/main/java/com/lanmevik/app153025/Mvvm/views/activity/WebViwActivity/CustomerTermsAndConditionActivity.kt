/*
 * Displays the customer terms and conditions page in a WebView, taking the address from the shared
 * preference stored under "CustomerTermsAndCondition" rather than from the Intent. It reuses the
 * terms layout and the same in-page navigation and progress-bar handling as the side menu web view
 * screen.
 */
package com.lanmevik.app153025.Mvvm.views.activity.WebViwActivity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.R
import com.lanmevik.app153025.databinding.ActivityCustomerTermsAndConditionBinding

class CustomerTermsAndConditionActivity: AppCompatActivity() {

    lateinit var customerWebViewBinding: ActivityCustomerTermsAndConditionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customerWebViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_customer_terms_and_condition)
        findViewById<WebView>(R.id._webViewCustomerTermsAndCondition).webViewClient = WebViewClient()
        // The stored address is read on each creation, so the page reflects whatever value the
        // preference holds when the screen opens.
        findViewById<WebView>(R.id._webViewCustomerTermsAndCondition).loadUrl(NewSharedPreference.getInstance().getString("CustomerTermsAndCondition"))

        }

    inner class WebViewClient : android.webkit.WebViewClient() {
        /**
         * Followed links stay in this WebView rather than opening in another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The progress bar is hidden once a page finishes, and later loads leave it hidden.
            findViewById<ProgressBar>(R.id._progressBarCustomerWebView).visibility = View.GONE
        }
    }
      }
