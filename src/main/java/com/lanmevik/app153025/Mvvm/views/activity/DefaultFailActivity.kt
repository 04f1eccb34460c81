/*
 * Shows a fixed failure screen with its status bar coloured from the selected store's theme header
 * colour. It cannot be left with the Back key.
 */
package com.lanmevik.app153025.Mvvm.views.activity

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class DefaultFailActivity : AppCompatActivity() {
    private var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_default_fail)
        // Throws a NullPointerException if no store is selected or that store has no theme.
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style


        // The status bar colour only shows once the window draws system bar backgrounds and the
        // translucent status flag is cleared.
        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
