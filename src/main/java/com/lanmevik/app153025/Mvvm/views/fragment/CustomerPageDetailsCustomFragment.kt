/*
 * Shows a web page in a full-screen WebView whose address is the "link" string in the host
 * activity's "extra" bundle. A toolbar offers close and reload, and a popup menu opens, copies or
 * shares that address. onViewCreated runs initViews before setUiColor, because the toolbar colors
 * come from the stored store theme and the views must exist before they are tinted. A
 * WebChromeClient answers page requests for file uploads, geolocation, microphone and contacts,
 * each gated by flags in the store's android_permissions. Pending callbacks wait in fields until
 * onRequestPermissionsResult or onActivityResult completes them, while CustomWebViewClient decides
 * where each navigation goes.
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
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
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
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import java.io.ByteArrayOutputStream
import java.net.URISyntaxException

/**
 * Fragment with no arguments: everything it needs is read from the host activity's intent and from
 * NewSharedPreference. It must therefore be attached to an activity that was started with an
 * "extra" bundle.
 */
class CustomerPageDetailsCustomFragment : Fragment() {
    var _relativeToolbar: RelativeLayout? = null
    var _imageBack: ImageView? = null
    var _tootlbarHeading: TextView? = null
    var _imageCross: ImageView? = null
    var webview: WebView? = null
    /**
     * Page address taken from the bundle's "link" key. It is loaded first, used by every popup
     * menu action and compared against each navigation in CustomWebViewClient.
     */
    var value: String? = null
    var progress: ProgressBar? = null
    /**
     * Bundle read from the activity intent in initViews. The refresh button reads "link" from it
     * again rather than using value.
     */
    internal var c: Bundle? = null
    var baseStyle: BaseStyle? = null
    /**
     * Request code for the camera intent. onActivityResult turns the returned thumbnail into a
     * media-store Uri for this code.
     */
    val REQUEST_IMAGE_CAPTURE = 1
    /**
     * Request code for the document picker. The gallery picker uses the literal 2, and
     * onActivityResult handles both codes the same way.
     */
    val REQUEST_CODE = 3
    /**
     * Request code for READ_CONTACTS. It is matched in onRequestPermissionsResult to grant the
     * pending WebView PermissionRequest.
     */
    private val PERMISSIONS_REQUEST_READ_CONTACTS = 5
    var relateCross: RelativeLayout? = null
    var relateBack: RelativeLayout? = null
    var relateRefresh: RelativeLayout? = null
    var relateOptions: RelativeLayout? = null
    /**
     * Used as the result Uri string when a gallery or document pick comes back with a null Intent
     * and this value is non-null.
     */
    private var mCameraPhotoPath: String? = null
    /**
     * Upload callback handed over by onShowFileChooser. The WebView waits until it receives a
     * value, so it is answered once, with the results or null, and then reset to null.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Origin of a geolocation prompt, kept together with mGeoLocationCallback while the location
     * permission dialog is open. Both are used when code 112 arrives in
     * onRequestPermissionsResult.
     */
    var mGeoLocationRequestOrigin: String? = null
    var mGeoLocationCallback: GeolocationPermissions.Callback? = null
    /**
     * WebView media or contact request, kept until the matching runtime permission is known. It is
     * then granted with all of its requested resources at once.
     */
    private var mPermissionRequest: PermissionRequest? = null
    var imageRefresh: ImageView? = null
    var imageElipse: ImageView? = null

