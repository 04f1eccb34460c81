/*
 * Shows the blog list fragment with enter and exit animations and colours the status bar from the
 * stored store theme. onCreate sets the layout and the animation, and adds the fragment only on
 * first creation. It then applies the colour before calling _setUiColor. Back presses finish the
 * activity when only the fragment's own back stack entry is left.
 */
package com.lanmevik.app153025.Mvvm.views.activity.BlogList

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerBlogListFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerBlogListActivity : AppCompatActivity() {
    private var baseStyle: BaseStyle? = null

    var mFragment: Fragment? = null

    private val fragment: Fragment
        get() = CustomerBlogListFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_blog_list)
        // Replaces the default transition with R.anim.enter for this activity and R.anim.exit for
        // the one it covers.
        overridePendingTransition(R.anim.enter, R.anim.exit)
        // When restoring, the fragment manager puts the fragment back itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            addFragment()
        }
        setUiColor()
        _setUiColor()
    }

    private fun addFragment() {
        mFragment = fragment
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.coniainer, CustomerBlogListFragment.newInstance(), "BlogListFragment")
            .addToBackStack("BlogListFragment")
            .commit()
    }

    private fun setUiColor() {
        // The stored selectedNewStore and its theme must be non-null, because !! throws otherwise.
        val addProfileResponse = NewSharedPreference.getInstance().selectedNewStore!!
        val theme = addProfileResponse.theme
        baseStyle = theme!!.base_style
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The colour comes from header_primary_color after Helper.colorcodeverify. A string that
        // Color.parseColor cannot read throws.
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
    }

    override fun onBackPressed() {
        // A count of 1 means only the list fragment's entry is left. Finishing avoids popping it
        // and leaving an empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun _setUiColor() {

    }

}
