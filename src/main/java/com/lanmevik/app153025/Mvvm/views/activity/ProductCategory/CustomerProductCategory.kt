package com.lanmevik.app153025.Mvvm.views.activity.ProductCategory

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerProductCategoryFragment
import com.lanmevik.app153025.R

/**
 * Hosts the category browser opened from the dashboard; the fragment reads the "dashboard" bundle
 * of this activity's intent.
 */
class CustomerProductCategory : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_product_category)
        // Only on first creation, since a recreated activity gets its fragment back from the
        // fragment manager. commit attaches it after onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CustomerProductCategoryFragment.newInstance()).commit()
        }
    }
}
