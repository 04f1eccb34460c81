/*
 * Predicate keeping each country whose code differs from the given code.
 */
package com.lanmevik.app153025.Mvvm.views.activity.Checkout

import com.lanmevik.app153025.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse

internal class CustomerCustomCheckoutCountryFilter(private val code: String?) :
    (CustomerCountryDataResponse) -> Boolean {
    override fun invoke(s: CustomerCountryDataResponse): Boolean {
        // Null-safe equals: a null code matches only a null country code.
        return !s.code.equals(code)
    }
}
