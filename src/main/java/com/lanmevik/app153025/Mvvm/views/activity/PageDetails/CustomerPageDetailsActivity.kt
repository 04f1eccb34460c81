/*
 * Shows page details by placing CustomerPageDetailsFragment in R.id.containerPageDetails as the
 * first back-stack entry, tagged "PageDetailsFragment", and tinting the status bar with the
 * selected store's header_primary_color. onCreate runs addFragment and then setUiColor; the colour
 * step runs on every creation, but the fragment step does not. onBackPressed closes the activity
 * when that first entry is the only one left.
 */
package com.lanmevik.app153025.Mvvm.views.activity.PageDetails

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerPageDetailsFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerPageDetailsActivity : AppCompatActivity() {

    var mFragment: Fragment? = null

    private fun getFragment(): Fragment {

        return CustomerPageDetailsFragment.newInstance()
    }

    private var baseStyle: BaseStyle? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_page_details)

        // After recreation the fragment manager restores the fragment and its back stack, so
        // adding it again would stack a duplicate entry.
        if (savedInstanceState == null) addFragment()
        setUiColor()
    }

    private fun addFragment() {
        mFragment = getFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.containerPageDetails,
            CustomerPageDetailsFragment.newInstance(),
            "PageDetailsFragment"
        ).addToBackStack("PageDetailsFragment").commit()
    }

    private fun setUiColor() {
        val data_store = NewSharedPreference.getInstance().selectedNewStore
        // A selected store with a theme must exist before this activity starts; a null at either
        // step throws.
        baseStyle = data_store!!.theme!!.base_style
        val window: Window = getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)));

    }


    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
