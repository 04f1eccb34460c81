/*
 * Shows the customer product search screen by hosting one CustomerProductSearchFragment in
 * R.id.container and tinting the status bar with the selected store's header color. The fragment
 * is committed once, as the only back-stack entry, and onBackPressed relies on that single entry
 * to close the activity.
 */
package com.lanmevik.app153025.Mvvm.views.activity.ProductSearch

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerProductSearchFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerProductSearchActivity : AppCompatActivity() {

    var mFragment: Fragment? = null
    private var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_product_search)
        mFragment = getFragment()
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container,CustomerProductSearchFragment.newInstance(),"ProductSearch").addToBackStack("ProductSearch").commit()
        }
        val dataStore = NewSharedPreference.getInstance().selectedNewStore
        // Requires a selected store that has a theme; if either is null, this line throws.
        baseStyle = dataStore!!.theme!!.base_style
        // The system-bar flag must be set and translucency cleared for statusBarColor to be drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor =Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))

    }

    private fun getFragment(): Fragment {
        return CustomerProductSearchFragment.newInstance()
    }

    override fun onBackPressed() {
        val count  = supportFragmentManager.backStackEntryCount
        // After the initial commit the count is 1; popping that entry would leave an empty
        // container, so the activity finishes instead.
        if(count==1){
            finish()
        }else{
            super.onBackPressed()
        }
    }
}
