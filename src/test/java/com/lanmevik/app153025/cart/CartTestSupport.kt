/*
 * Shared helpers for cart tests. startStore starts a server through PortalTestSupport and fills
 * NewSharedPreference with client credentials plus the default store, settings, countries and
 * reward settings fetched straight from it. call is the single HTTP path: it sends the fixed
 * client headers and optionally a bearer token and a JSON body, and get and post wrap it. The
 * other helpers add and read cart rows through DBUtility and the Room DAO, and lay views out at
 * 1080x1920 so RecyclerView and scroll checks have measured children.
 */
package com.lanmevik.app153025.cart

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.RoomDatabase.DBUtility
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.portal.PortalTestSupport
import com.lanmevik.stubserver.StubServer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/** The stand-in server, a chosen store as the start screens leave it, and cart rows. */
object CartTestSupport {
    /**
     * One client is reused for every request these helpers make.
     */
    private val http = OkHttpClient()

    fun startStore(): StubServer {
        val server = PortalTestSupport.startServer()
        val prefs = NewSharedPreference.getInstance()
        prefs.putString(Constants.AMS_CLIENT_ID, "demo-client-1")
        prefs.putString(Constants.AMS_CLIENT_SECRET, "demo-secret-1")
        // The default store is parsed into DataStore and set as the selected store, while the
        // other replies are kept as raw JSON under their keys.
        prefs.selectedNewStore = Gson().fromJson(get(server, "default"), DataStore::class.java)
        prefs.putString("responseSettingData", get(server, "settings"))
        prefs.putString("responseCountryData", get(server, "countries"))
        prefs.putString("CustomerRewardRedeemModel", get(server, "wc-points-rewards-settings"))
        prefs.putString(Constants.languageCode, "en")
        Constants.currencySymbol = "$"
        return server
    }

    /**
     * Paths are appended to /api/wc/. A null body makes a GET, and any body makes a POST with JSON
     * type. The reply body is read as a string whatever the status code.
     */
    private fun call(server: StubServer, path: String, body: String?, token: String = ""): String {
        val request = Request.Builder().url(server.baseUrl() + "/api/wc/" + path)
            .header("X-Client-Id", "demo-client-1").header("X-Client-Secret", "demo-secret-1")
        if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
        if (body != null) request.post(RequestBody.create(MediaType.parse("application/json"), body))
        return http.newCall(request.build()).execute().body()!!.string()
    }

    fun get(server: StubServer, path: String): String = call(server, path, null)

    fun post(server: StubServer, path: String, body: String): String = call(server, path, body)

    /** Signs the store customer in as the login screen does (IS_GUEST true means signed in). */
    fun signIn(server: StubServer) {
        val reply = JsonParser.parseString(call(server, "login", """{"username":"customer@example.com","password":"customer123"}""")).asJsonObject
        // Uses the first of token, access_token or cookie present in the reply, and stores an
        // empty token if none is there. Customer id 7 matches the customer_id the order tests post
        // with.
        val token = listOf("token", "access_token", "cookie").firstOrNull { reply.has(it) }?.let { reply.get(it).asString } ?: ""
        NewSharedPreference.getInstance().putString(Const.ACCESS_TOKEN, token)
        NewSharedPreference.getInstance().putBoolean(Constants.IS_GUEST, true)
        NewSharedPreference.getInstance().putString(Constants.customerId, "7")
        NewSharedPreference.getInstance().putString(Constants.rewardPoints, "250")
    }

    fun context(): Context = RuntimeEnvironment.getApplication()

    /** A simple product row as the details screen writes it. */
    fun addRow(productId: String, name: String, price: String, quantity: Int, stock: Int) {
        // Id 0 adds a new row. Quantity and stock are stored as strings, and price fills several
        // price columns.
        DBUtility.addUpdateCartTable(
            CartTableEntity(0, productId, "", name, "", price, "", stock.toString(), "true", "false", "publish",
                false, quantity.toString(), "", "0", "0", price, "0", "publish", false, "simple", "", price, "", ""),
            context()
        )
    }

    fun rows(): List<CartTableEntity> = AppDataBase.getAppDatabase(context())!!.roomDao().getProducts()

    fun waitUntil(what: String, done: () -> Boolean) = PortalTestSupport.waitUntil(what, done)

    fun layout(view: View) {
        // Measures exactly 1080x1920 px and lays out at the origin, whatever qualifiers the
        // running test uses.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    fun row(recycler: RecyclerView, position: Int): View {
        layout(recycler.rootView)
        // Layout runs first so the holder at position is bound. The !! fails the test when that
        // position has no laid-out holder, for example when it is off screen.
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
