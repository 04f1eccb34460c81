/*
 * Profile update body: first and last name, the Billing and Shipping objects from UserDetails, and
 * meta_data as a list of Strings. All are required.
 */
package com.lanmevik.app153025.Mvvm.model.request.EditProfile

import com.lanmevik.app153025.Mvvm.model.response.UserDetails.Billing
import com.lanmevik.app153025.Mvvm.model.response.UserDetails.Shipping

class CustomerEditProfileRequest(
    var first_name: String, var last_name: String, var billing: Billing, var shipping: Shipping, var meta_data: ArrayList<String>
)
