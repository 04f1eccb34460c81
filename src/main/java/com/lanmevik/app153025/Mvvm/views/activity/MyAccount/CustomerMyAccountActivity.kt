/*
 * Shows the customer account screen through data binding: onCreate inflates the bound layout, adds
 * CustomerMyAccountFragment on first creation, and tints the status bar from the selected store's
 * theme. Back finishes the activity when only that fragment's entry remains.
 */
package com.lanmevik.app153025.Mvvm.views.activity.MyAccount

import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerMyAccountFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import com.lanmevik.app153025.databinding.NewActivityCustomerMyAccountBinding

class CustomerMyAccountActivity : AppCompatActivity() {
    var mFragment: Fragment? = null
    /**
     * Set in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var customerMyAccountBinding: NewActivityCustomerMyAccountBinding
    private var baseStyle: BaseStyle? = null
    private val fragment: Fragment?
        private get() = CustomerMyAccountFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates and attaches the layout and casts the generic binding to this layout's
        // generated class; it must run before the transaction so R.id.container exists.
        customerMyAccountBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.new_activity_customer_my_account) as NewActivityCustomerMyAccountBinding
        mFragment = fragment
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, CustomerMyAccountFragment.newInstance(), "CustomerMyAccount").addToBackStack("CustomerMyAccount").commit()
        }
        // Requires a selected store with a theme, else the !! calls throw during onCreate.
        val selectedNewStore: DataStore = NewSharedPreference.getInstance().getSelectedNewStore()!!
        baseStyle = selectedNewStore.theme!!.base_style
        // Draw system bar backgrounds and drop the translucent status bar
        window.addFlags(Int.MIN_VALUE)
        window.clearFlags(67108864)
        // The header color goes through Helper.colorcodeverify first; no try wraps this, so an
        // exception from Color.parseColor fails onCreate.
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
