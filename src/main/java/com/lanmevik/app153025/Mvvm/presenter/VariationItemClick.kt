/*
 * Single-method callback passing one value string to adapterClick implementers.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface VariationItemClick {
    fun adapterClick(value: String)
}
