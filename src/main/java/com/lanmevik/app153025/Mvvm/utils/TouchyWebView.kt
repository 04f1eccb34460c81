package com.lanmevik.app153025.Mvvm.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/** A WebView inside a scrolling list that keeps its own touch gestures. */
class TouchyWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Stops any scrolling parent from intercepting this gesture, so the page itself gets every
        // move and can scroll or zoom.
        requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }
}
