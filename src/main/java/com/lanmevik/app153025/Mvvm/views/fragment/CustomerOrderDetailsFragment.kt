/*
 * Shows one customer order's full details, found by an order id carried in the hosting activity's
 * intent and built only from JSON cached in NewSharedPreference. onViewCreated reads that id and
 * the cached country list. setData then loads the currency placement and decimal count from cached
 * settings. initViews binds the views and fills them from the matching cached order, and
 * setUiColor tints the toolbar from the selected store's theme. The call order matters: setData
 * must configure the shared formatter f and currencyposition before initViews prints prices, and
 * initViews must bind the toolbar views before setUiColor touches them. Country and state codes
 * are turned into display names through the cached country list, and line items go to
 * CustomerOrderDetailsAdapter.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.adapter.MyOrders.CustomerOrderDetailsAdapter
import com.lanmevik.app153025.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.lanmevik.app153025.Mvvm.model.response.CountryDataResponse.States
import com.lanmevik.app153025.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import com.lanmevik.app153025.Mvvm.model.response.CustomerMyOrders.Line_items
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.Theme
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.Utils.Helper

import java.text.NumberFormat
import java.util.Locale

/**
 * View fields stay null until initViews assigns them, and every later access uses !!, so nothing
 * may touch them before onViewCreated has run initViews.
 */
class CustomerOrderDetailsFragment : Fragment() {

    var _tootlbarHeading: TextView? = null
    var _imageBack: ImageView? = null
    var relateBack: RelativeLayout? = null
    var _relativeToolbar: RelativeLayout? = null
    var orderidvalue: TextView? = null
    var orderStatus: TextView? = null
    var orderDate: TextView? = null
    var emailId: TextView? = null
    var paymentmethodvalue: TextView? = null
    private lateinit var recycler: RecyclerView
    var adapter: CustomerOrderDetailsAdapter? = null
    var lineItems: ArrayList<Line_items>? = null
    /**
     * Filled by setUiColor from the selected store's theme and used only there for header colors.
     */
    var baseStyle: BaseStyle? = null

    var billing: TextView? = null
    var billingSpace: TextView? = null
    var billingName: TextView? = null
    var billingCompany: TextView? = null
    var billingEmail: TextView? = null
    var billingPhone: TextView? = null
    var billingAddress: TextView? = null

    var shippingHeading: TextView? = null
    var shippingName: TextView? = null
    var shippingCompany: TextView? = null
    var shippingAddress: TextView? = null
    var shippingSpace: TextView? = null


    var discountTaxPrice: TextView? = null
    var discountTotalprice: TextView? = null
    var shippingTaxPrice: TextView? = null
    var totalShippingPrice: TextView? = null
    var cartTaxPrice: TextView? = null
    var totalTaxPrice: TextView? = null
    var totalPrice: TextView? = null

