/*
 * Tests the side menu, the settings screen, the chat entry and the pages list against a fresh
 * StubServer per test. Each test picks a store with chooseStore, often editing the store's theme
 * JSON first to switch on a menu type, an add-on or a support module, then builds the screen with
 * Robolectric. Lists fill asynchronously, so views are found through shown, which retries layout
 * and a text search until a match appears. Clicks are checked through the intent each activity
 * started next, by class name and by bundle or string extras.
 */
package com.lanmevik.app153025.home

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.AllPages.CustomerAllPagesActivity
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.Mvvm.views.activity.Chat.CustomerTawktoActivity
import com.lanmevik.app153025.Mvvm.views.activity.MultiLanguage.CustomerMultilanguageActivity
import com.lanmevik.app153025.Mvvm.views.activity.MultiSiteActivity.CustomerMultiSiteActivity
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.CustomerPageDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.lanmevik.app153025.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.Settings.CustomerSettingsActivity
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.home.HomeTestSupport.chooseStore
import com.lanmevik.app153025.home.HomeTestSupport.extra
import com.lanmevik.app153025.home.HomeTestSupport.findText
import com.lanmevik.app153025.home.HomeTestSupport.layout
import com.lanmevik.app153025.home.HomeTestSupport.theme
import com.lanmevik.app153025.home.HomeTestSupport.waitUntil
import com.lanmevik.app153025.portal.PortalTestSupport.tap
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

/** Side menu, settings rows, chat entry, pages list and page content. */
@RunWith(RobolectricTestRunner::class)
class SideMenuSettingsPagesTest {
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
     * Runs layout and the text search on every try, so rows bound after the screen opened are
     * found; a failed wait ends in the !! throwing rather than a null return.
     */
    private fun shown(root: View, text: String): View {
        var found: View? = null
        waitUntil("$text shown") { layout(root); found = findText(root, text); found != null }
        return found!!
    }

    /** Opens the side menu, waits for [listed] and [entry] and taps [entry]. */
    private fun tapMenuEntry(listed: String, entry: String, edit: (JsonObject) -> Unit = {}): CustomerSideMenuActivity {
        // The store edit is applied before the side menu is built, so the menu reads the edited
        // settings.
        chooseStore(server, edit = edit)
        val menu = Robolectric.buildActivity(CustomerSideMenuActivity::class.java).setup().get()
        // Waits for one known entry first, so the tap on entry happens after the list has been
        // filled.
        shown(menu.window.decorView, listed)
        shown(menu.window.decorView, entry).performClick()
        return menu
    }

    @Test
    fun customSideMenuListsCategoriesAndPagesAndACategoryOpensItsProducts() {
        val menu = tapMenuEntry("Contact", "Clothing") {
            // Switching menu_type to custom is what makes the menu list the store's chosen
            // categories and pages, as the checks below expect.
            theme(it).getAsJsonObject("app_settings").getAsJsonObject("menu").addProperty("menu_type", "custom")
        }
        // FAQ must be absent: with the custom menu only pages 301 and 302 are listed.
        assertNull("only the store's chosen pages (301, 302)", findText(menu.window.decorView, "FAQ"))
        val started = shadowOf(menu).nextStartedActivity
        assertEquals(ProductListScreen::class.java.name, started.component!!.className)
        // Title and category id travel in a bundle stored under Const.extra, not as top-level
        // extras; Clothing carries id 11.
        assertEquals("Clothing", started.getBundleExtra(Const.extra)!!.getString(Constants.TITLE))
        assertEquals(11, started.getBundleExtra(Const.extra)!!.getInt(Constants.CATEGORY_ID))
    }

