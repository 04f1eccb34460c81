/*
 * Gathers the string keys used for preferences and for bundles and intent extras, plus a fixed app
 * code version and a currency symbol shared at runtime. Each key's value equals its constant's
 * name except CATEGORIES_ID and DASHBOARD. Renaming a constant keeps stored data readable, while
 * changing a value orphans anything saved under the old one.
 */
package com.lanmevik.app153025.Mvvm.utils

/**
 * Preference keys, bundle keys and shared values used across the app.
 */
object Constants {
    const val APP_CODE_VERSION = "1.15.0"
    const val VERSIONNAME = "VERSIONNAME"

    // Preference keys
    const val AMS_CLIENT_ID = "AMS_CLIENT_ID"
    const val AMS_CLIENT_SECRET = "AMS_CLIENT_SECRET"
    const val AMS_CLIENT_ID_PARENT = "AMS_CLIENT_ID_PARENT"
    const val AMS_CLIENT_SECRET_PARENT = "AMS_CLIENT_SECRET_PARENT"
    const val isLoadStatus = "isLoadStatus"
    const val IS_GUEST = "IS_GUEST"
    const val IS_NOT_FIRSTITME = "IS_NOT_FIRSTITME"
    const val IS_PORTAL = "IS_PORTAL"
    const val IS_PORTAL_SESSION = "IS_PORTAL_SESSION"
    const val PORTAL_TOKEN = "PORTAL_TOKEN"
    const val IS_SKIP_PORTAL = "IS_SKIP_PORTAL"
    const val IsChecked = "IsChecked"
    const val SHIPPING_ENABLE = "SHIPPING_ENABLE"
    const val languageCode = "languageCode"
    const val languageTitle = "languageTitle"
    const val currencySymbolKey = "currencySymbolKey"
    const val rewardDiscountAmount = "rewardDiscountAmount"
    const val rewardPointsToCalculate = "rewardPointsToCalculate"
    const val rewardPoints = "rewardPoints"
    const val COUPON_SUM = "COUPON_SUM"
    const val siteName = "siteName"
    /**
     * name, lname, email and customerId are among the keys that
     * NewSharedPreference.removeloginsession() deletes.
     */
    const val name = "name"
    const val lname = "lname"
    const val email = "email"
    const val customerId = "customerId"
    const val location = "location"
    const val multi_continue = "multi_continue"
    const val defaultFail = "defaultFail"
    const val FILTERSELECTED = "FILTERSELECTED"
    const val stockStatus = "stockStatus"
    const val screenSize = "screenSize"

    // Bundle and intent-extra keys
    const val SECTION_NAME_LABEL = "SECTION_NAME_LABEL"
    const val SECTION_NAME = "SECTION_NAME"
    const val STICKY = "STICKY"
    const val TITLE = "TITLE"
    const val CATEGORY_ID = "CATEGORY_ID"
    /**
     * Its value is the lowercase word categories, so code using that literal and code using this
     * constant share one entry.
     */
    const val CATEGORIES_ID = "categories"
    const val PRODUCT_ID = "PRODUCT_ID"
    const val AVERAGE_RATING = "AVERAGE_RATING"
    const val totalReviews = "totalReviews"
    const val DASHBOARD = "dashboard"
    const val EXTRAS = "EXTRAS"

    /** Currency symbol of the selected store, set when the store's settings are read. */
    @JvmStatic
    var currencySymbol = ""

    /**
     * Returns the same string as the isLoadStatus constant and can be called from Java as a static
     * method.
     */
    @JvmStatic
    fun isLoadStatus(): String = isLoadStatus
}
