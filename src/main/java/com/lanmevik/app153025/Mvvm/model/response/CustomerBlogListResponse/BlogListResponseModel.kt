/*
 * Describes one blog post as it arrives in JSON, for Gson to fill by matching each @SerializedName
 * key to a field. The nested title, content, excerpt and guid objects are read into small wrapper
 * classes, each holding text under rendered.
 */
package com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BlogListResponseModel(
    @SerializedName("message")
    @Expose
    val message: String?="",
    @SerializedName("author")
    @Expose
    val author: Int,
    @SerializedName("blog_images")
    @Expose
    val blog_images: BlogImages,
    @SerializedName("categories")
    @Expose
    val categories: List<Int>,
    @SerializedName("comment_status")
    @Expose
    val comment_status: String,
    @SerializedName("content")
    @Expose
    val content: Content,
    @SerializedName("date")
    @Expose
    val date: String,
    @SerializedName("date_gmt")
    @Expose
    val date_gmt: String,
    @SerializedName("excerpt")
    @Expose
    val excerpt: Excerpt,
    @SerializedName("featured_image_src")
    @Expose
    val featured_image_src: String,
    @SerializedName("featured_media")
    @Expose
    val featured_media: Int,
    @SerializedName("format")
    @Expose
    val format: String,
    @SerializedName("guid")
    @Expose
    val guid: Guid,
    @SerializedName("id")
    @Expose
    val id: Int,
    @SerializedName("jetpack_featured_media_url")
    @Expose
    val jetpack_featured_media_url: String,
    @SerializedName("link")
    @Expose
    val link: String,
    @SerializedName("modified")
    @Expose
    val modified: String,
    @SerializedName("modified_gmt")
    @Expose
    val modified_gmt: String,
    @SerializedName("ping_status")
    @Expose
    val ping_status: String,
    @SerializedName("slug")
    @Expose
    val slug: String,
    @SerializedName("status")
    @Expose
    val status: String,
    @SerializedName("sticky")
    @Expose
    val sticky: Boolean,
    @SerializedName("tags")
    @Expose
    val tags: List<Any>,
    @SerializedName("template")
    @Expose
    val template: String,
    @SerializedName("title")
    @Expose
    val title: Title,
    @SerializedName("type")
    @Expose
    val type: String
)
