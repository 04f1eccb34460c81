/*
 * Configures process-wide services at startup. Instabug and Crashlytics are tagged with the client
 * id stored in MY_NEW_PREFERENCES, the build's version name is saved through NewSharedPreference,
 * and the instance is published as appContext. The current configuration locale is then cut down
 * to its language and applied to both the default locale and the app's resources, and Stetho is
 * enabled last. The companion object holds mutable static state for the whole process.
 */
package com.lanmevik.app153025.Mvvm.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.facebook.stetho.Stetho
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.instabug.bug.BugReporting
import com.instabug.library.Feature
import com.instabug.library.Instabug
import com.instabug.library.ui.onboarding.WelcomeMessage
import com.lanmevik.app153025.BuildConfig

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class wacApp : MultiDexApplication() {
    private val formatter: NumberFormat = DecimalFormat("#.000000000")
    private val vmVersion = System.getProperty("java.vm.version")
    private val cores = Runtime.getRuntime().availableProcessors()
    private val iterations = 10


    protected var userAgent: String? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate() {
        super.onCreate()

        val preference = applicationContext.getSharedPreferences("MY_NEW_PREFERENCES", Context.MODE_PRIVATE)
        // Instabug setup is wrapped so that an exception from it is only logged, and onCreate
        // still goes on to configure Crashlytics, the static context and the locale.
        try {
            Instabug.Builder(this, "YOUR_INSTABUG_TOKEN")
                .build()
            Instabug.setUserAttribute("id", preference.getString("AMS_CLIENT_ID","").toString())
            Instabug.setUserAttribute("version", "1.15.0")
            Instabug.setWelcomeMessageState(WelcomeMessage.State.DISABLED)
            BugReporting.setState(Feature.State.DISABLED)
        } catch (e: Exception) {
            Log.e("Exceptipn",e.toString())
        }


        // These Crashlytics calls sit outside the try block, so an exception from them is not
        // caught here.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance()
            .setCustomKey("id", preference.getString("AMS_CLIENT_ID","").toString())
        FirebaseCrashlytics.getInstance().setCustomKey("version ", "1.15.0")

        MultiDex.install(this@wacApp)
        // appContext stays null until this line runs, and its setter is private, so only this
        // class assigns it.
        appContext = this@wacApp
        // The web views send it as their Ams-App-Ver header.
        NewSharedPreference.getInstance().putString(Constants.VERSIONNAME, BuildConfig.VERSION_NAME)



        // Only the language part of the current locale is passed on, and applyLanguage builds a new
        // Locale from it as a language code.
        var cuLocal: String = getCurrentLocal(this).language
        applyLanguage(this, cuLocal)


        Stetho.initializeWithDefaults(this)
    }

    /**
     * From API 24 the first entry of the configuration's locale list is used, which is the user's
     * top preference. Older versions read the single locale field.
     */
    private fun getCurrentLocal(ctx: Context): Locale {
        val mConfiguration: Configuration = ctx.getResources().getConfiguration()
        val locale: Locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = mConfiguration.getLocales().get(0)
        } else {
            locale = mConfiguration.locale
        }
        return locale
    }

    //language change
    private fun applyLanguage(ctx: Context, currentLocale: String) {
        // Only the language survives this step. A configuration locale of en_GB gives the language
        // en, and Locale("en") has no country, so region-specific resources and formats are no
        // longer selected.
        val locale = Locale(currentLocale)
        val resources: Resources = this.getResources()
        val dm: DisplayMetrics = resources.getDisplayMetrics()
        // Changing the JVM default affects every later locale-sensitive formatting call in the
        // process, not only resource lookups.
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, dm)

    }

    companion object {

        var mGoogleSignInClient: GoogleSignInClient? = null
        var appContext: Context? = null
            private set

        var IS_DEMO = false

    }
}
