/*
 * Single-method callback whose remove method receives one string argument named any.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface RemoveSearchItemClick {
    fun remove(any: String)
}