    @Test
    fun defaultSideMenuListsTheServersMenuAndAProductEntryOpensItsDetails() {
        // With the default menu type the entries come from the server; Shop is waited on as a
        // known entry before the product is tapped.
        val started = shadowOf(tapMenuEntry("Shop", "Classic T-Shirt")).nextStartedActivity
        assertEquals(CustomerProductDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("101", started.getStringExtra("_productId"))
    }

    @Test
    fun accountTabStillCoversTheTabBehindAndTakesTapsAfterTheSideMenuClosed() {
        chooseStore(server)
        val menu = Robolectric.buildActivity(CustomerSideMenuActivity::class.java).setup().get()
        // Closing with the cross must finish the side menu before the main screen is opened.
        tap(menu.findViewById(R.id._imageCross))
        assertTrue(menu.isFinishing)
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        var tab: View? = null
        // The tab view is read again on each try until it exists and is shown on screen.
        waitUntil("the account tab listed") { tab = main.findViewById(R.id.action_account); tab?.isShown == true }
        tap(tab!!)
        var account: View? = null
        waitUntil("account tab shown") { account = main.findViewById(R.id.relateMain); account != null }
        // An OPAQUE background means the account tab fully covers whatever tab sits beneath it.
        assertEquals("the account tab hides the tab behind it", PixelFormat.OPAQUE, account!!.background.opacity)
        tap(main.findViewById(R.id.setting_text))
        // The settings entry must still take taps after the side menu was closed.
        assertEquals(CustomerSettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    private fun settings(edit: (JsonObject) -> Unit): CustomerSettingsActivity {
        chooseStore(server, edit = edit)
        val extra = Bundle()
        // Settings is opened with a bundle under the extra key carrying iv_back = yes, unlike the
        // bare intent used in settingsTabHamburgerOpensTheSideMenu.
        extra.putString("iv_back", "yes")
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), CustomerSettingsActivity::class.java)
        intent.putExtra("extra", extra)
        val activity = Robolectric.buildActivity(CustomerSettingsActivity::class.java, intent).setup().get()
        // The language row is looked up as the sign that the settings layout is in place.
        waitUntil("settings shown") { activity.findViewById<View>(R.id.rv_language) != null }
        return activity
    }

    @Test
    fun settingsRowsOpenLanguageSiteAndTerms() {
        // Setting the multisite add-on status to 1 is what lets the site row lead to the site
        // picker checked below.
        val activity = settings { theme(it).getAsJsonObject("subscription_add_ons").getAsJsonObject("multisite_support_feature").addProperty("status", 1) }
        activity.findViewById<View>(R.id.rv_language).performClick()
        assertEquals(CustomerMultilanguageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.findViewById<View>(R.id.rv_site).performClick()
        val site = shadowOf(activity).nextStartedActivity
        assertEquals(CustomerMultiSiteActivity::class.java.name, site.component!!.className)
        // The site picker receives value = splash in its extras.
        assertEquals("splash", extra(site, "value"))

        activity.findViewById<View>(R.id.rv_tandc).performClick()
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(CustomerCustomPageDetailsActivity::class.java.name, terms.component!!.className)
        // The terms link is built from the server base URL plus the store's terms path.
        assertEquals(server.baseUrl() + "/store1/terms", extra(terms, "link"))
    }

    @Test
    fun settingsTabHamburgerOpensTheSideMenu() {
        chooseStore(server)
        val activity = Robolectric.buildActivity(CustomerSettingsActivity::class.java).setup().get()
        var hamburger: View? = null
        waitUntil("settings tab shown") { hamburger = activity.findViewById(R.id.relateHamburger); hamburger != null }
        assertEquals(View.VISIBLE, hamburger!!.visibility)
        hamburger!!.performClick()
        assertEquals(CustomerSideMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun chatEntryOpensItsChatScreenWithTheConfiguredUrl() {
        // Builds a support module named tawkto with status 1 and a module_url, and enables
        // customer_support_modules with it as the only entry.
        val activity = settings { store ->
            val module = JsonObject()
            module.addProperty("module_status", 1)
            module.addProperty("module", "tawkto")
            val data = JsonObject()
            data.addProperty("module_url", "https://chat.example/tawk/42")
            module.add("module_data", data)
            val modules = theme(store).getAsJsonObject("subscription_add_ons").getAsJsonObject("customer_support_modules")
            modules.addProperty("status", 1)
            modules.add("data", JsonArray().apply { add(module) })
        }
        val chatRow = activity.findViewById<View>(R.id.rv_chat)
        // The chat row is expected to be visible only because an enabled module was configured.
        assertEquals(View.VISIBLE, chatRow.visibility)
        chatRow.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CustomerTawktoActivity::class.java.name, started.component!!.className)
        // The started intent is replayed into a real chat activity to check that the URL from
        // module_data is what its WebView loads.
        val chat = Robolectric.buildActivity(CustomerTawktoActivity::class.java, started).setup().get()
        assertEquals("https://chat.example/tawk/42", shadowOf(chat.findViewById<WebView>(R.id.chatWebView)).lastLoadedUrl)
    }

    @Test
    fun pagesListOpensAPageWithItsContent() {
        chooseStore(server)
        val c = URL(server.baseUrl() + "/api/wc/async-dashboard").openConnection() as HttpURLConnection
        c.setRequestProperty("X-Client-Id", "demo-client-1")
        c.setRequestProperty("X-Client-Secret", "demo-secret-1")
        // The dashboard is fetched with the store's client headers and cached under
        // responseDashBoardData, which is where the pages list is expected to find its pages.
        NewSharedPreference.getInstance().putString("responseDashBoardData", c.inputStream.bufferedReader().readText())
        val pages = Robolectric.buildActivity(CustomerAllPagesActivity::class.java).setup().get()
        // FAQ being shown, not just present, proves the list is not cut short before its last
        // page.
        assertTrue("the last page is listed", shown(pages.window.decorView, "FAQ").isShown)
        tap(shown(pages.window.decorView, "About us"))
        val started = shadowOf(pages).nextStartedActivity
        assertEquals(CustomerPageDetailsActivity::class.java.name, started.component!!.className)

        // Replays the started intent into the details activity; its content arrives through
        // loadDataWithBaseURL rather than through a URL load.
        val page = Robolectric.buildActivity(CustomerPageDetailsActivity::class.java, started).setup().get()
        val web = page.findViewById<WebView>(R.id.mywebview)
        waitUntil("page content loaded") { shadowOf(web).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("We sell clothing and accessories."))
    }
}
