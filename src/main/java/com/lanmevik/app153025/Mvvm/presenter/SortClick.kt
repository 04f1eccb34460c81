/*
 * Single-method callback passing one id string to sortClick implementers.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface SortClick {
    fun sortClick(id : String)
}
