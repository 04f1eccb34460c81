/*
 * Callback passing a value string, an Int position and a variationHeading string.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface VariationCondition {
    fun selectVariation(value: String,position:Int,variationHeading: String)
}
