/*
 * Email-and-password sign-in screen whose companion also holds the two steps that every login path
 * ends with. onViewCreated builds a CustomerSignIn on this screen's progress bar. initViews then
 * applies the store's guest, registration and social flags and wires the buttons, and setUiColor
 * applies the store's login colours. saveCustomer writes the signed-in customer to
 * NewSharedPreference, and returnToCaller reads and clears the location and bottom keys to choose
 * between finishing at once and opening NewMainActivity first. Google results reach the helper
 * only through this fragment's onActivityResult.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.TintableBackgroundView
import androidx.core.widget.CompoundButtonCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.Utils.Helper
import com.lanmevik.app153025.databinding.FragmentCustomerSigninBinding

/**
 * Customer sign-in inside NewCustomerLoginActivity: email and password (or a Google or Facebook account),
 * links to forgot password and sign-up, and skip when the store allows guests.
 */
class CustomerSigninFragment : Fragment() {
    private lateinit var signinBinding: FragmentCustomerSigninBinding
    private lateinit var signIn: CustomerSignIn

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        signinBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_signin, container, false)
        return signinBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before initViews, which calls its bindSocial.
        signIn = CustomerSignIn(this, signinBinding.progress)
        initViews()
        setUiColor()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        signIn.onActivityResult(requestCode)
    }

    private fun initViews() {
        val settings = NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.general_settings
        signinBinding.progress.visibility = View.GONE
        // Skip shows only when guest browsing is exactly 1.
        signinBinding.RelateSkip.visibility = if (settings?.guest_browsing_allowed_bool == 1) View.VISIBLE else View.GONE
        // Registration hides only on an explicit 0, so missing settings still show the sign-up
        // link.
        signinBinding.signUpLay.visibility = if (settings?.user_registration_allowed_bool == 0) View.GONE else View.VISIBLE
        // Only the circle layout of social buttons is used; the rectangle and square layouts stay
        // hidden.
        for (unused in listOf(signinBinding.Linearrectangle, signinBinding.LinearGoogleRectangle, signinBinding.LinearFacebookRectangle,
                signinBinding.Linearsquare, signinBinding.LinearGoogleSquare, signinBinding.LinearFacebookSquare)) unused.visibility = View.GONE
        // With no social row shown, the or divider goes along with the circle row.
        if (!signIn.bindSocial(signinBinding.LinearGoogleCircle, signinBinding.LinearFacebookCircle)) {
            signinBinding.LinearOr.visibility = View.GONE
            signinBinding.LinearCircle.visibility = View.GONE
        }

        signinBinding.checkboxPassword.setOnCheckedChangeListener { _, checked ->
            signinBinding.inputPassword.transformationMethod =
                if (checked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        }
        signinBinding.RelateSkip.setOnClickListener {
            // Skip goes to the main screen and closes the login activity without saving a
            // customer.
            startActivity(Intent(requireContext(), NewMainActivity::class.java))
            requireActivity().finish()
        }
        signinBinding.forgotPassword.setOnClickListener {
            // Replaces this fragment in the activity's container; the transaction is not added to
            // the back stack.
            parentFragmentManager.beginTransaction().replace(R.id.container, CustomerForgotPasswordFragment.newInstance()).commit()
        }
        signinBinding.userSignup.setOnClickListener {
            parentFragmentManager.beginTransaction().replace(R.id.container, CustomerSignUpFragment.newInstance()).commit()
        }
        signinBinding.btnSigin.setOnClickListener {
            if (validate()) {
                Helper.closeKeyboard(requireActivity())
                // Email login passes an empty social id and token with type normal; the password
                // is sent untrimmed.
                signIn.login(signinBinding.inputPhoneOrEmail.text.toString().trim(), signinBinding.inputPassword.text.toString(), "", "normal", "")
            }
        }
    }

    private fun setUiColor() {
        // With no login screen theme the layout's colours stay.
        val screen = NewSharedPreference.getInstance().selectedNewStore?.theme?.loginsignup_screen ?: return
        // Color.parseColor throws on a string it can't read; the catch then skips the remaining
        // steps while the ones before stay applied.
        try {
            // An unset background colour falls back to white.
            signinBinding.parentSign.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(screen.login_screen_bg_color ?: "#FFFFFF")))
            signinBinding.btnSigin.background?.setTint(Color.parseColor(Helper.colorcodeverify(screen.login_screen_button_color)))
            signinBinding.btnSigin.setTextColor(Color.parseColor(Helper.colorcodeverify(screen.login_screen_button_text_color)))
            signinBinding.textAppname.text = screen.login_screen_app_logo_text.orEmpty()
            signinBinding.textAppname.setTextColor(Color.parseColor(Helper.colorcodeverify(screen.login_screen_app_logo_text_color)))
            // The texts on the store's background take the store's login text colour.
            val textColor = Color.parseColor(Helper.colorcodeverify(screen.login_signup_screen_text_color))
            for (text in listOf(signinBinding.TextSkip, signinBinding.TextWelcomeNote, signinBinding.checkboxPassword, signinBinding.forgotPassword,
                    signinBinding.textOr, signinBinding.newUserText, signinBinding.userSignup, signinBinding.inputPhoneOrEmail,
                    signinBinding.inputPassword)) text.setTextColor(textColor)
            // So do the fields' hints, underlines and labels and the box, as on the forgot-password form.
            val textColors = ColorStateList.valueOf(textColor)
            // The cast expects AppCompat-based edit texts, which implement TintableBackgroundView.
            for (field in listOf(signinBinding.inputPhoneOrEmail, signinBinding.inputPassword)) {
                field.setHintTextColor(textColor)
                // AppCompat's own tint, which the focused underline keeps (a view tint gives way to it there)
                (field as TintableBackgroundView).supportBackgroundTintList = textColors
            }
            for (layout in listOf(signinBinding.emailTextInput, signinBinding.inputPasswordText)) {
                // Setting both the default and the focused hint colour keeps the label one colour
                // whether or not the field has focus.
                layout.defaultHintTextColor = textColors
                layout.hintTextColor = textColors
            }
            // The checkbox's box takes the text colour as well as its label.
            CompoundButtonCompat.setButtonTintList(signinBinding.checkboxPassword, textColors)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Both fields must be filled and the email well formed; the first failing field shows why. */
    private fun validate(): Boolean {
        val email = signinBinding.inputPhoneOrEmail.text.toString().trim()
        if (email.isEmpty()) {
            // The cursor moves to the failing field so its error is in view.
            signinBinding.inputPhoneOrEmail.requestFocus()
            signinBinding.inputPhoneOrEmail.error = getString(R.string._email_empty)
            return false
        }
        if (!Helper.isValidEmailCom(email)) {
            signinBinding.inputPhoneOrEmail.requestFocus()
            signinBinding.inputPhoneOrEmail.error = getString(R.string.valid_email)
            return false
        }
        // The password is only checked for being empty and is not trimmed.
        if (signinBinding.inputPassword.text.toString().isEmpty()) {
            signinBinding.inputPassword.requestFocus()
            signinBinding.inputPassword.error = getString(R.string.customer_password_empty)
            return false
        }
        return true
    }

    companion object {
        fun newInstance(): Fragment = CustomerSigninFragment()

        /** Saves the signed-in customer the way the rest of the app reads it: IS_GUEST true means signed in. */
        fun saveCustomer(token: String, refreshToken: String, userId: String, firstName: String, lastName: String, email: String) {
            val prefs = NewSharedPreference.getInstance()
            prefs.putString(Const.ACCESS_TOKEN, token)
            prefs.putString(Const.REFRESH_TOKEN, refreshToken)
            // The user id is stored under the plain key user_id, not a Const or Constants name.
            prefs.putString("user_id", userId)
            prefs.putString(Constants.name, firstName)
            prefs.putString(Constants.lname, lastName)
            prefs.putString(Constants.email, email)
            // Both flags are set true on every sign-in, whichever path called.
            prefs.putBoolean(Constants.IS_GUEST, true)
            prefs.putBoolean(Constants.IS_NOT_FIRSTITME, true)
        }

        /** The screen that opened the login resumes; a login shown first leads to the main screen. */
        fun returnToCaller(activity: NewCustomerLoginActivity) {
            // A second call, such as one from both cookie observers in CustomerSignIn, stops here
            // once finish has run.
            if (activity.isFinishing) return
            val prefs = NewSharedPreference.getInstance()
            val location = prefs.getString(Constants.location)
            // Cleared right after reading, so a location steers only the next return.
            prefs.putString(Constants.location, "")
            // For example, location cart only finishes; an empty location with bottom empty starts
            // NewMainActivity before finishing.
            if (location != "cart" && location != "account" && prefs.getString("bottom") != "bottom") {
                activity.startActivity(Intent(activity, NewMainActivity::class.java))
            }
            // bottom is cleared as well, after it has been read.
            prefs.putString("bottom", "")
            activity.finish()
        }
    }
}
