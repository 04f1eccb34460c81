/*
 * Builds the customer side menu from the store configuration cached in NewSharedPreference and
 * routes each menu tap to the matching screen. When the configured menu type is "custom", it fills
 * a category list and a page list; otherwise it fills one default menu list. Each list is taken
 * first from a JSON cache and, if that is empty or cannot be parsed, loaded through
 * SideMenuViewModel, with LiveData observers feeding the adapters. onCreate runs initview (layout,
 * adapters, menu data, then views()) before setUiColor, which needs the fields that views()
 * assigns. Each onResume applies the stored language, binds the views again and sets which fixed
 * rows are shown.
 */
package com.lanmevik.app153025.Mvvm.views.activity.SideMenu

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.adapter.Sidemenu.CustomerMenuCategoryListAdapter
import com.lanmevik.app153025.Mvvm.adapter.Sidemenu.CustomerMenuIncludeListAdapter
import com.lanmevik.app153025.Mvvm.adapter.Sidemenu.CustomerMenuListAdapter
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.lanmevik.app153025.Mvvm.presenter.MenuClickICategoryInterface
import com.lanmevik.app153025.Mvvm.presenter.MenuClickIncludeInterface
import com.lanmevik.app153025.Mvvm.presenter.MenuClickInterface
import com.lanmevik.app153025.Mvvm.services.AmsApi
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.NoInternetActivityNew
import com.lanmevik.app153025.Mvvm.utils.UtilsValidation
import com.lanmevik.app153025.Mvvm.utils.wacApp
import com.lanmevik.app153025.Mvvm.viewmodel.SideMenuViewModel
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.BlogListViewModel
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import com.lanmevik.app153025.Mvvm.views.activity.MyAccount.CustomerMyAccountActivity
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.CustomerPageDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.lanmevik.app153025.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.Settings.CustomerSettingsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.Utils.Helper
import com.lanmevik.app153025.databinding.NewActivityNewSideMenuBinding

import java.util.Locale

/**
 * The activity is its own callback for all three menu adapters (menuClick, menuClickInclude,
 * menuClickCategoryInclude) and the click listener for every fixed row that views() binds.
 */
