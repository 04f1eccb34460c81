/*
 * Robolectric tests for the cart, coupon, reward-points and payment screens against a store
 * StubServer started before each test and stopped after it. Rows are seeded with
 * CartTestSupport.addRow, the cart is built through cartController with a back-arrow flag, and
 * totals are read as the formatted text of _textPrice. The coupon and reward screens are opened
 * from the intent the cart starts, and their results are checked through values left in
 * NewSharedPreference and through the total of a newly opened cart.
 */
package com.lanmevik.app153025.cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerVerifyCartItemViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Cart.CustomerCartActivity
import com.lanmevik.app153025.Mvvm.views.activity.CouponAndReward.CustomerCouponActivity
import com.lanmevik.app153025.Mvvm.views.activity.CouponAndReward.CustomerRewardActivity
import com.lanmevik.app153025.Mvvm.views.activity.PaymentWebview.CustomerPaymentWebviewActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.cart.CartTestSupport.addRow
import com.lanmevik.app153025.cart.CartTestSupport.context
import com.lanmevik.app153025.cart.CartTestSupport.row
import com.lanmevik.app153025.cart.CartTestSupport.rows
import com.lanmevik.app153025.cart.CartTestSupport.waitUntil
import com.lanmevik.app153025.portal.PortalTestSupport.nextStarted
import com.lanmevik.app153025.portal.PortalTestSupport.tap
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

@RunWith(RobolectricTestRunner::class)
class CartTest {
    /**
     * Assigned in setUp, so each test talks to its own server.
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

    private fun openCart(): CustomerCartActivity = cartController().get()

    /**
     * setup() runs create, start, postCreate, resume and visible; returning the controller lets a
     * test pause, stop and restart the same cart.
     */
    private fun cartController(): ActivityController<CustomerCartActivity> {
        val intent = Intent(context(), CustomerCartActivity::class.java)
            .putExtra("extra", Bundle().apply { putString("iv_back", "yes") })
        return Robolectric.buildActivity(CustomerCartActivity::class.java, intent).setup()
    }

    /**
     * Reads the displayed text, so comparisons include the currency sign and two decimals, as in
     * "$42.00".
     */
    private fun total(cart: Activity) = cart.findViewById<TextView>(R.id._textPrice).text.toString()

