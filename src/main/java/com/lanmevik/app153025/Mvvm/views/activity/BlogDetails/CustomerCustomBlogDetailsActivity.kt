/*
 * Shows the custom blog details fragment inside R.id.container and colours the status bar from the
 * stored store theme. The fragment is added only on first creation. After a recreation the
 * fragment manager restores it instead. Back presses finish the activity when only that fragment's
 * back stack entry is left.
 */
package com.lanmevik.app153025.Mvvm.views.activity.BlogDetails

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerBlogDetailsCustomFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerCustomBlogDetailsActivity : AppCompatActivity() {
    private var baseStyle: BaseStyle? = null
    var mFragment: Fragment? = null

    private val fragment: Fragment
        get() = CustomerBlogDetailsCustomFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_custom_blog_details)
        // A non-null savedInstanceState means the fragment is being restored, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) addFragment()
        setUiColor()
    }

    private fun addFragment() {
        mFragment = fragment
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                CustomerBlogDetailsCustomFragment.newInstance(),
                "CustomBlogDetailsFragment"
            )
            .addToBackStack("CustomBlogDetailsFragment")
            .commit()
    }

    private fun setUiColor() {
        // The stored selectedNewStore and its theme must be non-null, because !! throws otherwise.
        val addProfileResponse = NewSharedPreference.getInstance().selectedNewStore!!
        val theme = addProfileResponse.theme
        baseStyle = theme!!.base_style
        val window = window
        // These two flags are needed for statusBarColor to be drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // header_primary_color goes through Helper.colorcodeverify before Color.parseColor, which
        // throws on a string it cannot parse.
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
    }

    override fun onBackPressed() {
        // A count of 1 means only the custom fragment's own entry is left. Finishing here avoids
        // popping it and leaving an empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
