/*
 * Shows one blog post or custom post in a WebView, inside an activity whose intent carries an
 * "extra" bundle that decides what is shown. initViews reads that bundle and picks a path. A
 * "blogs" entry either fetches the post by page_id through BlogListViewModel or builds the page
 * from the bundle's own fields. A "custom_post" entry fetches through CustomPostViewModel. Every
 * path then loads a horizontal related-posts list. Each content path wraps the post in one shared
 * inline-styled HTML template, and CustomWebViewClient takes over every link tapped in the page.
 * onViewCreated must create the adapter and bind the views before setUiColor runs.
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
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.lanmevik.app153025.Mvvm.adapter.BlogList.RelatedBLogListAdapter
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomPostViewModel
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.BlogListViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

import java.net.URISyntaxException
import java.util.ArrayList

/**
 * Registers itself as the BlogClickInterface handed to the related-posts adapter; the callback
 * body is empty.
 */
class CustomerBlogDetailsFragment : Fragment(), BlogClickInterface {
    /**
     * Serves the main post fetch in observeBlogListData; the related list uses its own keyed
     * instance of the same class.
     */
    private lateinit var viewModel: BlogListViewModel
    private lateinit var mContext: Context
    var webView: WebView?=null
    /**
     * Bundle taken from the host activity's intent under "extra"; initViews dereferences it with
     * !! in several places, so an intent without it throws there.
     */
    internal var c: Bundle? = null
    var progressBar: ProgressBar? = null
    var _blogRecentlyViewss: RecyclerView? = null
    var customerBlogListAdapter: RelatedBLogListAdapter? = null
    var _imageBack: ImageView? = null
    var _tootlbarHeading: TextView? = null
    var _relativeToolbar: RelativeLayout? = null
    /**
     * Passed unchanged to RelatedBLogListAdapter as its pattern argument.
     */
    var patterType="1"
    var baseStyle: BaseStyle?=null
    var customViewContainers: FrameLayout? = null
    var relateBack: RelativeLayout? = null
    var categoryId:String?=null
    /**
     * Gate for opening tapped http links: 1 lets one link launch a new detail activity, which sets
     * it to 2, and onResume puts it back to 1.
     */
    var _openState: Int?=1
    /**
     * Blog id from the bundle, passed to the adapter with each related list; a null here makes
     * that update throw, and the throw is caught.
     */
    var _id:String?=null
    var adapterClick: BlogClickInterface?=null
    private lateinit var viewModelCustomPost: CustomPostViewModel

