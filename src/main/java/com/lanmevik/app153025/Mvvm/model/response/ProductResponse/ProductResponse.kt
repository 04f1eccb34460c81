package com.lanmevik.app153025.Mvvm.model.response.ProductResponse

class ProductResonseModel(
    var id: Int? = null,
    var name: String? = null,
    var type: String? = null,
    var price: String? = null,
    var attributes: List<Attributes>? = null,
    var default_attributes: List<default_attributes>? = null,
    var message: String? = null,
    var parent_id: Int? = null,
    var status: String? = null,
    var regular_price: String? = null,
    var sale_price: String? = null,
    var on_sale: Boolean? = null,
    var ams_price_to_display: String? = null,
    var ams_product_discount_percentage: String? = null,
    var stock_quantity: Int? = null,
    var stock_status: String? = null,
    var manage_stock: Boolean? = null,
    var backorders: String? = null,
    var purchasable: Boolean? = null,
    var sold_individually: Boolean? = null,
    var virtual: Boolean? = null,
    var external_url: String? = null,
    var button_text: String? = null,
    var categories: List<Categories>? = null,
    var images: List<Images>? = null,
    var image: Images? = null,
    var meta_data: List<MetaData>? = null,
    var average_rating: String? = null,
    var rating_count: Int? = null,
    var tax_status: String? = null,
    var short_description: String? = null,
    var description: String? = null,
    var sku: String? = null,
    var related_ids: List<Int>? = null
)

class Attributes(var name: String? = null, var option: String? = null, var options: ArrayList<String>? = null, var variation: Boolean? = null, var visible: Boolean? = null)

class default_attributes(var option: String? = null)

class Images(var src: String? = null)

class MetaData(var key: String? = null, var value: Any? = null)

class Categories(var id: Int? = null, var name: String? = null) {
    override fun toString() = "$id"
}

class ProductReviewsResponseModel(
    var id: Int? = null,
    var reviewer: String? = null,
    var review: String? = null,
    var rating: Int? = null,
    var date_created: String? = null
)
