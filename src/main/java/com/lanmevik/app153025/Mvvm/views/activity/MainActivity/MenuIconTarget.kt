/*
 * Glide target that, once a bitmap has loaded, wraps it in a BitmapDrawable using the activity's
 * resources and sets it as the icon of a non-null menu item.
 */
package com.lanmevik.app153025.Mvvm.views.activity.MainActivity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MenuItem
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class MenuIconTarget(private val menuItem: MenuItem?,  private val activity: NewMainActivity) :
    SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        menuItem?.icon = BitmapDrawable(activity.resources, resource)
    }
}
