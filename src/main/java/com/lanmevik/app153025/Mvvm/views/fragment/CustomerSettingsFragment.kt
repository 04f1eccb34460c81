/*
 * Builds a store settings screen as a fragment: it inflates a layout, binds its rows and fills
 * them from the selected store held by NewSharedPreference, covering theme colors, add-on flags,
 * site URL, currency and language. onViewCreated reads an "iv_back" flag from the host activity's
 * intent extras, then calls initViews and setUiColor. onResume then works out the saved language
 * code, sets the layout direction and calls applyLanguage, which changes the locale and runs
 * initViews again on the same root. Rows launch other activities for language, site choice, terms
 * and chat, and one chat option embeds a LiveChat window that reports back through the listener
 * methods at the end.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.lanmevik.app153025.Mvvm.model.CustomerLanguageModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.SubscriptionAddOns
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.Chat.CustomerOthersChat
import com.lanmevik.app153025.Mvvm.views.activity.Chat.CustomerTawktoActivity
import com.lanmevik.app153025.Mvvm.views.activity.MultiLanguage.CustomerMultilanguageActivity
import com.lanmevik.app153025.Mvvm.views.activity.MultiSiteActivity.CustomerMultiSiteActivity
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.NewScreens.CustomScripts
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.livechatinc.inappchat.ChatWindowErrorType
import com.livechatinc.inappchat.ChatWindowEventsListener
import com.livechatinc.inappchat.ChatWindowUtils
import com.livechatinc.inappchat.ChatWindowView
import com.livechatinc.inappchat.models.NewMessageModel

import java.util.Locale

/**
 * Acts as the chat library's event listener, so the embedded chat window created in the chat row's
 * click handler can report visibility changes, errors and file picker requests back to this
 * fragment.
 */
class CustomerSettingsFragment : Fragment() , ChatWindowEventsListener {
    private var _imageBack: ImageView? = null
    private var _imageHamburger: ImageView? = null
    private var _relativeToolbar: RelativeLayout? = null
    private var _tootlbarHeading: TextView? = null
    internal lateinit var spMain: NewSharedPreference
    private var switch_toggle: Switch? = null
    private var language: TextView? = null
    private var currency: TextView? = null
    private var site: TextView? = null
    private  var terms_condition: TextView? = null
    private var push_notification: TextView? = null
    private var text_site: TextView? = null
    private var  text_curency: TextView? = null
    private var text_Language: TextView? = null
    private var relateBack: RelativeLayout? = null
    private var relateHamburger: RelativeLayout? = null
    private var mainLin: LinearLayout? = null
    private var baseStyle: BaseStyle?= null
    private var language_arrow: ImageView? = null
    private var rv_site: RelativeLayout? = null
    private var siteArrow: ImageView? = null
    private var siteLin: RelativeLayout? = null
    private var rv_currency: RelativeLayout? = null
    private var rv_tandc: RelativeLayout? = null
    private var rv_language: RelativeLayout? = null
    private var rv_chat: RelativeLayout? = null
    private var tandc_arrow: ImageView? = null
    /**
     * Starts as an empty SubscriptionAddOns and is replaced in initViews by the selected store's
     * theme add-ons before any of its flags are read.
     */
    private var subscription_add_ons = SubscriptionAddOns()
    private var show_site_url: Boolean? = false

    /**
     * Plain accessors for the view fields follow. They only read or replace the reference, so a
     * view set from outside is overwritten the next time initViews runs, which happens in
     * onViewCreated and again in every onResume.
     */
    fun get_imageBack(): ImageView? {
        return _imageBack
    }

    fun set_imageBack(_imageBack: ImageView?) {
        this._imageBack = _imageBack
    }

    fun get_imageHamburger(): ImageView? {
        return _imageHamburger
    }

    fun set_imageHamburger(_imageHamburger: ImageView?) {
        this._imageHamburger = _imageHamburger
    }

    fun getLanguage_arrow(): ImageView? {
        return language_arrow
    }

