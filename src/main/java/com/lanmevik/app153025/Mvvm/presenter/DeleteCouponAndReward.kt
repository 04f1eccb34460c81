/*
 * Argument-free callback: implementers handle cancelClick with no data passed in.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface DeleteCouponAndReward {
    fun cancelClick()
}
