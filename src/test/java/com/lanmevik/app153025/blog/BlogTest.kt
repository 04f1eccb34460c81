/*
 * Robolectric tests drive the app's blog screens (post lists, categories, search, post details and
 * the web-view variant) against a StubServer whose data each test edits before calling
 * chooseStore. A test builds a starting activity, clicks a view, takes the intent the shadow
 * recorded as next started, and builds the target with open, which first checks that the intent
 * names the expected class. Views are found by their shown text, then by climbing parents until an
 * ancestor holds a wanted id. List rows are read from the recycler inside the fragment in
 * R.id.coniainer, and asynchronous loads are awaited with waitUntil predicates that lay the tree
 * out again before each check.
 */
package com.lanmevik.app153025.blog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.BlogCategory.CustomerBlogCategoryActivity
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import com.lanmevik.app153025.Mvvm.views.activity.BlogSearch.CustomerBlogSearchActivity
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerBlogCategoryFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerBlogSearchFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.home.HomeTestSupport
import com.lanmevik.app153025.home.HomeTestSupport.chooseStore
import com.lanmevik.app153025.home.HomeTestSupport.findText
import com.lanmevik.app153025.home.HomeTestSupport.layout
import com.lanmevik.app153025.home.HomeTestSupport.texts
import com.lanmevik.app153025.home.HomeTestSupport.theme
import com.lanmevik.app153025.home.HomeTestSupport.waitUntil
import com.lanmevik.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Blog: list and paging, sticky/category/taxonomy lists, categories, search, details, web-view details. */
@RunWith(RobolectricTestRunner::class)
class BlogTest {
    /**
     * Initialised per instance, and JUnit creates a new BlogTest for each test method, so every
     * test gets a fresh server with fresh seeded data; tearDown stops it.
     */
    private val server: StubServer = HomeTestSupport.startServer()

    @After
    fun tearDown() = server.stop()

    /**
     * Reaches post_settings through theme(store) and app_settings; tests call it inside
     * chooseStore's edit lambda so display switches such as the grid style or the web-view flag
     * are set before the store is chosen.
     */
    private fun postSettings(store: JsonObject): JsonObject =
        theme(store).getAsJsonObject("app_settings").getAsJsonObject("post_settings")

    /** Waits until [root] shows [text]; returns that view. */
    private fun shown(root: View, text: String): View {
        var found: View? = null
        // Layout runs on every check so rows bound after a reply arrives are measured and
        // findable; the latest match is kept in found.
        waitUntil("$text shown") { layout(root); found = findText(root, text); found != null }
        // The !! relies on waitUntil returning only after the predicate has been true.
        return found!!
    }

    private fun <T : Activity> open(started: Intent, type: Class<T>): T {
        // Comparing class names first gives a readable failure when a click starts the wrong
        // screen; component!! fails for an intent with no explicit component.
        assertEquals(type.name, started.component!!.className)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    private fun listScreen(blogs: Bundle): CustomerBlogListActivity {
        // The list screen reads its arguments from the Bundle under "blogs"; the tab test reads
        // CATEGORIES_ID from the same key.
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomerBlogListActivity::class.java).putExtra("blogs", blogs)
        return Robolectric.buildActivity(CustomerBlogListActivity::class.java, intent).setup().get()
    }

    /**
     * requireView throws if the fragment has no view yet, so this is only called after the
     * activity's setup has finished.
     */
    private fun rows(activity: FragmentActivity): RecyclerView =
        activity.supportFragmentManager.findFragmentById(R.id.coniainer)!!.requireView().findViewById(R.id.recycler)

    /** Titles of the rows the list binds; one list per row. */
    private fun titles(recycler: RecyclerView): List<String> {
        // Only laid-out children are read, so the result can be shorter than the adapter's
        // itemCount when rows fall outside the measured area; order follows the recycler's child
        // order.
        layout(recycler.rootView)
        return (0 until recycler.childCount).map { findTextIn(recycler.getChildAt(it), R.id.cBlogName) }
    }

    private fun findTextIn(row: View, id: Int): String = row.findViewById<android.widget.TextView>(id).text.toString()

