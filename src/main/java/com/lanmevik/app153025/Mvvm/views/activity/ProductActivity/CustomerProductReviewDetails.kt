/*
 * Shows one product's review summary and pages through its reviews. onCreate fills the header from
 * the extras and wires two view models, then asks for the star counts and the first page. Each
 * page that arrives is appended to the list and decides whether scrolling may request another.
 * isLoading gates the scroll listener: it starts true, turns false only when a full page comes
 * back, and turns true again before each further request.
 */
package com.lanmevik.app153025.Mvvm.views.activity.ProductActivity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.adapter.ReviewsProduct.CustomerNewProductDetailsReview
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductReviewsResponseModel
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerProductRatingsViewModel
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ui.main.ProductReviewViewModel
import com.lanmevik.app153025.R

/**
 * All reviews of one product (Constants.EXTRAS bundle: PRODUCT_ID, AVERAGE_RATING, totalReviews):
 * the average, the star histogram from star-ratings, and the review list paged on scroll.
 */
class CustomerProductReviewDetails : AppCompatActivity() {

    private lateinit var reviewViewModel: ProductReviewViewModel
    private lateinit var ratingsViewModel: CustomerProductRatingsViewModel
    private lateinit var reviewAdapter: CustomerNewProductDetailsReview
    private val reviews = ArrayList<ProductReviewsResponseModel>()
    private var productId: String? = null
    /**
     * PAGE starts at 1 and only grows. PER_PAGE is both the request size and the test for a last
     * page.
     */
    var PAGE = 1
    var PER_PAGE = 10
    /**
     * True while a request is out or after a short page; the scroll listener fetches only when
     * this is false.
     */
    var isLoading = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_product_review_details)
        val extras = intent.getBundleExtra(Constants.EXTRAS)
        productId = extras?.getString(Constants.PRODUCT_ID)
        // A missing or non-numeric average shows as 0.0 with an empty rating bar.
        val average = extras?.getString(Constants.AVERAGE_RATING)?.toFloatOrNull() ?: 0f
        findViewById<TextView>(R.id._tootlbarHeading).text = getString(R.string.reviews)
        findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id._textAvrageRating).text = average.toString()
        findViewById<RatingBar>(R.id._productRatingStar).rating = average
        findViewById<TextView>(R.id.totalReviewsText).text =
            getString(R.string.total_reviews, extras?.getString(Constants.totalReviews) ?: "0")

        reviewAdapter = CustomerNewProductDetailsReview(ArrayList(), this)
        val recycler = findViewById<RecyclerView>(R.id._productReviews)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = reviewAdapter

        reviewViewModel = ViewModelProvider(this).get(ProductReviewViewModel::class.java)
        ratingsViewModel = ViewModelProvider(this).get(CustomerProductRatingsViewModel::class.java)

        ratingsViewModel.starRatingsResponse.observe(this) { ratings ->
            val counts = ratings.ratings.orEmpty().associate { it.star to (it.count ?: 0) }
            val total = counts.values.sum()
            val countViews = intArrayOf(R.id.starCount1, R.id.starCount2, R.id.starCount3, R.id.starCount4, R.id.starCount5)
            val barViews = intArrayOf(R.id.starBar1, R.id.starBar2, R.id.starBar3, R.id.starBar4, R.id.starBar5)
            for (star in 1..5) {
                val count = counts[star] ?: 0
                findViewById<TextView>(countViews[star - 1]).text = count.toString()
                // Integer percent of all ratings, e.g. 3 of 8 gives 37; the total == 0 check
                // avoids dividing by zero when there are no ratings.
                findViewById<ProgressBar>(barViews[star - 1]).progress = if (total == 0) 0 else count * 100 / total
            }
        }
        reviewViewModel.portalAppListResponseModel.observe(this) { page ->
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            // Each row is copied into the adapter's model and added to the accumulated list, so
            // every page extends the earlier ones instead of replacing them.
            reviews.addAll(page.map { ProductReviewsResponseModel(id = it.id, reviewer = it.reviewer, review = it.review, rating = it.rating, date_created = it.date_created) })
            reviewAdapter.updateAppList(reviews)
            // A page shorter than PER_PAGE, e.g. 7 of 10, leaves isLoading true, so scrolling
            // requests nothing more; a full page reopens paging.
            isLoading = page.size < PER_PAGE
        }
        reviewViewModel.loading.observe(this) {
            if (it == false) findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        }

        findViewById<NestedScrollView>(R.id.reviewScroll).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
                if (scrollY >= v.getChildAt(0).measuredHeight - v.measuredHeight && scrollY > oldScrollY && !isLoading) {
                    // Set before the call so that scroll events arriving during the request do not
                    // load the same page again.
                    isLoading = true
                    PAGE++
                    loadPage()
                }
            })

        ratingsViewModel.getStarRatingData("product_id=$productId")
        loadPage()
    }

    private fun loadPage() {
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // Requests page PAGE, with all three arguments passed as strings.
        reviewViewModel.fetchPortalAppList(PAGE.toString(), PER_PAGE.toString(), productId.toString())
    }
}
