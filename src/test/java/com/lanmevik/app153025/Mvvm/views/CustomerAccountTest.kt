/*
 * Exercises the customer account screens under Robolectric against a StubServer, using the real
 * activities, view models and NewSharedPreference. The @Before hook runs the default store,
 * settings and country loads in order and waits on each, so every screen finds them in
 * preferences. signIn creates a session directly through CustomerLoginViewModel for tests that
 * begin past the login screen. waitFor is the shared pump: it idles the main looper and sleeps
 * until a condition holds, which is how network replies reach LiveData and views. Google and
 * Facebook sign-in state is set through static hooks, and stop resets it.
 */
package com.lanmevik.app153025.Mvvm.views

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerLoginViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerMyOrdersViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.DefaultViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.SettingViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.lanmevik.app153025.Mvvm.views.activity.ChangePassword.CustomerChangePasswordActivity
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.Mvvm.views.activity.MyAccount.CustomerMyAccountActivity
import com.lanmevik.app153025.Mvvm.views.activity.MyOrders.CustomerMyOrderDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.MyOrders.CustomerMyOrdersActivity
import com.lanmevik.app153025.Mvvm.views.activity.MyProfile.CustomerMyProfileActivity
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerMyOrdersFragment
import com.lanmevik.app153025.Mvvm.views.fragment.CustomerSigninFragment
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.cart.CartTestSupport
import com.lanmevik.app153025.portal.PortalTestSupport
import com.lanmevik.app153025.portal.PortalTestSupport.tap
import com.lanmevik.stubserver.StubServer
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Customer account jobs against the stand-in store: sign in, register, passwords, profile, orders, logout. */
@RunWith(RobolectricTestRunner::class)
class CustomerAccountTest {
    /**
     * Started anew for every test in start and stopped in stop.
     */
    private lateinit var server: StubServer
    /**
     * A getter, so each use fetches the current singleton rather than an instance captured when
     * the test object was built.
     */
    private val prefs get() = NewSharedPreference.getInstance()

    @Before
    fun start() {
        server = StubServer.start()
        System.setProperty("app.server.url", server.baseUrl())
        // demo-client-1 with its matching secret is the pair the default call accepts, as
        // DefaultViewModelTest also shows.
        prefs.putString(Constants.AMS_CLIENT_ID, "demo-client-1")
        prefs.putString(Constants.AMS_CLIENT_SECRET, "demo-secret-1")
        val default = DefaultViewModel()
        default.defaultData()
        // Each load is awaited before the next one starts. The loaded store is then stored as the
        // selected store, which socialLoginScreen later reads back through selectedNewStore.
        waitFor { default.storeDataModel.value != null }
        prefs.setSelectedNewStore(default.storeDataModel.value)
        val settings = SettingViewModel()
        settings.fetchSetingData()
        // The settings and country loads are awaited through their cached JSON keys, because the
        // tests only need those strings to be non-empty.
        waitFor { prefs.getString("responseSettingData").isNotEmpty() }
        com.lanmevik.app153025.Mvvm.viewmodel.CustomerCountryDataViewModel().fetchCountryData("countries")
        waitFor { prefs.getString("responseCountryData").isNotEmpty() }
    }

    @After
    fun stop() {
        System.clearProperty("app.server.url")
        server.stop()
        // Static sign-in state outlives the test instance, so it is cleared here; otherwise the
        // next social test would begin with a user already signed in.
        GoogleSignIn.setSignedInAccount(null)
        LoginManager.setSignedInUser(null, null)
    }

    /**
     * At most 300 rounds of 20 ms, about 6 s. Queued main-looper work runs before each check, so
     * callbacks posted from network threads are delivered first. An AssertionError is thrown when
     * the rounds run out.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * The call with type "normal" and empty social fields returns a login reply. Its access token,
     * user id and names are passed to CustomerSigninFragment.saveCustomer, which gives later
     * screens a signed-in session without going through the login screen.
     */
    private fun signIn() {
        val login = CustomerLoginViewModel()
        login._customerRegister("customer@example.com", "customer123", "", "normal", "")
        waitFor { login.customerLoginResponse.value != null }
        val r = login.customerLoginResponse.value!!
        CustomerSigninFragment.saveCustomer(r.access_token!!, "", r.user_id.toString(), r.first_name!!, r.last_name!!, r.email!!)
    }

    private fun loginScreen(): Activity {
        // Marks the login as opened from the account area before the activity is built and set up.
        prefs.putString(Constants.location, "account")
        return Robolectric.buildActivity(NewCustomerLoginActivity::class.java).setup().get()
    }

