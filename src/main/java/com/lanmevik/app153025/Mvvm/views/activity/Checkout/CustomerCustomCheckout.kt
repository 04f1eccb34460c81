/*
 * Builds the checkout form at run time from the checkout-fields response. addFields turns each
 * field into a view in its group's container, tagged with the field key. Country, state and option
 * fields open pickers that keep their codes in view tags. continueToShipping reads each group back
 * in field order, relying on child i of a container matching fields[i], and sends billing,
 * shipping, note and meta_data as JSON strings to CustomerShippingMethodsActivity.
 * onActivityResult tells request 1, the shipping step, from request 2, the option picker.
 */
package com.lanmevik.app153025.Mvvm.views.activity.Checkout

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.lanmevik.app153025.Mvvm.model.response.CustomCheckout.CheckoutField
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerCheckoutFieldsViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerCountryDataViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerUserDetailsViewModel
import com.lanmevik.app153025.Mvvm.views.activity.ShippingMethods.CustomerShippingMethodsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Checkout with the store's own fields (checkout field editor plugin): the billing, shipping and
 * additional fields come from GET checkout-fields. Standard address keys go into the order's
 * billing and shipping, the store's extra keys into its meta_data, order_comments into the note.
 * Country lists are searchable (adapter for billing, shippingAdapter for shipping).
 */
class CustomerCustomCheckout : AppCompatActivity() {
    private lateinit var viewModelFields: CustomerCheckoutFieldsViewModel
    private lateinit var viewModelCountry: CustomerCountryDataViewModel
    private lateinit var viewModelUserDetails: CustomerUserDetailsViewModel
    var adapter: ArrayAdapter<String>? = null
    var shippingAdapter: ArrayAdapter<String>? = null
    /**
     * This is empty until the countries are loaded, so a country dialog opened before then lists
     * nothing. It is replaced when the fetched list arrives.
     */
    var countryList: List<CustomerCountryDataResponse> = ArrayList()
    /**
     * Each list keeps the server's order and is read by index against its container's children.
     * Any other view added to a container would shift that match.
     */
    var billingFields: List<CheckoutField> = ArrayList()
    var shippingFields: List<CheckoutField> = ArrayList()
    var additionalFields: List<CheckoutField> = ArrayList()
    var billingContainer: LinearLayout? = null
    var shippingContainer: LinearLayout? = null
    var additionalContainer: LinearLayout? = null
    var shipToDifferent: CheckBox? = null
    var progress: ProgressBar? = null
    /** The field whose options are being picked in CustomerAdditionalFieldsActivity. */
    var pickingField: TextView? = null

