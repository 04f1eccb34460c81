// Takes the place of the kotlin-android-extensions synthetic views of activity_customer_coupon,
// which Kotlin 2 no longer generates: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_customer_coupon

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.R

/**
 * Each getter runs findViewById on every read, so nothing is cached and the views are found only
 * after a content view holding these ids is set. A missing id makes findViewById return null,
 * which fails the non-null property type with a NullPointerException.
 */
val Activity._multiCouponList: RecyclerView get() = findViewById(R.id._multiCouponList)
val Activity._couponEditext: EditText get() = findViewById(R.id._couponEditext)
val Activity._tootlbarHeading: TextView get() = findViewById(R.id._tootlbarHeading)
val Activity.relateBack: RelativeLayout get() = findViewById(R.id.relateBack)
val Activity._applyCouponButton: Button get() = findViewById(R.id._applyCouponButton)
val Activity.clearSerachRelate: RelativeLayout get() = findViewById(R.id.clearSerachRelate)
/**
 * The declared type acts as a cast: the view with id invalid must be a TextView or subclass, or
 * the read throws ClassCastException.
 */
val Activity.invalid: TextView get() = findViewById(R.id.invalid)
val Activity._relativeToolbar: RelativeLayout get() = findViewById(R.id._relativeToolbar)
val Activity._imageBack: ImageView get() = findViewById(R.id._imageBack)
val Activity.imageCartIcon: ImageView get() = findViewById(R.id.imageCartIcon)
val Activity._imageSearch: ImageView get() = findViewById(R.id._imageSearch)
val Activity._couponMainText: TextView get() = findViewById(R.id._couponMainText)
val Activity._appliedCoupon: TextView get() = findViewById(R.id._appliedCoupon)
