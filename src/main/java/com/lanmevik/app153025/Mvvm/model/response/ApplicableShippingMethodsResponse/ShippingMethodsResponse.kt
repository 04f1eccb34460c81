/*
 * One shipping option: id, method_id, title and a nullable Float cost. Each is null when absent.
 */
package com.lanmevik.app153025.Mvvm.model.response.ApplicableShippingMethodsResponse

class ShippingMethodsResponse(
    var id: String? = null,
    var method_id: String? = null,
    var title: String? = null,
    var cost: Float? = null
)
