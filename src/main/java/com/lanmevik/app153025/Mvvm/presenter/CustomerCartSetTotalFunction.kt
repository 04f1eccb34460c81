/*
 * Callback receiving two Doubles, db and totalAmountRewards, through cartSetTotal.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface CustomerCartSetTotalFunction {
    fun cartSetTotal(db : Double, totalAmountRewards: Double)
}