    fun setLanguage_arrow(language_arrow: ImageView?) {
        this.language_arrow = language_arrow
    }

    fun getTandc_arrow(): ImageView? {
        return tandc_arrow
    }

    fun setTandc_arrow(tandc_arrow: ImageView?) {
        this.tandc_arrow = tandc_arrow
    }

    fun getSiteArrow(): ImageView? {
        return siteArrow
    }

    fun setSiteArrow(siteArrow: ImageView?) {
        this.siteArrow = siteArrow
    }

    fun getText_site(): TextView? {
        return text_site
    }

    fun setText_site(text_site: TextView?) {
        this.text_site = text_site
    }

    fun getText_curency(): TextView? {
        return text_curency
    }

    fun setText_curency(text_curency: TextView?) {
        this.text_curency = text_curency
    }

    fun getText_Language(): TextView? {
        return text_Language
    }

    fun setText_Language(text_Language: TextView?) {
        this.text_Language = text_Language
    }

    fun getPush_notification(): TextView? {
        return push_notification
    }

    fun setPush_notification(push_notification: TextView?) {
        this.push_notification = push_notification
    }

    fun getTerms_condition(): TextView? {
        return terms_condition
    }

    fun setTerms_condition(terms_condition: TextView?) {
        this.terms_condition = terms_condition
    }

    fun getSite(): TextView? {
        return site
    }

    fun setSite(site: TextView?) {
        this.site = site
    }

    fun getCurrency(): TextView? {
        return currency
    }

    fun setCurrency(currency: TextView?) {
        this.currency = currency
    }

    fun getLanguage(): TextView? {
        return language
    }

    fun setLanguage(language: TextView?) {
        this.language = language
    }

    fun get_tootlbarHeading(): TextView? {
        return _tootlbarHeading
    }

    fun set_tootlbarHeading(_tootlbarHeading: TextView?) {
        this._tootlbarHeading = _tootlbarHeading
    }

    fun getSwitch_toggle(): Switch? {
        return switch_toggle
    }

    fun setSwitch_toggle(switch_toggle: Switch?) {
        this.switch_toggle = switch_toggle
    }

    fun getRelateBack(): RelativeLayout? {
        return relateBack
    }

    fun setRelateBack(relateBack: RelativeLayout?) {
        this.relateBack = relateBack
    }

    fun getRelateHamburger(): RelativeLayout? {
        return relateHamburger
    }

    fun setRelateHamburger(relateHamburger: RelativeLayout?) {
        this.relateHamburger = relateHamburger
    }

    fun get_relativeToolbar(): RelativeLayout? {
        return _relativeToolbar
    }

    fun set_relativeToolbar(_relativeToolbar: RelativeLayout?) {
        this._relativeToolbar = _relativeToolbar
    }

    fun getMainLin(): LinearLayout? {
        return mainLin
    }

    fun setMainLin(mainLin: LinearLayout?) {
        this.mainLin = mainLin
    }

    fun getRv_site(): RelativeLayout? {
        return rv_site
    }

    fun setRv_site(rv_site: RelativeLayout?) {
        this.rv_site = rv_site
    }

    fun getSiteLin(): RelativeLayout? {
        return siteLin
    }

    fun setSiteLin(siteLin: RelativeLayout?) {
        this.siteLin = siteLin
    }

    fun getRv_currency(): RelativeLayout? {
        return rv_currency
    }

    fun setRv_currency(rv_currency: RelativeLayout?) {
        this.rv_currency = rv_currency
    }

    fun getRv_tandc(): RelativeLayout? {
        return rv_tandc
    }

    fun setRv_tandc(rv_tandc: RelativeLayout?) {
        this.rv_tandc = rv_tandc
    }

    fun getRv_language(): RelativeLayout? {
        return rv_language
    }

    fun setRv_language(rv_language: RelativeLayout?) {
        this.rv_language = rv_language
    }

    fun getRv_chat(): RelativeLayout? {
        return rv_chat
    }

    fun setRv_chat(rv_chat: RelativeLayout?) {
        this.rv_chat = rv_chat
    }

