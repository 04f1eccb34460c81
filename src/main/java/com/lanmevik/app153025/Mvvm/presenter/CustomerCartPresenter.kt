/*
 * Single-method callback whose Cart method receives one id string from callers.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface CustomerCartPresenter {
     fun Cart(id : String)
}
