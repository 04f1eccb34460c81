/*
 * Single-method callback delivering one status string to CartItemDelete implementers.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface CustomerCartItemDeletePresenter {
    fun CartItemDelete(status : String)
}
