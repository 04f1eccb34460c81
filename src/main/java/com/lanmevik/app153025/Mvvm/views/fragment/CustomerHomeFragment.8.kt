package com.lanmevik.app153025.Mvvm.views.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.presenter.PageClickInterface
import com.lanmevik.app153025.Mvvm.utils.NoInternetActivityNew
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.BlogListViewModel
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.Utils.Helper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CustomerHomeFragment : Fragment() , PageClickInterface, BlogClickInterface {

    private lateinit var viewModel: PageDetailsViewModel
    private lateinit var blogViewModel: BlogListViewModel
    private val arrCartData: ArrayList<CartTableEntity> = ArrayList()

    var cartMarker:TextView? = null


    override fun adapterClick(value: String, id: String, title: String) {
        // Only the "page" value triggers a fetch; any other value is ignored.
        if (value.equals("page")) {

            // When offline, the no-internet screen is opened and no request is made.
            if (!Helper.isConnected( requireActivity())) {
                startActivity(Intent( requireActivity(), NoInternetActivityNew::class.java))
            } else {
                // The id is sent twice: once as page_id and once as the include[] entry.
                viewModel.fetchPageData_("page_id=$id&page_title=$title&include[]=$id")
            }
        }
    }

    private var blogValue: String = ""
    private var blogId: String = ""
    private var blogTitle: String = ""
    /**
     * The last clicked blog's value, id and title are stored before the type check, so they are
     * kept even for non-"blog" clicks.
     */
    override fun adapterClickBlog(value: String, id: String, title: String) {
        blogValue = value
        blogId = id
        blogTitle = title
        if (value.equals("blog")) {
            if (!Helper.isConnected( requireActivity())) {
                startActivity(Intent( requireActivity(), NoInternetActivityNew::class.java))
            } else {
                // This uses the same query shape as pages, with blog_id and include[] both set to
                // the clicked id.
                blogViewModel.fetchBlogData("blog_id=$blogId&blog_title=$blogTitle&include[]=$blogId")
            }
        }
    }


    /**
     * The returned Disposable is not kept, so this lint check is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun getDataFromCartTable() {
        try {
            // Handler() binds to the looper of the calling thread, so this method must be called
            // on the main thread for the posted UI updates to land there.
            val mHandler = Handler()
            val db = AppDataBase.getAppDatabase(requireActivity())
            // The query runs on the io scheduler. doOnNext sits before observeOn, so it also runs
            // on io, which is why the UI work is posted through mHandler. In RxJava 2 a null from
            // the callable is delivered as an error, so doOnNext never sees it.
            Observable.fromCallable { db?.roomDao()?.getProducts() }
                .doOnNext { n ->
                    mHandler.post {
                        // Clearing first makes each load replace the list instead of appending to
                        // the previous result.
                        arrCartData.clear()
                        if (n!!.isNotEmpty()) {
                            for (i in n.indices) {
                                var s = 0
                                s = s + n[i].productQuantity.toInt()
                                arrCartData.add(
                                    CartTableEntity(
                                        n[i].id,
                                        n[i].productID,
                                        n[i].productVariation,
                                        n[i].productNanme,
                                        n[i].productImage,
                                        n[i].productPrice,
                                        n[i].productSaleprice,
                                        n[i].stockQuantity,
                                        n[i].productManageStock,
                                        n[i].productSoldIndividually,
                                        n[i].productStatus,
                                        n[i].productOnsale,
                                        n[i].productQuantity,
                                        n[i].productCategory,
                                        n[i].productParent_id,
                                        n[i].productRewards,
                                        n[i].amsPriceToDisplay,
                                        n[i].variationId,
                                        n[i].status,
                                        n[i].virtual,
                                        n[i]._productType,
                                        n[i]._amsDiscountPercentage,
                                        n[i].regular_price,
                                        n[i]._productRating,
                                        n[i]._productDefault
                                    )
                                )
                                Log.e("string", arrCartData.toString())
                                // The badge shows the number of cart rows, not the summed
                                // quantities: three rows with quantity 2 each show "3".
                                if (arrCartData.isEmpty()) {
                                    cartMarker!!.visibility = View.GONE
                                } else {
                                    cartMarker!!.visibility = View.VISIBLE
                                    cartMarker!!.text = "${arrCartData.size}"
                                }
                            }
                        }
                    }
                }

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * This creates the fragment with no arguments, so it starts with no state of its own.
     */
    companion object {
        fun newInstance(): Fragment {
            return CustomerHomeFragment()
        }
    }


}
