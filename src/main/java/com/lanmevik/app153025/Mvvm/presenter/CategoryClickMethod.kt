/*
 * Callback passing an Int value, a name, an Int type and a position.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface CategoryClickMethod {

    fun _categoryClickMethod(value : Int, name : String, type : Int, position:Int)

}
