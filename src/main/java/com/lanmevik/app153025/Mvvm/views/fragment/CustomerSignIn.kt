/*
 * Holds the login flow that the sign-in and sign-up fragments share, on the progress view each
 * passes in. Email logins and the Google and Facebook results all end in login, which shows the
 * progress and calls the login view model. observeLogin then saves the customer through
 * CustomerSigninFragment.saveCustomer, fetches the store's auth cookie and returns to the calling
 * screen. The constructor observes with the fragment's viewLifecycleOwner, so it must be built
 * from onViewCreated on, and the fragment must pass onActivityResult on for Google sign-in to
 * reach it.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerLoginResponse
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerAuthCookiesViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerLoginViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Const

/**
 * The customer's login through the store, one copy for the sign-in and sign-up screens: email and
 * password, or the Google or Facebook account that their sign-in hands back (login type google or
 * facebook). The Google and Facebook rows show per the store's social flags.
 */
class CustomerSignIn(private val fragment: Fragment, private val progress: View) {
    private val viewModel = ViewModelProvider(fragment)[CustomerLoginViewModel::class.java]
    private val viewModelCookies = ViewModelProvider(fragment)[CustomerAuthCookiesViewModel::class.java]

    init {
        // Observing starts before any login can be sent.
        observeLogin()
        LoginManager.getInstance().registerCallback(CallbackManager.Factory.create(), object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The Graph "me" request supplies the email and id; a null result shows the same
                // refusal as a cancel.
                GraphRequest.newMeRequest(result.accessToken) { me, _ ->
                    if (me == null) refuse()
                    else login(me.optString("email"), "", me.optString("id"), "facebook", result.accessToken.token)
                }.executeAsync()
            }

            // A cancel and an error both end in the same refusal toast.
            override fun onCancel() = refuse()

            override fun onError(error: FacebookException) = refuse()
        })
    }

    /** Shows [google] and [facebook] per the store's social flags, each starting its sign-in; false when neither shows. */
    fun bindSocial(google: View, facebook: View): Boolean {
        // The flags are ints and only 1 shows a row; with no stored settings both rows are hidden.
        val settings = NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.general_settings
        google.visibility = if (settings?.social_login_google_allowed_bool == 1) View.VISIBLE else View.GONE
        facebook.visibility = if (settings?.social_login_fb_allowed_bool == 1) View.VISIBLE else View.GONE
        google.setOnClickListener {
            // The result comes back to the fragment's onActivityResult, which passes the request
            // code to this class.
            fragment.startActivityForResult(Portal_Login_Activity.googleSignInIntent(fragment.requireActivity()), Portal_Login_Activity.RC_GOOGLE)
        }
        facebook.setOnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(fragment.requireActivity(), listOf("email", "public_profile"))
        }
        // Callers hide the headings over the social rows when this is false.
        return google.visibility == View.VISIBLE || facebook.visibility == View.VISIBLE
    }

    /** The Google sign-in screen's result: the signed-in account signs the customer in. */
    fun onActivityResult(requestCode: Int) {
        // Other request codes are left to the fragment.
        if (requestCode != Portal_Login_Activity.RC_GOOGLE) return
        // The account is read from GoogleSignIn's last signed-in account, not from the result
        // intent; null means no account is signed in.
        val account = GoogleSignIn.getLastSignedInAccount(fragment.requireContext())
        if (account == null) refuse()
        else login(account.email.toString(), "", account.id.toString(), "google", account.serverAuthCode.toString())
    }

    /**
     * Email logins pass an empty socialId and socialToken with type normal; social logins pass an
     * empty password.
     */
    fun login(username: String, password: String, socialId: String, loginType: String, socialToken: String) {
        progress.visibility = View.VISIBLE
        viewModel._customerRegister(username, password, socialId, loginType, socialToken)
    }

    private fun refuse() {
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.customer_social_login_unavailable), Toast.LENGTH_LONG).show()
    }

    /** A reply without an error carries the customer and a token; a refusal shows the server's message. */
    private fun observeLogin() {
        viewModel.customerLoginResponse.observe(fragment.viewLifecycleOwner) { response: CustomerLoginResponse ->
            if (response.error.isNullOrEmpty() && !response.access_token.isNullOrEmpty()) {
                // The !! holds because the token was just checked non-empty.
                CustomerSigninFragment.saveCustomer(response.access_token!!, response.refresh_token.orEmpty(), response.user_id.toString(),
                    response.first_name.orEmpty(), response.last_name.orEmpty(), response.email.orEmpty())
                // The host activity must be a NewCustomerLoginActivity or this cast throws.
                fetchCookiesThenReturn(fragment.requireActivity() as NewCustomerLoginActivity)
            } else {
                progress.visibility = View.GONE
                // The server message is shown when present, otherwise the error.
                Toast.makeText(fragment.requireContext(), response.message ?: response.error, Toast.LENGTH_LONG).show()
            }
        }
        viewModel.loading.observe(fragment.viewLifecycleOwner) { if (it == false) progress.visibility = View.GONE }
    }

    /** The store session cookie lets the web views show the customer signed in. */
    private fun fetchCookiesThenReturn(activity: NewCustomerLoginActivity) {
        viewModelCookies.fetchCookies("user/auth-cookie")
        viewModelCookies.cookiesResponse.observe(activity) {
            NewSharedPreference.getInstance().putString(Const.wordpress_logged_in_, it.cookie.orEmpty())
            // The cookie name is stored without its prefix: a name of wordpress_logged_in_abc is
            // stored as abc.
            NewSharedPreference.getInstance().putString(Const.cookie_hash, it.cookie_name.orEmpty().removePrefix("wordpress_logged_in_"))
            CustomerSigninFragment.returnToCaller(activity)
        }
        // Both observers can call returnToCaller; it returns at once when the activity is
        // finishing, so the second call does nothing.
        viewModelCookies.loading.observe(activity) { if (it == false) CustomerSigninFragment.returnToCaller(activity) }
    }
}
