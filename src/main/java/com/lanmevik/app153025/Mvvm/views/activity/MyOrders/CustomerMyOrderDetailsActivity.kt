/*
 * Shows one order's details: onCreate sets the layout, commits CustomerOrderDetailsFragment with
 * its own back-stack entry on first creation, and colors the status bar from the selected store's
 * theme. Back finishes the activity once that entry is the only one.
 */
package com.lanmevik.app153025.Mvvm.views.activity.MyOrders

import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerOrderDetailsFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerMyOrderDetailsActivity : AppCompatActivity() {
    var mFragment: Fragment? = null
    var baseStyle: BaseStyle? = null
    /**
     * Each read builds a new fragment, so the instance kept in mFragment is not the one placed in
     * the container.
     */
    private val fragment: Fragment?
        private get() = CustomerOrderDetailsFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_my_order_details)
        mFragment = fragment
        // Skipped when restoring state, since the fragment manager brings back the fragment and
        // its entry itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.containerOrderDetails, CustomerOrderDetailsFragment.newInstance(), "OrderDetailsFragment")
                    .addToBackStack("OrderDetailsFragment")
                    .commit()
        }
        val selectedNewStore: DataStore = NewSharedPreference.getInstance().getSelectedNewStore()!!
        baseStyle = selectedNewStore.theme!!.base_style
        // Draw system bar backgrounds and drop the translucent status bar
        window.addFlags(Int.MIN_VALUE)
        window.clearFlags(67108864)
        // baseStyle!! throws if the theme has no base_style; the color then goes through
        // Helper.colorcodeverify before parsing.
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color))
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
