/*
 * Predicate that keeps a customer country whose code differs from the setting's value; unlike the
 * code-based filter, it throws when a country's code is null.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import com.lanmevik.app153025.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse

internal class CountryValueNotEqualsFilter(private val settingResponse: SettingResponse) : (CustomerCountryDataResponse) -> Boolean {
    override fun invoke(s: CustomerCountryDataResponse): Boolean {
        return !s.code!!.equals(settingResponse.value)
    }
}
