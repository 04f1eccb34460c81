package com.lanmevik.app153025.Mvvm.views.activity.ProductDetails

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lanmevik.app153025.Mvvm.presenter.OpenVariationItem
import com.lanmevik.app153025.Mvvm.presenter.VariationCondition
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.RoomDatabase.DBUtility

/**
 * Screen that turns the shown product's fields into cart rows; every field arrives as a nullable
 * string (stock as Int) and is checked with !! only on the add-to-cart path, so a missing value
 * throws there, not at load.
 */
class CustomerProductDetailsActivity : AppCompatActivity(), OpenVariationItem, VariationCondition {
    private var _productId: String? = null
    private var _productName: String? = null
    private var _productImage: String? = null
    private var _defaultProductId: String? = null
    private var _productPrice: String? = null
    private var _productSaleprice: String? = null
    private var _productStatus: String? = null
    private var _productSoldIndividualy: String? = null
    private var _productStockQuantity: Int? = null
    private var _productManageStock: String? = null
    private var _productOnsale: String? = null
    private var _productCategory: String? = null
    private var _productParentId: String? = null
    private var _productRewards: String? = null
    private var _amsPriceDisplay: String? = null
    private var _amsDiscountPercentage: String? = null
    private var _variationId: String? = null
    private var _productType: String? = null
    private var _virtual: String? = null
    private var _productRating: String? = null
    private var _productExternalUrl: String? = null
    /**
     * Snapshot of the stored cart that the duplicate and quantity checks read; the add paths call
     * getDataFromCart() after writing so the next tap sees the new row.
     */
    private val arrCartData = ArrayList<CartTableEntity?>()
    private var _regularPrice: String? = ""

    /**
     * Selected option per variation attribute; while any entry still equals the choose_option_
     * string, a variable product cannot be added.
     */
    private var variationValueArray: ArrayList<String?>? = null
    /**
     * Chosen variation values; the list's toString() with brackets removed is the stored variation
     * key, e.g. [Red, M] becomes "Red, M".
     */
    private var variationArrayValue: ArrayList<String?>? = null

