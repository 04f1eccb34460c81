package com.lanmevik.app153025.RoomDatabase

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A product the customer has opened, with what the home screen's recently viewed row shows. */
@Entity(tableName = "recent_table")
data class RecentTableEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var productID: String?,
    var _onSale: String?,
    var _productSalePrice: String?,
    var _productPrice: String?,
    var _productAmsPrice: String?,
    var _taxStatus: String?,
    var _regularPrice: String?,
    var _mainDescription: String?,
    var _skuCode: String?,
    var _productName: String?,
    var _productShortDescription: String?,
    var _relatedProductId: String?,
    var _stockStatus: String?,
    var _productImage: String?,
    var _rating: String?,
    var _productType: String?,
    var _amsDiscountPercent: String?
)
