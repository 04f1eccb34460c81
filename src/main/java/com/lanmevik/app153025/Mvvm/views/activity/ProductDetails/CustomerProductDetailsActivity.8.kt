package com.lanmevik.app153025.Mvvm.views.activity.ProductDetails

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.adapter.ProductList.CustomerRelatedProductListAdapter
import com.lanmevik.app153025.Mvvm.adapter.ProductVariation.DotIndicatorPager2Adapter
import com.lanmevik.app153025.Mvvm.adapter.ReviewsProduct.CustomerNewProductDetailsReview
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.Mvvm.presenter.OpenVariationItem
import com.lanmevik.app153025.Mvvm.presenter.VariationCondition
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerProductDetailsViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerRelatedProductListViewModel
import com.lanmevik.app153025.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

// This file is an excerpt of CustomerProductDetailsActivity. It holds the code that
// observes the related-product, review and product-details data and applies it to the screen.
// Members used here, declared in other parts of the class:
// var productResponseModel: ProductResonseModel
// private fun _displayProductData(it: ProductResonseModel)
// private fun setVariationAdapter(attributes: List<Attributes>?, defaultAttributes: List<default_attributes>?)
// private fun observeProductList(_productId: String)
class CustomerProductDetailsActivity : AppCompatActivity(), OpenVariationItem, VariationCondition {
    companion object {
        var map: HashMap<Int, String> = HashMap()
        var _VariationValue: String = ""
    }

    private var avrgRarting: String? = null
    private var reviewCount: String? = null
    private var _productName: String? = null
    private var _productType: String? = null
    private var _productIdForVariation: Int? = null
    private var _productRating: String? = null
    var customerRelatedProductListAdapter: CustomerRelatedProductListAdapter? = null
    var customerNewProductDetailsReview: CustomerNewProductDetailsReview? = null

