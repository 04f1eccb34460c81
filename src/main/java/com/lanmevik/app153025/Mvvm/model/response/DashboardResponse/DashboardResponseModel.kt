package com.lanmevik.app153025.Mvvm.model.response.DashboardResponse

class DashboardResponseModel(
    var item_type: String? = null,
    var label: String? = null,
    var value: List<Values>? = null
) {
    class Values(var id: String? = null, var name: String? = null)
}
