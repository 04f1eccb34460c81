/*
 * Result of creating an order: id, message and order_key, each null when absent.
 */
package com.lanmevik.app153025.Mvvm.model.response.CreateOrderResponse

class CustomerCreateOrderResponse(var id: Int? = null, var message: String? = null, var order_key: String? = null)
