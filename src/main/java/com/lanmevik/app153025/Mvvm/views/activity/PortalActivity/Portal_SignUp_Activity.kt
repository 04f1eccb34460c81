/*
 * Collects the sign-up form and sends it to the portal view model, reusing Portal_Login_Activity's
 * companion for Google, Facebook and the step after success. Google and Facebook sign-ups run as
 * on the login screen: the Facebook callback is registered in onCreate and results reach it
 * through onActivityResult. A reply on storeDataModel goes to onSignedIn, which opens My Apps in a
 * new task, and a loading value of false shows the sign-up failure toast.
 */
package com.lanmevik.app153025.Mvvm.views.activity.PortalActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.lanmevik.app153025.Mvvm.utils.UtilsValidation
import com.lanmevik.app153025.Mvvm.viewmodel.GoogleLoginViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.PortalSignInSignUpViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.databinding.NewActivityPortalSignUpBinding

/**
 * Portal account sign-up: name, email, owner and password. A new account is signed in and lands
 * on My Apps like a portal sign-in.
 */
class Portal_SignUp_Activity : AppCompatActivity() {
    private lateinit var viewModel: PortalSignInSignUpViewModel
    private lateinit var googleViewModel: GoogleLoginViewModel
    /**
     * Must be the same manager passed to registerFacebook, since onActivityResult forwards to it.
     */
    private val callbackManager = CallbackManager.Factory.create()
    private lateinit var portalSignUpBinding: NewActivityPortalSignUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        portalSignUpBinding = DataBindingUtil.setContentView(this, R.layout.new_activity_portal_sign_up)
        viewModel = ViewModelProviders.of(this).get(PortalSignInSignUpViewModel::class.java)
        googleViewModel = ViewModelProviders.of(this).get(GoogleLoginViewModel::class.java)
        observeSignUp()
        Portal_Login_Activity.registerFacebook(this, callbackManager, viewModel)

        // Name, email, password and connection are checked in that order and only the first
        // failure is shown; owner is sent as typed, even when empty. All fields but the password
        // are trimmed.
        portalSignUpBinding.portalSignUp.setOnClickListener {
            val name = portalSignUpBinding.signupName.text.toString().trim()
            val email = portalSignUpBinding.signupEmail.text.toString().trim()
            val owner = portalSignUpBinding.signupOwner.text.toString().trim()
            val password = portalSignUpBinding.signupPassword.text.toString()
            if (name.isEmpty()) {
                portalSignUpBinding.signupName.error = getString(R.string.name_empty)
            } else if (!UtilsValidation.isValidEmail(email)) {
                portalSignUpBinding.signupEmail.error = getString(R.string._email_empty)
            } else if (password.isEmpty()) {
                portalSignUpBinding.signupPassword.error = getString(R.string.password_empty)
            } else if (!UtilsValidation.isOnline(this)) {
                Toast.makeText(this, "No Internet", Toast.LENGTH_LONG).show()
            } else {
                portalSignUpBinding.progressBar.visibility = View.VISIBLE
                UtilsValidation.hideKeyboard(this)
                // The country is the upper-cased network country from userCountry, so the request
                // carries codes such as "US".
                viewModel.defaultData(name, email, owner, password, "", Portal_Login_Activity.userCountry(this))
            }
        }
        // The terms screen gets its link in an "extra" bundle under "link".
        portalSignUpBinding.portalTermsAndCondition.setOnClickListener {
            val intent = Intent(this, Portal_TermsAndCondition::class.java)
            val b = Bundle()
            b.putString("link", getString(R.string.terms_link))
            intent.putExtra("extra", b)
            startActivity(intent)
        }
        portalSignUpBinding.portalGoogleSignUp.setOnClickListener {
            startActivityForResult(Portal_Login_Activity.googleSignInIntent(this), Portal_Login_Activity.RC_GOOGLE)
        }
        portalSignUpBinding.portalFacebookSignUp.setOnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
        }
        // Closes this screen, returning to whichever screen started it.
        portalSignUpBinding.portalSignIn.setOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Portal_Login_Activity.RC_GOOGLE) {
            // Same path as on the login screen, so a Google account that already exists is signed
            // in rather than rejected as a duplicate sign-up.
            Portal_Login_Activity.onGoogleResult(this, viewModel, googleViewModel)
        }
    }

    private fun observeSignUp() {
        viewModel.storeDataModel.observe(this, Observer {
            portalSignUpBinding.progressBar.visibility = View.GONE
            Portal_Login_Activity.onSignedIn(this, it)
        })
        viewModel.loading.observe(this, Observer {
            // Only false counts; true or null changes nothing.
            if (it == false) {
                portalSignUpBinding.progressBar.visibility = View.GONE
                Toast.makeText(this, getString(R.string.signup_failed), Toast.LENGTH_LONG).show()
            }
        })
    }
}
