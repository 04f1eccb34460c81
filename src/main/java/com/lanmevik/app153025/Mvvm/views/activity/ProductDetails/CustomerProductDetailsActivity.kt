/*
 * Shows one store product (images, price, stock, reviews, related products and variation choices)
 * and adds it to the local cart. onCreate first runs getValueFromIntent, which paints a first
 * price and texts from the extras and records a recently viewed row. It then runs _checkCondition
 * to apply the stored store settings and start the review and related-product loads, and finally
 * asks the details view model for the product. That answer, or for a variable product the matching
 * entry of the variation list, goes through _displayProductData, which fills the many mutable
 * product fields that _productAddFunction later reads. Variation picks arrive through
 * selectVariation and the shared companion map, which onResume and the variation-list observer
 * match against the stored variations. Cart state lives in Room, and getDataFromCart mirrors it
 * into arrCartData, which the add logic checks for duplicates and stock limits.
 */
package com.lanmevik.app153025.Mvvm.views.activity.ProductDetails

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanmevik.app153025.Mvvm.adapter.ProductList.CustomerRelatedProductListAdapter
import com.lanmevik.app153025.Mvvm.adapter.ReviewsProduct.CustomerNewProductDetailsReview
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.OpenVariationItem
import com.lanmevik.app153025.Mvvm.presenter.VariationCondition
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerProductDetailsViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerRelatedProductListViewModel
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import java.text.NumberFormat
import android.content.Intent
import android.os.Bundle
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.CustomerProductWevView
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.CustomerProductReviewDetails
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.CustomerProductWriteARivewActivity
import com.lanmevik.app153025.R
import kotlinx.android.synthetic.main.activity_customer_product_details.*
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.lanmevik.app153025.Mvvm.views.activity.Cart.CustomerCartActivity
import com.lanmevik.app153025.Utils.Helper
import android.widget.Toast
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.lanmevik.app153025.RoomDatabase.DBUtility
import android.annotation.SuppressLint
import android.util.Log
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.Rewards.RewardRedeem
import android.os.Handler
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.RecentTableEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import android.graphics.Paint
import android.text.Html
import android.util.DisplayMetrics
import android.webkit.WebSettings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.lanmevik.app153025.Mvvm.adapter.ProductVariation.DotIndicatorPager2Adapter
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import android.text.TextUtils
import androidx.core.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import com.lanmevik.app153025.Mvvm.adapter.ProductVariation.CustomerVariationListAdapter
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.Attributes
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.default_attributes
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.VariationListNew


/**
 * Implements both variation callbacks itself. onCreate stores this instance in addVariationItem
 * and variationCondition, and setVariationAdapter hands them to the variation list adapter, so the
 * adapter's calls land in valueAddVariation and selectVariation below.
 */
class CustomerProductDetailsActivity : AppCompatActivity(), OpenVariationItem, VariationCondition {
    /**
     * Mirror of the cart table, refilled by getDataFromCart after each write and on resume. The
     * add logic scans it for a row with the same product id (and, for variable products, the same
     * variation text) to refuse a second copy or raise the quantity. The reload runs on a
     * background thread and posts back, so the list holds the last load that has finished.
     */
    var arrCartData: ArrayList<CartTableEntity?> = ArrayList()
    /**
     * Product details parsed from the "_productDetailsData" preference, not from the view model's
     * answer object. The details observer, onResume and observeProductListResult each reassign it,
     * and _displayProductData reads its attributes for the additional info rows. Reading it before
     * any of those assignments throws UninitializedPropertyAccessException, which the try block
     * around that read catches.
     */
    lateinit var productResponseModel: ProductResonseModel


    /**
     * Starts as the "_productId" extra and is replaced by the displayed product's id in
     * _displayProductData, so after a variation is shown it holds that variation's id. It is the
     * id written to cart rows and compared with them. onCreate reads it with !!, which throws when
     * the extra is missing.
     */
    var _productId: String? = null
    /**
     * Keeps the id from the extras for the whole screen. Reviews, the write-review screen and the
     * recently viewed check use it, so picking a variation does not move them to another product.
     */
    var _productIdForReview: String? = null
    /**
     * Preview prices from the extras. _displayPriceAll overwrites both: the regular one with the
     * regular price, and the sale one with the sale price or, when the two match, the regular
     * price.
     */
    var _productPricePrivew: String? = null
    var _productSalePricePrivew: String? = null

    /**
     * The "_productAmsPrice" extra. getValueFromIntent passes it to setPrice first when it is not
     * blank, and the taxable branch of _displayRegularPrice adds the computed tax to it.
     */
    var _productAmsPrice: String? = null
    /**
     * The id from the extras, kept unchanged and stored as the last column of every cart row this
     * screen writes.
     */
    var _defaultProductId: String? = null
    /**
     * Related product ids as one comma-separated text, built in getValueFromIntent and passed
     * unchanged to the related-products request.
     */
    var _relatedProductId: String? = null
    var _productName: String? = null
    var _skuCode: String? = null

    /**
     * Average rating and rating count from the details answer, as text. The see-all-reviews screen
     * receives them in its bundle.
     */
    var avrgRarting: String? = null
    var reviewCount: String? = null

    /**
     * Value of the reviews-enabled store setting, compared with "yes" in _checkCondition.
     */
    var _productReviewsOnOff: String? = null
    /**
     * Guard for the review request. It is "1" until the first request starts, then "2", so with
     * both the reviews and the rating settings at "yes" only one review load starts.
     */
    var _productReviewsOnOffApi: String? = "1"


    var productReviewsOnOff: String? = null

    var _mainDescription: String? = null
    var _productShortDescription: String? = null

    var _textRelatedProduct: TextView? = null
    /**
     * A value of 1 shows related products. _checkCondition reads it with !!, setPrice refreshes it
     * on each call, and the variation-list observer uses it for the related titles.
     */
    var _showRelatedProduct: Int? = null
    /**
     * Set only inside setPrice, so it is null until the first price is shown.
     * addPropertyForAdditionalInfo reads it for each attribute row.
     */
    var _showAdditionalInfo: Int? = null
    /**
     * The row inflated last by addPropertyForAdditionalInfo. Each call replaces it with a new view
     * before adding it to the table.
     */
    internal lateinit var viewProductRow1: View
    var customerRelatedProductListAdapter: CustomerRelatedProductListAdapter? = null
    var customerNewProductDetailsReview: CustomerNewProductDetailsReview? = null
    /**
     * The store settings list parsed from the "responseSettingData" preference. _checkCondition
     * and setPrice each parse it again and scan it for the entries they need.
     */
    lateinit var settingResponse: List<SettingResponse>
    /**
     * The displayed product's type text from the details answer. "external" sends the add button
     * to the product link, "variable" and "simple" pick the add branch in _productAddFunction, and
     * _displayProductData uses "simple" to choose the discount label rule.
     */
    var _productType: String? = null
    /**
     * True only when the stored reward settings parsed and the selected store lists a plugin with
     * the points-and-rewards name. _displayProductData shows the reward line only then.
     */
    var _pointsAndReward: Boolean = false
    /**
     * Reward settings copied as text from the stored reward model. first and second are the two
     * sides of the earn ratio: "1:10" gives first "1" and second "10", and points are the price
     * times first divided by second.
     */
    var redeemPointsRedemption: String? = null
    var maxPointsDiscount: String? = null
    var minPointsDiscount: String? = null
    var productMaxDiscount: String? = null
    var wcRewardPointRounding: String? = null
    var wcRewardEarnPointMessage: String? = null
    var rewardRatio: String? = null
    var first: String? = null
    var second: String? = null
    /**
     * "true" or "false" as text, with a missing extra giving "false". When it is "true", adding
     * beyond _productStockQuantity is refused and the stock label is shown.
     */
    var _productManageStock: String? = null
    /**
     * Stock limit from the details answer. A missing or non-numeric quantity becomes 10000, so the
     * limit check in _productAddFunction rarely stops an add for such products.
     */
    var _productStockQuantity: Int? = null

    /**
     * "true" keeps at most one cart row per product id, with quantity 1. "false" lets repeated
     * adds raise the quantity of the matching row. Any other value makes _productAddFunction do
     * nothing for the variable and simple types.
     */
    var _productSoldIndividualy: String? = null
    /**
     * The product link, or the text "null" when the answer has none. _productAddFunction opens any
     * other value as a page instead of adding to the cart, and for external products the add
     * button opens it in the web view.
     */
    var _productExternalUrl: String? = null
    /**
     * Value of the review-rating store setting, compared with "yes" in _checkCondition.
     */
    var _ratingDisplay: String? = null

    /**
     * First holds the "_taxStatus" extra, which getValueFromIntent uses for its price display.
     * _checkCondition then replaces it with the shop tax display setting, whose "incl" or "excl"
     * picks the regular price formula in _displayProductData.
     */
    var _taxStatus: String? = null
    /**
     * One of "left", "right", "left_space" or "right_space". Any other value puts the symbol on
     * the left in the regular price text but leaves setPrice's price text empty.
     */
    var currencyPostion: String = "left"
    /**
     * Number of price decimals as text. setPrice and _displayProductData parse it into the
     * fraction digits of f, using 2 when it is not a number.
     */
    var priceDecimalDigit: String = "0"


    /**
     * setPrice clears all four on each call, fills at most one, then shows their concatenation.
     * For example, position "right_space" fills cuurencyPostionLeftWithSpace with "12.50 "
     * followed by the symbol.
     */
    var cuurencyPostionLeft: String = ""

    var cuurencyPostionRight: String = ""
    var cuurencyPostionLeftWithSpace: String = ""

    var cuurencyPostionRightWithSpace: String = ""
    /**
     * Regular price text: an empty string when the extra is missing, "0" when the answer's value
     * is blank. _displayRegularPrice turns it into a Double, so an empty value with the "taxable"
     * status throws there.
     */
    var _regularPrice: String = ""
    /**
     * Default-locale number format shared by all price texts. Its fraction digits are reset to
     * priceDecimalDigit before use; with 2 digits, 1234.5 formats as "1,234.50" in an English
     * locale.
     */
    private val f: NumberFormat = NumberFormat.getNumberInstance()

    /**
     * Both are set to this activity in onCreate. setVariationAdapter reads them with !! and
     * swallows the exception if they are still null.
     */
    var addVariationItem: OpenVariationItem? = null
    /**
     * Id whose variation list is loaded: the product's own id when its parent_id is 0, otherwise
     * the parent id.
     */
    var _productIdForVariation: Int? = 0
    var averageRating: String? = null

    var variationCondition: VariationCondition? = null
    /**
     * Three lists indexed by attribute row position and grown by selectVariation. They hold the
     * picked values (checked for the choose-option text before adding), the row headings, and
     * "heading value" pairs whose joined text becomes the cart row's variation; ["Color Red",
     * "Size M"] is stored as "Color Red, Size M".
     */
    var variationValueArray: ArrayList<String> = ArrayList()
    var variationHeadingArray: ArrayList<String> = ArrayList()
    var variationArrayValue: ArrayList<String> = ArrayList()
    /**
     * True when the store's redirect-after-add setting is "yes". _cartRedirectionFunction then
     * opens the cart and closes this screen instead of showing the bottom sheet.
     */
    var _moveToDialogOrCart: Boolean? = false

    var _productIdForSave: String? = null


    var _productVariation: String? = null

    /**
     * Product values that _displayProductData stores as text from the displayed answer; a string
     * template turns a null value into "null". _productAddFunction copies them into the cart row,
     * reading several with !!, so they must be set before an add.
     */
    var _productImage: String? = null
    var _productPrice: String? = null
    var _productSaleprice: String? = null

    var _productStatus: String? = null
    var _productOnsale: String? = null
    var _productQuantity: String? = null
    var _productCategory: String? = null
    var _productParentId: String? = null
    var _productRewards: String? = null
    var _variationId: String? = null
    var _virtual: String? = null
    var _amsDiscountPercentage: String? = null
    private var _amsPriceDisplay: String? = null
    var _productRating: String? = null
    var _productDefault: String? = null
    var _productBackOrder: String? = null
    var _productStock: String? = null
    var _productPurchase: String? = null


    /**
     * The store's out-of-stock setting parsed as an Int in _setUiColor. It stays 0 when the
     * setting is missing or not a number.
     */
    var showOutOfStockCOndition: Int? = 0


    private lateinit var viewModelProductDetails: CustomerProductDetailsViewModel

    private lateinit var viewModelRelatedProductList: CustomerRelatedProductListViewModel

    var baseStyle: BaseStyle? = null


    /**
     * Companion state is shared by every instance of this screen in the process.
     */
    companion object {


        /**
         * Picked options keyed by Int. setVariationAdapter passes this same map to the variation
         * adapter, and variationFor matches its values against each stored variation's options.
         * onCreate clears it so a new screen starts without picks.
         */
        var map: HashMap<Int, String> = HashMap()

        /**
         * Empty until a variation value is chosen. While it is empty, onResume skips the variation
         * refresh and the variation-list observer shows the default variation; once set, both
         * match the stored variations against map.
         */
        var _VariationValue: String = ""

    }


    var _variationReverse: Boolean = false
    var _mainImage: String? = ""
    var _purchaseNote: String? = ""
    var _productSaleCount: String? = ""
    var _productReviewCount: String? = ""
    var _decodedResult: String = ""
    var _decodedResultProduct: String = ""
    /**
     * Tax rate that is doubled into the percentage added in the taxable branch of
     * _displayRegularPrice; at 0 no tax is added.
     */
    var highTaxRate: Int = 0








