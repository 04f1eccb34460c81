/*
 * Drives the main activity against a StubServer started fresh for each test. Each test picks a
 * store through chooseStore, sometimes editing its JSON first, launches NewMainActivity with
 * Robolectric and then waits on the fragment in homeContainer. The checks cover the bottom menu
 * built from the store, the home dashboard sections, pull-to-refresh replacing a cached dashboard,
 * a web-view tab, the cart badge, and links leaving a dashboard web view. Loading is asynchronous,
 * so assertions run inside waitUntil loops that look the fragment up again on each try instead of
 * keeping a view found once. Started activities are read from the Robolectric shadow of the
 * activity and checked by class name and extras.
 */
package com.lanmevik.app153025.home

import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerHomeFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerProductCategoryFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerWebviewFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.cart.CartTestSupport
import com.lanmevik.app153025.home.HomeTestSupport.chooseStore
import com.lanmevik.app153025.home.HomeTestSupport.findText
import com.lanmevik.app153025.home.HomeTestSupport.layout
import com.lanmevik.app153025.home.HomeTestSupport.texts
import com.lanmevik.app153025.home.HomeTestSupport.theme
import com.lanmevik.app153025.home.HomeTestSupport.waitUntil
import com.lanmevik.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Main screen: bottom menu from the store, home dashboard from the server, refresh, clicks. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Started in setUp and stopped in tearDown, so every test talks to its own server and edits to
     * the server's data do not carry over to the next test.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = HomeTestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * The edit lambda is handed to chooseStore before the activity is built, so the main screen
     * sees the changed store settings from its first frame.
     */
    private fun main(edit: (JsonObject) -> Unit = {}): NewMainActivity {
        chooseStore(server, edit = edit)
        return Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
    }

    /** Waits until the home tab shows [text] and returns its view. */
    private fun homeShows(activity: NewMainActivity, text: String): View {
        var found: View? = null
        waitUntil("home showing $text") {
            // The fragment is looked up again on every try because the container may still be
            // empty, or may get a new fragment, while data loads.
            val home = activity.supportFragmentManager.findFragmentById(R.id.homeContainer)?.view
            if (home != null) layout(home)
            found = home?.let { findText(it, text) }
            found != null
        }
        // If the wait ends without a match, the !! throws rather than returning null.
        return found!!
    }

    @Test
    fun bottomMenuShowsStoreItemsAndATabShowsItsFragment() {
        val activity = main()
        val menu = activity.findViewById<BottomNavigationView>(R.id.navigation).menu
        assertEquals("Home", menu.findItem(R.id.action_home).title.toString())
        assertEquals("Account", menu.findItem(R.id.action_account).title.toString())
        // The category item must be visible with the default store data, so selecting it below
        // reaches a real tab.
        assertTrue(menu.findItem(R.id.action_category).isVisible)
        waitUntil("home fragment") {
            activity.supportFragmentManager.findFragmentById(R.id.homeContainer) is CustomerHomeFragment
        }

        // Setting selectedItemId goes through the same selection path as tapping the item, which
        // is expected to swap the fragment in homeContainer.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.action_category
        waitUntil("category fragment") {
            activity.supportFragmentManager.findFragmentById(R.id.homeContainer) is CustomerProductCategoryFragment
        }
    }

    @Test
    fun homeShowsSectionsFromTheServerAndAProductOpensItsDetails() {
        val activity = main()
        val name = homeShows(activity, "Classic T-Shirt")
        val home = activity.supportFragmentManager.findFragmentById(R.id.homeContainer)!!.requireView()
        // The texts dump is the failure message, so a missing price shows everything the home view
        // did render.
        assertTrue(texts(home).toString(), texts(home).any { it.contains("15.00") })
        assertTrue(texts(home).contains("Featured"))
        // Collects only views that are shown, and descends into a ViewGroup's children only when
        // the group itself is shown, so hidden copies of a text are left out.
        fun shown(v: View): List<View> = if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())
        // Counting among the shown TextViews of the whole window catches a banner title rendered
        // twice, which would give a count of 2 instead of 1.
        assertEquals("the banner text shows once", 1, shown(homeShows(activity, "Winter sale").rootView).count { it is TextView && it.text.toString() == "Winter sale" })

        var row: View = name
        // Climbs from the product name to the enclosing row that carries the click handler; if no
        // ancestor has that id, the cast throws at the top of the hierarchy.
        while (row.id != R.id._relativeFeaturesProduct) row = row.parent as View
        row.performClick()
        // nextStartedActivity pops the earliest intent the activity started, so this is the one
        // from the row click.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CustomerProductDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("101", started.getStringExtra("_productId"))
        assertEquals("Classic T-Shirt", started.getStringExtra("_productName"))
    }

    @Test
    fun pullToRefreshShowsTheServersCurrentData() {
        // a cached dashboard from before (the product had another name) is shown at once
        val c = URL(server.baseUrl() + "/api/wc/async-dashboard").openConnection() as HttpURLConnection
        c.setRequestProperty("X-Client-Id", "demo-client-1")
        c.setRequestProperty("X-Client-Secret", "demo-secret-1")
        // Reads the same dashboard the app will fetch and renames the product, so the cached copy
        // and the fresh answer can be told apart on screen.
        val old = c.inputStream.bufferedReader().readText().replace("Classic T-Shirt", "Old Shirt")
        // Stored before launch, so the first render comes from this cache and shows Old Shirt
        // before any network answer arrives.
        NewSharedPreference.getInstance().putString("responseDashBoardData", old)
        val activity = main()
        homeShows(activity, "Old Shirt")

        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id._swipeRefresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        listener.isAccessible = true
        // Setting isRefreshing from code does not call the refresh listener, so the registered
        // listener is read from the private mListener field and called by hand, as a swipe gesture
        // would.
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh must replace the cached name with the server's current one, and afterwards
        // the spinner must be turned off.
        homeShows(activity, "Classic T-Shirt")
        waitUntil("refresh spinner stopped") { !swipe.isRefreshing }
    }

    @Test
    fun webViewTabLoadsItsUrl() {
        // NewMainActivity loads `default` again, so the slot is changed in the server's data
        val data = StubServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject
        // Reaches the first store's default slot; theme(store) then leads to the bottom menu items
        // inside its app settings.
        val store = data.getAsJsonArray("stores")[0].asJsonObject.getAsJsonObject("default")
        val items = theme(store).getAsJsonObject("app_settings").getAsJsonObject("app_bottom_menu")
            .getAsJsonArray("bottom_menu_items")
        // The item at position 4 is the one the test later reaches through action_account.
        val account = items.map { it.asJsonObject }.first { it.get("item_position").asInt == 4 }
        account.addProperty("item_type", "web_view")
        account.addProperty("web_view_url", "shop.example/app")
        val activity = main()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.action_account
        waitUntil("web view tab") {
            activity.supportFragmentManager.findFragmentById(R.id.homeContainer) is CustomerWebviewFragment
        }
        val web = activity.findViewById<WebView>(R.id.fragmentwebView)
        // Waiting only for any loaded URL means a wrong value fails the equality check with a
        // clear message instead of timing out the wait.
        waitUntil("url loaded") { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://shop.example/app", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun homeCartBadgeCountsRowsAndClearsOnceTheCartIsEmpty() {
        // One cart row is added before launch, so the badge is expected to read 1.
        CartTestSupport.addRow("101", "Classic T-Shirt", "15.00", 2, 10)
        chooseStore(server)
        val controller = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        homeShows(controller.get(), "Classic T-Shirt")
        val home = controller.get().supportFragmentManager.findFragmentById(R.id.homeContainer)!!.requireView()
        val badge = home.findViewById<TextView>(R.id.cartMarker)
        waitUntil("badge showing 1") { badge.visibility == View.VISIBLE && badge.text.toString() == "1" }
        // Empties the cart table directly, outside the UI, so only a fresh read of the cart can
        // hide the badge.
        AppDataBase.getAppDatabase(CartTestSupport.context())!!.roomDao().deleteTableCart()
        // Pausing and resuming runs the screen's resume path, which must count the cart again and
        // set the badge to GONE when it is empty.
        controller.pause().resume()
        waitUntil("badge hidden") { badge.visibility == View.GONE }
    }

    @Test
    fun tappingTheHomeTitleOutsideDemoBuildsOpensNothing() {
        val activity = main()
        homeShows(activity, "Classic T-Shirt")
        val title = activity.supportFragmentManager.findFragmentById(R.id.homeContainer)!!
            .requireView().findViewById<TextView>(R.id.tv_title)
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart form a tap on the title.
        title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        title.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // Idling the main looper runs anything the tap posted before checking that nothing was
        // started and the activity is still open.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun dashboardWebViewOpensAnotherSitesLinkInThePageScreen() {
        val data = StubServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject
        // Appends a web_view section at position 12 to the server's dashboard list before launch.
        data.getAsJsonArray("dashboard").add(JsonObject().apply {
            addProperty("item_type", "web_view"); addProperty("position", 12); addProperty("target_url", "https://shop.example/home")
        })
        val activity = main()
        fun webViews(v: View): List<WebView> =
            if (v is WebView) listOf(v) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) } else emptyList()
        var web: WebView? = null
        waitUntil("dashboard web view") {
            val home = activity.supportFragmentManager.findFragmentById(R.id.homeContainer)?.view
            if (home != null) layout(home)
            // Only a visible WebView that has already loaded a URL counts, which skips web views
            // that exist but are hidden or still empty.
            web = home?.let { webViews(it) }?.firstOrNull { it.visibility == View.VISIBLE && shadowOf(it).lastLoadedUrl != null }
            web != null
        }
        // A hand-built main-frame GET request with a user gesture, pointing at a host other than
        // the section's own.
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://blog.example/news")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Calls the client's override hook directly, as the WebView would on navigation; the link
        // must open the page details screen with the URL under the link extra.
        shadowOf(web!!).webViewClient.shouldOverrideUrlLoading(web!!, link)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CustomerCustomPageDetailsActivity::class.java.name, started?.component?.className)
        assertEquals("https://blog.example/news", HomeTestSupport.extra(started, "link"))
    }
}
