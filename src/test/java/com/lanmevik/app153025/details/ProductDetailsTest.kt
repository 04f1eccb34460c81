/*
 * Checks the product details screen as reached from the dashboard, a product list, search, the
 * side menu and a related-products row, against a StubServer started for each test. Most screens
 * open by tapping the row that shows a product's name and building the activity from the intent
 * the tap recorded. details instead fetches the product record from the server and passes it to
 * CustomerProductListAdapter.openDetails, as a row would. Waits poll until the server's answer is
 * bound; settle sleeps briefly and drains the main looper where no view state can be waited on.
 * Cart rows and the recently viewed table are read back to check what adding and viewing stored.
 */
package com.lanmevik.app153025.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.adapter.ProductList.CustomerProductListAdapter
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.Cart.CustomerCartActivity
import com.lanmevik.app153025.Mvvm.views.activity.CustomerProductWevView
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.CustomerProductReviewDetails
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.CustomerProductWriteARivewActivity
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.VariationListNew
import com.lanmevik.app153025.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.ProductSearch.CustomerProductSearchActivity
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.cart.CartTestSupport
import com.lanmevik.app153025.cart.CartTestSupport.context
import com.lanmevik.app153025.cart.CartTestSupport.rows
import com.lanmevik.app153025.cart.CartTestSupport.waitUntil
import com.lanmevik.app153025.home.HomeTestSupport
import com.lanmevik.app153025.home.HomeTestSupport.findText
import com.lanmevik.app153025.home.HomeTestSupport.layout
import com.lanmevik.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Product details opened from the dashboard, a product list and search, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {
    /**
     * Set in setUp and stopped in tearDown around every test.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() { server = CartTestSupport.startStore() }

    @After
    fun tearDown() = server.stop()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Three rounds of a 150 ms sleep, each followed by idling the main looper, give background
     * work time to post its results and let them run.
     */
    private fun settle() {
        repeat(3) { Thread.sleep(150); shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Taps the product row showing [name] under [from] and opens the details screen it starts. */
    private fun tapProduct(from: Activity, name: String): ActivityController<CustomerProductDetailsActivity> {
        // The row is searched after a fresh layout on each try, because the list binds its rows
        // only after the server answers.
        var row: View? = null
        waitUntil("a row showing $name") { layout(from.window.decorView); row = findText(from.window.decorView, name); row != null }
        // Walks up from the matching text to the enclosing _relativeFeaturesProduct view and taps
        // that.
        while (row!!.id != R.id._relativeFeaturesProduct) row = row!!.parent as View
        row!!.performClick()
        // The tap only records an intent, so the details screen is built from it here.
        val c = Robolectric.buildActivity(CustomerProductDetailsActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        // Waits for both name and price, because the price is set from the server's answer after
        // the screen opens.
        waitUntil("details of $name") { text(c.get(), R.id._textProductName) == name && text(c.get(), R.id._textPrice).isNotEmpty() }
        return c
    }

    /** Details of a product as a product row opens them (the server's product record as extras). */
    private fun details(id: Int): ActivityController<CustomerProductDetailsActivity> {
        // A bare Activity is the starting context, so the intent that openDetails starts can be
        // read from its shadow.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CustomerProductListAdapter.openDetails(from, Gson().fromJson(CartTestSupport.get(server, "product-details/$id"), ProductResonseModel::class.java))
        val c = Robolectric.buildActivity(CustomerProductDetailsActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        // The wait ends once a price is shown and _productExternalUrl is no longer null.
        waitUntil("the answer for $id") { text(c.get(), R.id._textPrice).isNotEmpty() && c.get()._productExternalUrl != null }
        return c
    }

    private fun fromList(categoryId: Int, name: String): ActivityController<CustomerProductDetailsActivity> {
        // The list screen reads its title and category id from the extra bundle.
        val extra = Bundle().apply { putString(Constants.TITLE, "List"); putInt(Constants.CATEGORY_ID, categoryId) }
        val list = Robolectric.buildActivity(ProductListScreen::class.java, Intent(context(), ProductListScreen::class.java).putExtra("extra", extra)).setup().get()
        return tapProduct(list, name)
    }

    /** Chooses [option] for the variation row [row] through the option screen, then returns to the details. */
    private fun choose(c: ActivityController<CustomerProductDetailsActivity>, row: Int, option: String) {
        val a = c.get()
        layout(a.window.decorView)
        // The layout first binds the variation rows; without it, findViewHolderForAdapterPosition
        // could return null.
        a.findViewById<RecyclerView>(R.id._recyclerVariation).findViewHolderForAdapterPosition(row)!!.itemView
            .findViewById<View>(R.id.variation_value).performClick()
        val pick = Robolectric.buildActivity(VariationListNew::class.java, shadowOf(a).nextStartedActivity).setup().get()
        layout(pick.window.decorView)
        // Walks up from the option's text to its _linearVariationLayout row and taps it; the
        // option screen must then finish.
        var line = findText(pick.window.decorView, option) as View
        while (line.id != R.id._linearVariationLayout) line = line.parent as View
        line.performClick()
        assertTrue(pick.isFinishing)
        // Pausing and resuming replays the return to the details screen, so it can take up the
        // choice before the layout and settle show the new variation.
        c.pause().resume()
        layout(a.window.decorView)
        settle()
    }

    @Test
    fun detailsFromTheDashboardShowTheServersProduct() {
        // Store 1's dashboard path for Classic T-Shirt: sale price 15.00 against a regular 20.00,
        // the SKU, in stock, one image, a long description and an enabled add button.
        HomeTestSupport.chooseStore(server)
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        val a = tapProduct(main, "Classic T-Shirt").get()
        waitUntil("the sale price") { text(a, R.id._textPrice) == "$15.00" }
        assertEquals("SKU: TS-101", text(a, R.id._textSkuCode))
        assertEquals("$20.00", text(a, R.id._textRegularPrice))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id._textRegularPrice).visibility)
        assertEquals(a.getString(R.string.in_stock), text(a, R.id._stockStatus))
        assertEquals(1, a.findViewById<ViewPager2>(R.id._productDetailsViewPager).adapter!!.itemCount)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id._webViewLongDescription).visibility)
        assertTrue(a.findViewById<Button>(R.id._addToCartButton).isEnabled)
    }

    @Test
    fun aSideMenuProductEntryLoadsTheProductByItsId() {
        // The menu entry starts details for the product, and the screen loads the product from the
        // server, so name and price come from that answer.
        val menu = Robolectric.buildActivity(CustomerSideMenuActivity::class.java).setup().get()
        var entry: View? = null
        waitUntil("the menu's product entry") { layout(menu.window.decorView); entry = findText(menu.window.decorView, "Classic T-Shirt"); entry != null }
        entry!!.performClick()
        val a = Robolectric.buildActivity(CustomerProductDetailsActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        waitUntil("the product's answer") { text(a, R.id._textProductName) == "Classic T-Shirt" && text(a, R.id._textPrice) == "$15.00" }
        assertEquals("SKU: TS-101", text(a, R.id._textSkuCode))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id._webViewLongDescription).visibility)
    }

    @Test
    fun aShortButtonColourStillShowsTheDetailsAndPrice() {
        // Edits the stored selection in place and writes it back, so the details screen reads the
        // three-digit button colour.
        val store = NewSharedPreference.getInstance().selectedNewStore!!
        store.theme!!.base_style!!.button_color = "#FFF"
        NewSharedPreference.getInstance().selectedNewStore = store
        assertEquals("$15.00", text(details(101).get(), R.id._textPrice))
    }

    @Test
    fun viewingAProductSavesItOnceInRecentlyViewed() {
        // Opening product 101 twice must leave exactly one recently viewed row for it.
        details(101)
        val dao = AppDataBase.getAppDatabase(context())!!.recentRoomDao()
        waitUntil("the recent row") { dao.productsRecent.isNotEmpty() }
        details(101)
        // The second save runs in the background, so settle runs before the rows are compared.
        settle()
        assertEquals(listOf("101"), dao.productsRecent.map { it.productID })
    }

    @Test
    fun aVariableProductShowsItsDefaultVariationAndStoresIt() {
        // Category 12's Hooded Sweatshirt opens on its default variation: 35.00, two images with
        // dot indicators, and adding stores variation 1022 with the text Color Red, Size M.
        val c = fromList(12, "Hooded Sweatshirt")
        val a = c.get()
        waitUntil("the default variation's price") { text(a, R.id._textPrice) == "$35.00" }
        assertEquals(2, a.findViewById<ViewPager2>(R.id._productDetailsViewPager).adapter!!.itemCount)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id._productDetailsDots).visibility)
        layout(a.window.decorView)
        a.findViewById<Button>(R.id._addToCartButton).performClick()
        waitUntil("the cart row") { rows().isNotEmpty() }
        assertEquals("1022", rows()[0].productID)
        assertEquals("Color Red, Size M", rows()[0].productVariation)
    }

    @Test
    fun choosingEachAttributeShowsThatVariationAndAddToCartStoresIt() {
        val search = Robolectric.buildActivity(CustomerProductSearchActivity::class.java,
            Intent(context(), CustomerProductSearchActivity::class.java).putExtra("extra", Bundle().apply { putString("iv_back", "yes") })).setup().get()
        val box = search.findViewById<EditText>(R.id.searchEdittext)
        box.setText("hood")
        // Running onEditorAction with IME_ACTION_SEARCH starts the search as the keyboard's search
        // key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val c = tapProduct(search, "Hooded Sweatshirt")
        val a = c.get()
        waitUntil("the variation rows") { a.findViewById<RecyclerView>(R.id._recyclerVariation).adapter?.itemCount == 2 }
        // With only the colour chosen, adding must refuse with the choose-option toast and store
        // nothing.
        choose(c, 0, "Blue")
        a.findViewById<Button>(R.id._addToCartButton).performClick()
        settle()
        assertEquals(a.getString(R.string.choose_option_), ShadowToast.getTextOfLatestToast())
        assertTrue(rows().isEmpty())

        val button = a.findViewById<Button>(R.id._addToCartButton)
        choose(c, 1, "S")
        // Blue with S resolves to a 42.00 variation that is out of stock, so the button is
        // disabled.
        waitUntil("the blue S price") { text(a, R.id._textPrice) == "$42.00" }
        assertFalse(button.isEnabled)
        assertEquals(a.getString(R.string.outOfStock), text(a, R.id._stockStatus))
        // Blue with M has the same price but is in stock, so the button becomes enabled and adding
        // stores variation 1024.
        choose(c, 1, "M")
        waitUntil("the blue M variation") { button.isEnabled }
        assertEquals("$42.00", text(a, R.id._textPrice))
        button.performClick()
        waitUntil("the cart row") { rows().isNotEmpty() }
        assertEquals("1024", rows()[0].productID)
        assertEquals("Color Blue, Size M", rows()[0].productVariation)
        // The cart badge counts the one stored row.
        waitUntil("the cart badge") { text(a, R.id.cartMarker) == "1" }
        // the choices stay with that screen: the product opened again starts from its defaults
        val again = details(102).get()
        waitUntil("the default variation") { text(again, R.id._textPrice) == "$35.00" }
    }

    @Test
    fun anOutOfStockProductCannotBeAdded() {
        // Product 103 is out of stock: its button reads out_of_stock and is neither enabled nor
        // clickable.
        val a = details(103).get()
        val button = a.findViewById<Button>(R.id._addToCartButton)
        waitUntil("the out-of-stock button") { button.text.toString() == a.getString(R.string.out_of_stock) }
        assertFalse(button.isEnabled || button.isClickable)
        assertEquals(a.getString(R.string.outOfStock), text(a, R.id._stockStatus))
    }

    /** Simple products add up, sold-individually ones stay at one, stock caps the quantity, external ones open their link. */
    @Test
    fun addToCartFollowsTheProductsRules() {
        // Opens a new details screen for id and taps add the given number of times, settling after
        // each tap so each add completes before the next.
        fun addTimes(id: Int, times: Int) {
            val a = details(id).get()
            repeat(times) { a.findViewById<Button>(R.id._addToCartButton).performClick(); settle() }
        }
        addTimes(101, 2)
        addTimes(104, 2)
        // Five adds of 106 must stop at 4, and the latest toast must report the stock limit.
        addTimes(106, 5)
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("we have 4 in stock and you already have 4 in your cart."))
        // Quantities are compared as strings, as the cart rows hold them.
        assertEquals(mapOf("101" to "2", "104" to "1", "106" to "4"), rows().associate { it.productID to it.productQuantity })

        // Product 105 is external: its button shows the product's button text and opens
        // CustomerProductWevView with the link in the extra bundle.
        val external = details(105).get()
        assertEquals("Buy at partner", text(external, R.id._addToCartButton))
        external.findViewById<Button>(R.id._addToCartButton).performClick()
        val link = shadowOf(external).nextStartedActivity
        assertEquals(CustomerProductWevView::class.java.name, link.component!!.className)
        assertEquals("https://shop.partner.example/headphones", link.getBundleExtra("extra")!!.getString("link"))

        // a store that redirects after adding opens the cart instead of the sheet
        val settings = CartTestSupport.get(server, "settings").replace("\"woocommerce_cart_redirect_after_add\",\"value\":\"no\"", "\"woocommerce_cart_redirect_after_add\",\"value\":\"yes\"")
        NewSharedPreference.getInstance().putString("responseSettingData", settings)
        val redirecting = details(107).get()
        redirecting.findViewById<Button>(R.id._addToCartButton).performClick()
        // With the redirect set, adding opens the cart and finishes the details screen.
        assertEquals(CustomerCartActivity::class.java.name, shadowOf(redirecting).nextStartedActivity.component!!.className)
        assertTrue(redirecting.isFinishing)
    }

    @Test
    fun writingAReviewPostsItAndItAppearsInTheReviews() {
        // Submit checks the rating first and the review text second, each with its own toast. Only
        // once both are set does it post and finish.
        val a = details(101).get()
        a.findViewById<View>(R.id.ll_writeReview).performClick()
        val write = Robolectric.buildActivity(CustomerProductWriteARivewActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        val submit = write.findViewById<Button>(R.id.submitReview)
        submit.performClick()
        assertEquals(write.getString(R.string.rating_empty), ShadowToast.getTextOfLatestToast())
        write.findViewById<RatingBar>(R.id.writeRating).rating = 4f
        write.findViewById<EditText>(R.id.reviewerNameEdit).setText("Carol")
        write.findViewById<EditText>(R.id.reviewerEmailEdit).setText("carol@example.com")
        submit.performClick()
        assertEquals(write.getString(R.string.review_empty), ShadowToast.getTextOfLatestToast())
        write.findViewById<EditText>(R.id.reviewTextEdit).setText("Soft and warm.")
        submit.performClick()
        waitUntil("the posted review") { write.isFinishing }

        a.findViewById<View>(R.id._textSeeAllReviewsForDetails).performClick()
        val all = Robolectric.buildActivity(CustomerProductReviewDetails::class.java, shadowOf(a).nextStartedActivity).setup().get()
        val list = all.findViewById<RecyclerView>(R.id._productReviews)
        // The list must hold 4 reviews with the new one first, and the 4-star count must reach 2.
        waitUntil("the review list") { list.adapter!!.itemCount == 4 }
        layout(all.window.decorView)
        assertEquals("Soft and warm.", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.reviewText).text.toString())
        waitUntil("the histogram") { text(all, R.id.starCount4) == "2" }
    }

    @Test
    fun aRelatedProductOpensItsDetails() {
        // Product 107 lists two related products in _productRecentlyView; tapping Baseball Cap
        // must open its details, which tapProduct's own wait checks.
        val a = details(107).get()
        val related = a.findViewById<RecyclerView>(R.id._productRecentlyView)
        waitUntil("the related products") { related.adapter?.itemCount == 2 }
        tapProduct(a, "Baseball Cap")
    }
}
