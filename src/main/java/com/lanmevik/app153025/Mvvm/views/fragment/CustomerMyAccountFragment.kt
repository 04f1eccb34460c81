/*
 * Shows a shop customer's account screen as a fragment, switching between a guest layout with a
 * login entry and a signed-in layout with orders, profile, rewards, change-password and logout
 * entries. onViewCreated reads the host intent and creates the two ViewModels. initViews then
 * finds the views, sets their labels and listeners and applies visibility rules taken from the
 * stored store settings, after which setUiColor tints the header. onResume re-applies the saved
 * language, which re-runs initViews, then redoes the visibility and, for a signed-in user, loads
 * profile data through getUserDetails. All screen state comes from NewSharedPreference; logging
 * out while online clears its session keys, runs the Google sign-out and, when a Facebook token
 * exists, the Facebook and Firebase sign-outs, and redraws the guest layout in place.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.NoInternetActivityNew
import com.lanmevik.app153025.Mvvm.utils.wacApp
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerUserDetailsViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerUserLogoutViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.lanmevik.app153025.Mvvm.views.activity.ChangePassword.CustomerChangePasswordActivity
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.Mvvm.views.activity.MyOrders.CustomerMyOrdersActivity
import com.lanmevik.app153025.Mvvm.views.activity.MyProfile.CustomerMyProfileActivity
import com.lanmevik.app153025.Mvvm.views.activity.Settings.CustomerSettingsActivity
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.Utils.Helper

import java.util.Locale

/**
 * Clicks on the login, orders, profile, settings, change-password, back and hamburger views all
 * arrive through onClick; the logout row uses its own lambda, set in initViews.
 */
class CustomerMyAccountFragment : Fragment(), View.OnClickListener {
    var _imageBack: ImageView? = null
    var _imageHamburger: ImageView? = null
    var _relativeToolbar: RelativeLayout? = null
    var _tootlbarHeading: TextView? = null

    var logOut: RelativeLayout? = null
    /**
     * Rebuilt on each logout-row click; the button handlers dismiss whichever dialog is stored
     * here at that moment.
     */
    private var deleteDialog: AlertDialog? = null
    var settings: CardView? = null
    var change_password: CardView? = null

    var mFragment: Fragment? = null
    var name: TextView? = null
    var mail: TextView? = null
    var textRewardPoints: TextView? = null

    var profileCard: CardView? = null
    var orderCard: CardView? = null
    var card_myrewards: CardView? = null
    var progress: ProgressBar? = null
    var logIn: CardView? = null
    var login_seprator: LinearLayout? = null
    var reward_line: LinearLayout? = null
    var ll_myorderseprator: LinearLayout? = null
    var ll_changepasswordseprator: LinearLayout? = null
    var settingsLine: LinearLayout? = null
    var relateBack: RelativeLayout? = null
    var relateHamburger: RelativeLayout? = null
    var header_relate: RelativeLayout? = null
    var versionRelate: RelativeLayout? = null
    var relateMain: RelativeLayout? = null
    var versionofapp: TextView? = null
    var login_text: TextView? = null
    var reward_text: TextView? = null
    var edit_profile_text: TextView? = null
    var my_order_text: TextView? = null
    var setting_text: TextView? = null
    var logout_text: TextView? = null
    var change_password_text: TextView? = null

    private var baseStyle: BaseStyle? = null
    internal var bundle: Bundle? = null

    /**
     * Language and region parts of the stored language code, filled in onResume; for "en-US" first
     * is "en" and second is "US".
     */
    var first: String? = null
    var second: String? = null
    var lan: String? = null
    /**
     * Both ViewModels are assigned in onViewCreated, so any access before that throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModelLogout : CustomerUserLogoutViewModel
    private lateinit var viewModelUserDetails: CustomerUserDetailsViewModel

    private var userFirstName = ""
    private var userLastName = ""
    private var userEmail = ""
    private var rewardPoints = ""

    /**
     * Customer id taken from the profile response and passed to the change-password screen; it
     * stays empty until getUserDetails has delivered a result.
     */
    private var userId = ""
    /**
     * Set true in onResume when the store lists the rewards plugin; nothing sets it back to false,
     * so once true it stays true for this fragment instance.
     */
    var wooRewardsPoints: Boolean? = false

