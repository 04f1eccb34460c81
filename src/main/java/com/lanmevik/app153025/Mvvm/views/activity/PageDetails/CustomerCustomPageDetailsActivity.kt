/*
 * Shows a custom page's details by hosting CustomerCustomPageDetailsFragment in R.id.container and
 * colouring the status bar from the selected store's theme. onCreate adds the fragment only on
 * first creation but recolours the window every time, since a recreated activity gets a fresh
 * window. The fragment's transaction is the first back-stack entry, and onBackPressed finishes the
 * activity rather than popping it.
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
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerPageDetailsCustomFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerCustomPageDetailsActivity : AppCompatActivity() {


    var mFragment: Fragment? = null

    private fun getFragment(): Fragment {

        return CustomerPageDetailsCustomFragment.newInstance()
    }

    private var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_custom_page_details)

        if (savedInstanceState == null) addFragment()
        setUiColor()
    }

    private fun addFragment() {
        mFragment = getFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.container,
            CustomerPageDetailsCustomFragment.newInstance(),
            "PageDetailsCustomFragment"
        ).addToBackStack("PageDetailsCustomFragment").commit()
    }

    private fun setUiColor() {

        val data_store = NewSharedPreference.getInstance().selectedNewStore
        baseStyle = data_store!!.theme!!.base_style
        val window: Window = getWindow()
        // The bar-background flag must be set and translucent status cleared, or setStatusBarColor
        // has no visible effect. Color.parseColor throws if the string it receives is not a colour
        // it can parse.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)));

    }


    override fun onBackPressed() {
        // A count of 1 means only the initial fragment is left. Popping it would leave a blank
        // container with the activity still open.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
