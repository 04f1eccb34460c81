package com.lanmevik.app153025.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.portal.PortalTestSupport
import com.lanmevik.stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** Shared steps of the main-screen tests: the stand-in server, the chosen store, waiting. */
object HomeTestSupport {
    fun startServer(): StubServer = PortalTestSupport.startServer()

    /**
     * Chooses store demo-client-[store] as the store-choice screens do: its credentials and its
     * `default` answer saved as the selected store; [edit] may change the store's JSON first.
     */
    fun chooseStore(server: StubServer, store: Int = 1, edit: (JsonObject) -> Unit = {}) {
        val prefs = NewSharedPreference.getInstance()
        prefs.putString(Constants.AMS_CLIENT_ID, "demo-client-$store")
        prefs.putString(Constants.AMS_CLIENT_SECRET, "demo-secret-$store")
        val c = URL(server.baseUrl() + "/api/wc/default").openConnection() as HttpURLConnection
        c.setRequestProperty("X-Client-Id", "demo-client-$store")
        c.setRequestProperty("X-Client-Secret", "demo-secret-$store")
        // From here on `store` is the parsed JSON, not the number, so the two headers above had to
        // be set before this line.
        val store = JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
        edit(store)
        // The edited JSON is saved twice, as raw text and as the selected DataStore, so readers of
        // either key see the same edits.
        prefs.putString("responseDefaultModel", store.toString())
        prefs.setSelectedNewStore(Gson().fromJson(store, DataStore::class.java))
    }

    fun theme(store: JsonObject): JsonObject = store.getAsJsonObject("theme")

    fun waitUntil(what: String, done: () -> Boolean) = PortalTestSupport.waitUntil(what, done)

    /** Lays the tree out so that RecyclerViews bind their rows. */
    fun layout(root: View) {
        // Width is exactly 1080 px and height is at most 1920 px, so RecyclerViews bind only the
        // rows that fit in that height.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)
        )
        root.layout(0, 0, 1080, root.measuredHeight)
    }

    /** The first view under [root] showing exactly [text], or null. */
    fun findText(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        // Depth first, children in index order; the first match stops the search.
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Every text shown under [root]. */
    fun texts(root: View, out: MutableList<String> = ArrayList()): List<String> {
        // Hidden views count too, because visibility is not checked.
        if (root is TextView) out.add(root.text.toString())
        if (root is ViewGroup) for (i in 0 until root.childCount) texts(root.getChildAt(i), out)
        return out
    }

    /**
     * Reads the Bundle stored under "extra", not top-level extras; null if the bundle or the key
     * is absent.
     */
    fun extra(intent: Intent, key: String): String? = intent.getBundleExtra("extra")?.getString(key)
}
