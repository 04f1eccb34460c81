/*
 * Wraps the rendered string read from the guid object.
 */
package com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Guid(
    @SerializedName("rendered")
    @Expose
    val rendered: String
)
