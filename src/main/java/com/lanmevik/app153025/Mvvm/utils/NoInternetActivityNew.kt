package com.lanmevik.app153025.Mvvm.utils

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/** Shown when a screen finds no connection; "Retry" closes it once the connection is back. */
class NoInternetActivityNew : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_internet_new)
        // Tapping without a connection leaves the screen open. finish() runs only once
        // Helper.isConnected reports true.
        findViewById<Button>(R.id._buttonRetry).setOnClickListener {
            if (Helper.isConnected(this)) {
                finish()
            }
        }
    }
}
