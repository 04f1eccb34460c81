/*
 * Holds the post summary from the excerpt key, shaped like Content.
 */
package com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A plain class, so equals compares instances by reference.
 */
class Excerpt(
    @SerializedName("protected")
    @Expose
    val `protected`: Boolean,
    @SerializedName("rendered")
    @Expose
    val rendered: String
)
