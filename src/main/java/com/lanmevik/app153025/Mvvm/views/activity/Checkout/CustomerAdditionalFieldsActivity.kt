/*
 * Lets the user tick several options. The list shows the "options" extra through a font adapter,
 * and the search box filters it through CustomerAdditionalFieldsSearchListener. Each tap toggles
 * an option in selected, and Done returns selected under "selected" with RESULT_OK. Leaving by the
 * back arrow sets no result, so the caller keeps its old value.
 */
package com.lanmevik.app153025.Mvvm.views.activity.Checkout

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView

import com.lanmevik.app153025.R

/**
 * Searchable multiple choice for a store checkout field that has options. Extras: "title",
 * "options"; the picked options go back as "selected".
 */
class CustomerAdditionalFieldsActivity : AppCompatActivity() {
    var adapter: ArrayAdapter<String>? = null
    val selected = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_additional_fields)
        findViewById<TextView>(R.id._tootlbarHeading).text = intent.getStringExtra("title")
        findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener { finish() }
        val list = findViewById<ListView>(R.id.optionsList)
        adapter = CustomerAdditionalFieldsFontAdapter(this, Typeface.DEFAULT, intent.getStringArrayListExtra("options") ?: ArrayList())
        list.adapter = adapter
        findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(CustomerAdditionalFieldsSearchListener(this, list))
        list.setOnItemClickListener { parent, _, position, _ ->
            val option = parent.getItemAtPosition(position).toString()
            // The option is the adapter's item at the tapped position, so it is the shown text
            // even while the list is filtered. remove returns false when the option was not
            // chosen, so the first tap adds it and a second tap removes it. Selected options keep
            // the order in which they were tapped.
            if (!selected.remove(option)) {
                selected.add(option)
            }
        }
        findViewById<Button>(R.id.doneButton).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("selected", selected))
            finish()
        }
    }
}
