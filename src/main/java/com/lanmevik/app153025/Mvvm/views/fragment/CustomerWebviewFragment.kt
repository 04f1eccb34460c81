/*
 * Shows a web page inside the app, loading the URL passed in the fragment arguments under "url",
 * under a themed toolbar with back, refresh, options and side-menu controls. When the device is
 * online, initViews seeds the cookie store with a stored login cookie, configures the WebView and
 * installs a chrome client that turns page requests for files, location, microphone and contacts
 * into Android pickers and runtime permission prompts. Each pending browser callback is parked in
 * a field and completed later from onActivityResult or onRequestPermissionsResult, matched by
 * request code. CustomWebViewClient decides per link between loading in place and handing off to
 * another app, and refreshes the back arrow and progress bar when a page finishes. initViews must
 * run before setUiColor, because setUiColor tints views that initViews looks up.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.Utils.Helper
import java.io.ByteArrayOutputStream
import java.net.URI
import java.net.URISyntaxException
import java.util.HashMap
import okhttp3.Cookie

/**
 * View references are nullable fields filled by initViews and dereferenced with !! everywhere
 * else, so every handler here assumes initViews has already run for the current view.
 */
class CustomerWebviewFragment : Fragment() {


    private var mRootView: View? = null

    var relateBack: RelativeLayout? = null
    private lateinit var mContext: Context
    var relateHamburger: RelativeLayout? = null
    var customWebview: WebView? = null
    /**
     * Page URL from the arguments; it is the target of the first load, refresh, and the open,
     * share and copy menu actions, and CustomWebViewClient may append a trailing slash to it.
     */
    var myValue: String? = null
    var customViewContainer: FrameLayout? = null
    var imageBackArrow: ImageView? = null
    var relateBackArrow: RelativeLayout? = null
    var relateOptions: RelativeLayout? = null
    /**
     * Home URL of the selected store, used only to derive the login cookie's domain and as the URL
     * the cookie is stored under.
     */
    var home_url: String? = null
    var no_internet_linear: RelativeLayout? = null
    var progress: ProgressBar? = null
    var imageRefresh: ImageView? = null
    var relateRefresh: RelativeLayout? = null

    var imageElipse: ImageView? = null
    var baseStyle: BaseStyle? = null
    var _relativeToolbar: RelativeLayout? = null
    var _tootlbarHeading: TextView? = null
    var _imageHamburger: ImageView? = null

    /**
     * Request codes for the file chooser: 1 for the camera and 3 for the document picker; the
     * gallery picker uses the literal 2, and onActivityResult tells the three apart by these
     * values.
     */
    val REQUEST_IMAGE_CAPTURE = 1
    val REQUEST_CODE = 3
    /**
     * Chooser callback handed over by onShowFileChooser and held until onActivityResult answers
     * it; at most one is pending, since a new chooser call first answers the old one with null.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    private var mCameraPhotoPath: String? = null
    /**
     * Request code for READ_CONTACTS, matched again in onRequestPermissionsResult.
     */
    private val PERMISSIONS_REQUEST_READ_CONTACTS = 5

    /**
     * Origin and callback of a geolocation prompt, kept while the location permission dialog is
     * open and answered under request code 112.
     */
    var mGeoLocationRequestOrigin: String? = null
    var mGeoLocationCallback: GeolocationPermissions.Callback? = null
    /**
     * Page media request kept so it can be granted once RECORD_AUDIO is available, either at once
     * or after the permission result.
     */
    private var mPermissionRequest: PermissionRequest? = null