    companion object {
        /**
         * Takes no arguments: all input comes from the host activity's intent, not from fragment
         * arguments.
         */
        fun newInstance(): Fragment = CustomerBlogDetailsFragment()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customer_blog_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapterClick=this
        // The adapter must exist before initViews, since the related-list observers registered
        // there use customerBlogListAdapter with !!.
        customerBlogListAdapter = RelatedBLogListAdapter(ArrayList(), requireContext(), patterType,adapterClick!!)
        initViews(view)
        // Must follow initViews, because setUiColor dereferences the toolbar views that initViews
        // binds.
        setUiColor()
    }
    /**
     * Colours the toolbar, heading and back icon from the selected store's theme; a missing store,
     * theme or colour throws, and Color.parseColor throws on any string it cannot parse.
     */
    fun setUiColor(){
        baseStyle= NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
    }
    /**
     * Binds the views, configures the WebView, reads the bundle, starts the content fetch or local
     * render, and starts the related-list fetch.
     */
    fun initViews(view: View) {
        mContext= requireActivity()
        webView=view.findViewById(R.id.wpContent)
        customViewContainers = view.findViewById<View>(R.id.customViewContainers) as FrameLayout
        // Full-screen video from the page is shown by adding its view to customViewContainers, and
        // hiding it only sets that container to GONE.
        webView!!.setWebChromeClient(object : WebChromeClient() {
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                webView!!.visibility = View.VISIBLE
                customViewContainers!!.visibility = View.VISIBLE
                customViewContainers!!.addView(view)
            }

            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                webView!!.visibility = View.VISIBLE
                customViewContainers!!.visibility = View.GONE
            }
        })
        progressBar = view.findViewById(R.id.progressBar)

        _blogRecentlyViewss = view.findViewById(R.id._blogRecentlyViewss)
        _relativeToolbar=view.findViewById(R.id._relativeToolbar)
        relateBack = view.findViewById(R.id.relateBack)
        _imageBack = view.findViewById(R.id._imageBack)
        _tootlbarHeading = view.findViewById(R.id._tootlbarHeading)
        // Finishes the whole host activity rather than popping this fragment; this assumes the
        // fragment's context is an Activity.
        relateBack!!.setOnClickListener {
            (context as Activity).finish()
        }
        // The spinner stays up until a data path hides it, either on a response, on an error, or
        // at once for the bundle-only render.
        progressBar!!.visibility=View.VISIBLE
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.domStorageEnabled = true
        // Cache, form data and history are cleared and LOAD_NO_CACHE is set, so each open loads
        // the page resources afresh.
        webView!!.clearCache(true)
        webView!!.settings.defaultZoom= WebSettings.ZoomDensity.FAR
        webView!!.clearFormData()
        webView!!.clearHistory()
        webView!!.requestFocusFromTouch()
        webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView!!.isHorizontalScrollBarEnabled = false
        webView!!.settings.setSupportMultipleWindows(true)
        webView!!.isVerticalScrollBarEnabled = false
        // Allows http resources inside an https page, such as images in the post body.
        webView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView!!.settings.loadsImagesAutomatically = true
        webView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        webView!!.overScrollMode = View.OVER_SCROLL_NEVER
        // Every link tap goes through CustomWebViewClient, which never lets the WebView navigate
        // by itself.
        webView!!.webViewClient = CustomWebViewClient()


        c = requireActivity().intent.getBundleExtra("extra")
        try {
            // A missing "_blogId" just leaves _id null; the exception is printed only if the
            // bundle itself is absent.
            _id=c!!.getString("_blogId")
            Log.e("_id",_id.toString())
        }catch (e:Exception){
            e.printStackTrace()
        }
        try {
            // Brackets are stripped from the category list, so "[12,15]" becomes "12,15". A
            // missing key leaves null, and the !! in the log line then throws into the empty
            // catch.
            categoryId=c!!.getString("categoryId")?.replace("[","")?.replace("]","")
            Log.e("categoryId",categoryId!!)
        }catch (e:Exception){

        }

        // Both view models are scoped to this fragment, so they survive configuration changes with
        // it.
        viewModel = ViewModelProvider(this)[BlogListViewModel::class.java]
        viewModelCustomPost = ViewModelProvider(this)[CustomPostViewModel::class.java]
        // "blogs" means a blog post, either fetched by page_id or built from the bundle, and
        // "custom_post" means a fetch by object type and id. With neither key only the related
        // list loads.
        if (c!!.containsKey("blogs")){
            try {
                // A banner is added only when monetization exists, the detail-page toggle equals
                // 1, and the first ad entry's position is "top" or "bottom". Only index 0 is read,
                // and any missing nested value throws and is caught, leaving the page without an
                // ad.
                if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization==null){

                }else{
                    try {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.page_or_blog_detail_page_toggle==1){
                            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.page_or_blog_detail_page_ads!![0].ad_position.equals("top")
                            ) {
                                val adView = com.google.android.gms.ads.AdView(mContext)
                                adView.setAdSize(AdSize.BANNER)
                                adView.adUnitId = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.page_or_blog_detail_page_ads!![0].ad_unit_id!!
                                view.findViewById<RelativeLayout>(R.id.adViewTop).addView(adView)
                                val adRequest = AdRequest.Builder().build()
                                adView.loadAd(adRequest)
                            } else if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.page_or_blog_detail_page_ads!![0].ad_position.equals("bottom")
                            ) {
                                val adView = com.google.android.gms.ads.AdView(mContext)
                                adView.setAdSize(AdSize.BANNER)
                                adView.adUnitId = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.page_or_blog_detail_page_ads!![0].ad_unit_id!!
                                view.findViewById<RelativeLayout>(R.id.adViewBottom)
                                    .addView(adView)
                                val adRequest = AdRequest.Builder().build()
                                adView.loadAd(adRequest)

                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

            if (c!!.containsKey("page_id")){
                // Builds the list query for one post, e.g. page_id "42" gives "include[]=42"; only
                // the first returned item is shown.
                observeBlogListData("include[]=${c!!.getString("page_id")}")
            }else{
                // Bundle-only render: nothing is fetched, so the spinner is hidden right away.
                progressBar!!.visibility = View.GONE
                webView!!.visibility = View.VISIBLE
                val contentdate=
                    if (!c!!.getString("date")!!.isBlank()){
                        Helper.ChangeDateToString(c!!.getString("date")!!.replace("T", " "))
                    } else {
                        ""
                    }
                var bodydata=c!!.getString("body")!!
                // Removes each bracketed segment that returnsubstring finds, so "a[x]b" becomes
                // "ab". String.replace removes every copy of a segment, not just the first.
                for (item in returnsubstring(bodydata)) {
                    bodydata =  bodydata.replace(item.toString(),"")
                }
                // The image header is left out only when the value is the literal text null. The
                // URL goes through escapeText so quotes cannot end the src attribute early.
                val image= if (c!!.getString("image")!="null") "<p><img class=\"alignnone size-medium wp-image-2636\" src=\"" +escapeText(c!!.getString("image")) + "\" alt=\"alt text\" width=\"100%\" height=\"225\" /></p>\n" +"<p>&nbsp;</p>\n" else ""
                Log.e("bodydata ",bodydata)
                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                // Video width is a third of the screen minus 10 px, e.g. 1080 px gives 1080/3 − 10
                // = 350 px.
                val screenWidth: Int = displayMetrics.widthPixels /3 -10
                // The slug and date are escaped because they are plain text, and bodydata is
                // inserted raw because it is the post HTML. The font size comes from
                // Helper.getPixelsForDp with 5.
                val body = "<html><head><style>@font-face{font-family:Poppins-Light; src: url('file:///android_asset/fonts/Poppins-Light.ttf');}.wp-video-shortcode video{width:${screenWidth}px !important;}a{text-decoration:none !important;color: #0000FF;} video{width:${screenWidth}px !important;}td{max-width: 100% !important; height:auto;}table{max-width: 100% !important; height:auto;}tbody{max-width: 100% !important; height:auto; }img{max-width:100% !important;height:auto}image{width:100% !important;height:auto}object{max-width:100%;height:auto}iframe{width:100% !important;}object{max-width: 100% !important;height:auto;}body{font-family:Poppins-Light !important;font-weight: Light;color: #333333;font-size:${Helper.getPixelsForDp(resources, 5)}px !important;margin:20px;}ul{padding-left:15px!important}div{max-width: 100%;height: auto;}</style></head><body><h3 class=\"entry-title\">${escapeText(c!!.getString("slug"))}</h3><span class=\"published\">" + escapeText(contentdate) + "</span>" + image + "<div class=\"bodydata\">" +bodydata + "</div></body></html>"
                // A null base URL and null history URL; the page is loaded as an in-memory string
                // in UTF-8.
                webView!!.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null)
            }

        }else if(c!!.containsKey("custom_post")){
            // Path is "object/page_id", e.g. object "events" and id "42" give "events/42".
            observeCustomPostDetails("${c!!.getString("object").toString()}/${c!!.getString("page_id")}")
        }
        // Related posts are keyed by category when one was read, otherwise by page_id; a missing
        // page_id becomes the text "null" through toString.
        if (categoryId==null){
            observeRelatedBlogListData(c!!.getString("page_id").toString())
        }else{
            observeRelatedBlogListData(categoryId!!)
        }
    }

    private fun observeRelatedBlogListData( value_:String ) {
        // Keyed "related" so this list lives in a separate BlogListViewModel instance; sharing the
        // main one would feed the related list into the main-post observer, which would render its
        // first item as the post.
        val viewModel = ViewModelProvider(this).get("related", BlogListViewModel::class.java)
        viewModel.fetchRelatedBlogList( value_)
        // Every observer here uses the activity as lifecycle owner, so it stays registered as long
        // as the activity, not the fragment's view.
        viewModel.blogListResponseModel.observe(requireActivity(), Observer {
            if (it != null) {
                try {
                    customerBlogListAdapter!!.updateAppList(it,_id!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Error and loading states of the related list are observed but change nothing on screen.
        viewModel.defaultLoadError.observe(requireActivity(), Observer {
            if (it != null) {

            }
        })
        viewModel.loading.observe(requireActivity(), Observer {
            if (it != null) {

            }
        })
        // A second observer on the same data attaches the adapter once a response arrives. The
        // vertical layout manager set first is replaced by the horizontal one on the next
        // statement.
        viewModel.blogListResponseModel.observe(requireActivity(), Observer {
            try {
                if (_blogRecentlyViewss != null) {
                    _blogRecentlyViewss!!.layoutManager = LinearLayoutManager(
                        _blogRecentlyViewss!!.context
                    )
                    _blogRecentlyViewss!!.setLayoutManager(
                        LinearLayoutManager(
                            _blogRecentlyViewss!!.getContext(),
                            RecyclerView.HORIZONTAL,
                            false
                        )
                    )
                    _blogRecentlyViewss!!.isNestedScrollingEnabled = true
                    _blogRecentlyViewss!!.adapter = customerBlogListAdapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("BlogAdapterError", e.toString())
            }
        })
    }


    /**
     * Starts the custom-post fetch, then ties loading to the spinner and errors to hiding it, and
     * renders each response into the WebView.
     */
    private fun observeCustomPostDetails( value_:String ) {
        viewModelCustomPost.fetCustomPostData( value_)
        viewModelCustomPost.errorLoading.observe(requireActivity(), Observer {
            if (it != null) {
                progressBar!!.visibility= View.GONE
            }
        })
        viewModelCustomPost.loading.observe(requireActivity(), Observer {
            if (it != null
            ) {
                progressBar!!.visibility =
                    View.VISIBLE
            }
        })
        viewModelCustomPost.customPostResponseModel.observe(requireActivity(), Observer {
            progressBar!!.visibility = View.GONE
            webView!!.visibility = View.VISIBLE
            try {
                // Date text is normalised the same way as the bundle path, and the title is
                // decoded from HTML entities before being re-escaped into the template.
                val contentdate=(it.date.replace("T", " "))
                val title= Html.fromHtml(it.title.rendered, Html.FROM_HTML_MODE_LEGACY)
                val contentHtml =it.content.rendered
                val date = Helper.ChangeDateToString(contentdate.toString())
                // The featured image is always added here, with no check for an empty or null
                // source.
                val image= "<p><img class=\"alignnone size-medium wp-image-2636\" src=\"" +escapeText(it.featured_image_src) + "\" alt=\"alt text\" width=\"100%\" height=\"225\" /></p>\n" +"<p>&nbsp;</p>\n"
                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                val screenWidth: Int = displayMetrics.widthPixels /3 -10
                // Every literal "href" in the content becomes "h", so anchors in the body no
                // longer carry their link attribute.
                val text =""+contentHtml.replace("href".toRegex(), "h")
                // Removes each bracket run that contains no "]", e.g. "a[gallery ids=1]b" gives
                // "ab".
                val regex = Regex("\\[[^\\]]+\\]")
                val result = regex.replace(text, "")
                // Same template as the bundle path, except the heading is the decoded title and
                // the body is the bracket-stripped content.
                val body = "<html><head><style>@font-face{font-family:Poppins-Light; src: url('file:///android_asset/fonts/Poppins-Light.ttf');}.wp-video-shortcode video{width:${screenWidth}px !important;}a{text-decoration:none !important;color: #0000FF;} video{width:${screenWidth}px !important;}td{max-width: 100% !important; height:auto;}table{max-width: 100% !important; height:auto;}tbody{max-width: 100% !important; height:auto; }img{max-width:100% !important;height:auto}image{width:100% !important;height:auto}object{max-width:100%;height:auto}iframe{width:100% !important;}object{max-width: 100% !important;height:auto;}body{font-family:Poppins-Light !important;font-weight: Light;color: #333333;font-size:${Helper.getPixelsForDp(resources, 5)}px !important; margin:20px;}ul{padding-left:15px!important}div{max-width: 100%;height: auto;}</style></head><body><h3 class=\"entry-title\">${escapeText(title)}</h3><span class=\"published\">" + escapeText(date) + "</span>" + image + "<div class=\"bodydata\">" +result + "</body></html>"
                webView!!.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null)


            }catch (e:Exception){
                e.printStackTrace()
            }



        })



    }



    /**
     * Fetches the list query and renders only its first item, with the same spinner handling as
     * the custom-post path.
     */
    private fun observeBlogListData( value_:String ) {
        viewModel.fetchBlogList( value_)
        viewModel.defaultLoadError.observe(requireActivity(), Observer {
            if (it != null) {
                progressBar!!.visibility= View.GONE
            }
        })
        viewModel.loading.observe(requireActivity(), Observer {
            if (it != null
            ) {
                progressBar!!.visibility =
                    View.VISIBLE
            }
        })
        viewModel.blogListResponseModel.observe(requireActivity(), Observer {
            progressBar!!.visibility= View.GONE
            webView!!.visibility = View.VISIBLE
            // An empty or null list still hides the spinner and shows the WebView, but loads
            // nothing into it.
            if (it.isNullOrEmpty()) return@Observer
            val contentdate=(it[0].date.replace("T", " "))
            val contentHtml = it[0].content.rendered
            val title = Html.fromHtml(it[0].title.rendered, Html.FROM_HTML_MODE_LEGACY).toString()
            val date =Helper.ChangeDateToString(contentdate.toString())
            // Uses the medium-size blog image as the header picture.
            val image= "<p><img class=\"alignnone size-medium wp-image-2636\" src=\"" + escapeText(it[0].blog_images.medium) + "\" alt=\"alt text\" width=\"100%\" height=\"225\" /></p>\n" +"<p>&nbsp;</p>\n"
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth: Int = displayMetrics.widthPixels /3 -10
            val text =""+contentHtml.replace("href".toRegex(), "h")
            val regex = Regex("\\[[^\\]]+\\]")
            val result = regex.replace(text, "")
            val body = "<html><head><style>@font-face{font-family:Poppins-Light; src: url('file:///android_asset/fonts/Poppins-Light.ttf');}.wp-video-shortcode video{width:${screenWidth}px !important;}a{text-decoration:none !important;color: #0000FF;} video{width:${screenWidth}px !important;}td{max-width: 100% !important; height:auto;}table{max-width: 100% !important; height:auto;}tbody{max-width: 100% !important; height:auto; }img{max-width:100% !important;height:auto}image{width:100% !important;height:auto}object{max-width:100%;height:auto}iframe{width:100% !important;}object{max-width: 100% !important;height:auto;}body{font-family:Poppins-Light !important;font-weight: Light;color: #333333;font-size:${Helper.getPixelsForDp(resources, 5)}px !important; margin:20px;}ul{padding-left:15px!important}div{max-width: 100%;height: auto;}</style></head><body><h3 class=\"entry-title\">${escapeText(title)}</h3><span class=\"published\">" + escapeText(date) + "</span>" + image + "<div class=\"bodydata\">" +result + "</body></html>"
            webView!!.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null)

        })
    }

    /**
     * The & is replaced first so that entities added by the later steps are not escaped again. For
     * example "a<b" becomes "a&lt;b", where doing & last would turn it into "a&amp;lt;b". A null
     * value becomes the text "null".
     */
    private fun escapeText(value: Any?): String =
        value.toString()
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")

    // Collects the "[...]" segments of the body, pairing opening and closing brackets by order
    fun returnsubstring(bodydata:String):ArrayList<String>{
        // Start and end indices are paired by position in these lists, not by nesting.
        val bracePositionStart = ArrayList<Int?>()
        val bracePositionEnd = ArrayList<Int?>()
        val contentList= ArrayList<String>()
        for(i in bodydata.indices) {
            val c = bodydata[i]
            if (c.toString() == "[") {
                bracePositionStart.add(i)
            } else if (c.toString() == "]" && bracePositionStart.size > bracePositionEnd.size) {
                bracePositionEnd.add(i)
            }
        }
        // Each branch loops up to the smaller count, so every pair has both indices, and an
        // unmatched trailing "[" is dropped; e.g. "x[b]y[z" yields only "[b]".
        if (bracePositionStart.size>bracePositionEnd.size){
            // With no recorded closes, 0..-1 is an empty range and nothing is added.
            for (j in 0.. bracePositionEnd.size-1) {
                    val result: String = bodydata.substring(
                        bracePositionStart[j] as Int, bracePositionEnd[j]?.plus(1) as Int
                    )
                    contentList.add(result)
            }
        }else if(bracePositionStart.size<bracePositionEnd.size){
            for (j in 0.. bracePositionStart.size-1) {
                val result: String = bodydata.substring(
                    bracePositionStart[j] as Int, bracePositionEnd[j]?.plus(1) as Int
                )
                contentList.add(result)
            }
        }else{
            for (j in 0.. bracePositionStart.size-1) {
                val result: String = bodydata.substring(
                    bracePositionStart[j] as Int, bracePositionEnd[j]?.plus(1) as Int
                )
                contentList.add(result)
            }
        }
        return contentList
    }
    /**
     * Re-arms link opening after returning from a detail activity that a tapped link launched.
     */
    override fun onResume() {
        super.onResume()
        _openState=1
    }
    /**
     * Routes every link tap in the post; both override methods return true, so the WebView never
     * follows a link by itself.
     */
    inner class CustomWebViewClient : WebViewClient() {

        /**
         * Only logs; it does not call super.
         */
        override fun onPageStarted(webview: WebView, url: String, favicon: Bitmap?) {
            Log.e("URL_STARTED", url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            view.visibility = View.VISIBLE
            super.onPageFinished(view, url)
        }

        /**
         * Returning true for every URL blocks in-page navigation on platforms that call this
         * String overload.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            Log.e("URL_OVERRIDE", "String" + url)
            return  true
        }


        /**
         * Checked in order: the two listed hosts open externally, http(s) opens a new detail
         * activity while _openState is 1, "intent:" loads its browser fallback, and tel, mailto
         * and sms open an external app and close the host activity.
         */
        override fun shouldOverrideUrlLoading(webview: WebView, request: WebResourceRequest): Boolean {
            Log.e("URL_OVERRIDE", "Request" + request.url)
            // A substring match on the whole URL, so the host text anywhere in the link counts; a
            // missing handler is silently ignored.
            if (request.url.toString().contains("youtube.com") || request.url.toString().contains("whatsapp.com") ) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse(request.url.toString())))

                } catch (e: Exception) {
                }
            }
            else {
                // startsWith("http") also matches https links.
                if (_openState!=null && _openState==1 && request.url.toString().startsWith("http")
                ) {
                    val intent = Intent(requireActivity(),CustomerCustomBlogDetailsActivity::class.java)
                    webView!!.stopLoading()
                    webview.stopLoading()
                    val bundle=Bundle()
                    bundle.putString("link",request.url.toString())
                    intent.putExtra("extra",bundle)
                    // The same bundle goes in as the "extra" entry and as the options argument of
                    // startActivity.
                    ContextCompat.startActivity(
                        requireActivity(),
                        Intent(intent),
                        bundle
                    )
                    // Blocks further launches until onResume. Later http taps in between fall
                    // through to the scheme checks and are swallowed by the final return true.
                    _openState=2
                    return true
                }

                if(request.url.toString().startsWith("intent:")) {
                    try {
                        // URI_INTENT_SCHEME parses the intent: URI, and only its
                        // browser_fallback_url extra is used, loaded inside this WebView; a parse
                        // failure is ignored.
                        val intent = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME )
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null) {
                            webview.loadUrl(fallbackUrl)
                            return true
                        }
                    } catch (e: URISyntaxException) {
                        //not an intent uri
                    }
                }
                if (request.url.toString().startsWith("tel:")){
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in but places no
                        // call; the host activity is then finished.
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:" + request.url.toString().replace("tel:",""))
                        startActivity(intent)
                        (context as Activity).finish()
                    } catch (activity: ActivityNotFoundException) {
                        activity.printStackTrace()
                    }
                }
                if (request.url.toString().startsWith("mailto:")){
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // The mailto: prefix is removed and added back, then the host activity is
                        // finished once the mail app has started.
                        intent.data = Uri.parse("mailto:" + request.url.toString().replace("mailto:",""))
                        startActivity(intent)
                        (context as Activity).finish()
                    } catch (activity: ActivityNotFoundException) {
                        activity.printStackTrace()
                    }
                }
                if (request.url.toString().startsWith("sms:")){
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // The sms: prefix is removed and added back, then the host activity is
                        // finished once the messaging app has started.
                        intent.data = Uri.parse("sms:" + request.url.toString().replace("sms:",""))
                        startActivity(intent)
                        (context as Activity).finish()
                    } catch (activity: ActivityNotFoundException) {
                        activity.printStackTrace()
                    }
                }
            }
            return true
        }

    }

    override fun adapterClickBlog(value: String, id: String, title: String) {

    }


}