    private lateinit var viewModelProductDetails: CustomerProductDetailsViewModel
    private lateinit var viewModelRelatedProductList: CustomerRelatedProductListViewModel
    private fun observeLoadRelatedProductData(_relatedProductId: String) {
        viewModelRelatedProductList._relatedProductLoadData(_relatedProductId)


        // Each call adds new observers to the same LiveData with this lifecycle. Calling it twice
        // makes every emission update the adapter twice.
        viewModelRelatedProductList._relatedProductResponseViewModel.observe(this) { models ->
            models?.let {
                // The adapter must be created before data arrives, or this throws inside the
                // observer.
                customerRelatedProductListAdapter!!.updateAppList(models)
            }
        }
        viewModelRelatedProductList.defaultLoadError.observe(this) { isError ->
        }
        viewModelRelatedProductList.loading.observe(this) { loading ->
        }

        // A second observer on the same data re-creates the layout manager and re-attaches the
        // adapter on every emission.
        viewModelRelatedProductList._relatedProductResponseViewModel.observe(this) { models ->
            try {
                val _productRecentlyView = findViewById<RecyclerView>(R.id._productRecentlyView)

                if (_productRecentlyView != null) {
                    // The first layout manager is replaced at once, so only the horizontal one
                    // takes effect.
                    _productRecentlyView?.layoutManager =
                        LinearLayoutManager(this)
                    _productRecentlyView?.layoutManager =
                        LinearLayoutManager(
                            this,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    _productRecentlyView?.isNestedScrollingEnabled = true
                    _productRecentlyView.adapter = customerRelatedProductListAdapter
                }
            } catch (e: java.lang.Exception) {
                Log.e("Testaw", e.toString())
            }
        }


    }
    private fun observeLoadReviewsLoadData(page: String,
                                           perPage: String, productId: String) {
        viewModelRelatedProductList._reviewsProductLoadData(page,
            perPage, productId)


        // The reviews adapter must exist before the first emission, or the non-null assertion
        // throws.
        viewModelRelatedProductList._reviewsProductResponseViewModel.observe(this) { models ->
            models?.let {
                customerNewProductDetailsReview!!.updateAppList(models)
            }
        }
        viewModelRelatedProductList.defaultLoadError.observe(this) { isError ->
        }
        viewModelRelatedProductList.loading.observe(this) { loading ->
        }

        // This is shared with the first reviews observer and runs after it for each emission.
        viewModelRelatedProductList._reviewsProductResponseViewModel.observe(this) { models ->
            try {
                // An empty review list hides both "see all" links and leaves the review list
                // unbound.
                if (models.isNotEmpty()) {
                    val _productReviews =
                        findViewById<RecyclerView>(R.id._productReviews)

                    if (_productReviews != null) {
                        // Only the vertical layout manager set next stays on the list.
                        _productReviews?.layoutManager =
                            LinearLayoutManager(this)
                        _productReviews?.layoutManager =
                            LinearLayoutManager(
                                this,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                        _productReviews?.isNestedScrollingEnabled = true
                        _productReviews.adapter =
                            customerNewProductDetailsReview
                    }
                } else {
                    val _textSeeAllReviews =
                        findViewById<TextView>(R.id._textSeeAllReviews)
                    _textSeeAllReviews.visibility =
                        View.GONE

                    val _textSeeAllReviewsForDetails =
                        findViewById<TextView>(R.id._textSeeAllReviewsForDetails)
                    _textSeeAllReviewsForDetails.visibility =
                        View.GONE
                }
            } catch (e: java.lang.Exception) {
                Log.e("Testaw", e.toString())
            }
        }


    }

    private fun observeProductDetailsLoadData(productId: String) {
        viewModelProductDetails._productDetailsLoadData(productId)


        viewModelProductDetails._relatedProductDetailsResponseViewModel.observe(this) { models ->
        }
        viewModelProductDetails.defaultLoadError.observe(this) { isError ->
        }
        viewModelProductDetails.loading.observe(this) { loading ->
        }

        viewModelProductDetails._relatedProductDetailsResponseViewModel.observe(this) { models ->
            try {
                // A LiveData value can be null here, and this check does not dereference it, so an
                // empty emission stops the observer early.
                if (models.equals(null)) return@observe

                var productsDetailsImage: ArrayList<String> = arrayListOf()
                // A null images list throws here and is logged by the outer catch, skipping every
                // later step.
                for (image_data in models.images!!.indices) {
                    productsDetailsImage.add(models.images!![image_data].src.toString())
                }
                // Holding the exception lets the steps after it run even when this block throws.
                var detailsException: Exception? = null
                try {
                    // A parent_id of 0 marks a product without a parent. Otherwise the parent id
                    // drives variation lookups, so a variation opened directly still loads its
                    // parent's options.
                    if (models.parent_id == 0) {
                        _productIdForVariation = models.id!!
                    } else {
                        _productIdForVariation = models.parent_id!!
                    }

                    _productName = models.name.toString()
                    _productType = models.type.toString()
                    avrgRarting = models.average_rating.toString()
                    reviewCount = models.rating_count.toString()
                    // Attributes and default attributes come from the JSON cached in shared
                    // preferences, not from the emitted model. A missing or stale cache entry
                    // makes the variable branch fail and be logged.
                    productResponseModel = Gson().fromJson(
                        NewSharedPreference.getInstance().getString("_productDetailsData"),
                        ProductResonseModel::class.java
                    )

                    // For variable products the details are displayed right away only when no
                    // default attributes exist. With defaults, display is left to the variation
                    // adapter and the product list it loads.
                    if (models.type.toString() == "variable") {
                        if (productResponseModel.default_attributes!!.isEmpty()) {
                            _displayProductData(models)
                        }
                        setVariationAdapter(productResponseModel.attributes, productResponseModel.default_attributes)
                        observeProductList(_productIdForVariation.toString())
                    } else {
                        _displayProductData(models)
                    }
                } catch (e: Exception) {
                    detailsException = e
                }

                // Failures in the name, type and variation step are only logged, so images and
                // ratings below are still applied.
                if (detailsException != null) {
                    try {
                        Log.e("WhyCrashProduct", detailsException.toString())
                        detailsException.printStackTrace()
                    } catch (e: java.lang.Exception) {
                        Log.e("Testaw", e.toString())
                        return@observe
                    }
                }


                try {
                    try {
                        // The rating text is kept as given, so a null rating becomes the string
                        // "null". toFloat then throws, and the local catch skips only the rating
                        // views.
                        _productRating = models.average_rating.toString()

                        // Compares the rating text with a Double, so this branch is always taken
                        if (!_productRating!!.equals(0.0)) {
                            val _textAvrageRating = models.average_rating.toString().toFloat()
                            findViewById<TextView>(R.id._textAvrageRating).text =
                                _textAvrageRating.toDouble().toString()
                                    .replace(".00", ".0")
                            findViewById<RatingBar>(R.id._productRatingStar).rating =
                                _textAvrageRating
                            findViewById<RatingBar>(R.id.userRating).rating =
                                _textAvrageRating
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val springDotsIndicator =
                        this.findViewById<DotsIndicator>(R.id._productDetailsDots)
                    val _productDetailsViewPager =
                        this.findViewById<ViewPager2>(R.id._productDetailsViewPager)


                    val detailsAdapter =
                        DotIndicatorPager2Adapter(productsDetailsImage, this)


                    // The page is set before an adapter is attached, so the pager has no items yet
                    // and this call does not select page 4.
                    _productDetailsViewPager.setCurrentItem(4)
                    _productDetailsViewPager.adapter = detailsAdapter

                    // With no images only the placeholder is shown. The pager keeps its layout
                    // visibility.
                    if (productsDetailsImage.isEmpty()) {
                        findViewById<ImageView>(R.id.imageDefault).visibility =
                            View.VISIBLE
                    } else {
                        _productDetailsViewPager.visibility =
                            View.VISIBLE
                        findViewById<ImageView>(R.id.imageDefault).visibility =
                            View.GONE
                    }
                    // A single image hides the dots, and an empty list still attaches them to a
                    // pager with no pages.
                    if (productsDetailsImage.size == 1) {
                        springDotsIndicator.visibility =
                            View.GONE
                    } else {
                        springDotsIndicator.setViewPager2(
                            _productDetailsViewPager
                        )
                    }


                    Log.e("detailsAdapter",
                        _productDetailsViewPager.toString()
                    )
                } catch (e: java.lang.Exception) {
                    Log.e("Testaw", e.toString())
                }

            } catch (e: java.lang.Exception) {
                Log.e("Testaw", e.toString())
            }
        }


    }

}
