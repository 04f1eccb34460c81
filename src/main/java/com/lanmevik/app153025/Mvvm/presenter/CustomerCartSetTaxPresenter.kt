/*
 * Callback receiving a tax amount and a total, both as Double values.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface CustomerCartSetTaxPresenter {
    fun setCartTax(tax : Double, total : Double)
}
