package com.lanmevik.app153025.Mvvm.utils

import android.app.Activity
import android.content.Context
import com.lanmevik.app153025.Utils.Helper

/** Checks used by the portal screens; they share Helper's rules. */
object UtilsValidation {
    @JvmStatic
    fun isOnline(context: Context): Boolean = Helper.isConnected(context)

    @JvmStatic
    fun hideKeyboard(activity: Activity) = Helper.closeKeyboard(activity)

    /**
     * Same email rule that both checkout forms apply through Helper.isValidEmailCom.
     */
    @JvmStatic
    fun isValidEmail(email: String): Boolean = Helper.isValidEmailCom(email)
}
