package com.lanmevik.app153025

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.lanmevik.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (not a test; its name keeps it out of the normal test run):
 * `mvn -o -q test -Dtest=StartAppRun`. Starts the stand-in server, points the app at it, starts
 * the launcher under Robolectric and follows the screens it opens until the main screen has its
 * dashboard; then prints the screen reached with its visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppRun {

    private fun idleFor(ms: Long, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun visibleTexts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString().trim())
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), out)
    }

    @Test
    fun start() {
        val server = StubServer.start()
        System.setProperty("app.server.url", server.baseUrl())
        try {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            var activity: Activity = Robolectric.buildActivity(SplashMvvm::class.java).setup().get()
            println("Started " + activity.javaClass.name)
            while (activity !is NewMainActivity) {
                var next: android.content.Intent? = null
                idleFor(20000) { next = app.nextStartedActivity; next != null }
                if (next == null) break
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next!!.component!!.className) as Class<out Activity>
                activity = Robolectric.buildActivity(cls, next).setup().get()
                println("Started " + activity.javaClass.name)
            }
            // the main screen loads the store's settings and dashboard
            idleFor(20000) { NewSharedPreference.getInstance().getString("responseDashBoardData").isNotEmpty() }
            idleFor(1500)

            val root = activity.window.decorView
            val texts = ArrayList<String>()
            visibleTexts(root, texts)
            println("Screen: " + activity.javaClass.name)
            println("Visible texts: " + texts.joinToString(" | "))

            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/screen.png")
            FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: " + png.absolutePath + " (" + root.width + "x" + root.height + ")")
        } finally {
            server.stop()
        }
    }
}
