/*
 * Shows the sites connected to the stored store, records the one the user picks, and on Continue
 * resets the session, reloads the default store data and moves to the next screen. onCreate runs
 * initview, which caches the parent site's credentials and fills the adapter from
 * NewSharedPreference.selectedNewStore, then setUiColor, which colours the status bar and button.
 * The adapter reports a pick through selectSite, which writes the client credentials to
 * preferences. Continue calls logoutdata and then observeViewModel, whose data observer copies
 * theme settings into preferences, settles which credentials to keep and calls checkIntent to
 * choose the next activity. onResume applies the stored language and runs initview again, so all
 * screen state is rebuilt from the NewSharedPreference singleton.
 */
package com.lanmevik.app153025.Mvvm.views.activity.MultiSiteActivity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.adapter.MultiSiteList.CustomerMultisiteAdapter
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.presenter.MultiSiteSelect
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewConstants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.DefaultViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.lanmevik.app153025.Mvvm.views.activity.ConsentForm.NewConsentFormActvity
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

/**
 * Acts as its own MultiSiteSelect, so the adapter reports each tapped site back through
 * selectSite, and as the click listener for the Continue view.
 */
class CustomerMultiSiteActivity : AppCompatActivity(), MultiSiteSelect, View.OnClickListener {
    var adapterSiteItems: CustomerMultisiteAdapter? = null
    /**
     * Assigned in initview, which must run before anything touches the list.
     */
    internal lateinit var siteItemsRecyclerView: RecyclerView
    var progress: ProgressBar? = null
    private lateinit var viewModel: DefaultViewModel
    /**
     * Holds the last client id and secret passed to selectSite; the values that matter later are
     * the copies written to preferences.
     */
    var client_Id: String? = null
    var client_Secert: String? = null
    var multisite: Button? = null
    var fromMultiSitePage: String? = ""
    /**
     * Filled by onResume from the stored language code: "en-US" gives first "en" and second "US".
     */
    var second:String?=null
    private var baseStyle: BaseStyle? = null
    var first:String?=null
    /**
     * Set in the data observer from is_login_first_screen() of the freshly loaded store.
     */
    private var IS_WP_SKIP_LOGIN: Int? = 0
    var lan: String? = null
    var bundle: Bundle? = null
    /**
     * Points at this activity. It is set in onCreate before initview because initview passes it to
     * the adapter with !!.
     */
    var selectSite: MultiSiteSelect? = null
    var key: String? = "1"
    var conti_nue: TextView? = null
    /**
     * The store rebuilt by Gson from the "responseDefaultModel" preference inside the data
     * observer.
     */
    private var store: DataStore? = null
    /**
     * Order matters: selectSite must be non-null before initview, and initview must find conti_nue
     * before setUiColor dereferences it with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_customer_multi_site)
        selectSite = this
        initview()
        setUiColor()
        Log.e("ISGUESTMulti",NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST).toString())
    }

    /**
     * Runs from onCreate and again from applyLanguage on every onResume. Each run finds the views
     * again, builds a new adapter and rebinds the list, so a fresh start runs it twice.
     */
    private fun initview() {
        bundle = intent.getBundleExtra("extra")
        progress = findViewById(R.id.progress)
        siteItemsRecyclerView = findViewById(R.id.recycler)
        conti_nue = findViewById(R.id.conti_nue)
        // The label is read from resources on each run, so after applyLanguage changes the locale
        // it shows the new language.
        conti_nue!!.text = getString(R.string.continue_)
        conti_nue!!.setOnClickListener(this)
        viewModel = ViewModelProvider(this).get(DefaultViewModel::class.java)
        // The adapter starts with an empty list and is filled by the second try block below; if
        // that block fails, the list stays empty.
        adapterSiteItems = CustomerMultisiteAdapter(this,ArrayList(),selectSite!!)
        // Caches the parent site's credentials. A store whose is_parent() is 1 is written only
        // while the stored parent id equals the empty string, so the first parent found is kept
        // and later runs do not overwrite it. Any exception, such as a null selectedNewStore
        // hitting !!, is swallowed.
        try {
            val responseDefault =  NewSharedPreference.getInstance().selectedNewStore!!
            for(x in responseDefault.multisite_connected_store){
                if(x.is_parent()==1){
                    if(NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID_PARENT) == ""){
                        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID_PARENT,x.client_id.toString())
                        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET_PARENT,x.client_secret.toString())
                    }
                }
            }
        } catch (E:Exception){

        }
        // Kept in a separate try so that a failure while caching credentials above does not stop
        // the list from being bound.
        try {
            val responseDefault =  NewSharedPreference.getInstance().selectedNewStore!!
            siteItemsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            siteItemsRecyclerView.adapter = adapterSiteItems
            adapterSiteItems!!.updateMultiList(responseDefault.multisite_connected_store)
        }catch (e:Exception){

        }


    }

    /**
     * Needs selectedNewStore and its theme to be non-null; unlike initview this is not wrapped in
     * a try, so a missing value throws out of onCreate.
     */
    private fun setUiColor() {
        val responseDefault =  NewSharedPreference.getInstance().selectedNewStore!!
        baseStyle = responseDefault.theme!!.base_style
        window.run {
            // Drawing system bar backgrounds and clearing the translucent status flag are both
            // needed for the statusBarColor assignment to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor =
                Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
        }
        // Builds a rectangle with 10-pixel corners filled with the theme button colour; each
        // colour string passes through Helper.colorcodeverify before Color.parseColor.
        val gd = GradientDrawable()
        gd.shape = GradientDrawable.RECTANGLE
        gd.cornerRadius = 10.0F
        gd.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))
        conti_nue!!.background = gd
        conti_nue!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))

    }

    /**
     * Called by the adapter when a site is chosen. The secret arrives as Any and is stored through
     * toString. AMS_CLIENT_ID written here is what the data observer later looks for among the
     * connected stores.
     */
    override fun selectSite(clientId: String, clientSecert: Any) {
        client_Id = clientId
        client_Secert = clientSecert.toString()
        Log.e("OnCLickId", clientId)
        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID, client_Id!!)
        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET, client_Secert!!)
        Log.e(
            "SharedId",
            NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID).toString()
        )
    }

    /**
     * Only the Continue view is handled; v is dereferenced with !!, so a null view throws.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.conti_nue -> {
                // Continue proceeds only when the stored siteName is not the empty string;
                // otherwise the tap just logs that value.
                if (NewSharedPreference.getInstance()
                        .getString(Constants.siteName) != ""
                ) {
                    // logoutdata runs first so that tokens, cached responses and consentCheck are
                    // cleared before the new default load starts and its observers fire.
                    logoutdata()
                    observeViewModel()

                } else {
                    Log.e("strrr", NewSharedPreference.getInstance()
                        .getString(Constants.siteName).toString())
                }

            }

        }
    }

    /**
     * Starts loading default data and registers observers. The set from an earlier tap on
     * Continue is removed first, so each emission runs only the current observers.
     */
    fun observeViewModel() {
        viewModel.storeDataModel.removeObservers(this)
        viewModel.defaultLoadError.removeObservers(this)
        viewModel.loading.removeObservers(this)
        // Starts the load. The observers registered next receive its loading, error and data
        // emissions.
        viewModel.defaultData()
        viewModel.storeDataModel.observe(this) {
        }

        // An error hides the spinner; nothing else is done, so the user stays on this screen.
        viewModel.defaultLoadError.observe(this, androidx.lifecycle.Observer {
            it?.let {
                progress!!.visibility = View.GONE
            }
        })

        // Only a true value shows the spinner; false is ignored, so the spinner is hidden only by
        // a data or error emission.
        viewModel.loading.observe(this, androidx.lifecycle.Observer {
            it?.let {
                if (it) {
                    progress!!.visibility = View.VISIBLE
                }
            }
        })

        viewModel.storeDataModel.observe(this,{
            // The whole block below runs inside one try: if any !! in a chain meets null, every
            // later write and the navigation are skipped and only the stack trace is printed.
            progress!!.visibility = View.GONE
            try {
                // store is rebuilt from the JSON saved under "responseDefaultModel", while the
                // emitted value it supplies the preference strings below; the two are different
                // objects.
                val storeJson = NewSharedPreference.getInstance().getString("responseDefaultModel")
                store = Gson().fromJson(storeJson, DataStore::class.java)
                NewSharedPreference.getInstance().selectedNewStore = store
                NewSharedPreference.getInstance()
                    .putString(
                        "ConsentForm",
                        it.theme!!.subscription_add_ons!!.consent_form_feature!!.status.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "ButtonTextColor",
                        it.theme!!.loginsignup_screen!!.login_screen_button_text_color.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "ButtonColor",
                        it.theme!!.loginsignup_screen!!.login_screen_button_color.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "ConsentFormTitle",
                        it.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_title.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "ConsentFormDescription",
                        it.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_description.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "PrimaryColor",
                        it.theme!!.loginsignup_screen!!.login_screen_primary_color!!.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "SecondaryColor",
                        it.theme!!.loginsignup_screen!!.login_screen_secondary_color!!.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "LoginBackGroundColor",
                        it.theme!!.loginsignup_screen!!.login_screen_bg_color!!.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "LoginBackGroundImage",
                        it.theme!!.loginsignup_screen!!.login_screen_bg_image!!.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "LoginScreenBackground",
                        it.aws_directory!!.loginRegister!!.loginBackground!!.background.toString()
                    )
                // The id goes through toInt before being stored as text, so the preference holds
                // an integer form; if the conversion throws, the catch below ends the block.
                NewSharedPreference.getInstance()
                    .putString(
                        "LoginScreenAppId",
                        it.theme!!.loginsignup_screen!!.app_id!!.toInt().toString()
                    )
                NewSharedPreference.getInstance()
                    .putString("AwsUrl", it.aws_url!!.toString())
                NewSharedPreference.getInstance()
                    .putString(
                        "UserId",
                        it.theme!!.loginsignup_screen!!.user_id.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "LoginOpacityColor",
                        it.theme!!.loginsignup_screen!!.opacity_color.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "LoginOpacityPercent",
                        it.theme!!.loginsignup_screen!!.opacity_percent.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "AppLogoImage",
                        it.theme!!.loginsignup_screen!!.login_screen_app_logo_image.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "AppLogoText",
                        it.theme!!.loginsignup_screen!!.login_screen_app_logo_text.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "AppLogoTextColor",
                        it.theme!!.loginsignup_screen!!.login_screen_app_logo_text_color.toString()
                    )
                    NewSharedPreference.getInstance()
                        .putString(
                            "AppLogo",
                            it.aws_directory!!.loginRegister!!.loginLogo!!.logo.toString()
                        )

                NewSharedPreference.getInstance()
                    .putString(
                        "LoginPageDisplay",
                        it.theme!!.app_settings!!.general_settings!!.is_login_first_screen().toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "DisPlaySkip",
                        it.theme!!.app_settings!!.general_settings!!.guest_browsing_allowed_bool.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "FaceBookAllowed",
                        it.theme!!.app_settings!!.general_settings!!.social_login_fb_allowed_bool.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "GoogleAllowed",
                        it.theme!!.app_settings!!.general_settings!!.social_login_google_allowed_bool.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "RegistrationAllowed",
                        it.theme!!.app_settings!!.general_settings!!.user_registration_allowed_bool.toString()
                    )

                NewSharedPreference.getInstance()
                    .putString(
                        "CustomerTermsAndCondition",
                        it.theme!!.app_settings!!.general_settings!!.website_terms_conditions_page_url.toString()
                    )
                // The same source value is stored again under "DisableLoginSignUpModule" further
                // down; both keys must change together if the source changes.
                NewSharedPreference.getInstance()
                    .putString(
                        "SignInUpModule",
                        it.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString()
                    )


                // Like the sign-up flag, this value is also written under "AppShareOption" below.
                NewSharedPreference.getInstance()
                    .putString(
                        "DisplayShareOption",
                        it.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "DisplayShareUrl",
                        it.theme!!.app_settings!!.general_settings!!.app_share_url.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "HeaderPrimaryColor",
                        it.theme!!.base_style!!.header_primary_color.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "HeaderSecondaryColor",
                        it.theme!!.base_style!!.header_secondary_color.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "DisableLoginSignUpModule",
                        it.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "AppShareOption",
                        it.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "AppBusinessEmail",
                        it.theme!!.app_settings!!.app_business_details!!.business_contact_email.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "AppBusinessCall",
                        it.theme!!.app_settings!!.app_business_details!!.business_contact_phone.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "ServiceType",
                        it.service_type.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "StoreAuthorization",
                        it.store_authorization.toString()
                    )

                NewSharedPreference.getInstance()
                    .putString(
                        "MenuType",
                        it.theme!!.app_settings!!.menu!!.menu_type.toString()
                    )

                NewSharedPreference.getInstance()
                    .putString(
                        "CustomMenuCategories",
                        it.theme!!.app_settings!!.menu!!.custom_menu_categories!!.enable!!.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "CustomMenuCategoriesPages",
                        it.theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "CustomMenuBlog",
                        it.theme!!.app_settings!!.menu!!.custom_menu_blogs!!.enable!!.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "CustomMenuCategoriesPagesEnable",
                        it.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable!!.toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "DefaultMenu",
                        it.theme!!.app_settings!!.menu!!.default_menus.toString().toString()
                    )
                NewSharedPreference.getInstance()
                    .putString(
                        "BottomMenuItem",
                        it.theme!!.app_settings!!.app_bottom_menu!!.toString()
                    )

                NewSharedPreference.getInstance().selectedNewStore = store
                // The symbol comes from the parsed store rather than from the emitted value.
                val str = NewSharedPreference.getInstance().selectedNewStore!!.currency_symbol.toString()
               NewSharedPreference.getInstance()
                    .putString(Constants.currencySymbolKey, str)
                // The symbol is stored raw and then decoded from HTML entities, so a stored value
                // such as "&#36;" becomes "$" in Constants.currencySymbol.
                Constants.currencySymbol = Html.fromHtml(
                    NewSharedPreference.getInstance()
                        .getString(Constants.currencySymbolKey)
                ).toString()
               // Shipping is switched on each time a load reaches this point, whatever the store
               // data says.
               NewSharedPreference.getInstance().putBoolean(Constants.SHIPPING_ENABLE, true)
                IS_WP_SKIP_LOGIN = store!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen()
                // Keep the chosen site if it is still connected, otherwise fall back to the parent site
                val responseDefault =  NewSharedPreference.getInstance().selectedNewStore!!
                // True when any connected store's client_id equals the AMS_CLIENT_ID saved by
                // selectSite. For example, after the user picked a site with id "A", a list that
                // still contains "A" keeps that choice.
                val isContainType = responseDefault.multisite_connected_store.any {
                    it.client_id == NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID) }

                  if (isContainType){
                    // Marks the multisite step as passed and clears IsChecked before choosing the
                    // next screen.
                    NewSharedPreference.getInstance().putString(Constants.multi_continue,"continue")
                    NewSharedPreference.getInstance().putBoolean(Constants.IsChecked,false)
                    checkIntent()

                }else{
                    // When the multisite feature status is not 1, the parent credentials cached by
                    // initview replace the current ones.
                    if (responseDefault.theme!!.subscription_add_ons!!.multisite_support_feature!!.status != 1){
                        NewSharedPreference.getInstance().putString(
                            Constants.AMS_CLIENT_ID,
                            NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID_PARENT))
                        NewSharedPreference.getInstance().putString(
                            Constants.AMS_CLIENT_SECRET,
                            NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_SECRET_PARENT))
                        NewSharedPreference.getInstance().putString(Constants.multi_continue,"continue")
                        NewSharedPreference.getInstance().putBoolean(Constants.IsChecked,false)
                        checkIntent()
                    }else{
                    // Writes the credentials of each store whose is_parent() is 1 and calls
                    // checkIntent once for each. With no parent entry, nothing is written and no
                    // navigation happens, so the screen stays open.
                    for (x in responseDefault.multisite_connected_store!!){
                        if (x.is_parent() == 1){
                            NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID,x.client_id.toString())
                            NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET,x.client_secret.toString())
                            NewSharedPreference.getInstance().putString(Constants.multi_continue,"continue")
                            NewSharedPreference.getInstance().putBoolean(Constants.IsChecked,false)
                            checkIntent()
                        }
                    }}
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        })
    }

     /**
      * Chooses the next activity from store settings and flags, then finishes this one so it
      * leaves the back stack. If any !! throws, the exception is printed and no navigation
      * happens.
      */
     internal fun checkIntent() {
        try{
             // When the consent feature status is not 1, only the login-first setting and user
             // flags decide between NewMainActivity and NewCustomerLoginActivity.
             if (1 != NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.status) {
                 if (1 != NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen() ) {
                     startActivity(Intent(this, NewMainActivity::class.java))
                     finish()
                 } else {
                     // On the Continue path logoutdata has set IS_GUEST to false, so this check
                     // then falls through to the first-time test.
                     if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                         // With login-first on and no guest flag, a user whose IS_NOT_FIRSTITME is
                         // true goes to the main screen and everyone else goes to login.
                         if(NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)){
                             startActivity(Intent(this, NewMainActivity::class.java))
                             finish()
                         }else{
                         startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                             finish()
                         }
                     } else {
                         startActivity(Intent(this, NewMainActivity::class.java))
                         finish()
                     }
                 }
             } else {
                 // Trace: with consent status 1 and form_bool 1, a consentCheck other than "1"
                 // opens the consent form. Because logoutdata sets consentCheck to the empty
                 // string, Continue leads to the consent form whenever both flags are 1.
                 if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_bool == 1) {
                     if (NewSharedPreference.getInstance().getString(
                             NewConstants.consentCheck
                         )
                         != "1"
                     ) {
                         startActivity(Intent(this, NewConsentFormActvity::class.java))
                         finish()
                     } else {
                         // Consent is already recorded, so the login-first rules apply, without
                         // the guest check used in the branch above.
                         if (1 != NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen() ) {
                             startActivity(Intent(this, NewMainActivity::class.java))
                             finish()
                         } else {
                             if(NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)){
                                 startActivity(Intent(this, NewMainActivity::class.java))
                                 finish()
                             }else{
                                 startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                                 finish()
                             }
                         }
                     }
                 } else {
                     // Consent is enabled but form_bool is not 1, so the form is skipped and the
                     // same login-first rules decide.
                     if (1 != NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen()) {
                         startActivity(Intent(this, NewMainActivity::class.java))
                         finish()
                     } else {
                         if(NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)){
                             startActivity(Intent(this, NewMainActivity::class.java))
                             finish()
                         }else{
                         startActivity(Intent(this, NewCustomerLoginActivity::class.java))
                             finish()
                         }
                     }
                 }
             }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }


    override fun onResume() {
        super.onResume()
        try {
            // Splits the code on "-". For "en-US", first is "en" and second is "US". For "fr",
            // index 1 throws, the catch sets first to "fr" and second keeps its old value.
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            val contid = lan?.split("-")
            first = contid!![0]
            second = contid[1]

        }
        catch (E:Exception){
            // If the stored code is null, first becomes null here and first!! below throws,
            // because that call is outside the try.
            first = lan

        }
        applyLanguage(this, first!!)
    }

    /**
     * Sets the JVM default locale and updates this activity's resources configuration, then
     * re-runs initview so the Continue label and list are rebuilt under the new locale.
     */
    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        val activityRes = resources
        val displayMetrics = activityRes.displayMetrics
        Locale.setDefault(locale)
        val conf = activityRes.configuration
        conf.setLocale(locale)
        activityRes.updateConfiguration(conf, displayMetrics)
        initview()
    }

    /**
     * Starts two separate deletes on the io scheduler, one through roomDao and one through
     * recentRoomDao. The subscriptions are not kept, so each delete finishes on its own and may
     * complete after this screen has navigated away.
     */
    private fun getDataFromCartTable() {
        val handler = Handler()
        var roomDB: AppDataBase? = AppDataBase.getAppDatabase(this)
        Observable.fromCallable {
            roomDB?.roomDao()?.deleteTableCart()
        }
            .doOnNext {
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        Observable.fromCallable {
            roomDB?.recentRoomDao()?.deleteTableCart()
        }
            .doOnNext {
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }


    /**
     * Resets the session before a new site's data is loaded. It marks language as unchecked,
     * empties both cart tables and the saved searches, blanks the cached responses, tokens,
     * reward, coupon and user fields, and clears the guest flag. Most values are overwritten with
     * the empty string rather than removed.
     */
    fun logoutdata() {
        NewSharedPreference.getInstance().putString("LanguageCheck", "0")
        getDataFromCartTable()
        NewSharedPreference.getInstance().removeSearchData()
        NewSharedPreference.getInstance().removeBlogSearchData()
        // The data observer reads this key again after the load to rebuild store.
        NewSharedPreference.getInstance().putString("responseDefaultModel", "")
        NewSharedPreference.getInstance().putString("responseDashBoardData", "")
        NewSharedPreference.getInstance().putString("_menuData", "")
        NewSharedPreference.getInstance().putString("_menuCategoryData", "")
        NewSharedPreference.getInstance().putString("_menuIncludeData", "")
        NewSharedPreference.getInstance().putString("responseSettingData", "")
        NewSharedPreference.getInstance().putBoolean(Constants.IS_GUEST, false)
        NewSharedPreference.getInstance().putString("refresh_token", "")
        NewSharedPreference.getInstance().putString(Const.ACCESS_TOKEN, "")
        // Blanking consentCheck is what makes checkIntent show the consent form again when that
        // feature is enabled.
        NewSharedPreference.getInstance().putString(NewConstants.consentCheck, "")
        NewSharedPreference.getInstance().putString(Const.REFRESH_TOKEN, "")
        NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate, "")
        NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount, "")
        NewSharedPreference.getInstance().putString(Constants.COUPON_SUM, "")
        NewSharedPreference.getInstance().putString(Constants.name, "")
        NewSharedPreference.getInstance().putString(Constants.lname, "")
        NewSharedPreference.getInstance().putString("user_id", "")
        NewSharedPreference.getInstance().putString("Atributes", "")

    }


}
