/*
 * Lets the user request a password reset for an email address. Tapping the send button checks the
 * address, shows the progress bar, hides the keyboard and calls observeForgetPassword. That method
 * starts the request through the shared sign-in view model and subscribes to its LiveData. A false
 * loading value hides the progress bar and shows a no-connection message. A result hides the
 * progress bar, shows the returned data and closes the screen.
 */
package com.lanmevik.app153025.Mvvm.views.activity.PortalActivity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.lanmevik.app153025.Mvvm.utils.UtilsValidation
import com.lanmevik.app153025.Mvvm.viewmodel.PortalSignInSignUpViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.databinding.NewActivityPortalForgetPasswordBinding

class Portal_ForgetPassword_Activity : AppCompatActivity() {
    private lateinit var viewModel: PortalSignInSignUpViewModel
    var view:View?=null
    private lateinit var prtalForgetBinding: NewActivityPortalForgetPasswordBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prtalForgetBinding = DataBindingUtil.setContentView(this, R.layout.new_activity_portal_forget_password)
        // ViewModelProviders.of(this) returns the same view model instance for this activity
        // across configuration changes.
        viewModel = ViewModelProviders.of(this).get(PortalSignInSignUpViewModel::class.java)
        prtalForgetBinding.loginForgetScreen.setOnClickListener {
           finish()
        }
        prtalForgetBinding.forgetSendEmail.setOnClickListener {
            // An invalid address only sets an error on the field, so no progress bar appears and
            // no request starts.
            if (UtilsValidation.isValidEmail(prtalForgetBinding.emailforgot.text.toString())) {

                // The progress bar stays visible until either a false loading value or a result
                // arrives.
                prtalForgetBinding.progressBar.visibility = View.VISIBLE
                UtilsValidation.hideKeyboard(this)
                observeForgetPassword(prtalForgetBinding.emailforgot.text.toString())
            } else {
                prtalForgetBinding.emailforgot.error = getString(R.string._email_empty)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    private fun observeForgetPassword(email: String) {
        // The request starts before the observers attach. LiveData still delivers its latest value
        // to an observer once the activity is started, so a result that arrives early is not
        // missed.
        viewModel.forgetPassword(email)


        viewModel.forgetPasswordDataModel.observe(this, Observer {

        })

        viewModel.defaultLoadError.observe(this, Observer { it ?: return@Observer })
        // Only a failed request turns loading false.
        viewModel.loading.observe(this, Observer {
            if (it == false) {
                prtalForgetBinding.progressBar.visibility = View.GONE
                Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
            }
        })

        // The progress bar is found again by its id, and the text comes from the toString of data.
        // Any exception is logged under the tag, and the activity then stays open.
        viewModel.forgetPasswordDataModel.observe(this, Observer { dataModel ->
               try {
                   findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                   Toast.makeText(this, dataModel.data.toString(),Toast.LENGTH_LONG).show()
                  finish()
               }catch (e:Exception) {
                   Log.e("Testaw",e.toString())
               }

        })

    }

}
