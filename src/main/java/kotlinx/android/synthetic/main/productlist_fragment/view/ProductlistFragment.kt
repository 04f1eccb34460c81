// Stands in for the kotlin-android-extensions synthetic properties of productlist_fragment (the plugin is gone in Kotlin 2.2).
package kotlinx.android.synthetic.main.productlist_fragment.view

import android.view.View
import android.widget.*
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.R

/**
 * These extend View, so findViewById searches the receiver and its descendants. Call them on the
 * inflated productlist_fragment root or an ancestor. An id outside that subtree gives null, which
 * fails the non-null type.
 */
val View._recyclerProduct: RecyclerView get() = findViewById(R.id._recyclerProduct)
/**
 * Both _progressBarLoadMore properties are typed ImageView, so the views with these ids must be
 * ImageViews or subclasses, or the read throws ClassCastException.
 */
val View._progressBarLoadMore: ImageView get() = findViewById(R.id._progressBarLoadMore)
val View._progressBarLoadMore1: ImageView get() = findViewById(R.id._progressBarLoadMore1)
val View._linearBottom: LinearLayout get() = findViewById(R.id._linearBottom)
val View._relativeBottom: RelativeLayout get() = findViewById(R.id._relativeBottom)
val View._nestedProductScroll: NestedScrollView get() = findViewById(R.id._nestedProductScroll)
val View._relativeNoProductFound: RelativeLayout get() = findViewById(R.id._relativeNoProductFound)
val View._relativeToolbar: RelativeLayout get() = findViewById(R.id._relativeToolbar)
val View._tootlbarHeading: TextView get() = findViewById(R.id._tootlbarHeading)
val View._imageBack: ImageView get() = findViewById(R.id._imageBack)
val View._imageSearch: ImageView get() = findViewById(R.id._imageSearch)
/**
 * Every read searches again, so storing the result in a local avoids repeated lookups in loops or
 * scroll callbacks.
 */
val View.imageCartIcon: ImageView get() = findViewById(R.id.imageCartIcon)
val View.cartMarker: TextView get() = findViewById(R.id.cartMarker)
val View.relateBack: RelativeLayout get() = findViewById(R.id.relateBack)
val View.relateCart: RelativeLayout get() = findViewById(R.id.relateCart)
val View.relativeSearch: RelativeLayout get() = findViewById(R.id.relativeSearch)
val View.searchEdittext: EditText get() = findViewById(R.id.searchEdittext)
val View.clearSearch: ImageView get() = findViewById(R.id.clearSearch)
val View.clearSearchRelate: RelativeLayout get() = findViewById(R.id.clearSearchRelate)
val View.sortLay: RelativeLayout get() = findViewById(R.id.sortLay)
val View.filterLay: RelativeLayout get() = findViewById(R.id.filterLay)