        /**
         * Order matters here. getValueFromIntent fills the ids and prices that _checkCondition and
         * the details request use, and the details request reads _productId with !!, so a missing
         * "_productId" extra throws. The companion map and _VariationValue are cleared at the end;
         * LiveData observers get values only once the activity has started, so the observers
         * registered above already see them empty.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_product_details)

        try {
            // Empties the stored details and variation JSON left by any earlier product screen, so
            // the parses in the observers and onResume do not read another product's data.
            NewSharedPreference.getInstance().putString("_productDetailsData","")
             NewSharedPreference.getInstance().putString("_productAttributeData","")
        }catch (e:Exception){
            e.printStackTrace()
        }

            findViewById<TextView>(R.id._tootlbarHeading).visibility= View.GONE
        // The back area only closes this screen.
        findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener {
               finish()
        }
         addVariationItem = this@CustomerProductDetailsActivity
         variationCondition = this@CustomerProductDetailsActivity

        // Both adapters start with empty lists. The review and related observers fill them through
        // updateAppList.
        customerRelatedProductListAdapter = CustomerRelatedProductListAdapter(ArrayList(), this@CustomerProductDetailsActivity)

        customerNewProductDetailsReview = CustomerNewProductDetailsReview(ArrayList(), this@CustomerProductDetailsActivity)

        //related list view model
        viewModelRelatedProductList = ViewModelProviders.of(this).get(CustomerRelatedProductListViewModel::class.java)

        //product details view model
        viewModelProductDetails = ViewModelProviders.of(this).get(CustomerProductDetailsViewModel::class.java)

            getValueFromIntent()

            _checkCondition()

            observeProductDetailsLoadData(_productId!!)


        // An external product opens its link in the web view screen, under the bundle key "link"
        // inside "extra", when the link is not empty. Every other type goes through
        // _productAddFunction.
        findViewById<Button>(R.id._addToCartButton).setOnClickListener {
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
            // Asks the reviews block's parent to bring that block into view, which scrolls the
            // page down to the reviews.
            findViewById<RelativeLayout>(R.id._relativeReviewsMain).parent.requestChildFocus(findViewById(R.id._relativeReviewsMain), findViewById(R.id._relativeReviewsMain))
           }

        // Opens the full review list, passing the id from the extras, the average rating and the
        // count in the bundle.
        findViewById<TextView>(R.id._textSeeAllReviewsForDetails).setOnClickListener {
            val intent = Intent(this@CustomerProductDetailsActivity, CustomerProductReviewDetails::class.java)
            val bundle = Bundle()
            bundle.putString(Constants.PRODUCT_ID, _productIdForReview.toString())
            bundle.putString(Constants.AVERAGE_RATING, avrgRarting)
            bundle.putString(Constants.totalReviews, reviewCount)
            intent.putExtra(Constants.EXTRAS, bundle)
            startActivity(intent)
        }
          // The write-review screen gets the same id as a plain extra.
          findViewById<LinearLayout>(R.id.ll_writeReview).setOnClickListener {
            val intent = Intent(this@CustomerProductDetailsActivity, CustomerProductWriteARivewActivity::class.java)
            intent.putExtra("_productId", _productIdForReview.toString())
            startActivity(intent)
        }

        // Full-screen video support for the long description. When the page asks for a custom
        // view, the scrolling page is hidden and the video view is placed in the container frame;
        // hiding it shows the page again and hides the frame.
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

            override fun onHideCustomView() {
                super.onHideCustomView()
                findViewById<NestedScrollView>(R.id._nestedScrollView).visibility =View.VISIBLE
                findViewById<FrameLayout>(R.id._productDetailsViewContainers)!!.visibility =View.GONE
            }
        })

        _setUiColor()
            map.clear()
            _VariationValue = ""
     }





    /**
     * This Function is used to Setup Colour According to Theme
     * */
    private fun _setUiColor() {
        // The selected store and its theme must exist, since each !! here throws otherwise and
        // this method runs from onCreate. Color.parseColor throws IllegalArgumentException on
        // colour text it cannot read.
        baseStyle = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style

        val window: Window = this.getWindow()

        // draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Drawing the system bar background without translucency lets setStatusBarColor take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)


        window.setStatusBarColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))

        // Rounded rectangle with 10 px corners, filled with the theme button colour and set as the
        // add button's background.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = 10f
        // Like the other colours, button_color is passed through Helper.colorcodeverify before
        // parseColor.
        shape.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))
        findViewById<Button>(R.id._addToCartButton)!!.setBackground(shape)

        // The button slides in with the add_to_cart_slide_up animation each time the screen is
        // themed.
        val animation1: Animation =
            AnimationUtils.loadAnimation(
                this,
                R.anim.add_to_cart_slide_up
            )
        findViewById<Button>(R.id._addToCartButton)!!.startAnimation(animation1)

        findViewById<Button>(R.id._addToCartButton)!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))

        findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())))
        findViewById<ImageView>(R.id._imageBack).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<ImageView>(R.id.imageCartIcon).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<ImageView>(R.id._imageSearch).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        findViewById<TextView>(R.id._tootlbarHeading).setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))

        // Cart icon rule. With the cart badge setting off, the icon is hidden. With it on and both
        // the web view interface and login-disable settings nonzero, it shows only when
        // service_type as text lies between "1" and "3"; otherwise it shows. The test compares
        // strings, so "10" also passes ("10" >= "1" and "10" <= "3").
        if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge==1){
            if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool!=0 && NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module!=0){
                if(NewSharedPreference.getInstance().getSelectedNewStore()!!.service_type.toString()>="1" && NewSharedPreference.getInstance().getSelectedNewStore()!!.service_type.toString()<="3"){
                    findViewById<RelativeLayout>(R.id.relateCart)!!.visibility=View.VISIBLE
                }
                else{
                    findViewById<RelativeLayout>(R.id.relateCart)!!.visibility=View.GONE
                }
            }
            else{
                findViewById<RelativeLayout>(R.id.relateCart)!!.visibility=View.VISIBLE
            }
        }
        else{
            findViewById<RelativeLayout>(R.id.relateCart)!!.visibility=View.GONE
        }



        try {
            // Any missing or non-numeric piece leaves the earlier value 0.
            showOutOfStockCOndition= NewSharedPreference.getInstance()!!.getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_out_of_stock_bool.toString().toInt()
        }
        catch (e:Exception){

        }


        // The cart icon opens the cart with "iv_back" set to "yes" in the "extra" bundle, the same
        // bundle the add flow sends.
        findViewById<RelativeLayout>(R.id.relateCart)!!.setOnClickListener {
            val intent = Intent(
                this@CustomerProductDetailsActivity,
                CustomerCartActivity::class.java
            )
            val bundle = Bundle()
            bundle.putString("iv_back", "yes")
            intent.putExtra("extra", bundle)
            startActivity(intent)
        }

        // Discount badge colours. Any missing setting or unreadable colour text stops the rest of
        // this block and leaves the layout's colours.
        try {

            findViewById<TextView>(R.id.offLabelnew).setTextColor(Color.parseColor(Helper.colorcodeverify(
                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
            findViewById<TextView>(R.id.saleLabelnew).setTextColor(Color.parseColor(Helper.colorcodeverify(
                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
            findViewById<ImageView>(R.id.image_backgroundnew)!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify(
                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_bg_colour)))
            findViewById<ImageView>(R.id.image_backgroundbordernew)!!.getDrawable().setTint(Color.parseColor(Helper.colorcodeverify(
                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.discount_badge_text_colour)))
        }
        catch (e:Exception){

        }

        try {
            // The powered-by row shows only when the white label status is 0. Any missing setting
            // hides it.
            if(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.subscription_add_ons!!.white_label_feature!!.status!! ==0){
                findViewById<RelativeLayout>(R.id.poweredLin)!!.visibility=View.VISIBLE
            }
            else{
                findViewById<RelativeLayout>(R.id.poweredLin)!!.visibility=View.GONE
            }
        }
        catch (e:Exception){
            findViewById<RelativeLayout>(R.id.poweredLin)!!.visibility=View.GONE

        }
    }







    // Add-to-cart logic: decides whether the product goes into the cart as a new row or
    // updates an existing one, depending on its type and whether it is sold individually.
    private fun _productAddFunction() {
        // The rewards text must not be null for the !! in the cart rows below, so a missing or
        // "null" value becomes "0".
        if (_productRewards == null || _productRewards == "null") {
            _productRewards = "0"
        }
        // Needs _displayProductData to have run, because before that the link is null and this !!
        // throws. Any value other than "null" opens the link page for every product type, and
        // nothing is added.
        if (_productExternalUrl!! != "null") {
            val intent = Intent(applicationContext, CustomerCustomPageDetailsActivity::class.java)
            val bd = Bundle()
            bd.putString("link", _productExternalUrl.toString())
            intent.putExtra("extra", bd)
            startActivity(Intent(intent))

        } else {
            if (_productType.equals("variable")) {
                // A row still showing the choose-option text means a variation is not picked, so
                // the add is refused with that text as the message.
                if (variationValueArray!!.contains(resources.getString(R.string.choose_option_))) {
                    Toast.makeText(
                        this@CustomerProductDetailsActivity,
                        resources.getString(R.string.choose_option_),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Sold individually: any cart row with the same product id ends the method
                    // without a message. Rows that throw on access are skipped.
                    if (_productSoldIndividualy.equals("true")) {
                        var check = true
                        for (i in arrCartData.indices) {
                            try {
                                if ((arrCartData[i]!!.productID == _productId)) {
                                    return
                                } else {
                                    check = true
                                }
                            } catch (e: Exception) {
                                continue
                            }
                        }
                        // New row with id 0 and quantity "1". The variation text is the joined
                        // "heading value" pairs, and every field read with !! must already be set
                        // by _displayProductData. In this branch the redirect runs before the
                        // write.
                        if (check) {
                            val cartEntity = CartTableEntity(
                                0,
                                _productId!!,
                                variationArrayValue!!.toString().replace("[", "").replace("]", ""),
                                _productName!!,
                                _productImage!!,
                                _productPrice!!,
                                _productSaleprice!!,
                                _productStockQuantity!!.toString(),  // Convert Int to String
                                _productManageStock!!,
                                _productSoldIndividualy!!,
                                _productStatus!!,
                                _productOnsale!!.toBoolean(),
                                "1",
                                _productCategory.toString(),
                                _productParentId!!,
                                _productRewards!!,
                                _amsPriceDisplay.toString(),
                                _variationId!!,
                                _productStatus.toString(),
                                _virtual.toBoolean(),
                                _productType.toString(),
                                _amsDiscountPercentage.toString(),
                                _regularPrice!!.toString(),
                                _productRating.toString(),
                                _defaultProductId.toString()
                            )

                            _cartRedirectionFunction()

                            DBUtility.addUpdateCartTable(cartEntity, this@CustomerProductDetailsActivity)
                            getDataFromCart()
                        }
                    } else if (_productSoldIndividualy.equals("false")) {
                        var check = true
                        var isStock = false
                        try {
                            // MARK: - temp for add and update cart
                            var cartEntity = CartTableEntity(
                                0,
                                _productId!!,
                                variationArrayValue!!.toString().replace("[", "").replace("]", ""),
                                _productName!!,
                                _productImage!!,
                                _productPrice!!,
                                _productSaleprice!!,
                                _productStockQuantity!!.toString(), // Convert Int to String
                                _productManageStock!!,
                                _productSoldIndividualy!!,
                                _productStatus!!,
                                _productOnsale!!.toBoolean(),
                                "1",
                                _productCategory.toString(),
                                _productParentId!!,
                                _productRewards!!,
                                _amsPriceDisplay.toString(),
                                _variationId!!,
                                _productStatus.toString(),
                                _virtual.toBoolean(),
                                _productType.toString(),
                                _amsDiscountPercentage.toString(),
                                _regularPrice!!.toString(),
                                _productRating.toString(),
                                _defaultProductId.toString()
                            )

                            if (arrCartData.isEmpty()) {
                                check = true
                            } else {
                                for (i in arrCartData.indices) {
                                    try {
                                        if (arrCartData[i]!!.productID == _productId) {
                                            if (arrCartData[i]!!.productVariation == variationArrayValue.toString()
                                                    .replace("[", "").replace("]", "")
                                            ) {
                                                // MARK: - temp for add and update cart
                                                val count = arrCartData[i]!!.productQuantity.toInt() + 1
                                                cartEntity = CartTableEntity(
                                                    arrCartData[i]!!.id,
                                                    arrCartData[i]!!.productID!!,
                                                    arrCartData[i]!!.productVariation!!.toString().replace("[", "").replace("]", ""),
                                                    arrCartData[i]!!.productNanme!!,
                                                    arrCartData[i]!!.productImage!!,
                                                    arrCartData[i]!!.productPrice!!,
                                                    arrCartData[i]!!.productSaleprice!!,
                                                    arrCartData[i]!!.stockQuantity!!,
                                                    arrCartData[i]!!.productManageStock!!,
                                                    arrCartData[i]!!.productSoldIndividually!!,
                                                    arrCartData[i]!!.productStatus!!,
                                                    arrCartData[i]!!.productOnsale,
                                                    count.toString(),
                                                    arrCartData[i]!!.productCategory.toString(),
                                                    arrCartData[i]!!.productParent_id!!,
                                                    arrCartData[i]!!.productRewards,
                                                    arrCartData[i]!!.amsPriceToDisplay.toString(),
                                                    arrCartData[i]!!.variationId!!,
                                                    arrCartData[i]!!.productStatus.toString(),
                                                    arrCartData[i]!!.virtual,
                                                    arrCartData[i]!!._productType.toString(),
                                                    arrCartData[i]!!._amsDiscountPercentage.toString(),
                                                    arrCartData[i]!!.regular_price!!.toString(),
                                                    arrCartData[i]!!._productRating.toString(),
                                                    arrCartData[i]!!._productDefault.toString()
                                                )
                                                // With managed stock, a count above the stock
                                                // refuses the add. Stock 3 with 3 already in the
                                                // cart gives count 4, so check is false and nothing
                                                // is written.
                                                if (_productManageStock.equals("true")) {
                                                    if (count > _productStockQuantity!!) {
                                                        check = false
                                                        isStock = true
                                                    } else {
                                                        check = true
                                                    }
                                                } else {
                                                    check = true

                                                }
                                                break
                                            } else {
                                                check = true
                                            }
                                        } else {
                                            check = true
                                        }
                                    } catch (e: Exception) {
                                        check = false
                                    }
                                }
                            }
                            // Writes the row, reloads the cart mirror, then redirects.
                            if (check == true) {
                                DBUtility.addUpdateCartTable(cartEntity, this@CustomerProductDetailsActivity)
                                getDataFromCart()
                                _cartRedirectionFunction()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            } else if (_productType.equals("simple")) {


                // Simple product sold individually: the same rule as the variable branch, except
                // the row's variation text is empty and the write comes before the redirect.
                if (_productSoldIndividualy.equals("true")) {
                    var check = true
                    for (i in arrCartData.indices) {
                        try {
                            if ((arrCartData[i]!!.productID == _productId)) {
                                return
                            } else {
                                check = true

                            }
                        } catch (e: Exception) {
                            continue
                        }
                    }
                    if (check) {
                        // MARK:   temp for add cart in case of _productSoldIndividualy == true
                        val cartEntity = CartTableEntity(
                            0,
                            _productId!!,
                            "",
                            _productName!!,
                            _productImage!!,
                            _productPrice!!,
                            _productSaleprice!!,
                            _productStockQuantity!!.toString(),
                            _productManageStock!!,
                            _productSoldIndividualy!!,
                            _productStatus!!,
                            _productOnsale!!.toBoolean(),
                            "1",
                            _productCategory.toString(),
                            _productParentId!!,
                            _productRewards!!,
                            _amsPriceDisplay.toString(),
                            _variationId!!,
                            _productStatus.toString(),
                            _virtual.toBoolean(),
                            _productType.toString(),
                            _amsDiscountPercentage.toString(),
                            _regularPrice!!.toString(),
                            _productRating.toString(),
                            _defaultProductId.toString()
                        )

                        DBUtility.addUpdateCartTable(cartEntity, this@CustomerProductDetailsActivity)

                        _cartRedirectionFunction()

                        getDataFromCart()

                    }
                } else if (_productSoldIndividualy.equals("false")) {
                    var check = true
                    var isStock = false
                    try {
                        if (_productRewards == null || _productRewards == "null") {
                            _productRewards = "0"
                        }
                        var cartEntity = CartTableEntity(
                            0,
                            _productId!!,
                            variationArrayValue!!.toString().replace("[", "").replace("]", ""),
                            _productName!!,
                            _productImage!!,
                            _productPrice!!,
                            _productSaleprice!!,
                            _productStockQuantity!!.toString(),  // Convert Int to String
                            _productManageStock!!,
                            _productSoldIndividualy!!,
                            _productStatus!!,
                            _productOnsale!!.toBoolean(),
                            "1",
                            _productCategory.toString(),
                            _productParentId!!,
                            _productRewards!!,
                            _amsPriceDisplay.toString(),
                            _variationId!!,
                            _productStatus.toString(),
                            _virtual.toBoolean(),
                            _productType.toString(),
                            _amsDiscountPercentage.toString(),
                            _regularPrice!!.toString(),
                            _productRating.toString(),
                            _defaultProductId.toString()
                        )

                        if (arrCartData.isEmpty()) {
                            check = true

                        } else {
                            for (i in arrCartData.indices) {
                                try {
                                    if (arrCartData[i]!!.productID == _productId) {
                                        // MARK: - temp for add and update cart
                                        val count = arrCartData[i]!!.productQuantity.toInt() + 1
                                        // Copy of the matching row, keeping its id and raising the
                                        // quantity by one. All other columns come from the cart
                                        // row, not from the current product fields.
                                        cartEntity = CartTableEntity(
                                            arrCartData[i]!!.id,
                                            arrCartData[i]!!.productID!!,
                                            arrCartData[i]!!.productVariation!!.toString().replace("[", "").replace("]", ""),
                                            arrCartData[i]!!.productNanme!!,
                                            arrCartData[i]!!.productImage!!,
                                            arrCartData[i]!!.productPrice!!,
                                            arrCartData[i]!!.productSaleprice!!,
                                            arrCartData[i]!!.stockQuantity!!,
                                            arrCartData[i]!!.productManageStock!!,
                                            arrCartData[i]!!.productSoldIndividually!!,
                                            arrCartData[i]!!.productStatus!!,
                                            arrCartData[i]!!.productOnsale,
                                            count.toString(),
                                            arrCartData[i]!!.productCategory.toString(),
                                            arrCartData[i]!!.productParent_id!!,
                                            arrCartData[i]!!.productRewards,
                                            arrCartData[i]!!.amsPriceToDisplay.toString(),
                                            arrCartData[i]!!.variationId!!,
                                            arrCartData[i]!!.productStatus.toString(),
                                            arrCartData[i]!!.virtual,
                                            arrCartData[i]!!._productType.toString(),
                                            arrCartData[i]!!._amsDiscountPercentage.toString(),
                                            arrCartData[i]!!.regular_price!!.toString(),
                                            arrCartData[i]!!._productRating.toString(),
                                            arrCartData[i]!!._productDefault.toString()
                                        )

                                        // Same stock check as the variable branch. isStock records
                                        // that the stock limit, rather than a read failure,
                                        // stopped the add.
                                        if (_productManageStock.equals("true")) {
                                            if (count > _productStockQuantity!!) {
                                                check = false
                                                isStock = true

                                            } else {
                                                check = true
                                            }
                                        } else {
                                            check = true
                                        }
                                    }
                                } catch (e: Exception) {
                                    check = false
                                }
                            }
                        }
                        if (check == true) {
                            DBUtility.addUpdateCartTable(cartEntity, this@CustomerProductDetailsActivity)
                            getDataFromCart()
                            _cartRedirectionFunction()
                        } else {
                            // isStock is set only by the stock check. Stock 5 with 5 in the cart
                            // gives count 6, so the message shows 5 in stock and 6 - 1 = 5 in the
                            // cart.
                            if (isStock == true) {
                                // The message gives the stock and the quantity already in the cart.
                                Toast.makeText(
                                    this@CustomerProductDetailsActivity,
                                    "You cannot add that amount to the cart \u2014 we have ${_productStockQuantity} in stock and you already have ${cartEntity.productQuantity.toInt() - 1} in your cart.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }




    /**
     * With the redirect-after-add setting at "yes", opens the cart and closes this screen.
     * Otherwise a bottom sheet confirms the add; its button opens the cart the same way and its
     * cross only dismisses the sheet.
     */
    private fun _cartRedirectionFunction() {
        if (_moveToDialogOrCart!!) {
            startActivity(
                Intent(this, CustomerCartActivity::class.java).putExtra(
                    "extra", Bundle().apply {
                        putString("iv_back", "yes")
                    }
                )
            )
            finish()

        } else {


            val dialog = BottomSheetDialog(this)
            dialog.setContentView(R.layout.bottom_dialog)
            val iv_cross = dialog.findViewById<ImageView>(R.id.iv_cross)!!
            val viewCart = dialog.findViewById<Button>(R.id.snackGoToCart)!!
            val message = dialog.findViewById<TextView>(R.id.cartMessage)!!

            message.setText(R.string.productAdded)

            viewCart.setText(R.string.view_cart)
            // The view-cart button takes the theme button colours, like the add button.
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.cornerRadius = 10f

            gradientDrawable.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))
            viewCart.background = gradientDrawable

            viewCart.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
            viewCart.setOnClickListener {
                startActivity(
                    Intent(this, CustomerCartActivity::class.java).putExtra(
                        "extra",
                        Bundle().apply {
                            putString("iv_back", "yes")
                        }
                    )
                )
                finish()
            }
            iv_cross.setOnClickListener {
                overridePendingTransition(R.anim.slide_uppp, R.anim.stay)
                dialog.dismiss()
            }
            // Applies the slide-up transition, then shows the sheet.
            overridePendingTransition(R.anim.slide_uppp, R.anim.stay)
            dialog.show()
        }
    }


    /**
     * Reads the stored settings into fields and sets up the review, rating and related sections.
     * The "responseSettingData" preference must hold a JSON array: when it is missing, Gson gives
     * null and toList throws out of onCreate. It must run after getValueFromIntent, since it uses
     * _productId and _relatedProductId.
     */
    @SuppressLint("ResourceAsColor", "SetTextI18n")
    private fun _checkCondition() {
        settingResponse = ArrayList()
        val responseSettingDataString = NewSharedPreference.getInstance().getString("responseSettingData")
        val responseSettingData = Gson().fromJson(responseSettingDataString, Array<SettingResponse>::class.java).toList()

        _showRelatedProduct =  NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.
        product_settings!!.show_related_products_bool!!

        settingResponse =  responseSettingData

        // Reward settings come from the "CustomerRewardRedeemModel" preference. If that parse or
        // the ratio split fails, the plugin scan is skipped and _pointsAndReward stays false.
        try {
            val customerRewardRedeemModel = NewSharedPreference.getInstance().getString("CustomerRewardRedeemModel")
            val rewardRedeem = Gson().fromJson(customerRewardRedeemModel, RewardRedeem::class.java)
            redeemPointsRedemption = rewardRedeem.wc_points_rewards_partial_redemption_enabled.toString()
            maxPointsDiscount = rewardRedeem.wc_points_rewards_cart_max_discount.toString()
            minPointsDiscount = rewardRedeem.wc_points_rewards_cart_min_discount.toString()
            productMaxDiscount = rewardRedeem.wc_points_rewards_max_discount.toString()
            wcRewardPointRounding = rewardRedeem.wc_points_rewards_earn_points_rounding.toString()
            rewardRatio = rewardRedeem.wc_points_rewards_earn_points_ratio.toString()
            wcRewardEarnPointMessage = rewardRedeem.wc_points_rewards_single_product_message.toString()
            // A ratio without ":" throws at arrayList[1], which lands in the outer catch.
            val arrayList = rewardRatio!!.split(":")
            first = arrayList[0]
            second = arrayList[1]

            Log.e("redeemPointsRedemption", redeemPointsRedemption.toString())


            try {
                // Any active plugin with the rewards name sets the flag; an exception while
                // scanning resets it to false.
                for (i in 0 until (NewSharedPreference.getInstance().getSelectedNewStore()!!).active_plugins.size) {
                    if ((NewSharedPreference.getInstance().getSelectedNewStore()!!).active_plugins[i].name == "WooCommerce Points and Rewards")
                        _pointsAndReward = true
                }
            } catch (e:Exception){
                _pointsAndReward = false
            }

        } catch (e: Exception) {
        }

        // Each setting scan keeps the value of the last entry with that id. A failing scan leaves
        // the field's earlier value.
        try {
            for (i in 0 until settingResponse.size) {
                if (settingResponse[i].id.equals("woocommerce_enable_reviews")) {
                    _productReviewsOnOff = settingResponse[i].value.toString()
                    Log.e("ReviewOnOFf",_productReviewsOnOff.toString())

                }
            }
        } catch (R: Exception) {
            Log.e("woocommerce_enable_reviews",R.toString())
        }
        try {
            for (i in 0 until settingResponse.size) {
                if (settingResponse[i].id.equals("woocommerce_enable_review_rating")) {
                    _ratingDisplay = settingResponse[i].value.toString()
                }
            }
        } catch (R: Exception) {
        }

        try {
            for (i in 0 until settingResponse.size) {
                if (settingResponse[i].id.equals("woocommerce_currency_pos")) {
                    currencyPostion = settingResponse[i].value.toString()
                }
            }
        } catch (R: Exception) {
        }
        try {
            for (i in 0 until settingResponse.size) {
                if (settingResponse[i].id.equals("woocommerce_price_num_decimals")) {
                    priceDecimalDigit = settingResponse[i].value.toString()
                }
            }
        } catch (R: Exception) {
        }

        // Overrides the tax status from the extras; _displayProductData later uses this value.
        for (i in 0 until settingResponse.size) {
            if (settingResponse[i].id == "woocommerce_tax_display_shop") {
                _taxStatus = settingResponse[i].value.toString()
                Log.e("taxStatusShop",_taxStatus.toString())
            }
        }

        // Values other than "yes" and "no" leave the default false.
        for (i in 0 until settingResponse.size) {
            if (settingResponse[i].id == "woocommerce_cart_redirect_after_add") {
                if (settingResponse[i].value == "yes") {
                    _moveToDialogOrCart = true
                    Log.e("_moveToDialogOrCart","True")
                } else if (settingResponse[i].value == "no")  {
                    _moveToDialogOrCart = false
                    Log.e("_moveToDialogOrCart","No")
                }
            }
        }

        // With reviews on, shows the review block and asks for page "1" with "3" reviews.
        if(_productReviewsOnOff.equals("yes")){
            findViewById<View>(R.id._viewReviewsroduct).visibility = View.VISIBLE
            findViewById<RatingBar>(R.id._productRatingStar).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id._relativeReviewsMain).visibility = View.VISIBLE
            // Reviews are requested only once
            if(_productReviewsOnOffApi.equals("1")) {
                _productReviewsOnOffApi = "2"
                observeLoadReviewsLoadData("1","3",_productId!!)
            }
        }
        else{
            findViewById<View>(R.id._viewReviewsroduct).visibility = View.GONE
            findViewById<RelativeLayout>(R.id._relativeReviewsMain).visibility = View.GONE
            findViewById<RatingBar>(R.id._productRatingStar).visibility = View.GONE
            findViewById<RelativeLayout>(R.id._relativeStar).visibility = View.GONE

        }

        // The rating block runs after the reviews block, so its hides win. With reviews on but
        // ratings off, the star bar and star row end hidden while the review list stays visible.
        if(_ratingDisplay.equals("yes")){
            findViewById<View>(R.id._viewReviewsroduct).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id._relativeReviewsMain).visibility = View.VISIBLE
            findViewById<RatingBar>(R.id.userRating).visibility = View.VISIBLE
            findViewById<RatingBar>(R.id._productRatingStar).visibility = View.VISIBLE
            if(_productReviewsOnOffApi.equals("1")) {
                _productReviewsOnOffApi = "2"
                observeLoadReviewsLoadData("1","3",_productId!!)
            }
        }
        else{
            findViewById<TextView>(R.id._textAvrageRating).visibility = View.GONE
            findViewById<RatingBar>(R.id.userRating).visibility = View.GONE
            findViewById<RecyclerView>(R.id._productReviews).visibility = View.VISIBLE
            findViewById<View>(R.id._viewReviewsroduct).visibility = View.GONE
            findViewById<RatingBar>(R.id._productRatingStar).visibility = View.GONE
            findViewById<RelativeLayout>(R.id._relativeStar).visibility = View.GONE

        }

        // The related section shows only for 1, and then loads the related products.
        if(_showRelatedProduct!! == 1){
            findViewById<LinearLayout>(R.id._lineraRelativeProduct).visibility = View.VISIBLE
            _textRelatedProduct = findViewById<TextView>(R.id._textRelatedProduct)
            _textRelatedProduct!!.visibility = View.VISIBLE
            findViewById<View>(R.id._viewRelatedProduct)!!.visibility = View.VISIBLE
            _textRelatedProduct!!.setText(R.string.realateTxt)
            observeLoadRelatedProductData(_relatedProductId!!)
        }
        else{
            findViewById<LinearLayout>(R.id._lineraRelativeProduct).visibility = View.GONE
            _textRelatedProduct = findViewById<TextView>(R.id._textRelatedProduct)
            _textRelatedProduct!!.visibility = View.GONE
            findViewById<View>(R.id._viewRelatedProduct)!!.visibility = View.GONE
        }

    }




    /**
     * Reads the extras into fields and paints a first price, regular price and texts before the
     * details answer arrives, then records the product as recently viewed.
     */
    private fun getValueFromIntent() {
        var _onSale: String? = null
        var _productStatusPrivew: String? = null
        var _thumnils: String? = null
        var productType: String? = null
        var _rating: String? = null
        var amsDiscount: String? = null
        try {
            // A missing "_manageStock" extra gives null, which equals(null) catches, so the field
            // ends as "false".
            _productManageStock = intent.getStringExtra("_manageStock")
            if (_productManageStock.equals(null)) {
                _productManageStock = "false"
            } else
                _productManageStock = _productManageStock!!
        } catch (ex: Exception) {
            _productManageStock = "false"
        }
        // Any exception here stops the rest of this block, including the first regular price and
        // _displayValue; for example, a !! on a missing "_onSale", "_productAmsPrice",
        // "_productSalePrice" or "_taxStatus" extra. The details answer paints them later.
        try {
            _productIdForReview = intent.getStringExtra("_productId")
            amsDiscount = intent.getStringExtra("_amsDiscountPercent")
            productType = intent.getStringExtra("_productType")
            _onSale = intent.getStringExtra("_onSale")
            _productSalePricePrivew = intent.getStringExtra("_productSalePrice")
            _productPricePrivew = intent.getStringExtra("_productPrice")
            _productAmsPrice = intent.getStringExtra("_productAmsPrice")
            _productId =
                intent.getStringExtra("_productId")
            _defaultProductId =
                intent.getStringExtra("_productId")
            _taxStatus = intent.getStringExtra("_taxStatus")
            // An entry that hands on only the id (the side menu) leaves the price empty until the
            // product's answer fills it.
            _regularPrice = intent.getStringExtra("_regularPrice") ?: ""
            Log.e("ProductId", _regularPrice.toString())
            _mainDescription = intent.getStringExtra("_mainDescription")
            _skuCode = intent.getStringExtra("_skuCode")
            _productName = intent.getStringExtra("_productName")
            _productShortDescription = intent.getStringExtra("_productShortDescription")
            _productStatusPrivew = intent.getStringExtra("_stockStatus")
            _thumnils = intent.getStringExtra("_productImage")
            _rating = intent.getStringExtra("_rating")
            // A string template turns a missing extra into the text "null", not null. The bracket
            // stripping turns a list's string form such as "[12, 15]" into "12, 15".
            _relatedProductId = "${intent.getStringExtra("_relatedProductId")}"
                .replace("[", "").replace("]", "")
            try {
                // Prefers a non-blank ams price; both other branches show the preview price. A
                // null ams price throws at the !!, and the catch shows the preview price. setPrice
                // empties the price text when its argument is not a number, such as "null".
                if (_productAmsPrice!!.isNotBlank() && _productAmsPrice.toString().isNotEmpty()) {
                    setPrice(_productAmsPrice.toString())

                } else if (_productPricePrivew.toString().isNotBlank()) {
                    setPrice(_productPricePrivew.toString())
                } else {
                    setPrice(_productPricePrivew.toString())
                }
            } catch (ex: Exception) {
                setPrice(_productPricePrivew.toString())
            }
            // Runs after the setPrice above and replaces its text through _displayPriceAll.
            _displayRegularPrice(
                _onSale!!,
                _regularPrice,
                _productAmsPrice!!,
                _productSalePricePrivew!!,
                _taxStatus!!
            )

        } catch (ex: Exception) {

        }

        // Reads the recently viewed table on an io thread. The Handler made here on the main
        // thread runs the check and the save there.
        try {
            val mHandler: Handler? =
                Handler()
            val _database = AppDataBase.getAppDatabase(this)

            Observable.fromCallable {
                _database?.recentRoomDao()?.productsRecent
            }.doOnNext { response ->
                // Save the product to the recently viewed list unless it is already stored
                mHandler?.post {
                    // The lookup finds a row with the same id or null. A found row always has that
                    // id, so nothing is saved; null throws at the !! and the catch saves the
                    // product. An empty table saves it directly.
                    if (response!!.isNotEmpty()) {
                        val recentTableEntity =
                            response.firstOrNull { it.productID == _productIdForReview }
                        try {
                            if (recentTableEntity!!.productID != _productIdForReview) {
                                Log.e("DataAdd", "2")
                                _saveDataForRecentViewProduct(
                                    _productIdForReview,
                                    _onSale,
                                    _productSalePricePrivew,
                                    _productPricePrivew,
                                    _productAmsPrice,
                                    _taxStatus,
                                    _regularPrice,
                                    _mainDescription, _skuCode, _productName,
                                    _productShortDescription, _relatedProductId,
                                    _productStatusPrivew, _thumnils, _rating, productType,
                                    amsDiscount
                                )
                            }
                        } catch (ex: Exception) {
                            _saveDataForRecentViewProduct(
                                _productIdForReview,
                                _onSale,
                                _productSalePricePrivew,
                                _productPricePrivew,
                                _productAmsPrice,
                                _taxStatus,
                                _regularPrice,
                                _mainDescription, _skuCode, _productName,
                                _productShortDescription, _relatedProductId,
                                _productStatusPrivew, _thumnils, _rating, productType,
                                amsDiscount
                            )
                        }
                    } else {
                        Log.e("DataAdd", "2")
                        _saveDataForRecentViewProduct(
                            _productIdForReview,
                            _onSale,
                            _productSalePricePrivew,
                            _productPricePrivew,
                            _productAmsPrice,
                            _taxStatus,
                            _regularPrice,
                            _mainDescription, _skuCode, _productName,
                            _productShortDescription, _relatedProductId,
                            _productStatusPrivew, _thumnils, _rating, productType,
                            amsDiscount
                        )
                    }
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe()
        } catch (ex: Exception) {
        }
    }

    /**
     * Builds a recent-view row with id 0 from the extras and writes it through
     * DBUtility.addUpdateRecentTable.
     */
    private fun _saveDataForRecentViewProduct(
        _productId: String?,
        _onSale: String?,
        _productSalePrice: String?,
        _productPrice: String?,
        _productAmsPrice: String?,
        _taxStatus: String?,
        _regularPrice: String?,
        _mainDescription: String?,
        _skuCode: String?,
        _productName: String?,
        _shortDescription: String?,
        _relatedProductid: String?,
        _stockStatus: String?,
        _productImage: String?,
        _rating: String?,
        _productType: String?,
        _amsDiscountPercent: String?
    ) {
        // Each !! throws NullPointerException when that field is null (an entry that hands on only
        // the id), and the row is then not written at all.
        val recentTableEntity = try { RecentTableEntity(
            0, _productId!!, _onSale, _productSalePrice!!, _productPrice,
            _productAmsPrice!!, _taxStatus!!, _regularPrice!!, _mainDescription!!.toString(),
            _skuCode, _productName, _shortDescription, _relatedProductid, _stockStatus,
            _productImage, _rating, _productType, _amsDiscountPercent
        ) } catch (e: NullPointerException) { return }

        DBUtility.addUpdateRecentTable(recentTableEntity, this)
    }

    /**
     * Shows the price from the extras (with tax added for the "taxable" status), then the
     * struck-through regular price, then runs _displayValue. A non-numeric value in the taxable
     * step throws out of this method and skips the rest. The later steps catch their own failures.
     */
    private fun _displayRegularPrice(
        _onSale: String, _regularPrice: String,
        _productAmsPrice: String, _productSalePricePrivew: String,
        _taxStatus: String
    ) {


        _displayPriceAll(_onSale, _regularPrice, _productAmsPrice, _productSalePricePrivew)
        // Only the exact status "taxable" adds tax.
        if (_taxStatus != "taxable") {
        } else run {
            var _onSales = 0
            var countTax = 0
            countTax = highTaxRate * 2
            Log.e("countTax", countTax.toString())
            val newDecimalFormat = DecimalFormat("#.##")

            // Every branch takes the whole-number part of the regular price; "19.99" gives 19.
            if (_onSale.equals("false", true)) {
                _onSales = _regularPrice.toDouble().toInt()


            } else {
                if (_regularPrice != _productSalePricePrivew) {

                    _onSales = _regularPrice.toDouble().toInt()


                } else {

                    _onSales = _regularPrice.toDouble().toInt()

                }

            }
            Log.e("countTax", _onSales.toString())
            var taxPrice: Double = 0.0
            // Tax is countTax percent of that whole number, added to the ams price. Regular 19.99
            // with highTaxRate 5 gives 19 / 100 * 10 = 1.9; with an ams price of 20, setPrice
            // shows 21.9 formatted.
            taxPrice = (_onSales.toDouble() / 100) * countTax
            taxPrice += _productAmsPrice.toDouble()
            Log.e("countTax", taxPrice.toString())
            _productAmsPrice.let {
                setPrice(taxPrice.toString())
            }

        }
        try {
            // Strike-through applies only when the sale flag is not "false"; otherwise the regular
            // price line is hidden.
            if (_onSale.toString() != "false" && _onSale != null) {
                this.findViewById<TextView>(R.id._textRegularPrice).visibility = View.VISIBLE
                this.findViewById<TextView>(R.id._textRegularPrice).paintFlags =
                    this.findViewById<TextView>(R.id._textRegularPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                this.findViewById<TextView>(R.id._textRegularPrice).visibility = View.GONE
            }
            // "incl", and any status other than "excl", shows the regular price itself. For
            // example, 20 with 2 digits, position "right_space" and symbol "$" gives "20.00 $".
            // Unknown positions put the symbol on the left.
            if (_taxStatus == "incl") {
                if (!_regularPrice.isNullOrEmpty()) {
                    val _rPrice = if (_regularPrice != null) {
                        _regularPrice.toString()
                    } else {
                        "0"
                    }
                    this.findViewById<TextView>(R.id._textRegularPrice).text =
                        if(currencyPostion == "left"){
                            "" + Constants.currencySymbol + this.f.format(_rPrice.toDouble())
                        } else if(currencyPostion == "right"){
                            "" + this.f.format(_rPrice.toDouble()) + Constants.currencySymbol
                        } else if(currencyPostion == "right_space"){
                            "" + this.f.format(_rPrice.toDouble()) + " " + Constants.currencySymbol
                        } else if(currencyPostion == "left_space"){
                            "" + Constants.currencySymbol + " " + this.f.format(_rPrice.toDouble())
                        } else {
                            "" + Constants.currencySymbol + this.f.format(_rPrice.toDouble())
                        }
                }
            } else {
                // "excl" shows the ams price squared divided by the sale preview price. An ams
                // price of 110 and a sale price of 100 give 12100 / 100 = 121.00.
                if (_taxStatus == "excl") {
                    if (!_regularPrice.isNullOrBlank()) {
                        val _tempAmount: Double =
                            _productAmsPrice!!.toString().toDouble() * _productAmsPrice.toString().toDouble()
                        val _rPrice = _tempAmount / _productSalePricePrivew.toString().toDouble()
                        this.findViewById<TextView>(R.id._textRegularPrice).text =
                            if(currencyPostion == "left"){
                                "" + Constants.currencySymbol + this.f.format(_rPrice)
                            } else if(currencyPostion == "right"){
                                "" + this.f.format(_rPrice) + Constants.currencySymbol
                            } else if(currencyPostion == "right_space"){
                                "" + this.f.format(_rPrice) + " " + Constants.currencySymbol
                            } else if(currencyPostion == "left_space"){
                                "" + Constants.currencySymbol + " " + this.f.format(_rPrice)
                            } else {
                                "" + Constants.currencySymbol + this.f.format(_rPrice)
                            }
                    }
                } else {
                    if (!_regularPrice.isNullOrEmpty()) {
                        val _rPrice = if(_regularPrice != null) {
                            _regularPrice.toString()
                        } else{
                            "0"
                        }
                        this.findViewById<TextView>(R.id._textRegularPrice).text =
                            if(currencyPostion == "left"){
                                "" + Constants.currencySymbol + this.f.format(_rPrice.toDouble())
                            } else if(currencyPostion == "right"){
                                "" + this.f.format(_rPrice.toDouble()) + Constants.currencySymbol
                            } else if(currencyPostion == "right_space"){
                                "" + this.f.format(_rPrice.toDouble()) + " " + Constants.currencySymbol
                            } else if(currencyPostion == "left_space"){
                                "" + Constants.currencySymbol + " " + this.f.format(_rPrice.toDouble())
                            } else {
                                "" + Constants.currencySymbol + this.f.format(_rPrice.toDouble())
                            }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even when the price texts failed, since those failures are caught above.
        _displayValue()
    }

    /**
     * Picks which price setPrice shows and updates the preview fields. Not on sale ("false" in any
     * case) shows the regular price. On sale shows the sale price when it differs from the regular
     * one, otherwise the regular price. This replaces the setPrice call getValueFromIntent made
     * just before.
     */
    private fun _displayPriceAll(
        _onSale: String, _regularPrice: String,
        _productAmsPrice: String, _productSalePricePrivew: String
    ) {
        if (_onSale.equals("false", true)) {

            _regularPrice.let {
                _productPricePrivew = it;
                setPrice(it)
            }


        } else {
            if (_regularPrice != _productSalePricePrivew) {
                _regularPrice.let {
                    _productPricePrivew = it
                }
                _productSalePricePrivew.let {
                    this._productSalePricePrivew = it
                    setPrice(it)

                }
            } else {
                _regularPrice.let {
                    this._productSalePricePrivew = it
                    setPrice(it)
                }
            }

        }
    }




    /**
     * Shows the SKU line, the decoded product name and both descriptions, then refreshes the cart
     * mirror.
     */
    private fun _displayValue() {
        try {
            // Only an exactly empty SKU hides the line.
            if (_skuCode == "") {
                this.findViewById<TextView>(R.id._textSkuCode).visibility = View.GONE
            } else {
                this.findViewById<TextView>(R.id._textSkuCode).visibility = View.VISIBLE
                this.findViewById<TextView>(R.id._textSkuCode).text = "SKU: ${this._skuCode}"
            }
        } catch (e: Exception) {
            this.findViewById<TextView>(R.id._textSkuCode).visibility = View.GONE
        }
        // Html.fromHtml turns entities and tags in the name into plain text; "Tea &amp; Cups"
        // becomes "Tea & Cups".
        _productName = Html.fromHtml(_productName, Html.FROM_HTML_MODE_LEGACY).toString()
        _productShortDescription = _productShortDescription
        this.findViewById<TextView>(R.id._textProductName).text = _productName
        if (!_productShortDescription.isNullOrBlank()) {
            setUpShortDescriptionWebViewData()
        } else {
            this.findViewById<WebView>(R.id._webViewShortDescription).visibility = View.GONE
        }

        // Both branches call setUpMainDescriptionWebViewData, which sets the section visibility
        // again from the same test.
        if (!_mainDescription.isNullOrBlank()) {
            this.findViewById<View>(R.id._viewMainDescription).visibility = View.VISIBLE
            this.findViewById<TextView>(R.id._textMainDescription).visibility = View.VISIBLE
            this.findViewById<TextView>(R.id._textMainDescription)
                .setText(R.string.description)
            setUpMainDescriptionWebViewData()
        } else {
            this.findViewById<View>(R.id._viewMainDescription).visibility = View.GONE
            this.findViewById<TextView>(R.id._textMainDescription).visibility = View.GONE
            this.findViewById<TextView>(R.id._textMainDescription).visibility = View.GONE
            setUpMainDescriptionWebViewData()
        }

        getDataFromCart()

    }

    /**
     * Renders the long description as an HTML page: JavaScript on, smaller text, and CSS that caps
     * images, tables and frames at the page width. Video width is a third of the screen width
     * minus 10 px, so a 1080 px screen gives 350 px. The body uses the light font file from the
     * app assets at 7 dp converted to pixels.
     */
    private fun setUpMainDescriptionWebViewData() {
        findViewById<WebView>(R.id._webViewLongDescription).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id._webViewLongDescription).settings.textSize =
            WebSettings.TextSize.SMALLER
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels / 3 - 10
        Log.e("screen width ", screenWidth.toString())
        val fontSize = Helper.getPixelsForDp(resources, 7)
        val head = "<html><head><style>"

        val fontName = "@font-face{font-family:Poppins-Light; " +
                "src: url('file:///android_asset/fonts/Poppins-Light.ttf');}" +
                ".wp-video-shortcode video{width:" + screenWidth + "px !important;}"

        val style =
            "a{text-decoration:none !important;" + "color: #192f6b;}" + " video{width:" + screenWidth + "px !important;}" +
                    "td{max-width: 100% !important; height:auto;}" +
                    "table{max-width: 100% !important; height:auto;}" +
                    "tbody{max-width: 100% !important; height:auto; }" +
                    "img{max-width:100% !important;height:auto}" + "image{width:100% !important;height:auto}" +
                    "object{max-width:100%;height:auto}" + "iframe{width:100% !important;}" +
                    "object{max-width: 100% !important;height:auto;}" + "body{font-family:Poppins-Light !important;font-weight: Light;color: #333333;font-size:" + fontSize +
                    "px !important;}" +
                    "ul{padding-left:15px!important}" +
                    "div{max-width: 100%;height: auto;}</style></head>"

        if (_mainDescription.isNullOrBlank()) {
            findViewById<TextView>(R.id._textMainDescription).visibility = View.GONE
            findViewById<WebView>(R.id._webViewLongDescription).visibility = View.GONE
            findViewById<View>(R.id._viewMainDescription).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id._textMainDescription).visibility = View.VISIBLE
            findViewById<WebView>(R.id._webViewLongDescription).visibility = View.VISIBLE
            findViewById<View>(R.id._viewMainDescription).visibility = View.VISIBLE
        }
        // Disable links and strip bracketed shortcodes from the description
        var description = _mainDescription!!.replace("href".toRegex(), "h")
        // The regex drops every bracketed span with no "]" inside; "Intro [caption id=5]Photo"
        // becomes "Intro Photo".
        description = description.replace("\\[[^\\]]+\\]".toRegex(), "")
        val body = "<body>" + description + "</body></html>"
        val check = head + fontName + style + body
        // Loaded as UTF-8 HTML text with a null base URL.
        findViewById<WebView>(R.id._webViewLongDescription).loadDataWithBaseURL(
            null, check, "text/html", "UTF-8", null
        )
    }

    /**
     * Same page build as the long description, applied to the short one. Its text is trimmed after
     * the bracketed spans are removed.
     */
    private fun setUpShortDescriptionWebViewData() {
        findViewById<WebView>(R.id._webViewShortDescription).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id._webViewShortDescription).settings.textSize =
            WebSettings.TextSize.SMALLER
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels / 3 - 10
        Log.e("screen width ", screenWidth.toString())
        val fontSize = Helper.getPixelsForDp(resources, 7)
        val head = "<html><head><style>"

        val fontName = "@font-face{font-family:Poppins-Light; " +
                "src: url('file:///android_asset/fonts/Poppins-Light.ttf');}" +
                ".wp-video-shortcode video{width:" + screenWidth + "px !important;}"

        val style =
            "a{text-decoration:none !important;" + "color: #192f6b;}" + " video{width:" + screenWidth + "px !important;}" +
                    "td{max-width: 100% !important; height:auto;}" +
                    "table{max-width: 100% !important; height:auto;}" +
                    "tbody{max-width: 100% !important; height:auto; }" +
                    "img{max-width:100% !important;height:auto}" + "image{width:100% !important;height:auto}" +
                    "object{max-width:100%;height:auto}" + "iframe{width:100% !important;}" +
                    "object{max-width: 100% !important;height:auto;}" + "body{font-family:Poppins-Light !important;font-weight: Light;color: #333333;font-size:" + fontSize +
                    "px !important;}" +
                    "ul{padding-left:15px!important}" +
                    "div{max-width: 100%;height: auto;}</style></head>"

        var body = _productShortDescription!!

        for (i in returnsubstring(body)) {
            body = body.replace(i, "")
        }

        // Disable links and strip bracketed shortcodes from the description
        val description = _productShortDescription!!.replace("href".toRegex(), "h")
        val check = head + fontName + style + "<body>" +
                description.replace("\\[[^\\]]+\\]".toRegex(), "").trim() + "</body></html>"
        findViewById<WebView>(R.id._webViewShortDescription).loadDataWithBaseURL(
            null, check, "text/html", "UTF-8", null
        )
    }

    // Pairs the n-th '[' with the n-th ']' and collects each bracketed span
    fun returnsubstring(bodydata: String): ArrayList<String> {
        val index = ArrayList<Int>()
        val endIndex = ArrayList<Int>()
        val totalIndex = ArrayList<String>()

        try {
            for ((count, i) in bodydata.withIndex()) {
                if (i.toString() == "[") {
                    try {
                        index.add(count)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (i.toString() == "]") {
                    try {
                        endIndex.add(count)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Nesting pairs spans across each other: "[a[b]c]" gives "[a[b]" and "[b]c]". More "["
            // than "]" throws at endIndex[i], and the spans collected so far are returned. A "]"
            // before the first "[" also misaligns the pairs: "a]b[c]" throws at substring(3, 2)
            // and returns an empty list.
            for (i in index.indices) {
                totalIndex.add(bodydata.substring(index[i], endIndex[i] + 1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return totalIndex
    }




    /**
     * Starts the related load, then registers two observers on the same LiveData. The first
     * updates the adapter's list; the second lays the list out horizontally and attaches the
     * adapter. Each call adds more observers, and _checkCondition is its only caller.
     */
    private fun observeLoadRelatedProductData(_relatedProductId: String) {
        viewModelRelatedProductList._relatedProductLoadData(_relatedProductId)


        viewModelRelatedProductList._relatedProductResponseViewModel.observe(this) { models ->
            models?.let {
                customerRelatedProductListAdapter!!.updateAppList(models)
            }
        }
        viewModelRelatedProductList.defaultLoadError.observe(this) { isError ->
        }
        viewModelRelatedProductList.loading.observe(this) { loading ->
        }

        viewModelRelatedProductList._relatedProductResponseViewModel.observe(this) { models ->
            try {
                val _productRecentlyView = findViewById<RecyclerView>(R.id._productRecentlyView)

                if (_productRecentlyView != null) {
                    _productRecentlyView?.layoutManager =
                        LinearLayoutManager(this)
                    // The second layout manager replaces the first, so the list scrolls sideways.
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
    /**
     * Same pattern for reviews. An empty answer hides both see-all links instead of attaching the
     * list, and _productReviewsOnOffApi limits this to one call.
     */
    private fun observeLoadReviewsLoadData(page: String,
                                           perPage: String, productId: String) {
        viewModelRelatedProductList._reviewsProductLoadData(page,
            perPage, productId)


        viewModelRelatedProductList._reviewsProductResponseViewModel.observe(this) { models ->
            models?.let {
                customerNewProductDetailsReview!!.updateAppList(models)
            }
        }
        viewModelRelatedProductList.defaultLoadError.observe(this) { isError ->
        }
        viewModelRelatedProductList.loading.observe(this) { loading ->
        }

        viewModelRelatedProductList._reviewsProductResponseViewModel.observe(this) { models ->
            try {
                if (models.isNotEmpty()) {
                    val _productReviews =
                        findViewById<RecyclerView>(R.id._productReviews)

                    if (_productReviews != null) {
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

    /**
     * Starts the details request; the second observer handles each answer. The empty observers
     * only register for the answer, error and loading values.
     */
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
                // A null answer is dropped.
                if (models.equals(null)) return@observe

                var productsDetailsImage: ArrayList<String> = arrayListOf()
                // A null image list throws here, and the outer catch drops the whole answer.
                for (image_data in models.images!!.indices) {
                    productsDetailsImage.add(models.images!![image_data].src.toString())
                }
                var detailsException: Exception? = null
                try {
                    if (models.parent_id == 0) {
                        _productIdForVariation = models.id!!
                    } else {
                        _productIdForVariation = models.parent_id!!
                    }

                    // These fields are set before the product is shown, so _displayValue and the
                    // add logic read the answer's values.
                    _productName = models.name.toString()
                    // The answer's texts also fill those that an entry handing on only the id lacks.
                    _skuCode = models.sku
                    _mainDescription = models.description
                    _productShortDescription = models.short_description
                    _productType = models.type.toString()
                    avrgRarting = models.average_rating.toString()
                    reviewCount = models.rating_count.toString()
                    productResponseModel = Gson().fromJson(
                        NewSharedPreference.getInstance().getString("_productDetailsData"),
                        ProductResonseModel::class.java
                    )

                    // For a variable product with no defaults, the product is shown right away;
                    // with defaults, observeProductList shows the matching variation when the list
                    // arrives. Either way, the variation rows come from the stored details.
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

                // The error is only logged, and the image setup below still runs.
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


                    // Image pager built from the answer's images. An empty list shows the default
                    // image, one image hides the dots, and more images bind the dots to the pager.
                    val detailsAdapter =
                        DotIndicatorPager2Adapter(productsDetailsImage, this)


                    _productDetailsViewPager.setCurrentItem(4)
                    _productDetailsViewPager.adapter = detailsAdapter

                    if (productsDetailsImage.isEmpty()) {
                        findViewById<ImageView>(R.id.imageDefault).visibility =
                            View.VISIBLE
                    } else {
                        _productDetailsViewPager.visibility =
                            View.VISIBLE
                        findViewById<ImageView>(R.id.imageDefault).visibility =
                            View.GONE
                    }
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




    // Fills the product detail views from a product response: reward points, identifiers, prices,
    // sale labels, add-to-cart button, stock status and additional attribute rows.
    private fun _displayProductData(it: ProductResonseModel) {


        // Runs for the details answer and again for each matched variation, overwriting the
        // product fields each time. Fraction digits are set first, so the prices below use the
        // stored decimals.
        try {
            f.minimumFractionDigits = priceDecimalDigit.toInt()
            f.maximumFractionDigits = priceDecimalDigit.toInt()
        }catch (e:Exception){
            f.minimumFractionDigits = 2
            f.maximumFractionDigits = 2
        }


        try {
            // Reward points come from the price when there is no meta data or no
            // "_wc_points_earned" entry, otherwise from that entry's value. A price of 45 and
            // ratio "1:10" give 45 / (10 / 1) = 4.5, floored to 4.0 or ceiled to 5.0, and the
            // message shows "4" or "5" once ".0" is removed.
            if(_pointsAndReward) {
                _relativeReward.visibility = View.VISIBLE
                _textRewardPoint.visibility = View.VISIBLE

                if(it.meta_data.isNullOrEmpty()) {
                    val point = (it.price!!.toString().toFloat() / (second!!.toDouble() / first!!.toDouble()))
                    val points= if (wcRewardPointRounding == "floor"){
                        Math.floor(point)
                    }else{
                        Math.ceil(point)
                    }.toString()

                    // This branch stores the rounded points as text, such as "5.0"; the two
                    // branches below store the unrounded quotient, such as "4.5".
                    _productRewards = points

                    var messg=wcRewardEarnPointMessage!!
                    // {points} and {points_label} in the stored message become bold green HTML,
                    // which Html.fromHtml renders in the text view.
                    messg = messg.replace("{points}", "<font color=\"#58D16C\"><b>" + points.toString().replace(".0", "") + "</b> </font>")
                    messg = messg.replace("{points_label}", "<font color=\"#58D16C\"><b>points</b></font>")
                    _textRewardPoint.text =messg
                    _textRewardPoint.setText(Html.fromHtml(messg))

                }else{
                    var meta_value=""
                    var havePoint=false
                    for (i in it.meta_data!!.indices) {
                        if(it.meta_data!![i].key!!.toString()=="_wc_points_earned") {
                            meta_value = "${it.meta_data!![i].value}"
                            havePoint=true
                        }
                    }
                    if(havePoint) {
                        val point = (meta_value.toFloat() / (second!!.toDouble() / first!!.toDouble()))
                        val points = if (wcRewardPointRounding == "floor") {
                            Math.floor(point)

                        } else {
                            Math.ceil(point)

                        }

                        _productRewards = point.toString()
                        var messg = wcRewardEarnPointMessage!!
                        messg = messg.replace("{points}", "<font color=\"#58D16C\"><b>" + points.toString().replace(".0", "") + "</b> </font>")
                        messg = messg.replace("{points_label}", "<font color=\"#58D16C\"><b>points</b></font>")
                        _textRewardPoint.text = messg
                        _textRewardPoint.setText(Html.fromHtml(messg))
                    }else{
                        val point = (it.price!!.toString().toFloat() / (second!!.toDouble() / first!!.toDouble()))
                        val points= if (wcRewardPointRounding == "floor"){
                            Math.floor(point)
                        }else{
                            Math.ceil(point)
                        }.toString()

                        _productRewards = point.toString()

                        var messg=wcRewardEarnPointMessage!!
                        messg = messg.replace("{points}", "<font color=\"#58D16C\"><b>" + points.toString().replace(".0", "") + "</b> </font>")
                        messg = messg.replace("{points_label}", "<font color=\"#58D16C\"><b>points</b></font>")
                        _textRewardPoint.text =messg
                        _textRewardPoint.setText(Html.fromHtml(messg))
                    }
                }
            }else{

                _relativeReward.visibility = View.GONE
                _textRewardPoint.visibility = View.GONE
            }
        }catch (e:Exception){

        }

        // Templates turn null answer values into the text "null", so these fields are never null
        // after this block.
        try {
            _productId = "${it.id}"
            _productIdForSave = "${it.id}"
            _variationId = "${it.id}"
            _productStatus = "${it.status}"
            _productCategory = "${it.categories}"
            if("${it.parent_id}".isBlank()) {
                _productParentId = ""
            }else{
                _productParentId = "${it.parent_id}"

            }
            _productDefault = "${it.default_attributes}"
            _productStock = "${it.stock_status}"
            _productPrice = "${it.price}"
            _productBackOrder = "${it.backorders}"
            _productPurchase = "${it.purchasable}"

            try {
                // "${null}" is "null", so both a missing link and a blank link end as "null".
                if ("${it.external_url}".isBlank()) {
                    _productExternalUrl = "null"
                } else {
                    _productExternalUrl = "${it.external_url}"
                }
            }catch (e:Exception){
                _productExternalUrl = "null"
            }
            try {
                if ("${it.virtual}".isBlank()) {
                    _virtual = "false"
                } else {
                    _virtual = "${it.virtual}"

                }
            }catch (e:Exception){
                _virtual = "false"

            }

            try {
                if ("${it.sale_price}".isBlank()) {
                    _productSaleprice = "0"
                } else {
                    _productSaleprice = "${it.sale_price}"
                }
            } catch (e: Exception) {
                _productSaleprice = "0"
            }
            try {
                if ("${it.regular_price}".isBlank()) {
                    _regularPrice = "0"
                } else {
                    _regularPrice = "${it.regular_price}"
                }
            } catch (e: Exception) {
                _regularPrice = "0"
            }
            try {
                if ("${it.ams_product_discount_percentage}".isBlank()) {
                    _amsDiscountPercentage = "0"
                } else {
                    _amsDiscountPercentage = "${it.ams_product_discount_percentage}"
                }
            } catch (e: Exception) {
                _amsDiscountPercentage = "0"
            }
            try {
                // A null display price throws at the !! and ends as "0".
                if (it.ams_price_to_display!!.toString().isBlank()) {
                    _amsPriceDisplay = "0"
                } else {
                    _amsPriceDisplay = "${it.ams_price_to_display}"
                }
            } catch (e: Exception) {
                _amsPriceDisplay = "0"
            }
            try {
                if (it.status.equals(null)) {
                    _productStatus = ""
                } else {
                    _productStatus = "${it.status}"
                }
            } catch (e: Exception) {
                _productStatus = ""
            }
            try {
                if (it.on_sale == null) {
                    _productOnsale = "false"
                } else {
                    _productOnsale = "${it.on_sale}"
                }
            } catch (e: Exception) {
                _productOnsale = "false"
            }
            try {
                // Uses the first gallery image when it is set. An empty gallery throws at [0], and
                // the catch uses the main image, as a blank first image does.
                if (it.images!![0].src.isNullOrBlank()) {
                    _productImage = "${it.image!!.src}"
                } else {
                    _productImage = "${it.images!![0].src}"
                }

            }catch (e:Exception){
                _productImage = "${it.image!!.src}"

            }
            try {
                if(it.stock_quantity == null){
                    _productStockQuantity = 10000
                } else {
                    _productStockQuantity = "${it.stock_quantity}".toInt()
                }
            } catch (e: Exception) {
                _productStockQuantity = 10000
            }

            try {
                if(it.sold_individually == null){
                    _productSoldIndividualy = "false"
                } else {
                    _productSoldIndividualy = "${it.sold_individually}"
                }
            } catch (e: Exception) {
                _productSoldIndividualy = "false"
            }

            // The sale badge is handled only when the discount badge setting is 1; otherwise this
            // block leaves it as it was.
            try{
                if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_discount_badge==1){
                    if(_productOnsale == "true"){
                        saleLabelRelatenew.visibility = View.VISIBLE
                    }else{
                        saleLabelRelatenew.visibility = View.GONE
                    }
                }
            }catch (e:Exception){
                saleLabelRelatenew.visibility = View.GONE
            }

            try{
                var flag = false
                if(_productType == "simple"){
                    flag = true
                }

                try{
                    // Non-simple products always try the percentage: 100 minus sale over regular
                    // as a percent, truncated. A sale price of 75 and regular price of 100 give
                    // "25%". A price that is not a number shows the "%" label instead.
                    if(!flag){
                        offLabelnew.text = "%"
                        offLabelnew.visibility = View.VISIBLE
                        saleLabelnew.visibility = View.GONE
                        try{
                            val salePrice = _productSaleprice!!.toDouble()
                            val regularPrice = _regularPrice.toDouble()
                            val percent = (100 - ((salePrice / regularPrice) * 100)).toInt().toString().replace(".0", "")
                            saleLabelnew.text = percent.toString().replace(".0", "") + "%"
                            saleLabelnew.visibility = View.VISIBLE
                            offLabelnew.visibility = View.GONE
                        }catch (e:Exception){
                            offLabelnew.text = "%"
                            offLabelnew.visibility = View.VISIBLE
                            saleLabelnew.visibility = View.GONE
                        }

                    }else{
                        // Simple products show the percentage only when the store's percentage
                        // setting is 1. The isNotEmpty test passes for any value the field was
                        // given, since it holds at least "0" or "null" as text.
                        if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_discount_percentage_bool==1){
                            try {
                                if ("$_amsDiscountPercentage".isNotEmpty()) {
                                    val salePrice = _productSaleprice!!.toDouble()
                                    val regularPrice = _regularPrice.toDouble()
                                    val percent = (100 - ((salePrice / regularPrice) * 100)).toInt().toString().replace(".0", "")
                                    saleLabelnew.text = percent.toString().replace(".0", "") + "%"
                                    saleLabelnew.visibility = View.VISIBLE
                                    offLabelnew.visibility = View.GONE
                                    }else{
                                    offLabelnew.text = "%"
                                    offLabelnew.visibility = View.VISIBLE
                                    saleLabelnew.visibility = View.GONE
                                }
                            }catch (e:Exception){
                                offLabelnew.text = "%"
                                offLabelnew.visibility = View.VISIBLE
                                saleLabelnew.visibility = View.GONE
                            }
                        }else{
                            offLabelnew.text = "%"
                            offLabelnew.visibility = View.VISIBLE
                            saleLabelnew.visibility = View.GONE
                        }
                    }
                }catch (e:Exception){
                }

            }catch (e:Exception){

            }

            // The blocks below set the button state in a chain, each later block overriding
            // earlier ones: link, publish status, purchasable and stock, backorders, managed
            // stock, out of stock, link again, then the login setting. For example, a published,
            // purchasable, in-stock product priced "12" ends with the add-to-cart text and the
            // button enabled.
            try {
                if(_productType == "external") {
                    if (_productExternalUrl.isNullOrBlank()) {
                        _addToCartButton.visibility = View.GONE
                        _addToCartButton.text = "${it.button_text}"
                        _addToCartButton.isClickable = false
                        _addToCartButton.isEnabled = false
                        if (it.button_text!!.equals("")){
                            _addToCartButton.text = "Buy Product"
                        }

                        val drawable = GradientDrawable()
                        drawable.shape = GradientDrawable.RECTANGLE
                        drawable.cornerRadius = 10f
                        drawable.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.button_color)))
                        val animation = AnimationUtils.loadAnimation(this, R.anim.add_to_cart_slide_up)
                        _addToCartButton.startAnimation(animation)

                        _addToCartButton.setBackground(drawable)

                        _addToCartButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))

                    } else {
                        _addToCartButton.visibility = View.VISIBLE
                        _addToCartButton.text = "${it.button_text}"
                        _addToCartButton.isClickable = true
                        _addToCartButton.isEnabled = true
                        val drawable = GradientDrawable()
                        drawable.shape = GradientDrawable.RECTANGLE
                        drawable.cornerRadius = 10f
                        drawable.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.button_color)))
                    if (it.button_text!!.equals("")){
                        _addToCartButton.text = "Buy Product"
                    }
                        val animation = AnimationUtils.loadAnimation(this, R.anim.add_to_cart_slide_up)
                        _addToCartButton.startAnimation(animation)

                        _addToCartButton.setBackground(drawable)

                        _addToCartButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))

                    }
                }

                // Published products get the unavailable text here; the purchasable block below
                // replaces it when the product is purchasable and in stock.
                if (_productStatus == "publish") {
                    _addToCartButton.visibility = View.VISIBLE
                    _addToCartButton.text = getString(R.string.product_not_unavailable)
                    _addToCartButton.isClickable = false
                    _addToCartButton.isEnabled = false
                    val drawable = GradientDrawable()
                    drawable.shape = GradientDrawable.RECTANGLE
                    drawable.cornerRadius = 10f
                    drawable.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.button_color)))
                    val animation = AnimationUtils.loadAnimation(this, R.anim.add_to_cart_slide_up)
                    _addToCartButton.startAnimation(animation)

                    _addToCartButton.setBackground(drawable)

                    _addToCartButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
                }

                // An empty price shows unavailable, and any number shows add-to-cart. A price text
                // that is not a number, such as "null", throws at toFloat. The catch at the end of
                // this block then skips the rest, including the attribute rows and the price text.
                if (_productPurchase!! == "true") {
                    if (_productStock == "instock") {
                        if(_productPrice == ""){
                            _addToCartButton.visibility = View.VISIBLE
                            _addToCartButton.text = getString(R.string.product_not_unavailable)
                            _addToCartButton.isClickable = false
                            _addToCartButton.isEnabled = false

                            val drawable = GradientDrawable()
                            drawable.shape = GradientDrawable.RECTANGLE
                            drawable.cornerRadius = 10f
                            drawable.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.button_color)))
                            val animation = AnimationUtils.loadAnimation(this, R.anim.add_to_cart_slide_up)
                            _addToCartButton.startAnimation(animation)

                            _addToCartButton.setBackground(drawable)

                            _addToCartButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
                        }else if (_productPrice?.toFloat() == 0f) {
                            _addToCartButton.visibility = View.VISIBLE
                            _addToCartButton.text = getString(R.string.add_to_cart)
                            _addToCartButton.isClickable = true
                            _addToCartButton.isEnabled = true
                            val drawable = GradientDrawable()
                            drawable.shape = GradientDrawable.RECTANGLE
                            drawable.cornerRadius = 10f
                            drawable.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.button_color)))
                            val animation = AnimationUtils.loadAnimation(this, R.anim.add_to_cart_slide_up)
                            _addToCartButton.startAnimation(animation)

                            _addToCartButton.setBackground(drawable)

                            _addToCartButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
                        } else {
                            _addToCartButton.visibility = View.VISIBLE
                            _addToCartButton.text = getString(R.string.add_to_cart)
                            _addToCartButton.isClickable = true
                            _addToCartButton.isEnabled = true
                            val drawable = GradientDrawable()
                            drawable.shape = GradientDrawable.RECTANGLE
                            drawable.cornerRadius = 10f
                            drawable.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.button_color)))
                            val animation = AnimationUtils.loadAnimation(this, R.anim.add_to_cart_slide_up)
                            _addToCartButton.startAnimation(animation)

                            _addToCartButton.setBackground(drawable)

                            _addToCartButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))

                        }

                    } else if (_productStock == "outofstock") {
                        _addToCartButton.visibility = View.VISIBLE
                        _addToCartButton.text = getString(R.string.outOfStock)
                        _addToCartButton.isClickable = false
                        _addToCartButton.isEnabled = false
                    }

                }
                // Backorder "notify" enables the button and shows the back-order label.
                if (_productBackOrder == "notify") {
                    _addToCartButton.isClickable = true
                    _addToCartButton.isEnabled = true
                    _addToCartButton.visibility = View.VISIBLE
                    _addToCartButton.text = getString(R.string.add_to_cart)
                    _linearStockStatus.visibility = View.VISIBLE
                    _stockStatus.visibility = View.VISIBLE
                    _stockStatus.text = getString(R.string.back_order)
                    _stockStatus.setTextColor(ContextCompat.getColor(applicationContext, R.color.callClr))
                    _linearStockStatus.setBackgroundResource(R.drawable.n_rectangle)
                } else if (_productBackOrder == "yes") {
                    _linearStockStatus.visibility = View.GONE
                    _addToCartButton.isClickable = true
                    _addToCartButton.isEnabled = true
                    _addToCartButton.visibility = View.VISIBLE
                    _addToCartButton.text = getString(R.string.add_to_cart)
                } else if (_productBackOrder == "no") {
                    _linearStockStatus.visibility = View.GONE
                    _addToCartButton.isClickable = true
                    _addToCartButton.isEnabled = true
                    _addToCartButton.visibility = View.VISIBLE
                    _addToCartButton.text = getString(R.string.add_to_cart)
                }

                if (_productManageStock!! == "true") {
                    _addToCartButton.isClickable = true
                    _addToCartButton.isEnabled = true
                    _addToCartButton.visibility = View.VISIBLE
                    _addToCartButton.text = getString(R.string.add_to_cart)
                }

                // The stock label shows only for managed stock; the out-of-stock block below can
                // still show it.
                if (_productManageStock!! == "true") {
                    _linearStockStatus.visibility = View.VISIBLE
                    _stockStatus.visibility = View.VISIBLE
                } else {
                    _linearStockStatus.visibility = View.GONE
                    _stockStatus.visibility = View.GONE
                }


                // Out of stock overrides the rest: red label, flat background colour, out-of-stock
                // text and a disabled button.
                if (_productStock == "outofstock") {
                    _linearStockStatus.visibility = View.VISIBLE
                    _stockStatus.visibility = View.VISIBLE
                    _stockStatus.text = getString(R.string.outOfStock)
                    _stockStatus.setTextColor(ContextCompat.getColor(applicationContext, R.color.red))
                    _linearStockStatus.setBackgroundResource(R.drawable.n_outofstockrectangle)
                    _addToCartButton.setBackgroundColor(resources.getColor(R.color.callClr))
                    _addToCartButton.text = getString(R.string.out_of_stock)
                    _addToCartButton.isClickable = false
                    _addToCartButton.isEnabled = false
                } else if (_productManageStock!! == "true" &&   _productStock != "outofstock") {
                    _linearStockStatus.visibility = View.VISIBLE
                    _stockStatus.visibility = View.VISIBLE
                    _stockStatus.text = getString(R.string.in_stock)
                    _stockStatus.setTextColor(ContextCompat.getColor(applicationContext, R.color.callClr))
                    _linearStockStatus.setBackgroundResource(R.drawable.n_rectangle)
                }

                // External products skip the out-of-stock override and keep the link button.
                if (_productType == "external") { if (_productExternalUrl.isNullOrBlank()) {
                        _addToCartButton.visibility = View.GONE
                        _addToCartButton.text = "${it.button_text}"
                        _addToCartButton.isClickable = false
                        _addToCartButton.isEnabled = false
                        if (it.button_text!!.equals("")){
                            _addToCartButton.text = "Buy Product"
                        }
                    } else {
                        _addToCartButton.visibility = View.VISIBLE
                        _addToCartButton.text = "${it.button_text}"
                        _addToCartButton.isClickable = true
                        _addToCartButton.isEnabled = true
                        if (it.button_text!!.equals("")){
                            _addToCartButton.text = "Buy Product"
                        }
                    }
                } else if (_productStock == "outofstock") {
                    _linearStockStatus.visibility = View.VISIBLE
                    _stockStatus.visibility = View.VISIBLE
                    _stockStatus.text = getString(R.string.outOfStock)
                    _stockStatus.setTextColor(ContextCompat.getColor(applicationContext, R.color.red))
                    _linearStockStatus.setBackgroundResource(R.drawable.n_outofstockrectangle)
                    _addToCartButton.setBackgroundColor(resources.getColor(R.color.callClr))
                    _addToCartButton.text = getString(R.string.out_of_stock)
                    _addToCartButton.isClickable = false
                    _addToCartButton.isEnabled = false
                } else if (_productManageStock!! == "true" &&   _productStock != "outofstock") {
                    _linearStockStatus.visibility = View.VISIBLE
                    _stockStatus.visibility = View.VISIBLE
                    _stockStatus.text = getString(R.string.in_stock)
                    _stockStatus.setTextColor(ContextCompat.getColor(applicationContext, R.color.callClr))
                    _linearStockStatus.setBackgroundResource(R.drawable.n_rectangle)
                }
                try {
                    // A login-module setting of 1 hides the button whatever the blocks above
                    // chose; a failure reading it shows the button.
                    val checkLoginEnable = NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.general_settings?.disable_login_signup_module
                    if (checkLoginEnable==1) {
                        _addToCartButton.visibility = View.GONE
                        Log.e("checkLoginEnable",checkLoginEnable.toString())
                    } else {
                        _addToCartButton.visibility = View.VISIBLE
                    }
                }catch (e: Exception){
                    _addToCartButton.visibility = View.VISIBLE
                }

                val attribute = it.attributes!!.filter {
                    it.variation == true
                }

                // Clearing first stops rows from piling up when a variation is displayed again.
                _additionalInfoTable.removeAllViews()
                Log.e("default_attributes", "${it.default_attributes}")
                Log.e("attribute", "${it.attributes}")
                // Rows come from productResponseModel (the stored details), not from the displayed
                // answer. Only visible attributes are listed, with options joined by ",";
                // ["S","M"] gives "S,M".
                for (i in productResponseModel.attributes!!.indices) {
                    if(productResponseModel.attributes!![i].visible!! ==true){

                        addPropertyForAdditionalInfo(productResponseModel.attributes!![i].name!!,if(productResponseModel.attributes!![i].options==null){""}else{
                            TextUtils.join(",",productResponseModel.attributes!![i].options!!)
                        }
                        )

                    }
                }

                // Shown price is the non-blank display price, else the sale price text, else the
                // price. A null sale price becomes the text "null", which is not blank, so
                // setPrice receives "null" and leaves the price empty.
                try {
                    if (!it.ams_price_to_display.isNullOrBlank()) {
                        setPrice("${it.ams_price_to_display}")
                    } else {
                        if (!"${it.sale_price}".isBlank()) {
                            setPrice("${it.sale_price}")
                        } else {
                            setPrice("${it.price}")
                        }
                    }
                }catch (e: Exception){

                    setPrice("${it.sale_price}")
                }

                try {
                    if (it.on_sale!! == false || it.on_sale==null) {
                        _textRegularPrice.visibility = View.GONE
                    } else {
                        _textRegularPrice.visibility = View.VISIBLE
                        _textRegularPrice.setPaintFlags(_textRegularPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    // "incl" shows the answer's regular price with the stored currency position;
                    // "$" on the left with 2 digits gives "$20.00".
                    if (_taxStatus == "incl") {
                        if("${it.regular_price}" .isNotEmpty()) {
                            if (currencyPostion.equals("left")) {

                        _textRegularPrice.text = Constants.currencySymbol + f.format("${it.regular_price}".toDouble())
                    }else if (currencyPostion.equals("right")) {
                        _textRegularPrice.text = f.format("${it.regular_price}".toDouble())+ Constants.currencySymbol

                    } else if (currencyPostion.equals("right_space")) {
                        _textRegularPrice.text = f.format("${it.regular_price}".toDouble())+ " " + Constants.currencySymbol

                    } else if (currencyPostion.equals("left_space")) {

                        _textRegularPrice.text = Constants.currencySymbol + " " + f.format("${it.regular_price}".toDouble())
                    }else{
                                _textRegularPrice.text = Constants.currencySymbol + f.format("${it.regular_price}".toDouble())

                            }
                        }

                    } else if (_taxStatus == "excl") {
                        if("${it.regular_price}" .isNotBlank()) {

                            // With tax "excl" the regular price is scaled by ams_price_to_display
                            // / sale_price. A regular price of 100, a display price of 110 and a
                            // sale price of 80 give 137.50. These branches use
                            // Constants.currencySymbol.
                            var _price = (it.regular_price!!.toString().toDouble() * it.ams_price_to_display!!.toString().toDouble()) / "${it.sale_price}".toDouble()

                            if (currencyPostion.equals("left")) {
                                _textRegularPrice.setText(Constants.currencySymbol + f.format(_price))

                            } else if (currencyPostion.equals("right")) {
                                _textRegularPrice.setText(f.format(_price) + Constants.currencySymbol)

                            } else if (currencyPostion.equals("right_space")) {
                                _textRegularPrice.setText(f.format(_price) + " " + Constants.currencySymbol )

                            } else if (currencyPostion.equals("left_space")) {


                                _textRegularPrice.setText(Constants.currencySymbol + " " + f.format(_price) )
                            }else{
                                _textRegularPrice.setText(Constants.currencySymbol + f.format(_price))
                            }
                        }

                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }catch (e:Exception){
                e.printStackTrace()
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
        // _displayValue runs after every display, even when the blocks above failed.
        _displayValue()


        _addRecentViewProduct(it)
    }




    /**
     * Re-reads the decimals and currency position from the stored settings on every call, also
     * refreshing the related and additional-info flags, then formats the price. The price text is
     * cleared first, so a price that is not a number leaves it empty. For example, "12.5" with 2
     * digits, "left" and symbol "$" shows "$12.50".
     */
    private fun setPrice(price:String) {


        try {
            // A failure anywhere in this block keeps the earlier decimals and position.
            settingResponse = ArrayList()
            val localAppSettingData =
                NewSharedPreference.getInstance()
                    .getString("responseSettingData")
            val settingList = Gson().fromJson<Array<SettingResponse>>(
                localAppSettingData,
                Array<SettingResponse>::class.java
            ).toList()
            val storeSettings = NewSharedPreference.getInstance().getSelectedNewStore()
            _showRelatedProduct= storeSettings!!.theme!!.app_settings!!.product_settings!!.show_related_products_bool!!.toInt()
            val storeSettings1 = NewSharedPreference.getInstance().getSelectedNewStore()
            _showAdditionalInfo= storeSettings1!!.theme!!.app_settings!!.product_settings!!.show_additional_information_bool!!.toInt()
            settingResponse = settingList
            var i=0
            try {
                while(i< settingResponse.size)
                {
                    if (settingResponse[i].id.equals("woocommerce_price_num_decimals")) {
                        priceDecimalDigit = settingResponse[i].value.toString()

                    }

                    i++
                }
            }catch (e:Exception)
            {
            }

            i=0
            while(i< settingResponse.size)
            {
                if (settingResponse[i].id.equals("woocommerce_currency_pos")) {
                    currencyPostion = settingResponse[i].value.toString()

                }

                i++
            }

        }catch (e:Exception)
        {

        }
        try {
            f.setMinimumFractionDigits(priceDecimalDigit.toInt())
            f.setMaximumFractionDigits(priceDecimalDigit.toInt())
        }catch (e:Exception)
        {
            f.setMinimumFractionDigits(2)
            f.setMaximumFractionDigits(2)
        }

        findViewById<TextView>(R.id._textPrice).setText("")


        // Only the slot matching the position is filled. With an unknown position all four stay
        // empty and the price text is blank.
        cuurencyPostionLeftWithSpace=""
        cuurencyPostionRightWithSpace=""
        cuurencyPostionLeft=""
        cuurencyPostionRight=""
        try {
            var priceRoundData= f.format(price.toDouble()).toString()
            if(currencyPostion.equals("left")) {
                cuurencyPostionLeft =Constants.currencySymbol+priceRoundData
            }else if(currencyPostion.equals("right")) {
                cuurencyPostionRight = priceRoundData + Constants.currencySymbol
            }else if(currencyPostion.equals("right_space")) {
                cuurencyPostionLeftWithSpace=priceRoundData+" "+Constants.currencySymbol
            }else if(currencyPostion.equals("left_space")){
                cuurencyPostionRightWithSpace=Constants.currencySymbol+" "+priceRoundData
            }

            findViewById<TextView>(R.id._textPrice).setText(cuurencyPostionLeft+cuurencyPostionRight+cuurencyPostionLeftWithSpace+cuurencyPostionRightWithSpace)
            Log.e("TestPrice",findViewById<TextView>(R.id._textPrice).text.toString())
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Builds the variation list adapter from the attributes and defaults, passing this activity as
     * both callbacks along with the shared map. Any failure leaves the list unchanged.
     */
    private fun setVariationAdapter(attributes: List<Attributes>?, defaultAttributes: List<default_attributes>?) {

        try {
            val adapter = CustomerVariationListAdapter(
                attributes, defaultAttributes, addVariationItem!!, this@CustomerProductDetailsActivity, map
            ,variationCondition!!)
            findViewById<RecyclerView>(R.id._recyclerVariation).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id._recyclerVariation).adapter = adapter
        } catch (e: Exception) {
        }


    }
    /**
     * Adds one "heading: value" row to the additional info table. Headings "NETWORK" and
     * "MERCHANT", in any case, are skipped. Each comma in the value gets a following space and
     * Html.fromHtml reduces its markup to plain text, so "S,M" shows as "S, M". With the setting
     * off, or an empty heading, the whole table is hidden instead.
     */
    private fun addPropertyForAdditionalInfo(heading: String, value: String)
    {
        //create dynamic view for Specification

        val inflater =  LayoutInflater.from(this)
        viewProductRow1 = inflater.inflate(R.layout.additional_info_data, null)


        val viewLine = LayoutInflater.from(this).inflate(R.layout.underline, null)
        if(heading.uppercase()!="NETWORK")
        {
            if(heading.uppercase()!="MERCHANT")
            {


                val text1 = SpannableString("$heading: ")
                text1.setSpan(ForegroundColorSpan(ContextCompat.getColor(applicationContext,
                    R.color.varientDescClr)), 0, text1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                (viewProductRow1.findViewById(R.id.value) as TextView).text = text1
                val text2= SpannableString(value)
                text2.setSpan(ForegroundColorSpan(ContextCompat.getColor(applicationContext,
                    R.color.varientDescClr)), 0, text2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                (viewProductRow1.findViewById(R.id.value) as TextView).append("${Html.fromHtml(" ${text2.toString().replace(",",", ")}", Html.FROM_HTML_MODE_LEGACY)}")

                findViewById<LinearLayout>(R.id._additionalInfoTable).visibility=View.VISIBLE
                // An unset setting counts as "show additional info"
                if((_showAdditionalInfo==null)||(_showAdditionalInfo==1)) {
                    if(heading != "") {

                        findViewById<TextView>(R.id._textHeadingAdditionalInfo).visibility=View.VISIBLE
                        findViewById<TextView>(R.id._textHeadingAdditionalInfo).setText(R.string.addTxt)
                        findViewById<LinearLayout>(R.id._additionalInfoTable).visibility=View.VISIBLE
                        findViewById<RelativeLayout>(R.id._relativeLayoutadditionInfo).visibility=View.VISIBLE
                        findViewById<RelativeLayout>(R.id._relativeLayoutadditionInfo).visibility=View.VISIBLE
                        findViewById<LinearLayout>(R.id._additionalInfoTable).addView(viewProductRow1)
                    }else{
                        findViewById<LinearLayout>(R.id._additionalInfoTable).visibility=View.GONE
                        findViewById<RelativeLayout>(R.id._relativeLayoutadditionInfo).visibility=View.GONE
                    }
                }else
                {
                    findViewById<LinearLayout>(R.id._additionalInfoTable).visibility=View.GONE
                    findViewById<RelativeLayout>(R.id._relativeLayoutadditionInfo).visibility=View.GONE

                }
            }

        }

    }


    /**
     * Opens the variation picker with the row's options, its position as text and its heading.
     */
    override fun valueAddVariation(
        string: String,
        any: Int,
        option: ArrayList<String>?
    ) {
        try {
            val list=ArrayList<String>()
            Log.e("option",option.toString())
            val openNext = Intent(this, VariationListNew::class.java)
            openNext.putExtra("option", option)
            Log.e("optioon",option.toString())
            openNext.putExtra("_variationPosition", any.toString())
            openNext.putExtra("_heading", string.toString())
            startActivity(openNext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * When a value has been picked, clears the three selection lists and rebuilds the variation
     * rows from the stored details, then displays the stored variation that matches the picks. The
     * cart refresh sits in the same try, so a parse failure above also skips it.
     */
    override fun onResume() {
        super.onResume()
        try {
            if(_VariationValue!="")
            {
                variationHeadingArray.clear()
                variationValueArray.clear()

                variationArrayValue.clear()
                var productDetailsData =  NewSharedPreference.getInstance().getString("_productDetailsData")
                productResponseModel= Gson().fromJson(
                    productDetailsData,
                    ProductResonseModel::class.java
                )
                setVariationAdapter(
                    productResponseModel.attributes,
                    productResponseModel.default_attributes
                )
                Log.e("map",_VariationValue)
                var _productAttributeData = NewSharedPreference.getInstance().getString("_productAttributeData")
                var _productAttributeDataList: List<ProductResonseModel>


                // The stored variation JSON must be an array. With picks "Red" and "M", a
                // variation with options Red and M matches, and so does one with only Red; one
                // with Blue does not. The first match in list order is shown, and no match leaves
                // the screen as it was.
                _productAttributeDataList= Gson().fromJson<Array<ProductResonseModel>>(_productAttributeData, Array<ProductResonseModel>::class.java).toList()

                // The stored variation whose every attribute option is among the chosen values
                // is displayed.
                variationFor(_productAttributeDataList, map.values)?.let { _displayProductData(it) }






            }
            getDataFromCart()

        } catch (e: Exception) {

        }
    }
    /**
     * Loads the variation list for the given id. Before any pick, observeProductListResult shows
     * the default variation and the related titles follow _showRelatedProduct. After a pick, the
     * variation matching the map is shown. Each call adds new observers.
     */
    private fun observeProductList(_productId: String)    {
        viewModelProductDetails.            _productVariationListDetailsLoadData(_productId)
        viewModelProductDetails._attributesResponseViewModel.
        observe(this) {
        }
        viewModelProductDetails.defaultLoadError.observe(this) {
                isError ->
            isError?.let {
            }
        }
        viewModelProductDetails.loading.observe(this) {
                isLoading ->
            isLoading?.let {
            }
        }

        viewModelProductDetails._attributesResponseViewModel.observe(this) { list ->
                try {
                        if(_VariationValue==""){
                       observeProductListResult(this, list)
                       if(_showRelatedProduct!=null)
                       {
                           if(_showRelatedProduct==1)
                           {
                               findViewById<View>(R.id._relatedProductTitle).visibility=View.VISIBLE
                               findViewById<View>(R.id._viewAllTxt).visibility=View.VISIBLE
                               findViewById<View>(R.id._recyclerRecommendation).visibility=View.VISIBLE

                           }else {

                               findViewById<View>(R.id._relatedProductTitle).visibility=View.GONE
                               findViewById<View>(R.id._viewAllTxt).visibility=View.GONE
                               findViewById<View>(R.id._recyclerRecommendation).visibility=View.GONE
                           }
                       }
                    }else {
                            var _productAttributeData = NewSharedPreference.getInstance().getString("_productAttributeData")
                            var _productAttributeDataList: List<ProductResonseModel>


                            _productAttributeDataList= Gson().fromJson<Array<ProductResonseModel>>(_productAttributeData, Array<ProductResonseModel>::class.java).toList()


                            variationFor(_productAttributeDataList, map.values)?.let { _displayProductData(it) }
                        }


                }catch (e:Exception)
                {}


        }


    }






    private fun observeProductListResult(
        activity: CustomerProductDetailsActivity,
        list: List<ProductResonseModel>
    ) {
        // Reparses the stored details. When defaults exist but no variation matches and the list
        // is empty, list[0] throws and the error is only logged.
        try {
            val gson = Gson()
            val json1: String? = NewSharedPreference.getInstance()
                .getString("_productDetailsData")
            activity.productResponseModel = gson.fromJson(
                json1,
                ProductResonseModel::class.java
            )

            // Every default attribute option, with dashes turned into spaces
            var _productDefault_Array = activity.productResponseModel.default_attributes!!
            val defaults = _productDefault_Array.map { "${it.option}".replace("-", " ") }
            // Without defaults the stored details model is shown; otherwise the variation that
            // matches every default, or the first variation when none does.
            if (defaults.isEmpty()) {
                activity._displayProductData(activity.productResponseModel)
            } else {
                // For example, defaults "Red" and "light blue" select the first variation whose
                // options are all among those two texts.
                activity._displayProductData(variationFor(list, defaults) ?: list[0])
            }

        } catch (e: Exception) {
            Log.e("Testaw", e.toString())
        }
    }

    /** The variation whose every attribute option is among [chosen], or null. */
    private fun variationFor(list: List<ProductResonseModel>, chosen: Collection<String>) =
        list.firstOrNull { v -> !v.attributes.isNullOrEmpty() && v.attributes!!.all { chosen.contains("${it.option}") } }

    /**
     * A first call for position 2 pads each list to three entries with "", then sets entry 2.
     * Value "Red" with heading "Color" stores "Color Red" in variationArrayValue.
     */
    override fun selectVariation(value: String, position: Int, variationHeading: String) {
        Log.e("second", value.toString())
        Log.e("second1", position.toString())
        Log.e("second2", variationHeading.toString())
        // One entry per attribute row: a row bound again replaces its own entry, so every row's
        // choice (or the choose-option text) stays in the lists.
        while (variationValueArray.size <= position) { variationValueArray.add(""); variationHeadingArray.add(""); variationArrayValue.add("") }
        try {
            variationValueArray[position] = value
            variationHeadingArray[position] = variationHeading
            variationArrayValue[position] = "$variationHeading $value"
            Log.e("variationMapList", variationValueArray.toString())
        } catch (e: java.lang.Exception) {
            Log.e("second3", "faile")
        }

    }

    /**
     * Loads all cart rows on an io thread and copies them into arrCartData on the main thread
     * through a Handler made here. The badge shows the row count after each copied row.
     */
    private fun getDataFromCart() {
        // Creating a Handler on the Main Thread (UI Thread)
        val handler = Handler()

        val roomDB: AppDataBase? = AppDataBase.getAppDatabase(context = this)


        Observable.fromCallable<List<CartTableEntity>?> { roomDB?.roomDao()?.products }
            .doOnNext { products ->

                // Using the Handler created initially
                handler.post {
                    arrCartData.clear()
                    if (products!!.isNotEmpty()) {
                        for (entity in products) {

                            // Each row is copied field by field, and a null regular price becomes
                            // the text "null".
                            val cartTableEntity: CartTableEntity? = CartTableEntity(
                                entity.id,
                                entity.productID,
                                entity.productVariation,
                                entity.productNanme,
                                entity.productImage,
                                entity.productPrice,
                                entity.productSaleprice,
                                entity.stockQuantity,
                                entity.productManageStock,
                                entity.productSoldIndividually,
                                entity.productStatus,
                                entity.productOnsale,
                                entity.productQuantity,
                                entity.productCategory,
                                entity.productParent_id,
                                entity.productRewards,
                                entity.amsPriceToDisplay,
                                entity.variationId,
                                entity.status,
                                entity.virtual,
                                entity._productType,
                                entity._amsDiscountPercentage,
                                entity.regular_price.toString(),
                                entity._productRating,
                                entity._productDefault
                            )
                            arrCartData.add(cartTableEntity)

                            if (arrCartData.isEmpty()) {
                                findViewById<TextView>(R.id.cartMarker).visibility = View.GONE
                            } else {
                                findViewById<TextView>(R.id.cartMarker).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.cartMarker).text = arrCartData.size.toString()
                            }
                        }
                    }
                }


            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    private fun _addRecentViewProduct(it: ProductResonseModel) {
    }

    private fun getDataFromRecentProduct() {
    }

    private fun observeProductDetailsLoadData(it: ProductResonseModel) {
    }

    private fun observeProductListEmpty(it: List<ProductResonseModel>) {
    }

}
