package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

/**
 * The new-products section is laid out and opened like the featured one: DashBoardFeaturesAdapter
 * shows any product section (heading, products, view all with the section's item_type).
 */
typealias DashBoardNewProductListAdapter = DashBoardFeaturesAdapter
