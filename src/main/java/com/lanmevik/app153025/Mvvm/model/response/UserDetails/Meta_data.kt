/*
 * Holds one metadata entry that Gson parses from JSON; each field takes its serialized key and
 * stays null if absent.
 */
package com.lanmevik.app153025.Mvvm.model.response.UserDetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Meta_data(


    @Expose
    @SerializedName("id") var id: String? = null,
    @Expose
    @SerializedName("key") var key: String? = null,
    @Expose
    @SerializedName("display_key") var display_key: Any? = null,
    @Expose
    @SerializedName("display_value") var display_value: Any? = null

)
