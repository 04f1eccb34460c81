/*
 * Abstract base activity that inflates the variation-list layout; each subclass must provide the
 * `option` list of strings.
 */
package com.lanmevik.app153025.Mvvm.views.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lanmevik.app153025.R

import java.util.ArrayList

abstract class NewVariationListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_variation_list)
    }

    abstract var option: ArrayList<String>
}
