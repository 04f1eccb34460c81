/*
 * One dashboard section: item_type, position, label, an Int enable flag, a Style and the section's
 * list of Values. Style holds nullable colours, fonts, banner text and layout settings, mostly as
 * Strings, with column counts, category type and the name switch as Ints. Values is one wide
 * record covering blog fields, banner fields and product fields. Rendered wraps a rendered HTML
 * string for title and content, and Image wraps a single src.
 */
package com.lanmevik.app153025.Mvvm.model.response.DashboardResponse

import com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse.BlogImages

class DashboardResponseModel(
    var item_type: String? = null,
    var position: Int? = null,
    var label: String? = null,
    var enable: Int? = null,
    var style: Style? = null,
    val value: List<Values>? = null
) {
    /**
     * Colours are kept as Strings, so they still have to be parsed before use.
     */
    class Style(
        var section_bg_color: String? = null, var section_button_color: String? = null,
        var section_button_text_color: String? = null, var section_heading_color: String? = null,
        var main_banner_font_color: String? = null, var main_banner_font_name: String? = null,
        var main_banner_font_size: String? = null, var main_banner_solid_color: String? = null,
        var main_banner_text: String? = null, var main_banner_text_align: String? = null,
        var blog_categories_bg_color: String? = null, var blog_categories_columns: Int? = null,
        var blog_categories_shape: String? = null, var blog_categories_text_color: String? = null,
        var categories_solid_bg_color: String? = null, var categories_solid_text_color: String? = null,
        var categories_text_font_color: String? = null, var product_categories_columns: Int? = null,
        var product_categories_shape: String? = null, var product_categories_type: Int? = null,
        var show_product_category_name: Int? = null, var display: String? = null
    )

    /**
     * date alone defaults to an empty string instead of null. Prices stay Strings, while on_sale
     * and manage_stock are Booleans and related_ids is a list of Ints.
     */
    class Values(
        var id: String? = null, var name: String? = null, var slug: String? = null, var type: String? = null,
        var title: Rendered? = null, var content: Rendered? = null, var date: String = "", var link: String? = null,
        var featured_image_src: String? = null, var blog_images: BlogImages? = null, var blog_categories: String? = null,
        var image_src: String? = null, var target_url: String? = null, var image: Image? = null,
        var images: List<Image>? = null, var price: String? = null, var regular_price: String? = null,
        var sale_price: String? = null, var ams_price_to_display: String? = null,
        var ams_product_discount_percentage: String? = null, var on_sale: Boolean? = null, var tax_status: String? = null,
        var manage_stock: Boolean? = null, var stock_status: String? = null, var average_rating: String? = null,
        var short_description: String? = null, var description: String? = null, var sku: String? = null,
        var related_ids: List<Int>? = null, var permalink: String? = null
    )

    class Rendered(var rendered: String? = null)

    class Image(var src: String? = null)
}
