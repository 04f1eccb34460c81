package com.lanmevik.app153025.Mvvm.views.activity.ProductDetails

import android.os.Handler
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import com.lanmevik.app153025.Mvvm.presenter.OpenVariationItem
import com.lanmevik.app153025.Mvvm.presenter.VariationCondition
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.DBUtility
import com.lanmevik.app153025.RoomDatabase.RecentTableEntity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat

class CustomerProductDetailsActivity : AppCompatActivity(), OpenVariationItem,
    VariationCondition {
    var _variationReverse: Boolean = false
    var _mainDescription: String? = ""
    var _mainImage: String? = ""
    var _productManageStock: String? = ""
    var _skuCode: String? = ""
    var _purchaseNote: String? = ""
    var _taxStatus: String? = ""
    var _productPricePrivew: String? = ""
    var _productAmsPrice: String? = ""
    var _productSalePricePrivew: String? = ""
    var _productName: String? = ""
    var _productShortDescription: String? = ""
    var _anItem: ProductVariationItem? = null
    var _regularPrice: String = ""
    var _productSaleCount: String? = ""
    var _productRating: String? = ""
    var _productReviewCount: String? = ""
    var _productStockQuantity: Int? = null
    var _getReviews: OnGetSingleProdReview? = null
    var _productIdForReview: String? = ""
    private var _defaultProductId: String? = ""
    private var _productId: String? = ""
    private var _relatedProductId: String? = ""
    var _decodedResult: String = ""
    var _decodedResultProduct: String = ""
    private var _tempServices: QuantityUpdateRequest? = null


    private fun getValueFromIntent() {
        var _onSale: String? = null
        var _productStatusPrivew: String? = null
        var _thumnils: String? = null
        var productType: String? = null
        var _rating: String? = null
        var amsDiscount: String? = null
        try {
            _productManageStock = intent.getStringExtra("_manageStock")
            // getStringExtra returns null when the extra is absent, and equals(null) is then true,
            // so a missing flag defaults to the string "false".
            if (_productManageStock.equals(null)) {
                _productManageStock = "false"
            } else
                _productManageStock = _productManageStock!!
        } catch (ex: Exception) {
            _productManageStock = "false"
        }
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
            // If "_regularPrice" is missing, !! throws and control jumps to the empty catch below.
            // Every assignment after this line and the price display are then skipped, but the
            // recent-view save further down still runs.
            _regularPrice = intent.getStringExtra("_regularPrice")!!
            Log.e("ProductId", _regularPrice.toString())
            _mainDescription = intent.getStringExtra("_mainDescription")
            _skuCode = intent.getStringExtra("_skuCode")
            _productName = intent.getStringExtra("_productName")
            _productShortDescription = intent.getStringExtra("_productShortDescription")
            _productStatusPrivew = intent.getStringExtra("_stockStatus")
            _thumnils = intent.getStringExtra("_productImage")
            _rating = intent.getStringExtra("_rating")
            // toString() on a missing extra yields the text "null", not null. The bracket
            // stripping turns a list's string form such as "[12, 15]" into "12, 15".
            _relatedProductId = intent.getStringExtra("_relatedProductId").toString()
                .replace("[", "").replace("]", "")
            try {
                // A null AMS price makes !! throw, and the catch falls back to the regular preview
                // price.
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
            // Each !! throws if its extra was absent. The exception is swallowed by the outer
            // catch, so no regular, sale or tax price is shown for that product.
            _displayRegularPrice(
                _onSale!!,
                _regularPrice,
                _productAmsPrice!!,
                _productSalePricePrivew!!,
                _taxStatus!!
            )

        } catch (ex: Exception) {

        }

        try {
            val mHandler: Handler? =
                Handler()
            val _database = AppDataBase.getAppDatabase(this)

            // The recent-products query runs on the io scheduler, and the result is handled by
            // posting to a Handler created on the calling thread, so the list check and the save
            // run there rather than on the io thread.
            Observable.fromCallable {
                _database?.recentRoomDao()?.productsRecent
            }.doOnNext { response ->
                // Save the product to the recently viewed list unless it is already stored
                mHandler?.post {
                    if (response!!.isNotEmpty()) {
                        val recentTableEntity =
                            response.firstOrNull { it.productID == _productIdForReview }
                        // When no stored row has this product ID, firstOrNull returns null and the
                        // !! below throws, so the catch block is what saves a product not yet in
                        // the recent list. When a row matches, its ID equals _productIdForReview,
                        // so nothing is saved.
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
        // Each !! throws NullPointerException when that field is null, so the row is not written
        // at all.
        val recentTableEntity = RecentTableEntity(
            0, _productId!!, _onSale, _productSalePrice!!, _productPrice,
            _productAmsPrice!!, _taxStatus!!, _regularPrice!!, _mainDescription!!.toString(),
            _skuCode, _productName, _shortDescription, _relatedProductid, _stockStatus,
            _productImage, _rating, _productType, _amsDiscountPercent
        )

        DBUtility.addUpdateRecentTable(recentTableEntity, this)
    }

    private fun _displayRegularPrice(
        _onSale: String, _regularPrice: String,
        _productAmsPrice: String, _productSalePricePrivew: String,
        _taxStatus: String
    ) {


        // This sets the displayed price first. For taxable products the block below calls setPrice
        // again, so the taxed amount is what stays on screen.
        _displayPriceAll(_onSale, _regularPrice, _productAmsPrice, _productSalePricePrivew)
        if (_taxStatus != "taxable") {
        } else run {
            var _onSales = 0
            var countTax = 0
            // countTax is read as a percentage of the truncated regular price. The value of
            // highTaxRate is not set in this file.
            countTax = highTaxRate * 2
            Log.e("countTax", countTax.toString())
            val newDecimalFormat = DecimalFormat("#.##")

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
            // With a regular price of 49, countTax 10 and an AMS price of "40.0", the tax is 49 /
            // 100 * 10 = 4.9 and the final price is 44.9. The division is in Double, so no integer
            // truncation happens here.
            taxPrice = (_onSales.toDouble() / 100) * countTax
            taxPrice += _productAmsPrice.toDouble()
            Log.e("countTax", taxPrice.toString())
            _productAmsPrice.let {
                setPrice(taxPrice.toString())
            }

        }
    }

    private fun _displayPriceAll(
        _onSale: String, _regularPrice: String,
        _productAmsPrice: String, _productSalePricePrivew: String
    ) {
        // The onSale comparison ignores case, so "False" and "FALSE" also count as not on sale.
        if (_onSale.equals("false", true)) {

            _regularPrice.let {
                _productPricePrivew = it;
                setPrice(it)
            }


        } else {
            // When the sale price differs from the regular price, the sale price is the one
            // displayed and the regular price is kept in _productPricePrivew.
            if (_regularPrice != _productSalePricePrivew) {
                _regularPrice.let {
                    _productPricePrivew = it
                }
                _productSalePricePrivew.let {
                    this._productSalePricePrivew = it
                    setPrice(it)

                }
            } else {
                // When both prices are equal, the regular price also becomes the stored sale
                // price.
                _regularPrice.let {
                    this._productSalePricePrivew = it
                    setPrice(it)
                }
            }

        }
    }

}
