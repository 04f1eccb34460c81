/*
 * One entry of the order list: status, key, creation date, payment title and the tax, discount and
 * shipping amounts as Strings, plus line items and the Billing and Shipping addresses. Only total
 * defaults to an empty string instead of null, so with that default it never needs a null check.
 */
package com.lanmevik.app153025.Mvvm.model.response.CustomerMyOrders

import com.lanmevik.app153025.Mvvm.model.response.UserDetails.Billing
import com.lanmevik.app153025.Mvvm.model.response.UserDetails.Shipping

class CustomerMyOrdersModel(
    var id: Int? = null,
    var status: String? = null,
    var order_key: String? = null,
    var total: String = "",
    var date_created: String? = null,
    var payment_method_title: String? = null,
    var discount_tax: String? = null,
    var discount_total: String? = null,
    var shipping_tax: String? = null,
    var shipping_total: String? = null,
    var cart_tax: String? = null,
    var total_tax: String? = null,
    var line_items: ArrayList<Line_items>? = null,
    var billing: Billing? = null,
    var shipping: Shipping? = null
)
