/*
 * Lets a shopper search products by keyword through ProductViewModel and see the results as a list
 * or grid. Past keywords are kept in NewSharedPreference and shown as a history list whose rows
 * can be tapped or removed. onViewCreated builds the results adapter and view model, then initView
 * binds the views and listeners, and setUiColor paints them from the store's base style, so
 * binding must come first. onResume sets text direction and locale and refills the history. A
 * search, typed (performSearch) or picked from history (searchClick), hides the history and calls
 * observeProductList, whose success observer fills the results and saves the keyword.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.adapter.ProductList.CustomerProductListAdapter
import com.lanmevik.app153025.Mvvm.adapter.Search.CustomerSearchAdapter
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.Mvvm.presenter.RemoveSearchItemClick
import com.lanmevik.app153025.Mvvm.presenter.SearchItemClick
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ui.main.ProductViewModel
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

import java.util.Locale

/**
 * Implements both history callbacks itself: CustomerSearchAdapter receives this fragment as
 * RemoveSearchItemClick and SearchItemClick, so a tap on a history row lands in searchClick and a
 * delete lands in remove.
 */
class CustomerProductSearchFragment : Fragment(),  RemoveSearchItemClick, SearchItemClick {

    var relateBack: RelativeLayout? = null
    var clearSearch: ImageView? = null

    var clearSearchRelate: RelativeLayout? = null

    var adViewBottom: RelativeLayout? = null

    var _imageHamburger: ImageView? = null
    var _tootlbarHeading: TextView? = null
    var relateHamburger: RelativeLayout? = null

    var _imageBack: ImageView? = null
    var _searchIcon: ImageView? = null
    var imageCartIcon: ImageView? = null
    var searchRelate: RelativeLayout? = null
    var relateCart: RelativeLayout? = null
    var searchEdittext: EditText? = null
    var history_recycler: RecyclerView? = null
    /**
     * Holds the iv_back string from the host activity's extra bundle; only the value yes shows the
     * back button, and any other value, null included, runs the menu-button logic instead.
     */
    private var bundleValue: String? = ""
    internal var bundle: Bundle? = null
    private lateinit var viewModel: ProductViewModel

    var isStatus: String? = ""
    /**
     * Text of the current search exactly as typed, surrounding blanks included; it is sent in the
     * query and stored in history once results arrive.
     */
    var searchKeyword: String? = null
    /**
     * Overwritten from product_view_style on each result; list gives one column and any other
     * value gives two.
     */
    var patterType: String = "list"
    /**
     * Copy of stored history used only when a new keyword is appended after a successful search.
     */
    var searchList: java.util.ArrayList<String>? = null
    /**
     * Working list the history display is built from; setRecyclerData appends to it, and remove
     * clears it and refills it.
     */
    var justArrayList: java.util.ArrayList<String>? = null
    /**
     * Language part of the saved code before the first dash, e.g. fa for fa-IR; second_ takes the
     * part after the dash.
     */
    var first_: String? = null
    var second_: String? = null
    var lan: String? = null
    var baseStyle: BaseStyle? = null

    /**
     * Last history list read from NewSharedPreference; remove edits it and writes it back.
     */
    var searchSelect: ArrayList<String>? = null

    /**
     * Both point at this fragment once onViewCreated runs and are passed to each new history
     * adapter.
     */
    var removeSearch: RemoveSearchItemClick? = null
    var searchItemClick: SearchItemClick? = null
    var _progressBarProduct: ProgressBar? = null
    var _recyclerProduct: RecyclerView? = null
    var customerProductListAdapter: CustomerProductListAdapter? = null
    var _relativeToolbar: RelativeLayout? = null
    var relativeSearch: RelativeLayout? = null
    var _linearBottom: LinearLayout? = null

    companion object {
        /**
         * Creates the fragment with no arguments; its back-button flag comes from the host
         * activity's intent, not from fragment arguments.
         */
        fun newInstance(): Fragment {
            return CustomerProductSearchFragment()
        }
    }

  
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_customer_product_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Results start empty; observeProductList fills the adapter later.
        var newProductsList: ArrayList<ProductResonseModel> = ArrayList()

