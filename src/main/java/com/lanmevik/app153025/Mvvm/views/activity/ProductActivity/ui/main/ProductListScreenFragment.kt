/*
 * Shows a paged product listing for either a dashboard section (new, featured or sale products) or
 * a single category, styled and configured from the stored store theme in NewSharedPreference.
 * onViewCreated sets up an optional banner ad and a scroll listener that requests further pages.
 * onActivityCreated reads the launching intent, derives the default ordering and stock filter from
 * stored settings JSON, and calls getViewAllProducts for page 1. onResume refreshes the cart badge
 * and, when the sort or filter screens left values in preferences, rebuilds the list with them.
 * Query strings are concatenated from the shared fields PAGE, orderBy, order_, categoryFilter and
 * stock_status, and the isLoadStatus preference decides which observer applies a result.
 */
package com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ui.main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.adapter.ProductList.CustomerProductListAdapter
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.RemoveSearchItemClick
import com.lanmevik.app153025.Mvvm.presenter.SearchItemClick
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.NoInternetActivityNew
import com.lanmevik.app153025.Mvvm.utils.Progress
import com.lanmevik.app153025.Mvvm.viewmodel.SettingViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Cart.CustomerCartActivity
import com.lanmevik.app153025.Mvvm.views.activity.FilterAndSort.CustomerFilterActivity
import com.lanmevik.app153025.Mvvm.views.activity.FilterAndSort.CustomerSortActivity
import com.lanmevik.app153025.Mvvm.views.activity.ProductSearch.CustomerProductSearchActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.Utils.Helper

import kotlinx.android.synthetic.main.productlist_fragment.view.*

import java.util.Locale

/**
 * Implements RemoveSearchItemClick and SearchItemClick with empty bodies; onActivityCreated stores
 * this instance in removeSearch and searchItemClick.
 */
class ProductListScreenFragment : Fragment(), RemoveSearchItemClick, SearchItemClick {

    /**
     * Rebuilt from the Room cart table on every onResume; only its size is shown, as the cart
     * badge count.
     */
    var arrCartData = ArrayList<CartTableEntity>()
    /**
     * viewModel and viewModelScroll are fetched with the same owner and class, and
     * ViewModelProvider returns one cached instance per owner and class, so both fields point at
     * the same ProductViewModel and share its LiveData.
     */
    private lateinit var viewModel: ProductViewModel
    private lateinit var viewModelScroll: ProductViewModel
    /**
     * Read from product_view_style; "list" gives a one-column grid and any other value gives two
     * columns.
     */
    var patterType = "list"
    var baseStyle: BaseStyle? = null
    var first = 1
    var customerProductListAdapter: CustomerProductListAdapter? = null
    internal var dashboardBundle: Bundle? = null
    var b: Bundle? = null
    /**
     * PAGE starts at 1, is incremented once per bottom-of-scroll load and is reset to 1 by a
     * filter or sort reload; PER_PAGE is fixed, so the third load sends page=3&per_page=20.
     */
    var PAGE = 1
    var PER_PAGE = 20
    /**
     * Both copy the "shortingValue" preference in _setupFilterAndShorting; filterValue is the one
     * mapped to orderBy and order_.
     */
    internal var filterValue: String? = ""
    internal var sortType = ""
    /**
     * orderBy and order_ start empty and are set from the default-ordering setting, a section's
     * fixed ordering or the chosen sort; an empty value is still written into the query, as in
     * "&order=&orderby=".
     */
    var orderBy: String? = ""
    var order_: String? = ""
    /**
     * Either empty or "&stock_status=instock", appended verbatim as the last part of every query
     * string.
     */
    var stock_status: String? = ""
    /**
     * Set true when the default-ordering setting has a non-empty value and false when it is empty.
     */
    var valueStat=false
    /**
     * Filter fragment from FILTERSELECTED, captured after a filter reload so later scroll pages of
     * featured and category listings repeat the same filter; stays empty until a filter is
     * applied.
     */
    private var categoryFilter: String? = ""
    var removeSearch: RemoveSearchItemClick? = null
    var searchItemClick: SearchItemClick? = null
    var searchKeyword: String? = ""
    var searchSelect: ArrayList<String>? = null
    var justArrayList: ArrayList<String>? = null
    var searchList: ArrayList<String>? = null
    var lan: String? = null
    var first_: String? = null
    var second_: String? = null
    var mprogress: Progress? = null
    /**
     * Gate for scroll loading: true lets the next bottom-of-scroll event request a page; it is set
     * false when a page is requested and back to true only when an observer applies a result.
     */
    var isLoading: Boolean? = true
    /**
     * Recorded from the layout manager on each qualifying scroll event; the page request itself
     * depends only on isLoading.
     */
    var currentItems: Int? = 0
    var totalItems: Int? = 0
    var scrollOutItems: Int? = 0

    /**
     * Creates the fragment with no arguments; all inputs come from the host activity's intent and
     * preferences.
     */
    companion object {
        fun newInstance() = ProductListScreenFragment()
    }

