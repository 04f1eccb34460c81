/*
 * Wraps the post title read from the title object's rendered key.
 */
package com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Title(
    @SerializedName("rendered")
    @Expose
    val rendered: String
)
