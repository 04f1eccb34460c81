/*
 * Hosts the customer sign-in, sign-up and forgot-password screens in one container and decides
 * where the back button leads. onCreate reads a stored location from shared preferences, shows the
 * sign-in fragment, then tints the status bar from the selected store's theme. On back from
 * sign-in, the activity clears the location or "bottom" flag that is set and finishes, or opens
 * NewMainActivity first when guest browsing is 1. From sign-up or forgot-password, back swaps the
 * container back to sign-in.
 */
package com.lanmevik.app153025.Mvvm.views.activity.Authentication

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewConstants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerForgotPasswordFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerSignUpFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerSigninFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import com.lanmevik.app153025.databinding.ActivityCustomerLoginBinding

class NewCustomerLoginActivity : AppCompatActivity() {
    var mFragment: Fragment? = null
    private  var location :String? =null
    private var baseStyle: BaseStyle? = null
    lateinit var customerLoginActivityBinding: ActivityCustomerLoginBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customerLoginActivityBinding = DataBindingUtil.setContentView(this,
            R.layout.activity_customer_login)
        try {
            // Any exception from reading or logging the location is printed and ignored, so the
            // fragment and status bar colour are still set up.
            location = NewSharedPreference.getInstance().getString(Constants.location)
            Log.e("Location", location!!)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        addFrag()
        setUiColor()

    }

    fun setUiColor() {
        // selectedNewStore and its theme must be set before this screen opens, because a null at
        // either level throws here.
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Color.parseColor throws IllegalArgumentException if the string returned by
        // colorcodeverify is not a colour it can parse.
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
    }


    /**
     * The getter below returns a new CustomerSigninFragment, so the sign-in replace is tagged and
     * added to the back stack.
     */
    fun addFrag() {
        mFragment = fragment
        if (mFragment != null) {
            if (mFragment is CustomerSigninFragment) {
                supportFragmentManager.beginTransaction().replace(R.id.container, CustomerSigninFragment.newInstance(), NewConstants.customerSignInFrag)
                    .addToBackStack(NewConstants.customerSignInFrag).commit()
            } else {
                supportFragmentManager.beginTransaction().replace(R.id.container, mFragment!!).commit()
            }
        }
    }

    /**
     * Each read builds a fresh instance, so no fragment is kept between calls.
     */
    private val fragment: Fragment
        get() = CustomerSigninFragment.newInstance()

    /**
     * Back is routed to customBackPress instead of the default back-stack pop, so the screen shown
     * decides the outcome.
     */
    override fun onBackPressed() {
        customBackPress()
    }


    fun customBackPress() {
        // The decision rests on whichever fragment currently fills the container, not on the back
        // stack.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

        if (fragment is CustomerSigninFragment) {


            // Both "cart" and "account" clear the stored location before finishing, so a later
            // open of this screen does not read the old value.
            if(location!! == "cart"){
                NewSharedPreference.getInstance().putString(Constants.location, "")
                finish()
            }
            else if(location!! == "account"){
                NewSharedPreference.getInstance().putString(Constants.location, "")
                finish()
            }
            else{
                // The "bottom" flag is cleared in the same way before finishing.
                if(NewSharedPreference.getInstance().getString( "bottom")=="bottom"){
                    NewSharedPreference.getInstance().putString( "bottom", "")
                    finish()

                }
                else{
                // A guest_browsing_allowed_bool of 1 opens NewMainActivity before finishing, and
                // any other value just finishes. A null anywhere in this chain throws.
                if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.guest_browsing_allowed_bool!! == 1){
                    startActivity(Intent(this, NewMainActivity::class.java))
                    finish()
                }
                else{
                    finish()
                }
                }

            }
        } else if (fragment is CustomerForgotPasswordFragment || fragment is CustomerSignUpFragment) {
            // From sign-up or forgot-password, back shows a new sign-in fragment instead of
            // leaving the screen.
            supportFragmentManager.beginTransaction().replace(R.id.container, CustomerSigninFragment.newInstance(), NewConstants.customerSignInFrag)
                .addToBackStack(NewConstants.customerSignInFrag).commit()
        } else {
            // Any other fragment, or an empty container where findFragmentById gives null, closes
            // the activity.
            finish()

        }
    }

}
