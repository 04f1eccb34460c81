/*
 * Holds one line item of a customer's order as parsed by Gson, with each property filled from the
 * JSON key named in its SerializedName annotation. Every constructor parameter has a default, so
 * Kotlin also generates a no-argument constructor, and a key missing from the JSON keeps its
 * default of "", 0 or null.
 */
package com.lanmevik.app153025.Mvvm.model.response.CustomerMyOrders

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lanmevik.app153025.Mvvm.model.response.UserDetails.Meta_data

/**
 * Because price and variation_id are typed Any?, Gson keeps whatever JSON type arrives: a number
 * becomes a Double and a string stays a String. Callers must therefore check the type before doing
 * arithmetic with these values.
 */
data class Line_items(
    @Expose
    @SerializedName("total")
    var total: String? = "",
    @Expose
    @SerializedName("subtotal_tax")
    var subtotal_tax: String? = "",
    @Expose
    @SerializedName("product_id")
    var product_id: Int? = 0,
    @Expose
    @SerializedName("image")
    var image: String? = "",
    @Expose
    @SerializedName("ams_order_thumbnail")
    var ams_order_thumbnail: String? = "",
    @Expose
    @SerializedName("sku")
    var sku: String? = "",
    @Expose
    @SerializedName("subtotal")
    var subtotal: String? = "",
    @Expose
    @SerializedName("meta_data")
    var meta_data: Array<Meta_data>? = null,
    @Expose
    @SerializedName("id")
    var id: Int? = 0,
    @Expose
    @SerializedName("price")
    var price: Any? = null,
    @Expose
    @SerializedName("tax_class")
    var tax_class: String? = "",
    @Expose
    @SerializedName("name")
    var name: String? = "",
    @Expose
    @SerializedName("quantity")
    var quantity: Int? = 0,
    @Expose
    @SerializedName("variation_id")
    var variation_id: Any? = null,
    @Expose
    @SerializedName("total_tax")
    var total_tax: String? = "",
    @Expose
    @SerializedName("currency_symbol")
    var currency_symbol: String? = "",
    @Expose
    @SerializedName("currency")
    var currency: String? = ""
)