    private lateinit var settingviewModel: SettingViewModel
    private var sectionName: String? = ""
    private var sectionNameLabel: String? = ""
    private var title = ""
    private var categoryId = ""
    /**
     * Inflates productlist_fragment; every later `view!!` access through the synthetic properties
     * relies on this view being attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.productlist_fragment, container, false)
    }

    /**
     * Sets up ads and pagination once the view exists; onActivityCreated runs afterwards and fills
     * in the rest of the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MobileAds.initialize(requireContext()) {}
        // The progress dialog is built on the host FragmentActivity and made non-cancelable, so a
        // first-page load cannot be dismissed by the user.
        mprogress = Progress(context as FragmentActivity)
        mprogress!!.setCancelable(false)
        // Resets the load flag to "0" on each view creation; the observers in this class branch on
        // whether the flag reads "0" or "1".
        NewSharedPreference.getInstance()
            .putString(Constants.isLoadStatus, "0")
        // Uses only the first entry of product_categories_page_ads: "top" puts a banner in
        // adViewTop, "bottom" puts one in adViewBottom, and any other position or a toggle other
        // than 1 adds none. Any exception from the chain of non-null assertions or the [0] index
        // is caught and printed, so a store without this configuration simply shows no ad.
        try {
            val newStore = NewSharedPreference.getInstance().selectedNewStore!!
            if (newStore.theme!!.app_monetization != null &&
                newStore.theme!!.app_monetization!!.android!!.product_categories_page_toggle == 1 &&
                newStore.theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_position == "top"
            ) {
                val mAdView = AdView(requireContext())
                mAdView.adSize = AdSize.BANNER
                mAdView.adUnitId =
                    newStore.theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_unit_id!!
                view.findViewById<RelativeLayout>(R.id.adViewTop).addView(mAdView)
                val adRequest = AdRequest.Builder().build()
                mAdView.loadAd(adRequest)
            } else if (newStore.theme!!.app_monetization != null &&
                newStore.theme!!.app_monetization!!.android!!.product_categories_page_toggle == 1 &&
                newStore.theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_position == "bottom"
            ) {
                val mAdView = AdView(requireContext())
                mAdView.adSize = AdSize.BANNER
                mAdView.adUnitId =
                    newStore.theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_unit_id!!
                view.findViewById<RelativeLayout>(R.id.adViewBottom).addView(mAdView)
                val adRequest = AdRequest.Builder().build()
                mAdView.loadAd(adRequest)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        // Requests the next page when the scroll reaches the bottom while moving down; the
        // threshold is the last child's height minus the viewport height.
        this.view!!._nestedProductScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (v.getChildAt(v.childCount - 1) != null) {
                    // Example: content 3000px tall in a 1800px viewport gives a threshold of 1200,
                    // so scrolling from 1150 to 1210 qualifies while any upward scroll (scrollY <=
                    // oldScrollY) never does.
                    if ((scrollY >= (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight)) &&
                        scrollY > oldScrollY
                    ) {
                        // The cast holds for the GridLayoutManager set later, because
                        // GridLayoutManager extends LinearLayoutManager.
                        val manager: LinearLayoutManager = this.view!!._recyclerProduct.layoutManager as LinearLayoutManager

                        currentItems = manager.childCount
                        totalItems = manager.itemCount
                        scrollOutItems = manager.findFirstVisibleItemPosition()
                        // Only one page request can be outstanding; repeated bottom hits before an
                        // observer resets isLoading just log "isStatus".
                        if (isLoading == true) {
                            isLoading = false
                            // PAGE is advanced before the query is built, so the first scroll load
                            // after the initial page asks for page 2.
                            PAGE++

                            // Load the next page for the current listing
                            ViewCompat.setNestedScrollingEnabled(this.view!!._recyclerProduct, false)
                            // Returns the same cached ProductViewModel as viewModel, so removing
                            // observers from either field clears the same LiveData for this owner.
                            viewModelScroll = ViewModelProvider(this).get(ProductViewModel::class.java)
                            viewModelScroll.portalAppListResponseModel.removeObservers(this)
                            viewModel.portalAppListResponseModel.removeObservers(this)
                            // The section chosen from the dashboard bundle selects the query; an
                            // empty sectionName means the screen was opened for a category.
                            if (sectionName != "") {
                                when (sectionName) {
                                    "new_products" -> {
                                        NewSharedPreference.getInstance()
                                            .putString(Constants.isLoadStatus, "2")
                                        this.view!!._progressBarLoadMore.visibility = View.VISIBLE
                                        this.view!!._linearBottom.visibility = View.GONE
                                        this.view!!._relativeBottom.visibility = View.GONE
                                        // New products always page by date descending, whatever
                                        // the configured or chosen sort.
                                        orderBy = "date"
                                        order_ = "desc"
                                        observNewProductScrollList("order=" + order_ + "&orderby=" + orderBy + "&page=" + PAGE + "&per_page=" + PER_PAGE + stock_status)

                                    }
                                    "featured_products" -> {
                                        NewSharedPreference.getInstance()
                                            .putString(Constants.isLoadStatus, "2")
                                        this.view!!._progressBarLoadMore1.visibility = View.VISIBLE
                                        // Featured pages reuse categoryFilter so they continue
                                        // with the same filter as the first filtered page.
                                        observeSearchScrollProductList("featured=1" + categoryFilter + "&order=" + order_ + "&orderby=" + orderBy + "&page=" + PAGE + "&per_page=" + PER_PAGE + stock_status)
                                    }
                                    "sale_products" -> {
                                        NewSharedPreference.getInstance()
                                            .putString(Constants.isLoadStatus, "2")
                                        this.view!!._progressBarLoadMore.visibility = View.VISIBLE
                                        this.view!!._linearBottom.visibility = View.GONE
                                        this.view!!._relativeBottom.visibility = View.GONE
                                        // Sale listings clear order_ and send only orderby, so the
                                        // server receives no order parameter for them.
                                        order_ = ""
                                        observNewProductScrollList("on_sale=1&orderby=" + orderBy + "&page=" + PAGE + "&per_page=" + PER_PAGE + stock_status)
                                    }
                                }
                            } else {
                                NewSharedPreference.getInstance()
                                    .putString(Constants.isLoadStatus, "2")
                                this.view!!._progressBarLoadMore1.visibility = View.VISIBLE
                                // Example with categoryId "15", no filter, title "Shoes",
                                // desc/popularity, PAGE 2 and no stock filter:
                                // "category=15&category_title=Shoes&order=desc&orderby=popularity&page=2&per_page=20".
                                observeSearchScrollProductList("category=" + categoryId + categoryFilter + "&category_title=" + title + "&order=" + order_ + "&orderby=" + orderBy + "&page=" + PAGE + "&per_page=" + PER_PAGE + stock_status)
                            }
                        } else {
                            Log.e("isStatus", "false")
                        }
                    }
                }
            })

    }

    /**
     * Reads the intent, theme and settings, prepares the RecyclerView, then starts the first page
     * load at the end; it depends on the view created in onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        patterType =
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString()
        // The adapter starts with an empty list and is filled by the observers through
        // updateAppList.
        customerProductListAdapter =
            CustomerProductListAdapter(
                ArrayList(),
                requireActivity(),
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString()
            )

        view!!._recyclerProduct.layoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.VERTICAL,
            false
        )
        view!!._recyclerProduct.adapter = customerProductListAdapter

        viewModel =
            ViewModelProvider(this).get(ProductViewModel::class.java)
        viewModelScroll =
            ViewModelProvider(this).get(ProductViewModel::class.java)
        settingviewModel =
            ViewModelProvider(this).get(SettingViewModel::class.java)

        // Keeps this fragment as its own RemoveSearchItemClick and SearchItemClick handler.
        removeSearch = this
        searchItemClick = this

        // When a DASHBOARD bundle is present, its section name picks the section branch; without
        // it sectionName stays "" and the category branch is used.
        dashboardBundle = requireActivity().intent.getBundleExtra(Constants.DASHBOARD)
        if (dashboardBundle != null) {
            sectionName = dashboardBundle?.getString(Constants.SECTION_NAME)
            sectionNameLabel = dashboardBundle?.getString(Constants.SECTION_NAME_LABEL)

            view!!._tootlbarHeading.text = sectionNameLabel
        }

        // The "extra" bundle carries the category; its title is rendered from HTML to plain text
        // (for example "&amp;" becomes "&") and the integer id is stored as a string for the
        // query. It runs after the section label, so its title wins if both bundles are present.
        b = requireActivity().intent.getBundleExtra("extra")
        if (b != null) {
            title = Html.fromHtml(b!!.getString(Constants.TITLE), Html.FROM_HTML_MODE_LEGACY)
                .toString()
            categoryId = b!!.getInt(Constants.CATEGORY_ID).toString()
            view!!._tootlbarHeading.text = title
        }


        view!!.relateBack.setOnClickListener {
            requireActivity().finish()
        }

        // Opens the cart with an "iv_back" flag of "yes" in an "extra" bundle.
        view!!.relateCart.setOnClickListener {
            val intent = Intent(requireActivity(), CustomerCartActivity::class.java)
            val extras = Bundle()
            extras.putString("iv_back", "yes")
            intent.putExtra("extra", extras)
            startActivity(intent)
        }


        // Theme colours and toolbar handlers are applied before the settings are parsed and the
        // first load starts.
        _setUiColor()

        // Glide plays the loader animation in both load-more indicators; which one is shown
        // depends on the listing branch.
        Glide.with(this)
            .load(R.drawable.loadergif)
            .thumbnail(0.1f)
            .into(view!!._progressBarLoadMore)

        Glide.with(this)
            .load(R.drawable.loadergif)
            .thumbnail(0.1f)
            .into(view!!._progressBarLoadMore1)

        // Parses the stored settings JSON into SettingResponse entries, then scans them in two
        // passes for the default ordering and the out-of-stock rule.
        val stringArr = Gson().fromJson(
            NewSharedPreference.getInstance()
                .getString("responseSettingData"), Array<SettingResponse>::class.java
        ).toList()
        // Maps the store's default catalog ordering to orderby/order: "price-desc" gives
        // price/desc, "price" gives price/asc, the other listed values give that value with desc,
        // and an unlisted or empty value gives popularity/desc. Example: "rating" yields
        // order=desc&orderby=rating. If no entry has this id, both fields stay empty.
        for (data in stringArr) {
            try {
                if (data.id == "woocommerce_default_catalog_orderby") {
                    if (data.value != "") {
                        valueStat=true
                        if (arrayOf(
                                "price",
                                "date",
                                "rating",
                                "popularity",
                                "menu_order",
                                "price-desc"
                            ).contains(data.value)
                        ) {

                            if (data.value == "price-desc") {
                                orderBy = "price"
                                order_ = "desc"

                            } else if (data.value == "price") {
                                orderBy = data.value as String
                                order_ = "asc"
                            } else {

                                orderBy = data.value as String
                                order_ = "desc"
                            }

                        } else {
                            orderBy = "popularity"
                            order_ = "desc"
                        }

                    }else{
                        if (data.value == ""){
                            valueStat=false
                            orderBy = "popularity"
                            order_ = "desc"
                        }
                    }

                }

            } catch (e: Exception) {
            }
        }


        // Out-of-stock rule: "yes" restricts results to in-stock items; an empty value falls back
        // to the local stockStatus preference, where "1" also restricts; any other value leaves
        // stock_status empty.
        for (data in stringArr) {
            try {
                if (data.id == "woocommerce_hide_out_of_stock_items") {
                    if (data.value == "yes") {
                        stock_status = "&stock_status=instock"
                    } else {
                        if (data.value == "") {
                            if (NewSharedPreference.getInstance().getString(Constants.stockStatus) == "1") {
                                stock_status = "&stock_status=instock"
                            } else {
                                stock_status = ""
                            }
                        }
                    }
                }

            } catch (e: Exception) {
            }

        }
        // The filter and sort bar shows only when the theme flag is exactly 1; otherwise both
        // bottom containers are hidden.
        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_product_filter_and_sorting_bool != null &&
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_product_filter_and_sorting_bool == 1
        ) {
            view!!._linearBottom.visibility = View.VISIBLE
        } else {
            view!!._linearBottom.visibility = View.GONE
            view!!._relativeBottom.visibility = View.GONE
        }
        // The layout manager is replaced several times in this method; only the GridLayoutManager
        // assigned from patterType below remains in effect.
        view!!._recyclerProduct.layoutManager =
            LinearLayoutManager(requireActivity())
        view!!._recyclerProduct.layoutManager =
            LinearLayoutManager(
                requireActivity(),
                RecyclerView.VERTICAL,
                false
            )
        // Two dividers are added, one HORIZONTAL and one with orientation 1, which is
        // DividerItemDecoration.VERTICAL, so lines are drawn in both directions around grid cells.
        val dividerItemDecoration = DividerItemDecoration(
            view!!._recyclerProduct.context,
            DividerItemDecoration.HORIZONTAL
        )
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divideshape
            )!!
        )
        view!!._recyclerProduct.addItemDecoration(dividerItemDecoration)
        val dividerItemDecoration1 =
            DividerItemDecoration(view!!._recyclerProduct.context, 1)

        dividerItemDecoration1.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divideshape
            )!!
        )
        view!!._recyclerProduct.addItemDecoration(dividerItemDecoration1)

        patterType =
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString()
        // Example: "list" gives one column per row and "grid" gives two, each cell being one
        // adapter item.
        if (patterType == "list") {
            view!!._recyclerProduct.layoutManager =
                GridLayoutManager(requireActivity(), 1)
        } else {
            view!!._recyclerProduct.layoutManager =
                GridLayoutManager(requireActivity(), 2)
        }
        // Starts page 1 with the ordering and stock filter derived above.
        getViewAllProducts()
    }

    /**
     * Issues the page-1 request for the current listing, showing the blocking progress dialog
     * first; a sectionName outside the three known values requests nothing.
     */
    fun getViewAllProducts() {
        if (sectionName != "") {
            when (sectionName) {
                "new_products" -> {
                    mprogress!!.show()
                    // New and sale listings hide the filter and sort bar, since their ordering is
                    // fixed here.
                    view!!._linearBottom.visibility = View.GONE
                    view!!._relativeBottom.visibility = View.GONE
                    orderBy = "date"
                    order_ = "desc"

                    // Example with the in-stock rule on:
                    // "order=desc&orderby=date&page=1&per_page=20&stock_status=instock".
                    observNewProductList("order=" + order_ + "&orderby=" + orderBy + "&page=" + PAGE + "&per_page=" + PER_PAGE + stock_status)
                }
                "featured_products" -> {
                    mprogress!!.show()
                    // The first featured page carries no category filter; a filter enters only
                    // through _setupFilterAndShorting.
                    observeSearchProductList("featured=1&order=" + order_ + "&orderby=" + orderBy + "&page=" + PAGE + "&per_page=" + PER_PAGE + stock_status)
                }
                "sale_products" -> {
                    mprogress!!.show()
                    view!!._linearBottom.visibility = View.GONE
                    view!!._relativeBottom.visibility = View.GONE
                    order_ = ""

                    observNewProductList("on_sale=1&orderby=" + orderBy + "&page=" + PAGE + "&per_page=" + PER_PAGE + stock_status)
                }


            }
        } else {
            // Category listings use the ordering from the settings scan, for example
            // order=desc&orderby=popularity when the store has no default.
            mprogress!!.show()
            observeSearchProductList("category=" + categoryId + "&category_title=" + title + "&order=" + order_ + "&orderby=" + orderBy + "&page=" + PAGE + "&per_page=" + PER_PAGE + stock_status)
        }
    }


