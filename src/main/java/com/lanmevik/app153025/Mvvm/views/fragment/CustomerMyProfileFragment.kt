/*
 * Loads the country list and then the customer's profile into a form of two name fields plus a
 * billing and a shipping address block, and sends the edited values back. onViewCreated starts the
 * country fetch, and the country observers start the profile fetch, so fill normally finds the
 * countries already in both spinners. Each AddressForm finds its views through ids built from a
 * prefix. Its country spinner has a placeholder first, so spinner position p stands for
 * countries[p - 1]. Both blocks share the countries field; save reads them back as country and
 * state codes, and the save reply shows a toast.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanmevik.app153025.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.lanmevik.app153025.Mvvm.model.response.UserDetails.Billing
import com.lanmevik.app153025.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import com.lanmevik.app153025.Mvvm.model.response.UserDetails.Shipping
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerCountryDataViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerUserDetailsViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Edit profile: names, billing and shipping addresses with country and state pickers, saved
 * through user/profile.
 */
class CustomerMyProfileFragment : Fragment() {
    private lateinit var viewModelUserDetails: CustomerUserDetailsViewModel
    private lateinit var viewModelCountry: CustomerCountryDataViewModel
    var progress: ProgressBar? = null
    /**
     * Empty until the country response arrives; both AddressForm blocks index into it with the
     * country spinner position minus one.
     */
    var countries: List<CustomerCountryDataResponse> = ArrayList()

