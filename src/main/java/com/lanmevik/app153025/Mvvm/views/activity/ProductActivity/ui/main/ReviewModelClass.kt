package com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ui.main

class ReviewModelClass(var id: Int? = null)