    /** Clicks the view with [id] in the section that shows the heading [heading]. */
    private fun clickInSection(root: View, heading: String, id: Int) {
        var v = shown(root, heading)
        // Climbs from the heading view until an ancestor holds id, and findViewById also matches
        // the view itself; if nothing up to the top view holds it, the cast of the top view's
        // parent fails.
        while (v.findViewById<View>(id) == null) v = v.parent as View
        v.findViewById<View>(id).performClick()
    }

    /** The stand-in server's data (the main screen reloads the store from it). */
    private fun serverData(): JsonObject =
        StubServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject

    /**
     * Built without an intent; the entries it shows come from the chosen store.
     */
    private fun sideMenu(): CustomerSideMenuActivity =
        Robolectric.buildActivity(CustomerSideMenuActivity::class.java).setup().get()

    /**
     * Twenty-one posts are appended to the server's blogs; the first page is expected at 20 items
     * and the next at 25, so the server holds 25 posts and the second page adds 5.
     */
    @Test
    fun sideMenuBlogsShowsTheServersPostsAndLoadsTheNextPageOnScroll() {
        val extra = JsonArray()
        // "%02d" pads i to two digits so every generated timestamp keeps a fixed-width day field.
        for (i in 1..21) extra.add(JsonParser.parseString(
            """{"id":${500 + i},"title":"Extra post $i","categories":[22],"date":"2026-01-${"%02d".format(i)}T08:00:00","content":"<p>x</p>"}"""))
        // The array is the server's own object and is edited in place; chooseStore comes after, so
        // the store is loaded with these posts present.
        serverData().getAsJsonArray("blogs").addAll(extra)
        chooseStore(server)
        val menu = sideMenu()
        menu.findViewById<View>(R.id._linearblog).performClick()
        val list = open(shadowOf(menu).nextStartedActivity, CustomerBlogListActivity::class.java)
        val recycler = rows(list)
        waitUntil("first page") { recycler.adapter!!.itemCount == 20 }
        assertEquals("Winter collection is here", titles(recycler)[0])
        // A span count of 1 is the list style under the default post settings; the taxonomy grid
        // test expects 2.
        assertEquals(1, (recycler.layoutManager as GridLayoutManager).spanCount)

        layout(list.window.decorView)
        // scrollTo clamps the huge offset to the bottom of the content, which is what makes the
        // screen request the next page.
        list.findViewById<NestedScrollView>(R.id._nestedBlogScroll).scrollTo(0, 1000000)
        waitUntil("second page") { recycler.adapter!!.itemCount == 25 }
        assertTrue(titles(recycler).contains("Extra post 1"))
        // On this list the search icon is clickable and opens the blog search screen; the grid
        // test expects it hidden.
        list.findViewById<View>(R.id.relativeSearch).performClick()
        assertEquals(CustomerBlogSearchActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun dashboardOpensStickyListCategoriesAndDetails() {
        // Three sticky posts in category 21 join the sticky posts already in the seeded data.
        for (i in 1..3) serverData().getAsJsonArray("blogs").add(JsonParser.parseString(
            """{"id":${600 + i},"title":"Pinned $i","categories":[21],"sticky":true,"date":"2026-0$i-01T08:00:00","content":"<p>x</p>"}"""))
        chooseStore(server)
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        val root = main.window.decorView
        clickInSection(root, "Popular posts", R.id._relativeArraow)
        val sticky = open(shadowOf(main).nextStartedActivity, CustomerBlogListActivity::class.java)
        waitUntil("sticky posts") { rows(sticky).adapter!!.itemCount > 0 }
        // Expected order: the two sticky posts already seeded, then the added ones from last added
        // to first.
        assertEquals(listOf("Winter collection is here", "Store opening hours", "Pinned 3", "Pinned 2", "Pinned 1"), titles(rows(sticky)))

        // The "Blog topics" view-all opens the category screen with the back-arrow flag "yes"
        // inside the "categories" bundle.
        clickInSection(root, "Blog topics", R.id._relativeProductAllCategory)
        val categories = shadowOf(main).nextStartedActivity
        assertEquals("yes", categories.getBundleExtra("categories")!!.getString("iv_back"))
        open(categories, CustomerBlogCategoryActivity::class.java)

        // A dashboard post row is found by its title and its image clicked; the details intent
        // carries the post's category id 22 as a string in the "extra" bundle.
        var post = shown(root, "How to pick a hoodie size")
        while (post.findViewById<View>(R.id._blogImage) == null) post = post.parent as View
        post.findViewById<View>(R.id._blogImage).performClick()
        val details = shadowOf(main).nextStartedActivity
        assertEquals(CustomerBlogDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("22", details.getBundleExtra("extra")!!.getString("categoryId"))
    }

    @Test
    fun aCategoryShowsOnlyItsPostsAndAPostShowsItsContentAndRelatedPosts() {
        chooseStore(server)
        val bundle = Bundle()
        // Builds the bundle the category screen reads: the section label and the back-arrow flag.
        bundle.putString(Constants.SECTION_NAME_LABEL, "Blog topics")
        bundle.putString("iv_back", "yes")
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomerBlogCategoryActivity::class.java).putExtra("categories", bundle)
        val categories = Robolectric.buildActivity(CustomerBlogCategoryActivity::class.java, intent).setup().get()
        // Tapping the "Guides" category opens a list holding only that category's posts, in the
        // order asserted below.
        shown(categories.window.decorView, "Guides").performClick()
        val list = open(shadowOf(categories).nextStartedActivity, CustomerBlogListActivity::class.java)
        waitUntil("category posts") { rows(list).adapter!!.itemCount > 0 }
        assertEquals(listOf("How to pick a hoodie size", "Caring for leather"), titles(rows(list)))

        // The first row's ll_mainlayout opens the in-app details screen because the web-view flag
        // is left at its default.
        rows(list).getChildAt(0).findViewById<View>(R.id.ll_mainlayout).performClick()
        val details = open(shadowOf(list).nextStartedActivity, CustomerBlogDetailsActivity::class.java)
        val web = details.findViewById<WebView>(R.id.wpContent)
        // The content goes through loadDataWithBaseURL; the HTML carries the post body and a
        // reference to the bundled light font.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Measure your chest"))
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("fonts/Poppins-Light.ttf"))
        // Opening the asset throws an IOException if the font named in the HTML is missing from
        // assets.
        details.assets.open("fonts/Poppins-Light.ttf").close()
        val related = details.findViewById<RecyclerView>(R.id._blogRecentlyViewss)
        // The related list fills asynchronously with other posts of the category but not the one
        // being read.
        waitUntil("related posts") { layout(related.rootView); texts(related).contains("Caring for leather") }
        assertFalse(texts(related).contains("How to pick a hoodie size"))
    }

    /**
     * The field is driven through onEditorAction with IME_ACTION_SEARCH, which reaches the
     * screen's editor-action listener as the keyboard's search key does.
     */
    @Test
    fun searchFindsAPostByWordKeepsHistoryAndRefusesAnEmptySearch() {
        chooseStore(server)
        val bundle = Bundle()
        bundle.putString("iv_back", "yes")
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomerBlogSearchActivity::class.java).putExtra("extra", bundle)
        val search = Robolectric.buildActivity(CustomerBlogSearchActivity::class.java, intent).setup().get()
        val field = search.findViewById<EditText>(R.id.searchEdittext)
        field.setText("leather")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.findViewById<RecyclerView>(R.id._recyclerBlogs)
        waitUntil("results") { layout(results.rootView); texts(results).contains("Caring for leather") }
        assertFalse(texts(results).contains("How to pick a hoodie size"))
        // An accepted query is stored in NewSharedPreference's blog search history.
        assertEquals(listOf("leather"), NewSharedPreference.getInstance().searchBlogArrayList.toList())

        // relativeSearch brings back the search field and the history list.
        search.findViewById<View>(R.id.relativeSearch).performClick()
        val kept = shown(search.findViewById(R.id.history_recycler), "leather")
        field.setText("   ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Flushes posted work so the assertions read the settled state: a blank query hides the
        // heading and results and adds nothing, so the history stays at one entry.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, search.findViewById<View>(R.id.tootlbarHeading).visibility)
        assertEquals(View.GONE, results.visibility)
        assertEquals(1, NewSharedPreference.getInstance().searchBlogArrayList.size)

        (kept.parent as View).performClick()
        // Clicking the history row, the parent of its text, reruns the stored query and makes the
        // results visible again.
        waitUntil("results from history") { layout(results.rootView); results.isShown && texts(results).contains("Caring for leather") }
    }

    /**
     * Three searches run in a row on one screen to check that results from an earlier query do not
     * linger; "zzz" matches nothing and must leave an empty list.
     */
    @Test
    fun eachSearchShowsOnlyItsOwnResults() {
        chooseStore(server)
        val search = Robolectric.buildActivity(CustomerBlogSearchActivity::class.java).setup().get()
        val field = search.findViewById<EditText>(R.id.searchEdittext)
        val results = search.findViewById<RecyclerView>(R.id._recyclerBlogs)
        for ((word, found) in listOf("leather" to listOf("Caring for leather"), "opening hours" to listOf("Store opening hours"), "zzz" to listOf())) {
            // After a search the field can be hidden, so relativeSearch is tapped first to show it
            // again.
            if (!field.isShown) search.findViewById<View>(R.id.relativeSearch).performClick()
            field.setText(word)
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The test waits for the word to reach the history before reading the titles of its
            // answer.
            waitUntil("the answer for $word") { NewSharedPreference.getInstance().searchBlogArrayList.contains(word) }
            assertEquals(found, titles(results))
        }
    }

    @Test
    fun blogTabsShowCategoriesAndSearch() {
        // Edits the first store's default config on the server so bottom menu items 1 and 2 become
        // the post search and post categories tabs.
        val store = serverData().getAsJsonArray("stores")[0].asJsonObject.getAsJsonObject("default")
        val items = theme(store).getAsJsonObject("app_settings").getAsJsonObject("app_bottom_menu").getAsJsonArray("bottom_menu_items")
        items[1].asJsonObject.addProperty("item_type", "post_search")
        items[2].asJsonObject.addProperty("item_type", "post_categories")
        // chooseStore comes after the edit so the main screen builds its tabs from the edited
        // menu.
        chooseStore(server)
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        // Waiting for the home fragment makes sure the navigation is ready before a tab is
        // selected.
        waitUntil("home tab") { main.supportFragmentManager.findFragmentByTag("home") != null }
        val nav = main.findViewById<BottomNavigationView>(R.id.navigation)
        nav.selectedItemId = R.id.action_category
        waitUntil("categories tab") { main.supportFragmentManager.fragments.any { it is CustomerBlogCategoryFragment } }
        shown(main.supportFragmentManager.fragments.first { it is CustomerBlogCategoryFragment }.requireView(), "News").performClick()
        // Tapping "News" starts a list whose "blogs" bundle carries category id 21 under
        // CATEGORIES_ID.
        assertEquals("21", shadowOf(main).nextStartedActivity.getBundleExtra("blogs")!!.getString(Constants.CATEGORIES_ID))

        nav.selectedItemId = R.id.action_search
        // The search tab replaces the fragment held in homeContainer.
        waitUntil("search tab") { main.supportFragmentManager.findFragmentById(R.id.homeContainer) is CustomerBlogSearchFragment }
        val tab = main.supportFragmentManager.findFragmentById(R.id.homeContainer)!!.requireView()
        tab.findViewById<EditText>(R.id.searchEdittext).setText("hours")
        tab.findViewById<EditText>(R.id.searchEdittext).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shown(tab, "Store opening hours")
    }

    @Test
    fun sideMenuTaxonomyListsItsPostsInTheGridStyle() {
        // In grid style each row shows cBlogName1 inside a visible _linearGrid, the grid has two
        // columns and the list's search icon is hidden.
        chooseStore(server) { postSettings(it).addProperty("posts_view_style", "grid") }
        val menu = sideMenu()
        shown(menu.window.decorView, "Portfolio").performClick()
        val list = open(shadowOf(menu).nextStartedActivity, CustomerBlogListActivity::class.java)
        waitUntil("taxonomy posts") { rows(list).adapter!!.itemCount > 0 }
        val row = rows(list).also { layout(it.rootView) }.getChildAt(0)
        assertEquals("Autumn shoot", findTextIn(row, R.id.cBlogName1))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id._linearGrid).visibility)
        assertEquals(2, (rows(list).layoutManager as GridLayoutManager).spanCount)
        assertEquals(View.GONE, list.findViewById<View>(R.id.relativeSearch).visibility)
    }

    @Test
    fun sideMenuPostAndCustomPostShowTheirContent() {
        chooseStore(server)
        val menu = sideMenu()
        // Side menu entries for a post and for a custom post both open
        // CustomerBlogDetailsActivity, whose content arrives through loadDataWithBaseURL once
        // loaded.
        shown(menu.window.decorView, "Our winter news").performClick()
        val post = open(shadowOf(menu).nextStartedActivity, CustomerBlogDetailsActivity::class.java)
        waitUntil("post content") { shadowOf(post.findViewById<WebView>(R.id.wpContent)).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(post.findViewById<WebView>(R.id.wpContent)).lastLoadDataWithBaseURL.data.contains("Our winter collection brings"))

        shown(menu.window.decorView, "Our autumn shoot").performClick()
        val custom = open(shadowOf(menu).nextStartedActivity, CustomerBlogDetailsActivity::class.java)
        val web = custom.findViewById<WebView>(R.id.wpContent)
        waitUntil("custom post content") { shadowOf(web).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Behind the scenes."))
        // For the custom post the spinner must also be hidden after loading.
        waitUntil("spinner hidden") { custom.findViewById<View>(R.id.progressBar).visibility == View.GONE }
    }

    @Test
    fun aPostOrCustomPostThatFailsToLoadStopsTheSpinner() {
        chooseStore(server)
        val extra = Bundle()
        // A custom_post address with object "portfolio" and page_id 999 that the test expects to
        // fail; the spinner must still end GONE.
        extra.putString("custom_post", server.baseUrl() + "/store1/portfolio/none")
        extra.putString("page_id", "999")
        extra.putString("object", "portfolio")
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomerBlogDetailsActivity::class.java).putExtra("extra", extra)
        val details = Robolectric.buildActivity(CustomerBlogDetailsActivity::class.java, intent).setup().get()
        waitUntil("spinner hidden after the error") { details.findViewById<View>(R.id.progressBar).visibility == View.GONE }

        // Stopping the server makes the post request unable to connect, while baseUrl is still
        // read to build the address.
        server.stop()
        val post = Bundle().apply { putString("blogs", server.baseUrl() + "/store1/winter-collection-is-here"); putString("page_id", "401") }
        val unreachable = Robolectric.buildActivity(CustomerBlogDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CustomerBlogDetailsActivity::class.java).putExtra("extra", post)).setup().get()
        // The error path for a plain post must hide the spinner too.
        waitUntil("spinner hidden after the post's error") { unreachable.findViewById<View>(R.id.progressBar).visibility == View.GONE }
    }

    @Test
    fun postOpensInAWebViewWhenTheStoreAsksForIt() {
        // With enable_web_view_interface_bool set to 1, a row tap starts
        // CustomerCustomBlogDetailsActivity with the post link instead of the in-app details.
        chooseStore(server) { postSettings(it).addProperty("enable_web_view_interface_bool", 1) }
        val list = listScreen(Bundle().apply { putString(Constants.SECTION_NAME_LABEL, "Blogs") })
        waitUntil("posts") { rows(list).adapter!!.itemCount > 0 }
        layout(list.window.decorView)
        rows(list).getChildAt(0).findViewById<View>(R.id.ll_mainlayout).performClick()
        val started = shadowOf(list).nextStartedActivity
        val link = server.baseUrl() + "/store1/winter-collection-is-here"
        assertEquals(link, started.getBundleExtra("extra")!!.getString("link"))
        // Both values are saved before the web screen opens because the cookie is built on
        // creation: name wordpress_logged_in_ plus the hash, so hash abc and value session give
        // wordpress_logged_in_abc=session for the link.
        NewSharedPreference.getInstance().putString(Const.cookie_hash, "abc")
        NewSharedPreference.getInstance().putString(Const.wordpress_logged_in_, "session")
        val web = open(started, CustomerCustomBlogDetailsActivity::class.java).findViewById<WebView>(R.id.webView)
        assertEquals(link, shadowOf(web).lastLoadedUrl)
        // The page request carries the app version header.
        assertEquals("1.1.1", shadowOf(web).lastAdditionalHttpHeaders["Ams-App-Ver"])
        assertTrue(CookieManager.getInstance().getCookie(link).contains("wordpress_logged_in_abc=session"))

        // A link on another host is loaded without the store's login cookie, so CookieManager
        // holds none for it.
        val elsewhere = Intent(started).putExtra("extra", Bundle().apply { putString("link", "https://partner.example/story") })
        open(elsewhere, CustomerCustomBlogDetailsActivity::class.java)
        assertEquals(null, CookieManager.getInstance().getCookie("https://partner.example/story"))
    }
}
