/*
 * Describes one app's appearance and behaviour settings as a tree of mutable holders whose fields
 * all default to null or an empty string. Theme carries the app and user ids and branches for base
 * style, dashboard, login screen, add-ons, app settings and monetization. AppSettings splits
 * further into menus, general, product, post and content settings, contacts, social links and
 * Android permissions. Switches are mostly nullable Int values and colours are plain strings, so
 * every reader decides what a null branch or flag means.
 */
package com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel

class Theme(
    var app_id: Int? = null,
    var user_id: String? = null,
    var base_style: BaseStyle? = null,
    var dashboard_screen: DashboardScreen? = null,
    var loginsignup_screen: LoginsignupScreen? = null,
    var subscription_add_ons: SubscriptionAddOns? = null,
    var app_settings: AppSettings? = null,
    var app_monetization: AppMonetization? = null
) {
    class DashboardScreen(
        var is_enable_header: Int? = null, var is_enable_posts_search: Int? = null,
        var is_enable_products_search: Int? = null, var show_web_view_header_footer: Int? = null
    )

    /**
     * Every branch may be null on its own, so reaching a nested value such as
     * general_settings.is_login_first_screen needs a null check at each level.
     */
    class AppSettings(
        var app_bottom_menu: AppBottomMenu? = null, var menu: Menu? = null, var general_settings: GeneralSettings? = null,
        var product_settings: ProductSettings? = null, var post_settings: PostSettings? = null,
        var cms_settings: CmsSettings? = null, var app_business_details: AppBusinessDetails? = null,
        var app_social_links: AppSocialLinks? = null, var android_permissions: AndroidPermissions? = null
    )

    /**
     * Each item carries its own item_position, which is separate from its index in
     * bottom_menu_items.
     */
    class AppBottomMenu(var bottom_menu_items: List<BottomMenuItem>? = null, var bottom_menu_style: BottomMenuStyle? = null)

    /**
     * Only item_type is non-null, and it defaults to an empty string; the icon and web view fields
     * are free strings for the caller to interpret.
     */
    class BottomMenuItem(
        var item_type: String = "", var item_name: String? = null, var status: Int? = null, var is_default: Int? = null,
        var item_position: Int? = null, var item_icon_type: String? = null, var item_icon: String? = null,
        var web_view_protocol: String? = null, var web_view_url: String? = null
    )

    /**
     * Colours are strings that the reader must parse; bottom_menu_show_text is a nullable Int
     * switch.
     */
    class BottomMenuStyle(
        var bottom_menu_bg_colour: String? = null, var bottom_menu_border_colour: String? = null,
        var bottom_menu_icon_and_text_colour: String? = null, var bottom_menu_selected_item_colour: String? = null,
        var bottom_menu_show_text: Int? = null
    )

    /**
     * Categories, pages and blogs share the Enable shape, while menu_type and default_menus stay
     * plain strings.
     */
    class Menu(
        var menu_type: String? = null, var custom_menu_categories: Enable? = null, var custom_menu_pages: Enable? = null,
        var custom_menu_blogs: Enable? = null, var default_menus: String? = null
    )

    /**
     * enable is a nullable Boolean, unlike the Int switches elsewhere in this tree, so null must
     * be handled as a third state; include is a plain string.
     */
    class Enable(var enable: Boolean? = null, var include: String? = null)

    class GeneralSettings(
        var is_login_first_screen: Int? = null, var guest_browsing_allowed_bool: Int? = null,
        var social_login_fb_allowed_bool: Int? = null, var social_login_google_allowed_bool: Int? = null,
        var user_registration_allowed_bool: Int? = null, var website_terms_conditions_page_url: String? = null,
        var disable_login_signup_module: Int? = null, var app_share_allowed_bool: Int? = null,
        var app_share_url: String? = null
    ) {
        // Gives Java callers isLoginFirstScreen(), which returns the nullable Int field unchanged.
        @JvmName("isLoginFirstScreen")
        fun is_login_first_screen() = is_login_first_screen
    }

    class ProductSettings(
        var product_view_style: String? = null, var show_product_filter_and_sorting_bool: Int? = null,
        var show_product_search_bool: Int? = null, var enable_cart_badge: Int? = null,
        var enable_web_view_interface_bool: Int? = null, var cart_badge_counter_bg_colour: String? = null,
        var cart_badge_counter_text_colour: String? = null, var show_out_of_stock_bool: Int? = null,
        var discount_badge_text_colour: String? = null, var discount_badge_bg_colour: String? = null,
        var enable_discount_badge: Int? = null, var show_discount_percentage_bool: Int? = null,
        var show_related_products_bool: Int? = null, var show_additional_information_bool: Int? = null
    )

    class PostSettings(
        var posts_view_style: String? = null, var enable_web_view_interface_bool: Int? = null, var enable_post_search: Int? = null
    )

    /**
     * This web view switch is a String, whereas ProductSettings and PostSettings hold the
     * same-named field as an Int, so one parsing routine cannot serve all three.
     */
    class CmsSettings(var enable_web_view_interface_bool: String? = null)

    class AppBusinessDetails(var business_contact_email: String? = null, var business_contact_phone: String? = null)

    /**
     * Each link defaults to an empty string, so an absent link reads as blank rather than null.
     */
    class AppSocialLinks(
        var facebook: String = "", var google: String = "", var instagram: String = "", var linkedin: String = "",
        var pintrest: String = "", var twitter: String = "", var youtube: String = ""
    )

    class AndroidPermissions(
        var is_enable_camera_permission: Int? = null, var is_enable_contacts_permission: Int? = null,
        var is_enable_location_permission: Int? = null, var is_enable_microphone_permission: Int? = null
    ) {
        // These four functions give Java callers is-prefixed names, and each returns its nullable
        // Int field unchanged.
        @JvmName("isEnableCameraPermission") fun is_enable_camera_permission() = is_enable_camera_permission
        @JvmName("isEnableContactsPermission") fun is_enable_contacts_permission() = is_enable_contacts_permission
        @JvmName("isEnableLocationPermission") fun is_enable_location_permission() = is_enable_location_permission
        @JvmName("isEnableMicrophonePermission") fun is_enable_microphone_permission() = is_enable_microphone_permission
    }

    class AppMonetization(var android: Android? = null)

    /**
     * Each of the five pages pairs an Int toggle with its own list of Ad entries, so a page's
     * toggle and list are read together.
     */
    class Android(
        var dashboard_page_toggle: Int? = null, var dashboard_page_ads: List<Ad>? = null, var blog_lists_page_toggle: Int? = null, var blog_lists_page_ads: List<Ad>? = null,
        var page_lists_toggle: Int? = null, var page_lists_ads: List<Ad>? = null,
        var page_or_blog_detail_page_toggle: Int? = null, var page_or_blog_detail_page_ads: List<Ad>? = null,
        var product_categories_page_toggle: Int? = null, var product_categories_page_ads: List<Ad>? = null
    )

    class Ad(var ad_position: String? = null, var ad_unit_id: String? = null)
}

