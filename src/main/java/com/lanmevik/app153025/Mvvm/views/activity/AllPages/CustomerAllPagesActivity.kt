/*
 * Hosts one CustomerAllPagesFragment inside R.id.container and colours the status bar from the
 * selected store's theme header colour. The fragment is placed on the back stack, and Back closes
 * the activity rather than leaving an empty container.
 */
package com.lanmevik.app153025.Mvvm.views.activity.AllPages

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerAllPagesFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerAllPagesActivity : AppCompatActivity() {

    private var baseStyle: BaseStyle? = null
    var mFragment: Fragment? = null

    private fun getFragment(): Fragment {
        return CustomerAllPagesFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_all_pages)

        mFragment = getFragment()
        // The null check stops a second fragment being added on recreation, because the fragment
        // manager restores the one already committed; after the first launch the back stack holds
        // exactly one entry.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.container, CustomerAllPagesFragment.newInstance(), "CustomerAllPages").addToBackStack("CustomerAllPages").commit()
        setUiColor()
    }

    private fun setUiColor() {
        // Both `!!` throw a NullPointerException if no store is selected or that store has no
        // theme.
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style

        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
    }

    override fun onBackPressed() {
        // A count of 1 means only the initial fragment is left, so finishing here avoids popping
        // it and showing a blank container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
