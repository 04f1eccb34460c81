/*
 * Single-method callback that passes one code string to languageClick implementers.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface SelectMultiLanguage {
    fun languageClick(code : String)
}
