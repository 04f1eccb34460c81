/*
 * Holds the post body from the content key, with its protected flag.
 */
package com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Backticks let the field carry the protected keyword as its name.
 */
class Content(
    @SerializedName("protected")
    @Expose
    val `protected`: Boolean,
    @SerializedName("rendered")
    @Expose
    val rendered: String
)