    /**
     * Applies header colours from base_style to the toolbar, icons, heading and search field,
     * styles the cart badge, sets which toolbar and bottom controls are visible, and wires their
     * click handlers; each colour string passes through Helper.colorcodeverify before
     * Color.parseColor.
     */
    private fun _setUiColor() {
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        view!!._relativeToolbar.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString())))
        view!!._imageBack.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        view!!.imageCartIcon.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        view!!._imageSearch.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))
        view!!._tootlbarHeading.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString())))

        view!!.searchEdittext.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
        view!!.searchEdittext.setHintTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
        view!!.clearSearch.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        // The badge background is wrapped with DrawableCompat so the tint can be applied through
        // the compat API on every supported platform version.
        var drawable = DrawableCompat.wrap(view!!.cartMarker.background)
        DrawableCompat.setTint(
            drawable,
            Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour.toString()))
        )
        view!!.cartMarker.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour.toString())) )
        // Cart icon: hidden when enable_cart_badge is not 1; shown when
        // enable_web_view_interface_bool is 0 or disable_login_signup_module is 0; otherwise shown
        // only when service_type's string form lies lexically between "1" and "3", so "2" shows it
        // and "4" hides it.
        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1) {
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool == 0) {
                view!!.relateCart.visibility = View.VISIBLE

            } else if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module == 0) {
                view!!.relateCart.visibility = View.VISIBLE

            } else if (!(NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString() >= "1".toString() &&
                        NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString() <= "3".toString())
            ) {
                view!!.relateCart.visibility = View.GONE

            } else {
                view!!.relateCart.visibility = View.VISIBLE

            }

        } else {
            view!!.relateCart.visibility = View.GONE
        }


        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_product_filter_and_sorting_bool != null &&
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_product_filter_and_sorting_bool == 1
        ) {
            view!!._linearBottom.visibility = View.VISIBLE
        } else {
            view!!._linearBottom.visibility = View.GONE
            view!!._relativeBottom.visibility = View.GONE
        }

        // The search entry shows only when show_product_search_bool is exactly 1; tapping it opens
        // the separate search activity.
        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_product_search_bool != null &&
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.show_product_search_bool == 1
        ) {
            view!!.relativeSearch.visibility = View.VISIBLE
        } else {
            view!!.relativeSearch.visibility = View.GONE
        }
        // The sort and filter screens report back through the "shortingValue" and FILTERSELECTED
        // preferences, which onResume reads.
        view!!.sortLay.setOnClickListener {
            val intent = Intent(requireActivity(), CustomerSortActivity::class.java)
            startActivity(intent)
        }

        view!!.filterLay.setOnClickListener {
            val intent = Intent(requireActivity(), CustomerFilterActivity::class.java)
            startActivity(intent)
        }
        view!!.relativeSearch.setOnClickListener {
            val intent =
                Intent(requireActivity(), CustomerProductSearchActivity::class.java)
            val extras = Bundle()
            extras.putString("iv_back", "yes")
            intent.putExtra("extra", extras)
            startActivity(intent)
            Helper.closeKeyboard(requireActivity())
        }

        // Returning true for the search action consumes it so the keyboard does not apply its
        // default handling; no query is started here, and other actions return false.
        view!!.searchEdittext.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                return@setOnEditorActionListener true
            }
            false
        }
        // Clears only the text field; the listing is not reloaded.
        view!!.clearSearchRelate.setOnClickListener {
            view!!.searchEdittext.setText("")
        }
    }

    /**
     * Refreshes the cart badge from the Room cart table: the query runs on the io scheduler and
     * the UI update is posted through a Handler.
     */
    private fun getDataFromCartTable() {
        try {
            // Handler() binds to the calling thread's looper; this runs from onResume on the main
            // thread, so the posted block can touch views.
            val mainHandler = Handler()
            val db: AppDataBase? = AppDataBase.getAppDatabase(requireActivity())
            io.reactivex.Observable.fromCallable { db?.roomDao()?.products }
                .doOnNext { list ->
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            // The list is cleared first so repeated resumes do not add to old
                            // counts; each row is copied into a new CartTableEntity.
                            arrCartData.clear()
                            if (list!!.isNotEmpty()) {
                                list.forEach { it ->
                                    val dto = CartTableEntity(
                                        it.id,
                                        it.productID,
                                        it.productVariation,
                                        it.productNanme,
                                        it.productImage,
                                        it.productPrice,
                                        it.productSaleprice,
                                        it.stockQuantity,
                                        it.productManageStock,
                                        it.productSoldIndividually,
                                        it.productStatus,
                                        it.productOnsale,
                                        it.productQuantity,
                                        it.productCategory,
                                        it.productParent_id,
                                        it.productRewards,
                                        it.amsPriceToDisplay,
                                        it.variationId,
                                        it.status,
                                        it.virtual,
                                        it._productType,
                                        it._amsDiscountPercentage,
                                        it.regular_price,
                                        it._productRating,
                                        it._productDefault,
                                    )

                                    arrCartData.add(dto)
                                }
                            }
                            // Example: three cart rows show "3" on the badge; an empty table hides
                            // the badge entirely.
                            if (arrCartData.isEmpty()) {
                                view!!.cartMarker.visibility = View.GONE
                            } else {
                                view!!.cartMarker.visibility = View.VISIBLE
                                view!!.cartMarker.text =
                                    arrCartData.size.toString()
                            }
                        }
                    })
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every return to the screen refreshes the cart badge, reapplies the stored language and
     * reloads the list if the sort or filter screens stored a choice.
     */
    override fun onResume() {
        super.onResume()
        getDataFromCartTable()

        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            // A code such as "en-US" gives first_ "en" and second_ "US"; a code without "-" makes
            // separated[1] throw, and the catch keeps the whole code, for example "fr".
            val separated = lan!!.split("-")
            first_ = separated[0]
            second_ = separated[1]
        } catch (e: Exception) {
            first_ = lan
        }
        applyLanguage(requireActivity(), first_!!)
        // Both checks may call the reload, but the first call clears "shortingValue" and, on the
        // featured and category paths, FILTERSELECTED, so the second check normally finds both
        // empty.
        if (!NewSharedPreference.getInstance().getString("shortingValue").equals("")) {
            _setupFilterAndShorting()
        }
        if (!NewSharedPreference.getInstance().getString(Constants.FILTERSELECTED).equals("")) {
            _setupFilterAndShorting()
        }
        // Makes the list visible again after the reload path hid it.
        view!!._recyclerProduct.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the listing from page 1 with the chosen sort and filter: it installs a fresh empty
     * adapter, resets the layout, maps the sort value to orderBy and order_, sends the query for
     * featured or category listings, then stores the filter in categoryFilter and clears the
     * preferences. New and sale sections get a fresh adapter but no query here.
     */
    private fun _setupFilterAndShorting() {
        NewSharedPreference.getInstance()
            .putString(Constants.isLoadStatus, "2")
        // The flag is set to "2" and the list hidden while the new first page loads.
        view!!._recyclerProduct.visibility = View.GONE

        customerProductListAdapter =
            CustomerProductListAdapter(
                ArrayList(),
                requireActivity(),
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString()
            )
        view!!._recyclerProduct.layoutManager =
            LinearLayoutManager(
                requireActivity(),
                RecyclerView.VERTICAL,
                false
            )
        view!!._recyclerProduct.adapter = customerProductListAdapter

        patterType =
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.product_view_style.toString()
        if (patterType == "list") {
            view!!._recyclerProduct.layoutManager =
                GridLayoutManager(
                    requireActivity(),
                    1
                )
        } else {
            view!!._recyclerProduct.layoutManager =
                GridLayoutManager(
                    requireActivity(),
                    2
                )
        }
        viewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        viewModelScroll = ViewModelProvider(this).get(ProductViewModel::class.java)
        settingviewModel = ViewModelProvider(this).get(SettingViewModel::class.java)

        filterValue = NewSharedPreference.getInstance().getString("shortingValue")
        sortType = NewSharedPreference.getInstance().getString("shortingValue")
        // Cleared right after reading, so the same sort is not reapplied on the next resume.
        NewSharedPreference.getInstance().putString("shortingValue", "")
        // Without a connection the no-internet screen opens and no query is sent; FILTERSELECTED
        // is left in place for the next resume.
        if (!Helper.isConnected(requireActivity())) {
            startActivity(Intent(requireActivity(), NoInternetActivityNew::class.java))
        } else {
            view!!._recyclerProduct.visibility = View.GONE
            // A blank sort value keeps the current ordering. Otherwise "price" maps to asc,
            // "price-desc" to price/desc, and anything else, such as "popularity", to that value
            // with desc.
            if (!filterValue.isNullOrBlank()) {
                viewModel =
                    ViewModelProvider(this).get(ProductViewModel::class.java)
                viewModelScroll =
                    ViewModelProvider(this).get(ProductViewModel::class.java)
                if (filterValue == "price") {
                    order_ = "asc"
                    orderBy = "price"
                } else if (filterValue == "price-desc") {
                    order_ = "desc"
                    orderBy = "price"
                } else {
                    order_ = "desc"
                    orderBy = filterValue
                }

            }
            if (sectionName != "") {
                if (sectionName == "featured_products") {
                    PAGE = 1
                    observeSearchProductList(
                        "featured=1" + NewSharedPreference.getInstance()
                            .getString(Constants.FILTERSELECTED) + "&order=" + order_ + "&orderby=" + orderBy + "&page=" + PAGE + "&per_page=" + PER_PAGE + stock_status
                    )
                    // Read after the query is built and before the preference is cleared, so later
                    // scroll pages of this listing append the same filter.
                    categoryFilter = NewSharedPreference.getInstance().getString(Constants.FILTERSELECTED)
                    NewSharedPreference.getInstance().putString(Constants.FILTERSELECTED, "")
                    NewSharedPreference.getInstance().removeFilterArray()
                }
            } else {
                // Category reloads start again from page 1 with the filter placed right after the
                // category id, for example "category=15&min_price=10&category_title=..." if
                // FILTERSELECTED held "&min_price=10".
                PAGE = 1
                observeSearchProductList(
                    "category=" + categoryId + NewSharedPreference.getInstance()
                        .getString(Constants.FILTERSELECTED) + "&category_title=" + title + "&order=" + order_ + "&orderby=" + orderBy + "&page=" + PAGE + "&per_page=" + PER_PAGE + stock_status
                )
                categoryFilter = NewSharedPreference.getInstance().getString(Constants.FILTERSELECTED)
                NewSharedPreference.getInstance().putString(Constants.FILTERSELECTED, "")
                NewSharedPreference.getInstance().removeFilterArray()
            }
        }


    }

    /**
     * Sets the JVM default Locale and updates this fragment's resource configuration, so strings
     * resolved afterwards use the language code.
     */
    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        Locale.setDefault(locale)
        conf.setLocale(locale)
        res.updateConfiguration(conf, dm)
    }


    /**
     * Requests a later page of a featured or category listing through viewModelScroll; the
     * observers use the activity as lifecycle owner, so they stay registered until the activity is
     * destroyed.
     */
    private fun observeSearchScrollProductList(value: String) {
        viewModelScroll.fetchSearchPortalScrollAppList(value)
        viewModelScroll.portalAppListResponseModel.observe(requireActivity(), Observer {

        })
        viewModelScroll.defaultLoadError.observe(requireActivity(), Observer {

        })
        viewModelScroll.loading.observe(requireActivity(), Observer {

        })
        // The result is applied only while the flag reads "1"; the observer then resets it to "0",
        // reopens the isLoading gate, hides both loaders and re-enables nested scrolling.
        viewModelScroll.portalAppListResponseModel.observe(requireActivity(), Observer { list ->
            try {
                mprogress!!.hide()
                if (view!!._recyclerProduct != null &&
                    NewSharedPreference.getInstance().getString(Constants.isLoadStatus)
                        .equals("1")
                ) {
                    NewSharedPreference.getInstance()
                        .putString(Constants.isLoadStatus, "0")
                    isLoading = true
                    view!!._progressBarLoadMore.visibility = View.GONE
                    view!!._progressBarLoadMore1.visibility = View.GONE
                    customerProductListAdapter!!.updateAppList(list!!, first)
                    customerProductListAdapter!!.notifyDataSetChanged()

                    view!!._recyclerProduct.setNestedScrollingEnabled(true);

                }
            } catch (e: Exception) {
                view!!._progressBarLoadMore.visibility = View.GONE
                view!!._progressBarLoadMore1.visibility = View.GONE
            }
        })
    }

    /**
     * First-page and filtered loads for featured and category listings. An empty or null first
     * page hides the scroll view and shows the "no products" panel instead.
     */
    private fun observeSearchProductList(value: String) {
        // Requests a first or filtered page through viewModel. A non-empty result is applied only
        // while the flag reads "1", after which the observer resets the flag, reopens the
        // isLoading gate and makes the scroll container visible again.
        viewModel.fetchSearchPortalAppList(value)
        viewModel.portalAppListResponseModel.observe(requireActivity(), Observer {
            if (it != null) {
                if (NewSharedPreference.getInstance().getString(Constants.isLoadStatus)
                        .equals("0")
                ) {
                }
            }
        })
        viewModel.defaultLoadError.observe(requireActivity(), Observer {

        })
        viewModel.loading.observe(requireActivity(), Observer {

        })
        viewModel.portalAppListResponseModel.observe(requireActivity(), Observer { list ->
            try {

                if (list != null && !list.isEmpty()) {
                    mprogress!!.hide()
                    if (view!!._recyclerProduct != null &&
                        NewSharedPreference.getInstance().getString(Constants.isLoadStatus)
                            .equals("1")
                    ) {
                        NewSharedPreference.getInstance()
                            .putString(Constants.isLoadStatus, "0")
                        isLoading = true
                        view!!._progressBarLoadMore.visibility = View.GONE
                        view!!._progressBarLoadMore1.visibility = View.GONE

                        customerProductListAdapter!!.updateAppList(list!!, first)
                        customerProductListAdapter!!.notifyDataSetChanged()
                        view!!._recyclerProduct.setNestedScrollingEnabled(true);
                        view!!._nestedProductScroll.visibility = View.VISIBLE
                        view!!._relativeNoProductFound.visibility = View.GONE

                    }
                } else if (PAGE == 1) {
                    // An empty result on a later page changes nothing, so only page 1 switches to
                    // the empty-state panel.
                    mprogress!!.hide()
                    view!!._nestedProductScroll.visibility = View.GONE
                    view!!._relativeNoProductFound.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                view!!._progressBarLoadMore.visibility = View.GONE
                view!!._progressBarLoadMore1.visibility = View.GONE
            }
        })
    }


    /**
     * First-page load for new and sale listings. The first observer passes a non-null list to the
     * adapter while the flag reads "0", the value set in onViewCreated; the second handles the "1"
     * state by also notifying the adapter, resetting the flag and reopening the isLoading gate.
     */
    private fun observNewProductList(value: String) {
        viewModel.fetchNewProductAppList(value)
        viewModel.portalAppListResponseModel.observe(requireActivity(), Observer {
            if (it != null) {
                try {
                    if (NewSharedPreference.getInstance().getString(Constants.isLoadStatus)
                            .equals("0")
                    ) {

                        customerProductListAdapter!!.updateAppList(it, first)

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
        viewModel.defaultLoadError.observe(requireActivity(), Observer {

        })
        viewModel.loading.observe(requireActivity(), Observer {

        })

        viewModel.portalAppListResponseModel.observe(requireActivity(), Observer { list ->
            try {
                if (list != null && !list.isEmpty()) {
                    mprogress!!.hide()
                    try {
                        mprogress!!.hide()
                        if (view!!._recyclerProduct != null &&
                            NewSharedPreference.getInstance().getString(Constants.isLoadStatus)
                                .equals("1")
                        ) {
                            view!!._progressBarLoadMore.visibility = View.GONE
                            view!!._progressBarLoadMore1.visibility = View.GONE
                            NewSharedPreference.getInstance()
                                .putString(Constants.isLoadStatus, "0")
                            isLoading = true
                            customerProductListAdapter!!.updateAppList(list!!, first)
                            customerProductListAdapter!!.notifyDataSetChanged()

                            view!!._recyclerProduct.setNestedScrollingEnabled(true);

                        }
                    } catch (e: Exception) {
                        view!!._progressBarLoadMore.visibility = View.GONE
                        view!!._progressBarLoadMore1.visibility = View.GONE
                    }

                } else if (PAGE == 1) {
                    // As in the search path, only an empty first page switches to the no-products
                    // panel.
                    mprogress!!.hide()
                    view!!._nestedProductScroll.visibility = View.GONE
                    view!!._relativeNoProductFound.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                Log.e("Testaw", e.toString())
            }
        })
    }

    /**
     * Requests a later page of a new or sale listing through viewModelScroll; apart from the
     * branch chosen in the scroll listener, it differs from the search scroll path in that nested
     * scrolling is left disabled after the page is applied.
     */
    private fun observNewProductScrollList(value: String) {

        viewModelScroll.fetchNewScrollProductAppList(value)
        viewModelScroll.portalAppListResponseModel.observe(requireActivity(), Observer {

        })
        viewModelScroll.defaultLoadError.observe(requireActivity(), Observer {

        })
        viewModelScroll.loading.observe(requireActivity(), Observer {

        })

        // Acts only while the flag reads "1"; a non-matching flag leaves the list, loaders and
        // isLoading untouched.
        viewModelScroll.portalAppListResponseModel.observe(requireActivity(), Observer { list ->
            try {
                if (view!!._recyclerProduct != null && NewSharedPreference.getInstance()
                        .getString(Constants.isLoadStatus).equals("1")
                ) {
                    view!!._progressBarLoadMore.visibility = View.GONE
                    view!!._progressBarLoadMore1.visibility = View.GONE
                    NewSharedPreference.getInstance()
                        .putString(Constants.isLoadStatus, "0")
                    isLoading = true
                    view!!._progressBarLoadMore.visibility = View.GONE
                    customerProductListAdapter!!.updateAppList(list!!, first)
                    customerProductListAdapter!!.notifyDataSetChanged()
                    view!!._recyclerProduct.setNestedScrollingEnabled(false);
                }
            } catch (e: Exception) {
                view!!._progressBarLoadMore.visibility = View.GONE
                view!!._progressBarLoadMore1.visibility = View.GONE
            }
        })
    }



    /**
     * Sets all four margins on a view whose layout params support margins and requests a layout so
     * they take effect; other params types are left unchanged.
     */
    private fun setMargins(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = view.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    /**
     * RemoveSearchItemClick callback; does nothing in this fragment.
     */
    override fun remove(any: String) {

    }

    /**
     * SearchItemClick callback; does nothing in this fragment.
     */
    override fun searchClick(value_: String, text: String) {

    }
}
