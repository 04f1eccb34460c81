/*
 * Exercises the My Apps screen after a portal sign-in: the app list, paging on scroll, search,
 * picking an app, customer login, skip, an account without apps and logout. myApps signs in
 * through PortalTestSupport, replays the resulting intent into Portal_MyApps_Activity and waits
 * until the list has items; appNames reads the name text of each attached row. Paging is driven by
 * calling the activity's scrollListener directly and watching its _page and _isHit fields, and one
 * test grows the server's app list by reflection to force a second page. Picks and skips are
 * checked through NewSharedPreference values such as AMS_CLIENT_ID and the selected store.
 */
package com.lanmevik.app153025.portal

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.Mvvm.views.activity.MultiSiteActivity.CustomerMultiSiteActivity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_SignUp_Activity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.portal.PortalTestSupport.layout
import com.lanmevik.app153025.portal.PortalTestSupport.nextStarted
import com.lanmevik.app153025.portal.PortalTestSupport.waitUntil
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
import org.robolectric.shadows.ShadowDialog

/** My Apps: list, paging, search, picking an app, skip and logout. */
@RunWith(RobolectricTestRunner::class)
class PortalMyAppsTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = PortalTestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun myApps(): Portal_MyApps_Activity {
        // Signing in yields the intent for My Apps, which is replayed here so the activity gets
        // the same extras as after a real sign-in.
        val intent: Intent = PortalTestSupport.portalSignIn()
        val activity = Robolectric.buildActivity(Portal_MyApps_Activity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.portalappsList)
        // The list fills asynchronously; itemCount above 0 marks the first page as loaded.
        waitUntil("the app list") { list.adapter!!.itemCount > 0 }
        layout(list)
        return activity
    }

    private fun appNames(list: RecyclerView): List<String> {
        layout(list)
        // Only attached rows are read, so names scrolled off screen are missing; rows without a
        // portalAppName view are skipped by mapNotNull.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.portalAppName)?.text?.toString() }
    }

    @Test
    fun listsTheUsersAppsAndLoadsTheNextPageOnScroll() {
        val activity = myApps()
        val list = activity.findViewById<RecyclerView>(R.id.portalappsList)
        assertEquals(listOf("Demo Store", "Demo Store UK", "Demo Blog"), appNames(list))
        // scrolling to the end asks for page 2, which is appended (the user has no more apps)
        activity.scrollListener.onScrolled(list, 0, 50)
        // The wait ends once _page is 2 and _isHit is true; afterwards the list must still hold
        // the same three apps.
        waitUntil("page 2") { activity._page == 2 && activity._isHit }
        assertEquals(listOf("Demo Store", "Demo Store UK", "Demo Blog"), appNames(list))
    }

    @Test
    fun pagingAfterASearchGoesOnFromTheLastPageLoaded() {
        val data = StubServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject
        val apps = data.getAsJsonArray("portal_users")[0].asJsonObject.getAsJsonArray("apps")
        // Adds copies of the first three apps six times, giving 3 + 6 × 3 = 21 apps.
        repeat(6) { for (i in 0 until 3) apps.add(apps[i].deepCopy()) } // 21 apps: pages of 20 and 1
        val activity = myApps()
        val list = activity.findViewById<RecyclerView>(R.id.portalappsList)
        activity.scrollListener.onScrolled(list, 0, 50)
        waitUntil("page 2") { activity._page == 2 && activity._isHit }
        // The count after both pages, 21 with the enlarged list; the last scroll below must not
        // change it.
        val shown = list.adapter!!.itemCount
        val search = activity.findViewById<EditText>(R.id._portalAppsSearch)
        search.setText("uk")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = activity.findViewById<RecyclerView>(R.id.portalappssearchList)
        // uk matches the original Demo Store UK plus its six copies, so 7 results.
        waitUntil("the search answer") { results.adapter != null && results.adapter!!.itemCount == 7 }
        // Clearing the search returns to the main list; the next scroll must continue after page
        // 2, since loading an earlier page again would add duplicates and raise the count.
        activity.findViewById<View>(R.id.clearSerach).performClick()
        layout(list)
        activity.scrollListener.onScrolled(list, 0, 50)
        waitUntil("the next page") { activity._isHit }
        assertEquals(shown, list.adapter!!.itemCount)
    }

    @Test
    fun searchShowsTheMatchingApps() {
        val activity = myApps()
        val search = activity.findViewById<EditText>(R.id._portalAppsSearch)
        search.setText("uk")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = activity.findViewById<RecyclerView>(R.id.portalappssearchList)
        // With the default three apps only one name contains uk.
        waitUntil("the search answer") { results.adapter != null && results.adapter!!.itemCount == 1 }
        assertEquals(View.VISIBLE, results.visibility)
        assertEquals(listOf("Demo Store UK"), appNames(results))
    }

    @Test
    fun pickingAnAppLoadsItsStoreAndRoutesToItsSitePicker() {
        val activity = myApps()
        val list = activity.findViewById<RecyclerView>(R.id.portalappsList)
        // Position 1 is Demo Store UK, so its client id demo-client-2 must be saved and its theme
        // must become the selected store.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = nextStarted(activity)
        assertEquals(CustomerMultiSiteActivity::class.java.name, next.component!!.className)
        assertEquals("demo-client-2", NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))
        assertEquals("Demo Store UK", NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_app_name)
    }

    @Test
    fun myAppsListsTheAppsAgainAfterAPickAndACustomerLogin() {
        val activity = myApps()
        // Picking the first app and popping its started intent sets up the store the customer then
        // logs into.
        activity.findViewById<RecyclerView>(R.id.portalappsList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        nextStarted(activity)
        val login = Robolectric.buildActivity(NewCustomerLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.inputPhoneOrEmail).setText("customer@example.com")
        login.findViewById<EditText>(R.id.inputPassword).setText("customer123")
        login.findViewById<View>(R.id.btnSigin).performClick()
        // The login screen finishes on success, and a non-empty cookie hash confirms the customer
        // session.
        waitUntil("the customer login") { login.isFinishing }
        assertTrue(NewSharedPreference.getInstance().getString(Const.cookie_hash).isNotEmpty())
        // A fresh My Apps built without the sign-in intent must still list the portal user's apps
        // after the customer login.
        val again = Robolectric.buildActivity(Portal_MyApps_Activity::class.java).setup().get()
        val list = again.findViewById<RecyclerView>(R.id.portalappsList)
        waitUntil("the app list again") { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("Demo Store", "Demo Store UK", "Demo Blog"), appNames(list))
    }

    @Test
    fun skipReturnsToTheBuiltInStore() {
        val activity = myApps()
        // Overwriting the client id and secret with another app's pair shows that skip restores
        // demo-client-1 rather than keeping the current pair.
        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID, "demo-client-3")
        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET, "demo-secret-3")
        activity.findViewById<View>(R.id.textviewskip).performClick()
        assertEquals(NewMainActivity::class.java.name, nextStarted(activity).component!!.className)
        assertEquals("demo-client-1", NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))
    }

    @Test
    fun anAccountWithoutAppsIsOfferedTheAppBuilder() {
        // This sign-up leaves signupOwner empty and its account has no apps; the intent it starts
        // is replayed into My Apps.
        val signUp = Robolectric.buildActivity(Portal_SignUp_Activity::class.java).setup().get()
        signUp.findViewById<EditText>(R.id.signupName).setText("No Apps")
        signUp.findViewById<EditText>(R.id.signupEmail).setText("no.apps@example.com")
        signUp.findViewById<EditText>(R.id.signupPassword).setText("secret99")
        signUp.findViewById<View>(R.id.portalSignUp).performClick()
        val activity = Robolectric.buildActivity(Portal_MyApps_Activity::class.java, nextStarted(signUp)).setup().get()
        val createApp = activity.findViewById<View>(R.id.createApp)
        // With no apps the create-app offer becomes visible and the app list is hidden.
        waitUntil("the create-app offer") { createApp.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.portalappsList).visibility)
        createApp.performClick()
        val builder = nextStarted(activity)
        // The offer opens the app builder site through an ACTION_VIEW intent rather than an in-app
        // screen.
        assertEquals(Intent.ACTION_VIEW, builder.action)
        assertEquals("https://app.builder.example", builder.dataString)
    }

    @Test
    fun logoutEndsThePortalSession() {
        val activity = myApps()
        activity.findViewById<View>(R.id.Logout).performClick()
        // Logout asks for confirmation in an AppCompat dialog, and its positive button is pressed
        // here.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(Portal_Login_Activity::class.java.name, nextStarted(activity).component!!.className)
        assertFalse(NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION))
        // Logout ends the portal session and clears the stored client id to an empty string.
        assertEquals("", NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))
    }
}
