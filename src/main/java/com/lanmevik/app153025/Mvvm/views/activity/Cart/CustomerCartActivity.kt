package com.lanmevik.app153025.Mvvm.views.activity.Cart

import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerCartFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Hosts the cart fragment. The fragment reads its "extra" bundle ("iv_back") from this activity's
 * intent, so the intent is kept as the openers pass it.
 */
class CustomerCartActivity : AppCompatActivity() {
    private var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_cart)
        // Only on first creation; after a recreate the restored fragment is kept instead of
        // replaced.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerCart, CustomerCartFragment.newIntance(), "Cart")
                .commit()
        }
        // The color is optional: a missing store, theme or unparseable color keeps the default and
        // the cart still opens.
        try {
            baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
        } catch (e: Exception) {
        }
    }
}
