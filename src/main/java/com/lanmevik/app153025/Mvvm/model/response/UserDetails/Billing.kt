/*
 * A billing address with every field typed Any?, so each must be checked or converted before use
 * as text.
 */
package com.lanmevik.app153025.Mvvm.model.response.UserDetails

class Billing(
    var first_name: Any? = null, var last_name: Any? = null, var company: Any? = null, var address_1: Any? = null,
    var address_2: Any? = null, var city: Any? = null, var postcode: Any? = null, var country: Any? = null,
    var state: Any? = null, var email: Any? = null, var phone: Any? = null
)
