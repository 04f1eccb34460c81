/*
 * Fills a new DisplayMetrics from the activity's default display and returns its heightPixels, so
 * the value follows the current orientation.
 */
package com.lanmevik.app153025.Mvvm.utils

import android.app.Activity
import android.util.DisplayMetrics

object Utils {
    /** Height of the screen in pixels. */
    @JvmStatic
    fun getScreenHeight(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
}
