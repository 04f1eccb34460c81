/*
 * Runs the storefront's main screen: a five-slot bottom navigation bar whose labels, icons,
 * colours and visibility come from the selected store's theme held in NewSharedPreference, above a
 * homeContainer into which each tap places the fragment named by the matching menu item's
 * item_type. onCreate creates the view models, registers the store-data observer, builds the bar
 * in initview and then styles it in setUiColor, which reads the views initview looked up. Each
 * store response rewrites dozens of preference keys and reapplies a language. onResume reapplies
 * the saved language, and a stored LanguageCheck of "0" triggers a menu rebuild in applyLanguage
 * or a full restart in onRestart.
 */
package com.lanmevik.app153025.Mvvm.views.activity.MainActivity

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewConstants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.Utils
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerCountryDataViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.DefaultViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.RewardViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.SettingViewModel
import com.lanmevik.app153025.Mvvm.views.activity.DefaultFailActivity
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerAllPagesFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerBlogCategoryFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerBlogSearchFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerCartFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerHomeFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerMyAccountFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerMyOrdersFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerProductCategoryFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerProductSearchFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerSettingsFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerWebviewFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import com.lanmevik.app153025.databinding.ActivityNewMainBinding

import java.util.Locale

/**
 * The activity is its own bottom-bar listener. initview registers this instance, so every tap, and
 * every programmatic change of selectedItemId, comes back to onNavigationItemSelected. The bar,
 * the line and the ad containers are all found with findViewById rather than through the binding.
 */
