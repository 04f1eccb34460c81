/*
 * Callback passing three strings to adapterClick implementers: a value, id and title.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface PageClickInterface {
    fun adapterClick(value: String, id : String, title : String)
}
