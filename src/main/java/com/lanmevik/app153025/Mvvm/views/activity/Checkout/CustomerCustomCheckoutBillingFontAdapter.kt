/*
 * Lists strings as multiple-choice rows in a given typeface; the base ArrayAdapter builds or
 * reuses and binds each row, then the font is swapped in.
 */
package com.lanmevik.app153025.Mvvm.views.activity.Checkout

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

internal class CustomerCustomCheckoutBillingFontAdapter(
    private val checkout: CustomerCustomCheckout,
    private val font: Typeface,
    list: List<String>
) : ArrayAdapter<String>(checkout, android.R.layout.simple_list_item_multiple_choice, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val mView: View = super.getView(position, convertView, parent)

        // The built-in multiple-choice row layout keeps its label under the platform text1 id.
        val mTextView = mView.findViewById<View>(android.R.id.text1) as TextView
        mTextView.typeface = font
        return mView
    }
}
