/*
 * Callback passing three strings to its implementer: a value, id and title.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface BlogClickInterface {
    fun adapterClickBlog(value: String, id : String, title : String)
}
