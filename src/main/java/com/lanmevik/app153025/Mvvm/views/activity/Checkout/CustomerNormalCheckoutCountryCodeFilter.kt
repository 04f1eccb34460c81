/*
 * Predicate keeping each country whose code differs from the setting's value, so a country list
 * can drop the excluded one.
 */
package com.lanmevik.app153025.Mvvm.views.activity.Checkout

import com.lanmevik.app153025.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse

internal class CustomerNormalCheckoutCountryCodeFilter(private val wcExceptIT: SettingResponse) :
    (CustomerCountryDataResponse) -> Boolean {
    override fun invoke(s: CustomerCountryDataResponse): Boolean {
        // A null country code throws here; a null setting value keeps every country.
        return !s.code!!.equals(wcExceptIT.value)
    }
}