    fun getSubscription_add_ons(): SubscriptionAddOns {
        return subscription_add_ons
    }

    fun setSubscription_add_ons(subscription_add_ons: SubscriptionAddOns) {
        this.subscription_add_ons = subscription_add_ons
    }

    fun getShow_site_url(): Boolean? {
        return show_site_url
    }

    fun setShow_site_url(show_site_url: Boolean?) {
        this.show_site_url = show_site_url
    }

    /**
     * Store language code in lowercase, hyphenated form, such as "en-us". It is set only when no
     * language title has been saved, and it is what the language row passes on to the language
     * screen.
     */
    var lang: String? = ""
    companion object{
        /**
         * Creates the fragment with no arguments; the screen reads its options from the host
         * activity's intent instead.
         */
        fun newInstance(): Fragment{
            return CustomerSettingsFragment()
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_customer_settings, container, false)
    }
    /**
     * Extras bundle taken from the host activity's "extra" intent extra. It is null when the
     * activity was started without one.
     */
    internal var bundle: Bundle? = null
    /**
     * Holds the "iv_back" value from the extras. "yes" makes the screen standalone, with a back
     * button; any other value, including the initial empty string, makes it behave as an embedded
     * tab.
     */
    private var bundleValue: String? = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The extras come from the host activity's intent, not from fragment arguments, so the
        // same flag reaches every fragment hosted by that activity.
        bundle = requireActivity().intent.getBundleExtra("extra")
        if (bundle != null) {
            // This must run before initViews, because initViews chooses the toolbar mode from
            // bundleValue.
            bundleValue = bundle!!.getString("iv_back")
        }
        val root = requireView()
        initViews(root)
        // Colors are applied after initViews, since setUiColor uses the toolbar views that
        // initViews binds.
        setUiColor()
    }


    /**
     * Binds every view and rebuilds every row's state and listeners from the stored store data. It
     * runs from onViewCreated and again from applyLanguage on each resume, so the fixed labels set
     * here are re-read in whatever locale is active at that point.
     */
    fun initViews(v: View){
        _imageBack = v.findViewById(R.id.iv_back)
        _imageHamburger = v.findViewById(R.id._imageHamburger)
        relateBack=v.findViewById(R.id.relateBack)
        relateHamburger=v.findViewById(R.id.relateHamburger)
        _relativeToolbar = v.findViewById(R.id.relativeToolbar)
        mainLin = v.findViewById(R.id.mainLin)
        _tootlbarHeading = v.findViewById(R.id.tootlbarHeading)
        rv_currency= v.findViewById(R.id.rv_currency)
        rv_tandc = v.findViewById(R.id.rv_tandc)
        rv_site= v.findViewById(R.id.rv_site)
        siteArrow= v.findViewById(R.id.siteArrow)
        text_site = v.findViewById(R.id.sub_text_site)
        text_curency = v.findViewById(R.id.sub_text_currency)
        text_Language = v.findViewById(R.id.sub_text_language)
        push_notification = v.findViewById(R.id.pushnotificationText)
        terms_condition = v.findViewById(R.id.tandc)
        site = v.findViewById(R.id.text_site)
        siteLin= v.findViewById(R.id.siteLin)
        currency = v.findViewById(R.id.text_curency)
        language = v.findViewById(R.id.text_Language)
        language_arrow = v.findViewById(R.id.language_arrow)
        tandc_arrow = v.findViewById(R.id.tandc_arrow)
        rv_language= v.findViewById(R.id.rv_language)
        rv_chat= v.findViewById(R.id.rv_chat)
        push_notification!!.setText(R.string.push_notification)
        site!!.setText(R.string.site)
        currency!!.setText(R.string._currency)
        language!!.setText(R.string.language)
        terms_condition!!.setText(R.string.terms_condition)
        switch_toggle = v.findViewById<Switch>(R.id.switch_toggle)
        // This view comes from the layout. The livechat branch of the chat click handler replaces
        // it with a window it creates and attaches to the activity.
        chatWindowView = v.findViewById(R.id.embedded_chat_window)

        // Back closes the whole host activity, not just this fragment.
        relateBack!!.setOnClickListener {
            (context as Activity?)!!.finish()
        }
        relateHamburger!!.setOnClickListener {
            startActivity(Intent(requireActivity(), CustomerSideMenuActivity::class.java))
        }
        // The first time the screen is shown, the push toggle defaults to on by storing "1".
        if (NewSharedPreference.getInstance()
                .getString("toggle_checked").toString().equals("")
        ) {
            NewSharedPreference.getInstance().putString("toggle_checked", "1")
        }
        // The switch is checked only when exactly "1" is stored. The listener below writes "1" or
        // "0" back, so the choice survives re-binding and restarts.
        switch_toggle!!.setChecked(NewSharedPreference.getInstance().getString("toggle_checked").toString().equals("1"))
        switch_toggle!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                NewSharedPreference.getInstance().putString("toggle_checked", "1")

            } else {
                NewSharedPreference.getInstance().putString("toggle_checked", "0")
            }

        }

        // In standalone mode the heading is the fixed settings string. In tab mode it comes from
        // the bottom menu configuration, and the hamburger depends on the menu type.
        if (bundleValue.equals("yes")) {
            relateBack!!.setVisibility(View.VISIBLE)
            _tootlbarHeading!!.setText(getString(R.string._settings))
        } else {
            // Every bottom menu item with status 1 whose item_type contains "settings" writes its
            // name to the heading, so when several match, the last one wins.
            for (i in  NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!){
                if (i.status ==1){
                    if (i.item_type.contains("settings")){
                        _tootlbarHeading!!.text = i.item_name.toString()
                    }
                }
            }
            relateBack!!.visibility = View.GONE
            // Both checks must pass for the hamburger to show. A menu_type of "" fails the first
            // check, and null passes the first but fails the second, so both end up GONE.
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type != ""){
                if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type != null){
                    relateHamburger!!.visibility = View.VISIBLE
                }else{
                    relateHamburger!!.visibility = View.GONE
                }

            }else{
                relateHamburger!!.visibility = View.GONE
            }
        }
        // The site row is hidden only when the multisite add-on status is exactly 0 and the store
        // has no connected stores. With status 0 and one or more stores, it stays in its layout
        // visibility.
        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.subscription_add_ons!!.multisite_support_feature!!.status !=null && NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.subscription_add_ons!!.multisite_support_feature!!.status ==0){
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.multisite_connected_store.size == 0){
                rv_site!!.visibility = View.GONE
            }
        }
        // With two or more connected stores, each store marked is_parent == 1 decides whether the
        // URL text shows, through its own show_site_url. With zero or one store, the URL always
        // shows and the site arrow is hidden.
        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.multisite_connected_store.size > 1){
            for (i in NewSharedPreference.getInstance().getSelectedNewStore()!!.multisite_connected_store){
                if (i.is_parent ==1){
                    if (i.show_site_url == 1){
                        text_site!!.visibility = View.VISIBLE
                    }else{
                        text_site!!.visibility = View.GONE
                    }
                }
            }
        }else{
            text_site!!.visibility = View.VISIBLE
            siteArrow!!.visibility = View.GONE
        }
        // When the URL line is hidden, the site title block gets new params with 40, 75, 0, 0
        // pixel margins so the title sits alone in the row. These params carry only the
        // wrap_content sizes and the margins.
        if (text_site!!.visibility == View.GONE){
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(40, 75, 0, 0) // left, top, right, bottom
            siteLin!!.setLayoutParams(params)
        }
        text_site!!.text = NewSharedPreference.getInstance().getSelectedNewStore()!!.site_url.toString().replace("https://","")
        text_curency!!.text = NewSharedPreference.getInstance().getSelectedNewStore()!!.currency.toString()
        // Lookup table of English name, native name and code. Only the code and name fields are
        // read below, to turn the store's language code into the label shown on the language row.
        var langArray = arrayOf<CustomerLanguageModel>(
            CustomerLanguageModel("English","English","en-us"),
            CustomerLanguageModel("English (Australia)","English (Australia)","en-au"),
            CustomerLanguageModel("English (Canada)","English (Canada)","en-ca"),
            CustomerLanguageModel("English (New Zealand)","English (New Zealand)","en-nz"),
            CustomerLanguageModel("English (South Africa)","English (South Africa)","en-sa"),
            CustomerLanguageModel("English (UK)","English (UK)","en-gb"),
            CustomerLanguageModel("French (Belgium)","Français de Belgique","fr-be"),
            CustomerLanguageModel("French (Canada)","Français du Canada","fr-ca"),
            CustomerLanguageModel("French (France)","Français","fr-fr"),
            CustomerLanguageModel("Spanish (Argentina)","Español de Argentina","es-ar"),
            CustomerLanguageModel("Spanish (Chile)","Español de Chile","es-cl"),
            CustomerLanguageModel("Spanish (Colombia)","Español de Colombia","es-co"),
            CustomerLanguageModel("Spanish (Guatemala)","Español de Guatemala","es-gt"),
            CustomerLanguageModel("Spanish (Mexico)","Español de México","es-mx"),
            CustomerLanguageModel("Spanish (Peru)","Español de Perú","es-pe"),
            CustomerLanguageModel("Spanish (Puerto Rico)","Español de Puerto Rico","es-pr"),
            CustomerLanguageModel("Spanish (Spain)","Español","es"),
            CustomerLanguageModel("Spanish (Venezuela)","Español de Venezuela","es-ve"),
            CustomerLanguageModel("Chinese (China)","简体中文","zh-cn"),
            CustomerLanguageModel("Chinese (Hong Kong)","香港中文版","ab-bc"),
            CustomerLanguageModel("Chinese (Taiwan)","繁體中文","ab"),
            CustomerLanguageModel("Dutch","Nederlands","nl-nl"),
            CustomerLanguageModel("Dutch (Belgium)","Nederlands (België)","nl-be"),
            CustomerLanguageModel("Danish","Dansk","da-dk"),
            CustomerLanguageModel("German","Deutsch","de-de"),
            CustomerLanguageModel("German (Switzerland)","Deutsch (Schweiz)","de-ch"),
            CustomerLanguageModel("Hindi","हिन्दी","hi-in"),
            CustomerLanguageModel("Italian","Italiano","it-it"),
            CustomerLanguageModel("Japanese","日本語","ja"),
            CustomerLanguageModel("Korean","한국어","ko-kr"),
            CustomerLanguageModel("Portuguese (Brazil)","Português do Brasil","pt-br"),
            CustomerLanguageModel("Portuguese (Portugal)","Português","pt-pt"),
            CustomerLanguageModel("Russian","Русский","ru-ru"),
            CustomerLanguageModel("Swiss German","Schwyzerdütsch","gsw"),
            CustomerLanguageModel("Turkish","Türkçe","tr-tr"),
            CustomerLanguageModel("Arabic","عربي","ar-ar"),
            CustomerLanguageModel("Persian","فارسی","fa-ir"),
            CustomerLanguageModel("Persian (Afghanistan)","فارسی (افغانستان)","fa-af"),
            CustomerLanguageModel("Hebrew","\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea","iw-il"),
            CustomerLanguageModel("Polish","Polskie","pl-jp"),
            CustomerLanguageModel("Swedish","Svenska","sv-se"),
            CustomerLanguageModel("Thai","ไทย","th-th"),
            CustomerLanguageModel("Vietnamese","Tiếng Việt","vi-vi")
        )
        // With no saved language title, the store language is normalised and matched exactly
        // against the table. For example, "en_US" becomes "en-us" and shows "English". If nothing
        // matches, the label keeps its previous text.
        if (NewSharedPreference.getInstance().getString(Constants.languageTitle).isEmpty()){
            lang = NewSharedPreference.getInstance().getSelectedNewStore()!!.language.toString().replace("_","-").lowercase()
            for (i in 0..langArray.size-1){
                if (langArray[i].code == lang){
                    text_Language!!.text = langArray[i].name
                }
            }
        }else{
            // A saved title takes priority and is shown as stored. In that case lang is not
            // recomputed here and keeps its earlier value.
            text_Language!!.text = NewSharedPreference.getInstance().getString(Constants.languageTitle)
        }
        for (i in 0..langArray.size-1){
            if (langArray[i].code.contains(lang.toString())){

            }else{
                Log.e("ValueIt","English")
            }

        }
        // The selected store's add-ons replace the default instance. The language and multisite
        // checks below read their status through safe calls, so a missing feature counts as off.
        subscription_add_ons = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.subscription_add_ons!!
        // Only status 1 makes the language row tappable. It opens the language screen with the
        // current lang under "lang" inside an "extra" bundle.
        if (subscription_add_ons.language_support_feature?.status == 1){
            language_arrow!!.visibility = View.VISIBLE
            rv_language!!.isClickable = true
            rv_language!!.setOnClickListener {
                val i = Intent(context, CustomerMultilanguageActivity::class.java)
                val bundle = Bundle()
                bundle.putString("lang", lang!!)
                i.putExtra("extra", bundle)
                startActivity(i)
            }
        }else{
            language_arrow!!.visibility = View.GONE
            rv_language!!.isClickable = false
        }
        // The chat row is made visible once any support module has module_status 1. Any missing
        // object or list in the chain throws, is caught and printed, and leaves the row as the
        // layout defined it.
        try {
            val customer_support_modules = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.subscription_add_ons!!.customer_support_modules!!
            if (customer_support_modules.status.toString().equals("1")){
                for (i in 0..customer_support_modules.data!!.size-1){
                    if (customer_support_modules.data!!.get(index = i).module_status == 1){
                        rv_chat!!.visibility = View.VISIBLE
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The click handler walks every module with module_status 1 and acts on each one in order,
        // so two enabled modules of handled types each launch. A "zendesk" or "intercom" module,
        // or an unknown type, does nothing.
        rv_chat!!.setOnClickListener {
            try {
                val customer_support_modules = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.subscription_add_ons!!.customer_support_modules!!
                if (customer_support_modules.status.toString().equals("1")){
                    for (i in 0..customer_support_modules.data!!.size-1){
                        if (customer_support_modules.data!!.get(index = i).module_status == 1){
                            if (customer_support_modules.data!!.get(index = i).module.toString().equals("zendesk")) {

                            }else if (customer_support_modules.data!!.get(index = i).module.toString().equals("livechat")) {
                                // The settings content is hidden while the embedded chat is up.
                                // onChatWindowVisibilityChanged(false) makes it visible again when
                                // the chat window closes.
                                mainLin!!.visibility = View.GONE
                                // A new chat window is created and attached to the activity each
                                // time this branch runs, and it replaces the reference taken from
                                // the layout.
                                chatWindowView = ChatWindowUtils.createAndAttachChatWindowInstance(requireActivity())
                                // The licence number and group id come from the module data and
                                // are passed through toString. No visitor name or email is given.
                                val configuration = ChatWindowConfiguration.Builder()
                                    .setLicenceNumber(customer_support_modules.data!![i].module_data!!.module_licence_id!!.toString())
                                    .setGroupId(customer_support_modules.data!![i].module_data!!.module_group_id!!.toString())
                                    .setVisitorName(null)
                                    .setVisitorEmail(null).build()
                                chatWindowView!!.setConfiguration(configuration)
                                // Registering this fragment routes the window's visibility
                                // changes, errors and file picker requests to the overrides below.
                                // initialize must be called before showChatWindow.
                                chatWindowView!!.setEventsListener(this)
                                chatWindowView!!.initialize()
                                chatWindowView!!.showChatWindow()
                            }
                            else if (customer_support_modules.data!!.get(index = i).module.toString().equals("tawkto")) {
                                // tawk.to, custom URL and custom script modules each open their
                                // own activity with a single "URL" string in an "extra" bundle.
                                // For scripts, that string holds the module script text rather
                                // than a URL.
                                val intent = Intent(context, CustomerTawktoActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("URL", customer_support_modules.data!!.get(index = i).module_data!!.module_url.toString())
                                intent.putExtra("extra",bundle)
                                startActivity(intent)
                            }else if (customer_support_modules.data!!.get(index = i).module.toString().equals("custom_url")) {
                                val intent = Intent(context, CustomerOthersChat::class.java)
                                val bundle = Bundle()
                                bundle.putString("URL", customer_support_modules.data!!.get(index = i).module_data!!.module_url.toString())
                                intent.putExtra("extra",bundle)
                                startActivity(intent)
                            }else if (customer_support_modules.data!!.get(index = i).module.toString().equals("custom_script")) {
                                val intent = Intent(context, CustomScripts::class.java)
                                val bundle = Bundle()
                                bundle.putString("URL", customer_support_modules.data!!.get(index = i).module_data!!.module_script.toString())
                                intent.putExtra("extra",bundle)
                                startActivity(intent)
                            }else if (customer_support_modules.data!!.get(index = i).module.toString().equals("intercom")) {

                            }
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }



        }


        // The terms row is hidden only when the stored URL text is exactly empty; any other value
        // leaves it shown.
        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.website_terms_conditions_page_url.toString().equals("")){
            rv_tandc!!.visibility = View.GONE
            rv_tandc!!.isClickable = false
        }
        // The site row becomes tappable only when the multisite add-on status is 1 and there are
        // two or more connected stores. With status 1 and one store or fewer, neither branch runs,
        // so the arrow keeps the GONE set earlier and the row keeps its earlier clickability.
        if (subscription_add_ons.multisite_support_feature?.status ==1){
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.multisite_connected_store.size > 1){
                siteArrow!!.visibility = View.VISIBLE
                rv_site!!.isClickable = true
                rv_site!!.setOnClickListener {
                    val i = Intent(context, CustomerMultiSiteActivity::class.java)
                    val bundle = Bundle()
                    // The multisite screen receives "splash" under "value".
                    bundle.putString("value", "splash")
                    i.putExtra("extra", bundle)
                    startActivity(i)
                }
            }

        }else{
            siteArrow!!.visibility = View.GONE
            rv_site!!.isClickable = false
        }




        // Opens the terms page with the stored URL under "link" and the localized terms title
        // under "slug". The intent is started with FLAG_ACTIVITY_NEW_TASK, and the same bundle is
        // also passed as the start options argument.
        rv_tandc!!.setOnClickListener {
            val intent = Intent(context, CustomerCustomPageDetailsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = Bundle()
            bundle.putString("link", NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.website_terms_conditions_page_url.toString())
            bundle.putString("slug", getString(R.string.terms_condition))
            intent.putExtra("extra", bundle)
            ContextCompat.startActivity(context as Activity, Intent(intent), bundle)
        }
        // The currency row is shown only for service types "1", "2" and "3", compared as strings;
        // every other value hides it.
        if (NewSharedPreference.getInstance()!!.getSelectedNewStore()!!.service_type.toString().equals("1")
            ||  NewSharedPreference.getInstance()!!.getSelectedNewStore()!!.service_type.toString().equals("2")
            ||  NewSharedPreference.getInstance()!!.getSelectedNewStore()!!.service_type.toString().equals("3")){
                rv_currency!!.visibility = View.VISIBLE
        }else{
            rv_currency!!.visibility = View.GONE
        }
    }
    /**
     * Parts of the saved language code, kept from the last onResume. first is the language part
     * that drives layout direction and locale, and second is the region part.
     */
    var lan: String? = null
    var first: String? = null
    var second: String? = null
    override fun onResume() {
        super.onResume()
        try {
            // Splitting on "-" turns "fa-ir" into "fa" and "ir". A code without a hyphen, such as
            // "ja", throws on localArray[1], and the catch falls back to the whole code, which
            // gives "ja" again.
            lan =   NewSharedPreference.getInstance().getString(Constants.languageCode)
            val localArray: List<String> = lan!!.split("-")
            first = localArray[0]
            second = localArray[1]
        } catch (e: Exception) {
            first = lan
        }
        // Arabic, Persian and Hebrew (under its older "iw" code) get right-to-left layout on the
        // main container; every other language gets left-to-right.
        when (first!!) {
            "ar" -> {
                mainLin!!.layoutDirection=(View.LAYOUT_DIRECTION_RTL)
            }
            "fa" -> {
                mainLin!!.layoutDirection=(View.LAYOUT_DIRECTION_RTL)
            }
            "iw" -> {
                mainLin!!.layoutDirection=(View.LAYOUT_DIRECTION_RTL)
            }
            else -> {
                mainLin!!.layoutDirection=(View.LAYOUT_DIRECTION_LTR)
            }
        }

        // Only the language part is applied, so regional variants such as "es-mx" and "es" use the
        // same locale.
        applyLanguage((context as Activity?)!!, first!!)
    }

    /**
     * Sets the JVM default locale and updates this fragment's Resources configuration, then
     * rebinds the screen through initViews so labels read from string resources pick up the new
     * locale. The activity argument is not used in the body.
     */
    private fun applyLanguage(activity: Activity, language: String) {

        val locale = Locale(language)
        val resources: Resources = resources
        val displayMetrics: DisplayMetrics = resources.getDisplayMetrics()
        Locale.setDefault(locale)
        val configuration: Configuration = resources.getConfiguration()
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)
        val root = requireView()
        initViews(root)

    }

    /**
     * Applies theme header colors when the store has a base style, and does nothing when it is
     * null. Each value goes through Helper.colorcodeverify before Color.parseColor, which throws
     * on a string it cannot parse. initViews finds the same view objects again on the same root,
     * so these colors persist after applyLanguage rebinds the screen.
     */
    fun setUiColor(){
        baseStyle = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style
        if (baseStyle!=null){
            _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
            _imageBack!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)));
            _imageHamburger!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)));
            _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        }

    }
    /**
     * Hiding the chat window restores the settings content that the livechat click branch hid.
     * Showing it only logs.
     */
    override fun onChatWindowVisibilityChanged(visible: Boolean) {
        if (visible) {
            Log.e("ChatWindow", "Visible")
        } else {
            Log.e("ChatWindow", "InVisible")
            mainLin!!.visibility = View.VISIBLE
        }

    }

    override fun onNewMessage(message: NewMessageModel?, windowVisible: Boolean) {
    }

    /**
     * Starts the file picker intent supplied by the chat library under its own request code.
     */
    override fun onStartFilePickerActivity(intent: Intent?, requestCode: Int) {
        // A null intent is ignored. The result comes back through onActivityResult, which passes
        // it to the chat window.
        intent?.let { startActivityForResult(it, requestCode) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets the chat window receive the file picked for its upload. Nothing is
        // forwarded while no window reference exists.
        chatWindowView?.onActivityResult(requestCode, resultCode, data)
    }
    val REQUEST_CODE: Int = 3
    /**
     * Returns false for every link, so this fragment handles none of them itself.
     */
    override fun handleUri(uri: Uri?): Boolean {
        return false
    }

    override fun onRequestAudioPermissions(permissions: Array<String>?, requestCode: Int) {
    }

    /**
     * Every chat error is logged and answered with true, whatever its type or code.
     */
    override fun onError(
        errorType: ChatWindowErrorType?,
        errorCode: Int,
        errorDescription: String?
    ): Boolean {
        Log.e("ChatError", errorDescription!!)
        return true
    }

    override fun onWindowInitialized() {}
    /**
     * The current chat window reference. It starts null, is bound from the layout in initViews and
     * is replaced when a livechat module is opened.
     */
    var chatWindowView: ChatWindowView? = null
}
