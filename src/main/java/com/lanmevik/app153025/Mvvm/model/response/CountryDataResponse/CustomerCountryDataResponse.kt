/*
 * Country code and name with its States. states defaults to an empty list rather than null, while
 * each State's code and name may be null.
 */
package com.lanmevik.app153025.Mvvm.model.response.CountryDataResponse

class CustomerCountryDataResponse(
    var code: String? = null,
    var name: String? = null,
    var states: ArrayList<States> = ArrayList()
)

class States(var code: String? = null, var name: String? = null)
