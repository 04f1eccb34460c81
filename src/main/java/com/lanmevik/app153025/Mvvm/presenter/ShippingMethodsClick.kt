/*
 * Callback passing id, method_id and title strings plus a Float cost.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface ShippingMethodsClick {
    fun methodclick(id : String, method_id:String, cost: Float, title: String)
}