    companion object {
        /**
         * Factory with no arguments, because the link comes from the activity intent rather than
         * from fragment arguments.
         */
        fun newInstance() : Fragment{
            return CustomerPageDetailsCustomFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the parent; the fragment manager adds the returned view to
        // container.
        return inflater.inflate(R.layout.fragment_customer_page_details_custom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because setUiColor dereferences the toolbar views it assigns
        // using !!.
        initViews(view)
        setUiColor()
    }

    fun setUiColor() {
        // Throws if no store is selected or the store has no theme. The theme's base_style
        // supplies the toolbar colors.
        val selectedNewStore = NewSharedPreference.getInstance().getSelectedNewStore()!!
        baseStyle=selectedNewStore.theme!!.base_style
        // The result of Helper.colorcodeverify goes into Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot parse. The primary color fills the
        // toolbar background.
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        // The secondary color is applied to the title and to all four toolbar icons so they stand
        // out against the primary background.
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _imageCross!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        imageRefresh!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        imageElipse!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
    }

    private fun initViews(view: View) {
        webview = view.findViewById(R.id.webViewACC) as WebView
        progress = view.findViewById(R.id.progressBar) as ProgressBar
        _relativeToolbar = view.findViewById<RelativeLayout>(R.id.relativeToolbar)
        _imageBack = view.findViewById(R.id.imageBack) as ImageView
        _imageCross = view.findViewById(R.id.imageCross) as ImageView
        _tootlbarHeading = view.findViewById(R.id.tootlbarHeading) as TextView
        relateCross = view.findViewById<RelativeLayout>(R.id.relateCross)
        relateBack = view.findViewById<RelativeLayout>(R.id.relateBack)
        relateRefresh = view.findViewById<RelativeLayout>(R.id.relateRefresh)
        relateOptions = view.findViewById<RelativeLayout>(R.id.relateOptions)
        imageRefresh = view.findViewById(R.id.imageRefresh) as ImageView
        imageElipse = view.findViewById(R.id.imageElipse) as ImageView
        // Only close, refresh and options are shown on this screen; the back button and the title
        // stay hidden.
        relateBack!!.visibility = View.GONE
        _tootlbarHeading!!.visibility = View.GONE
        relateCross!!.visibility = View.VISIBLE
        relateRefresh!!.visibility = View.VISIBLE
        relateOptions!!.visibility = View.VISIBLE
        // Closing finishes the whole host activity, not just this fragment, and the cast fails if
        // the context is not an Activity.
        relateCross!!.setOnClickListener {
            (context as Activity).finish()
        }
        // Throws if the activity was started without an "extra" bundle. value itself may still be
        // null, and loadUrl(value!!) below would then throw.
        c = requireActivity().intent.getBundleExtra("extra")!!
        value = c!!.getString("link")
        webview?.webViewClient = WebViewClient()
        webview?.settings?.javaScriptEnabled = true
        webview?.settings?.domStorageEnabled = true
        // The cache, form data and history are cleared before the first load, and with
        // LOAD_NO_CACHE every load is fetched from the network instead of the cache.
        webview?.clearCache(true)
        webview?.settings?.defaultZoom = WebSettings.ZoomDensity.FAR
        webview?.clearFormData()
        webview?.clearHistory()
        webview?.settings?.setAppCacheEnabled(true)
        webview?.settings?.allowFileAccess = true
        webview?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webview?.isHorizontalScrollBarEnabled = false
        webview?.settings?.setSupportMultipleWindows(true)
        webview?.isVerticalScrollBarEnabled = false
        // MIXED_CONTENT_ALWAYS_ALLOW lets an https page load http sub-resources such as images and
        // scripts.
        webview?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webview?.settings?.loadsImagesAutomatically = true
        webview?.settings?.javaScriptCanOpenWindowsAutomatically = true
        webview?.overScrollMode = View.OVER_SCROLL_NEVER
        webview?.loadUrl(value!!)
        // From here on CustomWebViewClient receives the page callbacks and the navigation
        // decisions for this WebView.
        webview?.webViewClient = CustomWebViewClient()
        // Refresh shows the spinner and reloads the original link from the bundle, not the page
        // currently shown. onPageStarted hides the spinner again as soon as loading begins.
        relateRefresh?.setOnClickListener {
            progress!!.visibility = View.VISIBLE
            webview!!.loadUrl( c!!.getString("link").toString())
        }
        relateOptions?.setOnClickListener {
            // The popup is anchored to the tapped options view. Each action works on value, the
            // original link, not on the WebView's current URL.
            val popup = PopupMenu(requireActivity(), it)
            popup.inflate(R.menu.web_menu)
            popup.setOnMenuItemClickListener { item ->
                when {
                    item.itemId == R.id.browser -> {
                        // Hands the original link to any app that handles ACTION_VIEW for that
                        // Uri.
                        val link = value!!
                        val webpage: Uri = Uri.parse(link)
                        val intent = Intent(Intent.ACTION_VIEW, webpage)
                        startActivity(intent)
                    }
                    item.itemId == R.id.link -> {
                        val clipboard: ClipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // "Copied Text" is only the clip's label; the clipboard receives just the
                        // link text.
                        val clip = ClipData.newPlainText("Copied Text", value!!)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(requireActivity(), getString(R.string.web_link_copied), Toast.LENGTH_SHORT).show()
                    }
                    item.itemId == R.id.share -> {
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own
                            // task entry in recents.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, value!!)
                        }
                        try {
                            startActivity(Intent.createChooser(sendIntent, "Share via"))
                        } catch (ex: ActivityNotFoundException) {
                            startActivity(Intent.createChooser(sendIntent, "Share via"))
                        }
                    }
                    else -> return@setOnMenuItemClickListener false
                }
                // Returning true marks the item as handled; ids that match no branch return false
                // from the else branch.
                true
            }
            popup.show()
        }
            // Each override below reads the android_permissions flags again from
            // NewSharedPreference, so a change to the stored store applies to the next request.
            webview?.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // Throws if the selected store, its theme, its app_settings or its
                    // android_permissions is missing.
                    val androidPermissions = NewSharedPreference.getInstance().getSelectedNewStore()!!
                        .theme!!.app_settings!!.android_permissions!!
                    // Only a flag value of exactly 1 opens the chooser sheet; any other value
                    // falls through to the final return true.
                    if (androidPermissions.is_enable_camera_permission == 1) {
                        // Double check that we don't have any existing callbacks
                        mFilePathCallback?.onReceiveValue(null)
                        // Any older callback is answered with null first so the WebView is not
                        // left waiting. The new callback is then stored for onActivityResult.
                        mFilePathCallback = filePathCallback
                        // Asks for camera and storage permissions while the sheet is showing; the
                        // option listeners do not wait for the answer.
                        setupPermissions()

                        // The bottom sheet offers camera, gallery and any-file options. Each
                        // option starts an activity for result and closes the sheet with dismiss.
                        // dismiss does not fire the cancel listener, so the stored callback
                        // survives until onActivityResult.
                        val dialog: BottomSheetDialog = BottomSheetDialog(requireActivity())
                        dialog.setContentView(R.layout.dialog_permission)
                        val takephoto = dialog.findViewById<LinearLayout>(R.id.ll_takephoto)
                        val ivcross = dialog.findViewById<ImageView>(R.id.iv_cross)
                        takephoto!!.setOnClickListener {
                            val takePictureIntent =
                                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            try {
                                // If no camera app can handle the intent, the exception is ignored
                                // and the sheet still closes.
                                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
                            } catch (e: ActivityNotFoundException) {
                            }
                            dialog.dismiss()
                        }
                        val choosephoto = dialog.findViewById<LinearLayout>(R.id.ll_choosephoto)
                        val choosefile = dialog.findViewById<LinearLayout>(R.id.ll_choosefile)
                        choosephoto!!.setOnClickListener {
                            val intent = Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            )
                            // Request code 2 selects the gallery branch in onActivityResult.
                            startActivityForResult(intent, 2)
                            dialog.dismiss()
                        }
                        choosefile!!.setOnClickListener {
                            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                            intent.addCategory(Intent.CATEGORY_OPENABLE)
                            intent.type = "*/*"
                            startActivityForResult(intent, REQUEST_CODE)
                            dialog.dismiss()
                        }
                        ivcross!!.setOnClickListener {
                            // cancel, unlike dismiss, triggers the cancel listener below.
                            dialog.cancel()
                        }
                        // Runs for the close button, the back key or a tap outside the sheet. The
                        // upload is reported to the page as empty and the callback is cleared.
                        dialog.setOnCancelListener {
                            mFilePathCallback?.onReceiveValue(null)
                            mFilePathCallback = null
                        }
                        dialog.show()
                        return true
                    }
                    return true
                }

                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?, callback: GeolocationPermissions.Callback?
                ) {
                    super.onGeolocationPermissionsShowPrompt(origin, callback)
                    val androidPermissions = NewSharedPreference.getInstance().getSelectedNewStore()!!
                        .theme!!.app_settings!!.android_permissions!!
                    if (androidPermissions.is_enable_location_permission == 1) {
                        // Double check that we don't have any existing location permissions granted
                        // or pending requests
                        mGeoLocationRequestOrigin = null
                        // Pending geolocation state is cleared before each prompt, so a later
                        // permission result cannot answer an older prompt's callback.
                        mGeoLocationCallback = null
                        // In both branches below the origin and callback are stored and
                        // ACCESS_FINE_LOCATION is requested with code 112; the outcome is handled
                        // in onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(
                                requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Should we show a rationale?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
                                )
                            ) {
                                // TODO : Display an explanation for the user, then request the permission
                                mGeoLocationRequestOrigin = origin
                                mGeoLocationCallback = callback
                                ActivityCompat.requestPermissions(
                                    requireActivity(),
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    112
                                )
                            } else {
                                // No explanation needed, request the permission
                                mGeoLocationRequestOrigin = origin
                                mGeoLocationCallback = callback
                                ActivityCompat.requestPermissions(
                                    requireActivity(),
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    112
                                )
                            }
                        } else {
                            // The permission is already held, so location is allowed for this
                            // origin. retain is false, so the WebView does not remember the
                            // decision beyond the page.
                            callback!!.invoke(origin, true, false)
                        }
                    }
                }

                override fun onPermissionRequest(request: PermissionRequest?) {
                    val androidPermissions = NewSharedPreference.getInstance().getSelectedNewStore()!!
                        .theme!!.app_settings!!.android_permissions!!
                    // With neither the microphone flag nor the contacts flag enabled, the default
                    // WebChromeClient handling runs, which denies the request.
                    if (androidPermissions.is_enable_microphone_permission != 1 && androidPermissions.is_enable_contacts_permission != 1) {
                        super.onPermissionRequest(request)
                    }
                    // When the microphone flag is 1, the request is stored and askForPermission
                    // runs once for each audio-capture resource. For example, a request for audio
                    // plus video calls it once.
                    if (androidPermissions.is_enable_microphone_permission == 1) {
                        mPermissionRequest = request
                        val requestedResources = request!!.resources
                        for (r in requestedResources) {
                            if (r == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                                askForPermission(
                                    request.origin.toString(),
                                    Manifest.permission.RECORD_AUDIO,
                                    113
                                )
                            }
                        }
                    }

                    // The flags are read again here. With contacts enabled, the same request is
                    // stored and READ_CONTACTS is requested if it is missing; both this branch and
                    // the microphone branch can run for one request.
                    val contactPermissions = NewSharedPreference.getInstance().getSelectedNewStore()!!
                        .theme!!.app_settings!!.android_permissions!!
                    if (contactPermissions.is_enable_contacts_permission == 1) {
                        mPermissionRequest = request
                        if (ContextCompat.checkSelfPermission(
                                requireActivity(), Manifest.permission.READ_CONTACTS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    requireActivity(),
                                    Manifest.permission.READ_CONTACTS
                                )
                            ) {
                                // Fragment.requestPermissions routes the answer to this fragment's
                                // onRequestPermissionsResult, while the else branch asks through
                                // the activity instead.
                                requestPermissions(
                                    arrayOf(Manifest.permission.READ_CONTACTS),
                                    PERMISSIONS_REQUEST_READ_CONTACTS
                                )
                            } else {
                                ActivityCompat.requestPermissions(
                                    requireActivity(), arrayOf(Manifest.permission.READ_CONTACTS),
                                    PERMISSIONS_REQUEST_READ_CONTACTS
                                )
                            }
                        }
                    }
                }
            }
        }
    /**
     * Requests camera and both storage permissions under code 111 on API 23 and later. Below API
     * 23 these are granted at install time, so nothing is requested.
     */
    fun setupPermissions() {
                val permissions = arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    requestPermissions(permissions,111)
    }

    /**
     * Asks for one runtime permission. If it is already held, every resource of the stored
     * mPermissionRequest is granted at once, so that field must be set before this call. When a
     * rationale is due, nothing is requested or granted.
     */
    fun askForPermission(origin: String, permission: String, requestCode: Int) {
        Log.d("WebView", "inside askForPermission for" +origin + "with" + permission)
        if (ContextCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {

            } else {
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(permission), requestCode)
            }
        } else {
            mPermissionRequest!!.grant(mPermissionRequest!!.resources)
        }
    }

    /**
     * Request codes match those used above: 111 for camera and storage, 112 for geolocation, 113
     * for audio and PERMISSIONS_REQUEST_READ_CONTACTS for contacts. An empty grantResults, which
     * arrives when the dialog is interrupted, counts as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == 111){
            if(grantResults.size > 0){
                val permissionresult = grantResults[0]
            }
        }else if (requestCode ==  112 ) {
            // Only the first result is checked because a single permission was requested. The
            // stored geolocation callback receives allow or deny and is never retained.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mGeoLocationCallback?.invoke(mGeoLocationRequestOrigin, true, false)
            } else {
                mGeoLocationCallback?.invoke(mGeoLocationRequestOrigin, false, false)
            }
        }else if(requestCode== 113){
            Log.d("WebView", "PERMISSION FOR AUDIO")
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant, all resources of the pending request are granted, not only audio
                // capture.
                mPermissionRequest!!.grant(mPermissionRequest!!.resources)
            }
        } else if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermissionRequest!!.grant(mPermissionRequest!!.resources)
            } else {

            }
        }
    }

    /**
     * Builds the upload result for whichever picker returned and hands it to mFilePathCallback,
     * which must be non-null when this runs. For example, a cancelled gallery pick with null data
     * and no mCameraPhotoPath sends null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var results: Array<Uri>? = null
        // A camera intent without EXTRA_OUTPUT returns a small thumbnail Bitmap under "data". It
        // is saved to the media store to get a Uri the page can upload.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            val extras = data!!.extras
            val imageBitmap = extras!!["data"] as Bitmap?
            var str  = getImageUri(requireActivity(), imageBitmap!!)
            Log.d("str", str.toString())
            results = arrayOf<Uri>(Uri.parse("$str"))
        }
        // Gallery (code 2) and document (REQUEST_CODE) results share the same logic: the returned
        // data Uri is passed on as a one-element array.
        if (requestCode == REQUEST_CODE) {
            if (data == null) {
                if (mCameraPhotoPath != null) {
                    results = arrayOf<Uri>(Uri.parse(mCameraPhotoPath))
                }
            } else {
                val filePath = data.data!!.toString()
                results = arrayOf<Uri>(Uri.parse(filePath))
            }
        }
        if (requestCode == 2) {
            if (data == null) {
                if (mCameraPhotoPath != null) {
                    results = arrayOf<Uri>(Uri.parse(mCameraPhotoPath))
                }
            } else {
                val filePath = data.data!!.toString()
                results = arrayOf<Uri>(Uri.parse(filePath))
            }
        }

        // Delivering the result and then clearing the field makes the callback one-shot, which
        // matches the null-answer check at the start of onShowFileChooser.
        mFilePathCallback!!.onReceiveValue(results)
        mFilePathCallback = null
    }
    /**
     * Inserts the bitmap into the device's image collection with
     * MediaStore.Images.Media.insertImage. It returns the content Uri string as a Uri, or null
     * when the insert reports failure.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri?{
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // Every capture is stored under the title "Title" with no description.
        val path: String? = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return path?.let { Uri.parse(it) }
    }


    /**
     * Attached after the first loadUrl, this client manages the progress bar and every navigation
     * decision for the WebView.
     */
    inner class CustomWebViewClient : WebViewClient() {
        override fun onPageStarted(webview: WebView, url: String, favicon: Bitmap?) {
            // The spinner is hidden as soon as a page starts, so after a refresh it shows only
            // until loading begins.
            progress!!.visibility = View.GONE
            Log.e("URL_STARTED",url)
        }

        override fun onPageFinished(webview: WebView, url: String) {
            // Reveals the WebView and hides the spinner again once the page has finished loading.
            webview.setVisibility(View.VISIBLE);
            progress!!.visibility = View.GONE
            super.onPageFinished(webview, url)
        }
        /**
         * This String overload is called on releases before API 24. Returning true tells the
         * WebView not to load the URL itself.
         */
        override fun shouldOverrideUrlLoading(webview: WebView, url: String): Boolean {
            Log.e("URL_OVERRIDE","String"+url)
            return true
        }
        // Override URL Loading
        override fun shouldOverrideUrlLoading(webview: WebView,request: WebResourceRequest): Boolean {
            // Runs for each navigation on API 24 and later. A link whose text contains either of
            // the two hard-coded hosts goes to an external ACTION_VIEW intent and handling stops
            // there; a failure to start that intent is ignored.
            Log.e("URL_OVERRIDE","Request"+request.url)
            if (request.url.toString().contains("youtube.com") || request.url.toString().contains("whatsapp.com")) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(request.url.toString())
                        )
                    )
                } catch (e: java.lang.Exception) {
                }
                return true
            } else {
                // Any other link is compared with value; when they are not equal it is loaded into
                // this same WebView, and processing continues with the scheme checks below.
                if (value!!.equals(request.url)) {
                    Log.e("cheange","Not Change")
                } else {
                    try {
                        webview.loadUrl(request.url.toString());
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // An intent: URL is parsed with URI_INTENT_SCHEME only to read browser_fallback_url.
            // If present, the fallback is loaded here and true is returned; nothing starts the
            // parsed intent itself.
            if (request.url.toString().startsWith("intent:")) {
                try {
                    val intent: Intent = Intent.parseUri(
                        request.url.toString(),
                        Intent.URI_INTENT_SCHEME
                    )
                    val fallbackUrl: String? = intent.getStringExtra("browser_fallback_url")
                    if (fallbackUrl != null) {
                        webview.loadUrl(fallbackUrl)
                        return true
                    }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
            // A tel: link opens the dialer with the same number and then finishes the host
            // activity. The scheme is stripped and added back, so tel:123 stays tel:123. If no
            // dialer exists, the error is only printed.
            if (request.url.toString().startsWith("tel:")) {
                try {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data =  Uri.parse("tel:" + request.url.toString().replace("tel:", ""))
                    startActivity(intent)
                    (context as Activity).finish()
                } catch (ex: ActivityNotFoundException) {
                    // scheme or intent can't be handled by the device.
                    ex.printStackTrace();
                }
            }
            // A mailto: link follows the same pattern with ACTION_VIEW and finishes the activity
            // after handing the address off.
            if (request.url.toString().startsWith("mailto:")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =  Uri.parse("mailto:" + request.url.toString().replace("mailto:", ""))
                    startActivity(intent)
                    (context as Activity).finish()
                } catch (ex: ActivityNotFoundException) {
                    // scheme or intent can't be handled by the device.
                    ex.printStackTrace();
                }
            }
            // An sms: link is handled the same way, but returns true at once whether or not an app
            // was found.
            if (request.url.toString().startsWith("sms:")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =  Uri.parse("sms:" + request.url.toString().replace("sms:", ""))
                    startActivity(intent)
                    (context as Activity).finish()
                    return true;
                } catch (ex: ActivityNotFoundException) {
                    // scheme or intent can't be handled by the device.
                    ex.printStackTrace();
                    return true
                }
            }
            // Every request returns true, so the WebView never navigates by itself; pages load
            // only through the explicit loadUrl calls above.
            return true;
        }

    }
}
