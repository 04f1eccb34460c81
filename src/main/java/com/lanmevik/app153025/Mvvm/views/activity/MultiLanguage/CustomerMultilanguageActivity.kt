/*
 * Shows the multi-language screen: onCreate sets the layout, puts CustomerMultiLanguageFragment in
 * its container on first creation, then colors the status bar from the selected store's theme.
 * Back closes the activity once only that first entry is left.
 */
package com.lanmevik.app153025.Mvvm.views.activity.MultiLanguage

import android.graphics.Color
import android.os.Bundle
import android.view.Window

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerMultiLanguageFragment
import com.lanmevik.app153025.R

class CustomerMultilanguageActivity : AppCompatActivity() {
    var mFragment: Fragment? = null
    private var baseStyle: BaseStyle? = null
    private val fragment: Fragment?
        private get() = CustomerMultiLanguageFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_multilanguage)
        mFragment = fragment
        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // and its stack entry, so adding it again would duplicate it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .replace(R.id.containerMultiLanguage, CustomerMultiLanguageFragment.newInstance(), "MultiLanguageFrag")
                .addToBackStack("MultiLanguageFrag")
                .commit()
        setUiColor()
    }

    private fun setUiColor() {
        // Both !! require a stored selection with a theme; they sit outside the try, so a missing
        // one makes onCreate throw.
        val selectedNewStore: DataStore = NewSharedPreference.getInstance().getSelectedNewStore()!!
        baseStyle = selectedNewStore.theme!!.base_style
        try {
            val window: Window = window
            // Draw system bar backgrounds and drop the translucent status bar
            window.addFlags(Int.MIN_VALUE)
            window.clearFlags(67108864)
            window.statusBarColor = Color.parseColor(baseStyle?.header_primary_color)
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        // One entry means only the fragment from onCreate is left, so the activity closes rather
        // than popping to an empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
