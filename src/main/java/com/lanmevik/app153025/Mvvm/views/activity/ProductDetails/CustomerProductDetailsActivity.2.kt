package com.lanmevik.app153025.Mvvm.views.activity.ProductDetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import com.lanmevik.app153025.Mvvm.adapter.ProductList.CustomerRelatedProductListAdapter
import com.lanmevik.app153025.Mvvm.adapter.ReviewsProduct.CustomerNewProductDetailsReview
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.presenter.OpenVariationItem
import com.lanmevik.app153025.Mvvm.presenter.VariationCondition
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerProductDetailsViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerRelatedProductListViewModel
import com.lanmevik.app153025.Mvvm.views.activity.CustomerProductWevView
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.CustomerProductReviewDetails
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.CustomerProductWriteARivewActivity
import com.lanmevik.app153025.R

class CustomerProductDetailsActivity : AppCompatActivity(), OpenVariationItem, VariationCondition {

    var _productPurchase: String? = null

       private var _productId: String? = null

    private var reviewCount : String ? = null
    private var customerRelatedProductListAdapter: CustomerRelatedProductListAdapter? = null
    private var customerNewProductDetailsReview: CustomerNewProductDetailsReview? = null

    var _productRating: String? = null
    private var _productExternalUrl: String? = null
    private var _productType: String? = null
    private var _productIdForReview: String? = null
    private var avrgRarting: String? = null
    var _productDefault: String? = null
    var _productStock: String? = null

    var _productBackOrder: String? = null
    var baseStyle: BaseStyle? = null
    var showOutOfStockCOndition: Int? = null
    var _amsPriceDisplay: String? = null

    private var addVariationItem: OpenVariationItem? = null
    private var variationCondition: VariationCondition? = null
    private var viewModelProductDetails: CustomerProductDetailsViewModel? = null
    private var viewModelRelatedProductList: CustomerRelatedProductListViewModel? = null

        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_product_details)

        try {
            // Both cached entries are blanked before any load so values left by a previously
            // viewed product cannot be read as this product's data; a storage failure is only
            // logged and the screen continues.
            NewSharedPreference.getInstance().putString("_productDetailsData","")
             NewSharedPreference.getInstance().putString("_productAttributeData","")
        }catch (e:Exception){
            e.printStackTrace()
        }

            findViewById<TextView>(R.id._tootlbarHeading).visibility= View.GONE
        findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener {
               finish()
        }
         // Both callback fields point at this activity, so variation picks and condition checks
         // always come back to this screen.
         addVariationItem = this@CustomerProductDetailsActivity
         variationCondition = this@CustomerProductDetailsActivity

        customerRelatedProductListAdapter = CustomerRelatedProductListAdapter(ArrayList(), this@CustomerProductDetailsActivity)

        customerNewProductDetailsReview = CustomerNewProductDetailsReview(ArrayList(), this@CustomerProductDetailsActivity)

        //related list view model
        viewModelRelatedProductList = ViewModelProviders.of(this).get(CustomerRelatedProductListViewModel::class.java)

        //product details view model
        viewModelProductDetails = ViewModelProviders.of(this).get(CustomerProductDetailsViewModel::class.java)

            // The intent values have to be read first, because the condition check and the load
            // below both use the fields it fills.
            getValueFromIntent()

            _checkCondition()

            // The non-null assertion requires getValueFromIntent to have set _productId; a launch
            // without it throws here and the screen never loads.
            observeProductDetailsLoadData(_productId!!)


        findViewById<Button>(R.id._addToCartButton).setOnClickListener {
              // External products have no cart flow: the button opens the stored link in the
              // in-app web view instead, and does nothing when that link is an empty string.
              if (_productType.equals("external")) {

                    if (!_productExternalUrl.equals("")) {
                        val intent = Intent(applicationContext, CustomerProductWevView::class.java)
                        val bundle = Bundle()
                        bundle.putString("link", _productExternalUrl)
                        intent.putExtra("extra", bundle)
                        startActivity(Intent(intent))
                    }
               }else {
                   _productAddFunction()
              }

        }

        findViewById<TextView>(R.id._textSeeAllReviews).setOnClickListener {
            findViewById<NestedScrollView>(2131361931)
            // Asking the parent to focus the reviews block makes the scroll view bring it into
            // view, so "see all" jumps down the page instead of opening a new screen.
            findViewById<RelativeLayout>(R.id._relativeReviewsMain).parent.requestChildFocus(findViewById(R.id._relativeReviewsMain), findViewById(R.id._relativeReviewsMain))
           }

        findViewById<TextView>(R.id._textSeeAllReviewsForDetails).setOnClickListener {
            // The review list screen gets the id, average rating and total count in one bundle
            // under Constants.EXTRAS; toString turns a null id into the text "null" rather than a
            // missing value.
            val intent = Intent(this@CustomerProductDetailsActivity, CustomerProductReviewDetails::class.java)
            val bundle = Bundle()
            bundle.putString(Constants.PRODUCT_ID, _productIdForReview.toString())
            bundle.putString(Constants.AVERAGE_RATING, avrgRarting)
            bundle.putString(Constants.totalReviews, reviewCount)
            intent.putExtra(Constants.EXTRAS, bundle)
            startActivity(intent)
        }
          findViewById<LinearLayout>(R.id.ll_writeReview).setOnClickListener {
            val intent = Intent(this@CustomerProductDetailsActivity, CustomerProductWriteARivewActivity::class.java)
            // The write-review screen reads a plain "_productId" extra, not the bundle used by the
            // review list screen.
            intent.putExtra("_productId", _productIdForReview.toString())
            startActivity(intent)
        }

        // Full-screen content from the description page (such as video) is shown by hiding the
        // scroll view and putting the supplied view in the container; onHideCustomView reverses
        // the visibility.
        findViewById<WebView>(R.id._webViewLongDescription).webChromeClient= (object :WebChromeClient(){
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                findViewById<NestedScrollView>(R.id._nestedScrollView).visibility =View.GONE
                findViewById<FrameLayout>(R.id._productDetailsViewContainers)!!.visibility =View.VISIBLE
                findViewById<FrameLayout>(R.id._productDetailsViewContainers)!!.addView(view)



            }
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            // Only visibility is restored here; the custom view added in onShowCustomView stays
            // inside the container.
            override fun onHideCustomView() {
                super.onHideCustomView()
                findViewById<NestedScrollView>(R.id._nestedScrollView).visibility =View.VISIBLE
                findViewById<FrameLayout>(R.id._productDetailsViewContainers)!!.visibility =View.GONE
            }
        })

        _setUiColor()
            // The shared map is emptied on every create, so anything left by an earlier product
            // screen is dropped before this one is used.
            map.clear()
     }

        companion object{
            /**
             * The map sits in the companion, so one instance is shared by every copy of this
             * activity for the whole process and outlives each of them.
             */
            var  map :HashMap<Int,String> = HashMap()

        }


}