class BaseStyle(
    var header_primary_color: String? = null, var header_secondary_color: String? = null, var header_app_name: String? = null,
    var button_color: String? = null, var button_text_color: String? = null
)

/**
 * Repeats app_id and user_id from Theme and holds the primary and secondary colours in two
 * variants, plain and _v2. opacity_percent is a String, so it must be parsed before use as a
 * number.
 */
class LoginsignupScreen(
    var app_id: Int? = null, var user_id: String? = null, var login_screen_app_logo_image: String? = null,
    var login_screen_app_logo_text: String? = null, var login_screen_app_logo_text_color: String? = null,
    var login_screen_app_logo_alignment: String? = null, var login_screen_bg_color: String? = null,
    var login_screen_bg_image: String? = null, var login_screen_button_color: String? = null,
    var login_screen_button_text_color: String? = null, var login_screen_primary_color: String? = null,
    var login_screen_secondary_color: String? = null, var login_screen_primary_color_v2: String? = null,
    var login_screen_secondary_color_v2: String? = null, var login_signup_screen_text_color: String? = null,
    var opacity_color: String? = null, var opacity_percent: String? = null
)

/**
 * Each add-on reports a nullable Int status; the consent form and the support modules also carry
 * data.
 */
class SubscriptionAddOns(
    var consent_form_feature: ConsentFormFeature? = null, var multisite_support_feature: Feature? = null,
    var language_support_feature: Feature? = null, var white_label_feature: Feature? = null,
    var customer_support_modules: CustomerSupportModules? = null
) {
    class Feature(var status: Int? = null)
    class ConsentFormFeature(var status: Int? = null, var data: Data? = null)
    class Data(var form_title: String? = null, var form_description: String? = null, var form_bool: Int? = null)
    class CustomerSupportModules(var status: Int? = null, var data: List<Module>? = null)
    /**
     * A module has its own module_status besides the group status in CustomerSupportModules, and
     * module_data holds its ids, URL and script as strings.
     */
    class Module(var module_status: Int? = null, var module: String? = null, var module_data: ModuleData? = null)
    class ModuleData(
        var module_group_id: String? = null, var module_licence_id: String? = null, var module_url: String? = null,
        var module_script: String? = null
    )
}
