package com.lanmevik.app153025.Mvvm.utils

/**
 * Fragment tags and preference keys of the newer screens.
 */
object NewConstants {
    /**
     * These values are stored keys and fragment tags. Changing one loses anything saved or looked
     * up under the old value.
     */
    const val customerHomeFragment = "customerHomeFragment"
    const val customerSignInFrag = "customerSignInFrag"
    const val consentCheck = "consentCheck"
}