class NewMainActivity : AppCompatActivity(), BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Theme base style cached by setUiColor. In this class it is read for header_primary_color
     * alone, to colour the status bar.
     */
    private var baseStyle: BaseStyle? = null
    /**
     * Looked up in initview and null until then. setUiColor and every navigationView!! access
     * depend on initview having run first, or they throw a NullPointerException.
     */
    var navigationView: BottomNavigationView? = null
    /**
     * Assigned in onCreate by DataBindingUtil.setContentView, which also inflates and attaches the
     * layout. The views used below are still fetched by id, not through this binding.
     */
    lateinit var customerNewMainActivityBinding: ActivityNewMainBinding
    private lateinit var viewModel: DefaultViewModel
    private lateinit var viewModelCountry: CustomerCountryDataViewModel
    private lateinit var settingviewModel: SettingViewModel
    /**
     * Assigned only in _getCouponRewardData, which runs only when the store has the
     * points-and-rewards plugin. Touching it on any other path throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rewardViewModel: RewardViewModel
    /**
     * Thin line drawn above the bar. It is hidden together with the bar and coloured from the
     * bar's border colour.
     */
    var navigation_line: TextView? = null
    var _framentStatus: String? = null
    /**
     * Icon directory for the menu item being built. It is shared across loop iterations in
     * initview. An item whose icon type matches none of light, regular or bold therefore reuses
     * the previous item's directory, or the initial empty string if it is the first.
     */
    var icon_path: String? = ""
    val _intPosition = 0
    /**
     * Full language tag last read or derived, such as "en-US". It is written by the store observer
     * and by onResume.
     */
    var lan: String? = null
    /**
     * Language part of lan, such as "en" from "en-US". This is the value passed to applyLanguage.
     */
    var first: String? = null
    /**
     * Region part of lan, such as "US". When a tag has no "-", indexing [1] throws before this is
     * assigned, so the previous value stays.
     */
    var second: String? = null
    /**
     * Starts false and is set true in onCreate if an active plugin carries the exact expected
     * name. It decides whether the rewards view model is created at all.
     */
    var wooRewardsPoints: Boolean? = false

    /**
     * The steps must keep this order. The content view has to exist before initview calls
     * findViewById, and initview must run before setUiColor. A selected store must already be
     * saved in NewSharedPreference: several getSelectedNewStore()!! reads here, and in initview
     * and setUiColor, throw if it is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies the enter and exit animation pair for the transition into this screen. It is
        // called before the content view is set.
        overridePendingTransition(R.anim.enter, R.anim.exit)
        // Inflates activity_new_main and makes it the content view. Every findViewById call in
        // initview and setUiColor depends on this having run.
        customerNewMainActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_main)

        // All three view models are scoped to this activity through ViewModelProvider(this). They
        // survive configuration changes, and any other component that uses this activity as owner
        // gets the same instances.
        viewModelCountry = ViewModelProvider(this).get(CustomerCountryDataViewModel::class.java)
        settingviewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        viewModel = ViewModelProvider(this).get(DefaultViewModel::class.java)
        // Starts the default-data fetch and registers the store observer. LiveData delivers to an
        // observer only once its owner is at least started, so the observer cannot run during
        // onCreate. The reads that follow in onCreate therefore see the store saved earlier, not
        // the one being fetched.
        observeViewModel()
        // service_type is turned into text. A missing saved store makes the !! throw here.
        val selectedStoreId = NewSharedPreference.getInstance().getSelectedNewStore()!!.service_type.toString()

        // This compares strings character by character, not numbers. "3" < "4" is true and "4" <
        // "4" is false, so only service types that sort before "4" fetch country and setting data.
        if(selectedStoreId<"4"){
            observeCountryData("countries")
            observeSettingData()
        }
        // Builds the bottom bar first. setUiColor, called next, colours the views this call looks
        // up.
        initview()
        setUiColor()

        // Scans active_plugins for an exact, case-sensitive name match. If the store or its plugin
        // list is missing, the resulting exception is swallowed and wooRewardsPoints stays false.
        // More than one match simply sets the flag again.
        try {
            val store = NewSharedPreference.getInstance().getSelectedNewStore()
            if (store!!.active_plugins.size > 0) {
                for (mData in store.active_plugins) {
                    if (mData.name.equals("WooCommerce Points and Rewards")) {
                        wooRewardsPoints = true
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
        }
        // Rewards data is requested only when the plugin was found. Otherwise rewardViewModel is
        // never created.
        if (wooRewardsPoints == true) {
            _getCouponRewardData()
        }

        // Saves the screen height reported by Utils under Constants.screenSize. Any exception is
        // ignored, so startup carries on without the value.
        try {
            NewSharedPreference.getInstance().putInt(Constants.screenSize, Utils.getScreenHeight(this))
        } catch (_e: Exception) {
        }
    }

    /**
     * Creates the rewards view model and only then starts observing it. observeRewardsData would
     * throw if it ran before this assignment.
     */
    private fun _getCouponRewardData() {

        rewardViewModel = ViewModelProvider(this).get(RewardViewModel::class.java)
        observeRewardsData()
    }

    /**
     * Triggers the settings fetch and then attaches observers with this activity as lifecycle
     * owner. The handlers take no action on the values they receive. Registering them keeps the
     * LiveData active while the activity is started.
     */
    private fun observeSettingData() {
        settingviewModel.fetchSetingData()
        settingviewModel.customerSettingModel.observe(this) {  }
        // Each let block returns its value and the result is discarded. Error and loading states
        // therefore have no visible effect on this screen.
        settingviewModel.defaultLoadError.observe(this) { isError -> isError?.let { it } }
        settingviewModel.loading.observe(this) { isLoading -> isLoading?.let { it } }

        settingviewModel.customerSettingModel.observe(this) {  }

    }

    /**
     * Starts the default store fetch and handles every DataStore it emits. Each emission runs the
     * whole sequence again: reload the selected store from saved JSON, handle the one-shot failure
     * flag, copy theme fields into named preference keys, refresh the currency symbol and apply a
     * language.
     */
    private fun observeViewModel() {
        viewModel.defaultData()
        viewModel.storeDataModel.observe(this) { dataStore ->
            val Store_res_both =
                NewSharedPreference.getInstance()
                    .getString("responseDefaultModel")
            // Parses the JSON saved under "responseDefaultModel" into a DataStore. The selected
            // store is rebuilt from this saved text, while the preference keys below are read from
            // the emitted dataStore object, so the two sources can differ.
            var _storeid = Gson().fromJson(
                Store_res_both,
                DataStore::class.java
            )

            // defaultFail works as a one-shot flag. Any non-empty value opens DefaultFailActivity,
            // and it is cleared to "" before startActivity so later emissions do not open that
            // screen again. The observer does not stop here: the keys below are still written.
            // Exceptions from this block are swallowed.
            try {
                if (NewSharedPreference.getInstance().getString(Constants.defaultFail)
                        .compareTo("") != 0
                ) {
                    NewSharedPreference.getInstance().putString(Constants.defaultFail, "")
                    val i = Intent(this, DefaultFailActivity::class.java)
                    startActivity(i)

                }
            } catch (e: Exception) {
            }

            // Replaces the selected store with the parsed copy. Every getSelectedNewStore call
            // further down in this observer reads this value.
            NewSharedPreference.getInstance().setSelectedNewStore(_storeid)
            // Each putString below stores one theme field as text under a fixed key. Every !!
            // requires that section to be present; a missing theme, subscription_add_ons,
            // loginsignup_screen, app_settings or similar section throws inside the observer and
            // stops the remaining writes. A nullable field passed through toString() alone is
            // stored as the text "null" when it has no value.
            NewSharedPreference.getInstance().putString(
                "ConsentForm",
                dataStore.theme!!.subscription_add_ons!!.consent_form_feature!!.status.toString()
            )
            // Button text colour and button colour for the login and sign-up screens, stored as
            // raw theme strings. No colour validation happens at this point.
            NewSharedPreference.getInstance().putString(
                "ButtonTextColor",
                dataStore.theme!!.loginsignup_screen!!.login_screen_button_text_color.toString()
            )
            NewSharedPreference.getInstance().putString(
                "ButtonColor",
                dataStore.theme!!.loginsignup_screen!!.login_screen_button_color.toString()
            )
            // Consent form title and description come from the form's data block. That block needs
            // a non-null data object, unlike the status stored under "ConsentForm".
            NewSharedPreference.getInstance().putString(
                "ConsentFormTitle",
                dataStore.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_title.toString()
            )
            NewSharedPreference.getInstance().putString(
                "ConsentFormDescription",
                dataStore.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_description.toString()
            )
            // The primary, secondary and background colours and the background image use !! on the
            // field itself too. If any of them is missing the observer throws instead of storing
            // "null".
            NewSharedPreference.getInstance().putString(
                "PrimaryColor",
                dataStore.theme!!.loginsignup_screen!!.login_screen_primary_color!!.toString()
            )
            NewSharedPreference.getInstance().putString(
                "SecondaryColor",
                dataStore.theme!!.loginsignup_screen!!.login_screen_secondary_color!!.toString()
            )
            NewSharedPreference.getInstance().putString(
                "LoginBackGroundColor",
                dataStore.theme!!.loginsignup_screen!!.login_screen_bg_color!!.toString()
            )
            NewSharedPreference.getInstance().putString(
                "LoginBackGroundImage",
                dataStore.theme!!.loginsignup_screen!!.login_screen_bg_image!!.toString()
            )
            // This background path comes from aws_directory, not from theme, so the loginRegister
            // and loginBackground sections must be present as well.
            NewSharedPreference.getInstance().putString(
                "LoginScreenBackground",
                dataStore.aws_directory!!.loginRegister!!.loginBackground!!.background.toString()
            )
            NewSharedPreference.getInstance().putString(
                "LoginScreenAppId",
                dataStore.theme!!.loginsignup_screen!!.app_id!!.toString()
            )
            // aws_url is also the base of every bottom-menu icon URL that initview builds.
            NewSharedPreference.getInstance().putString(
                "AwsUrl",
                dataStore.aws_url!!.toString()
            )
            NewSharedPreference.getInstance().putString(
                "UserId",
                dataStore.theme!!.loginsignup_screen!!.user_id.toString()
            )
            // Overlay colour and percentage for the login screen, both stored as their toString()
            // text.
            NewSharedPreference.getInstance().putString(
                "LoginOpacityColor",
                dataStore.theme!!.loginsignup_screen!!.opacity_color.toString()
            )
            NewSharedPreference.getInstance().putString(
                "LoginOpacityPercent",
                dataStore.theme!!.loginsignup_screen!!.opacity_percent.toString()
            )
            // Logo image, logo text and text colour come from the theme. The separate "AppLogo"
            // key further down takes its path from aws_directory instead.
            NewSharedPreference.getInstance().putString(
                "AppLogoImage",
                dataStore.theme!!.loginsignup_screen!!.login_screen_app_logo_image.toString()
            )
            NewSharedPreference.getInstance().putString(
                "AppLogoText",
                dataStore.theme!!.loginsignup_screen!!.login_screen_app_logo_text.toString()
            )
            NewSharedPreference.getInstance().putString(
                "AppLogoTextColor",
                dataStore.theme!!.loginsignup_screen!!.login_screen_app_logo_text_color.toString()
            )
            NewSharedPreference.getInstance().putString(
                "AppLogo",
                dataStore.aws_directory!!.loginRegister!!.loginLogo!!.logo.toString()
            )
            // General settings flags are stored as the text produced by toString(). Any reader has
            // to compare against that exact text.
            NewSharedPreference.getInstance().putString(
                "LoginPageDisplay",
                dataStore.theme!!.app_settings!!.general_settings!!.is_login_first_screen.toString()
            )
            NewSharedPreference.getInstance().putString(
                "DisPlaySkip",
                dataStore.theme!!.app_settings!!.general_settings!!.guest_browsing_allowed_bool.toString()
            )
            NewSharedPreference.getInstance().putString(
                "FaceBookAllowed",
                dataStore.theme!!.app_settings!!.general_settings!!.social_login_fb_allowed_bool.toString()
            )
            NewSharedPreference.getInstance().putString(
                "GoogleAllowed",
                dataStore.theme!!.app_settings!!.general_settings!!.social_login_google_allowed_bool.toString()
            )
            NewSharedPreference.getInstance().putString(
                "RegistrationAllowed",
                dataStore.theme!!.app_settings!!.general_settings!!.user_registration_allowed_bool.toString()
            )
            // Terms and conditions page URL, stored as text. It is written even when it has no
            // value, as "null".
            NewSharedPreference.getInstance().putString(
                "CustomerTermsAndCondition",
                dataStore.theme!!.app_settings!!.general_settings!!.website_terms_conditions_page_url.toString()
            )
            // The same field is written again below under "DisableLoginSignUpModule".
            // app_share_allowed_bool likewise goes to both "DisplayShareOption" and
            // "AppShareOption".
            NewSharedPreference.getInstance().putString(
                "SignInUpModule",
                dataStore.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString()
            )
            NewSharedPreference.getInstance().putString(
                "DisplayShareOption",
                dataStore.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString()
            )
            NewSharedPreference.getInstance().putString(
                "DisplayShareUrl",
                dataStore.theme!!.app_settings!!.general_settings!!.app_share_url.toString()
            )

            // Header colours come from base_style. The primary one is the same field setUiColor
            // uses for the status bar colour.
            NewSharedPreference.getInstance().putString(
                "HeaderPrimaryColor",
                dataStore.theme!!.base_style!!.header_primary_color.toString()
            )
            NewSharedPreference.getInstance().putString(
                "HeaderSecondaryColor",
                dataStore.theme!!.base_style!!.header_secondary_color.toString()
            )
            NewSharedPreference.getInstance().putString(
                "DisableLoginSignUpModule",
                dataStore.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString()
            )
            NewSharedPreference.getInstance().putString(
                "AppShareOption",
                dataStore.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString()
            )
            // Business contact email and phone, stored as text for contact actions to read.
            NewSharedPreference.getInstance().putString(
                "AppBusinessEmail",
                dataStore.theme!!.app_settings!!.app_business_details!!.business_contact_email.toString()
            )
            NewSharedPreference.getInstance().putString(
                "AppBusinessCall",
                dataStore.theme!!.app_settings!!.app_business_details!!.business_contact_phone.toString()
            )

            // Service type saved as text. onCreate reads the same field from the saved store and
            // compares it with "4" to decide on the country and setting fetches.
            NewSharedPreference.getInstance().putString(
                "ServiceType",
                dataStore.service_type.toString()
            )

            // Store authorization value, stored as its toString() text.
            NewSharedPreference.getInstance().putString(
                "StoreAuthorization",
                dataStore.store_authorization.toString()
            )

            // Menu type plus custom menu switches. The enable and include values use !!, so each
            // menu section must be present.
            NewSharedPreference.getInstance().putString(
                "MenuType",
                dataStore.theme!!.app_settings!!.menu!!.menu_type.toString()
            )

            NewSharedPreference.getInstance().putString(
                "CustomMenuCategories",
                dataStore.theme!!.app_settings!!.menu!!.custom_menu_categories!!.enable!!.toString()
            )
            NewSharedPreference.getInstance().putString(
                "CustomMenuCategoriesPages",
                dataStore.theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!.toString()
            )

            NewSharedPreference.getInstance().putString(
                "CustomMenuBlog",
                dataStore.theme!!.app_settings!!.menu!!.custom_menu_blogs!!.enable!!.toString()
            )

            NewSharedPreference.getInstance().putString(
                "CustomMenuCategoriesPagesEnable",
                dataStore.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable!!.toString()
            )

            // Default menus are stored as toString() text of that value, not through Gson.
            NewSharedPreference.getInstance().putString(
                "DefaultMenu",
                dataStore.theme!!.app_settings!!.menu!!.default_menus.toString()
            )


            // Saves the whole app_bottom_menu object through its toString(), not as JSON. initview
            // and onNavigationItemSelected read the bottom menu from the selected store instead of
            // this key.
            NewSharedPreference.getInstance().putString(
                "BottomMenuItem",
                dataStore.theme!!.app_settings!!.app_bottom_menu!!.toString()
            )
            // Copies the currency symbol of the store saved just above into
            // Constants.currencySymbolKey. On failure the stack trace is printed and the
            // previously stored value remains for the decode that follows.
            try {
                val currency_symbol = NewSharedPreference.getInstance().getSelectedNewStore()!!.currency_symbol
                NewSharedPreference.getInstance().putString(Constants.currencySymbolKey, currency_symbol.toString())
            }catch (ex:java.lang.Exception){
                ex.printStackTrace()
            }
            // The symbol may be HTML-encoded (an entity such as "&#36;"), so it is decoded once
            // into the global Constants.currencySymbol for plain-text display.
            Constants.currencySymbol = Html.fromHtml(NewSharedPreference.getInstance().getString(Constants.currencySymbolKey)).toString()

            // Shipping is switched on for every emission, overwriting any earlier stored value.
            NewSharedPreference.getInstance().putBoolean(Constants.SHIPPING_ENABLE, true)
            // Language support counts as on only when the feature exists and its status is exactly
            // 1. The null checks route a missing feature to the fallback branch instead of
            // throwing, but the !! chain leading to it still requires theme and
            // subscription_add_ons.
            val langFeature = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.subscription_add_ons!!.language_support_feature
            if (langFeature != null && langFeature.status != null && langFeature.status == 1) {
                // Three paths follow. With the feature on and no saved code, a code is derived
                // from the store language. With the feature on and a saved code, that code is
                // reused. With the feature off, any saved code is still applied. Each path ends in
                // applyLanguage with the language part only.
                if (NewSharedPreference.getInstance().getString(Constants.languageCode).isEmpty()) {
                    // No language saved yet: take the store's locale, e.g. "en_US" -> "en-US"
                    try {
                        lan = NewSharedPreference.getInstance().getSelectedNewStore()!!.language.toString().replace("_","-")

                        // zh-TW is handled separately. Both the stored code and the applied
                        // language become "ab", and no region is split off.
                        if(lan=="zh-TW"){
                            NewSharedPreference.getInstance().putString(Constants.languageCode,"ab")
                            first = "ab"
                        }else{
                            // Other tags are stored as they are and split on "-": "en-US" gives
                            // first "en" and second "US". A tag without "-", such as "fr", makes
                            // split_locale[1] throw, and the catch sets first to the whole tag.
                            NewSharedPreference.getInstance().putString(Constants.languageCode,lan!!)
                            val split_locale = lan!!.split("-").toTypedArray()

                            first=split_locale[0]
                            second=split_locale[1]

                        }
                    } catch (e: Exception) {
                        first = lan
                    }
                    // Only the language part reaches applyLanguage. The region held in second is
                    // not part of this call.
                    applyLanguage(this, first!!)
                } else {
                    try {
                        // A saved code is split the same way. "ab" needs no special case:
                        // "ab".split("-") yields ["ab"], first becomes "ab", [1] throws, and the
                        // catch sets first to "ab" again.
                        lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
                        val split_locale = lan!!.split("-").toTypedArray()

                        first=split_locale[0]
                        second=split_locale[1]

                    } catch (e: Exception) {
                        first = lan
                    }
                    applyLanguage(this, first!!)
                }
            } else {
                try {
                    // With language support off, the saved code is still read and applied. A code
                    // stored earlier therefore keeps taking effect.
                    lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
                    val split_locale = lan!!.split("-").toTypedArray()

                    first=split_locale[0]
                    second=split_locale[1]

                } catch (e: Exception) {
                    first = lan
                }
                applyLanguage(this, first!!)
            }
        }
    }

    /**
     * Requests redeem data first, then attaches observers whose handlers ignore the values. Call
     * this only after _getCouponRewardData has assigned rewardViewModel.
     */
    private fun observeRewardsData() {
        rewardViewModel._reedemRewardData()
        rewardViewModel._rewardRedeem.observe(this) {  }
        rewardViewModel.defaultLoadError.observe(this) { isError -> isError?.let { it } }
        rewardViewModel.loading.observe(this) { isLoading -> isLoading?.let { it } }
        rewardViewModel._rewardRedeem.observe(this) {  }
    }

    /**
     * Reapplies the saved language whenever the activity returns to the foreground, so a code
     * changed on another screen takes effect here. It uses the same split as the store observer,
     * for example "pt-BR" applies "pt".
     */
    override fun onResume() {
        super.onResume()

        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            val split_locale = lan!!.split("-").toTypedArray()

            first=split_locale[0]
            second=split_locale[1]

        } catch (e: Exception) {
            first = lan
        }
        applyLanguage(this, first!!)
    }


    /**
     * Sets the process default locale and this activity's resource configuration to the given
     * language. Strings looked up after this resolve from that language's resources; views already
     * inflated keep their text. When LanguageCheck is "0", initview runs again so menu titles and
     * icons are set once more.
     */
    private fun applyLanguage(activity: Activity, language: String) {
        // The Locale is built from the language alone, such as "en", so it carries no country.
        val locale = Locale(language)
        val resources: Resources = getResources()
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        // Locale.setDefault changes locale-sensitive formatting for the whole process, not only
        // this activity.
        Locale.setDefault(locale)
        val configuration: Configuration = resources.getConfiguration()
        configuration.setLocale(locale)

        // Applies the changed configuration to this Resources instance immediately, so later
        // getString calls use the new locale.
        resources.updateConfiguration(configuration, displayMetrics)
        // LanguageCheck is consumed here. Resetting it to "" before initview means one "0" value
        // causes exactly one rebuild.
        if (NewSharedPreference.getInstance().getString("LanguageCheck").equals("0")) {
            NewSharedPreference.getInstance().putString("LanguageCheck", "")
            initview()
        }
    }

    /**
     * onRestart runs before onStart and onResume when a stopped activity comes back. A pending "0"
     * is therefore consumed here first: the activity finishes and restarts with its own intent, so
     * everything is inflated again in the new language, and applyLanguage in onResume then finds
     * the flag already cleared.
     */
    override fun onRestart() {
        super.onRestart()
        if (NewSharedPreference.getInstance().getString("LanguageCheck").equals("0")) {
            NewSharedPreference.getInstance().putString("LanguageCheck","")
            // Reuses the launching intent so the new instance gets the same action and extras.
            val intent = intent

            finish()
            startActivity(intent)
        }
    }

    /**
     * Builds the bottom bar from app_bottom_menu. All five fixed slots start hidden, each item at
     * item_position 0 to 4 reveals and fills its slot, and if nothing ends up visible the bar is
     * removed and the home fragment is shown. It can run again after a language change; the tag
     * checks stop a second home fragment with that tag from being added.
     */
    private fun initview() {
        navigationView = findViewById(R.id.navigation)
        navigation_line = findViewById(R.id.navigation_line)
        // The listener is attached before the loop. Setting selectedItemId for a default item
        // below therefore behaves like a tap: onNavigationItemSelected runs and loads that item's
        // screen.
        navigationView!!.setOnNavigationItemSelectedListener(this)
        // Every slot starts hidden. A slot that no item claims through item_position stays hidden.
        navigationView!!.menu.findItem(R.id.action_home).isVisible = false
        navigationView!!.menu.findItem(R.id.action_search).isVisible = false
        navigationView!!.menu.findItem(R.id.action_category).isVisible = false
        navigationView!!.menu.findItem(R.id.action_cart).isVisible = false
        navigationView!!.menu.findItem(R.id.action_account).isVisible = false

        // A bottom_menu_show_text of 1 picks mode 1, the library's always-labelled mode. Any other
        // value picks 2, which shows no labels.
        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_show_text == 1) {
            navigationView!!.labelVisibilityMode = 1
        } else {
            navigationView!!.labelVisibilityMode = 2
        }
        // When this condition holds, the bar and its line are hidden, the top container is shown
        // and the home fragment is placed directly. Otherwise the configured items are applied one
        // by one. The empty-menu check at the end of the else branch leads to the same result.
        if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.equals("") &&
            NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.equals(null)){
            navigationView!!.setVisibility(View.GONE)
            navigation_line!!.setVisibility(View.GONE)


            // The top container is shown alongside the home screen, as the "home" navigation case
            // does.
            val bottomBar = findViewById<RelativeLayout>(R.id.adViewTop);
            bottomBar.setVisibility(View.VISIBLE)

            // The tag lookup skips the transaction when a fragment with this tag is already
            // present, for example when initview runs again. commitNowAllowingStateLoss runs the
            // transaction synchronously and does not throw if the activity state was already
            // saved.
            if (supportFragmentManager.findFragmentByTag(NewConstants.customerHomeFragment) == null) {
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.homeContainer,
                        CustomerHomeFragment.newInstance(),
                        NewConstants.customerHomeFragment
                    )
                    .commitNowAllowingStateLoss()
            }
        }else {
            // Items are matched by item_position, not by their order in the list. Position 0
            // drives action_home, 1 action_search, 2 action_category, 3 action_cart and 4
            // action_account. Items with any other position are ignored.
            for (mData in NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                // A matching item first makes its slot visible. A status other than 1 hides it
                // again in the else branch, so only active items stay shown.
                if (mData.item_position == 0) {

                    navigationView!!.menu.findItem(R.id.action_home).isVisible = true
                    if (mData.status == 1) {
                        // An is_default of 1 selects this slot and, through the listener, loads
                        // its screen. If several items are marked default, the last one processed
                        // ends up selected and its screen on top.
                        if (mData.is_default == 1) {
                            navigationView!!.selectedItemId = R.id.action_home
                        }
                        // The label comes from item_name. Whether it is drawn depends on the label
                        // mode chosen above.
                        navigationView!!.menu.findItem(R.id.action_home).setTitle(mData.item_name)


                        // Picks the icon directory by item_icon_type using exact, case-sensitive
                        // matches against the store's light, regular and bold paths.
                        if (mData.item_icon_type.equals("light")) {
                            icon_path =
                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.light

                        } else if (mData.item_icon_type.equals("regular")) {
                            icon_path =

                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.regular
                        } else if (mData.item_icon_type.equals("bold")) {
                            icon_path =

                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.bold
                        }

                        // The icon URL is aws_url, icon_path and item_icon joined with "/". For
                        // example aws_url "A", icon_path "light" and item_icon "cart.png" give
                        // "A/light/cart.png".
                        val item =
                            findViewById<BottomNavigationView>(R.id.navigation).menu
                                .findItem(R.id.action_home)

                        // Menu icon is downloaded and set once loaded
                        Glide.with(this)
                            .asBitmap()
                            .load(
                                NewSharedPreference.getInstance()
                                    .getSelectedNewStore()!!.aws_url.toString() + "/" + icon_path + "/" + mData.item_icon
                            )
                            .into(MenuIconTarget(item, this))


                    } else {
                        // An inactive item hides its slot after it was made visible above. Its
                        // title and icon are left unchanged.
                        navigationView!!.menu.findItem(R.id.action_home).isVisible = false
                    }
                }
                // Same steps as position 0, applied to the search slot.
                if (mData.item_position == 1) {
                    navigationView!!.menu.findItem(R.id.action_search).isVisible = true


                    if (mData.status == 1) {
                        if (mData.is_default == 1) {
                            // Selecting this slot loads the screen configured for position 1 right
                            // away, through the listener.
                            navigationView!!.selectedItemId = R.id.action_search
                        }
                        navigationView!!.menu.findItem(R.id.action_search).setTitle(mData.item_name)

                        if (mData.item_icon_type.equals("light")) {
                            icon_path =
                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.light

                        } else if (mData.item_icon_type.equals("regular")) {
                            icon_path =

                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.regular
                        } else if (mData.item_icon_type.equals("bold")) {
                            icon_path =

                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.bold
                        }

                        // The slot is looked up again through the bar's view id. It is the same
                        // menu item that navigationView holds.
                        val item =
                            findViewById<BottomNavigationView>(R.id.navigation).menu
                                .findItem(R.id.action_search)

                        // Glide ties the request to this activity's lifecycle, so an icon still
                        // loading is cleared if the activity is destroyed.
                        Glide.with(this)
                            .asBitmap()
                            .load(
                                NewSharedPreference.getInstance()
                                    .getSelectedNewStore()!!.aws_url.toString() + "/" + icon_path + "/" + mData.item_icon
                            )
                            .into(MenuIconTarget(item, this))

                    } else {
                        navigationView!!.menu.findItem(R.id.action_search).isVisible = false
                    }

                }
                // Same steps for the category slot at position 2.
                if (mData.item_position == 2) {
                    navigationView!!.menu.findItem(R.id.action_category).isVisible = true


                    if (mData.status == 1) {
                        if (mData.is_default == 1) {
                            navigationView!!.selectedItemId = R.id.action_category
                        }
                        navigationView!!.menu.findItem(R.id.action_category).setTitle(mData.item_name)

                        // If item_icon_type is missing or unknown, none of the three branches
                        // match and icon_path keeps the previous item's directory.
                        if (mData.item_icon_type.equals("light")) {
                            icon_path =
                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.light

                        } else if (mData.item_icon_type.equals("regular")) {
                            icon_path =

                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.regular
                        } else if (mData.item_icon_type.equals("bold")) {
                            icon_path =

                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.bold
                        }

                        val item =
                            findViewById<BottomNavigationView>(R.id.navigation).menu
                                .findItem(R.id.action_category)

                        Glide.with(this)
                            .asBitmap()
                            .load(
                                NewSharedPreference.getInstance()
                                    .getSelectedNewStore()!!.aws_url.toString() + "/" + icon_path + "/" + mData.item_icon
                            )
                            .into(MenuIconTarget(item, this))

                    } else {
                        navigationView!!.menu.findItem(R.id.action_category).isVisible = false
                    }
                }
                // Same steps for the cart slot at position 3.
                if (mData.item_position == 3) {
                    navigationView!!.menu.findItem(R.id.action_cart).isVisible = true


                    if (mData.status == 1) {
                        if (mData.is_default == 1) {
                            navigationView!!.selectedItemId = R.id.action_cart
                        }
                        navigationView!!.menu.findItem(R.id.action_cart).setTitle(mData.item_name)

                        if (mData.item_icon_type.equals("light")) {
                            icon_path =
                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.light

                        } else if (mData.item_icon_type.equals("regular")) {
                            icon_path =

                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.regular
                        } else if (mData.item_icon_type.equals("bold")) {
                            icon_path =

                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.bold
                        }

                        val item =
                            findViewById<BottomNavigationView>(R.id.navigation).menu
                                .findItem(R.id.action_cart)

                        // Several icon requests can be in flight at once. Each one is delivered to
                        // the target built for its own menu item.
                        Glide.with(this)
                            .asBitmap()
                            .load(
                                NewSharedPreference.getInstance()
                                    .getSelectedNewStore()!!.aws_url.toString() + "/" + icon_path + "/" + mData.item_icon
                            )
                            .into(MenuIconTarget(item, this))

                    } else {
                        navigationView!!.menu.findItem(R.id.action_cart).isVisible = false
                    }
                }
                // Same steps for the account slot at position 4.
                if (mData.item_position == 4) {
                    navigationView!!.menu.findItem(R.id.action_account).isVisible = true


                    if (mData.status == 1) {
                        if (mData.is_default == 1) {
                            navigationView!!.selectedItemId = R.id.action_account
                        }
                        navigationView!!.menu.findItem(R.id.action_account).setTitle(mData.item_name)

                        if (mData.item_icon_type.equals("light")) {
                            icon_path =
                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.light

                        } else if (mData.item_icon_type.equals("regular")) {
                            icon_path =

                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.regular
                        } else if (mData.item_icon_type.equals("bold")) {
                            icon_path =

                                NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.icons!!.bold
                        }

                        val item =
                            findViewById<BottomNavigationView>(R.id.navigation).menu
                                .findItem(R.id.action_account)

                        Glide.with(this)
                            .asBitmap()
                            .load(
                                NewSharedPreference.getInstance()
                                    .getSelectedNewStore()!!.aws_url.toString() + "/" + icon_path + "/" + mData.item_icon
                            )
                            .into(MenuIconTarget(item, this))
                    } else {
                        navigationView!!.menu.findItem(R.id.action_account).isVisible = false
                    }


                }

            }
            // Runs after all items have been applied. If every slot ended up hidden, for example
            // because each item had a status other than 1 or the list was empty, the bar and line
            // are removed and the home screen is shown without a bar.
            if (navigationView!!.menu.findItem(R.id.action_home).isVisible == false &&
                navigationView!!.menu.findItem(R.id.action_cart).isVisible == false &&
                navigationView!!.menu.findItem(R.id.action_account).isVisible == false &&
                navigationView!!.menu.findItem(R.id.action_category).isVisible == false &&
                navigationView!!.menu.findItem(R.id.action_search).isVisible == false
            ) {

                navigationView!!.setVisibility(View.GONE)
                navigation_line!!.setVisibility(View.GONE)


                val bottomBar = findViewById<RelativeLayout>(R.id.adViewTop);
                bottomBar.setVisibility(View.VISIBLE)

                // The same tag check as in the first branch, so a rebuild does not add a second
                // home fragment with this tag.
                if (supportFragmentManager.findFragmentByTag(NewConstants.customerHomeFragment) == null) {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.homeContainer,
                            CustomerHomeFragment.newInstance(),
                            NewConstants.customerHomeFragment
                        )
                        .commitNowAllowingStateLoss()
                }

            }
        }
    }


    /**
     * Colours the bar, its border line and the status bar from the theme. It must run after
     * initview, which assigns navigationView and navigation_line. Each colour string goes through
     * Helper.colorcodeverify and then Color.parseColor, which throws IllegalArgumentException on
     * text it cannot parse.
     */
    private fun setUiColor() {
        baseStyle = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style
        // States are matched in order. An unchecked item takes the first colour, and a checked
        // (selected) item takes the second.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_icon_and_text_colour)),
            Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_selected_item_colour))
        )
        // One list tints both icons and label text, so they change colour together when the
        // selection changes.
        val myList = ColorStateList(states, colors)
        navigationView!!.itemIconTintList = myList
        navigationView!!.itemTextColor = myList

        navigationView!!.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance()
                        .getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_bg_colour
                )
            )
        )
        navigation_line!!.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance()
                        .getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_border_colour
                )
            )
        )

        val window: Window = window
        // Drawing system bar backgrounds must be enabled and the translucent status flag cleared
        // for statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor =
            Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
    }

    /**
     * Maps the tapped slot to an item_position (account 4, cart 3, category 2, home 0, search 1),
     * finds the configured item at that position and opens the screen named by its item_type in
     * homeContainer. It always returns true, so the slot is shown as selected even when no item
     * matches.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_account -> {
                // Every item at position 4 is processed. If two items share that position, both
                // transactions are committed and the later one ends on top.
                for (mData in NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                    if (mData.item_position == 4) {
                        // The "home" type shows both ad containers. Every other type hides them
                        // before its transaction.
                        if (mData.item_type == "home") {

                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.VISIBLE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.VISIBLE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val homeFragment = CustomerHomeFragment()
                            transaction.replace(R.id.homeContainer, homeFragment, "home")
                            // commit() schedules the transaction on the main thread instead of
                            // running it at once, and throws if the activity state has already
                            // been saved.
                            transaction.commit()

                        } else if (mData.item_type == "cart") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            // The cart screen replaces whatever homeContainer holds, under the tag
                            // "cart".
                            val trendingFragment = CustomerCartFragment()
                            transaction.replace(R.id.homeContainer, trendingFragment, "cart")
                            transaction.commit()

                        } else if (mData.item_type == "pages") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val trendingFragment = CustomerAllPagesFragment()
                            transaction.replace(R.id.homeContainer, trendingFragment, "allpages")
                            transaction.commit()

                        } else if (mData.item_type == "settings") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerSettingsFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "settings")
                            transaction.commit()

                        } else if (mData.item_type == "profile") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerMyAccountFragment()
                            // "profile" uses add, not replace. The account fragment is layered
                            // over the container's current content, and repeated taps add further
                            // instances.
                            transaction.add(R.id.homeContainer, orderFragment, "myaccount")
                            transaction.commit()

                        } else if (mData.item_type == "product_categories") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerProductCategoryFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "productcategory")
                            transaction.commit()
                        } else if (mData.item_type == "product_search") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerProductSearchFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "productsearch")
                            transaction.commit()
                        } else if (mData.item_type == "post_categories") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerBlogCategoryFragment()
                            // "post_categories" is also added rather than replaced, and with an
                            // empty tag, so it cannot be found by a tag name.
                            transaction.add(R.id.homeContainer, orderFragment, "")
                            transaction.commit()
                        } else if (mData.item_type == "post_search") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerBlogSearchFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "blogsearch")
                            transaction.commit()
                        } else if (mData.item_type == "orders") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerMyOrdersFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "myorders")
                            transaction.commit()
                        } else if (mData.item_type == "web_view") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val webview = Bundle()
                            if (mData.web_view_protocol.toString() == "0") {
                                webview.putString(
                                    "url",
                                    "http://" + mData.web_view_url
                                )
                            } else {
                                webview.putString(
                                    "url",
                                    "https://" + mData.web_view_url
                                )
                            }
                            // Arguments are attached before the transaction, so the fragment has
                            // them from its first lifecycle callback.
                            val fragmentWebView = CustomerWebviewFragment()
                            fragmentWebView.arguments = webview
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            transaction.replace(R.id.homeContainer, fragmentWebView, "webview")
                            transaction.commit()
                        }
                    }}
            }

            // Same dispatch as the account case, for position 3. The slot id only chooses the
            // position; the screen opened depends on the item's item_type, so the cart slot can
            // open any screen type.
            R.id.action_cart -> {
                for (mData in NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                    if (mData.item_position == 3) {
                        if (mData.item_type == "home") {

                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.VISIBLE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.VISIBLE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val homeFragment = CustomerHomeFragment()
                            transaction.replace(R.id.homeContainer, homeFragment, "home")
                            transaction.commit()

                        } else if (mData.item_type == "cart") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val trendingFragment = CustomerCartFragment()
                            transaction.replace(R.id.homeContainer, trendingFragment, "cart")
                            transaction.commit()

                        } else if (mData.item_type == "pages") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val trendingFragment = CustomerAllPagesFragment()
                            transaction.replace(R.id.homeContainer, trendingFragment, "allpages")
                            transaction.commit()

                        } else if (mData.item_type == "settings") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerSettingsFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "settings")
                            transaction.commit()

                        } else if (mData.item_type == "profile") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerMyAccountFragment()
                            transaction.add(R.id.homeContainer, orderFragment, "myaccount")
                            transaction.commit()

                        } else if (mData.item_type == "product_categories") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerProductCategoryFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "productcategory")
                            transaction.commit()
                        } else if (mData.item_type == "product_search") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerProductSearchFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "productsearch")
                            transaction.commit()
                        } else if (mData.item_type == "post_categories") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            // Again added with an empty tag, so each selection at this position
                            // adds another blog category fragment on top.
                            val orderFragment = CustomerBlogCategoryFragment()
                            transaction.add(R.id.homeContainer, orderFragment, "")
                            transaction.commit()
                        } else if (mData.item_type == "post_search") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerBlogSearchFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "blogsearch")
                            transaction.commit()
                        } else if (mData.item_type == "orders") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerMyOrdersFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "myorders")
                            transaction.commit()
                        } else if (mData.item_type == "web_view") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val webview = Bundle()
                            if (mData.web_view_protocol.toString() == "0") {
                                webview.putString(
                                    "url",
                                    "http://" + mData.web_view_url
                                )
                            } else {
                                webview.putString(
                                    "url",
                                    "https://" + mData.web_view_url
                                )
                            }
                            val fragmentWebView = CustomerWebviewFragment()
                            fragmentWebView.arguments = webview
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            transaction.replace(R.id.homeContainer, fragmentWebView, "webview")
                            transaction.commit()
                        }
                    }}
            }
            // Same dispatch for position 2. An item_type outside the listed values starts no
            // transaction, and the current screen stays.
            R.id.action_category -> {
                for (mData in NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                    if (mData.item_position == 2) {
                        if (mData.item_type == "home") {

                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.VISIBLE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.VISIBLE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val homeFragment = CustomerHomeFragment()
                            transaction.replace(R.id.homeContainer, homeFragment, "home")
                            transaction.commit()
                        } else if (mData.item_type == "cart") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val trendingFragment = CustomerCartFragment()
                            transaction.replace(R.id.homeContainer, trendingFragment, "cart")
                            transaction.commit()

                        } else if (mData.item_type == "pages") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val trendingFragment = CustomerAllPagesFragment()
                            transaction.replace(R.id.homeContainer, trendingFragment, "allpages")
                            transaction.commit()

                        } else if (mData.item_type == "settings") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerSettingsFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "settings")
                            transaction.commit()

                        } else if (mData.item_type == "profile") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerMyAccountFragment()
                            transaction.add(R.id.homeContainer, orderFragment, "myaccount")
                            transaction.commit()

                        } else if (mData.item_type == "product_categories") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerProductCategoryFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "productcategory")
                            transaction.commit()
                        } else if (mData.item_type == "product_search") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerProductSearchFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "productsearch")
                            transaction.commit()
                        } else if (mData.item_type == "post_categories") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerBlogCategoryFragment()
                            transaction.add(R.id.homeContainer, orderFragment, "")
                            transaction.commit()
                        } else if (mData.item_type == "post_search") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerBlogSearchFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "blogsearch")
                            transaction.commit()
                        } else if (mData.item_type == "orders") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerMyOrdersFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "myorders")
                            transaction.commit()
                        } else if (mData.item_type == "web_view") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val webview = Bundle()
                            if (mData.web_view_protocol.toString() == "0") {
                                webview.putString(
                                    "url",
                                    "http://" + mData.web_view_url
                                )
                            } else {
                                webview.putString(
                                    "url",
                                    "https://" + mData.web_view_url
                                )
                            }
                            val fragmentWebView = CustomerWebviewFragment()
                            fragmentWebView.arguments = webview
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            transaction.replace(R.id.homeContainer, fragmentWebView, "webview")
                            transaction.commit()
                        }
                    }}
            }
            // Same dispatch for position 0. A default item selected during initview also arrives
            // here, which is how the first screen gets loaded.
            R.id.action_home -> {
                for (mData in NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                    if (mData.item_position == 0) {
                        if (mData.item_type == "home") {

                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.VISIBLE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.VISIBLE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val homeFragment = CustomerHomeFragment()
                            transaction.replace(R.id.homeContainer, homeFragment, "home")
                            // Unlike initview, this commits a new CustomerHomeFragment under the
                            // tag "home" without checking for an existing one, replacing the
                            // container's content on each selection.
                            transaction.commit()
                        } else if (mData.item_type == "cart") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val trendingFragment = CustomerCartFragment()
                            transaction.replace(R.id.homeContainer, trendingFragment, "cart")
                            transaction.commit()

                        } else if (mData.item_type == "pages") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val trendingFragment = CustomerAllPagesFragment()
                            transaction.replace(R.id.homeContainer, trendingFragment, "allpages")
                            transaction.commit()

                        } else if (mData.item_type == "settings") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerSettingsFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "settings")
                            transaction.commit()

                        } else if (mData.item_type == "profile") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerMyAccountFragment()
                            transaction.add(R.id.homeContainer, orderFragment, "myaccount")
                            transaction.commit()

                        } else if (mData.item_type == "product_categories") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerProductCategoryFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "productcategory")
                            transaction.commit()
                        } else if (mData.item_type == "product_search") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerProductSearchFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "productsearch")
                            transaction.commit()
                        } else if (mData.item_type == "post_categories") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerBlogCategoryFragment()
                            transaction.add(R.id.homeContainer, orderFragment, "")
                            transaction.commit()
                        } else if (mData.item_type == "post_search") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerBlogSearchFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "blogsearch")
                            transaction.commit()
                        } else if (mData.item_type == "orders") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerMyOrdersFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "myorders")
                            transaction.commit()
                        } else if (mData.item_type == "web_view") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val webview = Bundle()
                            if (mData.web_view_protocol.toString() == "0") {
                                webview.putString(
                                    "url",
                                    "http://" + mData.web_view_url
                                )
                            } else {
                                webview.putString(
                                    "url",
                                    "https://" + mData.web_view_url
                                )
                            }
                            val fragmentWebView = CustomerWebviewFragment()
                            fragmentWebView.arguments = webview
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            transaction.replace(R.id.homeContainer, fragmentWebView, "webview")
                            transaction.commit()
                        }
                    }}
            }
            // Same dispatch for position 1, the search slot.
            R.id.action_search -> {
                for (mData in NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                    if (mData.item_position == 1) {
                        if (mData.item_type == "home") {

                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.VISIBLE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.VISIBLE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val homeFragment = CustomerHomeFragment()
                            transaction.replace(R.id.homeContainer, homeFragment, "home")
                            transaction.commit()
                        } else if (mData.item_type == "cart") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val trendingFragment = CustomerCartFragment()
                            transaction.replace(R.id.homeContainer, trendingFragment, "cart")
                            transaction.commit()

                        } else if (mData.item_type == "pages") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val trendingFragment = CustomerAllPagesFragment()
                            transaction.replace(R.id.homeContainer, trendingFragment, "allpages")
                            transaction.commit()

                        } else if (mData.item_type == "settings") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerSettingsFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "settings")
                            transaction.commit()

                        } else if (mData.item_type == "profile") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerMyAccountFragment()
                            transaction.add(R.id.homeContainer, orderFragment, "myaccount")
                            transaction.commit()

                        } else if (mData.item_type == "product_categories") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerProductCategoryFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "productcategory")
                            transaction.commit()
                        } else if (mData.item_type == "product_search") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerProductSearchFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "productsearch")
                            transaction.commit()
                        } else if (mData.item_type == "post_categories") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerBlogCategoryFragment()
                            transaction.add(R.id.homeContainer, orderFragment, "")
                            transaction.commit()
                        } else if (mData.item_type == "post_search") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerBlogSearchFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "blogsearch")
                            transaction.commit()
                        } else if (mData.item_type == "orders") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            val orderFragment = CustomerMyOrdersFragment()
                            transaction.replace(R.id.homeContainer, orderFragment, "myorders")
                            transaction.commit()
                            // Logs at error level under the tag "Transaction". Among all the
                            // cases, only the orders type at this position logs.
                            Log.e("Transaction", "0-orders")
                        } else if (mData.item_type == "web_view") {
                            findViewById<RelativeLayout>(R.id.adViewTop).setVisibility(View.GONE)
                            findViewById<RelativeLayout>(R.id.adViewBottom).setVisibility(View.GONE)
                            val webview = Bundle()
                            if (mData.web_view_protocol.toString() == "0") {
                                webview.putString(
                                    "url",
                                    "http://" + mData.web_view_url
                                )
                            } else {
                                webview.putString(
                                    "url",
                                    "https://" + mData.web_view_url
                                )
                            }
                            val fragmentWebView = CustomerWebviewFragment()
                            fragmentWebView.arguments = webview
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            // The web view replaces the container's content under the tag
                            // "webview", like the other replace cases.
                            transaction.replace(R.id.homeContainer, fragmentWebView, "webview")
                            transaction.commit()
                        }
                    }}
            }

        }
        // Returning true tells the bar to show the tapped item as selected, whether or not a
        // transaction ran.
        return true
    }
    /**
     * Fetches country data for the given key, which is "countries" when called from onCreate. The
     * result is observed with a handler that takes no action, scoped to this activity's lifecycle.
     */
    fun observeCountryData(value_:String) {
        viewModelCountry.fetchCountryData(value_)
        viewModelCountry.countryResponse.observe(this) {  }

    }

}
