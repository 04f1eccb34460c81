// Stands in for the kotlin-android-extensions synthetic views of fragment_customer_blog_list,
// which Kotlin 2 no longer generates: each property looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_customer_blog_list

import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.R

/**
 * requireView throws IllegalStateException while the fragment has no view, before onCreateView
 * returns one or after onDestroyView. Each property is therefore readable only in between, and
 * each read searches the view tree again.
 */
val Fragment.recycler: RecyclerView get() = requireView().findViewById(R.id.recycler)
val Fragment._nestedBlogScroll: NestedScrollView get() = requireView().findViewById(R.id._nestedBlogScroll)
val Fragment._progressBarLoadMoreBlog: ProgressBar get() = requireView().findViewById(R.id._progressBarLoadMoreBlog)
/**
 * progressBar and recycler use unprefixed ids, so any view in the fragment's tree with that id is
 * returned, the first match in a depth-first search.
 */
val Fragment.progressBar: ProgressBar get() = requireView().findViewById(R.id.progressBar)
/**
 * Same-named properties exist for Activity and View receivers in other packages. Kotlin chooses by
 * receiver type and import, so a call on a Fragment resolves to these.
 */
val Fragment._relativeToolbar: RelativeLayout get() = requireView().findViewById(R.id._relativeToolbar)
val Fragment._tootlbarHeading: TextView get() = requireView().findViewById(R.id._tootlbarHeading)
val Fragment.relateBack: RelativeLayout get() = requireView().findViewById(R.id.relateBack)
val Fragment._imageBack: ImageView get() = requireView().findViewById(R.id._imageBack)
val Fragment.relativeSearch: RelativeLayout get() = requireView().findViewById(R.id.relativeSearch)
val Fragment._imageSearch: ImageView get() = requireView().findViewById(R.id._imageSearch)
val Fragment.relateCart: RelativeLayout get() = requireView().findViewById(R.id.relateCart)
val Fragment.imageCartIcon: ImageView get() = requireView().findViewById(R.id.imageCartIcon)
val Fragment.cartMarker: TextView get() = requireView().findViewById(R.id.cartMarker)
val Fragment.searchRelate: RelativeLayout get() = requireView().findViewById(R.id.searchRelate)
/**
 * A missing id or a view of another type fails the read with NullPointerException or
 * ClassCastException, not a null result.
 */
val Fragment.searchEdittext: EditText get() = requireView().findViewById(R.id.searchEdittext)
val Fragment.clearSearchRelate: RelativeLayout get() = requireView().findViewById(R.id.clearSearchRelate)
val Fragment.clearSearch: ImageView get() = requireView().findViewById(R.id.clearSearch)
val Fragment.history_recycler: RecyclerView get() = requireView().findViewById(R.id.history_recycler)
