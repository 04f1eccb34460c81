/*
 * Shows one web page in a WebView under a themed toolbar, taking the page address from the hosting
 * activity's intent bundle. initViews wires the toolbar buttons, plants a login cookie when the
 * link is on the selected store's own host, configures the WebView and loads the link.
 * CustomWebViewClient then decides where later link navigations go, and opens other web links in a
 * new copy of the hosting activity. The chrome client turns web requests for files, location,
 * microphone and contacts into runtime permission requests and activity launches. It parks the
 * pending WebView callback in a field until onRequestPermissionsResult or onActivityResult answers
 * it.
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
import android.graphics.drawable.Drawable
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
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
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
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.Utils.Helper
import okhttp3.Cookie
import java.io.ByteArrayOutputStream
import java.net.URI
import java.net.URISyntaxException
import java.util.HashMap

class CustomerBlogDetailsCustomFragment : Fragment() {
    /**
     * Set together with mGeoLocationRequestOrigin while location permission is being asked, so
     * onRequestPermissionsResult can answer the page's prompt later. Both are reset to null at the
     * start of each prompt.
     */
    var mGeoLocationCallback: GeolocationPermissions.Callback? = null
    var mGeoLocationRequestOrigin: String? = null
    var _relativeToolbar: RelativeLayout? = null
    var relateBack: RelativeLayout? = null
    var relateOptions: RelativeLayout? = null
    var relateCross: RelativeLayout? = null
    var relateRefresh: RelativeLayout? = null
    var _imageBack: ImageView? = null
    var _imageCross: ImageView? = null
    var imageRefresh: ImageView? = null
    var imageElipse: ImageView? = null
    var _tootlbarHeading: TextView? = null
    var baseStyle: BaseStyle? = null
    var progress: ProgressBar? = null
    /**
     * The WebView's callback for the open file chooser. It is held from onShowFileChooser until
     * onActivityResult passes it the chosen URIs (or null) and clears it.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    private var mCameraPhotoPath: String? = null
    /**
     * Web permission request waiting on a runtime permission. The microphone and contacts flows
     * both store it here, so the request stored last is the one that gets granted.
     */
    private var mPermissionRequest: PermissionRequest? = null
    /**
     * Request code 5. onRequestPermissionsResult matches it to grant the stored web request once
     * contacts access is allowed.
     */
    private val PERMISSIONS_REQUEST_READ_CONTACTS = 5

    var customViewContainers: FrameLayout? = null
    /**
     * Page address read from the intent. CustomWebViewClient appends a trailing slash to it, and
     * the options menu opens, copies or shares whatever it holds at that moment.
     */
    var value: String? = null

    var webview: WebView? = null

    /**
     * Intent bundle stored under key "extra". The refresh button reads "link" from it again, so
     * refresh reloads the address as given, without any slash later added to value.
     */
    internal var c: Bundle? = null
    /**
     * Request codes for onActivityResult: 1 is a camera capture and 3 is an opened document. The
     * gallery pick uses the literal 2.
     */
    val REQUEST_IMAGE_CAPTURE = 1
    val REQUEST_CODE = 3

    companion object {

        /* creates a new instance of this fragment */
        fun newInstance(): Fragment = CustomerBlogDetailsCustomFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customer_blog_details_custom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because setUiColor dereferences the toolbar views it finds and
        // would throw while they are still null.
        initViews(view)
        setUiColor()
    }

    fun setUiColor() {
        // Throws if no store is selected or the store has no theme, since both are asserted
        // non-null. Each colour passes through Helper.colorcodeverify and then Color.parseColor,
        // which throws IllegalArgumentException on a string it cannot parse.
        baseStyle = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        // The bar takes the header primary colour. The back, cross, refresh and options icons are
        // each tinted with the header secondary colour.
        val drawableBack: Drawable = _imageBack!!.drawable
        drawableBack.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        val drawableCross: Drawable = _imageCross!!.drawable
        drawableCross.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        val drawableRefresh: Drawable = imageRefresh!!.drawable
        drawableRefresh.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        val drawableOptions: Drawable = imageElipse!!.drawable
        drawableOptions.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))

    }




    private fun initViews(view: View) {
        webview = view.findViewById(R.id.webView)
        customViewContainers = view.findViewById(R.id.customViewContainers)
        progress = view.findViewById(R.id.progressBar)
        _relativeToolbar = view.findViewById(R.id.relativeToolbar)
        relateCross = view.findViewById(R.id.relative_cross)
        relateBack = view.findViewById(R.id.relative_back)
        relateRefresh = view.findViewById(R.id.relateRefresh)
        relateOptions = view.findViewById(R.id.relateOptions)
        _imageBack = view.findViewById(R.id.imageBack)
        _imageCross = view.findViewById(R.id.imageCross)
        imageRefresh = view.findViewById(R.id.imageRefresh)
        imageElipse = view.findViewById(R.id.imageElipse)
        _tootlbarHeading = view.findViewById(R.id.title)
        // The toolbar shows only close, refresh and options. The back button and the title stay
        // hidden.
        relateBack!!.visibility = View.GONE
        _tootlbarHeading!!.visibility = View.GONE
        relateCross!!.visibility = View.VISIBLE
        relateRefresh!!.visibility = View.VISIBLE
        relateOptions!!.visibility = View.VISIBLE
        // Close finishes the hosting activity instead of removing this fragment. It throws if the
        // fragment's context is null.
        relateCross!!.setOnClickListener {
            val mActivity = context as Activity?
            mActivity!!.finish()
        }

        requireView().findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                requireView().findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
                customViewContainers!!.visibility = View.VISIBLE
                customViewContainers!!.addView(view)
            }

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                requireView().findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
                customViewContainers!!.visibility = View.GONE
            }

        }

        // The hosting activity must be started with a bundle extra "extra" holding a "link"
        // string, which is how shouldOverrideUrlLoading opens new pages. A missing bundle throws
        // here.
        c = requireActivity().intent.getBundleExtra("extra")
        value = c!!.getString("link")

        try {
            // URI throws URISyntaxException for a malformed link; the catch below then skips
            // cookie setup, but the page still loads. The cookie is planted only when a cookie
            // hash is stored and the link's host equals the host of the store's home_url.
            val host = URI(value).host
            // The session cookie goes only to the store's own site, not to a link to another one
            if (!(NewSharedPreference.getInstance().getString(Const.cookie_hash).equals("")) && host == URI(NewSharedPreference.getInstance().getSelectedNewStore()!!.home_url.toString()).host) {

                // Cookie name is the fixed prefix plus the stored hash, and its value is the
                // stored login value, with path "/" and scoped to the link's host. For example,
                // hash h and value t give the string "<prefix>h=t; domain=<host>".
                val cookie: Cookie = Cookie.Builder().domain(host)
                        .name("wordpress_logged_in_" + NewSharedPreference.getInstance().getString(Const.cookie_hash)).path("/")
                        .value(NewSharedPreference.getInstance().getString(Const.wordpress_logged_in_)).build()
                val instance: CookieManager = CookieManager.getInstance()
                // Third-party cookie acceptance exists from API 21 onward. Older versions only
                // switch on global cookie acceptance.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    instance.setAcceptThirdPartyCookies(webview, true)
                } else {
                    instance.setAcceptCookie(true)
                }

                // Every cookie in the WebView cookie store is removed first, so only the login
                // cookie set below remains for the page.
                instance.removeAllCookie()
                var cook = ""
                if (cookie != null) {
                    cook = cookie.name() + "=" + cookie.value() + "; domain=" + cookie.domain()
                    instance.setCookie(cookie.domain(), cook)
                    CookieSyncManager.getInstance().sync()
                }

                // Sets the same string again, keyed by the full link, so the cookie also applies
                // to the exact URL being loaded.
                CookieManager.getInstance().setCookie(value, cook)
                CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The cache is wiped and LOAD_NO_CACHE is set, so each load fetches from the network. Form
        // data and history are cleared too, so nothing from earlier pages carries over.
        webview!!.settings.javaScriptEnabled = true
        webview!!.settings.domStorageEnabled = true
        webview!!.clearCache(true)
        webview!!.settings.defaultZoom = WebSettings.ZoomDensity.FAR
        webview!!.clearFormData()
        webview!!.clearHistory()
        webview!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Link navigations are decided by CustomWebViewClient, which keeps most of them out of
        // this WebView.
        webview!!.webViewClient = CustomWebViewClient()
        webview!!.isHorizontalScrollBarEnabled = false
        // Multiple-window support together with automatic window opening lets page scripts ask for
        // new windows. Mixed content is allowed, so http resources can load inside https pages.
        webview!!.settings.setSupportMultipleWindows(true)
        webview!!.isVerticalScrollBarEnabled = false
        webview!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webview!!.settings.loadsImagesAutomatically = true
        webview!!.settings.javaScriptCanOpenWindowsAutomatically = true
        webview!!.setOverScrollMode(View.OVER_SCROLL_NEVER)

        webview!!.visibility = View.VISIBLE


        // The app-version header goes only with this first load; the refresh button reloads
        // without it.
        val myHeaders: MutableMap<String, String> = HashMap()
        myHeaders["Ams-App-Ver"] = NewSharedPreference.getInstance().getString(Constants.VERSIONNAME)
        webview!!.loadUrl(value!!, myHeaders);
        relateRefresh!!.setOnClickListener {
            // Shows the spinner; CustomWebViewClient hides it again when the page starts or
            // finishes loading.
            progress!!.visibility = View.VISIBLE
            webview!!.loadUrl(c!!.getString("link").toString())
        }




        // The options menu acts on value as it is at that moment: it opens it in an external
        // viewer, copies it to the clipboard with a toast, or shares it as plain text through a
        // chooser.
        relateOptions!!.setOnClickListener { view ->
            val popup = PopupMenu(requireActivity(), view)
            //Inflating the Popup using xml file
            popup.inflate(R.menu.web_menu)

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
                val id = item!!.itemId
                when (id) {
                    R.id.browser -> {
                        // Hands the link to whichever app handles ACTION_VIEW for it.
                        val uri = Uri.parse(value!!)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)

                    }
                    R.id.link -> {
                        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", value!!))
                        Toast.makeText(requireActivity(), getString(R.string.web_link_copied), Toast.LENGTH_SHORT).show()


                    }
                    R.id.share -> {
                        val share = Intent(Intent.ACTION_SEND)
                        // FLAG_ACTIVITY_NEW_DOCUMENT opens the share target as a separate document
                        // task in recents.
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        share.type = "text/plain"

                        // To share text
                        share.putExtra(Intent.EXTRA_TEXT, value!!)

                        try {
                            startActivity(Intent.createChooser(share, "Share via"))
                        } catch (e: ActivityNotFoundException) {
                            startActivity(Intent.createChooser(share, "Share via"))
                        }
                    }
                    else -> return@OnMenuItemClickListener false
                }
                // Returning true marks the item as handled. Unknown ids return false from the else
                // branch, leaving the item to default handling.
                true
            })
            popup.show() //showing popup menu
        } //closing the setOnClickListener method


        // Chrome client for file uploads, location prompts and media or contacts requests. Its
        // handlers read the selected store's android_permissions flags and act mainly when the
        // matching flag is 1.
        webview!!.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_camera_permission == 1) {
                    // A chooser still waiting for an answer is first answered with null, since
                    // WebView expects each file callback to receive a value before a new one
                    // replaces it.
                    if (mFilePathCallback != null) {
                        mFilePathCallback!!.onReceiveValue(null)
                    }
                    mFilePathCallback = filePathCallback

                    // Camera and storage permissions are requested each time the chooser opens,
                    // alongside the bottom sheet rather than before it.
                    setupPermissions()

                    val bottomSheetDialog = BottomSheetDialog(requireActivity())
                    bottomSheetDialog.setContentView(R.layout.dialog_permission)
                    val ll_takephoto: LinearLayout? = bottomSheetDialog.findViewById(R.id.ll_takephoto)
                    val iv_cross = bottomSheetDialog.findViewById<ImageView>(R.id.iv_cross)

                    // Camera capture returns a thumbnail Bitmap under code 1. If no camera app
                    // exists, the dialog just closes.
                    ll_takephoto!!.setOnClickListener {
                        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        try {
                            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
                        } catch (e: ActivityNotFoundException) {
                            // no camera app available
                        }
                        bottomSheetDialog.dismiss()
                    }

                    val ll_choosephoto: LinearLayout? = bottomSheetDialog.findViewById(R.id.ll_choosephoto)
                    val ll_choosefile: LinearLayout? = bottomSheetDialog.findViewById(R.id.ll_choosefile)
                    // A gallery pick returns under code 2 and any openable document under
                    // REQUEST_CODE 3. Both become a single URI in onActivityResult.
                    ll_choosephoto!!.setOnClickListener {
                        val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        startActivityForResult(photoPickerIntent, 2)
                        bottomSheetDialog.dismiss()
                    }

                    ll_choosefile!!.setOnClickListener {
                        val file = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        file.addCategory(Intent.CATEGORY_OPENABLE)
                        file.type = "*/*"
                        startActivityForResult(file, REQUEST_CODE)
                        bottomSheetDialog.dismiss()
                    }
                    iv_cross!!.setOnClickListener {
                        bottomSheetDialog.dismiss()
                    }

                    bottomSheetDialog.show()

                }

                // Returning true claims the chooser for this client. The stored callback is
                // answered later from onActivityResult.
                return true
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_location_permission == 1) {
                    // Prompt state is cleared and filled again only when a runtime request is
                    // made, so the result of this request never answers an earlier prompt's
                    // callback.
                    mGeoLocationRequestOrigin = null
                    mGeoLocationCallback = null

                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                            mGeoLocationRequestOrigin = origin
                            mGeoLocationCallback = callback
                            // Both branches store the prompt and request ACCESS_FINE_LOCATION with
                            // code 112. onRequestPermissionsResult then allows or denies the
                            // origin without retaining the choice.
                            ActivityCompat.requestPermissions(requireActivity(),
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    112)

                        } else {

                            // No explanation needed, we can request the permission.
                            mGeoLocationRequestOrigin = origin
                            mGeoLocationCallback = callback
                            ActivityCompat.requestPermissions(requireActivity(),
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    112)

                        }
                    } else {
                        // Permission is already held, so the origin is allowed at once. The false
                        // argument tells WebView not to retain the decision.
                        callback!!.invoke(origin, true, false)
                    }

                }
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                val perms = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!
                // With neither flag on, the default handling is used, which declines the request.
                if (perms.is_enable_microphone_permission != 1 && perms.is_enable_contacts_permission != 1) {
                    super.onPermissionRequest(request)
                }
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_microphone_permission == 1) {

                    mPermissionRequest = request
                    // Only audio-capture resources trigger a runtime check, with code 113. When
                    // RECORD_AUDIO is already held, askForPermission grants every resource of the
                    // stored request.
                    for (permission in request!!.resources) {
                        when (permission) {
                            PermissionRequest.RESOURCE_AUDIO_CAPTURE -> askForPermission(request.origin.toString(), Manifest.permission.RECORD_AUDIO, 113)
                        }
                    }

                }
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.android_permissions!!.is_enable_contacts_permission == 1) {
                    mPermissionRequest = request
                    // Contacts access is requested with code 5 whenever READ_CONTACTS is missing,
                    // whatever resources the page asked for.
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_CONTACTS)) {
                            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS),
                                    PERMISSIONS_REQUEST_READ_CONTACTS)
                        } else {
                            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.READ_CONTACTS), PERMISSIONS_REQUEST_READ_CONTACTS)
                        }
                    }

                }
            }
        }
    }



    fun setupPermissions() {

        // From API 23 the camera and both storage permissions are requested at run time under code
        // 111. Earlier versions grant them at install.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val CALLBACK_ALL = 111
            val permissions1 = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            requestPermissions(permissions1, CALLBACK_ALL)
        }
    }

    /**
     * Requests the permission only when no rationale should be shown; in the rationale case
     * nothing is requested. When the permission is already held, it grants the stored web
     * request's resources, so mPermissionRequest must be set before this call.
     */
    fun askForPermission(origin: String, permission: String, requestCode: Int) {
        Log.d("WebView", "inside askForPermission for" + origin + "with" + permission)
        if (ContextCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            //should we show an explanation?
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                //request the permission
                ActivityCompat.requestPermissions(requireActivity(),
                        arrayOf(permission),
                        requestCode)
            }
        } else {
            //permission is granted already -proceed with the app
            mPermissionRequest!!.grant(mPermissionRequest!!.resources)
        }
    }

    /**
     * Routes results by request code: 111 for camera and storage, 112 for the pending geolocation
     * prompt, 113 for the microphone and 5 for contacts. Only the first grant result is checked,
     * matching the single permission asked under each of the last three codes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 111) {
            if (grantResults.isNotEmpty()) {
                val mPermissionCamera = grantResults[0]
            }
        } else if (requestCode == 112) {
            // A grant allows the stored origin. Anything else denies it, including an empty result
            // from a cancelled dialog. Neither decision is retained.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mGeoLocationCallback != null) {
                    mGeoLocationCallback!!.invoke(mGeoLocationRequestOrigin, true, false)
                }
            } else {
                if (mGeoLocationCallback != null) {
                    mGeoLocationCallback!!.invoke(mGeoLocationRequestOrigin, false, false)
                }
            }
        } else if (requestCode == 113) {
            Log.d("WebView", "PERMISSION FOR AUDIO")
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionRequest!!.grant(mPermissionRequest!!.resources)
            }
        } else if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionRequest!!.grant(mPermissionRequest!!.resources)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Builds the URI array for the pending file chooser from whichever request code came back.
        // A camera result other than RESULT_OK leaves results null, and the page receives that as
        // no file chosen.
        var results: Array<Uri>? = null
        // Check that the response is a good one
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera app returns only a thumbnail Bitmap under the "data" extra. It is
                // saved to MediaStore to get a URI that can be handed back to the page.
                val photo = (data!!.extras!!["data"]) as Bitmap

                val tempUri = getImageUri(requireActivity(), photo)
                Log.d("str", tempUri.toString())

                results = arrayOf(Uri.parse(tempUri.toString()))
            }
        }
        if (requestCode == REQUEST_CODE) {
            if (data == null) {
                if (mCameraPhotoPath != null) {
                    results = arrayOf(Uri.parse(mCameraPhotoPath))
                }
            } else {
                val files = data.data!!.toString()
                results = arrayOf(Uri.parse(files))
            }
        }
        if (requestCode == 2) {
            if (data == null) {
                if (mCameraPhotoPath != null) {
                    results = arrayOf(Uri.parse(mCameraPhotoPath))
                }
            } else {
                val files = data.data!!.toString()
                results = arrayOf(Uri.parse(files))

            }

        }

        // The callback is answered on every result and then cleared, so the next onShowFileChooser
        // starts with no pending callback.
        mFilePathCallback!!.onReceiveValue(results)
        mFilePathCallback = null

    }



    fun getImageUri(inContext: Context, inImage: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // insertImage stores the bitmap under the title "Title" and returns its content URI
        // string, or null on failure, which gives a null Uri here.
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return path?.let { Uri.parse(it) }
    }



    inner class CustomWebViewClient : WebViewClient() {
        override fun onPageStarted(webview: WebView, url: String, favicon: Bitmap?) {
            // The spinner is hidden as soon as a page starts loading, and again when it finishes.
            progress!!.visibility = View.GONE
            Log.e("URL_STARTED", url)
        }

        override fun onPageFinished(view_: WebView, url: String) {
            view_.visibility = View.VISIBLE
            progress!!.visibility = View.GONE
            super.onPageFinished(view_, url)
        }

        /**
         * String-URL variant: every navigation that reaches it is claimed, so none of them loads
         * in the WebView.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            Log.e("URL_OVERRIDE", "String" + url)
            return true
        }

        /**
         * Returning true keeps the navigation out of this WebView's own handling. Each branch
         * below loads the link here itself, hands it to another activity or app, or drops it.
         */
        override fun shouldOverrideUrlLoading(webview: WebView, request: WebResourceRequest): Boolean {
            Log.e("URL_OVERRIDE", "Request" + request.url)
            //handle intents based on url here
            val uri = request.url
            // Links whose text contains either listed host name open externally. Failures are
            // ignored and the WebView stays where it is.
            if (uri.toString().contains("youtube.com") || uri.toString().contains("whatsapp.com")) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())))
                } catch (ex: Exception) {
                }
            } else {
                // Gives value a trailing "/" once and keeps it: a link ending "/post" becomes
                // "/post/", and later calls leave it unchanged. Only a request exactly equal to
                // that string is loaded in this WebView.
                if (value!!.endsWith("/")) {
                    value = value;
                } else {
                    value = "$value/";
                }
                if ("$value" == request.url.toString())
                    webview.loadUrl(request.url.toString())
                else {
                    try {

                        if ("$value" == request.url.toString()) {
                            Log.e("CheckMatch", "1")
                            return false
                        } else {
                            Log.e("CheckMatch", "2")
                            // Any other http or https address opens a new
                            // CustomerCustomBlogDetailsActivity with the same "extra"/"link"
                            // bundle this fragment reads. A tap on "/other/" therefore stacks a
                            // new page over this one.
                            if (request.url.toString().startsWith("http")) {
                                val intent1 = Intent(requireActivity(), CustomerCustomBlogDetailsActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("link", request.url.toString())
                                intent1.putExtra("extra", bundle)
                                ContextCompat.startActivity(requireActivity(), Intent(intent1), bundle)
                                return true
                            }

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // couldn't process the url so move on.
                }

                if (request.url.toString().startsWith("intent:")) {
                    try {
                        // intent: links are parsed for their browser_fallback_url extra, which is
                        // then loaded here. With no fallback, or on a parse error, the scheme
                        // checks below continue.
                        val newUrl = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME).getStringExtra("browser_fallback_url")
                        if (newUrl != null) {
                            webview.loadUrl(newUrl);
                            return true;
                        }
                    } catch (e: URISyntaxException) {
                    }

                }
                // tel:, mailto: and sms: links are rebuilt with their scheme and sent to the
                // dialer, mail or messaging app, and then the hosting activity finishes. If no app
                // handles them, the exception is printed and the page stays.
                if (request.url.toString().startsWith("tel:")) {
                    try {
                        val intent = Intent(Intent.ACTION_DIAL);
                        intent.data = Uri.parse("tel:" + request.url.toString().replace("tel:", ""))
                        startActivity(intent)
                        (context as Activity?)!!.finish()
                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace();
                    }
                }
                if (request.url.toString().startsWith("mailto:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("mailto:" + request.url.toString().replace("mailto:", ""))
                        startActivity(intent)
                        (context as Activity?)!!.finish()
                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace();
                    }
                }
                if (request.url.toString().startsWith("sms:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("sms:" + request.url.toString().replace("sms:", ""))
                        startActivity(intent)
                        (context as Activity?)!!.finish()
                        return true;
                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace();
                        return true;
                    }
                }
                // Any link not handled above is still claimed, so it does not load here.
                return true;
            }

            return true
        }
    }
}
