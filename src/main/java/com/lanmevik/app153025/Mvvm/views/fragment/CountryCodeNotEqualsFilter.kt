/*
 * Predicate that keeps a customer country whose code differs, case-sensitively, from the given
 * code; a country with a null code is kept.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import com.lanmevik.app153025.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse

internal class CountryCodeNotEqualsFilter(private val code: String) : (CustomerCountryDataResponse) -> Boolean {
    override fun invoke(s: CustomerCountryDataResponse): Boolean {
        return !s.code.equals(code,false)
    }
}