    /**
     * Copied from the "extra" bundle of the host activity's intent. The value "yes" shows the back
     * arrow and the fixed account heading; anything else, including the default empty string when
     * no bundle exists, takes the bottom-menu path with an optional hamburger.
     */
    private var bundleValue: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The layout is inflated with attachToRoot false because the fragment manager adds the
     * returned view to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customer_my_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // The "extra" bundle has the same shape that onClick builds for the orders and settings
        // screens: a key "iv_back" holding "yes".
        bundle = requireActivity().intent.getBundleExtra("extra")
        if (bundle != null) bundleValue = bundle!!.getString("iv_back")

        // Get the ViewModel.
        viewModelUserDetails = ViewModelProvider(this)[CustomerUserDetailsViewModel::class.java]
        // ViewModelProvider(this) scopes both ViewModels to the fragment, so they survive
        // configuration changes and are cleared with the fragment.
        viewModelLogout = ViewModelProvider(this)[CustomerUserLogoutViewModel::class.java]
        // initViews must run before setUiColor, which dereferences the header, toolbar and icon
        // views that initViews assigns.
        initViews(view)
        setUiColor()
    }

    /**
     * Binds every view field, sets the localized labels, wires listeners and computes the guest or
     * signed-in visibility. It is called from onViewCreated and again from applyLanguage, so each
     * step must be safe to repeat, and re-reading the string resources picks up a newly applied
     * locale.
     */
    private fun initViews(v: View) {
        name = v.findViewById(R.id.name)
        change_password = v.findViewById(R.id.change_password)
        progress = v.findViewById(R.id.progress)
        textRewardPoints = v.findViewById(R.id.rewardsPoints)
        card_myrewards = v.findViewById(R.id.card_myrewards)
        mail = v.findViewById(R.id.mail)
        settings = v.findViewById(R.id.settings)
        settingsLine = v.findViewById(R.id.settingsLine)
        orderCard = v.findViewById(R.id.my_orders)
        profileCard = v.findViewById(R.id.my_profile)
        logIn = v.findViewById(R.id.logInCard)
        login_seprator = v.findViewById(R.id.login_seprator)
        reward_line = v.findViewById(R.id.reward_line)
        ll_myorderseprator = v.findViewById(R.id.ll_myorderseprator)
        ll_changepasswordseprator = v.findViewById(R.id.ll_changepasswordseprator)

        header_relate = v.findViewById(R.id.header)
        versionRelate = v.findViewById(R.id.versionlayout)
        relateMain = v.findViewById(R.id.relateMain)
        versionofapp = v.findViewById(R.id.versionofapp)
        logOut = v.findViewById(R.id.Logout)
        _relativeToolbar = v.findViewById(R.id._relativeToolbar)
        relateBack = v.findViewById(R.id.relateBack)
        relateHamburger = v.findViewById(R.id.relateHamburger)
        _tootlbarHeading = v.findViewById(R.id._tootlbarHeading)

        // APP_CODE_VERSION is prefixed with "v", so a value of 1.4 displays as "v1.4".
        versionofapp!!.text = "v" + Constants.APP_CODE_VERSION

        login_text = v.findViewById(R.id.login_text)
        reward_text = v.findViewById(R.id.reward_text)
        edit_profile_text = v.findViewById(R.id.edit_profile_text)
        my_order_text = v.findViewById(R.id.my_order_text)
        setting_text = v.findViewById(R.id.setting_text)
        logout_text = v.findViewById(R.id.logout_text)
        change_password_text = v.findViewById(R.id.change_password_text)
        _imageBack = v.findViewById(R.id._imageBack)
        _imageHamburger = v.findViewById(R.id._imageHamburger)

        // Setting the labels here means the call from applyLanguage reloads them in the locale
        // just applied.
        login_text!!.setText(R.string.Login)
        reward_text!!.setText(R.string.myRewards)
        edit_profile_text!!.setText(R.string.edit_profle)
        my_order_text!!.setText(R.string.My_Orders)
        setting_text!!.setText(R.string.settings)
        change_password_text!!.setText(R.string.change_password)
        logout_text!!.setText(R.string.logout_title)

        // All these views route to onClick, which switches on the clicked view's id.
        orderCard!!.setOnClickListener(this)
        profileCard!!.setOnClickListener(this)
        logIn!!.setOnClickListener(this)
        settings!!.setOnClickListener(this)
        change_password!!.setOnClickListener(this)
        relateBack!!.setOnClickListener(this)
        relateHamburger!!.setOnClickListener(this)

        // Hide the settings entry when settings is already an active bottom menu item
        try {
            // Any null along the store, theme, settings or menu chain throws, and the catch leaves
            // the settings entry visible.
            val store = NewSharedPreference.instance.selectedNewStore

            val bottomMenuItems =
                store!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!
            for (bottomMenuItem in bottomMenuItems) {
                // Active items have status 1. An item_type that merely contains "settings" also
                // matches, and one match is enough because later items never restore the entry.
                if (bottomMenuItem.status == 1 && bottomMenuItem.item_type.contains("settings")) {
                    settings!!.visibility = View.GONE
                    settingsLine!!.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With "yes" the screen behaves as a pushed page with a back arrow, and the hamburger
        // check is skipped.
        if (bundleValue == "yes") {
            relateBack!!.visibility = View.VISIBLE
            _tootlbarHeading!!.text = getString(R.string._myAccount)

        } else {
            // This path needs the selected store with its theme, app settings, bottom menu and
            // item list all non-null.
            val store = NewSharedPreference.instance.selectedNewStore

            val bottomMenuItems =
                store!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!
            for (bottomMenuItem in bottomMenuItems) {
                // The heading is set only when an active bottom item's type contains "profile";
                // otherwise the toolbar heading keeps its layout text.
                if (bottomMenuItem.status == 1 && bottomMenuItem.item_type.contains("profile")
                ) _tootlbarHeading!!.text = getString(R.string._myAccount)
            }
            relateBack!!.visibility = View.GONE
            // The hamburger shows only when menu_type is neither empty nor null; a null value
            // passes the first test and is caught by the second.
            if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != "") {
                if (NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != null)
                    relateHamburger!!.visibility = View.VISIBLE
                else relateHamburger!!.visibility = View.GONE
            } else relateHamburger!!.visibility = View.GONE
        }


        // The guest layout is drawn when the IS_GUEST flag is false, and logout writes false to
        // it, so a signed-in user is the true case.
        if (!NewSharedPreference.instance.getBoolean(Constants.IS_GUEST)) {

            name!!.text = getString(R.string.hi) + " " + getString(R.string.guest) + "!"
            mail!!.visibility = View.GONE
            orderCard!!.visibility = View.GONE
            profileCard!!.visibility = View.GONE
            // For service types 4 and 5 the login card shows only when store_authorization is 2;
            // every other service type always shows it.
            if (NewSharedPreference.instance.selectedNewStore!!.service_type == 4 || NewSharedPreference.instance.selectedNewStore!!.service_type == 5) {
                if (NewSharedPreference.instance.selectedNewStore!!.store_authorization == 2) logIn!!.visibility =
                    View.VISIBLE
                else logIn!!.visibility = View.GONE
            } else logIn!!.visibility = View.VISIBLE
            // Guests get no logout, separators or change-password entry; only the login card and
            // the version row can remain.
            logOut!!.visibility = View.GONE
            versionRelate!!.visibility = View.VISIBLE
            login_seprator!!.visibility = View.GONE
            ll_myorderseprator!!.visibility = View.GONE
            ll_changepasswordseprator!!.visibility = View.GONE
            change_password!!.visibility = View.GONE
        } else {

            logIn!!.visibility = View.GONE
            login_seprator!!.visibility = View.VISIBLE
            ll_changepasswordseprator!!.visibility = View.VISIBLE
            // For service types 4 and 5 with store_authorization 2, the orders and profile cards
            // are hidden even for a signed-in user.
            if (NewSharedPreference.instance.selectedNewStore!!.service_type == 4 || NewSharedPreference.instance.selectedNewStore!!.service_type == 5) {
                if (NewSharedPreference.instance.selectedNewStore!!.store_authorization == 2) {
                    orderCard!!.visibility = View.GONE
                    profileCard!!.visibility = View.GONE
                } else {
                    // The orders card and its separator are hidden when an active bottom item
                    // already offers orders; a missing menu chain is swallowed and leaves the card
                    // as it was.
                    try {
                        val bottomMenuItems =
                            NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!
                        for (bottomMenuItem in bottomMenuItems) {
                            if (bottomMenuItem.status == 1 && bottomMenuItem.item_type.contains("orders")) {
                                orderCard!!.visibility = View.GONE
                                ll_myorderseprator!!.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                    }
                    profileCard!!.visibility = View.VISIBLE
                }
            } else {

                try {
                    val bottomMenuItems =
                        NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!
                    for (bottomMenuItem in bottomMenuItems) {
                        if (bottomMenuItem.status == 1 && bottomMenuItem.item_type.contains("orders")) {
                            orderCard!!.visibility = View.GONE
                            ll_myorderseprator!!.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                }
                profileCard!!.visibility = View.VISIBLE
            }
            logOut!!.visibility = View.VISIBLE
            versionRelate!!.visibility = View.VISIBLE
        }
        // Registered on every initViews call; each registration replaces the previous listener, so
        // one click opens one dialog.
        logOut!!.setOnClickListener {

            // A fresh dialog is built per click and stored in deleteDialog so the button handlers
            // can dismiss it.
            deleteDialog = AlertDialog.Builder(requireContext()).create()
            if (deleteDialog != null) {
                deleteDialog!!.setOnCancelListener { }
            }
            deleteDialog?.setMessage(getString(R.string.want_to_logout))
            deleteDialog?.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.yes)
            ) { _, _ ->
                NewSharedPreference.instance.putString(Const.expiration, "")
                // Together with the expiration key on the line above, these cookie keys are
                // cleared before the connection check. They are therefore emptied even offline,
                // where the rest of the session stays in place.
                NewSharedPreference.instance.putString(Const.cookie_hash, "")
                NewSharedPreference.instance.putString(Const.wordpress_logged_in_, "")
                NewSharedPreference.instance.putString(Const.wordpress_, "")

                // Offline, the user is sent to the no-internet screen, and the remaining session
                // data, social sign-ins and on-screen layout are left unchanged.
                if (!Helper.isConnected(requireContext())) {
                    startActivity(
                        Intent(
                            context,
                            NoInternetActivityNew::class.java
                        )
                    )
                } else {
                    // Logout is done locally here. Session, coupon and search data are removed,
                    // and the guest flag, tokens, reward values and name fields are reset without
                    // any server call.
                    NewSharedPreference.instance.removeloginsession()
                    NewSharedPreference.instance.removeCoupon()
                    NewSharedPreference.instance.removeSearchData()

                    // Writing false selects the guest branch in initViews and onResume from now
                    // on.
                    NewSharedPreference.instance.putBoolean(Constants.IS_GUEST, false)
                    NewSharedPreference.instance.putString(Const.ACCESS_TOKEN, "")
                    NewSharedPreference.instance.putString(Const.REFRESH_TOKEN, "")
                    NewSharedPreference.instance.putString(
                        Constants.rewardPointsToCalculate, ""
                    )
                    NewSharedPreference.instance.putString(
                        Constants.rewardDiscountAmount, ""
                    )
                    NewSharedPreference.instance.putString(
                        Constants.COUPON_SUM, ""
                    )

                    NewSharedPreference.instance.putString(Constants.name, "")
                    NewSharedPreference.instance.putString(Constants.lname, "")
                    NewSharedPreference.instance.putString("user_id", "")
                    NewSharedPreference.instance.putString("Atributes", "")
                    // Google sign-in is cleared only when the application object holds a client;
                    // revokeAccess also drops the granted scopes, so the next Google login asks
                    // for consent again.
                    if (wacApp.mGoogleSignInClient != null) {
                        wacApp.mGoogleSignInClient!!.signOut()
                        wacApp.mGoogleSignInClient!!.revokeAccess()
                    }
                    if (AccessToken.getCurrentAccessToken() != null) {
                        // A Graph API DELETE on /me/permissions/ removes the app's Facebook
                        // permissions. The Facebook and Firebase sign-outs run only in its
                        // callback, so they wait for that request; with no Facebook token, neither
                        // runs.
                        GraphRequest(
                            AccessToken.getCurrentAccessToken(),
                            "/me/permissions/",
                            null,
                            HttpMethod.DELETE,
                            GraphRequest.Callback {
                                LoginManager.getInstance().logOut()
                                FirebaseAuth.getInstance().signOut()
                            }).executeAsync()
                    }
                    // The guest layout is redrawn in place instead of restarting the screen; it
                    // mirrors the guest branch of onResume, including hiding the rewards card.
                    name!!.text = getString(R.string.hi) + " " + getString(R.string.guest) + "!"
                    mail!!.visibility = View.GONE
                    orderCard!!.visibility = View.GONE
                    profileCard!!.visibility = View.GONE
                    if (NewSharedPreference.instance.selectedNewStore!!.service_type == 4 || NewSharedPreference.instance.selectedNewStore!!.service_type == 5) {
                        if (NewSharedPreference.instance.selectedNewStore!!.store_authorization == 2) logIn!!.visibility =
                            View.VISIBLE
                        else logIn!!.visibility = View.GONE
                    } else logIn!!.visibility = View.VISIBLE
                    logOut!!.visibility = View.GONE
                    versionRelate!!.visibility = View.VISIBLE
                    card_myrewards!!.visibility = View.GONE
                    reward_line!!.visibility = View.GONE
                    change_password!!.visibility = View.GONE
                    // The cast requires the version row's parent to be a RelativeLayout; the added
                    // rule pins the row to the parent's bottom edge.
                    val params = versionRelate!!.layoutParams as RelativeLayout.LayoutParams
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    if (deleteDialog != null) {
                        deleteDialog!!.dismiss()
                    }
                }
            }
            // The negative button only dismisses the dialog; no preference is touched.
            deleteDialog?.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.no)
            ) { _, _ -> if (deleteDialog != null) deleteDialog!!.dismiss() }
            // Outside touches and the back key cannot close the dialog, so it ends only through
            // one of its two buttons.
            deleteDialog?.setCanceledOnTouchOutside(false)
            deleteDialog?.setCancelable(false)
            deleteDialog?.show()
        }
    }
    /**
     * Starts a server logout through viewModelLogout and observes its loading, error and response
     * LiveData, with the activity as lifecycle owner. A non-null response clears the same local
     * session keys as the dialog path, apart from the access and refresh tokens. It then runs the
     * same social sign-outs and opens NewMainActivity.
     */
    private fun observeLogOutData(){
        viewModelLogout.fetchLogoutData("logout")

        // Any non-null loading value shows the spinner, and any non-null error hides it; the
        // values themselves are not inspected.
        viewModelLogout.loading.observe(requireActivity()) {
            if (it != null) progress!!.visibility = View.VISIBLE
        }
        viewModelLogout.defaultError.observe(requireActivity()){
            if (it != null) progress!!.visibility = View.GONE
        }
        viewModelLogout.logoutResponse.observe(requireActivity()){logoutResponse ->
            if (logoutResponse != null){
                NewSharedPreference.instance.removeloginsession()
                NewSharedPreference.instance.removeCoupon()
                NewSharedPreference.instance.removeSearchData()

                NewSharedPreference.instance.putBoolean(Constants.IS_GUEST, false)
                NewSharedPreference.instance.putString(
                    Constants.rewardPointsToCalculate, ""
                )
                NewSharedPreference.instance.putString(
                    Constants.rewardDiscountAmount, ""
                )
                NewSharedPreference.instance.putString(
                    Constants.COUPON_SUM, ""
                )
                NewSharedPreference.instance.putString(Constants.name, "")
                NewSharedPreference.instance.putString(Constants.lname, "")
                NewSharedPreference.instance.putString("user_id", "")
                NewSharedPreference.instance.putString("Atributes", "")

                if (wacApp.mGoogleSignInClient != null) {
                    wacApp.mGoogleSignInClient!!.signOut()
                    wacApp.mGoogleSignInClient!!.revokeAccess()
                }
                if (AccessToken.getCurrentAccessToken() != null) {
                    GraphRequest(
                        AccessToken.getCurrentAccessToken(),
                        "/me/permissions/",
                        null,
                        HttpMethod.DELETE,
                        GraphRequest.Callback {
                            LoginManager.getInstance().logOut()
                            FirebaseAuth.getInstance().signOut()
                        }).executeAsync()
                }
                startActivity(
                    Intent(
                        context,
                        NewMainActivity::class.java
                    )
                )
                // The host activity is finished only when bundleValue equals "iv_back"; the !!
                // expects bundleValue to be non-null at this point.
                if (bundleValue!! == "iv_back") (context as Activity).finish()
                if (deleteDialog != null) deleteDialog!!.dismiss()
            }
        }
    }

    /**
     * The also block stores the theme's base_style in baseStyle before the null test, so the
     * colours below read the same object; with no base style, nothing is tinted.
     */
    private fun setUiColor() {
        if (NewSharedPreference.instance.selectedNewStore!!.theme!!.base_style.also {
                baseStyle = it
            } != null) {


            // Each colour string passes through Helper.colorcodeverify before Color.parseColor,
            // which throws IllegalArgumentException on a string it cannot parse.
            header_relate!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color
                    )
                )
            )
            _relativeToolbar!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color
                    )
                )
            )
            name!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_secondary_color
                    )
                )
            )
            mail!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_secondary_color
                    )
                )
            )
            _tootlbarHeading!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_secondary_color
                    )
                )
            )
            // setTint changes the drawable held by the image view, so the back and hamburger icons
            // take the header secondary colour.
            _imageBack!!.drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color
                    )
                )
            )
            _imageHamburger!!.drawable.setTint(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle!!.header_secondary_color
                    )
                )
            )
        }
    }

    /**
     * Requests the profile through fetchUserDetails("profile") and observes userDetails on the
     * view lifecycle. Each delivery copies the names, email and id into fields, stores the email
     * and names in NewSharedPreference, and fills the greeting, email and reward lines.
     */
    fun getUserDetails(){

        viewModelUserDetails.fetchUserDetails("profile")

        // The observer is tied to the fragment's view and replaces the one from an earlier resume,
        // so each delivery runs once.
        viewModelUserDetails.userDetails.removeObservers(viewLifecycleOwner)
        viewModelUserDetails.userDetails.observe(viewLifecycleOwner){
            try {
                // toString turns each field into a String before it is stored, so the fields and
                // preferences always receive text.
                userFirstName = it.first_name.toString()
                userLastName = it.last_name.toString()
                userEmail = it.email.toString()
                userId = it.id.toString()

                NewSharedPreference.instance.putString(Constants.email, it.email.toString())
                NewSharedPreference.instance.putString(Constants.name, it.first_name.toString())
                NewSharedPreference.instance.putString(Constants.lname, it.last_name.toString())

                // Both names are needed for the full greeting; with first name "Ann" and an empty
                // last name, the text is only the hi string plus "!".
                if (userFirstName.isNotEmpty() && userLastName.isNotEmpty())
                    name!!.text = getString(R.string.hi)+" "+userFirstName+" "+userLastName+"!"
                else
                    name!!.text = getString(R.string.hi)+"!"

                mail!!.visibility = View.VISIBLE
                mail!!.text = userEmail

                // The reward line has its own try, so a failure there leaves the greeting and
                // email already set.
                try {
                    rewardPoints = it.ams_rewards_points_balance.toString()
                    // A balance of 120 is shown as "120", a space, then the pts string.
                    textRewardPoints!!.text = rewardPoints + " " + getString(R.string.pts)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            catch (e : Exception){
                // Any failure earlier in the block falls back to the bare greeting; fields already
                // assigned keep their new values.
                name!!.text = getString(R.string.hi)+"!"
                e.printStackTrace()
            }
        }

    }

    /**
     * Runs on every return to the screen. It applies the stored language, which re-runs initViews,
     * then redraws the guest or signed-in layout, so a login made in another screen shows up here.
     */
    override fun onResume() {
        super.onResume()

        // The stored language code may carry a region part, e.g. "en-US"
        try {
            lan = NewSharedPreference.instance.getString(Constants.languageCode)
            // With a code such as "en" the split gives one part, so index 1 throws and the catch
            // keeps the whole code in first.
            val localeList = lan!!.split("-")
            first = localeList[0]
            second = localeList[1]
        } catch (e: Exception) {
            first = lan
        }
        // Arabic, Persian and the legacy Hebrew code "iw" switch the main layout to right-to-left;
        // every other language uses left-to-right.
        when (first!!) {
            "ar", "fa", "iw" -> relateMain!!.layoutDirection = View.LAYOUT_DIRECTION_RTL

            else -> relateMain!!.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        // applyLanguage runs before the visibility code below because its initViews call resets
        // visibility, which this method then overrides.
        applyLanguage(context as Activity, first!!)

        // This guest branch also hides the rewards card and its line, which initViews leaves
        // alone.
        if (!NewSharedPreference.instance.getBoolean(Constants.IS_GUEST)) {
            name!!.text = getString(R.string.hi) + " " + getString(R.string.guest) + "!"
            mail!!.visibility = View.GONE
            orderCard!!.visibility = View.GONE
            profileCard!!.visibility = View.GONE
            if (NewSharedPreference.instance.selectedNewStore!!.service_type == 4 || NewSharedPreference.instance.selectedNewStore!!.service_type == 5) {
                if (NewSharedPreference.instance.selectedNewStore!!.store_authorization == 2) logIn!!.visibility =
                    View.VISIBLE
                else logIn!!.visibility = View.GONE
            } else logIn!!.visibility = View.VISIBLE
            logOut!!.visibility = View.GONE
            versionRelate!!.visibility = View.VISIBLE
            card_myrewards!!.visibility = View.GONE
            reward_line!!.visibility = View.GONE
            change_password!!.visibility = View.GONE
        } else {

            // getUserDetails only starts the request; the greeting and email fill in when the
            // LiveData delivers, while the cards below are set right away.
            getUserDetails()

            logIn!!.visibility = View.GONE
            login_seprator!!.visibility = View.VISIBLE
            ll_changepasswordseprator!!.visibility = View.VISIBLE
            versionRelate!!.visibility = View.VISIBLE
            versionofapp!!.visibility = View.VISIBLE
            versionofapp!!.text = "v" + Constants.APP_CODE_VERSION
            if (NewSharedPreference.instance.selectedNewStore!!.service_type == 4 || NewSharedPreference.instance.selectedNewStore!!.service_type == 5) {
                if (NewSharedPreference.instance.selectedNewStore!!.store_authorization == 2) {
                    orderCard!!.visibility = View.GONE
                    profileCard!!.visibility = View.GONE
                } else {
                    try {
                        val bottomMenuItems =
                            NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!
                        for (bottomMenuItem in bottomMenuItems) {
                            // Each active item sets the orders card: one whose type contains
                            // "orders" hides it, and any other shows it with its separator, so the
                            // last active item decides. With active items "orders" then "home",
                            // the card ends up visible.
                            if (bottomMenuItem.status == 1) {
                                if (bottomMenuItem.item_type.contains("orders")) orderCard!!.visibility =
                                    View.GONE
                                else {
                                    orderCard!!.visibility = View.VISIBLE
                                    ll_myorderseprator!!.visibility = View.VISIBLE
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    profileCard!!.visibility = View.VISIBLE
                }
            } else {

                try {
                    val bottomMenuItems =
                        NewSharedPreference.instance.selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!
                    for (bottomMenuItem in bottomMenuItems) {
                        if (bottomMenuItem.status == 1) {
                            if (bottomMenuItem.item_type.contains("orders")) orderCard!!.visibility =
                                View.GONE
                            else {
                                orderCard!!.visibility = View.VISIBLE
                                ll_myorderseprator!!.visibility = View.VISIBLE
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                profileCard!!.visibility = View.VISIBLE
            }
            // active_plugins is read outside the try, so a store must be selected; the loop
            // matches the rewards plugin by an exact name string.
            val activePlugins = NewSharedPreference.instance.selectedNewStore!!.active_plugins
            try {
                for (activePlugin in activePlugins) {
                    if (activePlugin.name == "WooCommerce Points and Rewards") {
                        wooRewardsPoints = true
                    }
                }
            } catch (e: Exception) {
            }
            // Change password is offered to every signed-in user, including when orders and
            // profile are hidden for service types 4 and 5.
            change_password!!.visibility = View.VISIBLE
            if (wooRewardsPoints == true) {
                card_myrewards!!.visibility = View.VISIBLE
                reward_line!!.visibility = View.VISIBLE
            } else {
                card_myrewards!!.visibility = View.GONE
                reward_line!!.visibility = View.GONE
            }
            logOut!!.visibility = View.VISIBLE

        }
    }

    /**
     * Sets the JVM default locale and updates the fragment's Resources configuration. It then
     * calls initViews on the existing view so that every label set from string resources is
     * reloaded in the new language.
     */
    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        val resources: Resources = resources
        val metrics: DisplayMetrics = resources.getDisplayMetrics()
        Locale.setDefault(locale)
        val configuration: Configuration = resources.getConfiguration()
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, metrics)

        // requireView throws when no view exists, so this method must run between onCreateView and
        // view destruction, as it does from onResume.
        val v = requireView()

        initViews(v)
    }

    override fun onClick(p0: View?) {
        // Dispatches by view id; p0 is expected to be non-null because only the registered views
        // call in.
        when (p0!!.id) {
            R.id.logInCard -> {
                NewSharedPreference.instance.putString("ViaLogin", "1")
                startActivity(Intent(context, NewCustomerLoginActivity::class.java))
                NewSharedPreference.instance.putString(Constants.location, "account")
                // Helper.closeKeyboard receives the fragment's context cast to Activity, so the
                // host must be an Activity.
                Helper.closeKeyboard(context as Activity)
            }

            R.id.my_orders -> {
                val intent = Intent(context, CustomerMyOrdersActivity::class.java)
                // The "extra" bundle with iv_back "yes" is the same key pair that this fragment
                // reads in onViewCreated to decide on a back arrow.
                val bundle = Bundle()
                bundle.putString("iv_back", "yes")
                intent.putExtra("extra", bundle)
                startActivity(intent)
            }

            R.id.my_profile ->
                startActivity(Intent(context, CustomerMyProfileActivity::class.java))

            R.id.settings -> {
                val intent = Intent(context, CustomerSettingsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("iv_back", "yes")
                intent.putExtra("extra", bundle)
                startActivity(intent)
            }

            R.id.change_password -> {
                val intent = Intent(context, CustomerChangePasswordActivity::class.java)
                // userId is empty until getUserDetails has delivered, so a tap before that sends
                // an empty customer_id.
                intent.putExtra("customer_id", userId)
                startActivity(intent)
            }

            R.id.relateHamburger -> startActivity(
                Intent(
                    requireActivity(),
                    CustomerSideMenuActivity::class.java
                )
            )

            // Back closes the whole host activity rather than popping a fragment.
            R.id.relateBack -> (context as Activity).finish()
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads its configuration from the host intent and
         * NewSharedPreference instead.
         */
        fun newInstance(): Fragment {
            return CustomerMyAccountFragment()
        }
    }
}
