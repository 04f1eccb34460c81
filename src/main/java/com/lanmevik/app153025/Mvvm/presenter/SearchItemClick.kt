/*
 * Callback passing two strings, value_ and text, to its searchClick implementer.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface SearchItemClick {
    fun searchClick(value_: String, text: String)
}
