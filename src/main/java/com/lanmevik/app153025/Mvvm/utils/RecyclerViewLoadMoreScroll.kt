package com.lanmevik.app153025.Mvvm.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.presenter.OnLoadMoreListener

/**
 * Calls the listener once when the list is scrolled near its end; setLoaded() allows the next
 * call after the page has been added.
 */
class RecyclerViewLoadMoreScroll(private val layoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {
    /**
     * Two rows ahead. With 3 spans the threshold is 6, so 30 items trigger a load once item 24 is
     * the last visible one.
     */
    private val visibleThreshold = 2 * layoutManager.spanCount
    private var isLoading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        onLoadMoreListener = listener
    }

    fun setLoaded() {
        isLoading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only downward scrolls count. Layout passes report dy 0, and upward scrolls are negative.
        if (dy <= 0) return
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        if (!isLoading && layoutManager.itemCount <= lastVisibleItem + visibleThreshold) {
            // Set before the call, so no further load starts until setLoaded() is called.
            isLoading = true
            onLoadMoreListener?.onLoadMore()
        }
    }
}
