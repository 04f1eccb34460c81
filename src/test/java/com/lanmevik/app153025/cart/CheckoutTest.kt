package com.lanmevik.app153025.cart

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerCreateOrderViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Checkout.CustomerCustomCheckout
import com.lanmevik.app153025.Mvvm.views.activity.Checkout.CustomerNormalCheckout
import com.lanmevik.app153025.Mvvm.views.activity.ShippingMethods.CustomerShippingMethodsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.cart.CartTestSupport.addRow
import com.lanmevik.app153025.cart.CartTestSupport.context
import com.lanmevik.app153025.cart.CartTestSupport.rows
import com.lanmevik.app153025.cart.CartTestSupport.waitUntil
import com.lanmevik.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = CartTestSupport.startStore()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun <T : AppCompatActivity> open(type: Class<T>, intent: Intent = Intent(context(), type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun fill(form: LinearLayout, vararg values: Pair<Int, String>) {
        for ((id, value) in values) form.findViewById<EditText>(id).setText(value)
    }

    private fun fillBilling(checkout: CustomerNormalCheckout, city: String) {
        val form = checkout.findViewById<LinearLayout>(R.id.billingForm)
        fill(form, R.id.firstName to "Gail", R.id.lastName to "Guest", R.id.address1 to "2 Side St", R.id.city to city,
            R.id.postcode to "90002", R.id.email to "gail@example.com", R.id.phone to "5550102", R.id.state to "CA")
        checkout.setCountry(form, true, "US")
    }

    @Test
    fun guestOrderReachesTheServerWithTheCartAndEmptiesIt() {
        addRow("101", "Classic T-Shirt", "15.00", 2, 25)
        val checkout = open(CustomerNormalCheckout::class.java)
        fillBilling(checkout, "Springfield")
        checkout.findViewById<View>(R.id.continueButton).performClick()
        val next = shadowOf(checkout).nextStartedActivity
        assertEquals(CustomerShippingMethodsActivity::class.java.name, next.component!!.className)
        val methods = open(CustomerShippingMethodsActivity::class.java, next)
        val payments = methods.findViewById<RadioGroup>(R.id.paymentGroup)
        waitUntil("shipping and payment methods") {
            CartTestSupport.layout(methods.window.decorView)
            methods.shippingMethodId != null && payments.childCount > 0
        }
        payments.getChildAt(0).performClick()
        methods.findViewById<View>(R.id.placeOrder).performClick()
        val orders = ViewModelProvider(methods).get(CustomerCreateOrderViewModel::class.java)
        waitUntil("the placed order") { orders.createOrderResponse.value != null }
        val placed = orders.createOrderResponse.value!!
        val order = JsonParser.parseString(CartTestSupport.post(server, "orderdetails",
            """{"order_id":"${placed.id}","order_key":"${placed.order_key}"}""")).asJsonObject
        val line = order.getAsJsonArray("line_items")[0].asJsonObject
        assertEquals(101, line.get("product_id").asInt)
        assertEquals(2, line.get("quantity").asInt)
        assertEquals("35.00", order.get("total").asString)
        assertEquals("gail@example.com", order.getAsJsonObject("billing").get("email").asString)
        waitUntil("the emptied cart") { rows().isEmpty() }
        assertTrue(methods.isFinishing)
    }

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
    private fun pick(form: LinearLayout, field: Int, item: String) {
        form.findViewById<View>(field).performClick()
        val list = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        list.clickOnItem(list.items.indexOfFirst { it.toString() == item })
    }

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
        val sent = JsonParser.parseString(shadowOf(checkout).nextStartedActivity.getStringExtra("billing")).asJsonObject
        assertEquals("GB", sent.get("country").asString)
        assertEquals("", sent.get("state").asString)
    }

    @Test
    fun emptyRequiredFieldIsRefused() {
        val checkout = open(CustomerNormalCheckout::class.java)
        fillBilling(checkout, "")
        checkout.findViewById<View>(R.id.continueButton).performClick()
        assertNull(shadowOf(checkout).nextStartedActivity)
        assertNotNull(checkout.findViewById<LinearLayout>(R.id.billingForm).findViewById<EditText>(R.id.city).error)
    }

    @Test
    fun customCheckoutSendsTheStoreFields() {
        val checkout = open(CustomerCustomCheckout::class.java)
        val billing = checkout.findViewById<LinearLayout>(R.id.billingContainer)
        waitUntil("the store's fields") { billing.childCount > 0 }
        val values = mapOf("billing_first_name" to "Cleo", "billing_last_name" to "Custom", "billing_email" to "cleo@example.com",
            "billing_phone" to "5550103", "billing_address_1" to "3 Field Rd", "billing_city" to "Austin", "billing_postcode" to "73301")
        for (i in 0 until billing.childCount) {
            val field = billing.getChildAt(i) as TextView
            if (field.tag == "billing_country") checkout.setCountry(field, "US") else values[field.tag]?.let { field.text = it }
        }
        checkout.findViewById<View>(R.id.continueButton).performClick()
        val next = shadowOf(checkout).nextStartedActivity
        val sent = JsonParser.parseString(next.getStringExtra("billing")).asJsonObject
        assertEquals("Cleo", sent.get("first_name").asString)
        assertEquals("US", sent.get("country").asString)
        assertEquals("73301", sent.get("postcode").asString)
    }
}
