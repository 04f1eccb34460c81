// Stands in for the kotlin-android-extensions synthetic properties of activity_customer_product_details (the plugin is gone in Kotlin 2.2).
package kotlinx.android.synthetic.main.activity_customer_product_details

import android.app.Activity
import android.widget.*
import com.lanmevik.app153025.R

/**
 * Each read repeats findViewById on the activity. It needs a content view containing the id, and a
 * missing id fails the non-null property type.
 */
val Activity._addToCartButton: Button get() = findViewById(R.id._addToCartButton)
/**
 * The view with this id must be a LinearLayout or subclass to match the declared type.
 */
val Activity._linearStockStatus: LinearLayout get() = findViewById(R.id._linearStockStatus)
val Activity._stockStatus: TextView get() = findViewById(R.id._stockStatus)
val Activity._relativeReward: RelativeLayout get() = findViewById(R.id._relativeReward)
val Activity._textRewardPoint: TextView get() = findViewById(R.id._textRewardPoint)
val Activity._textRegularPrice: TextView get() = findViewById(R.id._textRegularPrice)
val Activity._additionalInfoTable: LinearLayout get() = findViewById(R.id._additionalInfoTable)
val Activity.offLabelnew: TextView get() = findViewById(R.id.offLabelnew)
val Activity.saleLabelnew: TextView get() = findViewById(R.id.saleLabelnew)
val Activity.saleLabelRelatenew: RelativeLayout get() = findViewById(R.id.saleLabelRelatenew)
