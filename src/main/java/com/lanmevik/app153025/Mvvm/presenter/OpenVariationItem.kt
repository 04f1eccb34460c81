/*
 * Callback passing a string, an Int and a nullable list of options.
 */
package com.lanmevik.app153025.Mvvm.presenter

import java.util.ArrayList

interface OpenVariationItem {
    fun valueAddVariation(string: String, any: Int, options : ArrayList<String>?)
}
