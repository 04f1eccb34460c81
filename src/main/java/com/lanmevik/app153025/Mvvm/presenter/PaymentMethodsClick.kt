/*
 * Callback passing an id string and a title string to methodclick implementers.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface PaymentMethodsClick {
    fun methodclick(id : String, title: String)
}
