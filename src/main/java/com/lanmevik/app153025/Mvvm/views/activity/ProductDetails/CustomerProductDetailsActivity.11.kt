package com.lanmevik.app153025.Mvvm.views.activity.ProductDetails

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.Mvvm.presenter.OpenVariationItem
import com.lanmevik.app153025.Mvvm.presenter.VariationCondition
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CustomerProductDetailsActivity : AppCompatActivity(), OpenVariationItem,
    VariationCondition {

    companion object {
        /**
         * Companion state is shared by every instance of this activity and outlives each one.
         */
        var map: HashMap<Int, String> = HashMap()
        var _VariationValue=""
    }

    lateinit var productResponseModel: ProductResonseModel
    private var arrCartData: ArrayList<CartTableEntity?> = ArrayList()
    private lateinit var variationValueArray: ArrayList<String>
    private lateinit var variationHeadingArray: ArrayList<String>
    private lateinit var variationArrayValue: ArrayList<String>
    var _productRating = ""
    var _productType = ""
    var _productDefault = ""
    var _amsDiscountPercentage = ""


    private fun observeProductListResult(
        activity: CustomerProductDetailsActivity,
        list: List<ProductResonseModel>
    ) {
        try {
            val gson = Gson()
            // A missing key gives a null json here; Gson then returns null, and the following !!
            // access throws into the catch below.
            val json1: String? = NewSharedPreference.getInstance()
                .getString("_productDetailsData")
            activity.productResponseModel = gson.fromJson(
                json1,
                ProductResonseModel::class.java
            )

            // Only the last default attribute option is kept, with dashes turned into spaces
            var _productDefault_Array = activity.productResponseModel.default_attributes!!
            var _productDefault_String: String? = null
            for (i in _productDefault_Array.indices) {
                _productDefault_String = "${_productDefault_Array[i].option}"
                _productDefault_String = _productDefault_String.replace("-", " ")
            }
            // Each list entry with no attributes shows list[0], and each attribute of every other
            // entry triggers two display calls, so the last call of the last loop pass decides
            // what stays on screen.
            for (i in list.indices) {
                var attributes = list[i].attributes!!
                if (attributes.isEmpty()) {
                    activity._displayProductData(list[0])
                } else {
                    for (j in list[i].attributes!!.indices) {
                        if ("${list[i].attributes?.get(j)!!.option}" == _productDefault_String) {
                            activity._displayProductData(list[i])
                        }
                        // A null default means the stored details model has no default attributes;
                        // it is then shown in place of a list entry, after any match just
                        // displayed.
                        if (_productDefault_String == null) {
                            activity._displayProductData(activity.productResponseModel)
                        } else {
                            activity._displayProductData(list[0])
                        }
                    }
                }
            }

        } catch (e: Exception) {
            Log.e("Testaw", e.toString())
        }
    }

    override fun selectVariation(value: String, position: Int, variationHeading: String) {
        Log.e("second", value.toString())
        Log.e("second1", position.toString())
        Log.e("second2", variationHeading.toString())
        // Only one selection is kept: each call clears all three lists before adding, so they
        // always hold at most one entry each.
        variationValueArray.clear()
        variationHeadingArray.clear()
        variationArrayValue.clear()
        try {
            variationValueArray.add(value)
            variationHeadingArray.add(variationHeading)
            // Heading and value are joined by one space, e.g. heading "Size" with value "M" gives
            // "Size M".
            variationArrayValue.add("$variationHeading $value")
            Log.e("variationMapList", variationValueArray.toString())
        } catch (e: java.lang.Exception) {
            Log.e("second3", "faile")
        }

    }

    private fun getDataFromCart() {
        // Creating a Handler on the Main Thread (UI Thread)
        val handler = Handler()

        val roomDB: AppDataBase? = AppDataBase.getAppDatabase(context = this)


        // The callable yields null when the database or its dao is null, and RxJava 2 rejects a
        // null from fromCallable, so no emission reaches doOnNext then.
        Observable.fromCallable<List<CartTableEntity>?> { roomDB?.roomDao()?.products }
            .doOnNext { products ->

                // Using the Handler created initially
                handler.post {
                    arrCartData.clear()
                    // A null product list is turned into an exception here by the !! operator.
                    if (products!!.isNotEmpty()) {
                        for (entity in products) {

                            // A fresh entity is built from every field so the stored row is copied
                            // into the list; regular_price is turned into its string form.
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

                            // This runs after every add, so the list is never empty here and the
                            // marker ends up visible with the final cart count; an empty cart
                            // leaves the marker unchanged.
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
