/*
 * Top-level shims over the Mvvm utils: getProgressDrawable returns that spinner drawable, and
 * loadImageDownload passes view and url to loadImage.
 */
package com.lanmevik.app153025.Utils

import android.content.Context
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.lanmevik.app153025.Mvvm.utils.loadImage

fun getProgressDrawable(context: Context): CircularProgressDrawable =
    com.lanmevik.app153025.Mvvm.utils.getProgressDrawable(context)

/** Downloads the picture at url into the view. */
fun loadImageDownload(view: ImageView, url: String) = loadImage(view, url)
