/*
 * Callback passing seven strings, from objects and type through title and date.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface MenuClickInterface {
    fun menuClick(objects : String, type : String, url : String, object_id : String, post_content : String,title : String, date : String)
}
