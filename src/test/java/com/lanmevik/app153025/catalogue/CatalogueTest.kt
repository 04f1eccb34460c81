/*
 * Robolectric tests for the product catalogue, covering the category tree, product list paging,
 * sorting, filters and product search, against a StubServer started and chosen before each test.
 * settings fetches the store's settings from the server, lets a test edit them and saves them
 * where the screens read them, so list order and stock rules follow those values. Product lists
 * are built through listScreen, which sets the fragment's page size between create and start, and
 * later screens are found by draining the application's started intents with opened. Rows are read
 * after forcing a large layout so every bound row is a child of its RecyclerView.
 */
package com.lanmevik.app153025.catalogue

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanmevik.app153025.Mvvm.model.SelectBrands
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.Cart.CustomerCartActivity
import com.lanmevik.app153025.Mvvm.views.activity.FilterAndSort.CustomerBrandsActivity
import com.lanmevik.app153025.Mvvm.views.activity.FilterAndSort.CustomerFilterActivity
import com.lanmevik.app153025.Mvvm.views.activity.FilterAndSort.CustomerSortActivity
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.lanmevik.app153025.Mvvm.views.activity.ProductCategory.CustomerProductCategory
import com.lanmevik.app153025.Mvvm.views.activity.ProductCategory.NewCustomerProductCategoryFirstLevel
import com.lanmevik.app153025.Mvvm.views.activity.ProductSearch.CustomerProductSearchActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.home.HomeTestSupport
import com.lanmevik.app153025.home.HomeTestSupport.chooseStore
import com.lanmevik.app153025.home.HomeTestSupport.layout
import com.lanmevik.app153025.home.HomeTestSupport.waitUntil
import com.lanmevik.app153025.portal.PortalTestSupport.tap
import com.lanmevik.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL

