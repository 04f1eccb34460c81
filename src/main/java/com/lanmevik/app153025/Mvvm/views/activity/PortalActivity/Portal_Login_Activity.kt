/*
 * Signs a portal user in by email and password, Google or Facebook, and keeps in its companion the
 * Google, Facebook and success handling that the sign-up screen reuses. Every route ends in the
 * view model's storeDataModel, whose answer goes to onSignedIn, which stores the portal token and
 * flags and restarts the task on My Apps. The Facebook callback must be registered on
 * callbackManager before a login starts, and onActivityResult must forward results to
 * callbackManager for it to fire. The Google result arrives under RC_GOOGLE and is read from the
 * last signed-in account, not from the returned Intent.
 */
package com.lanmevik.app153025.Mvvm.views.activity.PortalActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.SignUpResponse
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.UtilsValidation
import com.lanmevik.app153025.Mvvm.utils.wacApp
import com.lanmevik.app153025.Mvvm.viewmodel.GoogleLoginViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.PortalSignInSignUpViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.databinding.NewActivityPortalLoginBinding

/**
 * Portal sign-in with email and password. A signed-in portal user lands on My Apps; skip keeps
 * the app's built-in store.
 */
class Portal_Login_Activity : AppCompatActivity() {
    private lateinit var viewModel: PortalSignInSignUpViewModel
    private lateinit var googleViewModel: GoogleLoginViewModel
    private lateinit var portalLoginBinding: NewActivityPortalLoginBinding
    /**
     * Created with the activity, so the callback registered in onCreate and the results forwarded
     * in onActivityResult use the same manager.
     */
    private val callbackManager = CallbackManager.Factory.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        portalLoginBinding = DataBindingUtil.setContentView(this, R.layout.new_activity_portal_login)
        viewModel = ViewModelProviders.of(this).get(PortalSignInSignUpViewModel::class.java)
        googleViewModel = ViewModelProviders.of(this).get(GoogleLoginViewModel::class.java)
        observeSignIn()
        registerFacebook(this, callbackManager, viewModel)

