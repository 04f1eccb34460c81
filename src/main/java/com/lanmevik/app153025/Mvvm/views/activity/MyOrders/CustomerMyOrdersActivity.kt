/*
 * Shows the customer's order list: onCreate sets the layout, places CustomerMyOrdersFragment in
 * containerMyOrders on first creation, then colors the status bar from the selected store's theme.
 * The fragment's back-stack entry lets onBackPressed tell when only it is left.
 */
package com.lanmevik.app153025.Mvvm.views.activity.MyOrders

import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerMyOrdersFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerMyOrdersActivity : AppCompatActivity() {
    var mFragment: Fragment? = null
    private var baseStyle: BaseStyle? = null
    private val fragment: Fragment?
        private get() = CustomerMyOrdersFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_my_orders)
        mFragment = fragment
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.containerMyOrders, CustomerMyOrdersFragment.newInstance(), "MyOrders")
                    .addToBackStack("MyOrders")
                    .commit()
        }
        // Needs a stored selection with a theme; if either is null, the !! throws and onCreate
        // fails.
        val selectedNewStore: DataStore = NewSharedPreference.getInstance().getSelectedNewStore()!!
        baseStyle = selectedNewStore.theme!!.base_style
        // Draw system bar backgrounds and drop the translucent status bar
        window.addFlags(Int.MIN_VALUE)
        window.clearFlags(67108864)
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
    }

    override fun onBackPressed() {
        // For example, right after launch the count is 1, so back closes the activity; if another
        // entry was pushed on top, the count is 2 and super pops that one.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
