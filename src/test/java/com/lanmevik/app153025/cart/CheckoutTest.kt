/*
 * Drives checkout under Robolectric against a StubServer that each test starts in setUp and stops
 * in tearDown. Items go into the cart with addRow. The cart's checkout button starts a billing
 * form, and the form's continue button starts the shipping-and-payment screen. The order placed
 * there is checked by asking the server for its own copy. checkoutFromCart keeps the cart's
 * controller in cartScreen, so a test can bring the cart back after ordering. placeOrder and
 * browse follow the started intents and the payment page's redirects by hand, because the shadowed
 * activities and web view only record what they start and load.
 */
package com.lanmevik.app153025.cart

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerCreateOrderViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Cart.CustomerCartActivity
import com.lanmevik.app153025.Mvvm.views.activity.Checkout.CustomerAdditionalFieldsActivity
import com.lanmevik.app153025.Mvvm.views.activity.Checkout.CustomerCustomCheckout
import com.lanmevik.app153025.Mvvm.views.activity.Checkout.CustomerNormalCheckout
import com.lanmevik.app153025.Mvvm.views.activity.PaymentWebview.CustomerPaymentWebviewActivity
import com.lanmevik.app153025.Mvvm.views.activity.ShippingMethods.CustomerShippingMethodsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.cart.CartTestSupport.addRow
import com.lanmevik.app153025.cart.CartTestSupport.context
import com.lanmevik.app153025.cart.CartTestSupport.rows
import com.lanmevik.app153025.cart.CartTestSupport.waitUntil
import com.lanmevik.app153025.home.HomeTestSupport
import com.lanmevik.stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    /**
     * Started before and stopped after every test, so no server outlives the test that uses it.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = CartTestSupport.startStore()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Builds the activity from intent and runs it through setup (create, start, resume and
     * visible) before returning it. The default intent has no extras, as when the screen is opened
     * directly.
     */
    private fun <T : AppCompatActivity> open(type: Class<T>, intent: Intent = Intent(context(), type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Sets the text of each EditText in form that has the paired id.
     */
    private fun fill(form: LinearLayout, vararg values: Pair<Int, String>) {
        for ((id, value) in values) form.findViewById<EditText>(id).setText(value)
    }

    /**
     * Fills every billing field with one guest's details. The city comes from the caller, so a
     * test can leave it empty. Country is picked from its list before state.
     */
    private fun fillBilling(checkout: CustomerNormalCheckout, city: String) {
        val form = checkout.findViewById<LinearLayout>(R.id.billingForm)
        fill(form, R.id.firstName to "Gail", R.id.lastName to "Guest", R.id.address1 to "2 Side St", R.id.city to city,
            R.id.postcode to "90002", R.id.email to "gail@example.com", R.id.phone to "5550102")
        pick(form, R.id.country, "United States")
        pick(form, R.id.state, "California")
    }

    /** The cart that [checkoutFromCart] left for the checkout (paused and stopped). */
    private lateinit var cartScreen: ActivityController<CustomerCartActivity>

    /** Opens the cart, taps its checkout button once the cart is verified and opens the checkout form it starts. */
    private fun <T : AppCompatActivity> checkoutFromCart(type: Class<T>): T {
        // Passes the extra bundle with iv_back set to yes. The controller is kept, not just the
        // activity, so the first test can restart and resume the cart after ordering.
        cartScreen = Robolectric.buildActivity(CustomerCartActivity::class.java, Intent(context(), CustomerCartActivity::class.java)
            .putExtra("extra", Bundle().apply { putString("iv_back", "yes") })).setup()
        val cart = cartScreen.get()
        val button = cart.findViewById<View>(R.id._btnCheckOut)
        // The checkout button stays disabled until the cart has been verified, so tapping it
        // earlier would start nothing.
        waitUntil("the verified cart") { button.isEnabled }
        // Measures and lays out the cart's views before checking that the button is shown.
        CartTestSupport.layout(cart.window.decorView)
        assertTrue(button.isShown)
        button.performClick()
        // Moves the cart to the stopped state it reaches when checkout covers it; the first test
        // later restarts it from there.
        cartScreen.pause().stop()
        // Robolectric records started intents instead of launching them. The intent is checked to
        // name the expected class and is then used to build that screen.
        val next = shadowOf(cart).nextStartedActivity
        assertEquals(type.name, next?.component?.className)
        return open(type, next)
    }

    /** The shipping step that [form] starts: pays with [payment], places the order; the server's copy of it. */
    private fun placeOrder(form: AppCompatActivity, payment: String): Pair<CustomerShippingMethodsActivity, JsonObject> {
        // A valid form starts the shipping methods screen. An invalid one starts nothing, so next
        // would be null and the !! below would throw.
        form.findViewById<View>(R.id.continueButton).performClick()
        val next = shadowOf(form).nextStartedActivity
        assertEquals(CustomerShippingMethodsActivity::class.java.name, next.component!!.className)
        val methods = open(CustomerShippingMethodsActivity::class.java, next)
        val payments = methods.findViewById<RadioGroup>(R.id.paymentGroup)
        // The chosen shipping method and the payment radio buttons both arrive from the server
        // after the screen opens. The layout inside the loop lets the lists bind on each try.
        waitUntil("shipping and payment methods") {
            CartTestSupport.layout(methods.window.decorView)
            methods.shippingMethodId != null && payments.childCount > 0
        }
        (0 until payments.childCount).map { payments.getChildAt(it) as TextView }.first { it.text == payment }.performClick()
        methods.findViewById<View>(R.id.placeOrder).performClick()
        // ViewModelProvider on the same owner returns the screen's own view model, whose response
        // gives the new order's id and order_key.
        val orders = ViewModelProvider(methods).get(CustomerCreateOrderViewModel::class.java)
        waitUntil("the placed order") { orders.createOrderResponse.value != null }
        val placed = orders.createOrderResponse.value!!
        // Reads the order back through the server's orderdetails endpoint, so the assertions check
        // what the server stored rather than what the app sent.
        return methods to JsonParser.parseString(CartTestSupport.post(server, "orderdetails",
            """{"order_id":"${placed.id}","order_key":"${placed.order_key}"}""")).asJsonObject
    }

    /** A guest's order of the cart's rows through the normal checkout, paid with [payment]. */
    private fun guestOrder(payment: String) =
        placeOrder(checkoutFromCart(CustomerNormalCheckout::class.java).also { fillBilling(it, "Springfield") }, payment)

    @Test
    fun guestCheckoutFromTheCartPlacesTheOrderAndLeavesTheCartEmpty() {
        // Adds one cart row for product 101 at 15.00 with quantity 2.
        addRow("101", "Classic T-Shirt", "15.00", 2, 25)
        val (methods, order) = guestOrder("Cash on delivery")
        val line = order.getAsJsonArray("line_items")[0].asJsonObject
        assertEquals(101, line.get("product_id").asInt)
        assertEquals(2, line.get("quantity").asInt)
        // The total is the server's figure for the whole order, so it differs from the line's 2 x
        // 15.00 = 30.00.
        assertEquals("35.00", order.get("total").asString)
        assertEquals("gail@example.com", order.getAsJsonObject("billing").get("email").asString)
        // The state goes out as the code CA, although it was picked from the list by the name
        // California.
        assertEquals("CA", order.getAsJsonObject("billing").get("state").asString)
        // The local cart rows are cleared after the order in the background, so the test waits
        // instead of checking once.
        waitUntil("the emptied cart") { rows().isEmpty() }
        assertTrue(methods.isFinishing)
        // back on the cart: the empty-cart panel alone, not the ordered line
        val cart = cartScreen.restart().resume().get()
        waitUntil("the empty cart panel") { cart.findViewById<View>(R.id.shopNow).isShown }
        CartTestSupport.layout(cart.window.decorView)
        assertFalse(cart.findViewById<View>(R.id._cartItemsRecyclerView).isShown || cart.findViewById<View>(R.id._btnCheckOut).isShown
            || cart.findViewById<View>(R.id._textPrice).isShown)
    }

    /**
     * Loads [url] as [payment]'s web view does: a page that the app lets through is fetched, following
     * its redirects; the page's text, or null once the app stops at one of the store's callbacks.
     */
    private fun browse(payment: CustomerPaymentWebviewActivity, url: String): String? {
        // Each non-redirect response ends the walk by returning its body. Each 3xx Location is
        // resolved against the current URL, so relative redirects work.
        var next = url
        while (!payment.checkCallback(next)) {
            val page = URL(next).openConnection() as HttpURLConnection
            // Redirects are followed by hand so that every hop passes through checkCallback first.
            page.instanceFollowRedirects = false
            // Any status outside 300 to 399 counts as the page. On a 4xx or 5xx status, reading
            // inputStream throws an IOException.
            if (page.responseCode / 100 != 3) return page.inputStream.bufferedReader().readText()
            next = URL(URL(next), page.getHeaderField("Location")).toString()
        }
        return null
    }

    /**
     * A credit card order stays pending until the payment page reaches the store's callback; the
     * server then reports it as processing.
     */
    @Test
    fun anOnlineMethodOpensThePaymentPageAndThePaidOrderIsMarkedPaid() {
        addRow("107", "Wool Scarf", "18.00", 1, 30)
        val (methods, order) = guestOrder("Credit card")
        assertEquals("pending", order.get("status").asString)
        val started = shadowOf(methods).nextStartedActivity
        assertEquals(CustomerPaymentWebviewActivity::class.java.name, started.component!!.className)
        val payment = open(CustomerPaymentWebviewActivity::class.java, started)
        val web = payment.findViewById<WebView>(R.id.paymentWebView)
        // The web view must be told to load the order's checkout_url exactly.
        assertEquals(order.get("checkout_url").asString, shadowOf(web).lastLoadedUrl)
        // the web view shows the store's pay page and follows its "Pay now" link to the store's success page
        val payNow = server.baseUrl() + Regex("href=\"([^\"]+)\">Pay now").find(browse(payment, shadowOf(web).lastLoadedUrl)!!)!!.groupValues[1]
        // Following Pay now must end at a URL that checkCallback stops on, and the payment screen
        // then finishes.
        assertNull(browse(payment, payNow))
        assertTrue(payment.isFinishing)
        val paid = JsonParser.parseString(CartTestSupport.post(server, "orderdetails",
            """{"order_id":"${order.get("id").asString}","order_key":"${order.get("order_key").asString}"}""")).asJsonObject
        assertEquals("processing", paid.get("status").asString)
    }

    /**
     * The signed-in profile arrives after the screen opens, so the test waits for the first name
     * before checking email and country.
     */
    @Test
    fun signedInCheckoutIsPrefilledFromTheProfile() {
        CartTestSupport.signIn(server)
        val checkout = open(CustomerNormalCheckout::class.java)
        val form = checkout.findViewById<LinearLayout>(R.id.billingForm)
        waitUntil("the profile") { form.findViewById<EditText>(R.id.firstName).text.toString() == "Casey" }
        assertEquals("customer@example.com", form.findViewById<EditText>(R.id.email).text.toString())
        assertEquals("United States", form.findViewById<TextView>(R.id.country).text.toString())
    }

    /** Taps [field] of [form] and picks [item] from the list it opens. */
    private fun pick(form: LinearLayout, field: Int, item: String) = pick(form.findViewById(field), item)

    /**
     * Tapping the field opens a list dialog. The item is found by its text and clicked by its
     * position in the dialog's items.
     */
    private fun pick(field: View, item: String) {
        field.performClick()
        val list = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        list.clickOnItem(list.items.indexOfFirst { it.toString() == item })
    }

    /**
     * Picking United Kingdom after a US state must send country GB and an empty state.
     */
    @Test
    fun aCountryWithoutStatesDropsTheStatePickedBefore() {
        val checkout = open(CustomerNormalCheckout::class.java)
        val form = checkout.findViewById<LinearLayout>(R.id.billingForm)
        fill(form, R.id.firstName to "Uma", R.id.lastName to "Abroad", R.id.address1 to "5 High St", R.id.city to "Leeds",
            R.id.postcode to "LS1 4AP", R.id.email to "uma@example.com", R.id.phone to "5550104")
        pick(form, R.id.country, "United States")
        pick(form, R.id.state, "California")
        pick(form, R.id.country, "United Kingdom")
        checkout.findViewById<View>(R.id.continueButton).performClick()
        // The started intent carries the billing address as a JSON string under billing.
        val sent = JsonParser.parseString(shadowOf(checkout).nextStartedActivity.getStringExtra("billing")).asJsonObject
        assertEquals("GB", sent.get("country").asString)
        assertEquals("", sent.get("state").asString)
    }

    @Test
    fun emptyRequiredFieldIsRefused() {
        val checkout = open(CustomerNormalCheckout::class.java)
        // An empty city must stop the form: no next screen, and an error on the city field.
        fillBilling(checkout, "")
        checkout.findViewById<View>(R.id.continueButton).performClick()
        assertNull(shadowOf(checkout).nextStartedActivity)
        assertNotNull(checkout.findViewById<LinearLayout>(R.id.billingForm).findViewById<EditText>(R.id.city).error)
    }

    /**
     * The store's own field list builds this form. Fields are found by tag, and a required
     * additional field blocks continuing until an option is chosen on a separate screen. The order
     * carries that option in meta_data.
     */
    @Test
    fun theCustomFieldsStoresCheckoutSendsItsExtraFieldAndDropsAStaleState() {
        // The second store is chosen before the cart opens, and checkoutFromCart asserts that its
        // checkout is CustomerCustomCheckout.
        HomeTestSupport.chooseStore(server, 2)
        addRow("101", "Classic T-Shirt", "15.00", 1, 25)
        val checkout = checkoutFromCart(CustomerCustomCheckout::class.java)
        val billing = checkout.findViewById<LinearLayout>(R.id.billingContainer)
        // Billing fields are added from the store's answer after the screen opens, so none exist
        // until it arrives.
        waitUntil("the store's fields") { billing.childCount > 0 }
        val values = mapOf("billing_first_name" to "Cleo", "billing_last_name" to "Custom", "billing_email" to "cleo@example.com",
            "billing_phone" to "5550103", "billing_address_1" to "3 Field Rd", "billing_city" to "Austin", "billing_postcode" to "73301")
        for (i in 0 until billing.childCount) {
            val field = billing.getChildAt(i) as TextView
            // Country is set through setCountry with a code. Other tags take their text from
            // values, and tags missing from values keep their content.
            if (field.tag == "billing_country") checkout.setCountry(field, "US") else values[field.tag]?.let { field.text = it }
        }
        // a state of the United States goes when the country changes to one without states
        pick(billing.findViewWithTag<View>("billing_state"), "California")
        checkout.setCountry(billing.findViewWithTag("billing_country"), "GB")
        val additional = checkout.findViewById<LinearLayout>(R.id.additionalContainer)
        CartTestSupport.layout(checkout.window.decorView)
        val deliveryTime = (0 until additional.childCount).map { additional.getChildAt(it) as TextView }.first { it.tag == "delivery_time" }
        // continuing without the required delivery time marks it; a choice clears the mark
        checkout.findViewById<View>(R.id.continueButton).performClick()
        assertNotNull(deliveryTime.error)
        deliveryTime.performClick()
        val pickOptions = shadowOf(checkout).nextStartedActivity
        val options = open(CustomerAdditionalFieldsActivity::class.java, pickOptions)
        val list = options.findViewById<ListView>(R.id.optionsList)
        CartTestSupport.layout(options.window.decorView)
        // Picks the row at position 2; the order assertions below expect its option to be Evening.
        list.performItemClick(list.getChildAt(2), 2, 0)
        options.findViewById<View>(R.id.doneButton).performClick()
        // Hands the options screen's result code and intent back to checkout, since Robolectric
        // does not deliver the result by itself.
        shadowOf(checkout).receiveResult(pickOptions, shadowOf(options).resultCode, shadowOf(options).resultIntent)
        assertNull(deliveryTime.error)
        val (_, order) = placeOrder(checkout, "Cash on delivery")
        val address = order.getAsJsonObject("billing")
        // GB with an empty state shows that the California picked earlier was dropped when the
        // country changed.
        assertEquals(listOf("Cleo", "GB", ""), listOf("first_name", "country", "state").map { address.get(it).asString })
        val meta = order.getAsJsonArray("meta_data").map { it.asJsonObject }.associate { it.get("key").asString to it.get("value").asString }
        // The map comparison fails if meta_data holds any key besides delivery_time.
        assertEquals(mapOf("delivery_time" to "Evening"), meta)
    }
}
