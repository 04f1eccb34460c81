/*
 * Callback carrying five strings: link, slug, body, date and page_id.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface MenuClickIncludeInterface {
    fun menuClickInclude(link : String, slug : String, body : String, date : String, page_id : String)
}
