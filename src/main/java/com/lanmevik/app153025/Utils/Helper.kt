package com.lanmevik.app153025.Utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.util.Patterns
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Small helpers shared by the screens: colour strings, dates, keyboard, network and email checks.
 */
object Helper {

    /**
     * Matches hex digits only, at least one.
     */
    private val HEX = Regex("[0-9a-fA-F]+")

    /**
     * Turns a colour string from the store settings into one Color.parseColor reads: "#RGB" is
     * widened to "#RRGGBB", a missing "#" is added, and anything else that isn't a 6 or 8 digit
     * hex colour (null, "null", empty) becomes black.
     */
    @JvmStatic
    fun colorcodeverify(color: String?): String {
        var hex = color?.trim()?.removePrefix("#") ?: return "#000000"
        if (hex.length == 3 && HEX.matches(hex)) {
            // Each digit is doubled, so "#f0a" becomes "#ff00aa".
            hex = hex.map { "$it$it" }.joinToString("")
        }
        // Eight digits also pass, read as alpha followed by RGB.
        return if ((hex.length == 6 || hex.length == 8) && HEX.matches(hex)) "#$hex" else "#000000"
    }

    /** "yyyy-MM-dd HH:mm:ss" to "MMM dd, yyyy"; text that doesn't parse comes back unchanged. */
    @JvmStatic
    fun ChangeDateToString(date: String): String {
        return try {
            // The English locale keeps month names the same whatever the device language. Text
            // that doesn't match the pattern throws and falls to the catch.
            val parsed = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date)
            SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(parsed!!)
        } catch (e: Exception) {
            date
        }
    }

    @JvmStatic
    fun closeKeyboard(activity: Activity) {
        // With nothing focused, the decor view still supplies a window token.
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This is a toggle, so if the keyboard is already up it hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // activeNetworkInfo is null when no network is active.
        return info != null && info.isConnected
    }

    @JvmStatic
    fun getPixelsForDp(resources: Resources, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

    @JvmStatic
    fun isValidEmailCom(email: String): Boolean =
        email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
