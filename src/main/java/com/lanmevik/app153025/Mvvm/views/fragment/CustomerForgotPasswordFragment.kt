/*
 * Shows a forgot-password screen that asks for an email address and sends it to
 * CustomerForgetPasswordViewModel for recovery. The screen is styled from store data kept in
 * NewSharedPreference: a background image or colour, an overlay opacity, the logo and its
 * alignment, and the text and button colours. onViewCreated binds the views before it applies
 * colours, because setUiColor reads the fields that initViews fills. The first valid submit
 * attaches LiveData observers that show or hide the progress bar, show the server message, and go
 * back through the host activity.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.lanmevik.app153025.Mvvm.model.response.ForgetPasswordResponse.ForgetResonse
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.AwsDirectories
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.LoginBackground
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.LoginLogo
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.LoginRegister
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.LoginsignupScreen
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.Theme
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerForgetPasswordViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import java.util.Locale

/**
 * The host must be NewCustomerLoginActivity, because the skip bar, the submit handler and the
 * response handler all cast to it.
 */
class CustomerForgotPasswordFragment : Fragment() {
    private lateinit var viewModel: CustomerForgetPasswordViewModel
    internal lateinit var forgotbackgroundimage: ImageView
internal lateinit var logo_img:ImageView
     internal var _relativeLogoWithGravity: RelativeLayout? = null
    var progress: ProgressBar? = null
    /**
     * lan holds the stored language code; first and second hold its two parts around the hyphen,
     * filled in initViews.
     */
    var lan: String? =null
    var first: String? = null
    var second: String? = null
    internal var parent_forgot: RelativeLayout? = null
    internal var child_forgot: RelativeLayout? = null
    internal lateinit var inputEmailText: EditText
    internal var _imageCross: ImageView? = null
    var submit: Button?=null
     internal lateinit var _textForgetPassword: TextView
    internal lateinit var forgotContent: TextView
    /**
     * Store data read in setUiColor; its theme's loginsignup_screen supplies every colour and
     * image used here.
     */
    private var loginModuleColor: DataStore? = null
    internal var _relateSkip: RelativeLayout?=null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Inflates with attachToRoot false, so the container only supplies layout params and the
     * fragment manager adds the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customer_forgot_password, container, false)
    }

    /**
     * initViews must run before setUiColor, because setUiColor dereferences the lateinit views and
     * the non-null asserted views that initViews binds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setUiColor()
    }


    private fun initViews(view: View){
        try {
            // For "ar-SA", the split gives first "ar" and second "SA". For "ar", language[1]
            // throws, and the catch sets first to the whole code "ar".
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            var language = lan!!.split("-").toTypedArray()
            first = language[0]
            second = language[1]
        }catch (e: java.lang.Exception){
            first = lan
        }
        // The view model is scoped to this fragment, so it and its LiveData outlive configuration
        // changes while the fragment stays alive.
        viewModel = ViewModelProvider(this)[CustomerForgetPasswordViewModel::class.java]
        progress = view.findViewById(R.id.progress)
        forgotbackgroundimage = view.findViewById<View>(R.id.forgotbackgroundimage) as ImageView
         logo_img = view.findViewById<View>(R.id.logo_img) as ImageView
         _relativeLogoWithGravity = view.findViewById<View>(R.id._relativeLogoWithGravity) as RelativeLayout
         parent_forgot = view.findViewById<View>(R.id.parent_forgot) as RelativeLayout
         child_forgot = view.findViewById<View>(R.id.child_forgot) as RelativeLayout
         inputEmailText = view.findViewById(R.id.inputEmailText)
         _textForgetPassword = view.findViewById(R.id._textForgetPassword)
         forgotContent = view.findViewById(R.id.forgotContent)
         _relateSkip = view.findViewById(R.id._relateSkip)
         _imageCross = view.findViewById(R.id.imagecross)
         submit = view.findViewById(R.id.submit)
        // Arabic and Persian codes switch the email field to right-to-left text; other codes keep
        // the layout default.
        if (first!! == "ar") {
            inputEmailText.textDirection = View.TEXT_DIRECTION_RTL
        } else if (first!! == "fa") {
            inputEmailText.textDirection = View.TEXT_DIRECTION_RTL
        }



        // The skip bar leaves the screen through the host activity's back handling.
        _relateSkip!!.setOnClickListener {
            (context as NewCustomerLoginActivity?)!!.onBackPressed()
        }

        // Nothing is sent while the email fails validation. On success the keyboard is closed
        // before the request goes out.
        submit!!.setOnClickListener {
            if (validate()) {
                Helper.closeKeyboard(requireActivity() as NewCustomerLoginActivity)
                observeForgetPassword(inputEmailText.text.toString())
            }
        }
    }

    private fun setUiColor() {
        loginModuleColor = NewSharedPreference.getInstance().getSelectedNewStore()!!
        if (loginModuleColor != null) {
            val d: Double
            // Both let blocks bind the same loginsignup_screen object, so theme.user_id and
            // theme.app_id below are read from that screen object, not from Theme.
            loginModuleColor!!.theme!!.loginsignup_screen!!.let { theme ->
                loginModuleColor!!.theme!!.loginsignup_screen!!.let { loginsignup_screen ->
                    if (loginsignup_screen.login_screen_bg_image?.isNotBlank() == true) {
                        // The URL is aws_url/user_id/app_id/ followed by the background directory
                        // and then the file name, with no separator between the last two. For
                        // example, directory "bg/" and file "a.png" give ".../bg/a.png". The Elvis
                        // defaults turn missing directory parts into empty strings.
                        val backgroundimageurl =
                            (loginModuleColor?.aws_url + "/" + theme.user_id + "/" + theme.app_id + "/"
                                    + (((loginModuleColor?.aws_directory ?: AwsDirectories()).loginRegister ?: LoginRegister()).loginBackground ?: LoginBackground()).background
                                    .orEmpty() + ""
                                    + ((loginModuleColor?.theme ?: Theme()).loginsignup_screen ?: LoginsignupScreen()).login_screen_bg_image.orEmpty())
                        // With no overlay colour, the image itself is dimmed to 0.62 alpha.
                        // Otherwise a tinted overlay on child_forgot does the dimming.
                        if (loginModuleColor!!.theme!!.loginsignup_screen!!.opacity_color.isNullOrEmpty()) {
                            forgotbackgroundimage!!.alpha = 0.62f
                        } else {
                            child_forgot!!.setBackgroundColor(Color.parseColor(loginModuleColor!!.theme!!.loginsignup_screen!!.opacity_color))
                            // Converts the percentage to a 0–255 alpha with integer math. For 40:
                            // 40*255 = 10200, and 10200/100 = 102. For 33, the result truncates to
                            // 84.
                            d = ((loginModuleColor!!.theme!!.loginsignup_screen!!.opacity_percent
                                ?.toInt()
                                ?.times(255))
                                ?.div(100))?.toDouble()!!
                            val s = String.format(Locale.US, "%.0f", d)
                            val value = s.toDouble()
                            Log.e("Opacity", value.toString())
                            // The formatted "102" becomes 102.0, then "102.0", then "102" once
                            // ".0" is removed, then the Int 102.
                            val opacityvalue = value.toString().replace(".0", "").toInt()
                            child_forgot!!.background.alpha = opacityvalue
                        }

                        // Glide ties the load to this fragment's lifecycle and runs in both
                        // overlay branches.
                        Glide.with(this)
                            .load(backgroundimageurl)
                            .into(forgotbackgroundimage!!)

                    } else {
                        // With no background image, an empty colour falls back to black. Otherwise
                        // the colour passes through Helper.colorcodeverify, and null also maps to
                        // black.
                        if (loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_bg_color == "") {
                            parent_forgot!!.setBackgroundColor(Color.parseColor("#000000"))

                        } else {
                            parent_forgot!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_bg_color ?: "#000000")))

                        }
                    }

                    //=============================================================// Gravity//==================================================
                    try {
                        // equals on a nullable string returns false for null, so a missing
                        // alignment leaves the layout's own gravity. Any exception forces centre.
                        // The same block runs again after the logo step with the same outcome.
                        if (loginsignup_screen.login_screen_app_logo_alignment.equals("center")) {

                            _relativeLogoWithGravity!!.gravity = Gravity.CENTER
                        }
                        if (loginsignup_screen.login_screen_app_logo_alignment.equals("right")) {

                            _relativeLogoWithGravity!!.gravity = Gravity.END
                        }
                        if (loginsignup_screen.login_screen_app_logo_alignment.equals("left")) {

                            _relativeLogoWithGravity!!.gravity = Gravity.START
                        }
                    } catch (e: java.lang.Exception) {
                        _relativeLogoWithGravity!!.gravity = Gravity.CENTER
                    }

                    // The logo URL has the same shape as the background URL but uses the logo
                    // directory. A blank or null logo name hides the logo view.
                    if (loginsignup_screen.login_screen_app_logo_image?.isNotBlank() == true) {
                        val logoimageurl = (loginModuleColor?.aws_url + "/" + theme.user_id + "/" + theme.app_id + "/"
                                +(((loginModuleColor?.aws_directory ?: AwsDirectories()).loginRegister ?: LoginRegister()).loginLogo ?: LoginLogo()).logo.orEmpty()+""
                                +loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_app_logo_image.orEmpty())
                        Log.e("logoimageurl ",logoimageurl)
                        Glide.with(this)
                            .load(logoimageurl)
                            .into(logo_img!!)
                    } else {
                        logo_img.visibility = View.GONE
                    }
                    //=============================================================// Gravity//==================================================
                    try {
                        if (loginsignup_screen.login_screen_app_logo_alignment.equals("center")) {

                            _relativeLogoWithGravity!!.gravity = Gravity.CENTER
                        }
                        if (loginsignup_screen.login_screen_app_logo_alignment.equals("right")) {

                            _relativeLogoWithGravity!!.gravity = Gravity.END
                        }
                        if (loginsignup_screen.login_screen_app_logo_alignment.equals("left")) {

                            _relativeLogoWithGravity!!.gravity = Gravity.START
                        }
                    } catch (e: java.lang.Exception) {
                        _relativeLogoWithGravity!!.gravity = Gravity.CENTER
                    }
                    //----------------------email field-----------------------------------------------------------
                    val colorcodelines = ColorStateList.valueOf(
                        Color.parseColor(
                            Helper.colorcodeverify(loginsignup_screen.login_screen_secondary_color_v2
                                ?: "#000000")
                        )
                    )
                    ViewCompat.setBackgroundTintList(inputEmailText!!, colorcodelines)
                    requireView().findViewById<TextInputLayout>(R.id.forgotEmailInputLayout).setDefaultHintTextColor(colorcodelines)
                    requireView().findViewById<TextInputLayout>(R.id.forgotEmailInputLayout).backgroundTintList = colorcodelines
                    //=============================================================// Text Colors//=============================================================
                    inputEmailText!!.setTextColor(Color.parseColor(Helper.colorcodeverify(loginsignup_screen.login_screen_primary_color_v2)))

                    _textForgetPassword.setTextColor(Color.parseColor(Helper.colorcodeverify(loginsignup_screen.login_screen_secondary_color_v2)))

                    forgotContent.setTextColor(Color.parseColor(Helper.colorcodeverify(loginsignup_screen.login_screen_secondary_color_v2)))

                    inputEmailText!!.setHintTextColor(Color.parseColor(Helper.colorcodeverify(loginsignup_screen.login_screen_primary_color_v2)))



                    //=============================================================// Button Colors//=============================================================
                    submit?.background?.setTint(Color.parseColor(Helper.colorcodeverify(loginsignup_screen.login_screen_button_color)))

                    submit!!.setTextColor(Color.parseColor(Helper.colorcodeverify(loginsignup_screen.login_screen_button_text_color)))


                    // The skip bar reuses the button colour, and alpha 61 of 255 (about 24%) makes
                    // it a faint version of the button.
                    _relateSkip!!.background?.setTint(
                        Color.parseColor(
                            Helper.colorcodeverify(
                                loginModuleColor?.theme?.loginsignup_screen?.login_screen_button_color!!)))
                    // The cross icon follows the secondary colour, matching the title and the
                    // description text.
                    _imageCross!!.drawable?.setTint(Color.parseColor(Helper.colorcodeverify(loginsignup_screen.login_screen_secondary_color_v2)))
                    _relateSkip!!.background.alpha = 61

                } } }
    }

    /**
     * The only check is Helper.isValidEmailCom. On failure the field takes focus and shows the
     * valid_email error, and false blocks the submit.
     */
    private fun validate(): Boolean {
        var result = true
        if (!Helper.isValidEmailCom(inputEmailText.text.toString())) {
            inputEmailText.requestFocus()
            inputEmailText.error = getString(R.string.valid_email)
            result = false
        }

        return result
    }



    /**
     * Each call sends a new recovery request. Observers are attached only on the first call for a
     * view, so later calls return right after the request.
     */
    private fun observeForgetPassword(email: String) {
        viewModel._recoverPassword(email)
        // The observers are tied to the fragment's view lifecycle and are attached once per view,
        // so later submits reuse them.
        if (viewModel.forgetResponse.hasObservers()) return
        viewModel.forgetResponse.observe(viewLifecycleOwner, {


        })
        // A load error hides the progress bar and shows nothing else.
        viewModel.defaultLoadError.observe(viewLifecycleOwner, {
            progress!!.visibility = View.GONE
        })
        // A null loading value is treated as not loading.
        viewModel.loading.observe(viewLifecycleOwner, {
            progress!!.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        // A non-empty message is shown as a toast and the screen goes back. An empty message is
        // toasted and the screen stays. A null response or message throws inside the try, and the
        // exception is only logged.
        viewModel.forgetResponse.observe(viewLifecycleOwner, { resonse: ForgetResonse? ->
            try {
                if (resonse?.message!!.message!! != "") {
                    progress!!.visibility = View.GONE
                     Toast.makeText(requireContext(), resonse.message!!.message!!, Toast.LENGTH_LONG).show()
                    (context as NewCustomerLoginActivity?)!!.onBackPressed()
                } else {
                    progress!!.visibility = View.GONE
                     Toast.makeText(requireContext(), resonse.message!!.message!!, Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Log.e("Testaw", e.toString())
            }
        })
    }


    /**
     * Factory with no arguments; the fragment reads everything it needs from shared preferences,
     * not from a Bundle.
     */
    companion object {
        fun newInstance(): Fragment = CustomerForgotPasswordFragment()

    }
}
