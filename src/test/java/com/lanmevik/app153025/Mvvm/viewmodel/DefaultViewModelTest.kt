/*
 * Drives DefaultViewModel against a StubServer that is started fresh for each test and published
 * through the app.server.url system property. Each test writes a client id and secret into
 * NewSharedPreference. loadDefault then polls the main looper until storeDataModel has a value.
 * The first test checks fields of the returned DataStore and its JSON copy under
 * responseDefaultModel. The second checks that a rejected secret shows up as the store's error and
 * under Constants.defaultFail, and that a later good load empties that key.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.os.Looper
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store's "default" call through AmsServices, ApiModule's URL setting and client headers. */
@RunWith(RobolectricTestRunner::class)
class DefaultViewModelTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start()
        // Set only after start() so baseUrl() is known; stopServer clears it again.
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        // The property is cleared before the server stops, so no later test in the same JVM is
        // pointed at a stopped server.
        System.clearProperty("app.server.url")
        server.stop()
    }

    /**
     * The credentials go into preferences before defaultData runs, because the tests rely on them
     * being sent as the client headers of that call.
     */
    private fun loadDefault(clientId: String, clientSecret: String): DataStore {
        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID, clientId)
        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET, clientSecret)
        val viewModel = DefaultViewModel()
        viewModel.defaultData()
        // Polls at most 200 rounds with 25 ms sleeps, about 5 s plus idle time. Each round first
        // runs queued main-looper work so a posted value can land, then returns the first non-null
        // storeDataModel from the enclosing function.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.storeDataModel.value?.let { return it }
            Thread.sleep(25)
        }
        // fail throws by itself, but Kotlin does not see it as returning Nothing, so the extra
        // throw is what lets this non-Unit function end here.
        fail("no answer from the default call")
        throw AssertionError()
    }

    @Test
    fun defaultDataLoadsTheStoreNamedByTheClientHeadersAndCachesIt() {
        val store = loadDefault("demo-client-2", "demo-secret-2")

        val theme = store.theme!!
        assertEquals("Demo Store UK", theme.base_style!!.header_app_name)
        assertEquals(true, theme.app_settings!!.menu!!.custom_menu_pages!!.enable)
        assertEquals(1, store.multisite_connected_store.first { it.client_id == "demo-client-1" }.is_parent())
        assertEquals("#FFFFFF", theme.app_settings!!.app_bottom_menu!!.bottom_menu_style!!.bottom_menu_bg_colour)
        // The view model also keeps the answer as JSON under responseDefaultModel, and parsing it
        // back with Gson shows the cache holds the same store.
        val cached = NewSharedPreference.getInstance().getString("responseDefaultModel")
        assertEquals("Demo Store UK", com.google.gson.Gson().fromJson(cached, DataStore::class.java).theme!!.base_style!!.header_app_name)
    }

    @Test
    fun unknownClientPublishesTheErrorBodyAndRecordsTheFailureUntilAGoodLoad() {
        val store = loadDefault("demo-client-1", "wrong-secret")

        assertEquals("Invalid client", store.error)
        assertEquals("Invalid client", NewSharedPreference.getInstance().getString(Constants.defaultFail))
        // a store that then loads clears it, so the main screen opens no fail screen for it
        loadDefault("demo-client-1", "demo-secret-1")
        assertEquals("", NewSharedPreference.getInstance().getString(Constants.defaultFail))
    }
}
