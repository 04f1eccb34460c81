package com.lanmevik.app153025.Mvvm.model

class SelectBrands(var name: String? = null, var brandId: String? = null, var listId: String? = null)
