/*
 * Shows a consent screen styled from values held in NewSharedPreference, and sends the user onward
 * once they accept. onCreate inflates the layout, initview looks up the views and wires the accept
 * and close handlers, and getValueByPrefrence then sets background, overlay, text, button and
 * status bar colours and fills in the title and description. onResume reads the stored language
 * code and takes the part before the first hyphen. It sets that as the default locale and resource
 * configuration, then calls initview again, which looks up the views and sets their click
 * listeners once more. Back presses are ignored, so the screen is left only through accept or
 * close.
 */
package com.lanmevik.app153025.Mvvm.views.activity.ConsentForm

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewConstants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import com.lanmevik.app153025.Utils.loadImageDownload
import com.lanmevik.app153025.databinding.NewActivityNewConsentFormActvityBinding

import java.util.Locale

class NewConsentFormActvity : AppCompatActivity() {
    /**
     * Filled in onResume from the stored language code; first holds the language part and second
     * the part after the hyphen.
     */
    var lan: String? = null
    var first: String? = null
    var second: String? = null
    var _btnacceptage: TextView? = null
    var _textagecontent: TextView? = null
    var _textagedesc: TextView? = null
    var _textcloseapp: TextView? = null
    var _relateCloseApp: RelativeLayout? = null
    lateinit var customerConsenFormBinding: NewActivityNewConsentFormActvityBinding
    private var baseStyle: BaseStyle? = null
    var parent_layout: RelativeLayout? = null
    /**
     * Full alpha value, scaled by the stored opacity percent to get the overlay alpha.
     */
    var two_five: Int = 255
    var opacityValue: Double = 0.0
    var child_sign_in: RelativeLayout? = null
    /**
     * Built in getValueByPrefrence only when a login background image name is stored.
     */
    var _backGroundImageUrl: String = ""
    var _logoImageUrl: String = ""
    var background_image: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initview calls findViewById. getValueByPrefrence runs
        // after initview because it dereferences the view fields with !!.
        customerConsenFormBinding = DataBindingUtil.setContentView<ViewDataBinding>(this,
            R.layout.new_activity_new_consent_form_actvity
        ) as NewActivityNewConsentFormActvityBinding
        initview()
        getValueByPrefrence()
    }

    private fun initview() {
        _relateCloseApp = findViewById(R.id._relateCloseApp)
        parent_layout = findViewById(R.id.parent_layout)
        child_sign_in = findViewById(R.id.child_sign_in)
        _textcloseapp = findViewById(R.id.textcloseapp)
        _textagecontent = findViewById(R.id._textagecontent)
        _textagedesc = findViewById(R.id._textagedesc)
        _btnacceptage = findViewById(R.id._btnacceptage)
        background_image = findViewById(R.id.background_image)
        // Accepting stores consentCheck as "1" before leaving. If is_login_first_screen is 1, the
        // user goes to NewMainActivity when IS_NOT_FIRSTITME is true and to
        // NewCustomerLoginActivity when it is false. Any other value goes to NewMainActivity. Each
        // branch finishes this activity, so it is not left on the back stack. A null store, theme
        // or settings level in the !! chain throws.
        _btnacceptage!!.setOnClickListener {
            NewSharedPreference.getInstance().putString(NewConstants.consentCheck, "1")
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                    .app_settings!!.general_settings!!.is_login_first_screen == 1
            ) {
                if (NewSharedPreference.getInstance().getBoolean(Constants.IS_NOT_FIRSTITME)) {

                    val intent = Intent(this, NewMainActivity::class.java)
                    startActivity(intent)
                    this.finish()
                } else {
                    val intent = Intent(this, NewCustomerLoginActivity::class.java)
                    startActivity(intent)
                    this.finish()

                }
            } else {
                val intent = Intent(this, NewMainActivity::class.java)
                startActivity(intent)
                this.finish()
            }

        }
        // Close only finishes this activity and records nothing.
        _relateCloseApp!!.setOnClickListener { finish() }
        Log.e("ISGUESTConsent", NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST).toString())

    }


    private fun getValueByPrefrence() {

        baseStyle = NewSharedPreference.getInstance().selectedNewStore?.theme?.base_style
        // With an image name stored, the URL is
        // AwsUrl/UserId/LoginScreenAppId/LoginScreenBackground followed directly by the image
        // name, with no slash before it. For example, parts a, b, c, d and name e give "a/b/c/de".
        if (NewSharedPreference.getInstance()
                .getString("LoginBackGroundImage") != ""
        ) {
            _backGroundImageUrl = NewSharedPreference.getInstance().getString("AwsUrl")
                .plus("/")
                .plus(NewSharedPreference.getInstance().getString("UserId"))
                .plus("/")
                .plus(NewSharedPreference.getInstance().getString("LoginScreenAppId"))
                .plus("/")
                .plus(NewSharedPreference.getInstance().getString("LoginScreenBackground"))
                .plus(
                    NewSharedPreference.getInstance()
                        .getString("LoginBackGroundImage")
                )
            Log.e("login background", _backGroundImageUrl)
            loadImageDownload(background_image!!, _backGroundImageUrl)
        } else {
            // Without an image, a missing or empty background colour falls back to black, and a
            // stored one is passed through Helper.colorcodeverify first.
            if (NewSharedPreference.getInstance()
                    .getString("LoginBackGroundColor")?.isNullOrEmpty() == true
            ) {
                parent_layout!!.setBackgroundColor(Color.parseColor("#000000"))
            } else {
                parent_layout!!.setBackgroundColor(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            NewSharedPreference.getInstance()
                                .getString("LoginBackGroundColor")
                        )
                    )
                )

            }
        }
        // The null-safe isNotEmpty check already fails for a null value, so only a non-empty
        // overlay colour reaches the tinting branch.
        if (NewSharedPreference.getInstance()
                .getString("LoginOpacityColor")?.isNotEmpty() == true && NewSharedPreference.getInstance()
                .getString("LoginOpacityColor") != null
        ) {
            if (NewSharedPreference.getInstance()
                    .getString("LoginOpacityColor")?.isNotEmpty() == true
            ) {
                child_sign_in!!.setBackgroundColor(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            NewSharedPreference.getInstance().getString("LoginOpacityColor")
                        )
                    )
                )
                // Integer arithmetic truncates before the conversion to Double: 40 percent gives
                // 255*40 = 10200, divided by 100 gives 102, so 102.0. 50 gives 127 and 100 gives
                // 255. A null percent throws through !!, and non-numeric text throws
                // NumberFormatException.
                opacityValue =
                    ((two_five * NewSharedPreference.getInstance().getString("LoginOpacityPercent")
                        ?.toInt()!!) / 100).toDouble()
                // The value is rounded to "102", parsed back to 102.0, and its text "102.0" has
                // ".0" removed, giving the integer 102 passed to setAlpha.
                val temp: String = String.format(Locale.US, "%.0f", opacityValue)
                val value: Double = temp.toDouble()
                Log.e("Opacity", value.toString())
                child_sign_in!!.getBackground().setAlpha(value.toString().replace(".0","").toInt())
            }
        } else {
            // When no overlay colour is stored, the background image is dimmed to 62 percent
            // opacity instead.
            background_image!!.alpha=0.62f
        }
        // Text colours pass through Helper.colorcodeverify before parsing, as the overlay
        // colour above does.
        _textagecontent!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance()
                        .selectedNewStore!!
                        .theme!!.loginsignup_screen!!.login_signup_screen_text_color.toString()
                )
            )
        )
        // The description uses the same login/signup text colour as the title.
        _textagedesc!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance()
                        .selectedNewStore!!
                        .theme!!.loginsignup_screen!!.login_signup_screen_text_color.toString()
                )
            )
        )
        // The close label takes the primary colour, while the accept button uses the separate
        // button text and button colour values below.
        _textcloseapp!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance()
                        .getString("PrimaryColor")
                )
            )
        )
        _btnacceptage!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance()
                        .getString("ButtonTextColor")
                )
            )
        )
        // The tint is skipped when the button has no background drawable.
        _btnacceptage!!.background?.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance()
                        .getString("ButtonColor")
                )
            )
        )
        // Title and description come straight from stored strings. The two labels come from string
        // resources, which resolve against the configuration in effect at this point.
        _textagecontent!!.setText(NewSharedPreference.getInstance().getString("ConsentFormTitle"))
        _textagedesc!!.setText(NewSharedPreference.getInstance().getString("ConsentFormDescription"))
        _btnacceptage!!.setText(R.string.accept)
        _textcloseapp!!.setText(R.string.closeapp)
        // The close area is tinted with the same button colour as accept. The alpha of 61 out of
        // 255, about 24 percent, then makes it fainter.
        _relateCloseApp!!.background?.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance().getString("ButtonColor")
                )
            )
        )
        _relateCloseApp!!.background.setAlpha(61)
        val window = this.window
        // The window must draw system bar backgrounds, and translucent status must be cleared, for
        // statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor =
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance()
                        .getString("HeaderPrimaryColor")
                )
            )
    }

    /**
     * Changes the process default locale and this activity's resource configuration in place. It
     * then reruns initview, which looks up the views and sets their click listeners again, but
     * does not reset texts or colours.
     */
    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)

        val resources: Resources = getResources()
        val displayMetrics: DisplayMetrics = resources.getDisplayMetrics()

        Locale.setDefault(locale)
        val configuration: Configuration = resources.getConfiguration()
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)
        initview()
    }


    override fun onResume() {
        super.onResume()
        // For a code such as "en-US", first is "en" and second is "US". A code with no hyphen,
        // such as "en", makes split[1] throw, and the catch then uses the whole value as first.
        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            val split = lan!!.split("-")
            first = split[0]
            second = split[1]
        } catch (e: Exception) {
            first = lan
        }
        applyLanguage(this, first!!)
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
