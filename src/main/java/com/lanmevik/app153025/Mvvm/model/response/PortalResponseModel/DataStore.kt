/*
 * Holds one store's settings decoded from JSON by Gson, which matches each field to the key in its
 * @SerializedName. Fields typed Any take whatever JSON type arrives: by Gson's default, a number
 * becomes a Double, an object a map and an array a list. Readers must check the type before
 * casting.
 */
package com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only some parameters have defaults, so there is no no-argument constructor and Gson fills fields
 * reflectively. Defaults such as 0 for Ams_url or an empty ArrayList for
 * payment_success_callback_urls apply only when Kotlin code calls this constructor without them.
 */
data class DataStore(
    @Expose
    @SerializedName("ams_url")
    var Ams_url: Any=0,

    @Expose
    @SerializedName("error")
    var error: Any =0,

    @Expose
    @SerializedName("store_id")
    var Store_id: Any = "",

    @Expose
    @SerializedName("service")
    var service:Int=0,

    @Expose
    @SerializedName("service_type")
    var service_type:Int=0,

    @Expose
    @SerializedName("api_enabled")
    var api_enabled: Any ="",

    @Expose
    @SerializedName("home_url")
    var home_url: Any ="",

    @Expose
    @SerializedName("language")
    var language: Any = "",

    @Expose
    @SerializedName("site_url")
    var site_url: String ="",

    @Expose
    @SerializedName("currency")
    var currency: Any ="",

    @Expose
    @SerializedName("currency_symbol")
    var currency_symbol: String,

    @Expose
    @SerializedName("aws_url")
    var aws_url: String?,

    @Expose
    @SerializedName("store_authorization")
    var store_authorization: Any,

    @Expose
    @SerializedName("active_plugins")
    var active_plugins: List<Active_plugins>,

    @Expose
    @SerializedName("pages")
    var page:List<pages>,

    @Expose
    @SerializedName("multisite_connected_stores")
    var multisite_connected_store: ArrayList<multisite_connected_stores>,

    var taxonomies: Taxonomie? = Taxonomie(),

    var payment_success_callback_urls: List<String>? = ArrayList(),

    val payment_fail_callback_urls: List<String>?= ArrayList(),

    val aws_directory:AwsDirectories?=AwsDirectories(),

    var theme: Theme? = Theme(),

    val account_settings: ArrayList<AccountSetttings>? = null,

    @Expose
    @SerializedName("post_types")
    var post_types: ArrayList<PostTypes>
)
