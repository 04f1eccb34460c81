/*
 * Argument-free callback that implementers run whenever onLoadMore is called on them.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface OnLoadMoreListener {
    fun onLoadMore()
}
