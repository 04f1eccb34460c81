/*
 * Describes a store product whose prices and discount are kept as strings. The stock count
 * defaults to 0, and the sale and sold-individually flags default to false. Nested types hold its
 * categories, images, attributes and metadata. Attributes and default_attributes are top-level
 * types reached through the product's lists, and ProductReviewsResponseModel holds one review.
 */
package com.lanmevik.app153025.Mvvm.model.response.ProductResponse

class ProductResonseModel(
    var id: Int? = null,
    var parent_id: Int? = null,
    var name: String? = null,
    var type: String? = null,
    var status: String? = null,
    var price: String? = null,
    var regular_price: String? = null,
    var sale_price: String? = null,
    var on_sale: Boolean = false,
    var ams_price_to_display: String? = null,
    var ams_product_discount_percentage: String? = null,
    var stock_quantity: Int = 0,
    var stock_status: String? = null,
    var manage_stock: Boolean? = null,
    var backorders: String? = null,
    var purchasable: Boolean? = null,
    var sold_individually: Boolean = false,
    var virtual: Boolean? = null,
    var external_url: String? = null,
    var button_text: String? = null,
    var categories: List<Category>? = null,
    var images: List<Image>? = null,
    var image: Image? = null,
    var attributes: List<Attributes>? = null,
    var default_attributes: List<default_attributes>? = null,
    var meta_data: List<MetaData>? = null,
    var average_rating: String? = null,
    var rating_count: Int? = null,
    var tax_status: String? = null,
    var short_description: String? = null,
    var description: String? = null,
    var sku: String? = null,
    var related_ids: List<Int>? = null,
    var message: String? = null
) {
    class Category(var id: Int? = null, var name: String? = null, var slug: String? = null) {
        /**
         * Prints only the id, so a list of categories prints as its ids: ids 12 and 15 give [12,
         * 15], and a null id prints as null.
         */
        override fun toString() = "$id"
    }

    class Image(var src: String? = null)

    /**
     * value is Any?, so its runtime type depends on the parser; check it before casting.
     */
    class MetaData(var key: String? = null, var value: Any? = null)
}

/**
 * options defaults to an empty list, so it can be iterated without a null check.
 */
class Attributes(
    var id: Int? = null, var name: String? = null, var option: String? = null,
    var options: ArrayList<String> = ArrayList(), var variation: Boolean? = null, var visible: Boolean? = null
)

class default_attributes(var id: Int? = null, var name: String? = null, var option: String? = null)

class ProductReviewsResponseModel(
    var id: Int? = null, var reviewer: String? = null, var review: String? = null, var rating: Int? = null,
    var date_created: String? = null
)
