package com.lanmevik.app153025.NewScreens

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.lanmevik.app153025.R

/**
 * Custom chat script (custom_script): runs the script passed in the "extra" bundle under "URL"
 * as the body of a page in a web view.
 */
class CustomScripts : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_chat)
        val webView = findViewById<WebView>(R.id.chatWebView)
        // Scripts run only with JavaScript on. DOM storage lets them keep state in localStorage.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : android.webkit.WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The spinner stays visible until the page has loaded.
                findViewById<ProgressBar>(R.id.chatProgressBar).visibility = View.GONE
            }
        }
        // Throws if the "extra" bundle is missing. A missing "URL" entry becomes the text "null"
        // in the page.
        val script = intent.getBundleExtra("extra")!!.getString("URL").toString()
        // With no base URL the page loads as about:blank.
        webView.loadDataWithBaseURL(null, "<html><body>$script</body></html>", "text/html", "UTF-8", null)
    }
}