    companion object {
        /**
         * These keys, once the billing_ or shipping_ prefix is removed, go into the order's
         * address objects. Any other key except order_comments becomes a meta_data entry. For
         * example, billing_city becomes city in billing, while a key like billing_vat becomes a
         * meta entry under its full key.
         */
        val addressKeys = listOf("first_name", "last_name", "company", "address_1", "address_2", "city", "state", "postcode", "country", "email", "phone")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_custom_checkout)
        viewModelFields = ViewModelProvider(this).get(CustomerCheckoutFieldsViewModel::class.java)
        viewModelCountry = ViewModelProvider(this).get(CustomerCountryDataViewModel::class.java)
        viewModelUserDetails = ViewModelProvider(this).get(CustomerUserDetailsViewModel::class.java)
        billingContainer = findViewById(R.id.billingContainer)
        shippingContainer = findViewById(R.id.shippingContainer)
        additionalContainer = findViewById(R.id.additionalContainer)
        shipToDifferent = findViewById(R.id.shipToDifferent)
        progress = findViewById(R.id.progress)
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
        // Unchecking only hides the shipping group. continueToShipping then copies billing instead
        // of reading the hidden fields.
        shipToDifferent!!.setOnCheckedChangeListener { _, checked ->
            shippingContainer!!.visibility = if (checked) View.VISIBLE else View.GONE
        }
        continueButton.setOnClickListener { continueToShipping() }
        loadCountries()
        progress!!.visibility = View.VISIBLE
        // The spinner is hidden only by the fields observer, so it stays up until a response is
        // emitted.
        viewModelFields.getCheckoutFields("checkout-fields")
        viewModelFields.checkoutFieldsResponse.observe(this, Observer { fields ->
            progress!!.visibility = View.GONE
            billingFields = fields.billing.orEmpty()
            shippingFields = fields.shipping.orEmpty()
            additionalFields = fields.additional.orEmpty()
            addFields(billingContainer!!, billingFields, true)
            addFields(shippingContainer!!, shippingFields, false)
            addFields(additionalContainer!!, additionalFields, true)
            // The prefill is requested only after the field views exist, because fillContainer
            // walks the containers' children.
            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                prefillFromProfile()
            }
        })
    }

    private fun loadCountries() {
        try {
            // A missing or unreadable stored list ends in the empty catch and leaves countryList
            // empty, which triggers the fetch below.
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
        // When allowed_countries is "all_except", each listed code runs its own filter pass. For
        // example, a value of ["US","CA"] runs two passes. A value that is not a list is handed
        // whole to CustomerCustomCheckoutCountryCodeFilter. Any exception, such as stored settings
        // that cannot be parsed, returns the input unfiltered.
        var result = countries
        try {
            val settings = Gson().fromJson(NewSharedPreference.getInstance().getString("responseSettingData"), Array<SettingResponse>::class.java)
            // A missing setting gives "null" through toString, which never equals "all_except", so
            // nothing is dropped.
            val allowed = settings.firstOrNull { it.id == "woocommerce_allowed_countries" }?.value.toString()
            val except = settings.firstOrNull { it.id == "woocommerce_all_except_countries" }
            if (allowed == "all_except" && except != null) {
                if (except.value is List<*>) {
                    for (code in except.value as List<*>) {
                        result = result.filter(CustomerCustomCheckoutCountryFilter(code?.toString()))
                    }
                } else {
                    result = result.filter(CustomerCustomCheckoutCountryCodeFilter(except))
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

    private fun addFields(container: LinearLayout, fields: List<CheckoutField>, billing: Boolean) {
        // The container is cleared first, so a second response rebuilds the views instead of
        // adding duplicates.
        container.removeAllViews()
        for (field in fields) {
            val view: TextView
            // The field type picks the view. A country field gets a tappable TextView, a state
            // field an EditText that opens the state list, and a field with options a TextView
            // that opens the option picker. Any other field gets an EditText whose input type
            // follows the field type. The billing flag only picks the country adapter, and the
            // additional group passes true.
            when {
                field.type == "country" -> {
                    view = TextView(this)
                    // This converts 48dp to pixels, for example 144 px at density 3.0, so an empty
                    // TextView stays tall enough to tap.
                    view.minHeight = (48 * resources.displayMetrics.density).toInt()
                    view.setOnClickListener { chooseCountry(view, billing) }
                }
                field.type == "state" -> {
                    view = EditText(this)
                    // The field stays typeable. The tap shows a list only when the chosen country
                    // has states; otherwise chooseState returns and the typed text is used.
                    view.setOnClickListener { chooseState(container, view) }
                }
                !field.options.isNullOrEmpty() -> {
                    view = TextView(this)
                    view.minHeight = (48 * resources.displayMetrics.density).toInt()
                    view.setOnClickListener {
                        // This records which view the result belongs to. A later tap on another
                        // option field overwrites it.
                        pickingField = view
                        val intent = Intent(this, CustomerAdditionalFieldsActivity::class.java)
                        intent.putExtra("title", field.label)
                        intent.putStringArrayListExtra("options", ArrayList(field.options!!))
                        startActivityForResult(intent, 2)
                    }
                }
                else -> {
                    view = EditText(this)
                    view.inputType = when (field.type) {
                        "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        "tel" -> InputType.TYPE_CLASS_PHONE
                        "number" -> InputType.TYPE_CLASS_NUMBER
                        "textarea" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        else -> InputType.TYPE_CLASS_TEXT
                    }
                }
            }
            view.hint = field.label + if (field.required == true) " *" else ""
            // fillContainer matches this key against profile fields once the prefix is removed.
            view.tag = field.key
            container.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun chooseCountry(view: TextView, billing: Boolean) {
        val dialogView = layoutInflater.inflate(R.layout.country_search_dialog, null)
        val searchView = dialogView.findViewById<SearchView>(R.id.searchView)
        val list = dialogView.findViewById<ListView>(R.id.countryListView)
        // A fresh adapter is built from the current countryList each time the dialog opens.
        val names = countryList.map { it.name.toString() }
        val dialog = AlertDialog.Builder(this).setView(dialogView).create()
        if (billing) {
            adapter = CustomerCustomCheckoutBillingFontAdapter(this, Typeface.DEFAULT, names)
            list.adapter = adapter
            searchView.setOnQueryTextListener(CustomerCustomCheckoutBillingSearchListener(this, list))
        } else {
            shippingAdapter = CustomerCustomCheckoutShippingFontAdapter(this, Typeface.DEFAULT, names)
            list.adapter = shippingAdapter
            searchView.setOnQueryTextListener(CustomerCustomCheckoutShippingSearchListener(this, list))
        }
        list.setOnItemClickListener { parent, _, position, _ ->
            val name = parent.getItemAtPosition(position).toString()
            // The pick is looked up by name, so when two countries share a name, the first one's
            // code is used.
            setCountry(view, countryList.firstOrNull { it.name == name }?.code)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shows the country's name, or the raw code when that code is not in countryList. It stores
     * the code under R.id.country, which readFields prefers over the visible text and chooseState
     * uses to find the country.
     */
    fun setCountry(view: TextView, code: String?) {
        val country = countryList.firstOrNull { it.code == code }
        view.text = country?.name ?: code
        view.setTag(R.id.country, code)
        // A state that is not in the new country's list (any, for a country without one) goes.
        val container = view.parent as LinearLayout
        val fields = when (container) { billingContainer -> billingFields; shippingContainer -> shippingFields; else -> additionalFields }
        // This finds the state view by the state field's index in this group's list. With no state
        // field the index is -1, getChildAt returns null and the method ends.
        val state = container.getChildAt(fields.indexOfFirst { it.type == "state" }) as EditText? ?: return
        // A state stays only when its tag code, or its typed text when there is no tag, equals a
        // code of the new country. For example, a typed "CA" survives a switch to a country whose
        // states include the code CA.
        if (country?.states.orEmpty().none { it.code == (state.getTag(R.id.state) ?: state.text.toString().trim()) }) {
            state.setText("")
            state.setTag(R.id.state, null)
        }
    }

    private fun chooseState(container: LinearLayout, view: EditText) {
        // The first child with a country tag supplies the country. When none has been picked,
        // states is null and no list appears.
        val countryView = (0 until container.childCount).map { container.getChildAt(it) }
            .firstOrNull { it.getTag(R.id.country) != null }
        val states = countryList.firstOrNull { it.code == countryView?.getTag(R.id.country) }?.states
        if (states.isNullOrEmpty()) {
            return
        }
        AlertDialog.Builder(this)
            .setItems(states.map { it.name.toString() }.toTypedArray()) { _, which ->
                view.setText(states[which].name)
                // The name is shown while the code goes into the tag, and readFields sends the
                // code.
                view.setTag(R.id.state, states[which].code)
            }
            .show()
    }

    private fun prefillFromProfile() {
        viewModelUserDetails.fetchUserDetails("profile")
        // Billing is filled first. A profile with billing but no shipping returns after billing,
        // and one with no billing fills neither group.
        viewModelUserDetails.userDetails.observe(this, Observer { userDetails ->
            fillContainer(billingContainer!!, "billing_", Gson().toJsonTree(userDetails.billing ?: return@Observer).asJsonObject)
            fillContainer(shippingContainer!!, "shipping_", Gson().toJsonTree(userDetails.shipping ?: return@Observer).asJsonObject)
        })
    }

    private fun fillContainer(container: LinearLayout, prefix: String, address: JsonObject) {
        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i) as TextView
            // Views are matched by key minus the prefix. For example, the tag billing_city reads
            // the address field city. A tag without this prefix is looked up unchanged.
            val key = view.tag.toString().removePrefix(prefix)
            val value = address.get(key)
            if (value == null || value.isJsonNull) {
                continue
            }
            // Country goes through setCountry so that the code tag is set. Because setCountry
            // clears a state that does not belong to the country, the order of the state and
            // country fields decides whether a prefilled state survives.
            if (key == "country") setCountry(view, value.asString) else view.text = value.asString
        }
    }

    /**
     * Reads one group of fields: standard address keys into address, the store's own keys into
     * metaData. False when a required field is empty or an email field holds no email.
     */
    private fun readFields(container: LinearLayout, fields: List<CheckoutField>, prefix: String, address: JsonObject, metaData: JsonArray): Boolean {
        // Every field is read even after one fails, so all errors show at once. The value prefers
        // the country tag, then the state tag, then the trimmed text.
        var valid = true
        for ((i, field) in fields.withIndex()) {
            val view = container.getChildAt(i) as TextView
            val value = (view.getTag(R.id.country) ?: view.getTag(R.id.state) ?: view.text.toString().trim()).toString()
            if (field.required == true && value.isEmpty()) {
                view.error = getString(R.string.checkout_required_field)
                valid = false
            } else if (field.type == "email" && value.isNotEmpty() && !Helper.isValidEmailCom(value)) {
                view.error = getString(R.string.valid_email)
                valid = false
            }
            val key = field.key.toString().removePrefix(prefix)
            if (addressKeys.contains(key)) {
                address.addProperty(key, value)
            } else if (field.key != "order_comments") {
                val meta = JsonObject()
                meta.addProperty("key", field.key)
                meta.addProperty("value", value)
                metaData.add(meta)
            }
        }
        return valid
    }

    private fun continueToShipping() {
        val billing = JsonObject()
        var shipping = JsonObject()
        val metaData = JsonArray()
        var valid = readFields(billingContainer!!, billingFields, "billing_", billing, metaData)
        if (shipToDifferent!!.isChecked) {
            // readFields comes first in each && so that it always runs and marks its errors, even
            // when an earlier group already failed.
            valid = readFields(shippingContainer!!, shippingFields, "shipping_", shipping, metaData) && valid
        } else {
            // Without a separate shipping address, billing is copied less its email and phone.
            shipping = billing.deepCopy()
            shipping.remove("email")
            shipping.remove("phone")
        }
        // The additional group's address keys land in a throwaway object; only its meta entries
        // are kept.
        valid = readFields(additionalContainer!!, additionalFields, "", JsonObject(), metaData) && valid
        if (!valid) {
            return
        }
        // When the store has no order_comments field this is -1 and the note is empty. Otherwise
        // the note is the text of the view at that index.
        val note = additionalFields.indexOfFirst { it.key == "order_comments" }
        val intent = Intent(this, CustomerShippingMethodsActivity::class.java)
        intent.putExtra("billing", billing.toString())
        intent.putExtra("shipping", shipping.toString())
        intent.putExtra("customer_note", if (note < 0) "" else (additionalContainer!!.getChildAt(note) as TextView).text.toString())
        intent.putExtra("meta_data", metaData.toString())
        // This is request code 1. onActivityResult closes this form when that step returns
        // RESULT_OK.
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The picked options are joined as "a, b". A result without the "selected" extra sets
            // null text.
            pickingField?.text = data?.getStringArrayListExtra("selected")?.joinToString(", ")
            // A choice clears the field's error mark, as typing does in a text field.
            pickingField?.error = null
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A placed order closes the form too.
            finish()
        }
    }
}
