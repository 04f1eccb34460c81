/*
 * Single-method callback that hands its implementer an orderId string.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface CancelClick {
    fun cancelClick(orderId : String)
}
