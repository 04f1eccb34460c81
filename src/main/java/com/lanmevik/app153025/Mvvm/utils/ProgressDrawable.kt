package com.lanmevik.app153025.Mvvm.utils

import android.content.Context
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanmevik.app153025.R

/** Spinner shown in an image view while its picture loads. */
fun getProgressDrawable(context: Context): CircularProgressDrawable {
    return CircularProgressDrawable(context).apply {
        // Stroke width and radius are in pixels, so the spinner does not scale with screen
        // density.
        strokeWidth = 5f
        centerRadius = 30f
        // Started here so that it animates as soon as Glide shows it.
        start()
    }
}

/** Loads the picture at url into the view with Glide, a spinner meanwhile, defaultimage on failure. */
fun loadImage(view: ImageView, url: String?) {
    // A new spinner per call, so each view animates its own.
    val options = RequestOptions()
        .placeholder(getProgressDrawable(view.context))
        .error(R.drawable.defaultimage)
    Glide.with(view.context).load(url).apply(options).into(view)
}
