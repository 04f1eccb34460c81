package com.lanmevik.app153025.Mvvm.model.response.CustomerMyOrders

import com.lanmevik.app153025.Mvvm.model.response.UserDetails.Billing
import com.lanmevik.app153025.Mvvm.model.response.UserDetails.Shipping

class CustomerMyOrdersModel(
    var id: Int? = null,
    var status: String? = null,
    var total: String? = null,
    var line_items: ArrayList<Line_items>? = null,
    var billing: Billing? = null,
    var shipping: Shipping? = null
)