    /** One address block of the form: its fields by key, and its country and state pickers. */
    inner class AddressForm(v: View, prefix: String) {
        // Keyed by the names in the init list, in that order; a name with no matching view is left
        // out, so text gives "" for it and fill passes it by.
        val fields = LinkedHashMap<String, EditText>()
        // Ids are resolved by name at run time, so the prefix must match the layout: prefix
        // "billing" looks up billing_country, billing_state and billing_state_text.
        val country: Spinner = v.findViewById(resources.getIdentifier(prefix + "_country", "id", requireContext().packageName))
        val state: Spinner = v.findViewById(resources.getIdentifier(prefix + "_state", "id", requireContext().packageName))
        val stateText: EditText = v.findViewById(resources.getIdentifier(prefix + "_state_text", "id", requireContext().packageName))
        // State code from the last fill, kept so that each later showStates call, such as the one
        // the country listener makes, can select the matching state in the rebuilt picker.
        var wantedState: String = ""

        init {
            for (key in listOf("first_name", "last_name", "company", "address_1", "address_2", "city", "postcode", "email", "phone")) {
                // getIdentifier returns 0 for a name the app has no id for, and that is how keys a
                // block lacks get skipped.
                val id = resources.getIdentifier(prefix + "_" + key, "id", requireContext().packageName)
                if (id != 0) fields[key] = v.findViewById(id)
            }
            country.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Runs for every selection, the placeholder at position 0 included, which switches
                // back to the typed state field.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = showStates(position)
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        fun text(key: String) = fields[key]?.text?.toString()?.trim().orEmpty()

        fun fill(values: Map<String, Any?>) {
            // A null or missing value clears the field; any other value is shown through toString.
            for ((key, field) in fields) field.setText(values[key]?.toString().orEmpty())
            wantedState = values["state"]?.toString().orEmpty()
            // The typed field always gets the raw value, so it is ready if the country has no
            // state list.
            stateText.setText(wantedState)
            val index = countries.indexOfFirst { it.code == values["country"]?.toString() }
            // Position is index + 1 past the placeholder: a code found at countries[2] selects
            // position 3. With no match, or no countries yet, the state views are redrawn for the
            // current selection instead.
            if (index >= 0) country.setSelection(index + 1) else showStates(country.selectedItemPosition)
        }

        /** A country with states offers them in a picker; otherwise the state is typed. */
        fun showStates(position: Int) {
            // Position 0 is the placeholder and gives no states, just as a country whose state
            // list is null or empty.
            val states = if (position > 0) countries[position - 1].states.orEmpty() else emptyList()
            state.visibility = if (states.isEmpty()) View.GONE else View.VISIBLE
            stateText.visibility = if (states.isEmpty()) View.VISIBLE else View.GONE
            // A new adapter is set on every call, so any earlier choice is dropped and only a
            // match with wantedState picks a state again.
            state.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, states.map { it.name.orEmpty() })
            val index = states.indexOfFirst { it.code == wantedState }
            if (index >= 0) state.setSelection(index)
        }

        // Empty while the placeholder is selected.
        fun countryCode(): String = if (country.selectedItemPosition > 0) countries[country.selectedItemPosition - 1].code.orEmpty() else ""

        fun stateCode(): String {
            val states = if (country.selectedItemPosition > 0) countries[country.selectedItemPosition - 1].states.orEmpty() else emptyList()
            // Follows the same rule as showStates: with a state list the picker position indexes
            // it directly, since that picker has no placeholder; otherwise the trimmed typed text
            // is sent.
            return if (states.isEmpty()) stateText.text.toString().trim() else states[state.selectedItemPosition].code.orEmpty()
        }

        fun setCountries() {
            // The select entry comes first, which shifts every adapter position one past its index
            // in countries.
            country.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                listOf(getString(R.string.select)) + countries.map { it.name.orEmpty() })
        }
    }

    private lateinit var billing: AddressForm
    private lateinit var shipping: AddressForm
    private lateinit var firstName: EditText
    private lateinit var lastName: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_customer_my_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModelUserDetails = ViewModelProvider(this)[CustomerUserDetailsViewModel::class.java]
        viewModelCountry = ViewModelProvider(this)[CustomerCountryDataViewModel::class.java]
        progress = view.findViewById(R.id.progress)
        firstName = view.findViewById(R.id.profile_first_name)
        lastName = view.findViewById(R.id.profile_last_name)
        // The prefixes must match the id names in fragment_customer_my_profile; see AddressForm.
        billing = AddressForm(view, "billing")
        shipping = AddressForm(view, "shipping")
        view.findViewById<TextView>(R.id._tootlbarHeading).setText(R.string.edit_profle)
        view.findViewById<RelativeLayout>(R.id.relateBack).setOnClickListener { requireActivity().finish() }
        view.findViewById<Button>(R.id.profile_save).setOnClickListener { save() }
        setUiColor(view)

        // The profile is fetched only after both blocks hold the countries, so fill can map the
        // saved country code to a spinner position.
        viewModelCountry.countryResponse.observe(viewLifecycleOwner) {
            countries = it
            billing.setCountries()
            shipping.setCountries()
            progress!!.visibility = View.VISIBLE
            viewModelUserDetails.fetchUserDetails("profile")
        }
        // userDetails carries the fetched profile; userDetails_ carries the reply to
        // sendUserDetails.
        viewModelUserDetails.userDetails.observe(viewLifecycleOwner) { fill(it) }
        viewModelUserDetails.userDetails_.observe(viewLifecycleOwner) {
            progress!!.visibility = View.GONE
            // The saved names are also stored under Constants.name and Constants.lname, the same
            // keys saveCustomer writes at sign-in.
            NewSharedPreference.getInstance().putString(Constants.name, it.first_name.orEmpty())
            NewSharedPreference.getInstance().putString(Constants.lname, it.last_name.orEmpty())
            Toast.makeText(requireContext(), getString(R.string.profile_saved), Toast.LENGTH_LONG).show()
        }
        // Any report of loading false hides the bar, not only a reply.
        viewModelUserDetails.loading.observe(viewLifecycleOwner) { if (it == false) progress!!.visibility = View.GONE }
        viewModelCountry.loading.observe(viewLifecycleOwner) {
            // Without the country list the profile still loads; the pickers stay empty.
            if (it == false) viewModelUserDetails.fetchUserDetails("profile")
        }
        progress!!.visibility = View.VISIBLE
        viewModelCountry.fetchCountryData("countries")
    }

    /**
     * Hides the progress bar and fills the name fields and both blocks; a missing billing or
     * shipping object becomes an empty one, so every field in that block is cleared.
     */
    private fun fill(user: CustomerUserDetailsModel) {
        progress!!.visibility = View.GONE
        firstName.setText(user.first_name.orEmpty())
        lastName.setText(user.last_name.orEmpty())
        val b = user.billing ?: Billing()
        billing.fill(mapOf("first_name" to b.first_name, "last_name" to b.last_name, "company" to b.company, "address_1" to b.address_1,
            "address_2" to b.address_2, "city" to b.city, "postcode" to b.postcode, "country" to b.country, "state" to b.state,
            "email" to b.email, "phone" to b.phone))
        val s = user.shipping ?: Shipping()
        // This map has no email or phone key, so any shipping fields of those names would be
        // cleared.
        shipping.fill(mapOf("first_name" to s.first_name, "last_name" to s.last_name, "company" to s.company, "address_1" to s.address_1,
            "address_2" to s.address_2, "city" to s.city, "postcode" to s.postcode, "country" to s.country, "state" to s.state))
    }

    private fun save() {
        // Only the first name is required; the first failing check marks its field and stops the
        // save.
        if (firstName.text.toString().trim().isEmpty()) {
            firstName.error = getString(R.string.required_field)
            return
        }
        // The email is checked only when filled; an empty email is sent as it is.
        if (billing.text("email").isNotEmpty() && !Helper.isValidEmailCom(billing.text("email"))) {
            // The !! holds because a non-empty text means the email key has a field.
            billing.fields["email"]!!.error = getString(R.string.valid_email)
            return
        }
        Helper.closeKeyboard(requireActivity())
        progress!!.visibility = View.VISIBLE
        // The country and state go out as codes from countryCode and stateCode, not the names
        // shown; the last argument is an empty list.
        viewModelUserDetails.sendUserDetails(firstName.text.toString().trim(), lastName.text.toString().trim(),
            Billing(billing.text("first_name"), billing.text("last_name"), billing.text("company"), billing.text("address_1"),
                billing.text("address_2"), billing.text("city"), billing.text("postcode"), billing.countryCode(), billing.stateCode(),
                billing.text("email"), billing.text("phone")),
            Shipping(shipping.text("first_name"), shipping.text("last_name"), shipping.text("company"), shipping.text("address_1"),
                shipping.text("address_2"), shipping.text("city"), shipping.text("postcode"), shipping.countryCode(), shipping.stateCode()),
            ArrayList())
    }

    private fun setUiColor(v: View) {
        // Without a stored store theme the layout's own colours stay.
        val baseStyle = NewSharedPreference.getInstance().selectedNewStore?.theme?.base_style ?: return
        v.findViewById<RelativeLayout>(R.id._relativeToolbar).setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle.header_primary_color)))
        v.findViewById<TextView>(R.id._tootlbarHeading).setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle.header_secondary_color)))
        v.findViewById<ImageView>(R.id._imageBack).drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle.header_secondary_color)))
    }

    companion object {
        fun newInstance(): Fragment = CustomerMyProfileFragment()
    }
}