/** Catalogue: category tree, product list paging, sort, filter and search against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Each test gets a new server, and chooseStore runs before any screen is built.
        server = HomeTestSupport.startServer()
        chooseStore(server)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The store's settings saved as the main screen saves them; [edit] may change values first. */
    private fun settings(edit: (Map<String, JsonObject>) -> Unit = {}) {
        // Calls the server's settings endpoint with the client id and secret headers and expects a
        // JSON array in reply.
        val c = URL(server.baseUrl() + "/api/wc/settings").openConnection() as HttpURLConnection
        c.setRequestProperty("X-Client-Id", "demo-client-1")
        c.setRequestProperty("X-Client-Secret", "demo-secret-1")
        val all = JsonParser.parseString(c.inputStream.bufferedReader().readText()) as JsonArray
        // Maps each setting's id to its object; the values are the same JsonObjects held in the
        // array, so edits show up in all.toString(), and getValue inside an edit throws if the id
        // is absent.
        edit(all.associate { it.asJsonObject.get("id").asString to it.asJsonObject })
        // Saved under "responseSettingData", the key the dashboard test waits on to become
        // non-empty.
        NewSharedPreference.getInstance().putString("responseSettingData", all.toString())
    }

    /** The next started activity of class [cls] (others started on the way are skipped). */
    private fun opened(cls: Class<*>): Intent {
        // Intents are read from the whole application, not from one activity.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            // Intents for other classes are consumed and dropped; an empty queue fails with an
            // AssertionError naming the class.
            val next = app.nextStartedActivity ?: throw AssertionError("${cls.simpleName} not started")
            if (next.component?.className == cls.name) return next
        }
    }

    private fun rows(recycler: RecyclerView, id: Int): List<TextView> {
        // An unspecified measure and then a 1000 × 10000 layout leave room for every row, so
        // childCount covers all bound items in these short lists.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 10000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById(id) }
    }

    private fun names(recycler: RecyclerView, id: Int) = rows(recycler, id).map { it.text.toString() }

    private fun row(recycler: RecyclerView, id: Int, text: String): View {
        // first throws NoSuchElementException if no row shows the text.
        var v: View = rows(recycler, id).first { it.text.toString() == text }
        // Climbs until the parent is the recycler, so the returned view is the whole row that
        // holds the click listener.
        while (v.parent != recycler) v = v.parent as View
        return v
    }

    /** A category's product list, opened as the category screens open it. */
    private fun listScreen(title: String, categoryId: Int, perPage: Int = 20): ActivityController<ProductListScreen> {
        val b = Bundle(); b.putString(Constants.TITLE, title); b.putInt(Constants.CATEGORY_ID, categoryId)
        return listScreen(Intent().putExtra("extra", b), perPage)
    }

    private fun listScreen(intent: Intent, perPage: Int): ActivityController<ProductListScreen> {
        // PER_PAGE is set after create, when the fragment exists, and before start, so the first
        // request uses the chosen page size; fragments[0] is taken to be the list fragment.
        val controller = Robolectric.buildActivity(ProductListScreen::class.java, intent).create()
        (controller.get().supportFragmentManager.fragments[0] as ProductListScreenFragment).PER_PAGE = perPage
        // The remaining steps match setup() without its create.
        return controller.start().postCreate(null).resume().visible()
    }

    /** Scrolls the list's scroll view to its end, as the user does. */
    private fun scrollToEnd(activity: android.app.Activity) {
        val scroll = activity.findViewById<NestedScrollView>(R.id._nestedProductScroll)
        // The private listener field of NestedScrollView is read by reflection and called directly
        // with scrollY 10 from 0, instead of scrolling the view.
        val listener = NestedScrollView::class.java.getDeclaredField("mOnScrollChangeListener")
            .apply { isAccessible = true }.get(scroll) as NestedScrollView.OnScrollChangeListener
        listener.onScrollChange(scroll, 0, 10, 0, 0)
    }

    private fun products(activity: android.app.Activity, count: Int): List<String> {
        val recycler = activity.findViewById<RecyclerView>(R.id._recyclerProduct)
        // Waits for an exact item count, so a later page is read only once all its rows have been
        // added.
        waitUntil("$count products") { recycler.adapter?.itemCount == count }
        return names(recycler, R.id._textProductName)
    }

    @Test
    fun dashboardCategoriesListTheServerTreeAndALeafOpensItsProducts() {
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        var viewAll: View? = null
        waitUntil("dashboard categories") {
            val home = main.supportFragmentManager.findFragmentById(R.id.homeContainer)?.view
            if (home != null) layout(home)
            viewAll = home?.findViewById(R.id._relativeProductAllCategory)
            // The view-all is used only after settings have been saved; an empty string means they
            // are not saved yet.
            viewAll != null && NewSharedPreference.getInstance().getString("responseSettingData") != ""
        }
        viewAll!!.performClick()
        // The top-level categories come from the server's tree, in its order.
        val tree = Robolectric.buildActivity(CustomerProductCategory::class.java, opened(CustomerProductCategory::class.java)).setup().get()
        val top = tree.findViewById<RecyclerView>(R.id._recyclerProductCategory)
        waitUntil("category tree") { (top.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Uncategorized", "Clothing", "Accessories", "Electronics"), names(top, R.id._menuItemName))
        // The cart icon starts the cart; opened skips anything started before it.
        tap(tree.findViewById(R.id.imageCartIcon))
        opened(CustomerCartActivity::class.java)

        // Clothing has children, so its tap opens the first-level screen rather than a product
        // list.
        row(top, R.id._menuItemName, "Clothing").findViewById<View>(R.id.parentLayout).performClick()
        val level = Robolectric.buildActivity(NewCustomerProductCategoryFirstLevel::class.java,
            opened(NewCustomerProductCategoryFirstLevel::class.java)).setup().get()
        val children = level.findViewById<RecyclerView>(R.id._recyclerProductCategory)
        assertEquals(listOf("Men", "Women"), names(children, R.id._menuItemName))
        // Finishing the level screen leaves its views usable, so a child is still clicked
        // afterwards.
        tap(level.findViewById(R.id._imageBack))
        assertTrue(level.isFinishing)

        // Women is a leaf: its list holds one product and the heading shows the category name.
        row(children, R.id._menuItemName, "Women").performClick()
        val list = Robolectric.buildActivity(ProductListScreen::class.java, opened(ProductListScreen::class.java)).setup().get()
        assertEquals(listOf("Slim Jeans"), products(list, 1))
        assertEquals("Women", list.findViewById<TextView>(R.id._tootlbarHeading).text.toString())
    }

    @Test
    fun productListLoadsTheNextPageWhenScrolledToTheEnd() {
        settings()
        // With two items per page Accessories loads 2, the first scroll adds page two with 1 more
        // for 3, and page three comes back empty.
        val activity = listScreen("Accessories", 15, perPage = 2).get()
        // store default: menu_order, newest first
        assertEquals(listOf("Wool Scarf", "Leather Watch"), products(activity, 2))
        scrollToEnd(activity)
        assertEquals(listOf("Wool Scarf", "Leather Watch", "Baseball Cap"), products(activity, 3))
        // page 3 is empty: the loaded items stay, with no "no products" panel over them
        scrollToEnd(activity)
        // The load-more spinner going GONE marks the empty page as handled; the 3 items stay and
        // the no-products panel stays hidden.
        waitUntil("the empty page") { activity.findViewById<View>(R.id._progressBarLoadMore1).visibility == View.GONE }
        assertEquals(3, products(activity, 3).size)
        assertEquals(View.GONE, activity.findViewById<View>(R.id._relativeNoProductFound).visibility)
    }

    @Test
    fun dashboardNewArrivalsSectionListsNewestFirstAndPagesToo() {
        settings()
        val b = Bundle(); b.putString(Constants.SECTION_NAME, "new_products"); b.putString(Constants.SECTION_NAME_LABEL, "New arrivals")
        // A dashboard section goes under Constants.DASHBOARD instead of a category: new_products
        // lists newest first, 4 per page, and one scroll adds the remaining 3 for a total of 7.
        val activity = listScreen(Intent().putExtra(Constants.DASHBOARD, b), perPage = 4).get()
        assertEquals(listOf("Leather Watch", "Baseball Cap", "Hooded Sweatshirt", "Classic T-Shirt"), products(activity, 4))
        assertEquals("New arrivals", activity.findViewById<TextView>(R.id._tootlbarHeading).text.toString())
        scrollToEnd(activity)
        assertEquals(listOf("Studio Headphones", "Slim Jeans", "Wool Scarf"), products(activity, 7).drop(4))
    }

    @Test
    fun sortingByPriceReordersTheList() {
        settings()
        val controller = listScreen("Accessories", 15)
        val activity = controller.get()
        assertEquals(listOf("Wool Scarf", "Leather Watch", "Baseball Cap"), products(activity, 3))
        activity.findViewById<View>(R.id.sortLay).performClick()
        val sort = Robolectric.buildActivity(CustomerSortActivity::class.java, opened(CustomerSortActivity::class.java)).setup().get()
        // Choosing a sort finishes the sort screen.
        row(sort.findViewById(R.id.sort_recycler), R.id.header_id, "Sort by price (asc)").performClick()
        assertTrue(sort.isFinishing)

        // Cycling the list through stop and restart makes it reload with the stored sort, so
        // ascending price puts the cap first.
        controller.pause().stop().restart().start().resume()
        assertEquals(listOf("Baseball Cap", "Wool Scarf", "Leather Watch"), products(activity, 3))
    }

    @Test
    fun eachSortLabelSendsItsOwnKey() {
        settings()
        val sort = Robolectric.buildActivity(CustomerSortActivity::class.java).setup().get()
        // The cross finishes the screen, but its views stay usable for the clicks below.
        tap(sort.findViewById(R.id.imageCross))
        assertTrue(sort.isFinishing)
        val recycler = sort.findViewById<RecyclerView>(R.id.sort_recycler)
        // Each label is clicked in turn and paired with the value then stored under
        // "shortingValue"; labels are trimmed to form the map keys.
        val chosen = names(recycler, R.id.header_id).associate { label ->
            row(recycler, R.id.header_id, label).performClick()
            label.trim() to NewSharedPreference.getInstance().getString("shortingValue")
        }
        assertEquals(mapOf("Sort by average rating" to "rating", "Default sorting" to "menu_order",
            "Sort by popularity" to "popularity", "Sort by latest" to "date",
            "Sort by price (asc)" to "price", "Sort by price (desc)" to "price-desc"), chosen)
    }

    @Test
    fun aFilterChosenInTheBrandsScreenNarrowsTheList() {
        settings()
        // Clothing, id 11, holds 3 products before filtering.
        val controller = listScreen("Clothing", 11)
        val activity = controller.get()
        assertEquals(3, products(activity, 3).size)
        activity.findViewById<View>(R.id.filterLay).performClick()
        val filterController = Robolectric.buildActivity(CustomerFilterActivity::class.java, opened(CustomerFilterActivity::class.java)).setup()
        val groups = filterController.get().findViewById<RecyclerView>(R.id.filter_recycler)
        waitUntil("filter groups") { (groups.adapter?.itemCount ?: 0) > 0 }
        row(groups, R.id.filterItem, "Color").performClick()
        val brands = Robolectric.buildActivity(CustomerBrandsActivity::class.java, opened(CustomerBrandsActivity::class.java)).setup().get()
        val terms = brands.findViewById<RecyclerView>(R.id.recycler)
        waitUntil("colour terms") { (terms.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Red", "Blue", "Green"), names(terms, R.id.name))
        val search = brands.findViewById<SearchView>(R.id.SearchView)
        // The query "re" keeps Red as well as Green, so the term filter ignores case.
        search.setQuery("re", false)
        assertEquals(listOf("Red", "Green"), names(terms, R.id.name))
        // The query is cleared first so the Red row is back in the full list.
        search.setQuery("", false)
        row(terms, R.id.name, "Red").findViewById<View>(R.id.brandcheck).performClick()
        // brandAction returns to the filter screen; pausing and resuming that screen lets it pick
        // up the ticked term before applyFilter.
        brands.findViewById<View>(R.id.brandAction).performClick()
        filterController.pause().resume()
        filterController.get().findViewById<View>(R.id.applyFilter).performClick()
        assertTrue(filterController.get().isFinishing)

        // Restarting the list applies the stored filter, leaving only the red product.
        controller.pause().stop().restart().start().resume()
        assertEquals(listOf("Hooded Sweatshirt"), products(activity, 1))
    }

    @Test
    fun untickingABrandKeepsItOutWhenAnotherIsTicked() {
        settings()
        // Red starts out already selected.
        NewSharedPreference.getInstance().customerSelectBrandArrayList = arrayListOf(SelectBrands("Red", "31", "pa_color"))
        val filter = Robolectric.buildActivity(CustomerFilterActivity::class.java).setup().get()
        val groups = filter.findViewById<RecyclerView>(R.id.filter_recycler)
        waitUntil("filter groups") { (groups.adapter?.itemCount ?: 0) > 0 }
        row(groups, R.id.filterItem, "Color").performClick()
        val brands = Robolectric.buildActivity(CustomerBrandsActivity::class.java, opened(CustomerBrandsActivity::class.java)).setup().get()
        val terms = brands.findViewById<RecyclerView>(R.id.recycler)
        waitUntil("colour terms") { (terms.adapter?.itemCount ?: 0) > 0 }
        // Ticking Red again unticks it, and ticking Blue must not bring it back, so only Blue
        // stays stored.
        row(terms, R.id.name, "Red").findViewById<View>(R.id.brandcheck).performClick()
        row(terms, R.id.name, "Blue").findViewById<View>(R.id.brandcheck).performClick()
        assertEquals(listOf("Blue"), NewSharedPreference.getInstance().customerSelectBrandArrayList.map { it.name })
    }

    @Test
    fun filterSelectionsGroupByAttributeAndClearEmptiesThem() {
        settings()
        NewSharedPreference.getInstance().customerSelectBrandArrayList = arrayListOf(
            SelectBrands("Red", "31", "pa_color"), SelectBrands("Blue", "32", "pa_color"), SelectBrands("S", "41", "pa_size"))
        val filter = Robolectric.buildActivity(CustomerFilterActivity::class.java).setup().get()
        // Opening the filter screen builds FILTERSELECTED from the stored selections, grouped by
        // attribute with ids joined by commas: two pa_color ids and one pa_size id give the string
        // asserted here.
        assertEquals("&filter[pa_color]=31,32&filter[pa_size]=41", NewSharedPreference.getInstance().getString(Constants.FILTERSELECTED))
        val groups = filter.findViewById<RecyclerView>(R.id.filter_recycler)
        waitUntil("filter groups") { (groups.adapter?.itemCount ?: 0) > 0 }
        // Rebinding twice must give the same labels each time: a group's chosen names joined by
        // commas, and "Select" for a group with none.
        repeat(2) {
            groups.adapter!!.notifyDataSetChanged()
            assertEquals(listOf("Blue,Red", "S", "Select"), names(groups, R.id.select))
        }
        // Tapping text clears the filter string to empty, and the cross then finishes the screen.
        tap(filter.findViewById(R.id.text))
        assertEquals("", NewSharedPreference.getInstance().getString(Constants.FILTERSELECTED))
        tap(filter.findViewById(R.id.image_cross))
        assertTrue(filter.isFinishing)
    }

    @Test
    fun storeSettingsSetTheDefaultOrderAndHideOutOfStockItems() {
        // Both the default order, price-desc, and hiding out-of-stock items come from the saved
        // settings, which the list reads when it loads.
        settings {
            it.getValue("woocommerce_default_catalog_orderby").addProperty("value", "price-desc")
            it.getValue("woocommerce_hide_out_of_stock_items").addProperty("value", "yes")
        }
        // Slim Jeans (55.00) is out of stock
        assertEquals(listOf("Hooded Sweatshirt", "Classic T-Shirt"), products(listScreen("Clothing", 11).get(), 2))
    }

    @Test
    fun anEmptyCategoryShowsTheNoProductsPanel() {
        settings()
        // Uncategorized, id 10, has no products: the panel shows and the scroll view is hidden,
        // unlike an empty later page.
        val activity = listScreen("Uncategorized", 10).get()
        waitUntil("no-products panel") { activity.findViewById<View>(R.id._relativeNoProductFound).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id._nestedProductScroll).visibility)
    }

    @Test
    fun tappingTheListsSearchFieldOpensTheSearchScreen() {
        settings()
        val activity = listScreen("Accessories", 15).get()
        // Tapping the list's search field opens the search screen with the back-arrow flag.
        tap(activity.findViewById(R.id.searchEdittext))
        assertEquals("yes", opened(CustomerProductSearchActivity::class.java).getBundleExtra("extra")!!.getString("iv_back"))
    }

    @Test
    fun searchFindsByNameKeepsTheHistoryAndRefusesBlankInput() {
        val b = Bundle(); b.putString("iv_back", "yes")
        val activity = Robolectric.buildActivity(CustomerProductSearchActivity::class.java, Intent().putExtra("extra", b)).setup().get()
        val input = activity.findViewById<EditText>(R.id.searchEdittext)
        fun search(text: String) { input.setText(text); input.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // A blank query is refused: the search panel stays, the results stay hidden and the
        // history stays empty.
        search("   ")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.searchRelate).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id._recyclerProduct).visibility)
        assertEquals(emptyList<String>(), NewSharedPreference.getInstance().getSearchArrayList())

        search("scarf")
        assertEquals(listOf("Wool Scarf"), products(activity, 1))
        search("cap")
        val results = activity.findViewById<RecyclerView>(R.id._recyclerProduct)
        // The second search waits for a history of two and for a list no longer showing the first
        // result, so stale "scarf" rows are not read.
        waitUntil("second search") { NewSharedPreference.getInstance().getSearchArrayList().size == 2 && results.adapter?.itemCount == 1 && names(results, R.id._textProductName) != listOf("Wool Scarf") }
        assertEquals(listOf("Baseball Cap"), products(activity, 1))

        activity.findViewById<View>(R.id.relativeSearch).performClick()
        val history = activity.findViewById<RecyclerView>(R.id.history_recycler)
        // Only the contents of the history are asserted, not their order.
        assertEquals(setOf("scarf", "cap"), names(history, R.id.searchText).toSet())
        // Removing a history row updates both the shown list and the stored history.
        row(history, R.id.searchText, "scarf").findViewById<View>(R.id.removeSearch).performClick()
        assertEquals(listOf("cap"), names(history, R.id.searchText))
        assertEquals(listOf("cap"), NewSharedPreference.getInstance().getSearchArrayList())
    }
}
