/*
 * Shows the blog search screen. onCreate colours the status bar from the selected store's theme.
 * On a fresh start only, it then places CustomerBlogSearchFragment in the container as the single
 * back stack entry. onBackPressed counts on that single entry to close the activity instead of
 * popping to an empty container.
 */
package com.lanmevik.app153025.Mvvm.views.activity.BlogSearch

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerBlogSearchFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Hosts CustomerBlogSearchFragment; the fragment reads the "extra" bundle (iv_back) from this
 * activity's intent.
 */
class CustomerBlogSearchActivity : AppCompatActivity() {
    var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_blog_search)
        _setUiColor()
        // This is skipped when state is restored, because the fragment manager brings the fragment
        // back itself. Adding it again would put a second copy on the back stack and make the
        // count two.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.container, CustomerBlogSearchFragment.newInstance(), "BlogSearch")
            .addToBackStack("BlogSearch").commit()
    }

    private fun _setUiColor() {
        // The !! assertions throw when no store is selected or the store has no theme. Nothing in
        // this method catches that.
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
    }

    override fun onBackPressed() {
        // The search fragment is the only back stack entry; back closes the screen.
        if (supportFragmentManager.backStackEntryCount == 1) finish() else super.onBackPressed()
    }
}
