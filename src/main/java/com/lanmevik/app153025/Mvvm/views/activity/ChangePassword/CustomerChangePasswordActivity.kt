/*
 * Changes the password in three steps. The button first runs validate, which stops at the first
 * empty field or a mismatched confirmation and marks that field. Only then is the keyboard closed,
 * the spinner shown and the view model asked to send all three values. A passwordResponse shows
 * the server's message and closes the screen. A loading value of false hides the spinner and shows
 * the generic failure toast, leaving the screen open for another try.
 */
package com.lanmevik.app153025.Mvvm.views.activity.ChangePassword

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerChangePasswordViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Changes the signed-in customer's password: old, new and confirmation, checked for empty fields
 * and a matching confirmation before user/profile/change-password.
 */
class CustomerChangePasswordActivity : AppCompatActivity() {
    private lateinit var viewModel: CustomerChangePasswordViewModel
    lateinit var oldPassword: EditText
    lateinit var newPassword: EditText
    lateinit var confirmPassword: EditText
    var progress: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_change_password)
        viewModel = ViewModelProvider(this)[CustomerChangePasswordViewModel::class.java]
        oldPassword = findViewById(R.id.old_password)
        newPassword = findViewById(R.id.new_password)
        confirmPassword = findViewById(R.id.confirm_password)
        progress = findViewById(R.id.progress)
        findViewById<TextView>(R.id._tootlbarHeading).setText(R.string.change_password)
        findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener { finish() }
        findViewById<Button>(R.id.change_password_button).setOnClickListener {
            if (validate()) {
                Helper.closeKeyboard(this)
                progress!!.visibility = View.VISIBLE
                viewModel.fetchChngPassResponse(oldPassword.text.toString(), newPassword.text.toString(), confirmPassword.text.toString())
            }
        }
        // Every emitted response closes the screen, whatever its content. The message toast is the
        // only feedback.
        viewModel.passwordResponse.observe(this) {
            progress!!.visibility = View.GONE
            Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
            finish()
        }
        // Only an explicit false counts as a failure. True leaves the spinner as it is.
        viewModel.loading.observe(this) {
            if (it == false) {
                progress!!.visibility = View.GONE
                Toast.makeText(this, getString(R.string.change_password_failed), Toast.LENGTH_LONG).show()
            }
        }
        setUiColor()
    }

    /**
     * Fields are checked in the order old, new, confirm, so only the first empty one gets focus
     * and the error. For example, with old filled and both others empty, only new is marked. The
     * match check runs only once all three hold text. It compares exact strings, so a trailing
     * space in one of them makes them differ.
     */
    private fun validate(): Boolean {
        for (field in listOf(oldPassword, newPassword, confirmPassword)) {
            if (field.text.toString().isEmpty()) {
                field.requestFocus()
                field.error = getString(R.string.customer_password_empty)
                return false
            }
        }
        if (newPassword.text.toString() != confirmPassword.text.toString()) {
            confirmPassword.requestFocus()
            confirmPassword.error = getString(R.string.customer_password_mismatch)
            return false
        }
        return true
    }

    private fun setUiColor() {
        // The ?. chain returns before any colouring when the store, theme or base_style is
        // missing. The toolbar, heading, back arrow and status bar then keep the layout's colours.
        val baseStyle = NewSharedPreference.getInstance().selectedNewStore?.theme?.base_style ?: return
        findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle.header_primary_color)))
        findViewById<TextView>(R.id._tootlbarHeading).setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle.header_secondary_color)))
        findViewById<ImageView>(R.id._imageBack).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle.header_secondary_color)))
        window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle.header_primary_color))
    }
}
