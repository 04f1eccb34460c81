/*
 * Holds a brand's name with its brand id and list id, all as Strings.
 */
package com.lanmevik.app153025.Mvvm.model

class SelectBrands(var name: String, var brandId: String, var listId: String)
