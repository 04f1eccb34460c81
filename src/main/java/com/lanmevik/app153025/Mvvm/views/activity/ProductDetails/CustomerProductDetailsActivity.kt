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

/**
 * This activity implements both callback interfaces itself. It also keeps fields of the same types
 * at lines 86 and 90, so either the activity or another object can be wired in.
 */
class CustomerProductDetailsActivity : AppCompatActivity(), OpenVariationItem, VariationCondition {
    var arrCartData: ArrayList<CartTableEntity> = ArrayList()
    /**
     * Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException. The same applies to the other lateinit properties.
     */
    lateinit var productResponseModel: ProductResonseModel


    var _productId: String? = null
    var _productIdForReview: String? = null
    var _productPricePrivew: String? = null
    var _productSalePricePrivew: String? = null

    var _productAmsPrice: String? = null
    var _defaultProductId: String? = null
    var _relatedProductId: String? = null
    var _productName: String? = null
    var _skuCode: String? = null

    var avrgRarting: String? = null
    var reviewCount: String? = null

    var _productReviewsOnOff: String? = null
    /**
     * This one starts as "1", while the other review flags start as null.
     */
    var _productReviewsOnOffApi: String? = "1"


    var productReviewsOnOff: String? = null

    var _mainDescription: String? = null
    var _productShortDescription: String? = null

    var _textRelatedProduct: TextView? = null
    var _showRelatedProduct: Int? = null
    var _showAdditionalInfo: Int? = null
    internal lateinit var viewProductRow1: View
    var customerRelatedProductListAdapter: CustomerRelatedProductListAdapter? = null
    var customerNewProductDetailsReview: CustomerNewProductDetailsReview? = null
    lateinit var settingResponse: List<SettingResponse>
    var _productType: String? = null
    var _pointsAndReward: Boolean = false
    var redeemPointsRedemption: String? = null
    var maxPointsDiscount: String? = null
    var minPointsDiscount: String? = null
    var productMaxDiscount: String? = null
    var wcRewardPointRounding: String? = null
    var wcRewardEarnPointMessage: String? = null
    var rewardRatio: String? = null
    var first: String? = null
    var second: String? = null
    var _productManageStock: String? = null
    var _productStockQuantity: Int? = null

    var _productSoldIndividualy: String? = null
    var _productExternalUrl: String? = null
    var _ratingDisplay: String? = null

    var _taxStatus: String? = null
    /**
     * Both defaults stay in force until they are reassigned. The digit count is held as a string,
     * so it must be parsed before it can be used as a number.
     */
    var currencyPostion: String = "left"
    var priceDecimalDigit: String = "0"


    var cuurencyPostionLeft: String = ""

    var cuurencyPostionRight: String = ""
    var cuurencyPostionLeftWithSpace: String = ""

    var cuurencyPostionRightWithSpace: String = ""
    var _regularPrice: String = ""
    /**
     * The default locale is captured when the activity is created, so grouping and decimal symbols
     * follow that locale. NumberFormat is not thread-safe, so use it only from one thread.
     */
    private val f: NumberFormat = NumberFormat.getNumberInstance()

    var addVariationItem: OpenVariationItem? = null
    /**
     * This starts at 0 rather than null, so a null check alone cannot tell whether an id was ever
     * set.
     */
    var _productIdForVariation: Int? = 0
    var averageRating: String? = null

    var variationCondition: VariationCondition? = null
    var variationValueArray: ArrayList<String> = ArrayList()
    var variationHeadingArray: ArrayList<String> = ArrayList()
    var variationArrayValue: ArrayList<String> = ArrayList()
    var _moveToDialogOrCart: Boolean? = false

    var _productIdForSave: String? = null


    var _productVariation: String? = null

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


    var showOutOfStockCOndition: Int? = 0


    private lateinit var viewModelProductDetails: CustomerProductDetailsViewModel

    var viewModelRelatedProductList: CustomerRelatedProductListViewModel? = null

    var baseStyle: BaseStyle? = null


    /**
     * Values in the companion object belong to the class, not to one screen, so every instance
     * shares them and they outlive the activity being recreated. Clear or overwrite them when a
     * new product is opened, or stale entries from an earlier product stay visible.
     */
    companion object {


        /**
         * One map is shared by every instance of this activity, and HashMap has no synchronisation
         * of its own.
         */
        var map: HashMap<Int, String> = HashMap()

        var _VariationValue: String = ""

    }


}