class CustomerSideMenuActivity : AppCompatActivity(), MenuClickInterface,
    MenuClickIncludeInterface, View.OnClickListener, MenuClickICategoryInterface {
    /**
     * These view fields stay null until views() looks them up; setUiColor, defalutMenuCondition
     * and onClick use them with !!, so views() has to run before any of those.
     */
    var _relateSkip: RelativeLayout? = null
    var  _relativeShare:RelativeLayout? = null
    var _relativeMenuBackground: RelativeLayout? = null
    var _relativeCall: RelativeLayout? = null
    var _relativeEmail: RelativeLayout? = null
    var _imageCross: ImageView? = null
    var _textVersionName: TextView? = null
    /**
     * Assigned once by DataBindingUtil.setContentView in initview; the rest of the class reaches
     * views through findViewById, not through this binding.
     */
    lateinit var customerSideMenuBinding: NewActivityNewSideMenuBinding
    /**
     * The three adapters are created with empty lists in initview and later receive their rows
     * through updateAppList, either from the cache or from a view model response.
     */
    var customerMenuListAdapter: CustomerMenuListAdapter? = null
    var customerMenuCategoryListAdapter: CustomerMenuCategoryListAdapter? = null
    var customerMenuCategoryIncludeListAdapter: CustomerMenuIncludeListAdapter? = null

    /**
     * These lateinit lists are assigned only when a cached JSON array parses; reading one before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var customerSideRespnse: List<CustomerSideMenuRespnse>
    lateinit var customerSideMenuCategoryRespnse: List<CustomerSideMenuCategoryRespnse>
    lateinit var customerSideIncludeRespnse: List<CustomerSideMenuIncludeRespnse>

    /**
     * Both point at this activity and are passed with !! to the adapter constructors, so they must
     * be set before the adapters are built.
     */
    var menuClickInterface: MenuClickInterface? = null
    var menuClickIncludeInterface: MenuClickIncludeInterface? = null

    /**
     * Filled in setUiColor from the selected store's theme and then read for every color on the
     * screen.
     */
    private var baseStyle: BaseStyle? = null
    /**
     * lan holds the stored language code; onResume splits it on "-", so "en-US" gives first "en"
     * and second "US".
     */
    var lan: String? = null
    var first: String? = null
    var second: String? = null
    var arrayList: ArrayList<String>? = null
    var amsApi: AmsApi? = null
    private lateinit var viewModel: SideMenuViewModel
    private lateinit var viewModelPost: BlogListViewModel
    private lateinit var viewModelPages: PageDetailsViewModel
    var menuClickICategoryInterface:MenuClickICategoryInterface? = null
    /**
     * A query string built from the configured page ids, e.g. ids 5 and 9 give
     * "include[]=5&include[]=9&". It is appended to in initview, setUpMenu and the category
     * observer, and nothing resets it, so each of these runs adds to the text already there.
     */
    var finalvalue:String = ""
    /**
     * The bare "include[]" key, sent as the page query when the configured include list comes out
     * empty.
     */
    var finalvalueBalnk:String = "include[]" 

    var mainLaymyaccount: LinearLayout? = null
    var mainLaysetting: LinearLayout? = null
    var mainLayMyApps: LinearLayout? = null
    var  _linearblog:LinearLayout? = null
    var poweredLin: RelativeLayout? = null
    var powered_text:TextView? = null

    /**
     * initview must run first: it sets the content view and ends with views(), and setUiColor
     * dereferences the fields that views() assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initview()
        setUiColor()
    }

    private fun initview() {
        // Inflates the layout and makes it the content view; every findViewById call in the class
        // depends on this having run.
        customerSideMenuBinding =
            DataBindingUtil.setContentView(this, R.layout.new_activity_new_side_menu)
        // All three view models are scoped to this activity. viewModel supplies the menu lists,
        // while viewModelPages and viewModelPost are only called from menuClick to request page or
        // blog data.
        viewModel = ViewModelProviders.of(this).get(SideMenuViewModel::class.java)
        viewModelPages = ViewModelProvider(this)[PageDetailsViewModel::class.java]
        viewModelPost = ViewModelProvider(this)[BlogListViewModel::class.java]

        menuClickInterface = this
        menuClickIncludeInterface = this
        menuClickICategoryInterface = this
        // The adapters start with empty lists so they can be attached right away and refilled
        // later without being rebuilt.
        customerMenuListAdapter = CustomerMenuListAdapter(arrayListOf(), this, menuClickInterface!!)
        customerMenuCategoryListAdapter = CustomerMenuCategoryListAdapter(arrayListOf(), this, menuClickICategoryInterface!!)
        customerMenuCategoryIncludeListAdapter = CustomerMenuIncludeListAdapter(arrayListOf(), this, menuClickIncludeInterface!!)
        arrayList = ArrayList()


        // Chooses between the custom menu (categories and pages) and the default menu. Every !! in
        // this chain throws NullPointerException if that part of the stored store configuration is
        // null.
        if(NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type=="custom") {
            if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.menu!!.custom_menu_categories!!.enable == true) {
                // service_type may print as a decimal such as "3.0", so ".0" is removed before
                // toInt; the category list is built only when the value is 3 or less.
                if (NewSharedPreference.instance.selectedNewStore!!.service_type.toString().replace(".0","").toInt() <= 3) {
                    try {
                        // The cached category JSON is parsed with Gson. A null or malformed cache
                        // ends in an exception, and the catch below then starts a network load
                        // instead.
                        val data = NewSharedPreference.instance.getString("_menuCategoryData")
                        val result: Array<CustomerSideMenuCategoryRespnse> =
                            Gson().fromJson(data, Array<CustomerSideMenuCategoryRespnse>::class.java)
                        customerSideMenuCategoryRespnse = result.toList()
                        Log.e("customerSideMenuCategoryRespnse",customerSideMenuCategoryRespnse.toString())
                        // A non-empty cache fills the category list at once. An empty array shows
                        // the progress bar and loads from the view model, whose observer hides the
                        // bar again.
                        if (customerSideMenuCategoryRespnse.isNotEmpty() && customerSideMenuCategoryRespnse != null) {
                                setUpMenu(customerSideMenuCategoryRespnse)

                        } else {
                                findViewById<ProgressBar>(R.id._progressBar).visibility = View.VISIBLE
                                observeSideMenuCategoryLoadData()
                        }
                    } catch (e: Exception) {
                        observeSideMenuCategoryLoadData()
                    }
                }
            }
            // The page section is checked separately from the category section, so both lists can
            // be filled in the same run.
            if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable == true) {
                if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable == true) {
                    // The include value is turned into text, its brackets are removed and the rest
                    // is split on commas; e.g. a value printing as "[12,40]" gives the items "12"
                    // and "40".
                    val StringArray:List<String> = NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!.toString().replace("[","").replace("]","").split(",")
                    Log.e("StringArray",StringArray.toString())
                    // With no ids, the page list comes from the "_menuIncludeData" cache or,
                    // failing that, from a load that uses the bare key in finalvalueBalnk.
                    if (StringArray.isEmpty()) {
                        try {
                            val data = NewSharedPreference.instance.getString("_menuIncludeData")
                            val result: Array<CustomerSideMenuIncludeRespnse> =
                                Gson().fromJson(
                                    data,
                                    Array<CustomerSideMenuIncludeRespnse>::class.java
                                )
                            customerSideIncludeRespnse = result.toList()
                            if (customerSideIncludeRespnse.isNotEmpty() && customerSideIncludeRespnse != null) {
                                setUpLoadData(customerSideIncludeRespnse)
                            } else {
                                findViewById<ProgressBar>(R.id._progressBar).visibility = View.VISIBLE
                                observeSideMenuPagesLoadData(finalvalueBalnk)
                            }

                        } catch (e: Exception) {
                            findViewById<ProgressBar>(R.id._progressBar).visibility = View.VISIBLE
                            observeSideMenuPagesLoadData(finalvalueBalnk)
                        }
                    } else {
                        // Each id becomes one "include[]=<id>&" pair; e.g. items "12" and "40" add
                        // "include[]=12&include[]=40&" to finalvalue.
                        for (d in StringArray.indices){
                            val individualData = "include[]="+StringArray[d] + "&"
                            finalvalue += individualData
                        }

                        // The cached page JSON is still preferred; only an empty or unreadable
                        // cache sends the id query built above to the view model.
                        try {

                            val data = NewSharedPreference.instance.getString("_menuIncludeData")
                            val result: Array<CustomerSideMenuIncludeRespnse> =
                                Gson().fromJson(
                                    data,
                                    Array<CustomerSideMenuIncludeRespnse>::class.java
                                )
                            customerSideIncludeRespnse = result.toList()
                            if (customerSideIncludeRespnse.isNotEmpty() && customerSideIncludeRespnse != null) {
                                setUpLoadData(customerSideIncludeRespnse)
                            } else {
                                observeSideMenuPagesLoadData(finalvalue)
                            }

                        } catch (e: Exception) {
                            observeSideMenuPagesLoadData(finalvalue)
                        }
                    }
                }
            }
        }
        else{
            // The default menu is loaded only when the device is online; otherwise
            // NoInternetActivityNew is opened on top, and this activity is not finished.
            if(UtilsValidation.isOnline(this)) {
                findViewById<ProgressBar>(R.id._progressBar).visibility = View.VISIBLE
                // Builds the default menu query from default_menus with its brackets removed; e.g.
                // a value printing as "[primary]" gives "menu_name=primary".
                val isria:String = "menu_name="+NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.menu!!.default_menus.toString().replace("[","").replace("]","")
                try {
                    // The default menu uses its own cache key, "_menuData", separate from the
                    // category and page caches.
                    val data = NewSharedPreference.instance.getString("_menuData")
                    val result: Array<CustomerSideMenuRespnse> =
                        Gson().fromJson(data, Array<CustomerSideMenuRespnse>::class.java)
                    customerSideRespnse = result.toList()
                    if (customerSideRespnse.isNotEmpty() && customerSideRespnse != null) {
                        setupMenuData(customerSideRespnse)

                    } else {
                        findViewById<ProgressBar>(R.id._progressBar).visibility = View.VISIBLE
                        observeLoadMenuData(isria)
                    }
                } catch (e: Exception) {
                    observeLoadMenuData(isria)
                }

            }
            else{
                startActivity(Intent(this,NoInternetActivityNew::class.java))
            }
        }
        // Runs on every path, so the click listeners and view fields are set whichever menu branch
        // was taken or whether a load is still pending.
        views()

    }

    /**
     * Fills the default menu list from cached data. It hides the progress bar, sets up
     * _recyclerMenu and hands the list to customerMenuListAdapter; any exception is only logged
     * under the tag "Testaw".
     */
    private fun setupMenuData(customerSideRespnse: List<CustomerSideMenuRespnse>) {
        try {
            findViewById<ProgressBar>(R.id._progressBar).visibility = View.GONE

            findViewById<RecyclerView>(R.id._recyclerMenu)?.let {
                findViewById<ProgressBar>(R.id._progressBar).visibility = View.GONE
                findViewById<RecyclerView>(R.id._recyclerMenu).layoutManager = LinearLayoutManager(this)
                // An orientation of 0 is DividerItemDecoration.HORIZONTAL. Each call adds one more
                // decoration to the same RecyclerView.
                findViewById<RecyclerView>(R.id._recyclerMenu).addItemDecoration(DividerItemDecoration(it.context, 0))
                findViewById<RecyclerView>(R.id._recyclerMenu).layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
                findViewById<RecyclerView>(R.id._recyclerMenu).setNestedScrollingEnabled(true)
                // The layout manager is set three times and only this last one stays: a one-span
                // GridLayoutManager, which shows the rows as a single vertical column.
                it.layoutManager = GridLayoutManager(this, 1)
                // The list is passed to the adapter before the adapter is attached, so the first
                // layout pass already sees the rows.
                customerMenuListAdapter!!.updateAppList(customerSideRespnse)
                it.adapter = customerMenuListAdapter
            }
        }catch (e:Exception){ Log.e("Testaw", e.toString()) }

    }

    /**
     * Does for the page list (_recyclerMenuData) what setupMenuData does for the default menu, but
     * leaves the progress bar as it is.
     */
    private fun setUpLoadData(
        customerSideIncludeRespnse: List<CustomerSideMenuIncludeRespnse>
    ) {
        try {
            findViewById<RecyclerView>(R.id._recyclerMenuData)?.let {
                findViewById<RecyclerView>(R.id._recyclerMenuData).layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id._recyclerMenuData).addItemDecoration(DividerItemDecoration(it.context, 0))
                findViewById<RecyclerView>(R.id._recyclerMenuData).layoutManager =
                    LinearLayoutManager(this, LinearLayout.VERTICAL, false)
                findViewById<RecyclerView>(R.id._recyclerMenuData).setNestedScrollingEnabled(true)
                it.layoutManager = GridLayoutManager(this, 1)
                customerMenuCategoryIncludeListAdapter!!.updateAppList(customerSideIncludeRespnse)
                it.adapter = customerMenuCategoryIncludeListAdapter
            }
        }catch (e:Exception){ Log.e("Testaw", e.toString()) }
    }
    /**
     * Fills the category list from cached data, then appends the configured page ids to finalvalue
     * the same way initview does.
     */
    private fun setUpMenu(customerSideMenuCategoryRespnse: List<CustomerSideMenuCategoryRespnse>) {
        try{
            findViewById<RecyclerView>(R.id._recyclerMenuCategory)?.let {
                findViewById<RecyclerView>(R.id._recyclerMenuCategory).layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id._recyclerMenuCategory).addItemDecoration(DividerItemDecoration(it.context, 0))
                findViewById<RecyclerView>(R.id._recyclerMenuCategory).layoutManager =
                    LinearLayoutManager(this, LinearLayout.VERTICAL, false)
                findViewById<RecyclerView>(R.id._recyclerMenuCategory).setNestedScrollingEnabled(true)
                it.layoutManager = GridLayoutManager(this, 1)
                customerMenuCategoryListAdapter!!.updateAppList(customerSideMenuCategoryRespnse)
                it.adapter = customerMenuCategoryListAdapter
            }

            // This runs after the category list is set up and inside the same try, so an error
            // here is logged and does not undo the list.
            val StringArray:List<String> = NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!.toString().replace("[","").replace("]","").split(",")
            Log.e("StringArray",StringArray.toString())
            for (d in StringArray.indices){
                val individualData = "include[]="+StringArray[d] + "&"
                finalvalue += individualData
            }
        }catch (e:Exception){ Log.e("Testaw", e.toString()) }
    }
    /**
     * Looks up the fixed menu rows and registers this activity as their click listener. It runs at
     * the end of initview and again from applyLanguage on every resume; each run finds the same
     * views and sets the same listener again.
     */
    private fun views() {
        _imageCross = findViewById(R.id._imageCross)
        _relateSkip = findViewById(R.id._relateSkip)
        poweredLin = findViewById(R.id.poweredLin)
        powered_text = findViewById(R.id.powered_text)
        _textVersionName = findViewById(R.id._textVersionName)
        _linearblog = findViewById(R.id._linearblog)
        mainLaymyaccount = findViewById(R.id.mainLaymyaccount)
        mainLaysetting = findViewById(R.id.mainLaysetting)
        mainLayMyApps = findViewById(R.id.mainLayMyApps)
        _relativeCall = findViewById(R.id._relativeCall)
        _relativeMenuBackground = findViewById(R.id._relativeMenuBackground)
        _relativeEmail = findViewById(R.id._relativeEmail)
        _relativeShare = findViewById(R.id._relativeShare)
       // Each !! throws NullPointerException if the layout has no view with that id.
       _linearblog!!.setOnClickListener(this)
        _relativeCall!!.setOnClickListener(this)
        _relativeEmail!!.setOnClickListener(this)
        _relativeShare!!.setOnClickListener(this)
        mainLaymyaccount!!.setOnClickListener(this)
        mainLayMyApps!!.setOnClickListener(this)
        mainLaysetting!!.setOnClickListener(this)
        _relateSkip!!.setOnClickListener(this)



    }

    /**
     * Reads the stored language code and keeps its part before "-" in first. A code without "-"
     * makes index 1 throw, and the catch then uses the whole code as first.
     */
    override fun onResume() {
        super.onResume()
        try {
            lan = NewSharedPreference.instance.getString(Constants.languageCode)
            val languageToLoad = lan!!.split("-")
            first = languageToLoad[0]
            second = languageToLoad[1]

        } catch (e: Exception) {
            first = lan
        }
        // The locale is applied before defalutMenuCondition, so the labels that method sets come
        // from resources in the chosen language.
        applyLanguage(this@CustomerSideMenuActivity, first!!)
        // Row visibility is worked out again on every resume, so changes to the stored
        // configuration or login state show up when the user returns.
        defalutMenuCondition()
    }

    /**
     * Sets the JVM default Locale and updates this activity's resource configuration so later
     * getString calls use the given language, then calls views() to bind the rows again.
     */
    private fun applyLanguage(activity: Activity, Language: String) {
        val locale = Locale(Language)
        val resources: Resources = resources
        val metrics: DisplayMetrics = resources.displayMetrics
        Locale.setDefault(locale)
        val configuration: Configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, metrics)
        views()
    }

    /**
     * Colors the status bar and the menu background with header_primary_color, and the texts,
     * icons and skip button with header_secondary_color. Each value goes through
     * Helper.colorcodeverify before Color.parseColor, which throws IllegalArgumentException on
     * text it cannot parse.
     */
    private fun setUiColor() {
        baseStyle = NewSharedPreference.instance.selectedNewStore!!.theme!!.base_style
        val window: Window = this@CustomerSideMenuActivity.window
        // The status bar color set below only takes effect when the window draws the system bar
        // backgrounds and the translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor =
            Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
        _relativeMenuBackground!!.setBackgroundColor(Color.parseColor
            (Helper.colorcodeverify(baseStyle!!.header_primary_color)))
        // The version label shows the app version held in Constants.APP_CODE_VERSION, after the
        // word "Version".
        _textVersionName!!.setText("Version "+Constants.APP_CODE_VERSION)
        _textVersionName!!.setTextColor(Color.parseColor
            (Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        findViewById<TextView>(R.id._menuItemName).setTextColor(Color.parseColor
            (Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        findViewById<TextView>(R.id._menuItemCall).setTextColor(Color.parseColor
            (Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        findViewById<TextView>(R.id._menuItemShare).setTextColor(Color.parseColor
            (Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        findViewById<TextView>(R.id._menuItemNamesetting).setTextColor(Color.parseColor
            (Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        findViewById<TextView>(R.id._menuItemNameBlog).setTextColor(Color.parseColor
            (Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        findViewById<TextView>(R.id._menuItemNameMyAccont).setTextColor(Color.parseColor
            (Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        findViewById<TextView>(R.id._menuItemNameMyApps).setTextColor(Color.parseColor
            (Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        findViewById<ImageView>(R.id._imageShare).setColorFilter(Color.parseColor
            (Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        findViewById<ImageView>(R.id._imageCall).setColorFilter(Color.parseColor
            (Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        findViewById<ImageView>(R.id._imageEmail).setColorFilter(Color.parseColor
            (Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _imageCross!!.setColorFilter(Color.parseColor
            (Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        // The skip button's background is tinted with the secondary color, then its alpha is set
        // to 61 of 255, about 24 percent opacity.
        _relateSkip!!.background?.setTint(
            Color.parseColor
                (Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _relateSkip!!.background.alpha = 61
        // These four labels are set here, in onCreate, while the My Account, Settings and My Apps
        // labels are set in defalutMenuCondition on each resume.
        findViewById<TextView>(R.id._menuItemShare).setText(getString(R.string.share))
        findViewById<TextView>(R.id._menuItemCall).setText(getString(R.string.call))
        findViewById<TextView>(R.id._menuItemName).setText(getString(R.string.userEmail))
        findViewById<TextView>(R.id._menuItemNameBlog).setText(getString(R.string.Blogs))
    }

    /**
     * Sets which fixed rows are visible from the demo flag, the stored store configuration and the
     * login state, and sets the account or settings label.
     */
    private fun defalutMenuCondition() {
        // The My Apps row is shown only when wacApp.IS_DEMO is true.
        if(wacApp.IS_DEMO == true){
            mainLayMyApps!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id._menuItemNameMyApps).setText(R.string.my_apps_side_menu)
        }
        else{
            mainLayMyApps!!.visibility = View.GONE
        }
        if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.menu!!.custom_menu_blogs!!.enable == true){
            _linearblog!!.visibility = View.VISIBLE
        }
        else {
            _linearblog!!.visibility = View.GONE
        }
        // The powered-by row is shown only when the white label status is exactly 0; a null status
        // or any other value hides it.
        if (NewSharedPreference.instance.selectedNewStore!!.theme!!.subscription_add_ons!!.white_label_feature?.status != null &&
            NewSharedPreference.instance.selectedNewStore!!.theme!!.subscription_add_ons!!.white_label_feature?.status == 0){
            poweredLin!!.visibility = View.VISIBLE
            powered_text!!.setText(R.string.powered_by)
        }
        else {
            poweredLin!!.visibility = View.GONE
        }
        // A value of "0" keeps the login module, so the My Account row is shown and Settings is
        // hidden; any other value swaps the two in the else branch.
        if(NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module!!.toString() == "0") {
            // Service types other than "4" and "5" always get the account row with a label; for 4
            // and 5 the label is set only when store_authorization is "2".
            if (NewSharedPreference.instance.selectedNewStore!!.service_type.toString() != "4" &&
                NewSharedPreference.instance.selectedNewStore!!.service_type.toString() != "5"
            ) {
                mainLaymyaccount!!.visibility = View.VISIBLE
                mainLaysetting!!.visibility = View.GONE
                try {

                    var fname = NewSharedPreference.instance.getString(Constants.name)
                    var lname = NewSharedPreference.instance.getString(Constants.lname)
                    val isGuest = NewSharedPreference.instance.getBoolean(Constants.IS_GUEST)

                    // Only when the guest flag is true and a first name is stored does the row
                    // read as a greeting with the names; e.g. fname "A" and lname "B" give the hi
                    // string followed by " A B". Every other case shows the plain My Account
                    // label.
                    if (isGuest) {
                      if(fname.isEmpty()){
                          findViewById<TextView>(R.id._menuItemNameMyAccont).setText(getString(R.string.myAccount))
                      }
                        else{
                          findViewById<TextView>(R.id._menuItemNameMyAccont).setText(getString(R.string.hi) + " " + fname + " " + lname)
                      }
                    } else {
                        findViewById<TextView>(R.id._menuItemNameMyAccont).setText(getString(R.string.myAccount))
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            else if(NewSharedPreference.instance.selectedNewStore!!.store_authorization.toString() == "2") {
                mainLaymyaccount!!.visibility = View.VISIBLE
                mainLaysetting!!.visibility = View.GONE
                try {

                    var fname = NewSharedPreference.instance.getString(Constants.name)
                    var lname = NewSharedPreference.instance.getString(Constants.lname)
                    val isGuest = NewSharedPreference.instance.getBoolean(Constants.IS_GUEST)

                    if (isGuest) {
                      if(fname.isEmpty()){
                          findViewById<TextView>(R.id._menuItemNameMyAccont).setText(getString(R.string.myAccount))
                      }
                        else{
                          findViewById<TextView>(R.id._menuItemNameMyAccont).setText(getString(R.string.hi) + " " + fname + " " + lname)
                      }
                    } else {
                        findViewById<TextView>(R.id._menuItemNameMyAccont).setText(getString(R.string.myAccount))
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            else {
                // For service types 4 and 5 without authorization "2" the row is shown, but its
                // label is left as it was.
                mainLaymyaccount!!.visibility = View.VISIBLE
                mainLaysetting!!.visibility = View.GONE
            }

        }
        else{
            mainLaysetting!!.visibility = View.VISIBLE
            mainLaymyaccount!!.visibility = View.GONE

            // The Settings row is hidden again if any bottom menu item has status 1 and an
            // item_type containing "settings"; an exception here is swallowed and leaves the row
            // visible.
            try {
                if(NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!.isNotEmpty()){
                    for(section in NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!){
                        if(section.status == 1 && section.item_type.contains("settings")){
                            mainLaysetting!!.visibility = View.GONE
                        }
                    }

                }
            }catch (e:Exception){

            }


            findViewById<TextView>(R.id._menuItemNamesetting).setText(getString(R.string.settings))
        }

        // The share row is hidden only when app_share_allowed_bool prints as "0"; every other
        // value shows it.
        if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool!!.toString() == "0"){
            _relativeShare!!.visibility = View.GONE
        }

        else {
            _relativeShare!!.visibility = View.VISIBLE
        }

        // The email and call rows are hidden only for an empty string. A null value prints as
        // "null" through toString, so it keeps the row visible.
        if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.app_business_details!!.business_contact_email.toString() == ""){
            _relativeEmail!!.visibility = View.GONE
        }

        else {
            _relativeEmail!!.visibility = View.VISIBLE
        }
        if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.app_business_details!!.business_contact_phone.toString() == ""){
            _relativeCall!!.visibility = View.GONE
        }
        else {
            _relativeCall!!.visibility = View.VISIBLE
        }
        // The version label is made visible on every resume, whichever rows were hidden above.
        _textVersionName!!.visibility = View.VISIBLE
    }

    /**
     * Callback from CustomerMenuListAdapter for a tapped default menu item. It branches first on
     * type ("taxonomy", "post_type", "custom") and then on objects, and starts the matching list,
     * detail or web page screen with the values passed in.
     */
    override fun menuClick(
        objects: String, type: String, url: String, id: String, body: String, title: String,
        date: String
    ) {
        when (type) {
            "taxonomy" -> {
                when (objects) {
                    "category" -> {
                        // A blog category writes "0" to "Image_src", while other taxonomies below
                        // write "1"; the blog list screen gets no other sign of which kind of
                        // taxonomy opened it.
                        NewSharedPreference.instance.putString("Image_src", "0")
                        val intent1 = Intent(applicationContext, CustomerBlogListActivity::class.java)
                        val args = Bundle()
                        args.putString(Constants.SECTION_NAME, title)
                        args.putString(Constants.SECTION_NAME_LABEL, title)
                        args.putString(Constants.CATEGORIES_ID, id)
                        args.putBoolean(Constants.STICKY, false)
                        intent1.putExtra("blogs", args)
                        startActivity(intent1)
                    }
                    "product_cat" -> {
                        try {
                            val intent = Intent(this, ProductListScreen::class.java)
                            val args = Bundle()
                            args.putString(Constants.TITLE, title)
                            // A non-numeric id makes toInt throw, and the catch opens the same
                            // product list with category id 0.
                            args.putInt(Constants.CATEGORY_ID, id.toInt())
                            intent.putExtra(Const.extra, args)
                            startActivity(intent)
                        }catch (e:Exception){
                            val intent = Intent(this, ProductListScreen::class.java)
                            val args = Bundle()
                            args.putString(Constants.TITLE, title)
                            args.putInt(Constants.CATEGORY_ID, 0)
                            intent.putExtra(Const.extra, args)
                            startActivity(intent)
                        }
                    }
                    else -> {
                        // Finds the post type whose taxonomies include objects and passes its
                        // rest_base on; if several match, the last one wins, and if none match, an
                        // empty string is sent.
                        var vRestBase:String = ""
                        for(d in NewSharedPreference.instance.selectedNewStore!!.post_types){
                            val tax = d.taxonomies!!
                            if(tax.contains(objects)){
                                vRestBase = d.rest_base
                            }
                        }
                        try {
                            NewSharedPreference.instance.putString("Image_src", "1")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val intent1 = Intent(applicationContext, CustomerBlogListActivity::class.java)
                        val args = Bundle()
                        args.putString(Constants.SECTION_NAME, title)
                        args.putString(Constants.SECTION_NAME_LABEL, title)
                        args.putString(Constants.CATEGORIES_ID, id)
                        args.putBoolean(Constants.STICKY, false)
                        args.putString("taxonomy",url)
                        args.putString("page_id", id.toString())
                        args.putString("rest_base",vRestBase)
                        args.putString("object", objects)
                        args.putString("body",body)
                        intent1.putExtra("blogs", args)
                        startActivity(intent1)
                    }
                }
            }
            "post_type" -> when (objects) {
                "page" -> {
                    // Asks the page view model to load the page by id and title; nothing here
                    // observes the result, and the screen opens right away.
                    viewModelPages.fetchPageData_("page_id=$id&page_title=$title&include[]=$id")

                    // The string "0" opens the native page screen with link, id, title, date and
                    // body; any other value opens the web page screen with only the link.
                    if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool
                        == "0") {
                        val intent1 =
                            Intent(applicationContext, CustomerPageDetailsActivity::class.java)
                        val args = Bundle()
                        args.putString("link",url)
                        args.putString("page_id", id.toString())
                        args.putString("slug", title)
                        args.putString("date",date)
                        args.putString("body", body)
                        intent1.putExtra("extra", args)
                        startActivity(Intent(intent1))
                    }
                    else{
                        try {
                            val intent = Intent(this, CustomerCustomPageDetailsActivity::class.java)
                            val args = Bundle()
                            args.putString("link", url)
                            intent.putExtra("extra", args)
                            // The Bundle passed as the third argument of
                            // ContextCompat.startActivity is an options bundle; the link reaches
                            // the new screen through the "extra" Intent extra set just above.
                            ContextCompat.startActivity(this, Intent(intent), args)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                "product" -> {
                    // Any non-zero product web view setting opens the product URL in the web blog
                    // screen; 0 opens native product details with "_productId" and type "menu".
                    if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool != 0) {
                        try {
                            val intent = Intent(
                                this,
                                CustomerCustomBlogDetailsActivity::class.java
                            )
                            val args = Bundle()
                            args.putString("link", url)
                            intent.putExtra("extra", args)
                            ContextCompat.startActivity(this, Intent(intent), args)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else {
                        val intent = Intent(this, CustomerProductDetailsActivity::class.java)
                        try {
                            intent.putExtra("_productId", id.toString())
                            intent.putExtra("type", "menu")
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        startActivity(intent)
                    }
                }
                "post" -> {
                    // Asks the blog view model to load the post by id and title before choosing a
                    // screen; the result is not observed here.
                    viewModelPost.fetchBlogData("blog_id=$id&blog_title=$title&include[]=$id")
                    // A non-zero post web view setting opens the post URL in the web screen; 0
                    // opens the native blog details with the URL under "blogs".
                    if(NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool != 0){
                        try {
                            val intent = Intent(this, CustomerCustomBlogDetailsActivity::class.java)
                            val args = Bundle()
                            args.putString("link", url)
                            intent.putExtra("extra", args)
                            ContextCompat.startActivity(this, Intent(intent), args)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    else{
                        val intent = Intent(applicationContext, CustomerBlogDetailsActivity::class.java)
                        val args = Bundle()
                        args.putString("blogs", url)
                        args.putString("page_id", id.toString())
                        args.putString("body", body)
                        intent.putExtra("extra", args)
                        startActivity(Intent(intent))
                    }
                }
                else -> {
                    // Post types other than page, product and post follow the post web view
                    // setting; the native path sends the URL under "custom_post" together with
                    // objects.
                    if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool
                        != 0) {
                        try {
                            val intent = Intent(this, CustomerCustomBlogDetailsActivity::class.java)
                            val args = Bundle()
                            args.putString("link", url)
                            intent.putExtra("extra", args)
                            ContextCompat.startActivity(this, Intent(intent), args)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else{
                        val intent = Intent(applicationContext, CustomerBlogDetailsActivity::class.java)
                        val args = Bundle()
                        args.putString("custom_post", url)
                        args.putString("page_id", id.toString())
                        args.putString("object", objects)
                        args.putString("body", body)
                        intent.putExtra("extra", args)
                        startActivity(Intent(intent))
                    }
                }
            }
            "custom" -> {
                // A custom menu item always opens its URL in the web page screen, whatever the
                // settings say.
                try {
                    val intent = Intent(this, CustomerCustomPageDetailsActivity::class.java)
                    val args = Bundle()
                    args.putString("link", url)
                    intent.putExtra("extra", args)
                    ContextCompat.startActivity(this, Intent(intent), args)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Asks the view model for the default menu, then adds two observers on the same LiveData: the
     * first puts the response into the adapter, the second hides the progress bar and attaches the
     * adapter to _recyclerMenu. Each call adds new observers, and they stay active for as long as
     * this activity's lifecycle allows.
     */
    private fun observeLoadMenuData(isria: String) {
        viewModel.menuLoadData(isria)
        viewModel.customeSideMenuResponseModel.observe(this, { response ->
            if (response != null) {
                try {
                // The first observer shows the progress bar and the second hides it again.
                findViewById<ProgressBar>(R.id._progressBar).visibility = View.VISIBLE
                customerMenuListAdapter!!.updateAppList(response)
                }catch (e:Exception){

                }
            }
        })
        viewModel.defaultLoadError.observe(this, { load_error ->
            if (load_error != null) {}
        })
        viewModel.loading.observe(this, { loading ->
            if (loading != null) loading.equals(false)
        })
        // This observer has no null check, so it hides the progress bar and attaches the adapter
        // even when the response is null.
        viewModel.customeSideMenuResponseModel.observe(this, { response ->
            try{
                findViewById<ProgressBar>(R.id._progressBar).visibility = View.GONE
                findViewById<RecyclerView>(R.id._recyclerMenu)?.let {
                    findViewById<ProgressBar>(R.id._progressBar).visibility = View.GONE
                    findViewById<RecyclerView>(R.id._recyclerMenu).layoutManager = LinearLayoutManager(this)
                    findViewById<RecyclerView>(R.id._recyclerMenu).addItemDecoration(DividerItemDecoration(it.context, 0))
                    findViewById<RecyclerView>(R.id._recyclerMenu).layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
                    findViewById<RecyclerView>(R.id._recyclerMenu).setNestedScrollingEnabled(true)
                    it.layoutManager = GridLayoutManager(this, 1)
                    it.adapter = customerMenuListAdapter
                }
            }catch (e:Exception){ Log.e("Testaw", e.toString()) }

        })
    }

    /**
     * Loads the category list with an empty query and observes the result the same way
     * observeLoadMenuData does. Each emission also appends the configured page ids to finalvalue
     * again.
     */
    private fun observeSideMenuCategoryLoadData() {
        viewModel.sideMenuCatgeGoryData("")
        viewModel.customerSideMenuCategoryRespnse.observe(this, { response ->
            if (response != null) {
                try {
                    customerMenuCategoryListAdapter!!.updateAppList(response)
                }catch (e:Exception){

                }
            }
        })
        viewModel.defaultLoadError.observe(this, { load_error ->
            if (load_error != null) {}
        })
        viewModel.loading.observe(this, { loading ->
            if (loading != null) loading.equals(false)
        })
        // The progress bar is hidden before the try, so it goes away even if the list setup below
        // throws.
        viewModel.customerSideMenuCategoryRespnse.observe(this, { response ->
            findViewById<ProgressBar>(R.id._progressBar).visibility = View.GONE
            try{
                findViewById<RecyclerView>(R.id._recyclerMenuCategory)?.let {
                    findViewById<RecyclerView>(R.id._recyclerMenuCategory).layoutManager = LinearLayoutManager(this)
                    findViewById<RecyclerView>(R.id._recyclerMenuCategory).addItemDecoration(DividerItemDecoration(it.context, 0))
                    findViewById<RecyclerView>(R.id._recyclerMenuCategory).layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
                    findViewById<RecyclerView>(R.id._recyclerMenuCategory).setNestedScrollingEnabled(true)
                    it.layoutManager = GridLayoutManager(this, 1)
                    it.adapter = customerMenuCategoryListAdapter
                }
                val StringArray:List<String> = NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!.toString().replace("[","").replace("]","").split(",")
                Log.e("StringArray",StringArray.toString())
                for (d in StringArray.indices){
                    val individualData = "include[]="+StringArray[d] + "&"
                    finalvalue += individualData


                }}catch (e:Exception){ Log.e("Testaw", e.toString()) }

        })
    }

    /**
     * Loads the page list with the given include query, either the ids built in initview or the
     * bare finalvalueBalnk key, and fills _recyclerMenuData when the response arrives.
     */
    private fun observeSideMenuPagesLoadData(finalvalues:String) {
        viewModel.sideMenuIncludeData(finalvalues)
        viewModel.customerSideMenuIncludeRespnse.observe(this, { response ->
            if (response != null) {
                try {
                    customerMenuCategoryIncludeListAdapter!!.updateAppList(response)
                }catch (e:Exception){

                }
            }
        })
        viewModel.defaultLoadError.observe(this, { load_error ->
            if (load_error != null) {}
        })
        viewModel.loading.observe(this, { loading ->
            if (loading != null) loading.equals(false)
        })
        // Hides the progress bar and attaches the include adapter; the rows come from the first
        // observer above.
        viewModel.customerSideMenuIncludeRespnse.observe(this, { response ->
            try{
                findViewById<ProgressBar>(R.id._progressBar).visibility = View.GONE

                findViewById<RecyclerView>(R.id._recyclerMenuData)?.let {
                    findViewById<RecyclerView>(R.id._recyclerMenuData).layoutManager = LinearLayoutManager(this)
                    findViewById<RecyclerView>(R.id._recyclerMenuData).addItemDecoration(DividerItemDecoration(it.context, 0))
                    findViewById<RecyclerView>(R.id._recyclerMenuData).layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
                    findViewById<RecyclerView>(R.id._recyclerMenuData).setNestedScrollingEnabled(true)
                    it.layoutManager = GridLayoutManager(this, 1)
                    it.adapter = customerMenuCategoryIncludeListAdapter
                }
            }catch (e:Exception){ Log.e("Testaw", e.toString()) }

        })
    }


    /**
     * Routes taps on the fixed rows that views() registered; a null view makes the !! throw.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // The skip button just closes the side menu and returns to the screen below it.
            R.id._relateSkip -> finish()
            R.id._relativeCall -> try {
                // ACTION_DIAL opens the dialer with the business number filled in but does not
                // place the call; if no app handles it, the exception is only printed.
                val iCall = Intent(Intent.ACTION_DIAL)
                iCall.data = Uri.parse("tel:" +
                    NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.app_business_details!!.business_contact_phone)
                startActivity(iCall)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            R.id._relativeEmail -> try {
                // An ACTION_VIEW with a mailto address opens a mail app addressed to the business
                // contact email.
                val emailIntent = Intent(Intent.ACTION_VIEW)
                emailIntent.data = Uri.parse("mailto:" +
                    NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.app_business_details!!.business_contact_email)
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            R.id._relativeShare -> {

                // Shares the configured app_share_url; when it is an empty string, a store listing
                // address built from this app's packageName is shared instead.
                val shareBody = if (
                        NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.app_share_url == "") {
                    "https://play.google.com/store/apps/details?id=$packageName"

                } else {
                        NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.general_settings!!.app_share_url.toString()
                }
                val sharingIntent = Intent(Intent.ACTION_SEND)
                // FLAG_ACTIVITY_NEW_DOCUMENT lets the chooser and the app picked from it open as a
                // separate task in recents.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                try {
                    startActivity(Intent.createChooser(sharingIntent, "Share via"))
                } catch (ex: ActivityNotFoundException) {
                    startActivity(Intent.createChooser(sharingIntent, "Share via"))
                }
            }
            // Opens My Account with "iv_back" set to "yes" in the "extra" bundle, then finishes
            // the side menu, so going back does not return to it.
            R.id.mainLaymyaccount -> {
              var intent = Intent(this@CustomerSideMenuActivity, CustomerMyAccountActivity::class.java)
                var b = Bundle()
                b.putString("iv_back","yes")
                intent.putExtra("extra",b)
                startActivity(
                    intent
                )
                finish()

            }
            // Settings gets the same "iv_back" flag, but the side menu stays open beneath it.
            R.id.mainLaysetting -> {
                val intent = Intent(this@CustomerSideMenuActivity, CustomerSettingsActivity::class.java)
                    var b = Bundle()
                    b.putString("iv_back","yes")
                    intent.putExtra("extra",b)
                startActivity(
                    intent)

            }
            R.id.mainLayMyApps -> {
                // Vibrates for 80 ms, then opens My Apps if a portal session is stored and the
                // portal login otherwise; in both cases the side menu is finished.
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
                v.vibrate(80)
                if (NewSharedPreference.instance.getBoolean(Constants.IS_PORTAL_SESSION)) {
                    val List_data_intent =
                        Intent(this@CustomerSideMenuActivity, Portal_MyApps_Activity::class.java)
                    startActivity(List_data_intent)
                    finish()
                    } else {
                    val List_data_intent =
                        Intent(this@CustomerSideMenuActivity, Portal_Login_Activity::class.java)
                      startActivity(List_data_intent)
                        finish()
                   }
            }
            // Opens the general blog list with only the label "Blogs", with no category, taxonomy
            // or sticky flag.
            R.id._linearblog -> {
                val intent1 = Intent(applicationContext, CustomerBlogListActivity::class.java)
                val args = Bundle()
                args.putString(Constants.SECTION_NAME_LABEL, "Blogs")
                intent1.putExtra("blogs", args)
                startActivity(intent1)
            }
        }
    }

    /**
     * Callback from CustomerMenuIncludeListAdapter for a tapped page. Only the string "1" opens
     * the web page screen; any other value opens the native page screen with link, page_id, slug,
     * date and body.
     */
    override fun menuClickInclude(link:String, slug: String,body:String,date:String,page_id:String ) {
        if(NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool == "1") {
            try {
                val intent = Intent(this, CustomerCustomPageDetailsActivity::class.java)
                val args = Bundle()
                args.putString("link", link)
                intent.putExtra("extra", args)
                ContextCompat.startActivity(this, Intent(intent), args)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else{
            val intent = Intent(applicationContext, CustomerPageDetailsActivity::class.java)
            val args = Bundle()
            args.putString("link",link)
            args.putString("page_id", page_id)
            args.putString("slug", slug)
            args.putString("date",date)
            args.putString("body", body)
            intent.putExtra("extra", args)
            startActivity(Intent(intent))
        }

    }

    /**
     * Callback from CustomerMenuCategoryListAdapter. It opens the product list for the tapped
     * category and finishes the side menu; unlike the product_cat branch of menuClick, a
     * non-numeric termId throws NumberFormatException here and nothing catches it.
     */
    override fun menuClickCategoryInclude(name: String, termId: String) {
        val intent = Intent(this, ProductListScreen::class.java)
        val args = Bundle()
        args.putString(Constants.TITLE, name)
        args.putInt(Constants.CATEGORY_ID, termId.toInt())
        intent.putExtra(Const.extra, args)
        startActivity(intent)
        finish()
    }
}
