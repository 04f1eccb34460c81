/*
 * Declares a one-method callback that hands its implementer an Int value.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface AppsLoadMore {
    fun _loadmore(value : Int)
}
