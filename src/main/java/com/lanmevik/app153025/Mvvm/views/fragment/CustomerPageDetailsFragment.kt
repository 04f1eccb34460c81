/*
 * Shows one content page in a WebView, colored from the stored store theme, with an optional
 * banner ad. On view creation, initViews reads the hosting activity's "extra" bundle. If that
 * bundle holds "link", the fragment either wraps the bundled "body" HTML in a fixed style sheet,
 * after stripping the bracketed segments that returnsubstring finds, or, when no usable body is
 * left, asks PageDetailsViewModel for the page by "page_id" and renders the first result through
 * observePagesData. CustomWebViewClient intercepts every navigation from the rendered page and
 * routes links to CustomerCustomBlogDetailsActivity or to other apps. _openState, reset in
 * onResume, lets only one http link launch per resume.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

import java.net.URISyntaxException

class CustomerPageDetailsFragment : Fragment() {
    var _imageBack: ImageView? = null
    var _relativeToolbar: RelativeLayout? = null
    var _tootlbarHeading: TextView? = null
    private lateinit var mContext: Context
    var progressBar: ProgressBar? = null
    var webView: WebView? = null
    var relateBack: RelativeLayout? = null
    private lateinit var viewModel: PageDetailsViewModel
    /**
     * Bundle taken from the hosting activity's intent under "extra". It is set in initViews and
     * read again for "body", "slug" and "page_id", so it must be non-null before those reads.
     */
    internal var c: Bundle? = null
    /**
     * 1 lets the next http link open CustomerCustomBlogDetailsActivity. It is set to 2 after a
     * launch and back to 1 in onResume.
     */
    var _openState: Int? = 1
    var baseStyle: BaseStyle? = null
    /**
     * Inline HTML from the "body" extra, with bracketed segments removed before display. If it
     * stays null, empty or a single space, the page is fetched by id instead.
     */
    var bodydata: String? = ""
    /**
     * Rendered content of the first page in the latest fetch response.
     */
    var getContent: String = ""

    companion object {
        /**
         * Takes no arguments, because the fragment reads its data from the activity intent rather
         * than from fragment arguments.
         */
        fun newInstance(): Fragment {
            return CustomerPageDetailsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_customer_page_details, container, false)
    }

    /**
     * initViews must bind the views before setUiColor runs, because setUiColor dereferences the
     * toolbar, heading and back image with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setUiColor()
    }

    fun setUiColor() {
        // Requires a selected store with a theme, or !! throws here. Each color string passes
        // through Helper.colorcodeverify before Color.parseColor.
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style

        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        // The back icon and the heading share the secondary header color, drawn over the
        // primary-colored toolbar.
        _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))


    }


    // funtion to init views
    private fun initViews(view: View) {
        // The activity is kept as mContext and is used later to construct the AdView.
        mContext = requireActivity()
        webView = view.findViewById(R.id.mywebview)
        progressBar = view.findViewById(R.id.progressBar)

        _relativeToolbar = view.findViewById(R.id.relativeToolbar)
        relateBack = view.findViewById(R.id.customerbackrelate)
        _imageBack = view.findViewById(R.id.imageBack)

        _tootlbarHeading = view.findViewById(R.id.tvHeading)

        // Back finishes the whole hosting activity, not just this fragment.
        relateBack!!.setOnClickListener {
            (context as Activity).finish()
        }

        // The progress bar stays visible until the inline body is rendered or the fetch reports an
        // error or data.
        progressBar!!.visibility = View.VISIBLE



        // JavaScript, DOM storage and window opening are enabled, while the cache is cleared and
        // LOAD_NO_CACHE stops cached copies from being used.
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.domStorageEnabled = true
        webView!!.clearCache(true)
        webView!!.settings.defaultZoom = WebSettings.ZoomDensity.FAR
        webView!!.clearFormData()
        webView!!.clearHistory()
        webView!!.requestFocusFromTouch()
        webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView!!.isHorizontalScrollBarEnabled = false
        webView!!.settings.setSupportMultipleWindows(true)
        webView!!.isVerticalScrollBarEnabled = false
        webView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView!!.settings.loadsImagesAutomatically = true
        webView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        webView!!.overScrollMode = View.OVER_SCROLL_NEVER
        // All in-page navigation is routed through CustomWebViewClient below.
        webView!!.webViewClient = CustomWebViewClient()


        // c!! below throws if the activity was started without an "extra" bundle, and the outer
        // code has no catch around that read.
        c = requireActivity().intent.getBundleExtra("extra")
        viewModel =
            ViewModelProvider(this).get(PageDetailsViewModel::class.java)

        // Nothing is loaded unless the bundle has a "link" key, although the key's value is not
        // read here.
        if (c!!.containsKey("link")) {
            try {
                // Ad setup sits in its own try, so a missing monetization field or an empty ad
                // list only skips the ad. Only the first ad entry is checked, and a position other
                // than "top" or "bottom" adds no banner.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization != null) {
                    if (NewSharedPreference.getInstance()
                            .selectedNewStore!!.theme!!.app_monetization!!.android!!.page_or_blog_detail_page_toggle == 1
                    ) {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.page_or_blog_detail_page_ads!![0].ad_position == "top") {

                            // The banner goes into the adViewTop container above the content.
                            val adView = AdView(mContext)
                            adView.adSize = AdSize.BANNER
                            adView.adUnitId =
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.page_or_blog_detail_page_ads!![0].ad_unit_id!!
                            val adLayoutTop = view.findViewById<View>(R.id.adViewTop) as RelativeLayout
                            adLayoutTop.addView(adView)
                            val adRequest = AdRequest.Builder().build()
                            adView.loadAd(adRequest)
                        } else if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.page_or_blog_detail_page_ads!![0].ad_position == "bottom") {

                            // The same banner setup as the top case, placed in the adViewBottom
                            // container instead.
                            val adView = AdView(mContext)
                            adView.adSize = AdSize.BANNER
                            adView.adUnitId =
                                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.page_or_blog_detail_page_ads!![0].ad_unit_id!!
                            val adLayoutTop = view.findViewById<View>(R.id.adViewBottom) as RelativeLayout
                            adLayoutTop.addView(adView)
                            val adRequest = AdRequest.Builder().build()
                            adView.loadAd(adRequest)
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Each bracketed segment is removed wherever it occurs, so "Hi [gallery id=2]
                // there" becomes "Hi  there". A missing "body" makes !! throw before assignment,
                // bodydata keeps its initial "", and the fetch path below runs.
                bodydata = c!!.getString("body")!!
                for (i in returnsubstring(bodydata!!)) {
                    bodydata = bodydata!!.replace(i, "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // A body that is null, empty or exactly one space falls back to fetching the page
                // by id. Any other body is rendered directly.
                if (!bodydata.isNullOrEmpty() && bodydata != " ") {
                    if (bodydata != "") {
                        progressBar!!.visibility = View.GONE
                        webView!!.visibility = View.VISIBLE
                        val action = c!!.getString("date")
                        if (c!!.getString("date")!!.isNotBlank()) {
                            val timestamp = c!!.getString("date")!!.replace("T", " ")
                            val value = Helper.ChangeDateToString(timestamp)
                        }
                        val dm = DisplayMetrics()
                        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
                        // Video width is a third of the screen width minus 10. For example, a
                        // display 1080 px wide gives 1080 / 3 - 10 = 350 px.
                        val width = dm.widthPixels / 3 - 10
                        // Body font size is 5 dp converted to pixels by Helper.getPixelsForDp.
                        val getPixelsFromDp = Helper.getPixelsForDp(resources, 5)
                        var data = ""
                        try {

                            // The style sheet loads the Poppins-Light font from app assets and
                            // caps images, tables, iframes and divs at full width. The page shows
                            // the "slug" extra as an h3 heading above the body, which is wrapped
                            // in a "bodydata" div.
                            data =
                                "<html><head><style>@font-face{font-family:Poppins-Light; src: " +
                                        "url('file:///android_asset/fonts/Poppins-Light.ttf');}" +
                                        ".wp-video-shortcode video{width:" + width + "px " +
                                        "!important;}" + "a{text-decoration:none !important;" +
                                        "color: #0000FF;} video{width:" + width + "px " +
                                        "!important;" + "}td{max-width: 100% !important; height:" +
                                        "auto;}" +
                                        "table{max-width: 100% !important; height:auto;}" +
                                        "tbody{max-width: 100% !important; height:auto; }" +
                                        "img{max-width:100% !important;height:auto}" +
                                        "image{width:100% !important;height:auto}" +
                                        "object{max-width:100%;height:auto}" +
                                        "iframe{width:100% !important;}" +
                                        "object{max-width: 100% !important;height:auto;}" +
                                        "body{font-family:Poppins-Light !important;font-weight: Light;color: #333333;font-size:" +
                                        getPixelsFromDp + "px" +
                                        " !important;margin:20px;}" + "ul{padding-left:15px!important}" +
                                        "div{max-width: 100%;height: auto;}</style></head><body><h3 class=\"entry-title\">" +
                                        c!!.getString(
                                            "slug"
                                        ) + "</h3>" + "<div class=\"bodydata\">" + bodydata + "</div>" + "</body></html>"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // If building data threw, data is still "" and an empty document is
                        // loaded.
                        webView!!.loadDataWithBaseURL("", data, "text/html", "UTF-8", null)
                        Log.e("AfterLoadUrl", data.toString())
                    } else {
                        // The query passed to the view model is "include[]=" followed by page_id,
                        // so a page_id of 42 gives "include[]=42".
                        observePagesData("include[]=" + c!!.getString("page_id"))
                    }
                } else {
                    observePagesData("include[]=" + c!!.getString("page_id"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Starts the fetch, then observes three LiveData streams with the activity as lifecycle owner,
     * so each observer lasts as long as the activity. An error hides the progress bar, loading
     * shows it, and a page list replaces the WebView content.
     */
    private fun observePagesData(value_: String) {
        viewModel.fetchPageData(value_)

        viewModel.loadError.observe(requireActivity(), Observer {
            it?.let {
                // Reacts only to a non-null error value.
                progressBar!!.visibility = View.GONE
            }
        })
        viewModel.loading.observe(requireActivity(), Observer {
            it?.let {
                progressBar!!.visibility = View.VISIBLE
            }
        })

        viewModel.pagesDataResponseModel.observe(requireActivity(), Observer { pagesList ->

            progressBar!!.visibility = View.GONE
            webView!!.visibility = View.VISIBLE


            try {

                // Only the first page is used. An empty list throws inside the try, and nothing
                // new is loaded.
                getContent =
                    pagesList[0].content.rendered

                val slug = pagesList[0].slug

                val dm = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(dm)
                // Same width and font-size calculation as the inline path, such as 350 px videos
                // on a display 1080 px wide.
                val width = dm.widthPixels / 3 - 10
                val getPixelsFromDp = Helper.getPixelsForDp(resources, 5)


                // Same style sheet as the inline path, but the heading is the fetched page's slug,
                // and the content is not wrapped in a bodydata div.
                val data = "<html><head><style>@font-face{font-family:Poppins-Light; src: " +
                        "url('file:///android_asset/fonts/Poppins-Light.ttf');}" +
                        ".wp-video-shortcode video{width:" + width + "px " +
                        "!important;}" + "a{text-decoration:none !important;" +
                        "color: #0000FF;} video{width:" + width + "px " +
                        "!important;" + "}td{max-width: 100% !important; height:" +
                        "auto;}" +
                        "table{max-width: 100% !important; height:auto;}" +
                        "tbody{max-width: 100% !important; height:auto; }" +
                        "img{max-width:100% !important;height:auto}" +
                        "image{width:100% !important;height:auto}" +
                        "object{max-width:100%;height:auto}" +
                        "iframe{width:100% !important;}" +
                        "object{max-width: 100% !important;height:auto;}" +
                        "body{font-family:Poppins-Light !important;font-weight: Light;color: #333333;font-size:" +
                        getPixelsFromDp + "px" +
                        " !important;margin:20px;}" + "ul{padding-left:15px!important}" +
                        "div{max-width: 100%;height: auto;}</style></head><body><h3 class=\"entry-title\">" +
                        slug + "</h3>" + getContent + "</body></html>"



                // Loaded with a null base URL, whereas the inline path passes an empty string.
                webView!!.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

    }


    /**
     * Both shouldOverrideUrlLoading overrides return true on every path, so the WebView never
     * follows a clicked link itself. A link either launches another screen or app or is dropped.
     * Only an intent: fallback URL is loaded into this WebView, through loadUrl.
     */
    inner class CustomWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            Log.e("URL_STARTED", url)

        }


        //show the web page contents
        override fun onPageFinished(view: WebView, url: String) {
            // Makes the WebView visible whenever any page finishes loading.
            view.visibility = View.VISIBLE
            super.onPageFinished(view, url)

        }

        /**
         * The string-based callback consumes every navigation without acting on it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.e("URL_OVERRIDE", "String" + url)
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {

            Log.e("URL_OVERRIDE", "Request" + request.url)
            val url = request.url
            // A link containing youtube.com or whatsapp.com anywhere in its text is sent out
            // through ACTION_VIEW. If no app can start, the failure is ignored and the link is
            // still consumed.
            if (url.toString().contains("youtube.com") || url.toString().contains("whatsapp.com")) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
                } catch (e: Exception) {

                }
                return true
            } else {
                // While _openState is 1, any link beginning with "http" opens
                // CustomerCustomBlogDetailsActivity, with the URL under "link" in an "extra"
                // bundle. After the launch _openState is 2, so later http links fall through the
                // checks below and are consumed by the final return.
                if (_openState == 1 && request.url.toString().startsWith("http")) {
                    val intent = Intent(requireActivity(), CustomerCustomBlogDetailsActivity::class.java)
                    val b = Bundle()
                    b.putString("link", "" + request.url)
                    intent.putExtra("extra", b)
                    ContextCompat.startActivity(requireActivity(), Intent(intent), b)
                    _openState = 2
                    return true
                }

                // An intent: URI is parsed, and only an http or https browser_fallback_url is
                // loaded here. Any intent that carries a fallback is consumed. Without a fallback,
                // or after a parse error, control continues to the later checks.
                if (request.url.toString().startsWith("intent:")) {
                    try {
                        val intent = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null) {
                            val fallbackScheme = Uri.parse(fallbackUrl).scheme
                            if (fallbackScheme.equals("http", ignoreCase = true) ||
                                fallbackScheme.equals("https", ignoreCase = true)
                            ) {
                                view.loadUrl(fallbackUrl)
                            }
                            return true
                        }
                    } catch (e: URISyntaxException) {
                        //not an intent uri
                    }

                }

                // tel:, mailto: and sms: links open the dialer, the mail app or the SMS app
                // respectively, then finish the hosting activity. If no app handles the intent,
                // the exception is logged and the activity stays open.
                if (request.url.toString().startsWith("tel:")) {
                    try {
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        // replace removes every "tel:" in the string, not just the prefix, and
                        // then the prefix is added back once.
                        callIntent.data = Uri.parse("tel:" + request.url.toString().replace("tel:", ""))
                        startActivity(callIntent)
                        (context as Activity).finish()
                    } catch (activityNotFoundException: ActivityNotFoundException) {
                        activityNotFoundException.printStackTrace()
                    }

                }
                if (request.url.toString().startsWith("mailto:")) {
                    try {
                        val callIntent = Intent(Intent.ACTION_VIEW)
                        callIntent.data = Uri.parse("mailto:" + request.url.toString().replace("mailto:", ""))
                        startActivity(callIntent)
                        (context as Activity).finish()
                    } catch (activityNotFoundException: ActivityNotFoundException) {
                        activityNotFoundException.printStackTrace()
                    }

                }

                if (request.url.toString().startsWith("sms:")) {
                    try {
                        val callIntent = Intent(Intent.ACTION_VIEW)
                        callIntent.data = Uri.parse("sms:" + request.url.toString().replace("sms:", ""))
                        startActivity(callIntent)
                        (context as Activity).finish()
                    } catch (activityNotFoundException: ActivityNotFoundException) {
                        activityNotFoundException.printStackTrace()
                    }

                    return true
                }


                // Any link not handled above, including intent: URIs without a fallback, is
                // dropped.
                return true
            }

        }
    }


    /**
     * Records the index of every '[' and every ']' in one pass, then pairs the i-th '[' with the
     * i-th ']' for as many pairs as the smaller count. Each returned span includes both brackets,
     * so "a[b]c[d]" gives "[b]" and "[d]". Nested brackets pair by order, so "[x[y]]" gives
     * "[x[y]" and "[y]]". If an i-th ']' comes before its '[', substring throws, and the caller's
     * catch keeps the body unstripped.
     */
    fun returnsubstring(bodydata: String): ArrayList<String> {
        var countstart = 0
        var start = ArrayList<Int>()
        var end = ArrayList<Int>()
        var substring = ArrayList<String>()

        for (ch in bodydata) {
            if (ch.toString() == "[") {
                start.add(countstart)
            } else if (ch.toString() == "]") {
                end.add(countstart)
            }
            countstart++
        }

        // All three branches loop over the smaller of the two counts, so unmatched brackets are
        // ignored.
        if (start.size > end.size) {
            for (i in 0 until end.size) {
                substring.add(bodydata.substring(start[i], end[i] + 1))
            }
        } else if (start.size < end.size) {
            for (i in 0 until start.size) {
                substring.add(bodydata.substring(start[i], end[i] + 1))
            }
        } else {
            for (i in 0 until start.size) {
                substring.add(bodydata.substring(start[i], end[i] + 1))
            }
        }

        return substring
    }


    override fun onResume() {
        super.onResume()
        // Re-enables link launching each time the fragment resumes, for example on return from the
        // opened detail screen.
        _openState = 1
    }
}
