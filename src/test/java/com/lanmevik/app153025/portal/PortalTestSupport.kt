package com.lanmevik.app153025.portal

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.lanmevik.app153025.R
import com.lanmevik.stubserver.StubServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shared steps of the start-up and portal tests: the stand-in server and waiting for answers. */
object PortalTestSupport {
    fun startServer(): StubServer {
        val server = StubServer.start()
        // The app reads the server URL from this property, so it must be set before any activity
        // starts.
        System.setProperty("app.server.url", server.baseUrl())
        return server
    }

    /** Runs the main looper until [done] holds (the Rx answers arrive from other threads). */
    fun waitUntil(what: String, done: () -> Boolean) {
        // Gives up after 15 seconds. The 20 ms sleeps let the Rx threads deliver their answers to
        // the main looper.
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper so far, which includes the posted network
            // answers.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        // Checks once more after the deadline, so a condition met during the last sleep still
        // passes.
        assertTrue("timed out waiting for $what", done())
    }

    /** Waits for the activity to start another one and returns that intent. */
    fun nextStarted(activity: Activity): Intent {
        var intent: Intent? = null
        waitUntil("an activity start from ${activity.javaClass.simpleName}") {
            // nextStartedActivity removes the intent from the queue, so each start can be read
            // only once.
            intent = shadowOf(activity).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    /** Plays the sign-in screen the activity started (Google's), answering with [resultCode]. */
    fun answerSignIn(activity: Activity, resultCode: Int = Activity.RESULT_OK) {
        // Consumes the intent the activity started last and answers it with no data.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, resultCode, null)
    }

    /**
     * Taps the middle of [view] as a finger would, on the screen laid out at 1080x1920 and scrolled
     * to it: the view must show and have a size, and the touch goes to whatever takes it there.
     */
    fun tap(view: View) {
        val root = view.rootView
        // Robolectric does not lay views out by itself. An exact 1080x1920 measure gives every
        // view a size and a position.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // After the scroll, the middle of the view must lie inside the 1920-pixel screen, or the
        // touch would miss it.
        assertTrue("the tapped view is not on screen", view.isShown && view.width > 0 && view.height > 0 && y < root.height)
        val now = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // UP follows DOWN by 50 ms, short enough to count as a tap, not a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun layout(recycler: RecyclerView) {
        recycler.measure(1080, 1920)
        recycler.layout(0, 0, 1080, 1920)
    }

    /** Signs the portal user in through the login screen, leaving the portal session behind. */
    fun portalSignIn(): Intent {
        val login = Robolectric.buildActivity(Portal_Login_Activity::class.java).setup().get()
        login.findViewById<android.widget.EditText>(R.id.emailtestapp).setText("portal@example.com")
        login.findViewById<android.widget.EditText>(R.id.portalforgetpassword).setText("portal123")
        login.findViewById<android.view.View>(R.id.portalLogin).performClick()
        return nextStarted(login)
    }
}
