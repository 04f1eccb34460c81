/*
 * Hosts the customer profile screen. On first creation it places CustomerMyProfileFragment into
 * R.id.ContainerProfile as a back-stack entry tagged "MyProfile", then tints the status bar from
 * the selected store's theme. Back presses finish the activity once only that entry remains, so
 * the user never sees an empty container.
 */
package com.lanmevik.app153025.Mvvm.views.activity.MyProfile

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerMyProfileFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerMyProfileActivity : AppCompatActivity() {

    var mFragment: Fragment? = null

    private var baseStyle: BaseStyle? = null


    private fun getFragment(): Fragment {

        return CustomerMyProfileFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_my_profile)


        mFragment = getFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment and the back stack itself, and replacing again would add a second entry.
        if (savedInstanceState == null) fragmentTransaction.replace(R.id.ContainerProfile, CustomerMyProfileFragment.newInstance(),"MyProfile").addToBackStack("MyProfile").commit()


        val data_store = NewSharedPreference.getInstance().selectedNewStore
        // A selected store with a theme must exist here; if either is null, this line throws.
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
