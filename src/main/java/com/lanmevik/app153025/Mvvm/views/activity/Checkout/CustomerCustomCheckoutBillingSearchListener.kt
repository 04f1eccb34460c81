/*
 * Filters the checkout screen's billing adapter on each query change and makes the list visible;
 * submitting a query does nothing extra.
 */
package com.lanmevik.app153025.Mvvm.views.activity.Checkout

import android.view.View
import android.widget.ListView

import androidx.appcompat.widget.SearchView

internal class CustomerCustomCheckoutBillingSearchListener(
    private val checkout: CustomerCustomCheckout,
    private val list: ListView
) :
    SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // The adapter must be set before typing starts, or the non-null assertion throws.
        checkout.adapter!!.filter.filter(newText)
        list.visibility = View.VISIBLE
        return false
    }
}
