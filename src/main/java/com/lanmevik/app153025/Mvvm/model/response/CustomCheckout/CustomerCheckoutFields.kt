/*
 * Checkout form description with billing, shipping and additional lists of CheckoutField. Each
 * field gives its key, label, input type, whether it is required, and its choice options.
 */
package com.lanmevik.app153025.Mvvm.model.response.CustomCheckout

class CustomerCheckoutFields(
    var billing: List<CheckoutField>? = null,
    var shipping: List<CheckoutField>? = null,
    var additional: List<CheckoutField>? = null
)

class CheckoutField(
    var key: String? = null,
    var label: String? = null,
    var type: String? = null,
    var required: Boolean? = null,
    var options: List<String>? = null
)
