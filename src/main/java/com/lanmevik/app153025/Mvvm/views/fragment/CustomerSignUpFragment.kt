/*
 * Registers a customer with email and password and signs the new account in with the token the
 * reply returns. onViewCreated hides the rows this screen doesn't use and builds a CustomerSignIn
 * on this screen's progress bar for the Google and Facebook rows. It then wires the form, whose
 * button calls the register view model only once validate passes. A good reply saves the customer
 * through CustomerSigninFragment.saveCustomer and returns to the caller at once, without the
 * auth-cookie fetch the CustomerSignIn path makes.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerRegisterResponse
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerRegisterViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.lanmevik.app153025.Mvvm.views.activity.WebViwActivity.CustomerTermsAndConditionActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import com.lanmevik.app153025.databinding.ActivityCustomerSignUpBinding

/**
 * Customer registration inside NewCustomerLoginActivity: email, password and its confirmation;
 * a new account is signed in at once. Google and Facebook sign the customer in as on the sign-in screen.
 */
class CustomerSignUpFragment : Fragment() {
    private lateinit var signUpBinding: ActivityCustomerSignUpBinding
    private lateinit var viewModel: CustomerRegisterViewModel
    private lateinit var signIn: CustomerSignIn

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        signUpBinding = DataBindingUtil.inflate(inflater, R.layout.activity_customer_sign_up, container, false)
        return signUpBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[CustomerRegisterViewModel::class.java]
        // Null when no store is stored, in which case the terms row is hidden.
        val settings = NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.general_settings
        signUpBinding.ProgressBarRegsiter.visibility = View.GONE
        signUpBinding.TextSkip.visibility = View.GONE
        signUpBinding.LinearsignIn.visibility = View.GONE
        signUpBinding.LinearGoogleSquare.visibility = View.GONE
        signUpBinding.LinearfaceBooksquare.visibility = View.GONE
        // Built after the rows are hidden, so bindSocial alone decides whether the Google and
        // Facebook rows show.
        signIn = CustomerSignIn(this, signUpBinding.ProgressBarRegsiter)
        // With neither social row shown, the heading over them is hidden too.
        if (!signIn.bindSocial(signUpBinding.LinearGoogle, signUpBinding.LinearfaceBook)) signUpBinding.TextSignWithContent.visibility = View.GONE
        signUpBinding.LinearTermsAndCondition.visibility =
            if (settings?.website_terms_conditions_page_url.isNullOrEmpty()) View.GONE else View.VISIBLE

        // One checkbox shows or hides both the password and its confirmation.
        signUpBinding.checkboxPassword.setOnCheckedChangeListener { _, checked ->
            val method = if (checked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            signUpBinding.EditInputPassword.transformationMethod = method
            signUpBinding.inputPassword.transformationMethod = method
        }
        signUpBinding.TextTermsConditions.setOnClickListener {
            // The URL is handed over through NewSharedPreference under this key, written before
            // the activity starts.
            NewSharedPreference.getInstance().putString("CustomerTermsAndCondition", settings?.website_terms_conditions_page_url.orEmpty())
            startActivity(Intent(requireContext(), CustomerTermsAndConditionActivity::class.java))
        }
        // The sign-in link hands a back press to the activity instead of opening a new screen.
        signUpBinding.CreateSignup.setOnClickListener { (requireActivity() as NewCustomerLoginActivity).onBackPressed() }
        signUpBinding.BtnSigin.setOnClickListener {
            if (validate()) {
                Helper.closeKeyboard(requireActivity())
                signUpBinding.ProgressBarRegsiter.visibility = View.VISIBLE
                // The email goes in fourth place with an empty first argument, the password
                // untrimmed, and login type normal.
                viewModel._customerRegister("", signUpBinding.EditInputPassword.text.toString(), "",
                    signUpBinding.EditInputEmail.text.toString().trim(), "normal", "", "", "")
            }
        }
        viewModel.customerRegisterResponse.observe(viewLifecycleOwner) { response: CustomerRegisterResponse ->
            signUpBinding.ProgressBarRegsiter.visibility = View.GONE
            // Success needs both no error and a non-empty token, the same test as CustomerSignIn
            // uses.
            if (response.error.isNullOrEmpty() && !response.access_token.isNullOrEmpty()) {
                CustomerSigninFragment.saveCustomer(response.access_token!!, response.refresh_token.orEmpty(), response.user_id.toString(),
                    response.first_name.orEmpty(), response.last_name.orEmpty(), response.email.orEmpty())
                // The server's message is shown on success as well.
                Toast.makeText(requireContext(), response.message, Toast.LENGTH_LONG).show()
                CustomerSigninFragment.returnToCaller(requireActivity() as NewCustomerLoginActivity)
            } else {
                // The message is shown when present, otherwise the error.
                Toast.makeText(requireContext(), response.message ?: response.error, Toast.LENGTH_LONG).show()
            }
        }
        // A load error hides the progress too.
        viewModel.defaultLoadError.observe(viewLifecycleOwner) { signUpBinding.ProgressBarRegsiter.visibility = View.GONE }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Google sign-in results reach CustomerSignIn only through this call.
        signIn.onActivityResult(requestCode)
    }

    /** Email filled and well formed, password filled, and the confirmation equal to it. */
    private fun validate(): Boolean {
        val email = signUpBinding.EditInputEmail.text.toString().trim()
        val password = signUpBinding.EditInputPassword.text.toString()
        when {
            email.isEmpty() -> signUpBinding.EditInputEmail.error = getString(R.string._email_empty)
            !Helper.isValidEmailCom(email) -> signUpBinding.EditInputEmail.error = getString(R.string.valid_email)
            password.isEmpty() -> signUpBinding.EditInputPassword.error = getString(R.string.customer_password_empty)
            password != signUpBinding.inputPassword.text.toString() -> signUpBinding.inputPassword.error = getString(R.string.customer_password_mismatch)
            else -> return true
        }
        return false
    }

    companion object {
        fun newInstance(): Fragment = CustomerSignUpFragment()
    }
}
