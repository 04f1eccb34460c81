/*
 * A customer's id, names, email, billing and shipping addresses, and reward points balance as a
 * string.
 */
package com.lanmevik.app153025.Mvvm.model.response.UserDetails

class CustomerUserDetailsModel(
    var id: Int? = null,
    var email: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var billing: Billing? = null,
    var shipping: Shipping? = null,
    var ams_rewards_points_balance: String? = null
)
