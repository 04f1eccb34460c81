/*
 * Mutable holder for one product review, with every field nullable.
 */
package com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ui.main

class ReviewModelClass(var id: Int? = null, var reviewer: String? = null, var review: String? = null, var rating: Int? = null, var date_created: String? = null)
