/*
 * One payment method with its id and display title, both nullable.
 */
package com.lanmevik.app153025.Mvvm.model.response.PaymentMethodsResponse

class PaymentMethodsResponse(var id: String? = null, var title: String? = null)
