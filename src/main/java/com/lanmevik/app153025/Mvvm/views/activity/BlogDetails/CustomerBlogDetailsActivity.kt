/*
 * Shows the blog details fragment inside R.id.container and colours the status bar from the stored
 * store theme. onCreate inflates the layout, adds the fragment and then applies the colour. Back
 * presses finish the activity once only the fragment's own back stack entry is left.
 */
package com.lanmevik.app153025.Mvvm.views.activity.BlogDetails

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerBlogDetailsFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerBlogDetailsActivity : AppCompatActivity() {
    private var baseStyle: BaseStyle? = null
    var mFragment: Fragment? = null

    /**
     * Each read returns a new instance from newInstance().
     */
    private val fragment: Fragment
        get() = CustomerBlogDetailsFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_blog_details)
        addFragment()
        setUiColor()
    }

    private fun addFragment() {
        mFragment = fragment
        // After the activity is recreated, the fragment manager restores the tagged fragment.
        // Returning here keeps a second copy from being stacked on top of it.
        if (supportFragmentManager.findFragmentByTag("BlogDetailsFragment") != null) return
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, CustomerBlogDetailsFragment.newInstance(), "BlogDetailsFragment")
            .addToBackStack("BlogDetailsFragment")
            .commit()
    }

    private fun setUiColor() {
        // The stored selectedNewStore and its theme must be non-null, because !! throws otherwise.
        val addProfileResponse = NewSharedPreference.getInstance().selectedNewStore!!
        val theme = addProfileResponse.theme
        baseStyle = theme!!.base_style
        val window = window
        // statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // translucent status cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
    }

    override fun onBackPressed() {
        // The fragment transaction is itself a back stack entry. A count of 1 means only that
        // fragment remains, and popping it would leave an empty container, so the activity
        // finishes instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
