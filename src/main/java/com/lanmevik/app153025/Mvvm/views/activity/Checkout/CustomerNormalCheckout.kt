/*
 * Works on two copies of one address layout, billingForm and shippingForm, which share child ids,
 * so every helper takes the form as a parameter. Chosen country codes live in billingCountryCode
 * and shippingCountryCode, and a picked state code lives in the state field's tag. readForm
 * combines these with the typed fields into a JSON address, and continueToShipping sends billing,
 * shipping and the note on. Countries load from the stored list or GET countries, as in the custom
 * checkout.
 */
package com.lanmevik.app153025.Mvvm.views.activity.Checkout

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerCountryDataViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerUserDetailsViewModel
import com.lanmevik.app153025.Mvvm.views.activity.ShippingMethods.CustomerShippingMethodsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Billing and shipping form of the store's standard checkout. A signed-in customer (IS_GUEST
 * true) gets the profile's addresses; a guest fills them in. Countries and states come from the
 * server's list (Pref responseCountryData, else GET countries), less the countries the store's
 * settings leave out. The shipping, payment and order step follows in
 * CustomerShippingMethodsActivity.
 */
class CustomerNormalCheckout : AppCompatActivity() {
    private lateinit var viewModelCountry: CustomerCountryDataViewModel
    private lateinit var viewModelUserDetails: CustomerUserDetailsViewModel
    var countryList: List<CustomerCountryDataResponse> = ArrayList()
    var billingForm: LinearLayout? = null
    var shippingForm: LinearLayout? = null
    var shipToDifferent: CheckBox? = null
    var orderNotes: EditText? = null
    /**
     * Both codes are null until a country is chosen or prefilled, and readForm flags the country
     * as required while they are.
     */
    var billingCountryCode: String? = null
    var shippingCountryCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_normal_checkout)
        viewModelCountry = ViewModelProvider(this).get(CustomerCountryDataViewModel::class.java)
        viewModelUserDetails = ViewModelProvider(this).get(CustomerUserDetailsViewModel::class.java)
        billingForm = findViewById(R.id.billingForm)
        shippingForm = findViewById(R.id.shippingForm)
        shipToDifferent = findViewById(R.id.shipToDifferent)
        orderNotes = findViewById(R.id.orderNotes)
        findViewById<TextView>(R.id._tootlbarHeading).setText(R.string.checkout)
        findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener { finish() }
        val continueButton = findViewById<Button>(R.id.continueButton)
        try {
            val baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color)))
            findViewById<TextView>(R.id._tootlbarHeading).setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle.header_secondary_color)))
            continueButton.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle.button_color)))
            continueButton.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle.button_text_color)))
        } catch (e: Exception) {
        }
        // The shipping form has no email or phone.
        shippingForm!!.findViewById<View>(R.id.email).visibility = View.GONE
        shippingForm!!.findViewById<View>(R.id.phone).visibility = View.GONE
        // Unchecking only hides the shipping form; continueToShipping then copies billing into
        // shipping.
        shipToDifferent!!.setOnCheckedChangeListener { _, checked ->
            shippingForm!!.visibility = if (checked) View.VISIBLE else View.GONE
        }
        billingForm!!.findViewById<TextView>(R.id.country).setOnClickListener { chooseCountry(billingForm!!, true) }
        shippingForm!!.findViewById<TextView>(R.id.country).setOnClickListener { chooseCountry(shippingForm!!, false) }
        // The country code is read at tap time, not when the listener is set, so the state list
        // follows later country changes.
        billingForm!!.findViewById<EditText>(R.id.state).setOnClickListener { chooseState(billingForm!!, billingCountryCode) }
        shippingForm!!.findViewById<EditText>(R.id.state).setOnClickListener { chooseState(shippingForm!!, shippingCountryCode) }
        continueButton.setOnClickListener { continueToShipping() }
        loadCountries()
        // The profile is fetched only when the IS_GUEST preference is true. When it arrives,
        // fillForm replaces whatever has already been typed.
        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            prefillFromProfile()
        }
    }

    /**
     * A missing or unreadable stored list leaves countryList empty and triggers the fetch. Until
     * it arrives, the country dialog lists nothing.
     */
    private fun loadCountries() {
        try {
            val stored = Gson().fromJson(NewSharedPreference.getInstance().getString("responseCountryData"), Array<CustomerCountryDataResponse>::class.java)
            countryList = allowedCountries(stored.toList())
        } catch (e: Exception) {
        }
        if (countryList.isEmpty()) {
            viewModelCountry.fetchCountryData("countries")
            viewModelCountry.countryResponse.observe(this, Observer { countries ->
                countryList = allowedCountries(countries)
            })
        }
    }

    /** Drops the countries that the store's "sell to all except" setting names. */
    private fun allowedCountries(countries: List<CustomerCountryDataResponse>): List<CustomerCountryDataResponse> {
        // When allowed_countries is "all_except", each listed code runs one filter pass; for
        // example, ["US","CA"] runs two. A value that is not a list goes whole to
        // CustomerNormalCheckoutCountryCodeFilter. Any exception returns the input unchanged.
        var result = countries
        try {
            val settings = Gson().fromJson(NewSharedPreference.getInstance().getString("responseSettingData"), Array<SettingResponse>::class.java)
            val allowed = settings.firstOrNull { it.id == "woocommerce_allowed_countries" }?.value.toString()
            val except = settings.firstOrNull { it.id == "woocommerce_all_except_countries" }
            if (allowed == "all_except" && except != null) {
                if (except.value is List<*>) {
                    for (code in except.value as List<*>) {
                        result = result.filter(CustomerNormalCheckoutCountryFilter(code?.toString()))
                    }
                } else {
                    result = result.filter(CustomerNormalCheckoutCountryCodeFilter(except))
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

    private fun chooseCountry(form: LinearLayout, billing: Boolean) {
        val names = countryList.map { it.name.toString() }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle(R.string.checkout_country)
            .setItems(names) { _, which -> setCountry(form, billing, countryList[which].code) }
            .show()
    }

    /**
     * Shows the name, or the raw code when the country is not in countryList, and stores the code
     * in the field for the given form.
     */
    fun setCountry(form: LinearLayout, billing: Boolean, code: String?) {
        val country = countryList.firstOrNull { it.code == code }
        form.findViewById<TextView>(R.id.country).text = country?.name ?: code
        if (billing) billingCountryCode = code else shippingCountryCode = code
        val state = form.findViewById<EditText>(R.id.state)
        // A country with states is picked from its list; otherwise the state is typed. A state
        // that is not in the new country's list (any, for a country without one) goes.
        val hasStates = !country?.states.isNullOrEmpty()
        // With focus turned off, a tap reaches the click listener and opens the list without
        // raising the keyboard.
        state.isFocusable = !hasStates
        state.isFocusableInTouchMode = !hasStates
        // The check uses the tag, which only a list pick sets, so typed text with no tag is
        // cleared on any country change. For example, a typed "Ohio" is cleared.
        if (country?.states.orEmpty().none { it.code == state.tag }) {
            state.setText("")
            state.tag = null
        }
    }

    private fun chooseState(form: LinearLayout, countryCode: String?) {
        val states = countryList.firstOrNull { it.code == countryCode }?.states
        // With no country, or a country without states, no dialog opens and the field stays as it
        // is.
        if (states.isNullOrEmpty()) {
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.checkout_state_county)
            .setItems(states.map { it.name.toString() }.toTypedArray()) { _, which ->
                form.findViewById<EditText>(R.id.state).setText(states[which].name)
                form.findViewById<EditText>(R.id.state).tag = states[which].code
            }
            .show()
    }

    private fun prefillFromProfile() {
        viewModelUserDetails.fetchUserDetails("profile")
        viewModelUserDetails.userDetails.observe(this, Observer { userDetails ->
            val billing = userDetails.billing ?: return@Observer
            fillForm(billingForm!!, true, billing.first_name, billing.last_name, billing.company, billing.address_1,
                billing.address_2, billing.city, billing.postcode, billing.country, billing.state, billing.email ?: userDetails.email, billing.phone)
            // A profile without shipping stops after billing; one without billing fills nothing.
            val shipping = userDetails.shipping ?: return@Observer
            fillForm(shippingForm!!, false, shipping.first_name, shipping.last_name, shipping.company, shipping.address_1,
                shipping.address_2, shipping.city, shipping.postcode, shipping.country, shipping.state, null, null)
        })
    }

    /**
     * values is positional. Indexes 0 to 6 follow the ids list, 7 is the country code, 8 the state
     * code, 9 the email and 10 the phone. The state shows its name when the country lists that
     * code, otherwise the raw code with a null tag. For example, an unlisted "X" shows X.
     */
    private fun fillForm(form: LinearLayout, billing: Boolean, vararg values: Any?) {
        val ids = listOf(R.id.firstName, R.id.lastName, R.id.company, R.id.address1, R.id.address2, R.id.city, R.id.postcode)
        for (i in ids.indices) {
            form.findViewById<EditText>(ids[i]).setText(values[i]?.toString() ?: "")
        }
        // setCountry runs before the state is filled, because it clears any state the new country
        // does not list.
        if (!values[7]?.toString().isNullOrEmpty()) {
            setCountry(form, billing, values[7].toString())
        }
        val stateCode = values[8]?.toString() ?: ""
        val states = countryList.firstOrNull { it.code == values[7]?.toString() }?.states
        form.findViewById<EditText>(R.id.state).setText(states?.firstOrNull { it.code == stateCode }?.name ?: stateCode)
        form.findViewById<EditText>(R.id.state).tag = states?.firstOrNull { it.code == stateCode }?.code
        if (billing) {
            form.findViewById<EditText>(R.id.email).setText(values[9]?.toString() ?: "")
            form.findViewById<EditText>(R.id.phone).setText(values[10]?.toString() ?: "")
        }
    }

    /** Reads a form into the order's address object; null when a required field is empty. */
    fun readForm(form: LinearLayout, countryCode: String?, billing: Boolean): JsonObject? {
        // Every field is checked even after a failure, so all errors show. The email must be
        // filled and pass Helper.isValidEmailCom. The state sends its tag code when picked from
        // the list, otherwise its trimmed text.
        val address = JsonObject()
        val fields = mutableListOf(
            Triple("first_name", R.id.firstName, true), Triple("last_name", R.id.lastName, true),
            Triple("company", R.id.company, false), Triple("address_1", R.id.address1, true),
            Triple("address_2", R.id.address2, false), Triple("city", R.id.city, true),
            Triple("postcode", R.id.postcode, true)
        )
        if (billing) {
            fields.add(Triple("email", R.id.email, true))
            fields.add(Triple("phone", R.id.phone, true))
        }
        var valid = true
        for ((key, id, required) in fields) {
            val edit = form.findViewById<EditText>(id)
            val value = edit.text.toString().trim()
            if (required && value.isEmpty()) {
                edit.error = getString(R.string.checkout_required_field)
                valid = false
            } else if (key == "email" && !Helper.isValidEmailCom(value)) {
                edit.error = getString(R.string.valid_email)
                valid = false
            }
            address.addProperty(key, value)
        }
        if (countryCode.isNullOrEmpty()) {
            form.findViewById<TextView>(R.id.country).error = getString(R.string.checkout_required_field)
            valid = false
        }
        address.addProperty("country", countryCode ?: "")
        val state = form.findViewById<EditText>(R.id.state)
        address.addProperty("state", (state.tag ?: state.text.toString().trim()).toString())
        return if (valid) address else null
    }

    private fun continueToShipping() {
        // A null billing stops here. The shipping copy drops email and phone, since the shipping
        // form has neither. When ship to different is checked, the copy is replaced by the
        // shipping form's values, and a null there also stops.
        val billing = readForm(billingForm!!, billingCountryCode, true) ?: return
        var shipping = billing.deepCopy()
        shipping.remove("email")
        shipping.remove("phone")
        if (shipToDifferent!!.isChecked) {
            shipping = readForm(shippingForm!!, shippingCountryCode, false) ?: return
        }
        val intent = Intent(this, CustomerShippingMethodsActivity::class.java)
        intent.putExtra("billing", billing.toString())
        intent.putExtra("shipping", shipping.toString())
        intent.putExtra("customer_note", orderNotes!!.text.toString())
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A placed order closes the form too.
        if (resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
