package com.lanmevik.app153025.Mvvm.views.activity.PortalActivity

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.DefaultViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.databinding.NewSplashBinding

/**
 * Launcher. With a portal session the user's apps are listed; otherwise the built-in store is
 * selected, its default data is loaded and the routing that follows a store load runs.
 */
class SplashMvvm : AppCompatActivity() {
    private lateinit var splashBinding: NewSplashBinding
    private lateinit var viewModel: DefaultViewModel

    companion object {
        /** Credentials of the store built into this app. */
        const val AMS_CLIENT_ID = "demo-client-1"
        const val AMS_CLIENT_SECRET = "demo-secret-1"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashBinding = DataBindingUtil.setContentView(this, R.layout.new_splash)
        viewModel = ViewModelProvider(this).get(DefaultViewModel::class.java)

        // With a portal session, no store is selected or loaded here; the user goes straight to My
        // Apps.
        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION)) {
            val intent = Intent(this, Portal_MyApps_Activity::class.java)
            // Clearing the task removes this splash, so Back from My Apps leaves the app.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        } else {
            // A store picked earlier (portal app or multi-site choice) stays; the first start
            // selects the built-in store.
            if (NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID) == "") {
                NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID, AMS_CLIENT_ID)
                NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET, AMS_CLIENT_SECRET)
            }
            observeViewModel()
        }
    }

    private fun observeViewModel() {
        // The request starts before observe is attached; LiveData still hands the latest value to
        // the observer once this activity is started, so an early result is not lost.
        viewModel.defaultData()
        viewModel.storeDataModel.observe(this, Observer {
            var error = ""
            try {
                error = it.error.toString()
            } catch (e: Exception) {
            }
            try {
                // As on My Apps, a store that fails to load leaves the user on this screen.
                if (error.equals("", false)) {
                    saveSelectedStore(it)
                    checkLoginPrefrence()
                }
            } catch (ex: Exception) {
                // A failure while saving the store or routing is only logged, and the user stays
                // on this screen.
                Log.e("Splash", ex.toString())
            }
        })
    }
}