        // Checks run in order and stop at the first failure, which marks that field or shows a
        // toast; only a valid email, a non-empty password and a connection send the request. The
        // email is trimmed, the password is not.
        portalLoginBinding.portalLogin.setOnClickListener {
            val email = portalLoginBinding.emailtestapp.text.toString().trim()
            val password = portalLoginBinding.portalforgetpassword.text.toString()
            if (!UtilsValidation.isValidEmail(email)) {
                portalLoginBinding.emailtestapp.error = getString(R.string._email_empty)
            } else if (password.isEmpty()) {
                portalLoginBinding.portalforgetpassword.error = getString(R.string.password_empty)
            } else if (!UtilsValidation.isOnline(this)) {
                Toast.makeText(this, "No Internet", Toast.LENGTH_LONG).show()
            } else {
                portalLoginBinding.progressBar.visibility = View.VISIBLE
                UtilsValidation.hideKeyboard(this)
                viewModel.signInData(email, password, "", "1")
            }
        }
        portalLoginBinding.portalForgetPassword.setOnClickListener {
            startActivity(Intent(this, Portal_ForgetPassword_Activity::class.java))
        }
        portalLoginBinding.portalRegisterApp.setOnClickListener {
            startActivity(Intent(this, Portal_SignUp_Activity::class.java))
        }
        portalLoginBinding.portalGoogleLogin.setOnClickListener { startActivityForResult(googleSignInIntent(this), RC_GOOGLE) }
        portalLoginBinding.portalFacebbokLogin.setOnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
        }
        // Skip keeps the built-in store: the launcher loads it and routes on.
        portalLoginBinding.signinskip.setOnClickListener {
            val intent = Intent(this, SplashMvvm::class.java)
            // NEW_TASK with CLEAR_TASK empties the back stack, so back from the launcher cannot
            // return here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is offered to callbackManager, which is how the Facebook login callback
        // gets its outcome; Google is then picked out by request code without looking at
        // resultCode.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_GOOGLE) {
            onGoogleResult(this, viewModel, googleViewModel)
        }
    }

    private fun observeSignIn() {
        viewModel.storeDataModel.observe(this, Observer {
            // Every answer, success or not, hides the spinner; onSignedIn decides between a
            // message and My Apps.
            portalLoginBinding.progressBar.visibility = View.GONE
            onSignedIn(this, it)
        })
        // Only a failed request turns loading false.
        viewModel.loading.observe(this, Observer {
            if (it == false) {
                portalLoginBinding.progressBar.visibility = View.GONE
                Toast.makeText(this, getString(R.string.signin_failed), Toast.LENGTH_LONG).show()
            }
        })
    }

    companion object {
        /**
         * Request code for the Google sign-in screen; both portal screens start with it and match
         * on it.
         */
        const val RC_GOOGLE = 9001

        /** The Google Sign-In screen, started for RC_GOOGLE; its result comes back to onActivityResult. */
        fun googleSignInIntent(activity: Activity): Intent {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(activity.getString(R.string.google_client_id))
                .build()
            // Kept in wacApp.mGoogleSignInClient, replacing any earlier client on each call.
            wacApp.mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
            return wacApp.mGoogleSignInClient!!.signInIntent
        }

        /**
         * A signed-in Google account: its code is exchanged for a token, which signs the portal
         * account in (or up).
         */
        fun onGoogleResult(activity: AppCompatActivity, viewModel: PortalSignInSignUpViewModel, googleViewModel: GoogleLoginViewModel) {
            // No signed-in account, as after a cancelled sign-in, means nothing is sent.
            val account = GoogleSignIn.getLastSignedInAccount(activity) ?: return
            // LiveData hands a new observer its current value at once; remembering that object and
            // skipping it keeps a token from an earlier attempt from signing up again.
            val previous = googleViewModel.passwordResponse.value
            // Earlier observers are removed first, so one token answer triggers one sign-up even
            // after several attempts.
            googleViewModel.passwordResponse.removeObservers(activity)
            googleViewModel.passwordResponse.observe(activity, Observer {
                if (it === previous) return@Observer
                viewModel.googleignUp(account.displayName.toString(), account.photoUrl?.toString() ?: "", "",
                    account.email.toString(), account.id.toString(), it.access_token.toString(), account.id.toString())
            })
            // The server auth code exists only because googleSignInIntent requested it with the
            // same client id.
            googleViewModel.fetchGoogleLogin("authorization_code", account.serverAuthCode.toString(),
                activity.getString(R.string.google_client_id), activity.getString(R.string.google_client_secret), "")
        }

        /** A Facebook login hands its profile to the portal's Facebook sign-up. */
        fun registerFacebook(activity: AppCompatActivity, callbackManager: CallbackManager, viewModel: PortalSignInSignUpViewModel) {
            LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val token: AccessToken = result.accessToken
                    // Fetches the user's profile with the login token; the sign-up is sent when
                    // the async request completes. A missing field gives an empty string, and a
                    // null profile gives "null" for each value.
                    GraphRequest.newMeRequest(token) { me, _ ->
                        val id = me?.optString("id").toString()
                        viewModel.faceBookSignUp(me?.optString("email").toString(), "https://graph.facebook.com/$id/picture",
                            me?.optString("name").toString(), id, token.token, "", userCountry(activity))
                    }.executeAsync()
                }

                override fun onCancel() {
                }

                override fun onError(error: FacebookException) {
                    Log.e("FacebookLogin", error.toString())
                }
            })
        }

        /**
         * Starts the portal session of a signed-in (or signed-up) portal user and opens My Apps.
         */
        fun onSignedIn(activity: AppCompatActivity, response: SignUpResponse) {
            // Any status other than "success", or a missing or empty token, shows the server's
            // message ("null" when there is none) and stays on the screen.
            if (response.status != "success" || response.data?.access_token.isNullOrEmpty()) {
                Toast.makeText(activity, response.message.toString(), Toast.LENGTH_LONG).show()
                return
            }
            Log.e("PortalUser", response.data!!.email.toString())
            // Token and both portal flags are written before My Apps starts, so they are in place
            // when it opens.
            NewSharedPreference.getInstance().putString(Constants.PORTAL_TOKEN, response.data!!.access_token!!)
            NewSharedPreference.getInstance().putBoolean(Constants.IS_PORTAL, true)
            NewSharedPreference.getInstance().putBoolean(Constants.IS_PORTAL_SESSION, true)
            val intent = Intent(activity, Portal_MyApps_Activity::class.java)
            // NEW_TASK with CLEAR_TASK leaves My Apps alone in a fresh task, so back cannot return
            // to the login or sign-up screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
            activity.finish()
        }

        /** The device's network country, as checkLoginPrefrence reads it. */
        fun userCountry(context: Context): String {
            // Upper-cases the ISO code, so "us" becomes "US".
            return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso.uppercase()
        }
    }
}