    /**
     * Resolved display names start empty. For the state names, that empty value is what triggers
     * the fallback to the raw state string after the lookup loops.
     */
    private var billingCountryName = ""
    private var billingCountryCode = ""
    private var billingStateName = ""
    private var billingStateCode = ""
    private var shippingStateName = ""
    private var shippingCountryName = ""
    /**
     * Filled from masterCountryCodeListList once per matching order. These lists are only appended
     * to and never cleared.
     */
    private var countryListForShippingPopup = ArrayList<CustomerCountryDataResponse>()
    private var countryListBillingForPopup = ArrayList<CustomerCountryDataResponse>()
    private var billingStateList = ArrayList<States>()
    private var shippingStateList = ArrayList<States>()
    var relateDiscount: RelativeLayout? = null
    var relateTotalDiscount: RelativeLayout? = null
    var relateShippingDiscount: RelativeLayout? = null
    var relateShippingTotalDiscount: RelativeLayout? = null
    var relateCartDiscount: RelativeLayout? = null
    var relateTotalTax: RelativeLayout? = null
    /**
     * Shared formatter for every amount that is parsed as a number. The English locale gives a
     * period decimal point and comma grouping: with 2 decimals, 1234.5 prints as 1,234.50.
     */
    val f: NumberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)
    /**
     * Decimal count used when the settings hold no usable woocommerce_price_num_decimals entry.
     */
    var decimal: Int? = 2
    /**
     * Expected to be left, right, left_space or right_space as read in setData. Any other value
     * falls back to the left layout at every price.
     */
    var currencyposition = "left"
    /**
     * Assigned in onViewCreated just before initViews reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var masterCountryCodeListList: List<CustomerCountryDataResponse>
    /**
     * Kept as text from the intent. initViews calls toInt on it for each cached order, so
     * non-numeric text throws NumberFormatException there.
     */
    var order_ID: String = ""

    companion object {
        /**
         * Takes no arguments. The fragment reads its order id from the activity intent instead, so
         * it only works inside an activity started with an "extra" bundle holding "orderId".
         */
        fun newInstance(): Fragment {
            return CustomerOrderDetailsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_customer_order_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the activity was started without an "extra" bundle. A missing "orderId"
        // key gives null, and toString turns that into the text "null", which later fails toInt.
        val bundle: Bundle = requireActivity().intent.getBundleExtra("extra")!!
        order_ID = bundle.getString("orderId").toString()

        // The cache must already hold this JSON. Gson returns null for null input, and the
        // non-null Array declaration then throws.
        val responseCountryListgson = NewSharedPreference.getInstance().getString("responseCountryData")
        val responseCountryList: Array<CustomerCountryDataResponse> =
            Gson().fromJson(responseCountryListgson, Array<CustomerCountryDataResponse>::class.java)
        masterCountryCodeListList = responseCountryList.toList()
        setData()
        initViews(view)
        setUiColor()
    }

    /**
     * Binds every view, then scans the cached orders for the one whose id equals order_ID and
     * fills every section from it. If no order matches, the views keep their layout state apart
     * from the toolbar title and the back click. The body runs once per matching entry, so
     * duplicate ids would append to the country lists again and overwrite the texts.
     */
    fun initViews(v: View) {
        _imageBack = v.findViewById(R.id._imageBack)
        relateBack = v.findViewById(R.id.relateBack)
        _relativeToolbar = v.findViewById(R.id._relativeToolbar)
        billingSpace = v.findViewById(R.id.billingSpace)

        relateDiscount = v.findViewById(R.id.relateDiscount)
        relateTotalDiscount = v.findViewById(R.id.relateTotalDiscount)
        relateShippingDiscount = v.findViewById(R.id.relateShippingDiscount)
        relateShippingTotalDiscount = v.findViewById(R.id.relateShippingTotalDiscount)
        relateCartDiscount = v.findViewById(R.id.relateCartDiscount)
        relateTotalTax = v.findViewById(R.id.relateTotalTax)


        _tootlbarHeading = v.findViewById(R.id._tootlbarHeading)
        orderidvalue = v.findViewById(R.id.orderidvalue)
        orderStatus = v.findViewById(R.id.orderStatus)
        orderDate = v.findViewById(R.id.orderDate)
        emailId = v.findViewById(R.id.emailId)
        paymentmethodvalue = v.findViewById(R.id.paymentmethodvalue)
        recycler = v.findViewById(R.id.recycler)
        billing = v.findViewById(R.id.billing)
        billingName = v.findViewById(R.id.billingName)
        billingCompany = v.findViewById(R.id.billingCompany)
        billingEmail = v.findViewById(R.id.billingEmail)
        billingPhone = v.findViewById(R.id.billingPhone)
        billingAddress = v.findViewById(R.id.billingAddress)

        shippingHeading = v.findViewById(R.id.shippingHeading)
        shippingName = v.findViewById(R.id.shippingName)
        shippingCompany = v.findViewById(R.id.shippingCompany)
        shippingAddress = v.findViewById(R.id.shippingAddress)
        shippingSpace = v.findViewById(R.id.shippingSpace)

        discountTaxPrice = v.findViewById(R.id.discountTaxPrice)
        discountTotalprice = v.findViewById(R.id.discountTotalprice)
        shippingTaxPrice = v.findViewById(R.id.shippingTaxPrice)
        totalShippingPrice = v.findViewById(R.id.totalShippingPrice)
        cartTaxPrice = v.findViewById(R.id.cartTaxPrice)
        totalTaxPrice = v.findViewById(R.id.totalTaxPrice)
        totalPrice = v.findViewById(R.id.totalPrice)

        // Starts empty; the matching order's line items are handed over later through
        // updateOrdersDetails.
        adapter = CustomerOrderDetailsAdapter(ArrayList(), requireContext())
        _tootlbarHeading!!.setText(resources.getString(R.string.myOrdersDetails))

        // Same precondition as the country data: a missing cached orders entry makes Gson return
        // null, which throws here.
        val responseMyOrdergson = NewSharedPreference.getInstance().getString("responseOrdersData")
        val responseOrdersData: Array<CustomerMyOrdersModel> =
            Gson().fromJson(responseMyOrdergson, Array<CustomerMyOrdersModel>::class.java)

        for (i in responseOrdersData.toList()) {
            if (i.id == order_ID.toInt()) {
                orderidvalue!!.setText(i.id.toString())
                // Pending, completed and processing get localized text in red, stock and
                // processing colors, and on-hold gets localized text in red. Any, cancelled,
                // refunded, failed and trash show the raw status in red. A status matching none of
                // these keeps the layout's text and color, since the when has no else.
                when {
                    i.status == Const.PENDING -> {
                        orderStatus!!.setText(getString(R.string.pending))
                        orderStatus!!.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.red
                            )
                        )
                    }
                    i.status == Const.COMPLETED -> {
                        orderStatus!!.setText(getString(R.string.completed))
                        orderStatus!!.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.stock
                            )
                        )
                    }
                    i.status == Const.PROCESSING -> {
                        orderStatus!!.setText(getString(R.string.processing))
                        orderStatus!!.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.processing
                            )
                        )
                    }
                    i.status == Const.ANY -> {
                        orderStatus!!.setText(i.status)
                        orderStatus!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red))
                    }
                    i.status == Const.ONHOLD -> {
                        orderStatus!!.setText(getString(R.string.on_hold))
                        orderStatus!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red))
                    }
                    i.status == Const.CANCELLED -> {
                        orderStatus!!.setText(i.status)
                        orderStatus!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red))
                    }
                    i.status == Const.REFUNDED -> {
                        orderStatus!!.setText(i.status)
                        orderStatus!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red))
                    }
                    i.status == Const.FAILED -> {
                        orderStatus!!.setText(i.status)
                        orderStatus!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red))
                    }
                    i.status == Const.TRASH -> {
                        orderStatus!!.setText(i.status)
                        orderStatus!!.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red))
                    }
                }

                // The T between date and time is replaced by a space before
                // Helper.ChangeDateToString formats it. The !! throws if the order has no creation
                // date.
                orderDate!!.setText(Helper.ChangeDateToString(i.date_created!!.replace("T", " ")))
                emailId!!.setText(i.billing!!.email.toString())
                paymentmethodvalue!!.setText(i.payment_method_title)

                // A vertical, non-reversed list for the order's line items. It is attached only
                // once a matching order is found.
                val llm = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                recycler.layoutManager = llm
                recycler.adapter = adapter
                adapter!!.updateOrdersDetails(i.line_items!!)

                // Hides the billing rows and spacer only when all five fields are empty; otherwise
                // the checks below hide each empty field on its own. Each field uses !!, so a null
                // value, as opposed to an empty one, throws.
                if (i.billing!!.first_name!! == "" && i.billing!!.company!! == "" && i.billing!!.email!! == "" && i.billing!!.phone!! == "" && i.billing!!.address_1!! == "") {
                    billingSpace!!.visibility = View.GONE
                    billingName!!.visibility = View.GONE
                    billingCompany!!.visibility = View.GONE
                    billingEmail!!.visibility = View.GONE
                    billingPhone!!.visibility = View.GONE
                    billingAddress!!.visibility = View.GONE
                }

                // Only first_name decides visibility. last_name is appended after a space without
                // being checked.
                if (i.billing!!.first_name!! == "") {
                    billingName!!.visibility = View.GONE
                } else billingName!!.setText(i.billing!!.first_name.toString() + ' ' + i.billing!!.last_name)

                if (i.billing!!.company!! == "") {
                    billingCompany!!.visibility = View.GONE
                } else billingCompany!!.setText(i.billing!!.company.toString())

                if (i.billing!!.email!! == "") {
                    billingEmail!!.visibility = View.GONE
                } else billingEmail!!.setText(i.billing!!.email.toString())

                if (i.billing!!.phone!! == "") {
                    billingPhone!!.visibility = View.GONE
                } else billingPhone!!.setText(i.billing!!.phone.toString())

                // Both lists get the whole master list, so billing and shipping lookups search the
                // same countries through separate lists.
                for (response in masterCountryCodeListList) {
                    countryListBillingForPopup.add(response)
                }

                for (response in masterCountryCodeListList) {
                    countryListForShippingPopup.add(response)
                }

                // Compares HTML-decoded country codes with the order's billing country. The match
                // supplies the display name and its state list, or an empty list when it has no
                // states. The loop never breaks, so a later duplicate code wins. With no match,
                // the name stays empty and the address shows an empty country segment.
                for (k in countryListBillingForPopup.indices) {
                    val countryCode =
                        Html.fromHtml(countryListBillingForPopup[k].code, Html.FROM_HTML_MODE_LEGACY).toString()
                    if (countryCode == i.billing!!.country.toString()) {
                        billingCountryName = Html.fromHtml(
                            countryListBillingForPopup[k].name,
                            0
                        ).toString()
                        Log.e("BILLINGCOUNTRYNAME", billingCountryName)
                        Log.e(
                            "BillingCountryCode1",
                            Html.fromHtml(countryListBillingForPopup[k].code, Html.FROM_HTML_MODE_LEGACY).toString()
                        )
                        if (countryListBillingForPopup[k].states.isEmpty()) {
                            billingStateList = ArrayList()
                        } else {
                            billingStateList = countryListBillingForPopup[k].states
                        }
                    }
                }
                // Searches only the matched country's states by decoded code. For example, a state
                // entry with code CA and name California turns an order state of CA into
                // California.
                for (k in billingStateList.indices) {
                    val stateCode =
                        Html.fromHtml(
                            billingStateList[k].code,
                            0
                        ).toString()
                    if (stateCode == i.billing!!.state) {
                        billingStateName =
                            Html.fromHtml(billingStateList[k].name, Html.FROM_HTML_MODE_LEGACY).toString()
                        Log.e("BILLINGSTATENAME", billingStateName)
                    }
                }


                // No matching state name found: show the raw state value instead
                if (billingStateName.isEmpty()) {
                    // The stored value may be a code or free text; it is printed as it stands.
                    billingStateName = i.billing!!.state.toString()
                    Log.e("BILLINGSTATENAME1", billingStateName)
                }

                // Joins address_1, address_2, country name, city, state name and postcode with ",
                // ", for example A1, A2, CountryName, City, StateName, 12345. An empty address_2
                // still leaves its separators, and only address_1 decides visibility.
                if (i.billing!!.address_1!! == "") {
                    billingAddress!!.visibility = View.GONE
                } else billingAddress!!.setText(
                    i.billing!!.address_1.toString() + ", " + i.billing!!.address_2.toString() +
                            ", " + billingCountryName + ", " + i.billing!!.city.toString() + ", " + billingStateName + ", " + i.billing!!.postcode
                )

                // Unlike billing, the shipping heading is hidden too, and only three fields are
                // checked because shipping has no email or phone rows.
                if (i.shipping!!.first_name!! == "" && i.shipping!!.company!! == "" && i.shipping!!.address_1!! == "") {
                    shippingHeading!!.visibility = View.GONE
                    shippingName!!.visibility = View.GONE
                    shippingCompany!!.visibility = View.GONE
                    shippingAddress!!.visibility = View.GONE
                    shippingSpace!!.visibility = View.GONE
                }

                if (i.shipping!!.first_name!! == "") {
                    shippingName!!.visibility = View.GONE
                } else shippingName!!.setText(i.shipping!!.first_name.toString() + ' ' + i.shipping!!.last_name)

                if (i.shipping!!.company!! == "") {
                    shippingCompany!!.visibility = View.GONE
                } else shippingCompany!!.setText(i.shipping!!.company.toString())

                // Same lookup as for billing but on its own list and fields, so the billing
                // results do not feed the shipping address.
                for (k in countryListForShippingPopup.indices) {
                    val countryCode =
                        Html.fromHtml(countryListForShippingPopup[k].code, Html.FROM_HTML_MODE_LEGACY).toString()
                    if (countryCode == i.shipping!!.country.toString()) {
                        shippingCountryName = Html.fromHtml(
                            countryListForShippingPopup[k].name,
                            0
                        ).toString()
                        Log.e("SHIPPINGCOUNTRYNAME", shippingCountryName)
                        if (countryListForShippingPopup[k].states.isEmpty()) {
                            shippingStateList = ArrayList()
                        } else {
                            shippingStateList = countryListForShippingPopup[k].states
                        }
                    }
                }

                // Matches the decoded state code against the order's shipping state from the
                // chosen country's list.
                for (k in shippingStateList.indices) {
                    val stateCode =
                        Html.fromHtml(shippingStateList[k].code, Html.FROM_HTML_MODE_LEGACY)
                            .toString()
                    if (stateCode == i.shipping!!.state) {
                        shippingStateName =
                            Html.fromHtml(shippingStateList[k].name, Html.FROM_HTML_MODE_LEGACY).toString()
                        Log.e("SHIPPINGSTATENAME", shippingStateName)
                    }
                }
                // Falls back to the raw shipping state when no listed state matched, or when the
                // country had no states.
                if (shippingStateName.isEmpty()) {
                    shippingStateName = i.shipping!!.state.toString()
                    Log.e("SHIPPINGSTATENAME1", shippingStateName)
                }

                // Same comma-joined layout as the billing address, with the resolved shipping
                // country and state names.
                if (i.shipping!!.address_1!! == "") {
                    shippingAddress!!.visibility = View.GONE
                } else shippingAddress!!.setText(
                    i.shipping!!.address_1.toString() + ", " + i.shipping!!.address_2.toString() +
                            ", " + shippingCountryName + ", " + i.shipping!!.city.toString() + ", " + shippingStateName + ", " + i.shipping!!.postcode
                )

                // A row is made visible only when its string is not exactly "0.00", so a value
                // such as "0" or "0.0" still shows. Both discount amounts are printed as the raw
                // strings, not passed through f, so they keep the server's own decimals.
                if (i.discount_tax != "0.00") {
                    relateDiscount!!.visibility = View.VISIBLE
                    // With symbol $ and amount 5.00: left gives $5.00, right 5.00$, right_space
                    // 5.00 $, left_space $ 5.00. An unknown position uses the left form.
                    if (currencyposition == "left") {
                        discountTaxPrice!!.setText(Constants.currencySymbol + i.discount_tax)
                    } else if (currencyposition == "right") {
                        discountTaxPrice!!.setText(i.discount_tax + Constants.currencySymbol)
                    } else if (currencyposition == "right_space") {
                        discountTaxPrice!!.setText(i.discount_tax + " " + Constants.currencySymbol)
                    } else if (currencyposition == "left_space") {
                        discountTaxPrice!!.setText(Constants.currencySymbol + " " + i.discount_tax)
                    } else discountTaxPrice!!.setText(Constants.currencySymbol + i.discount_tax)
                }


                if (i.discount_total != "0.00") {
                    relateTotalDiscount!!.visibility = View.VISIBLE
                    if (currencyposition == "left") {
                        discountTotalprice!!.setText(Constants.currencySymbol + i.discount_total)
                    } else if (currencyposition == "right") {
                        discountTotalprice!!.setText(i.discount_total + Constants.currencySymbol)
                    } else if (currencyposition == "right_space") {
                        discountTotalprice!!.setText(i.discount_total + " " + Constants.currencySymbol)
                    } else if (currencyposition == "left_space") {
                        discountTotalprice!!.setText(Constants.currencySymbol + " " + i.discount_total)
                    } else discountTotalprice!!.setText(Constants.currencySymbol + i.discount_total)
                }

                if (i.shipping_tax != "0.00") {
                    relateShippingDiscount!!.visibility = View.VISIBLE
                    if (currencyposition == "left") {
                        shippingTaxPrice!!.setText(
                            Constants.currencySymbol + f.format(
                                i.shipping_tax!!.toDouble()
                            )
                        )
                    } else if (currencyposition == "right") {
                        shippingTaxPrice!!.setText(
                            f.format(i.shipping_tax!!.toDouble()) + Constants.currencySymbol
                        )
                    } else if (currencyposition == "right_space") {
                        shippingTaxPrice!!.setText(
                            f.format(i.shipping_tax!!.toDouble()) + " " + Constants.currencySymbol
                        )
                    } else if (currencyposition == "left_space") {
                        shippingTaxPrice!!.setText(
                            Constants.currencySymbol + " " + f.format(
                                i.shipping_tax!!.toDouble()
                            )
                        )
                    } else shippingTaxPrice!!.setText(
                        Constants.currencySymbol + f.format(
                            i.shipping_tax!!.toDouble()
                        )
                    )
                }

                // Shipping total row, shown under the same "0.00" rule and currency placement as
                // the shipping tax.
                if (i.shipping_total != "0.00") {
                    relateShippingTotalDiscount!!.visibility = View.VISIBLE
                    if (currencyposition == "left") {
                        totalShippingPrice!!.setText(
                            Constants.currencySymbol + f.format(
                                i.shipping_total!!.toDouble()
                            )
                        )
                    } else if (currencyposition == "right") {
                        totalShippingPrice!!.setText(
                            f.format(i.shipping_total!!.toDouble()) + Constants.currencySymbol
                        )
                    } else if (currencyposition == "right_space") {
                        totalShippingPrice!!.setText(
                            f.format(i.shipping_total!!.toDouble()) + " " + Constants.currencySymbol
                        )
                    } else if (currencyposition == "left_space") {
                        totalShippingPrice!!.setText(
                            Constants.currencySymbol + " " + f.format(
                                i.shipping_total!!.toDouble()
                            )
                        )
                    } else totalShippingPrice!!.setText(
                        Constants.currencySymbol + f.format(
                            i.shipping_total!!.toDouble()
                        )
                    )
                }

                // Cart tax row, following the same parse, format and placement steps as the
                // shipping amounts.
                if (i.cart_tax != "0.00") {
                    relateCartDiscount!!.visibility = View.VISIBLE
                    if (currencyposition == "left") {
                        cartTaxPrice!!.setText(
                            Constants.currencySymbol + f.format(
                                i.cart_tax!!.toDouble()
                            )
                        )
                    } else if (currencyposition == "right") {
                        cartTaxPrice!!.setText(
                            f.format(i.cart_tax!!.toDouble()) + Constants.currencySymbol
                        )
                    } else if (currencyposition == "right_space") {
                        cartTaxPrice!!.setText(f.format(i.cart_tax!!.toDouble()) + " " + Constants.currencySymbol)
                    } else if (currencyposition == "left_space") {
                        cartTaxPrice!!.setText(
                            Constants.currencySymbol + " " + f.format(
                                i.cart_tax!!.toDouble()
                            )
                        )
                    } else cartTaxPrice!!.setText(Constants.currencySymbol + f.format(i.cart_tax!!.toDouble()))
                }

                // Total tax row; its visibility depends only on its own "0.00" check, not on the
                // other tax rows.
                if (i.total_tax != "0.00") {
                    relateTotalTax!!.visibility = View.VISIBLE
                    if (currencyposition == "left") {
                        totalTaxPrice!!.setText(
                            Constants.currencySymbol + f.format(
                                i.total_tax!!.toDouble()
                            )
                        )
                    } else if (currencyposition == "right") {
                        totalTaxPrice!!.setText(
                            f.format(i.total_tax!!.toDouble()) + Constants.currencySymbol
                        )
                    } else if (currencyposition == "right_space") {
                        totalTaxPrice!!.setText(f.format(i.total_tax!!.toDouble()) + " " + Constants.currencySymbol)
                    } else if (currencyposition == "left_space") {
                        totalTaxPrice!!.setText(
                            Constants.currencySymbol + " " + f.format(
                                i.total_tax!!.toDouble()
                            )
                        )
                    } else totalTaxPrice!!.setText(Constants.currencySymbol + f.format(i.total_tax!!.toDouble()))
                }

                // The grand total has no "0.00" check, so it is always written, including zero. A
                // null total throws at !!.
                if (currencyposition == "left") {
                    totalPrice!!.setText(Constants.currencySymbol + f.format(i.total!!.toDouble()))
                } else if (currencyposition == "right") {
                    totalPrice!!.setText(
                        f.format(
                            i.total!!.toDouble()
                        ) + Constants.currencySymbol
                    )
                } else if (currencyposition == "right_space") {
                    totalPrice!!.setText(f.format(i.total!!.toDouble()) + " " + Constants.currencySymbol)
                } else if (currencyposition == "left_space") {
                    totalPrice!!.setText(
                        Constants.currencySymbol + " " + f.format(
                            i.total!!.toDouble()
                        )
                    )
                } else totalPrice!!.setText(Constants.currencySymbol + f.format(i.total!!.toDouble()))
            }
        }
        // Tapping the back row finishes the hosting activity. The cast relies on the fragment's
        // context being that activity, which holds while it is attached.
        relateBack!!.setOnClickListener {
            (context as Activity).finish()
        }
    }

    /**
     * Requires a selected store with a theme, since both use !!. Each color from
     * Helper.colorcodeverify goes to Color.parseColor, which throws IllegalArgumentException on
     * text it cannot parse. The header primary color fills the toolbar, and the secondary color
     * tints the back icon and the title.
     */
    fun setUiColor() {
        val dataStore: DataStore = NewSharedPreference.getInstance().selectedNewStore!!
        val theme: Theme = dataStore.theme!!
        this.baseStyle = theme.base_style
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        // Tints whatever drawable the back ImageView currently holds, rather than setting a tint
        // on the view.
        _imageBack!!.getDrawable()
            .setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
    }

    /**
     * Reads the cached settings array and picks out the currency position and the decimal count,
     * then applies the count to f. Each loop keeps the last matching entry. Entries whose value is
     * not a String are skipped, which leaves the defaults of left and 2.
     */
    fun setData() {
        val responseSettinggson = NewSharedPreference.getInstance().getString("responseSettingData")
        val responseSettingdata: Array<SettingResponse> =
            Gson().fromJson(responseSettinggson, Array<SettingResponse>::class.java)
        for (i in responseSettingdata.toList()) {
            if (i.id == "woocommerce_currency_pos") {
                if (i.value is String) {
                    val value: String = i.value as String
                    // Lowercased so a stored value such as LEFT_SPACE still matches the lowercase
                    // comparisons used when prices are printed.
                    val lowerStr: String = value.lowercase(Locale.ROOT)
                    currencyposition = lowerStr
                }
            }
        }
        for (i in responseSettingdata.toList()) {
            if (i.id == "woocommerce_price_num_decimals") {
                if (i.value is String) {
                    val value: String = i.value as String
                    val lowerStr: String = value.lowercase(Locale.ROOT)
                    // Lowercasing does not affect digits. toInt throws on non-integer text such as
                    // "2.0", and the same null-cache rule as the other Gson reads applies to this
                    // settings JSON.
                    decimal = lowerStr.toInt()
                }
            }
        }
        // Setting both limits to the same count fixes the output to exactly that many places. With
        // 0, for example, DecimalFormat's default half-even rounding prints 12.5 as 12 and 13.5 as
        // 14.
        f.minimumFractionDigits = decimal!!
        f.maximumFractionDigits = decimal!!
    }
}