        // The adapter exists before any search so that performSearch and the observers can clear
        // and refill it; its view style string is the same setting later read into patterType.
        customerProductListAdapter = CustomerProductListAdapter(
            newProductsList,
            requireActivity(),
            NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.product_view_style
                .toString()
        )

        // Scoped to this fragment, so later ViewModelProvider(this) calls return this same
        // ProductViewModel instance while the fragment lives.
        viewModel = ViewModelProvider(this).get(ProductViewModel::class.java)

        removeSearch = this
        searchItemClick = this

        searchSelect = java.util.ArrayList<String>()
        searchList = java.util.ArrayList<String>()
        justArrayList = java.util.ArrayList<String>()
        // Reads the extra bundle from the hosting activity's intent; a missing bundle leaves
        // bundleValue at its empty default.
        bundle = requireActivity().intent.getBundleExtra("extra")
        if (bundle != null) {
            bundleValue = bundle!!.getString("iv_back")
        }

        // initView must run before setUiColor, which dereferences the views it binds.
        initView(view)
        setUiColor()


    }

    /**
     * Binds every view, opens the screen in search mode with the keyboard up, and wires the search
     * action and the clear, back, menu and search-again listeners.
     */
    fun initView(v: View) {

        _relativeToolbar = v.findViewById(R.id.relativeToolbar)

        relateBack = v.findViewById(R.id.relateBack)
        relateHamburger = v.findViewById(R.id.relateHamburger)


        searchRelate = v.findViewById(R.id.searchRelate)

        clearSearchRelate = v.findViewById(R.id.clearSearchRelate)
        _linearBottom = v.findViewById(R.id.linearBottom)
        adViewBottom = v.findViewById(R.id.adViewBottom)

        relativeSearch = v.findViewById(R.id.relativeSearch)
        relateCart = v.findViewById(R.id.relateCart)

        searchEdittext = v.findViewById(R.id.searchEdittext)

        _tootlbarHeading = v.findViewById(R.id.tootlbarHeading)
        clearSearch = v.findViewById(R.id.clearSearch)
        _imageHamburger = v.findViewById(R.id._imageHamburger)

        _imageBack = v.findViewById(R.id._imageBack)
        _searchIcon = v.findViewById(R.id._searchIcon)
        imageCartIcon = v.findViewById(R.id.imageCartIcon)

        history_recycler = v.findViewById(R.id.history_recycler)

        _progressBarProduct = v.findViewById(R.id._progressBarProduct)
        _recyclerProduct = v.findViewById(R.id._recyclerProduct)

        // Search mode: the heading stays hidden and the input row stays shown until a search runs.
        _tootlbarHeading!!.visibility = View.GONE
        searchRelate!!.visibility = View.VISIBLE
        searchEdittext!!.setHint(R.string.type_your_keyword)
        Helper.showKeyboard(requireActivity())
        searchEdittext!!.requestFocus()
        // Only the keyboard's search action starts a search and consumes the event; any other
        // action returns false so default handling continues.
        searchEdittext!!.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                return@OnEditorActionListener true
            }
            false
        })
        // Clears only the typed text; stored history and shown results are untouched.
        clearSearchRelate!!.setOnClickListener {
            searchEdittext!!.setText("")
        }

        // With yes, the back button is shown and the menu button keeps its layout visibility.
        // Otherwise the menu button appears only when menu_type is neither empty nor null, so an
        // empty string or a null both hide it.
        if (bundleValue.equals("yes")) {
            relateBack!!.visibility = View.VISIBLE
        } else {
            relateBack!!.visibility = View.GONE
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type != "") {
                if (NewSharedPreference.getInstance()
                        .getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type != null
                ) {
                    relateHamburger!!.visibility = View.VISIBLE
                } else {
                    relateHamburger!!.visibility = View.GONE
                }
            } else {
                relateHamburger!!.visibility = View.GONE
            }

        }


        // Closes the whole host activity, not just this fragment; the context cast needs the
        // fragment to be attached.
        relateBack!!.setOnClickListener {
            (context as Activity).finish()
        }


        relateHamburger!!.setOnClickListener {

            startActivity(Intent(requireActivity(), CustomerSideMenuActivity::class.java))

        }

        // Returns from results to search mode: results, cart and bottom bar hide, the history is
        // rebuilt, and the input is emptied and focused.
        relativeSearch!!.setOnClickListener {
            // Removing this fragment's observers leaves alone the ones observeProductList attached
            // to the view lifecycle, so they keep firing.
            viewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
            viewModel.portalAppListResponseModel.removeObservers(this)

            _tootlbarHeading!!.visibility = View.GONE
            relativeSearch!!.visibility = View.GONE
            relateCart!!.visibility = View.GONE
            history_recycler!!.visibility = View.VISIBLE
            _recyclerProduct!!.visibility = View.GONE
            _linearBottom!!.visibility = View.GONE
            searchRelate!!.visibility = View.VISIBLE
            setRecyclerData()

            searchEdittext!!.setHint(R.string.type_your_keyword)
            searchEdittext!!.setText("")
            searchEdittext!!.requestFocus()
            Helper.showKeyboard(requireActivity())


        }
    }

    /**
     * Backgrounds take header_primary_color, while text, hints and icon tints take
     * header_secondary_color. Color.parseColor throws IllegalArgumentException for a string it
     * cannot parse, and nothing here catches it.
     */
    fun setUiColor() {
        baseStyle =
            NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style

        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        relateHamburger!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        relateBack!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        relativeSearch!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        relateCart!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        searchEdittext!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
        searchEdittext!!.setHintTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _searchIcon!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        imageCartIcon!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _imageHamburger!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        clearSearch!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))

    }


    /**
     * Runs on every return to the fragment, so text direction, locale and the history list are
     * refreshed each time.
     */
    override fun onResume() {
        super.onResume()

        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            // For en-US, csv is [en, US]. A code without a dash makes csv[1] throw, and the catch
            // then puts the whole code in first_, so en alone still gives first_ = en.
            val csv: List<String> = lan!!.split("-")
            first_ = csv[0]
            second_ = csv[1]
        } catch (e: Exception) {
            first_ = lan
        }
        try {


            // Persian, Hebrew (legacy code iw) and Arabic set right-to-left input; every other
            // language gets left-to-right.
            when (first_!!) {
                "fa" -> {
                    searchEdittext!!.textDirection = View.TEXT_DIRECTION_RTL
                }
                "iw" -> {
                    searchEdittext!!.textDirection = View.TEXT_DIRECTION_RTL
                }
                "ar" -> {
                    searchEdittext!!.textDirection = View.TEXT_DIRECTION_RTL
                }
                else -> {
                    searchEdittext!!.textDirection = View.TEXT_DIRECTION_LTR
                }
            }
        } catch (e: Exception) {
        }

        // Runs after the direction is set and switches the fragment's resources to the saved
        // language.
        applyLanguage(context as Activity, first_!!)

        // Rebuilds the history list so keywords saved or removed elsewhere show up.
        setRecyclerData()

    }


    /**
     * Copies stored history into justArrayList and shows it in history_recycler through a fresh
     * CustomerSearchAdapter; any failure is swallowed and leaves the old list on screen.
     */
    private fun setRecyclerData() {

        try {


            searchSelect =
                NewSharedPreference.getInstance().getSearchArrayList()


            // justArrayList is not cleared first, so each call appends the stored keywords again;
            // after two calls a stored [shoes, bag] gives four entries, which the HashSet copy
            // reduces to two.
            for (i in 0 until NewSharedPreference.getInstance().getSearchArrayList().size) {

                try {

                    justArrayList!!.add(searchSelect!![i])

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            justArrayList!!.distinct()

            // unique entries for display; justArrayList itself is left as is
            val uniqueList = ArrayList<String>(HashSet<String>(justArrayList))

            // The adapter gets the deduplicated list in HashSet order, which is unspecified, so
            // rows may not follow the order the keywords were saved in.
            val searchAdapter = CustomerSearchAdapter(
                uniqueList,
                searchItemClick!!,
                removeSearch!!

            )


            history_recycler!!.layoutManager = LinearLayoutManager(context as Activity,
                LinearLayoutManager.VERTICAL, false)


            history_recycler!!.adapter = searchAdapter


        } catch (e: Exception) {
        }

    }


    /**
     * Sets the JVM default locale and pushes the language into the fragment's Resources
     * configuration, so later string lookups such as search_results use that language.
     */
    private fun applyLanguage(activity: Activity, language: String) {

        val locale = Locale(language)
        val resources: Resources = resources
        val displayMetrics = resources.displayMetrics
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)

    }


    /**
     * Starts a search only when the input holds something besides blanks and control characters.
     * It then switches to results mode and requests the keyword from the view model; exceptions
     * are swallowed.
     */
    private fun performSearch() {

        try {


            // skip leading and trailing characters <= ' ' to see if anything is left
            val str = searchEdittext!!.text.toString()
            // The loop trims characters with code <= 32 from both ends. For "  ab " startIndex
            // stops at 2 and endIndex at 3, leaving ab; for "   " startIndex passes endIndex and
            // the slice is empty; for an empty string the loop never runs.
            var startIndex = 0
            var endIndex = str.length - 1
            var doneStart = false
            var doneEnd = false
            while (startIndex <= endIndex && (!doneStart || !doneEnd)) {
                val currentStartIndex = if (str[if (doneStart) endIndex else startIndex].code <= 32) {
                    1
                } else {
                    0
                }
                val currentEndIndex = if (str[if (doneEnd) startIndex else endIndex].code <= 32) {
                    1
                } else {
                    0
                }
                if (doneStart) {
                    if (currentEndIndex == 0) {
                        doneEnd = true
                    } else {
                        endIndex--
                    }
                } else if (currentStartIndex == 0) {
                    doneStart = true
                } else {
                    startIndex++
                }
            }
            if (str.subSequence(startIndex, endIndex + 1).toString() != "") {


                // The untrimmed text is kept, so leading or trailing spaces reach the query and
                // the saved history.
                searchKeyword = searchEdittext!!.text.toString()

                searchRelate!!.visibility = View.GONE
                history_recycler!!.visibility = View.GONE
                _tootlbarHeading!!.visibility = View.VISIBLE
                _tootlbarHeading!!.text = getString(R.string.search_results)
                // Old results are dropped before the request so the previous search does not show
                // while the new one loads.
                customerProductListAdapter!!.updateAppList(
                    ArrayList<ProductResonseModel>(),
                    500
                )
                customerProductListAdapter!!.removeAll()

                // The cart shows only when the badge is enabled, the web view interface is off and
                // the login module is not disabled; e.g. values 1, 0, 0 show it, while 1, 0, 1
                // hide it.
                if (NewSharedPreference.getInstance()
                        .getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge != 0
                ) {
                    if (NewSharedPreference.getInstance()
                            .getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool != 1
                    ) {
                        if (NewSharedPreference.getInstance()
                                .getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module != 0
                        ) {
                            relateCart!!.visibility = View.GONE
                        } else {
                            relateCart!!.visibility = View.VISIBLE
                        }
                    } else {
                        relateCart!!.visibility = View.GONE
                    }
                } else {
                    relateCart!!.visibility = View.GONE
                }


                // The search-again button shows only when show_product_search_bool is exactly 1.
                if (NewSharedPreference.getInstance()
                        .getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_product_search_bool == 1
                ) {
                    relativeSearch!!.visibility = View.VISIBLE
                } else {
                    relativeSearch!!.visibility = View.GONE
                }



                Helper.closeKeyboard(context as Activity)

                // The view model receives the keyword as a query fragment of the form
                // &search=keyword.
                observeProductList("&search=$searchKeyword")

            }
        } catch (e: Exception) {
        }

    }

    /**
     * Requests products for query, then replaces the view-lifecycle observers for results, errors
     * and loading. LiveData hands any value it already holds to a newly added active observer, so
     * a result that arrives before observe is still delivered.
     */
    fun observeProductList(query: String) {

        // response model observer
        viewModel.fetchPortalAppList(query)
        // Observers are attached to the view lifecycle; the set from an earlier search is removed
        // before a new one is added, so each emission runs only the current observers.
        viewModel.portalAppListResponseModel.removeObservers(viewLifecycleOwner)
        viewModel.defaultLoadError.removeObservers(viewLifecycleOwner)
        viewModel.loading.removeObservers(viewLifecycleOwner)
        // First results observer: swaps the adapter's contents for the new list; a null list
        // throws inside the try and only prints the stack trace.
        viewModel.portalAppListResponseModel.observe(viewLifecycleOwner) { appList ->
            try {
                customerProductListAdapter!!.removeAll()
                customerProductListAdapter!!.updateAppList(appList!!, 500)
                customerProductListAdapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // load error observer
        viewModel.defaultLoadError.observe(viewLifecycleOwner) { error ->
            try {
                // Any error just hides the spinner; the error value itself is not shown.
                _progressBarProduct!!.visibility = View.GONE
            } catch (e: Exception) {
            }
        }
        // loading observer
        viewModel.loading.observe(viewLifecycleOwner) { load ->
            _progressBarProduct!!.visibility = View.VISIBLE
        }

        // success observer
        viewModel.portalAppListResponseModel.observe(viewLifecycleOwner) { productList ->
            try {
                // Second results observer, run on the same emissions as the first: it lays out the
                // results and records the keyword in history.
                _progressBarProduct!!.visibility = View.GONE
                // Everything below, saving history included, is skipped when the results
                // RecyclerView is not bound.
                if (_recyclerProduct != null) {
                    _recyclerProduct!!.visibility = View.VISIBLE

                    adViewBottom!!.visibility = View.VISIBLE

                    if (NewSharedPreference.getInstance()
                            .getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_product_filter_and_sorting_bool == 1
                    ) {
                        _linearBottom!!.visibility = View.GONE
                    } else {
                        _linearBottom!!.visibility = View.GONE
                    }

                    // The layout manager set here and on the next statement is replaced by the
                    // GridLayoutManager chosen below.
                    _recyclerProduct!!.layoutManager = LinearLayoutManager(requireActivity())

                    _recyclerProduct!!.layoutManager = LinearLayoutManager(
                        (requireActivity()),
                        LinearLayoutManager.VERTICAL, false
                    )

                    _recyclerProduct!!.setNestedScrollingEnabled(true)
                    // Earlier item decorations are removed first, so repeated results do not
                    // stack dividers.
                    while (_recyclerProduct!!.itemDecorationCount > 0) {
                        _recyclerProduct!!.removeItemDecorationAt(0)
                    }
                    // Dividers are added only for more than two products, so three results get
                    // both dividers and two get none; a null productList throws here and is logged
                    // by the catch.
                    if (productList!!.size > 2) {
                        val dividerItemDecoration = DividerItemDecoration(
                            _recyclerProduct!!.context,
                            LinearLayoutManager.HORIZONTAL
                        )
                        val horizontalDivider =
                            ContextCompat.getDrawable(requireContext(), R.drawable.aboutme)
                        dividerItemDecoration.setDrawable(
                            horizontalDivider!!
                        )
                        _recyclerProduct!!.addItemDecoration(dividerItemDecoration)

                        val verticalItemDecoration = DividerItemDecoration(
                            _recyclerProduct!!.context,
                            LinearLayoutManager.VERTICAL
                        )
                        val verticalDivider =
                            ContextCompat.getDrawable(requireContext(), R.drawable.divideshape)
                        verticalItemDecoration.setDrawable(
                            verticalDivider!!
                        )
                        _recyclerProduct!!.addItemDecoration(verticalItemDecoration)
                    }

                    // list gives a one-column grid and any other style two columns, matching the
                    // style the adapter was built with.
                    patterType =
                        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString()


                    if (patterType == "list") {
                        _recyclerProduct!!.layoutManager = GridLayoutManager(requireActivity(), 1)
                    } else {
                        _recyclerProduct!!.layoutManager = GridLayoutManager(requireActivity(), 2)

                    }

                    // Reattaching the same adapter on each emission keeps the contents the first
                    // observer just loaded.
                    _recyclerProduct!!.adapter = customerProductListAdapter

                    // A keyword is appended only if the stored list lacks that exact string, so
                    // the same text with a trailing space counts as a new entry.
                    if (searchKeyword != "") {
                        searchList = NewSharedPreference.getInstance()
                            .getSearchArrayList()
                        if (!searchList!!.contains(searchKeyword.toString())) {
                            searchList!!.add(searchKeyword.toString())
                            NewSharedPreference.getInstance()
                                .setSearchArrayList(searchList!!)
                        }
                    }


                }
            } catch (e: Exception) {

                // Failures are logged under the tag Testaw and leave the screen as it was at the
                // failing step.
                Log.e("Testaw", e.toString())

            }
        }


    }

    /**
     * Deletes every copy of the keyword any from stored history and rebuilds the shown list from
     * what remains.
     */
    override fun remove(any: String) {

        try {


            justArrayList!!.clear()

            searchSelect =
                NewSharedPreference.getInstance().getSearchArrayList()
            val history = ArrayList(searchSelect!!)


            // The range is fixed from the stored size before the loop starts. For history [a, b,
            // a] and any = a, justArrayList ends as [b], and the three remove calls take
            // searchSelect from [a, b, a] to [b, a] to [b], with the last call finding nothing.
            for (i in 0 until NewSharedPreference.getInstance().getSearchArrayList().size) {

                try {

                    // Read from a copy: searchSelect shrinks inside the loop.
                    justArrayList!!.add(history[i])
                    justArrayList!!.remove(any)
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                searchSelect!!.remove(any)

                // The shrinking list is written back on every pass, so stored history matches
                // searchSelect even if a later step fails.
                NewSharedPreference.getInstance().setSearchArrayList(searchSelect!!)

            }


            justArrayList!!.distinct()

            // unique entries for display; justArrayList itself is left as is
            val uniqueList = ArrayList<String>(HashSet<String>(justArrayList!!))

            // Built the same way as in setRecyclerData, with the same unspecified HashSet order.
            val searchAdapter = CustomerSearchAdapter(
                uniqueList,
                searchItemClick!!,
                removeSearch!!
            )

            history_recycler!!.layoutManager = LinearLayoutManager(context as Activity,
                LinearLayoutManager.VERTICAL, false)


            history_recycler!!.adapter = searchAdapter

        } catch (e: Exception) {
        }

    }

    /**
     * Called by the history adapter; only value_ 1 runs a search for text, and any other value
     * does nothing. Unlike performSearch, it does not clear the old results before the request.
     */
    override fun searchClick(value_: String, text: String) {

        if (value_ == "1") {


            searchKeyword = text

            searchRelate!!.visibility = View.GONE
            history_recycler!!.visibility = View.GONE
            _tootlbarHeading!!.visibility = View.VISIBLE
            _tootlbarHeading!!.text = getString(R.string.search_results)

            if (NewSharedPreference.getInstance()
                    .getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge != 0
            ) {
                if (NewSharedPreference.getInstance()
                        .getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool != 1
                ) {
                    if (NewSharedPreference.getInstance()
                            .getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module != 0
                    ) {
                        relateCart!!.visibility = View.GONE
                    } else {
                        relateCart!!.visibility = View.VISIBLE
                    }
                } else {
                    relateCart!!.visibility = View.GONE
                }
            } else {
                relateCart!!.visibility = View.GONE
            }

            if (NewSharedPreference.getInstance()
                    .getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.show_product_search_bool == 1
            ) {
                relativeSearch!!.visibility = View.VISIBLE
            } else {
                relativeSearch!!.visibility = View.GONE
            }



            Helper.closeKeyboard(context as Activity)

            // Same request as performSearch, so a chosen history keyword is saved again only if it
            // is missing from stored history.
            observeProductList("&search=$searchKeyword")
        }

    }


}