    /**
     * The default intent has no extras; tests pass in the intent a previous screen started when
     * the extras matter.
     */
    private fun <T : AppCompatActivity> open(type: Class<T>, intent: Intent = Intent(context(), type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    @Test
    fun cartShowsTheRoomLinesWithTheirTotal() {
        val controller = cartController()
        val cart = controller.get()
        waitUntil("the empty cart") { cart.findViewById<View>(R.id.shopNow).isShown }
        // products added on another screen while the cart shows empty
        controller.pause().stop()
        addRow("101", "Classic T-Shirt", "15.00", 2, 25)
        addRow("104", "Baseball Cap", "12.00", 1, 50)
        // Restarting after the rows were added makes the cart reread them: 2 × 15.00 + 1 × 12.00
        // gives $42.00 from two adapter items.
        controller.restart().start().resume()
        waitUntil("the cart total") { total(cart) == "$42.00" }
        assertEquals(2, cart.findViewById<RecyclerView>(R.id._cartItemsRecyclerView).adapter!!.itemCount)
        // Checkout is expected to enable only once the cart has been verified, so the test waits
        // for it.
        waitUntil("the verified cart") { cart.findViewById<View>(R.id._btnCheckOut).isEnabled }
        tap(cart.findViewById(R.id._imageBack))
        assertTrue(cart.isFinishing)
    }

    @Test
    fun quantityChangeAndRemoveUpdateTheTotalAndRoom() {
        addRow("101", "Classic T-Shirt", "15.00", 1, 25)
        addRow("107", "Wool Scarf", "18.00", 1, 30)
        val cart = openCart()
        val recycler = cart.findViewById<RecyclerView>(R.id._cartItemsRecyclerView)
        waitUntil("the cart total") { total(cart) == "$33.00" }
        // The first row is the T-shirt: 15 + 18 = 33, and raising it to two gives 30 + 18 = 48.
        row(recycler, 0).findViewById<View>(R.id.plus).performClick()
        waitUntil("the raised total") { total(cart) == "$48.00" }
        assertEquals("2", rows().first { it.productID == "101" }.productQuantity)
        // Deleting the scarf row leaves 2 × 15 = 30 and only product 101 among the stored rows.
        row(recycler, 1).findViewById<View>(R.id.delete).performClick()
        waitUntil("the total without the scarf") { total(cart) == "$30.00" }
        assertEquals(listOf("101"), rows().map { it.productID })
        // Deleting the last row swaps the list and the total for the shopNow panel.
        row(recycler, 0).findViewById<View>(R.id.delete).performClick()
        waitUntil("the empty cart") { cart.findViewById<View>(R.id.shopNow).isShown }
        assertFalse(recycler.isShown || cart.findViewById<View>(R.id._textPrice).isShown)
    }

    @Test
    fun verifyCartRefusesAnOutOfStockLine() {
        addRow("103", "Slim Jeans", "55.00", 1, 1)
        val cart = openCart()
        val fragment = cart.supportFragmentManager.findFragmentByTag("Cart")!!
        // Taking the view model from the fragment tagged "Cart" returns the instance that screen
        // uses, so waiting on loading going false replaces a fixed delay before checking that
        // checkout stays disabled.
        val viewModel = ViewModelProvider(fragment).get(CustomerVerifyCartItemViewModel::class.java)
        waitUntil("the verify reply") { viewModel.loading.value == false }
        assertFalse(cart.findViewById<View>(R.id._btnCheckOut).isEnabled)
    }

    /** The coupon screen as the cart of one $20 row opens it. */
    private fun couponScreen(): CustomerCouponActivity {
        // One row at 20.00 gives a $20.00 total that the coupon and reward discounts are measured
        // against.
        addRow("101", "Classic T-Shirt", "20.00", 1, 25)
        val fromCart = openCart()
        waitUntil("the cart total") { total(fromCart) == "$20.00" }
        tap(fromCart.findViewById(R.id.cartApplyCoupon))
        val coupon = open(CustomerCouponActivity::class.java, nextStarted(fromCart))
        // The coupon screen loads the cart rows itself; waiting for one row keeps applyCoupon from
        // running against an empty cart.
        waitUntil("the cart rows") { coupon.arrCartData.size == 1 }
        return coupon
    }

    private fun applyCoupon(coupon: CustomerCouponActivity, code: String) {
        coupon.findViewById<EditText>(R.id._couponEditext).setText(code)
        coupon.findViewById<View>(R.id._applyCouponButton).performClick()
    }

    @Test
    fun validCouponLowersTheTotalAndUnknownIsRefused() {
        val coupon = couponScreen()
        val invalid = coupon.findViewById<TextView>(R.id.invalid)
        applyCoupon(coupon, "nosuch")
        // An unknown code shows the invalid label with a "does not exist" message.
        waitUntil("the refusal") { invalid.visibility == View.VISIBLE && invalid.text.contains("does not exist") }
        applyCoupon(coupon, "save10")
        waitUntil("the applied coupon") { coupon.findViewById<RecyclerView>(R.id._multiCouponList).adapter?.itemCount == 1 }
        coupon.findViewById<View>(R.id.relateBack).performClick()
        // Closing the coupon screen stores the coupon sum, 2.0 for save10 on this cart, so a new
        // cart shows 20.00 − 2.00 = $18.00.
        assertEquals("2.0", NewSharedPreference.getInstance().getString(Constants.COUPON_SUM))
        val cart = openCart()
        waitUntil("the discounted total") { total(cart) == "$18.00" }
    }

    @Test
    fun aCouponCountsOnlyThisCustomersUsesAndChecksItsEmailList() {
        // The server's private data field is read by reflection and edited in place: a completed
        // order that used flat5 and email restriction lists on the first two coupons.
        val data = StubServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject
        data.getAsJsonArray("orders").add(JsonParser.parseString("""{"id": 9003, "customer_id": 8, "status": "completed", "coupon_lines": [{"code": "flat5"}]}"""))
        data.getAsJsonArray("coupons")[0].asJsonObject.add("email_restrictions", JsonParser.parseString("""["someone@example.com"]"""))
        data.getAsJsonArray("coupons")[1].asJsonObject.add("email_restrictions", JsonParser.parseString("""["Customer@example.com"]"""))
        // Signing in before the coupon screen opens supplies the customer whose email and orders
        // the coupon checks use.
        CartTestSupport.signIn(server)
        val coupon = couponScreen()
        val invalid = coupon.findViewById<TextView>(R.id.invalid)
        applyCoupon(coupon, "save10")
        // save10 is expected to be refused with the cannot_applied text, while flat5 must still
        // apply despite the added order.
        waitUntil("the refusal") { invalid.visibility == View.VISIBLE && invalid.text == coupon.getString(R.string.cannot_applied) }
        applyCoupon(coupon, "flat5")
        waitUntil("the applied coupon") { coupon.findViewById<RecyclerView>(R.id._multiCouponList).adapter?.itemCount == 1 }
    }

    @Test
    fun redeemingPointsLowersTheTotal() {
        CartTestSupport.signIn(server)
        addRow("101", "Classic T-Shirt", "20.00", 1, 25)
        val fromCart = openCart()
        waitUntil("the cart total") { total(fromCart) == "$20.00" }
        tap(fromCart.findViewById(R.id.cartRewardText))
        val reward = open(CustomerRewardActivity::class.java, nextStarted(fromCart))
        // Waits until the reward screen has read the cart total of 20.0 before redeeming.
        waitUntil("the cart total") { reward._cartTotal == 20.0 }
        reward.findViewById<EditText>(R.id.rewardPointsInput).setText("100")
        reward.findViewById<View>(R.id.redeemButton).performClick()
        waitUntil("the redeemed discount") { reward.isFinishing }
        // Redeeming 100 points stores a discount of "1.00" and finishes the screen, so the next
        // cart shows 20.00 − 1.00 = $19.00.
        assertEquals("1.00", NewSharedPreference.getInstance().getString(Constants.rewardDiscountAmount))
        val cart = openCart()
        waitUntil("the discounted total") { total(cart) == "$19.00" }
    }

    @Test
    fun paymentWebViewFinishesOnTheSuccessUrl() {
        val site = NewSharedPreference.getInstance().selectedNewStore!!.site_url.toString()
        val extra = Bundle().apply {
            putString("checkOutUrl", "$site/checkout/order-pay/9002/?pay_for_order=true&key=wc_order_9002")
            putString("order_id", "9002")
        }
        val payment = open(CustomerPaymentWebviewActivity::class.java,
            Intent(context(), CustomerPaymentWebviewActivity::class.java).putExtra("extra", extra))
        val web = payment.findViewById<WebView>(R.id.paymentWebView)
        // The WebViewClient the activity installed is taken from the shadow and called directly,
        // so no page is actually loaded.
        val client = shadowOf(web).webViewClient
        // An order-pay step address leaves the screen open; only the order-received address below
        // finishes it.
        client.onPageStarted(web, "$site/checkout/order-pay/9002/?step=2", null)
        assertFalse(payment.isFinishing)
        client.onPageStarted(web, "$site/checkout/order-received/9002/?key=wc_order_9002", null)
        assertTrue(payment.isFinishing)
    }
}