    companion object {
        /**
         * Returns a fragment with no arguments; the caller has to supply a "url" string argument,
         * because onCreateView reads it and the first load dereferences it with !!.
         */
        fun newInstance(): Fragment {

            return CustomerWebviewFragment()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val manager = requireActivity().supportFragmentManager
        val frag = manager.findFragmentByTag("testtag");


        // With no arguments bundle, arguments!! throws, the catch swallows it and myValue stays
        // null.
        try {

            myValue = arguments!!.getString("url")
        } catch (e: java.lang.Exception) {

        }


        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.fragment_customer_webview, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setUiColor tints the toolbar views that initViews finds by id.
        initViews(view)
        setUiColor()
    }

    /**
     * Reads the theme's base style from the selected store: header_primary_color paints the
     * toolbar background and header_secondary_color colours the heading and tints the four toolbar
     * icons. Color.parseColor throws on a string it cannot parse, so each value returned by
     * Helper.colorcodeverify has to be a valid colour string.
     */
    fun setUiColor() {
        baseStyle = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        imageBackArrow!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        imageElipse!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        imageRefresh!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _imageHamburger!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))

    }

    fun initViews(v: View) {
        mContext = requireContext()
        customViewContainer = v.findViewById(R.id.customViewContainer)
        no_internet_linear = v.findViewById(R.id.no_internet_linear)
        progress = v.findViewById(R.id.progressBar)
        customWebview = v.findViewById(R.id.fragmentwebView)
        _relativeToolbar = v.findViewById(R.id._relativeToolbar)
        relateBack = v.findViewById(R.id.relateBack)
        relateHamburger = v.findViewById(R.id.relateHamburger)
        relateBackArrow = v.findViewById(R.id.relateBackArrow)
        relateRefresh = v.findViewById(R.id.relateRefresh)
        relateOptions = v.findViewById(R.id.relateOptions)
        _imageHamburger = v.findViewById(R.id._imageHamburger)
        imageBackArrow = v.findViewById(R.id.imageBackArrow)
        imageRefresh = v.findViewById(R.id.imageRefresh)
        imageElipse = v.findViewById(R.id.imageElipse)
        _tootlbarHeading = v.findViewById(R.id._tootlbarHeading)
        // The plain back button and the heading are hidden; this screen navigates with the back
        // arrow instead.
        relateBack!!.visibility = View.GONE
        _tootlbarHeading!!.visibility = View.GONE
        // The hamburger is shown only when menu_type is neither empty nor null: "" hides it in the
        // outer branch, null passes the outer check but hides it in the inner one, and any other
        // text shows it.
        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type != "") {
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type != null) {
                relateHamburger!!.visibility = View.VISIBLE
            } else {
                relateHamburger!!.visibility = View.GONE
            }
        } else {
            relateHamburger!!.visibility = View.GONE
        }

        relateBackArrow!!.visibility = View.VISIBLE
        relateRefresh!!.visibility = View.VISIBLE
        relateOptions!!.visibility = View.VISIBLE



        home_url = NewSharedPreference.getInstance().getSelectedNewStore()!!.home_url.toString()


        // Opens the side menu as a new activity on top of this one.
        relateHamburger!!.setOnClickListener {


            val sidemenu = Intent(requireActivity(), CustomerSideMenuActivity::class.java)
            startActivity(sidemenu)
        }




        // Offline, the no-internet layout replaces the WebView and the whole setup block below is
        // skipped, so refresh and options get no click listeners and no page is loaded.
        if (!Helper.isConnected(requireContext())) {
            no_internet_linear!!.visibility = View.VISIBLE
            customWebview!!.visibility = View.GONE
        } else {

            customWebview!!.settings.javaScriptEnabled = true
            try {
                // The login cookie is installed only when a non-empty cookie hash is stored.
                if (NewSharedPreference.getInstance().getString(Const.cookie_hash) != "") {
                    var cookie1: Cookie? = null
                    var domainName = ""
                    // A null or malformed home_url throws here; the outer catch only prints it, so
                    // the cookie is skipped but the page still loads below.
                    val url = URI(home_url!!)
                    domainName = url.host

                    // The cookie name is the fixed prefix followed by the stored hash, and its
                    // value is the stored logged-in token. For a hash "abc", the name is that
                    // prefix plus "abc", scoped to the home URL's host and path "/".
                    cookie1 =
                        Cookie.Builder().domain(domainName).name("wordpress_logged_in_${NewSharedPreference.getInstance().getString(Const.cookie_hash)}")
                            .path("/")
                            .value("${NewSharedPreference.getInstance().getString(Const.wordpress_logged_in_)}")
                            .build()

                    Cookie.Builder().domain(domainName).name("wordpress_${NewSharedPreference.getInstance().getString(Const.wordpress_)}")
                        .path("/")
                        .value("${NewSharedPreference.getInstance().getString(Const.wordpress_)}")
                        .build()

                    // CookieSyncManager.getInstance() throws IllegalStateException unless
                    // createInstance has been called first, so this has to come before the sync
                    // call below.
                    CookieSyncManager.createInstance(requireContext())
                    var cookieManager = CookieManager.getInstance()

                    // From Lollipop on, third-party cookies are enabled for this WebView only;
                    // older versions just turn cookie acceptance on globally.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cookieManager.setAcceptThirdPartyCookies(customWebview, true)
                    } else {
                        CookieManager.getInstance().setAcceptCookie(true)
                    }
                    // Every existing cookie is cleared before the login cookie is set, so a
                    // session left over from another account does not stay.
                    cookieManager.removeAllCookie()
                    if (cookie1 != null) {
                        // Builds a header-style string such as "name=value; domain=host" and
                        // stores it against the bare domain.
                        val cookieString1: String = cookie1!!.name() + "=" + cookie1.value() + "; domain=" + cookie1.domain()
                        cookieManager.setCookie(cookie1.domain(), cookieString1)
                        CookieSyncManager.getInstance().sync()
                    }

                    // Stores the same cookie again, this time keyed by the full home URL.
                    CookieManager.getInstance().setCookie(home_url, cookie1!!.name() + "=" + cookie1.value() + "; domain=" + cookie1.domain())
                    CookieManager.getInstance().setAcceptThirdPartyCookies(customWebview, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            customWebview!!.settings.domStorageEnabled = true
            customWebview!!.settings.savePassword = true;
            customWebview!!.settings.javaScriptEnabled = true
            customWebview!!.settings.savePassword = true;
            // This plain chrome client is replaced further down by the anonymous client that
            // handles fullscreen video, file choosing and permissions.
            customWebview!!.webChromeClient = WebChromeClient()

            customWebview!!.webViewClient = CustomWebViewClient()

            customWebview!!.settings.setAppCacheEnabled(true)
            customWebview!!.settings.setAllowFileAccess(true)
            customWebview!!.settings.setJavaScriptCanOpenWindowsAutomatically(true)
            // Only this first load sends the Ams-App-Ver header with the stored version name;
            // refresh and in-page navigation call loadUrl without headers.
            val headers = HashMap<String, String>()
            headers["Ams-App-Ver"] = NewSharedPreference.getInstance().getString(Constants.VERSIONNAME)
            customWebview!!.loadUrl(myValue!!, headers)
            customWebview!!.visibility = View.VISIBLE


            // Refresh reloads myValue, which may by then carry a trailing slash, and shows the
            // progress bar until onPageFinished hides it.
            relateRefresh!!.setOnClickListener {
                progress!!.visibility = View.VISIBLE
                customWebview!!.loadUrl(myValue!!)
            }


            // The options popup opens myValue in an external viewer, shares it as plain text
            // through a chooser, or copies it to the clipboard; the listener returns true for
            // these three items and false for any other.
            relateOptions!!.setOnClickListener {
                val menu = PopupMenu(mContext, it)
                menu.inflate(R.menu.web_menu)
                menu!!.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.browser -> {
                            val webpage: Uri = Uri.parse(myValue!!)
                            val intent = Intent(Intent.ACTION_VIEW, webpage)
                            startActivity(intent)
                        }


                        R.id.share -> {
                            val sharingIntent = Intent(Intent.ACTION_SEND)
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                            sharingIntent.type = "text/plain"
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, myValue!!)
                            try {
                                startActivity(Intent.createChooser(sharingIntent, "Share via"))
                            } catch (e: android.content.ActivityNotFoundException) {
                                startActivity(Intent.createChooser(sharingIntent, "Share via"))
                            }
                        }


                        R.id.link -> {
                            val clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clipData = ClipData.newPlainText("Copied Text", myValue!!)
                            clipboardManager.setPrimaryClip(clipData)
                            Toast.makeText(mContext, getString(R.string.web_link_copied), Toast.LENGTH_SHORT).show()
                        }

                        else -> return@setOnMenuItemClickListener false
                    }


                    true
                }
                menu.show()
            }
            // Routes fullscreen video, file choosing, geolocation and media or contacts permission
            // requests from the page to Android UI.
            customWebview!!.webChromeClient = object : WebChromeClient() {


                // Fullscreen content such as video is swapped in: the WebView is hidden and the
                // supplied view is placed in the container.
                override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
                    super.onShowCustomView(view, callback)
                    customWebview!!.visibility = View.GONE
                    customViewContainer!!.visibility = View.VISIBLE
                    customViewContainer!!.addView(view)
                }

                // Leaving fullscreen makes the WebView visible again and hides the container.
                override fun onHideCustomView() {
                    super.onHideCustomView()
                    customWebview!!.visibility = View.VISIBLE
                    customViewContainer!!.visibility = View.GONE
                }

                // Chooser handling runs only when the store's camera flag equals 1. The sheet
                // offers three sources, each started for a result with its own request code, and
                // the final URIs reach the page through mFilePathCallback in onActivityResult.
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams,
                ): Boolean {


                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_camera_permission() != null && NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_camera_permission() == 1) {
                        // A chooser still waiting is answered with null so the page's earlier
                        // request completes empty before the new callback is stored.
                        if (mFilePathCallback != null) {
                            mFilePathCallback!!.onReceiveValue(null)
                        }
                        mFilePathCallback = filePathCallback

                        var PERMISSIONS = arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                        )

                        // Camera and storage permissions are requested at the same moment the
                        // sheet opens, under request code 111.
                        setupPermissions()


                        var dialog = BottomSheetDialog(requireContext())
                        dialog.setContentView(R.layout.dialog_permission)
                        val ll_takephoto = dialog.findViewById<LinearLayout>(R.id.ll_takephoto)
                        val iv_cross = dialog.findViewById<ImageView>(R.id.iv_cross)
                        ll_takephoto!!.setOnClickListener(View.OnClickListener {
                            // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT returns only a small
                            // thumbnail bitmap in the "data" extra, which onActivityResult saves
                            // to MediaStore.
                            val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            try {
                                // When no camera app exists, the failure is ignored and the sheet
                                // is still dismissed.
                                startActivityForResult(takePicture, REQUEST_IMAGE_CAPTURE)
                            } catch (E: ActivityNotFoundException) {
                            }
                            dialog.dismiss()
                        })
                        val ll_choosephoto = dialog.findViewById<LinearLayout>(R.id.ll_choosephoto)
                        val ll_choosefile = dialog.findViewById<LinearLayout>(R.id.ll_choosefile)
                        ll_choosephoto!!.setOnClickListener {
                            // Gallery pick under request code 2; onActivityResult passes the
                            // returned content URI to the page.
                            val i = Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            startActivityForResult(i, 2)
                            dialog.dismiss()


                        }
                        ll_choosefile!!.setOnClickListener {
                            // Document picker for any MIME type under REQUEST_CODE (3);
                            // CATEGORY_OPENABLE limits the results to files that can be opened as
                            // streams.
                            val i = Intent(Intent.ACTION_OPEN_DOCUMENT)
                            i.addCategory(Intent.CATEGORY_OPENABLE)
                            i.type = "*/*"
                            startActivityForResult(i, REQUEST_CODE)
                            dialog.dismiss()


                        }



                        iv_cross!!.setOnClickListener { dialog.dismiss() }
                        dialog.show()


                    }

                    return true
                }

                // Handled only when the store's location flag equals 1.
                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: GeolocationPermissions.Callback?,
                ) {
                    super.onGeolocationPermissionsShowPrompt(origin, callback)

                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_location_permission() != null && NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_location_permission() == 1) {

                        // Clears any earlier pending origin and callback so a stale prompt cannot
                        // be answered by this request's result.
                        mGeoLocationRequestOrigin = null
                        mGeoLocationCallback = null
                        // Without fine location permission, the origin and callback are saved and
                        // the permission is requested under code 112, answered in
                        // onRequestPermissionsResult; when permission is already held, the page is
                        // allowed at once with retain set to false, so WebView asks again next
                        // time.
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        ) {

                            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext as Activity,
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                            ) {
                                mGeoLocationRequestOrigin = origin
                                mGeoLocationCallback = callback
                                ActivityCompat.requestPermissions(mContext as Activity,
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    112)
                            } else {
                                mGeoLocationRequestOrigin = origin
                                mGeoLocationCallback = callback
                                ActivityCompat.requestPermissions(mContext as Activity,
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    112)
                            }
                        } else {
                            // Permission already granted

                            callback!!.invoke(origin, true, false)
                        }

                    }
                }

                // Falls back to the default handling only when neither the microphone flag nor the
                // contacts flag equals 1. When either flag is 1, the request is saved in
                // mPermissionRequest for a later grant.
                override fun onPermissionRequest(request: PermissionRequest?) {
                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_microphone_permission() != 1 && NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_contacts_permission() != 1) {
                        super.onPermissionRequest(request)
                    }

                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_microphone_permission() != null && NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_microphone_permission() == 1) {

                        mPermissionRequest = request


                        // Of the requested resources, only RESOURCE_AUDIO_CAPTURE is acted on,
                        // through askForPermission with code 113; other resources such as video
                        // get no grant here.
                        for (permission in request!!.resources!!) {

                            when (permission) {

                                //This one we are intersted
                                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                                    val origin = request.origin.toString()
                                    askForPermission(origin, Manifest.permission.RECORD_AUDIO, 113)
                                }

                                else -> {

                                }
                            }

                        }
                    }

                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_contacts_permission() != null && NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_contacts_permission() == 1) {

                        mPermissionRequest = request


                        // Without READ_CONTACTS, the permission is requested under code 5. The
                        // rationale branch asks through the fragment, so the result reaches this
                        // fragment directly; the other branch asks through the host activity.
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                        ) {


                            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext as Activity,
                                    Manifest.permission.READ_CONTACTS)
                            ) {
                                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS),
                                    PERMISSIONS_REQUEST_READ_CONTACTS)
                            } else {
                                ActivityCompat.requestPermissions(mContext as Activity,
                                    arrayOf(Manifest.permission.READ_CONTACTS),
                                    PERMISSIONS_REQUEST_READ_CONTACTS)
                            }
                        }
                    }


                }
            }

            // Every download is handed to an external ACTION_VIEW intent with the download URL
            // instead of being saved by the WebView.
            customWebview!!.setDownloadListener(object : DownloadListener {
                override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    startActivity(i)
                }
            }
            )
        }

        // Initial back-arrow state: fully opaque when the WebView has history and dimmed to half
        // opacity otherwise; onPageFinished repeats this after every load.
        if (customWebview != null) {

            if (customWebview!!.canGoBack()) {
                imageBackArrow!!.alpha = 1f
            } else {
                imageBackArrow!!.alpha = 0.5f
            }
        } else {
            imageBackArrow!!.alpha = 0.5f
        }

        // Shows the progress bar and steps back only if there is history.
        relateBackArrow!!.setOnClickListener {
            progress!!.visibility = View.VISIBLE
            if (customWebview!!.canGoBack()) {
                customWebview!!.goBack()
            }
        }
    }

    /* Grants the page's pending media request when the app already holds the permission,
    otherwise asks the user for the permission.
    */
    fun askForPermission(origin: String, permission: String, requestCode: Int) {

        Log.d("WebView", "inside askForPermission for" + origin + "with" + permission)
        // The granted path uses mPermissionRequest, so onPermissionRequest has to store the
        // request before calling this.
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(context!! as Activity, permission)) {

            } else {

                ActivityCompat.requestPermissions(context as Activity, arrayOf(permission), requestCode)
            }
        } else {
            //we already have the permission so just grant it
            grantPermittedResources(mPermissionRequest!!)
        }
    }

    /**
     * Grants only the audio-capture resources, and only while RECORD_AUDIO is held. For resources
     * [AUDIO_CAPTURE, VIDEO_CAPTURE] with the microphone granted, only [AUDIO_CAPTURE] is granted;
     * if nothing qualifies, neither grant nor deny is called.
     */
    private fun grantPermittedResources(request: PermissionRequest) {
        val permitted = request.resources.filter { resource ->
            resource == PermissionRequest.RESOURCE_AUDIO_CAPTURE &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        if (permitted.isNotEmpty()) {
            request.grant(permitted)
        }
    }

    /**
     * Collects the chosen file for the pending chooser by request code, then answers the page once
     * and clears the callback. A null results array tells the WebView the choice was cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        var results: Array<Uri>? = null
        // Camera result (code 1, RESULT_OK only): the thumbnail is written to MediaStore and its
        // content URI is returned.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            var bitmap = data!!.extras?.get("data") as Bitmap
            val imageUri = getImageUri(requireContext(), bitmap)
            Log.d("str", imageUri.toString())
            results = arrayOf(Uri.parse(imageUri.toString()))
        }
        // Document picker (code 3): the URI in the returned intent is passed on, and a cancelled
        // pick with no data leaves results null.
        if (requestCode == REQUEST_CODE) {
            if (null == data) {
                // If there is not data, then we may have taken a photo
                if (mCameraPhotoPath != null) {
                    results = arrayOf(Uri.parse(mCameraPhotoPath))
                }
            } else {
                val dataUri: String = data?.getData()!!.toString()
                if (dataUri != null) {
                    results = arrayOf(Uri.parse(dataUri))
                }
            }
        }
        // Gallery pick (code 2) is read the same way as the document picker.
        if (requestCode == 2) {
            if (null == data) {
                // If there is not data, then we may have taken a photo
                if (mCameraPhotoPath != null) {
                    results = arrayOf(Uri.parse(mCameraPhotoPath))
                }
            } else {
                val dataUri: String = data!!.getData()!!.toString()
                if (dataUri != null) {
                    results = arrayOf(Uri.parse(dataUri))
                }
            }
        }
        // Answering and then nulling the callback makes sure each chooser request is completed
        // exactly once.
        mFilePathCallback!!.onReceiveValue(results)
        mFilePathCallback = null

    }

    /**
     * Results for requests made through the host activity (ActivityCompat calls with codes 112,
     * 113 and one contacts branch) reach this method only if the activity forwards them.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            111 -> {
                if (grantResults.size > 0) {
                    var cameraPermission: Int = grantResults[0]

                }
            }

            // Location result: the saved geolocation callback allows the origin only if the first
            // result is granted, and an empty array from a cancelled dialog counts as denied;
            // retain false means the choice is not remembered.
            112 -> {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // ACCESS_FINE_LOCATION permission is granted

                    mGeoLocationCallback?.invoke(mGeoLocationRequestOrigin, true, false)
                } else {
                    mGeoLocationCallback?.invoke(mGeoLocationRequestOrigin, false, false)
                }
            }

            // Microphone result: on grant, the stored page request gets its audio resources.
            113 -> {
                Log.d("WebView", "PERMISSION FOR AUDIO")
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    grantPermittedResources(mPermissionRequest!!)
                }
            }

            // Contacts result: on grant, grantPermittedResources is called, which still grants
            // only audio-capture resources.
            PERMISSIONS_REQUEST_READ_CONTACTS -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    grantPermittedResources(mPermissionRequest!!)
                }
            }
        }
    }

    /**
     * Writes the WebView's back/forward history into the fragment's saved state bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState);

        customWebview!!.saveState(outState);


    }

    /**
     * Decides, link by link, whether the WebView loads in place or another app handles the URL,
     * and keeps the back arrow and progress bar in step with page loads.
     */
    inner class CustomWebViewClient : WebViewClient() {

        /**
         * The older String overload returns false, letting the WebView load the URL itself on
         * platforms that call it.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String) = false

        /**
         * Always returns true, so the WebView never navigates by itself; every in-place load goes
         * through an explicit loadUrl. A URL containing "youtube.com" or "whatsapp.com" anywhere
         * is opened externally instead.
         */
        override fun shouldOverrideUrlLoading(webview: WebView, request: WebResourceRequest): Boolean {
            val url: Uri = request.url

            if (request.url.toString().contains("youtube.com") || request.url.toString().contains("whatsapp.com")) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
                return true
            } else {

                try {
                    if (!myValue.toString().endsWith("/")) {
                        myValue = "$myValue/"
                    }

                    if (myValue!!.equals(request.url.toString())) {
                        try {
                            Log.e("cheange23", myValue.toString())
                            customWebview!!.loadUrl(myValue.toString())
                        } catch (e: Exception) {
                        }
                    } else {
                        if (request.url.host != null && myValue!!.indexOf(request.url.host!!) > -1) {
                            Log.e("cheange24", request.url.toString())
                            customWebview!!.loadUrl(request.url.toString())
                        } else {
                            try {
                                // Any other URL starting with "http" also loads in place; other
                                // schemes fall through to the checks below.
                                if (request.url.toString().startsWith("http")) {
                                    Log.e("cheange2", request.url.toString())
                                    customWebview!!.loadUrl(request.url.toString())
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }

                    // "intent:" URIs are parsed with URI_INTENT_SCHEME, and only their
                    // browser_fallback_url extra, when present, is loaded in the WebView.
                    if (request.url.toString().startsWith("intent:")) {
                        try {
                            val intent = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                            if (fallbackUrl != null) {
                                webview.loadUrl(fallbackUrl)
                                return true
                            }
                        } catch (e: URISyntaxException) {
                        }
                    }

                    // "tel:" links open the dialer with the number after the scheme, and the host
                    // activity is finished afterwards.
                    if (request.url.toString().startsWith("tel:")) {
                        try {
                            //create a intent object and pass the action as ACTION_DIAL
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:" + request.url.toString().replace("tel:", ""))
                            startActivity(intent)
                            activity!!.finish()
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }

                    // "sms:" links open the messaging app the same way and also finish the host
                    // activity.
                    if (request.url.toString().startsWith("sms:")) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("sms:" + request.url.toString().replace("sms:", ""))
                            startActivity(intent)
                            activity!!.finish()
                            return true
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                            return true
                        }
                    }

                    return true
                } catch (e: Exception) {
                    return true
                }
            }
        }

        /**
         * After every load, the back arrow is made opaque and enabled when history exists and
         * dimmed and disabled otherwise, the WebView is shown and the progress bar is hidden.
         */
        override fun onPageFinished(view: WebView, url: String) {

            Log.d("Cookie", "url: " + url)
            if (customWebview != null) {
                if (customWebview!!.canGoBack()) {
                    imageBackArrow!!.alpha = 1f
                } else {
                    imageBackArrow!!.alpha = 0.5f
                }
            } else {
                imageBackArrow!!.alpha = 0.5f
            }


            imageBackArrow!!.isEnabled = view.canGoBack()
            view.visibility = View.VISIBLE
            progress!!.visibility = View.GONE
            super.onPageFinished(view, url)
        }


    }

    /**
     * Writes the bitmap into MediaStore with the title "Title" and returns the content URI, or
     * null when insertImage returns no path.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null)
        return path?.let { Uri.parse(it) }
    }

    /**
     * From Android M on, asks for camera and both storage permissions at runtime under code 111;
     * below M these are granted at install time, so no request is made.
     */
    fun setupPermissions() {
        val PERMISSIONS_REQUEST_CAMERA = 111
        val listPermissionsNeeded = arrayOf( Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            )



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(listPermissionsNeeded,
                PERMISSIONS_REQUEST_CAMERA)
        }
    }
}
