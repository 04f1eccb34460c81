/*
 * Robolectric tests that drive the launcher and the screens it routes to, each run against a fresh
 * stub server whose URL the app reads from a system property. Which screen the launcher picks
 * depends on the store client ID and secret saved in NewSharedPreference before it starts: with
 * none saved it loads the built-in store, and demo-client-3 and demo-client-2 lead to the consent
 * form and the site list. Each test passes the launcher's returned intent into the next activity
 * it builds and acts on that screen by tap or click. It then checks which activity was started
 * next and what that screen saved to preferences.
 */
package com.lanmevik.app153025.portal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewConstants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.ConsentForm.NewConsentFormActvity
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.Mvvm.views.activity.MultiLanguage.CustomerMultilanguageActivity
import com.lanmevik.app153025.Mvvm.views.activity.MultiSiteActivity.CustomerMultiSiteActivity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.SplashMvvm
import com.lanmevik.app153025.R
import com.lanmevik.app153025.portal.PortalTestSupport.layout
import com.lanmevik.app153025.portal.PortalTestSupport.nextStarted
import com.lanmevik.app153025.portal.PortalTestSupport.tap
import com.lanmevik.app153025.portal.PortalTestSupport.waitUntil
import com.lanmevik.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The launcher and the screens that follow a store load: consent, multi-site, language. */
@RunWith(RobolectricTestRunner::class)
class StartAndStoreChoiceTest {
    /**
     * Started before and stopped after each test, so no two tests share a server.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = PortalTestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Starts the launcher with the given store saved and returns the screen it routes to. */
    private fun launch(clientId: String? = null, secret: String? = null): Intent {
        // Nothing is saved when clientId is null, so the launcher sees whatever store is already
        // saved, if any; a clientId given without a secret fails at the non-null assertion.
        if (clientId != null) {
            NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID, clientId)
            NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET, secret!!)
        }
        // setup() runs create, start and resume; nextStarted then idles the main looper for up to
        // 15 seconds until the launcher's asynchronous routing starts a screen, and fails the test
        // otherwise.
        val splash = Robolectric.buildActivity(SplashMvvm::class.java).setup().get()
        return nextStarted(splash)
    }

    @Test
    fun launcherLoadsTheBuiltInStoreAndOpensTheMainScreen() {
        assertEquals(NewMainActivity::class.java.name, launch().component!!.className)
        // The built-in store is the launcher's own AMS_CLIENT_ID constant, saved to preferences
        // while it loads.
        assertEquals(SplashMvvm.AMS_CLIENT_ID, NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))
        assertEquals("Demo Store", NewSharedPreference.getInstance().getString("AppLogoText"))
        // with a portal session the launcher lists the user's apps instead
        NewSharedPreference.getInstance().putBoolean(Constants.IS_PORTAL_SESSION, true)
        // The client ID saved by the first launch is still in preferences, so this second launch
        // differs only in the portal flag.
        assertEquals(Portal_MyApps_Activity::class.java.name, launch().component!!.className)
    }

    @Test
    fun acceptingTheConsentFormOpensTheMainScreen() {
        val next = launch("demo-client-3", "demo-secret-3")
        assertEquals(NewConsentFormActvity::class.java.name, next.component!!.className)
        // The launcher's intent is passed on, so the consent screen gets the extras the launcher
        // gave it.
        val consent = Robolectric.buildActivity(NewConsentFormActvity::class.java, next).setup().get()
        // tap sends a real touch at the button's centre, so unlike performClick it also checks
        // that the button is laid out and visible.
        tap(consent.findViewById(R.id._btnacceptage))
        assertEquals(NewMainActivity::class.java.name, nextStarted(consent).component!!.className)
        assertEquals("1", NewSharedPreference.getInstance().getString(NewConstants.consentCheck))
    }

    @Test
    fun choosingASiteLoadsThatStoreAndContinues() {
        val next = launch("demo-client-2", "demo-secret-2")
        assertEquals(CustomerMultiSiteActivity::class.java.name, next.component!!.className)
        val sites = Robolectric.buildActivity(CustomerMultiSiteActivity::class.java, next).setup().get()
        val recycler = sites.findViewById<RecyclerView>(R.id.recycler)
        // Lays out the list at 1080x1920 so view holders exist; before layout,
        // findViewHolderForAdapterPosition returns null.
        layout(recycler)
        // continue does nothing until a site is chosen
        sites.findViewById<View>(R.id.conti_nue).performClick()
        // nextStartedActivity removes the intent it returns, so null here means the click started
        // nothing.
        assertEquals(null, org.robolectric.Shadows.shadowOf(sites).nextStartedActivity)
        val uk = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Demo Store UK", uk.findViewById<TextView>(R.id.text_Appname).text.toString())
        // Clicking the row selects that site; the checks below show that continue then saved the
        // chosen site's name and currency.
        uk.performClick()
        sites.findViewById<View>(R.id.conti_nue).performClick()
        assertEquals(NewMainActivity::class.java.name, nextStarted(sites).component!!.className)
        assertEquals("demo-client-2", NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))
        assertEquals("United Kingdom", NewSharedPreference.getInstance().getString(Constants.siteName))
        // The currency symbol is saved as the literal entity text, not as the decoded character.
        assertEquals("&pound;", NewSharedPreference.getInstance().getString(Constants.currencySymbolKey))
    }

    @Test
    fun choosingALanguageSavesItForTheMainScreen() {
        // Run for its effect of saving the built-in store; the intent it returns is ignored.
        launch()
        val b = Bundle()
        b.putString("lang", "")
        // The language screen reads its arguments from a Bundle stored under the extra key
        // "extra".
        val intent = Intent().putExtra("extra", b)
        val languages = Robolectric.buildActivity(CustomerMultilanguageActivity::class.java, intent).setup().get()
        val recycler = languages.findViewById<RecyclerView>(R.id.recycler)
        // The list is filled asynchronously, so the test waits until the adapter exists and holds
        // all 43 languages before laying it out.
        waitUntil("the language list") { recycler.adapter != null && recycler.adapter!!.itemCount == 43 }
        layout(recycler)
        val row = recycler.findViewHolderForAdapterPosition(3)!!.itemView
        // The title is read before the click, so the saved value is compared with what the row
        // showed rather than with a fixed name.
        val title = row.findViewById<TextView>(R.id.langaugeTitle).text.toString()
        row.performClick()
        // Choosing a language finishes the screen rather than starting another.
        assertTrue(languages.isFinishing)
        assertEquals(title, NewSharedPreference.getInstance().getString(Constants.languageTitle))
        assertEquals("0", NewSharedPreference.getInstance().getString("LanguageCheck"))
        assertTrue(NewSharedPreference.getInstance().getString(Constants.languageCode).isNotEmpty())
    }
}
