/*
 * Holders for parts of a store's description: plugins, pages, connected stores, account settings,
 * post types and the image directories for icons, login screens and flags. Fields default to null,
 * except a few strings that default to empty, such as a connected store's credentials, country
 * code and URL.
 */
package com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel

class Active_plugins(var name: String? = null, var plugin: String? = null)

class pages(var id: Int? = null, var title: String? = null)

class multisite_connected_stores(
    var client_id: String = "", var client_secret: String = "", var country_iso: String = "",
    var country_name: String? = null, var is_parent: Int? = null, var store_url: String = "",
    var app_name: String? = null, var show_site_url: Int? = null, var show_country_name: Int? = null,
    var show_app_name: Int? = null, var show_country_flag: Int? = null
) {
    /**
     * Gives Java callers isParent(), which returns the nullable Int field unchanged.
     */
    @JvmName("isParent")
    fun is_parent() = is_parent
}

class Taxonomie

class AccountSetttings(var id: String? = null, var value: String? = null)

class PostTypes(var rest_base: String = "", var taxonomies: List<String>? = null)

class AwsDirectories(
    var icons: Icons? = null, var loginRegister: LoginRegister? = null, var countriesFlagUrl: CountriesFlagUrl? = null
) {
    class Icons(var bold: String? = null, var light: String? = null, var regular: String? = null)
    class CountriesFlagUrl(var flag_url: String? = null)
}

class LoginRegister(var loginBackground: LoginBackground? = null, var loginLogo: LoginLogo? = null)

class LoginBackground(var background: String? = null)

class LoginLogo(var logo: String? = null)
