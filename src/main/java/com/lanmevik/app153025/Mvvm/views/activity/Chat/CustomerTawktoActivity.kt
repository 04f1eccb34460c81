/*
 * Opens the tawk.to chat page in a WebView with JavaScript and DOM storage enabled, hiding the
 * spinner when loading ends.
 */
package com.lanmevik.app153025.Mvvm.views.activity.Chat

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.lanmevik.app153025.R

/**
 * tawk.to chat: loads the chat URL passed in the "extra" bundle under "URL".
 */
class CustomerTawktoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_chat)
        val webView = findViewById<WebView>(R.id.chatWebView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // onPageFinished runs for every page load, including redirects, but it only ever hides the
        // bar and never shows it again.
        webView.webViewClient = object : android.webkit.WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.chatProgressBar).visibility = View.GONE
            }
        }
        // A missing "extra" bundle throws here. A missing "URL" key loads the text "null".
        webView.loadUrl(intent.getBundleExtra("extra")!!.getString("URL").toString())
    }
}
