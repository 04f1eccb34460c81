/*
 * Shows dashboard entries as embedded web pages in a RecyclerView, one row per element of
 * listCities. Each row's layout holds two web views. onBindViewHolder reads the cached dashboard
 * JSON and counts the entries whose enable is 1. Exactly one enabled entry shows the TouchyWebView
 * with a computed height; otherwise the plain WebView is shown. Both views load the row's first
 * target_url. The bind also stores loadUrl and finalloadUrl in adapter fields. The two inner
 * WebViewClients read those fields on every navigation to decide between loading in place and
 * opening CustomerCustomPageDetailsActivity, so navigation depends on a bind having run first.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.TouchyWebView
import com.lanmevik.app153025.Mvvm.utils.getProgressDrawable
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.lanmevik.app153025.R

import java.net.URISyntaxException
import java.util.Collections

/**
 * listCities is used by reference, so updateAppList changes the caller's list as well. The URL
 * fields below are shared by every row: each bind overwrites them, and both clients always see the
 * values from the most recently bound row.
 */
class DashBoardWebViewAdapter(
    var listCities: ArrayList<DashboardResponseModel>,
    var context: Context
) :
    RecyclerView.Adapter<DashBoardWebViewAdapter.AppListViewHolder>() {
    var dashBoardAllPagesDataAdapter: DashBoardAllPagesDataAdapter? = null
    /**
     * Raw first target_url of the last bound row. The clients only check whether it starts with
     * "http" before sending a link to the details screen.
     */
    var loadUrl: String? = null
    var pageTitle: String? = null
    var _status: Int? = 0
    var finalloadUrl: String? = null
    lateinit var settingResponse: List<SettingResponse>
    /**
     * Rebuilt from scratch on every bind, one string per cached dashboard entry, so values from
     * earlier binds never add to the count.
     */
    var arrayListenable: ArrayList<String>? = null

    /**
     * Empties the list and then adds one model, so afterwards getItemCount returns 1 whatever the
     * list held before. The log call prints the whole list for inspection.
     */
    fun updateAppList(newAppList: DashboardResponseModel) {
        listCities.clear()
        listCities.addAll(listOf(newAppList))
        Log.e("checksize", "" + listCities.toString())

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself. Passing parent
     * still lets the layout's own size parameters apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        return AppListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.new_infulate_webview,
                parent,
                false
            )
        )
    }


    /**
     * The row count is the list size. With the usual single-element list from updateAppList there
     * is one row, so one page.
     */
    override fun getItemCount(): Int {
        return listCities.size
    }

    /**
     * The lint suppressions cover enabling JavaScript on both web views and the touch-handling web
     * view type used in the row.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {

        // The stored value must be a JSON array of dashboard models. This parse sits outside any
        // try, so a missing or malformed value ends the bind with an exception before any view is
        // set up.
        val response = NewSharedPreference.getInstance().getString("responseDashBoardData")
        val listPortalDashboard: List<DashboardResponseModel> =
            Gson().fromJson(
                response,
                Array<DashboardResponseModel>::class.java
            ).toList()

        // Any configured social link leaves less room for the single web view
        var isWebView = false
        // Any null along the selectedNewStore chain throws here and is swallowed, which leaves
        // isWebView false. Kotlin's nullable equals returns false for a null link compared with
        // "", so a null link sets the flag just as a non-empty one does.
        try {
            val facebook: String? = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.facebook
            val twitter: String? = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.twitter
            val instagram: String? = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.instagram
            val pintrest: String? = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.pintrest
            val youtube: String? = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.youtube
           // The value is not stored. Only the null-checked chain runs, so a null at this point
           // still ends the block early.
           NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.linkedin
            // Each check can only turn the flag on, never off, so one configured link is enough
            // and the order of the checks has no effect.
            if (!facebook.equals("")) {
                isWebView = true
            }
            if (!twitter.equals("")) {
                isWebView = true
            }
            if (!instagram.equals("")) {
                isWebView = true
            }
            if (!instagram.equals("")) {
                isWebView = true
            }
            if (!pintrest.equals("")) {
                isWebView = true
            }
            if (!youtube.equals("")) {
                isWebView = true
            }
            if (!youtube.equals("")) {
                isWebView = true
            }

        } catch (e: Exception) {

        }
        // A failure anywhere in this block skips both visibility changes. A recycled holder then
        // keeps whichever web view an earlier bind showed.
        try {
            arrayListenable = ArrayList()
            // enable is turned into its string form, so an Int 1 becomes "1" and a null becomes
            // "null". Only exact "1" strings are counted below.
            for (i in listPortalDashboard.indices) {
                arrayListenable!!.add(listPortalDashboard[i].enable.toString())
            }

            // For example, enable values [0, 1, 0] give a count of 1 and the touch view, while [1,
            // 0, 1] give 2 and the plain view. A count of zero also takes the plain view.
            val occurrences = Collections.frequency(arrayListenable, "1")
            Log.e("arrayListenable", "" + occurrences)
            if (occurrences == 1) {

                // The client is assigned before the view is shown and before the later loadUrl
                // call, so the first navigation already goes through its rules.
                holder.cmswebviewmain_.setWebViewClient(YourwebViewTouch())
                holder.cmswebviewmain_.setVisibility(View.VISIBLE)
                holder._webViewAdpter.setVisibility(View.GONE)
                Log.e(
                    "adbScreenSize", "" + (NewSharedPreference.getInstance()
                        .getInt(Constants.screenSize, 0))
                )
                // Heights are pixels derived from the stored screen size. With a stored 2000,
                // social links give 1670 and no links give 1930. If no size was stored, the
                // default 0 gives -330 or -70.
                if (isWebView) {
                    holder.cmswebviewmain_.getLayoutParams().height =
                        (NewSharedPreference.getInstance()
                            .getInt(Constants.screenSize, 0)) - 330
                } else {
                    holder.cmswebviewmain_.getLayoutParams().height =
                        (NewSharedPreference.getInstance()
                            .getInt(Constants.screenSize, 0)) - 70
                }

            } else {
                // The plain view gets its own client instance with the same URL rules. The touch
                // view is hidden but still loads the same URL below.
                holder._webViewAdpter.setWebViewClient(YourwebView())
                holder._webViewAdpter.setVisibility(View.VISIBLE)
                holder.cmswebviewmain_.setVisibility(View.GONE)

            }
        } catch (e: Exception) {
            // Only this log line marks the failure. The URL loading and settings below still run.
            Log.e("arrayListenable", "Nothing")
        }


        // Both web views load the row's URL whatever the visibility choice was. A null value list
        // turns into the string "null" through toString, and an empty list throws here, outside
        // any try.
        holder._webViewAdpter.loadUrl(listCities[position].value?.get(0)?.target_url.toString())
        holder._webViewAdpter.getSettings().setJavaScriptEnabled(true);
        holder._webViewAdpter.getSettings().setDomStorageEnabled(true)
        // Cache, form data and history are cleared on every bind, so a recycled view starts
        // without back navigation from the previous page.
        holder._webViewAdpter.clearCache(true)
        holder._webViewAdpter.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR)
        holder._webViewAdpter.clearFormData()
        holder._webViewAdpter.clearHistory()
        holder._webViewAdpter.getSettings().setAppCacheEnabled(true)
        holder._webViewAdpter.getSettings().setAllowFileAccess(false)
        // LOAD_NO_CACHE makes every request go to the network, whatever the cache settings above
        // say.
        holder._webViewAdpter.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        holder._webViewAdpter.setHorizontalScrollBarEnabled(false) // Disable horizontal scrollbar
        // Together with the automatic window opening flag two lines below, script requests for new
        // windows are passed to the WebView's chrome client rather than being ignored by the
        // settings.
        holder._webViewAdpter.getSettings().setSupportMultipleWindows(true)
        holder._webViewAdpter.setVerticalScrollBarEnabled(false) // Disable vertical scrollbar
        // Compatibility mode lets an HTTPS page load some insecure subresources, such as images,
        // while blocking others, such as scripts.
        holder._webViewAdpter.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        holder._webViewAdpter.getSettings().setLoadsImagesAutomatically(true)
        holder._webViewAdpter.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        holder._webViewAdpter.setOverScrollMode(View.OVER_SCROLL_NEVER)


        // Same URL and the same settings as the plain view, so either view is ready whichever one
        // the enable count made visible.
        holder.cmswebviewmain_.loadUrl(listCities[position].value?.get(0)?.target_url.toString())
        holder.cmswebviewmain_.getSettings().setJavaScriptEnabled(true);
        holder.cmswebviewmain_.getSettings().setDomStorageEnabled(true)
        holder.cmswebviewmain_.clearCache(true)
        holder.cmswebviewmain_.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR)
        holder.cmswebviewmain_.clearFormData()
        holder.cmswebviewmain_.clearHistory()
        holder.cmswebviewmain_.getSettings().setAppCacheEnabled(true)
        holder.cmswebviewmain_.getSettings().setAllowFileAccess(false)
        holder.cmswebviewmain_.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        holder.cmswebviewmain_.setHorizontalScrollBarEnabled(false) // Disable horizontal scrollbar
        holder.cmswebviewmain_.getSettings().setSupportMultipleWindows(true)
        holder.cmswebviewmain_.setVerticalScrollBarEnabled(false) // Disable vertical scrollbar
        holder.cmswebviewmain_.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        holder.cmswebviewmain_.getSettings().setLoadsImagesAutomatically(true)
        holder.cmswebviewmain_.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        holder.cmswebviewmain_.setOverScrollMode(View.OVER_SCROLL_NEVER)

        loadUrl = listCities[position].value!![0].target_url.toString()
        // A URL already ending in "/" is used as is, so it never gets a double slash.
        if (loadUrl.toString().endsWith("/")) {
            finalloadUrl = loadUrl
        } else {
            finalloadUrl = "$loadUrl/"
        }
        // Insert "www." right after the "https://" prefix
        if (!finalloadUrl!!.contains("www")) {
            val url = finalloadUrl.toString()
            val output1 = url.substring(0, 8)
            val output2 = url.substring(8, url.length)
            finalloadUrl = "${output1}www.$output2"
        }
    }



    /**
     * Client for the plain WebView. It keeps the start page inside the row and sends other web
     * links to a separate details activity.
     */
    inner class YourwebView : WebViewClient() {
        /**
         * This older string overload lets the WebView load every URL itself by returning false.
         * The request overload below holds the real routing rules.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            Log.e("URL_OVERRIDE1", "String" + url)
            Log.e("URL_OVERRIDE1", "YES First")
            Log.e("Yes", "Its fake")
            return false
        }

        override fun shouldOverrideUrlLoading(
            webview: WebView,
            request: WebResourceRequest
        ): Boolean {
            // newUrl gets "www" inserted when the clicked URL lacks it. A URL that already has
            // it is compared as it stands.
            var newUrl: String = ""
            // When a URL is shorter than eight characters, the substring throws and newUrl stays
            // "". That fails both http tests, so such a link only reaches the scheme checks.
            if (!request.getUrl().toString().contains("www")) {
                try {
                    val url = request.getUrl().toString()
                    val output1 = url.substring(0, 8)
                    val output2 = url.substring(8, url.length)
                    newUrl = "${output1}www.$output2"
                } catch (e: Exception) {
                }
            } else {
                newUrl = request.getUrl().toString()
            }
            var intent: Intent?
            if (finalloadUrl!! == newUrl.toString() && newUrl.toString().startsWith("http")) {
                // After this load in place, control does not return early. It falls through the
                // scheme checks, which all fail for an http URL, and reaches the final return
                // true.
                webview.loadUrl(request.getUrl().toString())
            } else if (loadUrl.toString().startsWith("http") && newUrl.toString().startsWith("http")) {
                // The original clicked URL, not the normalized one, is passed on under "link"
                // inside the "extra" bundle.
                webview.stopLoading()
                intent = Intent(
                    context,
                    CustomerCustomPageDetailsActivity::class.java
                )
                val bundle = Bundle()
                bundle.putString("link", request.getUrl().toString())
                intent.putExtra("extra", bundle)
                ContextCompat.startActivity(context, Intent(intent), null)
                return true
            }
            // For an intent: link, only its browser_fallback_url extra is used, and it is loaded
            // in this view. If there is no fallback or parsing fails, nothing opens and the method
            // still returns true.
            if (request.getUrl().toString().startsWith("intent:")) {
                try {
                    // A URL that cannot be parsed as an intent URI throws URISyntaxException,
                    // which the catch below absorbs.
                    val fallbackUrl = Intent.parseUri(request.getUrl().toString(), Intent.URI_INTENT_SCHEME)
                        .getStringExtra("browser_fallback_url")
                    if (fallbackUrl != null) {
                        webview.loadUrl(fallbackUrl)
                        return true
                    }
                } catch (e: URISyntaxException) {
                    //not an intent uri
                }
            }
            // The number is re-prefixed after "tel:" is stripped. ACTION_DIAL opens the dialer
            // with the number filled in and places no call. A device with no dialer only produces
            // a printed stack trace.
            if (request.getUrl().toString().startsWith("tel:")) {
                try {
                    val dialIntent =
                        Intent(Intent.ACTION_DIAL)
                    dialIntent.data = Uri.parse(
                        "tel:" + request.getUrl().toString()
                            .replace("tel:", "")
                    )
                    context.startActivity(dialIntent)
                } catch (ane: ActivityNotFoundException) {
                    ane.printStackTrace()
                }
            }
            // The "sms:" prefix is rebuilt the same way, and ACTION_VIEW hands the URI to whatever
            // messaging app handles it.
            if (request.getUrl().toString().startsWith("sms:")) {
                try {
                    val sendIntent = Intent(Intent.ACTION_VIEW)
                    sendIntent.data =
                        Uri.parse(
                            "sms:" + request.getUrl().toString()
                                .replace("sms:", "")
                        )
                    context.startActivity(sendIntent)
                } catch (ane: ActivityNotFoundException) {
                    ane.printStackTrace()
                }
            }
            // Returning true means the WebView never navigates by itself for this request. Schemes
            // not handled above, such as mailto:, are simply dropped.
            return true
        }

        /**
         * Runs after every finished page, including pages reached by in-place reloads. A null in
         * the settings chain is swallowed, and the page then stays unchanged.
         */
        override fun onPageFinished(view_: WebView, url: String) {
            try {
                // Strip the site's header, footer and sidebar from the page
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.show_web_view_header_footer == 0) {
                    // Each script is a separate javascript: load, so an error in one script does
                    // not stop the others from running.
                    view_.loadUrl("javascript:(function() { var slides = document.getElementsByClassName(MagicZoom);for(var i = 0; i < slides.length; i++){var old_element = slides.item(i);old_element.href = '#';                var new_element = old_element.cloneNode(true);told_element.parentNode.replaceChild(new_element, old_element);          }})()")
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByTagName('header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByTagName('footer')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('sidebar')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('footer')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('footer')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('.header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('.header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('.footer')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('.footer')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('#header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('#header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('#footer')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('#footer')[0];head.parentNode.removeChild(head);})()");
                    // The sidebar scripts hide matching elements with display none and leave them
                    // in the document, unlike the header and footer scripts above, which remove
                    // elements.
                    view_.loadUrl("javascript:(function() { document.getElementsByClassName('sidebar')[0].style.display='none'; })()")
                    view_.loadUrl("javascript:(function() { document.getElementById('sidebar').style.display='none';})()")
                    view_.loadUrl("javascript:(function() { document.getElementsByClassName('.sidebar')[0].style.display='none'; })()")
                    view_.loadUrl("javascript:(function() { document.getElementById('.sidebar').style.display='none';})()")
                    view_.loadUrl("javascript:(function() { document.getElementsByClassName('#sidebar')[0].style.display='none'; })()")
                    view_.loadUrl("javascript:(function() { document.getElementById('#sidebar').style.display='none';})()")
                }

            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Client for the touch-aware web view. It compares URLs the same way as YourwebView.
     */
    inner class YourwebViewTouch : WebViewClient() {
        /**
         * Same as the plain client: returning false lets the WebView load the URL itself whenever
         * this string overload is the one called.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            Log.e("URL_OVERRIDE1", "String" + url)
            Log.e("URL_OVERRIDE1", "YES First")
            Log.e("Yes", "Its fake")
            return false
        }

        /**
         * This client is attached only to the touch view when exactly one entry is enabled. It
         * reads the same shared loadUrl and finalloadUrl fields, so any change to the routing
         * rules must be made in both clients.
         */
        override fun shouldOverrideUrlLoading(
            webview: WebView,
            request: WebResourceRequest
        ): Boolean {

            var newUrl: String = ""
            // A URL shorter than eight characters leaves newUrl empty here too, so it skips both
            // http branches.
            if (!request.getUrl().toString().contains("www")) {
                try {
                    val url = request.getUrl().toString()
                    val output1 = url.substring(0, 8)
                    val output2 = url.substring(8, url.length)
                    newUrl = "${output1}www.$output2"
                } catch (e: Exception) {
                }
            } else {
                newUrl = request.getUrl().toString()
            }
            var intent: Intent?
            if (finalloadUrl!! == newUrl.toString() && newUrl.toString().startsWith("http")) {
                // As in the plain client, this branch falls through to the final return true after
                // starting the reload.
                webview.loadUrl(request.getUrl().toString())
            } else if (loadUrl.toString().startsWith("http") && newUrl.toString().startsWith("http")) {
                // The details activity gets the unnormalized clicked URL under "link" in the
                // "extra" bundle.
                webview.stopLoading()
                intent = Intent(
                    context,
                    CustomerCustomPageDetailsActivity::class.java
                )
                val bundle = Bundle()
                bundle.putString("link", request.getUrl().toString())
                intent.putExtra("extra", bundle)
                ContextCompat.startActivity(context, Intent(intent), null)
                return true
            }
            // Only a browser_fallback_url extra is acted on, and it is loaded in this same view.
            // Without one, the intent: link is dropped.
            if (request.getUrl().toString().startsWith("intent:")) {
                try {
                    val fallbackUrl = Intent.parseUri(request.getUrl().toString(), Intent.URI_INTENT_SCHEME)
                        .getStringExtra("browser_fallback_url")
                    if (fallbackUrl != null) {
                        webview.loadUrl(fallbackUrl)
                        return true
                    }
                } catch (e: URISyntaxException) {
                    //not an intent uri
                }
            }
            // The dialer opens with the number filled in. A missing dialer app is caught and only
            // logged.
            if (request.getUrl().toString().startsWith("tel:")) {
                try {
                    val dialIntent =
                        Intent(Intent.ACTION_DIAL)
                    dialIntent.data = Uri.parse(
                        "tel:" + request.getUrl().toString()
                            .replace("tel:", "")
                    )
                    context.startActivity(dialIntent)
                } catch (ane: ActivityNotFoundException) {
                    ane.printStackTrace()
                }
            }
            // Messaging links are sent with ACTION_VIEW using the rebuilt "sms:" URI.
            if (request.getUrl().toString().startsWith("sms:")) {
                try {
                    val sendIntent = Intent(Intent.ACTION_VIEW)
                    sendIntent.data =
                        Uri.parse(
                            "sms:" + request.getUrl().toString()
                                .replace("sms:", "")
                        )
                    context.startActivity(sendIntent)
                } catch (ane: ActivityNotFoundException) {
                    ane.printStackTrace()
                }
            }
            // Every request that reaches this line is handled by the app, so the WebView does no
            // default navigation for it.
            return true
        }

        /**
         * The same page clean-up as the plain client, applied only when
         * show_web_view_header_footer is 0 and repeated on every finished page.
         */
        override fun onPageFinished(view_: WebView, url: String) {
            try {
                // Strip the site's header, footer and sidebar from the page
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.show_web_view_header_footer == 0) {
                    // Every call below runs as its own javascript: load, so a failing script does
                    // not stop the scripts after it.
                    view_.loadUrl("javascript:(function() { var slides = document.getElementsByClassName(MagicZoom);for(var i = 0; i < slides.length; i++){var old_element = slides.item(i);old_element.href = '#';                var new_element = old_element.cloneNode(true);told_element.parentNode.replaceChild(new_element, old_element);          }})()")
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByTagName('header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByTagName('footer')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('sidebar')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('footer')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('footer')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('.header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('.header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('.footer')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('.footer')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('#header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('#header')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsById('#footer')[0];head.parentNode.removeChild(head);})()");
                    view_.loadUrl("javascript:(function() { var head = document.getElementsByClassName('#footer')[0];head.parentNode.removeChild(head);})()");
                    // These sidebar scripts set display to none and leave the elements in the
                    // page.
                    view_.loadUrl("javascript:(function() { document.getElementsByClassName('sidebar')[0].style.display='none'; })()")
                    view_.loadUrl("javascript:(function() { document.getElementById('sidebar').style.display='none';})()")
                    view_.loadUrl("javascript:(function() { document.getElementsByClassName('.sidebar')[0].style.display='none'; })()")
                    view_.loadUrl("javascript:(function() { document.getElementById('.sidebar').style.display='none';})()")
                    view_.loadUrl("javascript:(function() { document.getElementsByClassName('#sidebar')[0].style.display='none'; })()")
                    view_.loadUrl("javascript:(function() { document.getElementById('#sidebar').style.display='none';})()")
                }

            } catch (ex: Exception) {
            }
        }
    }


    /**
     * The row's views are looked up once per inflated layout and reused every time the holder is
     * rebound.
     */
    class AppListViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The touch-aware web view is shown only when exactly one dashboard entry is enabled. Its
         * height is then set from the stored screen size.
         */
        var cmswebviewmain_ = view.findViewById<TouchyWebView>(R.id.cmswebviewmain_)
        /**
         * The plain web view is shown whenever the enabled count is not exactly one.
         */
        var _webViewAdpter = view.findViewById<WebView>(R.id._webViewAdpter)
        var _progressBarWebView = view.findViewById<ProgressBar>(R.id._progressBarWebView)
        var progressdrawable = getProgressDrawable(view.context)


        fun bind(
            portaldashboardModel: DashboardResponseModel,
            context: Context
        ) {
        }
    }
}
