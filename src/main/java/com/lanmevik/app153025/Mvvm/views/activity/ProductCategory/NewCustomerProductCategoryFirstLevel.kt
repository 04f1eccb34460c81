/*
 * Inflates the shared category container layout and places the first-level category fragment in it
 * with an asynchronous commit.
 */
package com.lanmevik.app153025.Mvvm.views.activity.ProductCategory

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerProductFirstLevelCategoryFragment
import com.lanmevik.app153025.R

/**
 * Shows the children of one category: intent extras "value" (its id) and "name".
 */
class NewCustomerProductCategoryFirstLevel : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_product_category)
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CustomerProductFirstLevelCategoryFragment.newInstance()).commit()
        }
    }
}
