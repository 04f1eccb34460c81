package com.lanmevik.app153025.Mvvm.model.response.ProductResponse

class ProductResonseModel(
    var id: Int? = null,
    var name: String? = null,
    var type: String? = null,
    var price: String? = null,
    var attributes: List<Attributes>? = null,
    var default_attributes: List<default_attributes>? = null,
    var message: String? = null
)

class Attributes(var name: String? = null, var option: String? = null, var options: ArrayList<String>? = null)

class default_attributes(var option: String? = null)

class ProductReviewsResponseModel(var id: Int? = null)