    // Add-to-cart logic: decides whether the product goes into the cart as a new row or
    // updates an existing one, depending on its type and whether it is sold individually.
    private fun _productAddFunction() {
        // Rewards may arrive as a real null or as the literal text "null"; both become "0" so the
        // !! in every CartTableEntity below does not throw.
        if (_productRewards == null || _productRewards == "null") {
            _productRewards = "0"
        }
        // An external link diverts to the page screen and nothing is written to the cart. Only the
        // text "null" counts as no link; a real null here throws before any branch runs.
        if (_productExternalUrl!! != "null") {
            val intent = Intent(applicationContext, CustomerCustomPageDetailsActivity::class.java)
            val bd = Bundle()
            bd.putString("link", _productExternalUrl.toString())
            intent.putExtra("extra", bd)
            startActivity(Intent(intent))

        } else {
            // Branches run only for product types "variable" and "simple", and inside them only
            // for sold-individually "true" or "false"; any other value does nothing.
            if (_productType.equals("variable")) {
                // The prompt text is the marker for an unpicked attribute, so the selection check
                // and the toast share the same string resource.
                if (variationValueArray!!.contains(resources.getString(R.string.choose_option_))) {
                    Toast.makeText(
                        this@CustomerProductDetailsActivity,
                        resources.getString(R.string.choose_option_),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Sold individually: any stored row with this product ID ends the method with
                    // no message, whatever variation that row holds, so at most one row per
                    // product.
                    if (_productSoldIndividualy.equals("true")) {
                        var check = true
                        for (i in arrCartData.indices) {
                            try {
                                if ((arrCartData[i]!!.productID == _productId)) {
                                    // This return leaves the whole method, so the insert after the
                                    // loop never runs for a duplicate.
                                    return
                                } else {
                                    check = true
                                }
                            } catch (e: Exception) {
                                // A null row or a failed comparison is skipped, so such a row can
                                // neither block nor allow the add.
                                continue
                            }
                        }
                        // check is never set to false here, so reaching this line always inserts a
                        // new row with quantity "1".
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

                            // Here the redirect runs before the write; the sold-individually
                            // simple branch writes first and redirects after.
                            _cartRedirectionFunction()

                            // An ID of 0 is passed for a new row; updates in the other branches
                            // reuse the stored row's id.
                            DBUtility.addUpdateCartTable(cartEntity, this@CustomerProductDetailsActivity)
                            getDataFromCart()
                        }
                    } else if (_productSoldIndividualy.equals("false")) {
                        // check starts true, so if no stored row matches, the new quantity-1
                        // entity built below is inserted.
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

                            // An empty cart skips matching and always inserts.
                            if (arrCartData.isEmpty()) {
                                check = true
                            } else {
                                for (i in arrCartData.indices) {
                                    try {
                                        if (arrCartData[i]!!.productID == _productId) {
                                            // A row matches only when product ID and the
                                            // bracket-stripped variation text are both equal; the
                                            // same product in another variation gets its own row.
                                            if (arrCartData[i]!!.productVariation == variationArrayValue.toString()
                                                    .replace("[", "").replace("]", "")
                                            ) {
                                                // MARK: - temp for add and update cart
                                                val count = arrCartData[i]!!.productQuantity.toInt() + 1
                                                // Only the quantity changes in the copy; price,
                                                // stock and the other fields keep their stored
                                                // values, not the values now on screen.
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
                                                // Stock is enforced only when manage-stock is
                                                // "true". With 5 in stock and 5 in the cart, count
                                                // is 6 and the write is refused.
                                                if (_productManageStock.equals("true")) {
                                                    if (count > _productStockQuantity!!) {
                                                        check = false
                                                        // The variable branch sets isStock but never reads
                                                        // it, so a refusal here gives no message.
                                                        isStock = true
                                                    } else {
                                                        check = true
                                                    }
                                                } else {
                                                    check = true

                                                }
                                                // The first matching row decides; later rows are not
                                                // checked.
                                                break
                                            } else {
                                                check = true
                                            }
                                        } else {
                                            check = true
                                        }
                                    } catch (e: Exception) {
                                        // A failure on any row refuses the add, unlike the skip in
                                        // the sold-individually loop; a later row that goes
                                        // through a branch setting check = true can undo this.
                                        check = false
                                    }
                                }
                            }
                            // A refused add writes nothing and leaves the screen as it is.
                            if (check == true) {
                                DBUtility.addUpdateCartTable(cartEntity, this@CustomerProductDetailsActivity)
                                getDataFromCart()
                                _cartRedirectionFunction()
                            }
                        } catch (e: Exception) {
                            // Any !! or parse failure before the write is only logged, and the tap
                            // does nothing visible.
                            e.printStackTrace()
                        }

                    }
                }
            } else if (_productType.equals("simple")) {


                // Same one-row rule as in the variable branch, matched on product ID only.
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
                    // Always true when reached, as no path sets check to false.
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

                        // This branch writes first, then redirects, then reloads the cart.
                        DBUtility.addUpdateCartTable(cartEntity, this@CustomerProductDetailsActivity)

                        _cartRedirectionFunction()

                        getDataFromCart()

                    }
                } else if (_productSoldIndividualy.equals("false")) {
                    var check = true
                    var isStock = false
                    try {
                        // Repeats the rewards default from the top of the method; by this point
                        // the value is already normalised.
                        if (_productRewards == null || _productRewards == "null") {
                            _productRewards = "0"
                        }
                        // Unlike the sold-individually simple branch, this key comes from
                        // variationArrayValue, so that list must be non-null even for simple
                        // products or the try catches the throw and nothing is added.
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
                                    // Matched on product ID alone; there is no break, so every row
                                    // with this ID is visited and the last one decides the entity
                                    // and check.
                                    if (arrCartData[i]!!.productID == _productId) {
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

                                        // The same stock rule as in the variable branch: with 3 in
                                        // stock and 3 in the cart, count is 4 and the add is
                                        // refused.
                                        val productManageStock = _productManageStock
                                        if (productManageStock.equals("true")) {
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
                                    // A failure on one row refuses the add unless a later matching
                                    // row sets check back to true.
                                    check = false
                                }
                            }
                        }
                        // Unlike the variable branch, the write comes before the reload and the
                        // redirect.
                        if (check == true) {
                            DBUtility.addUpdateCartTable(cartEntity, this@CustomerProductDetailsActivity)
                            getDataFromCart()
                            _cartRedirectionFunction()
                        } else {
                            // Only a stock refusal shows a message; a refusal caused by an
                            // exception shows nothing.
                            if (isStock == true) {
                                // The message has a fixed count of 18 and puts
                                // _productStockQuantity where the cart quantity goes, with no
                                // spaces around it.
                                Toast.makeText(
                                    this@CustomerProductDetailsActivity,
                                    "You cannot add that amount to the cart \u2014 we have 18 in stock and you already have${_productStockQuantity}in your cart.",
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
}
