/*
 * Shows the customer settings screen. setUiColor first tints the status bar from the selected
 * store's theme, then a CustomerSettingsFragment is placed in R.id.coniainerSettings as the single
 * back-stack entry.
 */
package com.lanmevik.app153025.Mvvm.views.activity.Settings

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerSettingsFragment
import com.lanmevik.app153025.R

class CustomerSettingsActivity : AppCompatActivity() {

    var mFragment: Fragment? = null
    private var baseStyle: BaseStyle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_settings)
        setUiColor()
        mFragment = getFragment()
        // This is skipped on recreation, where the restored fragment is already in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.coniainerSettings, CustomerSettingsFragment.newInstance(), "SettingsFragment").addToBackStack("SettingsFragment").commit()
        }
    }

    private fun getFragment(): Fragment {

        return CustomerSettingsFragment.newInstance()

    }

    fun setUiColor() {
        val dataStore = NewSharedPreference.getInstance().selectedNewStore
        // These assertions sit outside the try, so a missing store, theme or base style still
        // throws.
        baseStyle = dataStore!!.theme!!.base_style!!
        try {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // A null or malformed color makes parseColor throw; the empty catch then leaves the
            // status bar at its default color.
            window.statusBarColor = Color.parseColor(baseStyle?.header_primary_color)
        } catch (e: Exception) {
        }

    }

    override fun onBackPressed() {
        val count  = supportFragmentManager.backStackEntryCount
        // With only the initial entry left, popping it would show an empty container, so the
        // activity finishes; deeper entries pop normally.
        if(count==1){
            finish()
        }else{
            super.onBackPressed()
        }
    }

}
