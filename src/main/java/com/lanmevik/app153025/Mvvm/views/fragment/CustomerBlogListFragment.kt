/*
 * Shows a themed list of a store's blog posts and builds its query from the host activity's
 * "blogs" bundle: a taxonomy, sticky posts, one category or all posts. onViewCreated places an
 * optional banner ad and reads the bundle. It then calls initViews, which starts the first fetch
 * and sets up scroll paging, setUiColor, which applies theme colours and click handlers, and
 * _setCategoryListAdapter, which attaches the grid layout. Results arrive through LiveData
 * observers on BlogListViewModel and go into CustomerBlogListAdapter. A shared-preference flag,
 * isLoadStatus, gates those updates, and isLoading allows only one scroll page in flight. Keyword
 * searches reuse the list fetch with a search parameter, and each resume refreshes the cart badge
 * from the Room cart table.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.annotation.SuppressLint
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

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.lanmevik.app153025.Mvvm.adapter.BlogList.CustomerBlogListAdapter
import com.lanmevik.app153025.Mvvm.adapter.Search.CustomerSearchAdapter
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.presenter.AppsLoadMore
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.presenter.RemoveSearchItemClick
import com.lanmevik.app153025.Mvvm.presenter.SearchItemClick
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.NoInternetActivityNew
import com.lanmevik.app153025.Mvvm.utils.Progress
import com.lanmevik.app153025.Mvvm.utils.RecyclerViewLoadMoreScroll
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.BlogListViewModel
import com.lanmevik.app153025.Mvvm.views.activity.BlogSearch.CustomerBlogSearchActivity
import com.lanmevik.app153025.Mvvm.views.activity.Cart.CustomerCartActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashSet

import kotlinx.android.synthetic.main.fragment_customer_blog_list.*

class CustomerBlogListFragment : Fragment(), BlogClickInterface, RemoveSearchItemClick,SearchItemClick,AppsLoadMore {
    // Theme colours read in setUiColor; the primary colour paints the toolbar and the secondary
    // colour tints icons and text.
    private var baseStyle: BaseStyle? = null
    // Used for the first load, keyword searches and blog clicks. ViewModelProvider(this) keeps one
    // BlogListViewModel per fragment for this class, so every lookup here returns this same
    // instance.
    private lateinit var viewModel: BlogListViewModel
    // Assigned only inside the scroll listener just before observeBlogListScrollData. It resolves
    // to the same object as viewModel because the owner and the class are the same.
    private lateinit var viewModelBlogSearch: BlogListViewModel
    var adapterClick: BlogClickInterface? = null
    // Created in initViews with an empty list. It must exist before _setCategoryListAdapter runs,
    // because the span lookup there reads its view types.
    var customerBlogListAdapter: CustomerBlogListAdapter? = null
    // Stored search history, read again each time a list result arrives while a keyword is set.
    var searchList: ArrayList<String>? = null
    // Set to this in initViews and passed to CustomerSearchAdapter so that deleting a history row
    // calls remove.
    var removeSearch: RemoveSearchItemClick? = null
    // Set to this in initViews and passed to CustomerSearchAdapter so that tapping a history row
    // calls searchClick.
    var searchItemClick: SearchItemClick? = null
    // Stored search history read back from NewSharedPreference in setRecyclerData and remove.
    var searchSelect: ArrayList<String>? = null
    // Rebuilt on the main thread on every resume. Its size is the number shown on the cart badge.
    var arrCartData: ArrayList<CartTableEntity> = ArrayList<CartTableEntity>()
    // posts_view_style from the theme; "list" gives one column, while "grid" or any other value
    // gives two.
    var patterType = "list"
    var blogValue = ""
    var blogId = ""
    var blogTitle = ""
    // Starts at 1 and is incremented before each scroll load. For example, the second scroll load
    // requests "page=3&per_page=20".
    internal var PAGE = 1
    // Page size written into every list query string.
    internal var PER_PAGE = 20
    // page_id, rest_base and object_ combine into the taxonomy query "rest_base?object_=page_id".
    var page_id: String? = ""
    var rest_base: String? = ""
    var object_: String? = ""
    // Section label from the bundle. It is shown in the toolbar and sent as category_title for
    // category lists.
    var title: String? = ""
    // The "blogs" bundle from the activity intent. initViews and setUiColor call b!!, so they
    // assume the activity was started with it.
    var b: Bundle? = null
    // Set by performSearch or searchClick. While it is non-empty, each list result also records it
    // in the search history.
    var searchKeyword: String? = null
    // History entries shown in history_recycler, rebuilt by setRecyclerData and remove.
    var justArrayList: ArrayList<String>? = null
    lateinit var scrollListener: RecyclerViewLoadMoreScroll
    // Always a GridLayoutManager once _setCategoryListAdapter has run, because every branch there
    // builds one.
    lateinit var mLayoutManager: RecyclerView.LayoutManager
    var loadMore: AppsLoadMore? = null
    var CATEGORIES_ID: String? = ""
    // Read with getBoolean, so it is false when the key is absent. In initViews it wins over the
    // categories key but not over the taxonomy key.
    var STICKY: Boolean? = false
    // Non-cancelable dialog shown before the first fetch and hidden when that fetch's result
    // arrives.
    var mprogress: Progress ?= null
    /*for pagination perpose*/
    var isLoading: Boolean? = true
    // currentItems, totalItems and scrollOutItems form a snapshot of the layout manager, taken
    // when the scroll view reaches its bottom. They decide whether the last item is already on
    // screen.
    var currentItems: Int? = 0
    var totalItems: Int? = 0
    var scrollOutItems: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The synthetic view properties used later, such as recycler and _tootlbarHeading, resolve
        // against this inflated layout.
        return inflater.inflate(R.layout.fragment_customer_blog_list, container, false)

    }

    // The bundle must be read before initViews, because initViews picks the query from b and the
    // fields filled here. The adapter also has to exist before _setCategoryListAdapter attaches
    // it.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built on the host activity and made non-cancelable, so the user cannot dismiss it while
        // the first page loads.
        mprogress = Progress(context as FragmentActivity)
        mprogress!!.setCancelable(false)
        /*------ads--------*/
        try {
            // Only the first entry of blog_lists_page_ads is used. Position "top" goes into
            // adViewTop, "bottom" goes into adViewBottom, and any other value adds no ad. A null
            // anywhere in the settings chain throws and is caught below, so missing monetization
            // settings only mean no banner.
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization != null) {
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_lists_page_toggle != null && NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_lists_page_toggle == 1) {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_lists_page_ads!!.get(0).ad_position.equals("top")) {
                        // The Google Mobile Ads AdView is built in code with BANNER size and the
                        // configured unit id. loadAd is called only after the view has been added
                        // to its container.
                        val mAdView = AdView(requireActivity())
                        mAdView.adSize = AdSize.BANNER
                        mAdView.adUnitId =
                            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_lists_page_ads!!.get(0).ad_unit_id!!
                        view.findViewById<RelativeLayout>(R.id.adViewTop).addView(mAdView)
                        val adRequest = AdRequest.Builder().build()
                        mAdView.loadAd(adRequest)
                    } else if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_lists_page_ads!!.get(0).ad_position.equals("bottom")) {
                        val mAdView = AdView(requireActivity())
                        mAdView.adSize = AdSize.BANNER
                        mAdView.adUnitId = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.blog_lists_page_ads!!.get(0).ad_unit_id!!
                        view.findViewById<RelativeLayout>(R.id.adViewBottom).addView(mAdView)
                        val adRequest = AdRequest.Builder().build()
                        mAdView.loadAd(adRequest)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When the intent has no "blogs" bundle, the fields keep their defaults ("" and false).
        b = requireActivity().intent!!.getBundleExtra("blogs")
        if (b != null) {
            title = b!!.getString(Constants.SECTION_NAME_LABEL)
            CATEGORIES_ID = b!!.getString(Constants.CATEGORIES_ID)
            STICKY = b!!.getBoolean(Constants.STICKY)
            page_id = b!!.getString("page_id")
            rest_base = b!!.getString("rest_base")
            object_ = b!!.getString("object")
        }
        initViews(view)
        setUiColor()
        _setCategoryListAdapter()
    }
    // Chooses one column for "list" and two otherwise, then attaches the adapter. The span lookup
    // gives view type 1 two spans and view type 0 one span.
    private fun _setCategoryListAdapter() {
        patterType = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
        when {
            patterType == "list" -> {
                mLayoutManager = GridLayoutManager(requireActivity(), 1)
            }
            patterType == "grid" -> {
                mLayoutManager = GridLayoutManager(requireActivity(), 2)
            }
            else -> {
                mLayoutManager = GridLayoutManager(requireActivity(), 2)
            }
        }
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip relayout of itself on updates.
        recycler.layoutManager=mLayoutManager
        recycler.setHasFixedSize(true)
        recycler.adapter=customerBlogListAdapter
        // This cast holds because every branch above creates a GridLayoutManager.
        val gridLayoutManager = mLayoutManager as GridLayoutManager
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (customerBlogListAdapter!!.getItemViewType(position)) {
                    1 -> 2
                    0 -> 1
                    else -> -1
                }
            }
        }
    }
    // Resets the isLoadStatus gate, creates the adapter and fires the first query. It also
    // installs the scroll listener that requests later pages.
    private fun initViews(view: View) {
        // Sets the gate to "0" at start. The list observers apply a result only when this
        // preference reads "1", and they set it back to "0" afterwards.
        NewSharedPreference.getInstance().putString(Constants.isLoadStatus(), "0")
        loadMore = this
        adapterClick = this
        patterType = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
        // The adapter gets the same view style that _setCategoryListAdapter uses for its column
        // count.
        customerBlogListAdapter = CustomerBlogListAdapter(ArrayList(), requireContext(),patterType, adapterClick!!)
        viewModel = ViewModelProvider(this).get(BlogListViewModel::class.java)
        removeSearch=this
        searchItemClick=this
        // Precedence is the taxonomy key, then STICKY, then the categories key, then all posts.
        // For example, category id 7 titled News gives
        // "page=1&per_page=20&categories=7&category_title=News".
        if (b!!.containsKey("taxonomy")) {
            mprogress!!.show()
            observeTaxonomyListData("$rest_base?$object_=$page_id")
        } else if (STICKY!!) {
            mprogress!!.show()
            observeBlogListData("page=$PAGE&per_page=$PER_PAGE&sticky=$STICKY")
        } else if (b!!.containsKey("categories")) {
            mprogress!!.show()
            observeBlogListData("page=$PAGE&per_page=$PER_PAGE&categories=$CATEGORIES_ID&category_title=$title")
        } else {
            mprogress!!.show()
            observeBlogListData("page=$PAGE&per_page=$PER_PAGE")
        }
        // Load the next page once the scroll reaches the bottom of the list
        _nestedBlogScroll.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            // The bottom is reached when scrollY is at least the child's height minus the viewport
            // height and the user is scrolling down. For example, a 3000px child in an 1800px view
            // triggers at scrollY 1200 or more.
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                if (v.getChildAt(v.childCount - 1) != null) {
                    if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight &&
                        scrollY > oldScrollY)                    {
                    // The cast to LinearLayoutManager holds because GridLayoutManager extends it.
                    currentItems = (recycler.layoutManager as LinearLayoutManager).childCount
                    totalItems = (recycler.layoutManager as LinearLayoutManager).itemCount
                    scrollOutItems = (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    // The last item is on screen when the first visible position plus the visible
                    // count covers the total. For example, 6 visible items starting at 14, out of
                    // 20, gives 20 <= 20 and so a load.
                    if (totalItems!! <= (currentItems!! + scrollOutItems!!))
                    {
                        if (isLoading == true)
                        {
                            // Setting isLoading to false blocks further triggers until a gated
                            // result sets it back to true in the observer.
                            isLoading = false
                            // PAGE is incremented on every branch, the taxonomy one included,
                            // before the query is built.
                            PAGE++
                            if (b!!.containsKey("taxonomy")) {
                                _progressBarLoadMoreBlog.visibility = View.GONE
                                // The taxonomy query has no page parameter, so a scroll load would
                                // only fetch the same posts again; nothing more is requested.
                            } else if (STICKY!!) {
                                // Same instance as viewModel, because the owner and the class are
                                // unchanged.
                                viewModelBlogSearch=ViewModelProvider(this@CustomerBlogListFragment).get(BlogListViewModel::class.java)
                                _progressBarLoadMoreBlog.visibility = View.VISIBLE
                                observeBlogListScrollData("page=$PAGE&per_page=$PER_PAGE&sticky=$STICKY")
                            } else if (b!!.containsKey("categories")) {
                                viewModelBlogSearch=ViewModelProvider(this@CustomerBlogListFragment).get(BlogListViewModel::class.java)
                                _progressBarLoadMoreBlog.visibility = View.VISIBLE
                                observeBlogListScrollData("page=$PAGE&per_page=$PER_PAGE&categories=$CATEGORIES_ID&category_title=$title")
                            } else {
                                viewModelBlogSearch=ViewModelProvider(this@CustomerBlogListFragment).get(BlogListViewModel::class.java)
                                _progressBarLoadMoreBlog.visibility = View.VISIBLE
                                observeBlogListScrollData("page=$PAGE&per_page=$PER_PAGE")
                            }
                        } else {
                            // Reached when the bottom is hit again while an earlier page is still
                            // pending.
                            Log.e("isStatus", "false")
                        }
                    }
                }}
            }

        })
    }
    // Every colour string goes through Helper.colorcodeverify before Color.parseColor. The header
    // primary colour paints the toolbar, and the secondary colour tints the back, cart, search and
    // clear icons and the text.
    fun setUiColor(){
        // The title may carry HTML; fromHtml followed by toString keeps only its plain text.
        _tootlbarHeading.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString()
        baseStyle  = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        _relativeToolbar.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_primary_color.toString()
                )
            )
        )
        _imageBack.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        imageCartIcon.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        _imageSearch.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        _tootlbarHeading.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color.toString()
                )
            )
        )
        searchEdittext.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
        searchEdittext.setHintTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_secondary_color)))
        clearSearch.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))

        // The cart entry shows only when the cart badge is enabled and one of three conditions
        // holds: the web view interface is off, the login module is on, or service_type falls
        // between "1" and "3". That last check compares strings, so "2" passes and so does "10".
        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1)
        {
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool == 0)
            {
                relateCart.visibility = View.VISIBLE
            }
            else if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module == 0)
            {
                relateCart.visibility = View.VISIBLE
            }
            else if (NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString() >= "1"
                && NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString() <= "3")
            {
                relateCart.visibility = View.VISIBLE
            }
            else
            {
                relateCart.visibility = View.GONE
            }
        }
        else
        {
            relateCart.visibility = View.GONE
        }
        /*cart counter*/
        DrawableCompat.wrap(cartMarker.background).apply {
            // Like the other colours, the badge background goes through Helper.colorcodeverify
            // before Color.parseColor.
            DrawableCompat.setTint(
                this,
                Color.parseColor(
                    Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour.toString())
                )
            )
        }
        cartMarker.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour.toString())))
        // Taxonomy lists never show the search entry, whatever the post search setting says.
        if (b!!.containsKey("taxonomy")) {
            relativeSearch.visibility = View.GONE
        }
        else if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_post_search==1)
        {
            relativeSearch.visibility = View.VISIBLE
        }

        else
        {
            relativeSearch.visibility = View.GONE
        }

        // Back finishes the whole host activity, not only this fragment.
        relateBack.setOnClickListener {
           requireActivity().finish()
        }
        // Opens the cart with an "extra" bundle whose "iv_back" is "yes".
        relateCart.setOnClickListener {

            val intent = Intent(requireActivity(), CustomerCartActivity::class.java)
            val bundle = Bundle()
            bundle.putString("iv_back", "yes")
            intent.putExtra("extra", bundle)
            startActivity(intent)
        }
        // Tapping the search area opens CustomerBlogSearchActivity instead of searching in place,
        // and closes the keyboard.
        relativeSearch.setOnClickListener(View.OnClickListener {
            val intent = Intent(requireActivity(), CustomerBlogSearchActivity::class.java)
            val b=Bundle()
            b.putString("iv_back",("yes"))
            intent.putExtra("extra",b)
            startActivity(intent)
            Helper.closeKeyboard(requireActivity())
        })
        // Only the IME search action runs a search and consumes the event; other actions return
        // false so the system handles them.
        searchEdittext.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH)
            {
                performSearch()
                return@setOnEditorActionListener true
            }
            false
        }
        // Only empties the field; the list and the toolbar stay as they are.
        clearSearchRelate.setOnClickListener(View.OnClickListener {
            searchEdittext.setText("")
        })
    }
    // Ignores input that is blank after trimming characters up to the space character. Otherwise
    // it empties the adapter, hides the history and labels the toolbar as search results. It then
    // fetches with a search parameter at the current PAGE, so after two scroll loads the search
    // asks for page=3.
    private fun performSearch() {
        try {
            if (!searchEdittext.text.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
                searchKeyword = searchEdittext.text.toString()
                searchRelate!!.visibility = View.GONE
                history_recycler!!.visibility = View.GONE
                customerBlogListAdapter!!.removeAll()
                _tootlbarHeading!!.visibility = View.VISIBLE
                _tootlbarHeading!!.text = getString(R.string.search_results)
                // The cart rule here differs from setUiColor. The cart is hidden only when the
                // badge is off and both the web view interface is non-zero and the login module is
                // disabled.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1) {
                    relateCart.visibility = View.VISIBLE
                }
                else if  (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool != 0
                    &&NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module==1) {
                    relateCart.visibility = View.GONE
                }
                else {
                    relateCart.visibility = View.VISIBLE
                }
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_post_search==1)
               {
                    relativeSearch!!.visibility = View.VISIBLE
                }
                else
                {
                    relativeSearch!!.visibility = View.GONE
                }
                Helper.closeKeyboard(context as Activity)
                // The keyword goes into the query string as typed, with no encoding here.
                observeBlogListData("page=$PAGE&per_page=$PER_PAGE&search=$searchKeyword")
            }
        } catch (e: Exception) {
        }
    }
    // Copies the stored history into justArrayList entry by entry and logs a failing entry without
    // stopping. It then removes duplicates through a HashSet, so the display order need not match
    // the stored order.
    private fun setRecyclerData() {
        try {
            searchSelect = NewSharedPreference.getInstance().searchBlogArrayList
            var i = 0
            val size = NewSharedPreference.getInstance().searchBlogArrayList.size
            while (i < size) {
                try {
                    justArrayList!!.add(searchSelect!!.get(i))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                i++
            }
            justArrayList!!.distinct()
            val listWithoutDuplicates = ArrayList(HashSet<String>(justArrayList!!))
            // This fragment serves as both the tap handler and the delete handler of the history
            // adapter.
            val search_product_adapter = CustomerSearchAdapter(listWithoutDuplicates,searchItemClick!!,removeSearch!!)
            history_recycler!!.layoutManager = LinearLayoutManager(context as Activity, RecyclerView.VERTICAL,false)
            history_recycler!!.adapter = search_product_adapter
        } catch (e: Exception) {
        }
    }
    // Starts the taxonomy fetch and registers two observers on the same LiveData. The first pushes
    // the result into the adapter; the second hides the dialog and rebuilds the layout. Unlike the
    // list observers, this path does not check the isLoadStatus gate.
    private fun observeTaxonomyListData(value_: String?) {
        viewModel.fetchTaxonomyList(value_!!)
        viewModel.taxonomyResponseModel
            .observe(requireActivity(), Observer(function = {
                try {
                    customerBlogListAdapter!!.updateBlogList(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }))
        // The error and loading observers read the value but act on nothing.
        viewModel.defaultLoadError.observe(requireActivity(), Observer { value -> if (value != null) value })
        viewModel.loading.observe(requireActivity(), Observer { value -> if (value != null) value })
        viewModel.taxonomyResponseModel.observe(requireActivity(), Observer {
            try {
                mprogress!!.hide()
                // Several managers are assigned in a row, and only the last GridLayoutManager
                // stays. It has the default span lookup, so each item takes one span.
                recycler.layoutManager = LinearLayoutManager(requireActivity())
                recycler.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                recycler.isNestedScrollingEnabled=true
                patterType =
                    NewSharedPreference.getInstance()
                        .selectedNewStore!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()
                if (patterType.equals("list")) {
                    recycler.layoutManager = GridLayoutManager(requireActivity(), 1)
                } else if (patterType.equals("grid")) {
                    recycler.layoutManager = GridLayoutManager(requireActivity(), 2)
                } else {
                    recycler.layoutManager = GridLayoutManager(requireActivity(), 2)
                }
                recycler.adapter= customerBlogListAdapter

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("BlogAdapterError", e.toString())
            }
        })
    }
    // Starts a list fetch, then applies the result only when the recycler exists and isLoadStatus
    // reads "1". After applying it, the gate returns to "0" and isLoading to true, which lets the
    // scroll listener request the next page.
    private fun observeBlogListData(value_: String?) {
        viewModel.fetchBlogList(value_!!)
        viewModel.blogListResponseModel
            .observe(requireActivity(), Observer(function = {
            }))
        viewModel.defaultLoadError.observe(requireActivity(), Observer { value -> if (value != null) value })
        viewModel.loading.observe(requireActivity(), Observer { value -> if (value != null) value })
        viewModel.blogListResponseModel.observe(requireActivity(), Observer {
            try {
                // The dialog is hidden for every result, whether or not the gate lets the data
                // through.
                mprogress!!.hide()
                if (recycler != null && NewSharedPreference.getInstance()
                        .getString(Constants.isLoadStatus()).equals("1")
                ) {
                    NewSharedPreference.getInstance().putString(Constants.isLoadStatus(), "0")
                    isLoading = true
                    _progressBarLoadMoreBlog.visibility = View.GONE
                    this.customerBlogListAdapter!!.updateBlogList(it)
                    this.customerBlogListAdapter!!.notifyDataSetChanged()
                    recycler.isNestedScrollingEnabled = true
                }
            } catch (e: Exception) {
                // If applying the result throws, both progress indicators are still hidden, so the
                // screen does not stay blocked.
                mprogress!!.hide()
                _progressBarLoadMoreBlog.visibility = View.GONE
            }

            // The second block runs even when the first one skipped or failed, so the bottom
            // progress bar and the search history update either way.
            try {
                progressBar.visibility = View.GONE
                this.scrollListener.setLoaded()
                customerBlogListAdapter!!.notifyDataSetChanged()
                // While a keyword is set, each arriving result, scroll pages included, appends it
                // to the stored history. The list is then written back to NewSharedPreference.
                if (!searchKeyword.isNullOrEmpty()) {
                    searchList = NewSharedPreference.getInstance().searchBlogArrayList
                    if (!searchList!!.equals(searchKeyword)) {
                        searchList!!.add(searchKeyword.toString())
                        NewSharedPreference.getInstance().searchBlogArrayList = searchList!!
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("BlogAdapterError", e.toString())
            }
        })
    }
    // Same handling as observeBlogListData, but the request goes through fetchBlogListScroll and
    // only the scroll listener calls it.
    private fun observeBlogListScrollData(value_: String?) {
        viewModelBlogSearch.fetchBlogListScroll(value_!!)
        viewModelBlogSearch.blogListResponseModel
            .observe(requireActivity(), Observer(function = {
            }))
        viewModelBlogSearch.defaultLoadError.observe(requireActivity(), Observer { value -> if (value != null) value })
        viewModelBlogSearch.loading.observe(requireActivity(), Observer { value -> if (value != null) value })
        viewModelBlogSearch.blogListResponseModel.observe(requireActivity(), Observer {
            try {
                mprogress!!.hide()
                if (recycler != null && NewSharedPreference.getInstance()
                        .getString(Constants.isLoadStatus()).equals("1")
                ) {
                    NewSharedPreference.getInstance().putString(Constants.isLoadStatus(), "0")
                    isLoading = true
                    _progressBarLoadMoreBlog.visibility = View.GONE
                    this.customerBlogListAdapter!!.updateBlogList(it)
                    this.customerBlogListAdapter!!.notifyDataSetChanged()
                    recycler.isNestedScrollingEnabled = true
                }
            } catch (e: Exception) {
                mprogress!!.hide()
                _progressBarLoadMoreBlog.visibility = View.GONE
            }

            try {
                progressBar.visibility = View.GONE
                this.scrollListener.setLoaded()
                customerBlogListAdapter!!.notifyDataSetChanged()
                if (!searchKeyword.isNullOrEmpty()) {
                    searchList = NewSharedPreference.getInstance().searchBlogArrayList
                    if (!searchList!!.equals(searchKeyword)) {
                        searchList!!.add(searchKeyword.toString())
                        NewSharedPreference.getInstance().searchBlogArrayList = searchList!!
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("BlogAdapterError", e.toString())
            }
        })
    }
    // Only the value "blog" acts. When offline, NoInternetActivityNew opens. When online, the post
    // is fetched with a query such as "blog_id=12&blog_title=Hello&include[]=12".
    override fun adapterClickBlog(value: String, id: String, title: String) {
        blogValue = value
        this.blogId = id
        blogTitle = title
        if (value.equals("blog")) {
            if (!Helper.isConnected(requireActivity())) {
                val intent = Intent(requireActivity(), NoInternetActivityNew::class.java)
                startActivity(intent)
            } else {
                viewModel.fetchBlogData("blog_id=" + blogId + "&blog_title=" +  blogTitle + "&include[]=" + blogId)
            }
        }
    }
    // Rebuilds the history without any. In each pass it copies the i-th stored entry, drops any
    // from both lists and writes the stored list back. A failing pass is logged and the loop goes
    // on up to the size read at the start.
    override fun remove(any: String) {
        try {
            justArrayList!!.clear()
            searchSelect = NewSharedPreference.getInstance().searchBlogArrayList
            var i = 0
            val size = NewSharedPreference.getInstance().searchBlogArrayList.size
            while (i < size) {
                try {
                    justArrayList!!.add(searchSelect!!.get(i))
                    justArrayList!!.remove(any)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                searchSelect!!.remove(any)
                NewSharedPreference.getInstance().searchBlogArrayList = searchSelect!!
                i++
            }
            justArrayList!!.distinct()
            // Duplicates go through a HashSet, so the order shown may differ from the stored
            // order.
            val listWithoutDuplicates = ArrayList(HashSet<String>(justArrayList!!))
            val search_product_adapter = CustomerSearchAdapter(listWithoutDuplicates,searchItemClick!!,removeSearch!!)
            history_recycler!!.layoutManager = LinearLayoutManager(context as Activity, RecyclerView.VERTICAL,false)
            history_recycler!!.adapter = search_product_adapter
        } catch (e: Exception) {
        }
    }
    // A value_ of "1" runs a search for the tapped history text; other values do nothing. Unlike
    // performSearch, it does not empty the adapter before fetching.
    override fun searchClick(value_: String, text: String) {
        if (value_=="1"){
            searchKeyword=text
                searchRelate!!.visibility = View.GONE
                history_recycler!!.visibility = View.GONE
                _tootlbarHeading!!.visibility = View.VISIBLE
                _tootlbarHeading!!.text = getString(R.string.search_results)
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1) {
                relateCart.visibility = View.VISIBLE
            }
            else if  (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool != 0
                &&NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module==1) {
                relateCart.visibility = View.GONE
            }
            else {
                relateCart.visibility = View.VISIBLE
            }
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_post_search==1)
            {
                relativeSearch!!.visibility = View.VISIBLE
            }
            else
            {
                relativeSearch!!.visibility = View.GONE
            }
                Helper.closeKeyboard(context as Activity)
                observeBlogListData("page=$PAGE&per_page=$PER_PAGE&search=$searchKeyword")
        }
    }
    override fun _loadmore(value: Int) {
    }
    // Re-reads the cart every time the fragment resumes, so the badge reflects changes made in the
    // cart screen.
    override fun onResume() {
        super.onResume()
        getDataFromCartTable()
    }
    // fromCallable and doOnNext both run on the IO scheduler, because observeOn comes after them.
    // The Handler, created in onResume on the main thread, posts the view updates back to the main
    // looper.
    @SuppressLint("CheckResult")
    private fun getDataFromCartTable() {
        try {
            val mHandler = Handler()
            val mDb = AppDataBase.getAppDatabase(requireActivity())
            Observable.fromCallable {
                mDb?.roomDao()?.products
            }.doOnNext {
                mHandler.post { ->
                    arrCartData.clear()
                    // A null or empty cart table hides the badge.
                    if (it?.isNotEmpty() == true) {
                        for(i in it){
                            // Each row is copied field by field into a new CartTableEntity before
                            // it is added.
                            val cartTableEntity = CartTableEntity(
                                i.id,
                                i.productID,
                                i.productVariation,
                                i.productNanme,
                                i.productImage,
                                i.productPrice,
                                i.productSaleprice,
                                i.stockQuantity,
                                i.productManageStock,
                                i.productSoldIndividually,
                                i.productStatus,
                                i.productOnsale,
                                i.productQuantity,
                                i.productCategory,
                                i.productParent_id,
                                i.productRewards,
                                i.amsPriceToDisplay,
                                i.variationId,
                                i.status,
                                i.virtual,
                                i._productType,
                                i._amsDiscountPercentage,
                                i.regular_price,
                                i._productRating,
                                i._productDefault
                            )
                            val quantity= i.productQuantity.toInt()
                            arrCartData.add(cartTableEntity)
                            Log.e("string",arrCartData.toString())
                            // The badge is updated inside the loop; an empty cart table hides it
                            // in the else branch below.
                            if (arrCartData.isEmpty()){
                                cartMarker.visibility=View.GONE}
                            else{
                                cartMarker.visibility=View.VISIBLE
                                // The badge counts rows, not quantities. For example, three rows
                                // with quantity 2 each show "3".
                                cartMarker.text=arrCartData.size.toString()
                            }
                        }
                    } else {
                        cartMarker.visibility=View.GONE
                    }
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    companion object {
        /**
         * Takes no arguments; the fragment reads its data from the host activity's intent instead.
         */
        fun newInstance(): Fragment {
            return CustomerBlogListFragment()
        }
    }
}
