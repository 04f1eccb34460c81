/*
 * Large and medium image sources of a blog post, bound to the JSON keys "large" and "medium".
 * @Expose only has an effect when Gson is built to require it.
 */
package com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BlogImages(
    @SerializedName("large")
    @Expose
    val large: String? = null,
    @SerializedName("medium")
    @Expose
    val medium: String? = null
)
