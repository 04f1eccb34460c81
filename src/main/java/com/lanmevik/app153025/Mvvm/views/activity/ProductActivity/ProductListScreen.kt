package com.lanmevik.app153025.Mvvm.views.activity.ProductActivity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.lanmevik.app153025.R

/**
 * Hosts the product list of a category ("extra" bundle) or of a dashboard section
 * (Constants.DASHBOARD bundle); the fragment reads both from this activity's intent.
 */
class ProductListScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_product_category)
        // Only on first creation; after a recreation the fragment manager restores the fragment,
        // so no second copy is added. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ProductListScreenFragment.newInstance()).commitNow()
        }
    }
}
