/*
 * Extension forms of getProgressDrawable and loadImage that pass the receiver on as the context or
 * as the target view.
 */
package com.lanmevik.app153025.Mvvm.utils

import android.content.Context
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

fun Context.getProgressDrawable(): CircularProgressDrawable = getProgressDrawable(this)

fun ImageView.loadImage(url: String?) = loadImage(this, url)
