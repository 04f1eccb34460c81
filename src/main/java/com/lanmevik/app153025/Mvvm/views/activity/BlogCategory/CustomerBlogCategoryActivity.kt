/*
 * Shows the blog category list in one container, with the status bar coloured from the selected
 * store's theme. onCreate sets the layout, applies the colour, then adds
 * CustomerBlogCategoryFragment to the back stack on first creation only. Back finishes the
 * activity once a single entry remains.
 */
package com.lanmevik.app153025.Mvvm.views.activity.BlogCategory

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerBlogCategoryFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerBlogCategoryActivity : AppCompatActivity() {
    var mFragment: Fragment? = null
    var baseStyle: BaseStyle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_blog_category)
// The colour needs selectedNewStore and its theme to be set, and a null at either level throws
// here.
_setUiColor()
        mFragment = fragment
        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.container, CustomerBlogCategoryFragment.newInstance(), "BlogCategory")
            .addToBackStack("BlogCategory").commit()

    }

    private val fragment: Fragment
        private get() = CustomerBlogCategoryFragment.newInstance()

    private fun _setUiColor() {
        baseStyle =
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.parseColor(
            Helper.colorcodeverify(
                baseStyle?.header_primary_color
            )
        )
    }


    override fun onBackPressed() {
        // Back with one entry finishes instead of popping, which would leave an empty container.
        // For example, a count of 1 finishes, and a count of 2 pops the top entry.
        if (supportFragmentManager.backStackEntryCount == 1) finish() else super.onBackPressed() //calling super for other scenarios
    }
}