    /** The login screen of a store that offers Google and Facebook sign-in. */
    private fun socialLoginScreen(): Activity {
        val store = prefs.selectedNewStore!!
        // The changed store is written back before loginScreen builds the activity, so the screen
        // is created with both social flags already on.
        store.theme!!.app_settings!!.general_settings!!.apply { social_login_google_allowed_bool = 1; social_login_fb_allowed_bool = 1 }
        prefs.setSelectedNewStore(store)
        return loginScreen()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = tap(findViewById(id))

    @Test
    fun signInSavesTheCustomerAndReturnsToTheCaller() {
        val activity = loginScreen()
        activity.type(R.id.inputPhoneOrEmail, "customer@example.com")
        activity.type(R.id.inputPassword, "customer123")
        activity.click(R.id.btnSigin)
        waitFor { activity.isFinishing }
        // IS_GUEST true means signed in (see CartTestSupport.signIn), so a successful login sets
        // it and also stores a token and a cookie hash.
        assertTrue(prefs.getBoolean(Constants.IS_GUEST))
        assertTrue(prefs.getString(Const.ACCESS_TOKEN).isNotEmpty())
        assertTrue(prefs.getString(Const.cookie_hash).isNotEmpty())
    }

    @Test
    fun refusedOrEmptySignInStaysSignedOut() {
        val activity = loginScreen()
        // No waitFor comes before the first check, so the empty-email error has to be set
        // synchronously on click. The wrong password then reaches the server, whose message
        // arrives as a toast.
        activity.click(R.id.btnSigin)
        assertEquals(activity.getString(R.string._email_empty), activity.findViewById<EditText>(R.id.inputPhoneOrEmail).error)
        activity.type(R.id.inputPhoneOrEmail, "customer@example.com")
        activity.type(R.id.inputPassword, "wrong")
        activity.click(R.id.btnSigin)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Incorrect username or password.", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getBoolean(Constants.IS_GUEST))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun googleSignInSignsTheCustomerIn() {
        // The Google account is set before the screen opens. answerSignIn hands the pending
        // sign-in result back to the activity, and socialSignInWithNobodySignedInIsRefused passes
        // RESULT_CANCELED instead.
        GoogleSignIn.setSignedInAccount(GoogleSignInAccount("g-7", "customer@example.com", "Customer", "code-7"))
        val activity = socialLoginScreen()
        activity.click(R.id._linearGoogleCircle)
        PortalTestSupport.answerSignIn(activity)
        waitFor { activity.isFinishing }
        assertTrue(prefs.getBoolean(Constants.IS_GUEST))
        assertEquals("customer@example.com", prefs.getString(Constants.email))
    }

    @Test
    fun facebookOnTheRegisterScreenSignsANewCustomerIn() {
        // Facebook is used from the register view reached through userSignup. The email in the
        // signed-in user's object is what ends up stored as the customer's email.
        LoginManager.setSignedInUser(AccessToken("fb-token"), JSONObject().put("id", "fb-9").put("email", "fb.new@example.com").put("name", "Fb New"))
        val activity = socialLoginScreen()
        activity.click(R.id.userSignup)
        // Idling lets the switch to the register view finish before its Facebook button is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        activity.click(R.id._linearfaceBook)
        waitFor { activity.isFinishing }
        assertEquals("fb.new@example.com", prefs.getString(Constants.email))
        assertTrue(prefs.getString(Const.ACCESS_TOKEN).isNotEmpty())
    }

    @Test
    fun socialSignInWithNobodySignedInIsRefused() {
        val activity = socialLoginScreen()
        activity.click(R.id._linearGoogleCircle)
        // A cancelled Google result and a Facebook tap with nobody signed in both end in the same
        // toast. ShadowToast.reset between them makes the second assertion see only the new toast.
        PortalTestSupport.answerSignIn(activity, Activity.RESULT_CANCELED)
        assertEquals(activity.getString(R.string.customer_social_login_unavailable), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        activity.click(R.id._linearFacebookCircle)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.customer_social_login_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getBoolean(Constants.IS_GUEST))
    }

    @Test
    fun skipOpensTheStoreSignedOut() {
        val activity = loginScreen()
        activity.click(R.id.TextSkip)
        // Skip starts NewMainActivity and finishes the login screen while IS_GUEST stays false, so
        // the customer stays signed out.
        assertEquals(NewMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertFalse(prefs.getBoolean(Constants.IS_GUEST))
    }

    @Test
    fun registerChecksTheConfirmationThenSignsTheNewCustomerIn() {
        val activity = loginScreen()
        activity.click(R.id.userSignup)
        shadowOf(Looper.getMainLooper()).idle()
        activity.type(R.id.Email, "new@example.com")
        activity.type(R.id.Password, "secret1")
        activity.type(R.id.inputPassword, "secret2")
        // The mismatch between Password and its confirmation in inputPassword is checked
        // synchronously and shown as the confirmation field's error. Only after the confirmation
        // is corrected does the account get created and the customer signed in.
        activity.click(R.id.CreateAccount_button)
        assertEquals(activity.getString(R.string.customer_password_mismatch), activity.findViewById<EditText>(R.id.inputPassword).error)
        activity.type(R.id.inputPassword, "secret1")
        activity.click(R.id.CreateAccount_button)
        waitFor { activity.isFinishing }
        assertTrue(prefs.getBoolean(Constants.IS_GUEST))
        assertEquals("new@example.com", prefs.getString(Constants.email))
    }

    @Test
    fun forgotPasswordShowsTheServerAnswerAndGoesBack() {
        val activity = loginScreen()
        // forgotPassword changes the view inside the same activity. After the server's toast,
        // idling lets it change back, so btnSigin is found again.
        activity.click(R.id.forgotPassword)
        shadowOf(Looper.getMainLooper()).idle()
        activity.type(R.id.inputEmailText, "customer@example.com")
        activity.click(R.id.submit)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Password reset email has been sent to customer@example.com.", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.btnSigin) != null)
    }

    @Test
    fun editProfileSavesTheNewName() {
        signIn()
        val activity = Robolectric.buildActivity(CustomerMyProfileActivity::class.java).setup().get()
        // The profile fills in after setup, so the test waits for it. A second, freshly built
        // screen that shows Leeds proves the saved billing city comes back on a new load.
        waitFor { activity.findViewById<EditText>(R.id.profile_first_name).text.isNotEmpty() }
        activity.type(R.id.profile_first_name, "Renamed")
        activity.type(R.id.billing_city, "Leeds")
        activity.click(R.id.profile_save)
        waitFor { prefs.getString(Constants.name) == "Renamed" }
        val again = Robolectric.buildActivity(CustomerMyProfileActivity::class.java).setup().get()
        waitFor { again.findViewById<EditText>(R.id.billing_city).text.toString() == "Leeds" }
    }

    @Test
    fun changePasswordRefusesAWrongOldPasswordAndAcceptsTheRightOne() {
        signIn()
        val activity = Robolectric.buildActivity(CustomerChangePasswordActivity::class.java).setup().get()
        activity.type(R.id.old_password, "nope")
        activity.type(R.id.new_password, "fresh123")
        activity.type(R.id.confirm_password, "fresh123")
        activity.click(R.id.change_password_button)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The same activity is reused: a wrong old password keeps it open with the failure toast,
        // and only the right one finishes it.
        assertEquals(activity.getString(R.string.change_password_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.type(R.id.old_password, "customer123")
        activity.click(R.id.change_password_button)
        waitFor { activity.isFinishing }
        assertEquals("Password changed successfully.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun myOrdersListsTheOrdersAndDetailsShowsOne() {
        ordersScreen()
        assertOrderDetailsShow("9002")
    }

    @Test
    fun myOrdersOpenedWithABackButtonGoesBackOnItsTap() {
        val list = ordersScreen().requireActivity()
        // With iv_back set to "yes", the back image finishes the list and starts no other
        // activity.
        tap(list.findViewById(R.id._imageBack))
        assertTrue(list.isFinishing)
        assertEquals(null, shadowOf(list).nextStartedActivity)
    }

    /**
     * Passes iv_back in the "extra" bundle and waits until the list shows two orders. It then
     * returns the fragment the activity holds under the tag MyOrders.
     */
    private fun ordersScreen(): CustomerMyOrdersFragment {
        signIn()
        val intent = Intent().putExtra("extra", Bundle().apply { putString("iv_back", "yes") })
        val list = Robolectric.buildActivity(CustomerMyOrdersActivity::class.java, intent).setup().get()
        waitFor { (list.findViewById<RecyclerView>(R.id.myOrdersRecyclerView).adapter?.itemCount ?: 0) == 2 }
        return list.supportFragmentManager.findFragmentByTag("MyOrders") as CustomerMyOrdersFragment
    }

    private fun assertOrderDetailsShow(orderId: String) {
        // The order id travels in the "extra" bundle. Only one idle runs before the id must appear
        // in orderidvalue; there is no polling.
        val details = Robolectric.buildActivity(CustomerMyOrderDetailsActivity::class.java,
            Intent().putExtra("extra", Bundle().apply { putString("orderId", orderId) })).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(details.findViewById<TextView>(R.id.orderidvalue).text.contains(orderId))
    }

    @Test
    fun pullToRefreshReloadsTheOrdersOnceAndStops() {
        val fragment = ordersScreen()
        // ViewModelProvider(fragment) returns the fragment's own instance, so this observes the
        // same LiveData the list renders.
        val orders = ViewModelProvider(fragment)[CustomerMyOrdersViewModel::class.java].myOrdersResponse
        val before = orders.value
        val swipe = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.myOrdersLay)
        // isRefreshing is set by hand because onRefresh is called directly, and the test then
        // expects the fragment to turn it off. Comparing with !== detects a new answer object even
        // when its content equals the old one.
        swipe.isRefreshing = true
        pullToRefresh(swipe)
        waitFor { orders.value !== before }
        assertEquals(2, fragment.requireView().findViewById<RecyclerView>(R.id.myOrdersRecyclerView).adapter!!.itemCount)
        assertFalse(swipe.isRefreshing)
    }

    private fun pullToRefresh(swipe: SwipeRefreshLayout) {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh, the call
        // a pull gesture makes, without simulating touches. It depends on the library keeping that
        // field name.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun myOrdersLoadsTheNextPageWhenScrolledToTheEndAndKeepsItsRowsPastTheLast() {
        // The list showed 2 orders before. Adding 19 for customer 7 makes 21, so page 1 holds 20
        // rows and page 2 adds the 21st.
        repeat(19) { CartTestSupport.post(server, "createorder", """{"customer_id":7,"line_items":[{"product_id":104,"quantity":1}],"payment_method":"cod"}""") }
        signIn()
        val list = Robolectric.buildActivity(CustomerMyOrdersActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.myOrdersRecyclerView)
        waitFor { recycler.adapter?.itemCount == 20 }
        val scroll = list.findViewById<NestedScrollView>(R.id._nestedOrderScroll)
        // Robolectric does not lay the views out for a real screen by itself, so layout measures
        // at 1080x1920. The content must be taller than the scroll view for an end to be
        // reachable.
        CartTestSupport.layout(scroll.rootView)
        assertTrue(scroll.getChildAt(0).height > scroll.height)
        // Scrolling to the content's height reaches the bottom, which is what triggers loading the
        // next page.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        waitFor { recycler.adapter?.itemCount == 21 }
        // past the last page: page 3 answers no orders, and the list stays
        val orders = ViewModelProvider(list.supportFragmentManager.findFragmentByTag("MyOrders")!!)[CustomerMyOrdersViewModel::class.java].myOrdersResponse
        CartTestSupport.layout(scroll.rootView)
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        // The empty third page is awaited on the LiveData, because the adapter count does not
        // change when it arrives.
        waitFor { orders.value?.isEmpty() == true }
        CartTestSupport.layout(scroll.rootView)
        assertTrue(recycler.isShown && recycler.getChildAt(0).isShown)
        assertEquals(21, recycler.adapter!!.itemCount)
        // An empty page must not be taken as having no orders: the 21 rows stay and noOrderLay
        // stays hidden.
        assertFalse(list.findViewById<View>(R.id.noOrderLay).isShown)
        // a refresh at the end shows the first page again, and scrolling loads the rest again
        pullToRefresh(list.findViewById(R.id.myOrdersLay))
        waitFor { orders.value?.size == 20 }
        CartTestSupport.layout(scroll.rootView)
        assertEquals(20, recycler.adapter!!.itemCount)
        assertTrue(recycler.isShown && !list.findViewById<View>(R.id.noOrderLay).isShown)
        // Scrolling to 0 first makes the next scroll a new arrival at the end. Page 2 must load
        // again (20 to 21), which shows the refresh reset the paging.
        scroll.scrollTo(0, 0)
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        waitFor { recycler.adapter?.itemCount == 21 }
    }

    @Test
    fun orderDetailsFindsAnOrderOfAnEarlierPage() {
        val fragment = ordersScreen()
        val orders = ViewModelProvider(fragment)[CustomerMyOrdersViewModel::class.java].myOrdersResponse
        // Loads page 2 at one order per page, leaving a single row in the LiveData. Order 9002
        // must still open in details.
        fragment.observeMyOrderScrollListData("orders?page=2&per_page=1")
        waitFor { orders.value?.size == 1 }
        assertOrderDetailsShow("9002")
    }

    @Test
    fun logoutReturnsToTheSignedOutState() {
        signIn()
        val intent = Intent().putExtra("extra", Bundle().apply { putString("iv_back", "yes") })
        val activity = Robolectric.buildActivity(CustomerMyAccountActivity::class.java, intent).setup().get()
        tap(activity.findViewById(R.id.logout_text))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.getBoolean(Constants.IS_GUEST))
        assertEquals("", prefs.getString(Const.ACCESS_TOKEN))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.logInCard).visibility)
    }
}
