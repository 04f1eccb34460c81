/*
 * Clips whatever the view draws to its inscribed circle.
 */
package com.lanmevik.app153025.CustomViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An ImageView whose picture is clipped to a circle. */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        // Without the reset, each draw would add another circle to the same path.
        path.reset()
        // The radius is half the shorter side, so a 200×100 view clips to radius 50 centred at
        // (100, 50).
        path.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        // The clip is set before super.onDraw so that the image drawing is clipped.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
