/*
 * Shows a web page whose address is the "link" string inside the "extra" bundle of the launching
 * intent. onCreate configures the WebView for JavaScript and DOM storage with no cache, and clears
 * any old history and form data. It then installs CustomWebViewClient and loads the link. That
 * client hides the spinner when a page finishes and decides where each tapped link goes. A link
 * goes to an external app if one can view it, to a fallback page for "intent:" URIs, or otherwise
 * into this same view. Tapping ll_back closes the screen.
 */
package com.lanmevik.app153025.Mvvm.views.activity.PortalActivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.lanmevik.app153025.R

import java.net.URISyntaxException

class Portal_TermsAndCondition : AppCompatActivity() {

    lateinit var ll_back: LinearLayout

    lateinit var webView: WebView
    lateinit var progress: ProgressBar
    /**
     * Holds the "extra" bundle. The launching intent must supply it, because the !! on the load
     * line throws if it is null.
     */
    internal var c: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_portal_terms_and_condition)
        ll_back=findViewById(R.id.ll_back)
        progress=findViewById(R.id.progress)
        webView = findViewById(R.id.WebView)
        ll_back.setOnClickListener {
            finish()
        }
        var websettings = webView.settings
        websettings.javaScriptEnabled = true
        websettings.domStorageEnabled = true
        // Clearing the cache and the later LOAD_NO_CACHE mode mean each visit fetches the page
        // from the network.
        webView.clearCache(true)
        webView.settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
        webView.clearFormData()
        webView.clearHistory()
        webView.webViewClient = CustomWebViewClient()
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.isHorizontalScrollBarEnabled = false

        webView.settings.setSupportMultipleWindows(true)
        webView.isVerticalScrollBarEnabled = false

        // HTTP images and scripts are allowed to load inside an HTTPS page.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView.settings.loadsImagesAutomatically = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.overScrollMode = WebView.OVER_SCROLL_NEVER
        c = intent.getBundleExtra("extra")
        webView.loadUrl(c!!.getString("link").toString())
    }
    inner class CustomWebViewClient : WebViewClient() {

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
            super.onReceivedClientCertRequest(view, request)
        }

        override fun onRenderProcessGone(
            view: WebView?,
            detail: RenderProcessGoneDetail?
        ): Boolean {
            return super.onRenderProcessGone(view, detail)
        }

        /**
         * This runs for every finished page, including later navigations, so the view is revealed
         * at the end of the first load.
         */
        override fun onPageFinished(view_: WebView, url: String) {
            view_.visibility=View.VISIBLE
            progress.visibility = View.GONE
            super.onPageFinished(view_, url)
        }


        /**
         * The checks run in order, and the first one that matches decides the outcome. If any
         * installed activity resolves ACTION_VIEW for the URI, for example a mail app for a
         * "mailto:" link, the link leaves the app.
         */
        override fun shouldOverrideUrlLoading(webview: WebView, request: WebResourceRequest): Boolean {
            val uri = Uri.parse(request.getUrl().toString())
            val packageManager = packageManager
            val intent = Intent(Intent.ACTION_VIEW).setData(uri)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
                return true
            } else if (request.getUrl().toString().startsWith("intent:")) {
                try {
                    val Intent = Intent.parseUri(request.getUrl().toString(), Intent.URI_INTENT_SCHEME)
                    val fallbackUrl = Intent.getStringExtra("browser_fallback_url")
                    if (fallbackUrl != null) {
                        webView.loadUrl(fallbackUrl)
                        return true
                    }
                } catch (e: URISyntaxException) {
                    // an unparsable intent URI falls through to loading it directly
                }

            }
            // Any URL not handed off or redirected is loaded in this view.
            webview.loadUrl(request.getUrl().toString())
            return false
        }
        /**
         * This String overload is the older callback. From API 24 the WebView calls the
         * WebResourceRequest overload above instead.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
           return false
        }

    }
}
