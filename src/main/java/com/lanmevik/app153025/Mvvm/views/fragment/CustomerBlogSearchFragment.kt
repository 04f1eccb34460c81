/*
 * Shows a blog search screen with a keyword field, a list of saved past searches and a results
 * list filled from BlogListViewModel. onViewCreated builds the results adapter and the view model
 * and reads the host activity's extras. It then calls initView and setUiColor, so views are bound
 * before they are coloured. A search starts from the keyboard's search action (performSearch) or
 * from a tapped history row (searchClick). Both switch the toolbar to results mode and pass a
 * query string to observeBlogListData, which fetches results, fills the adapter, lays out the list
 * and adds the keyword to the history kept in NewSharedPreference.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.adapter.BlogList.CustomerBlogListAdapter
import com.lanmevik.app153025.Mvvm.adapter.Search.CustomerSearchAdapter
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.presenter.RemoveSearchItemClick
import com.lanmevik.app153025.Mvvm.presenter.SearchItemClick
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.NoInternetActivityNew
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.BlogListViewModel
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import java.util.Locale

/**
 * Implements three listener interfaces, so one instance handles history taps, history removals and
 * blog taps. The nullable view fields are bound in initView and used with !! everywhere else, so
 * they must not be read before onViewCreated.
 */
class CustomerBlogSearchFragment : Fragment(),RemoveSearchItemClick,SearchItemClick,BlogClickInterface {
    var _relativeToolbar: RelativeLayout? = null
    var relateBack: RelativeLayout? = null
    var relateHamburger: RelativeLayout? = null
    var searchRelate: RelativeLayout? = null
    var clearSearchRelate: RelativeLayout? = null
    var relativeSearch: RelativeLayout? = null
    var relateCart: RelativeLayout? = null
    var searchEdittext: EditText? = null
    /**
     * Both point back at this fragment once onViewCreated runs. Every CustomerSearchAdapter built
     * for the history list receives them.
     */
    var removeSearch : RemoveSearchItemClick? = null
    var searchItemClick : SearchItemClick? = null
    var _progressBarProduct: ProgressBar? = null
    var _tootlbarHeading: TextView? = null
    var clearSearch: ImageView? = null
    var _imageHamburger: ImageView? = null
    var _imageBack: ImageView? = null
    var _searchIcon: ImageView? = null
    var imageCartIcon: ImageView? = null
    /**
     * Set in onResume: lan is the stored language code, and first_ and second_ are its parts split
     * on "-". For "pt-BR", first_ is "pt" and second_ is "BR".
     */
    var lan: String? = null
    var first_: String? = null
    var second_: String? = null
    /**
     * Last searched text. It goes into the fetch query and, once results arrive, into the stored
     * history.
     */
    var searchKeyword: String? = null
    var baseStyle: BaseStyle? = null
    var history_recycler: RecyclerView? = null
    var _recyclerBlogs: RecyclerView? = null
    /**
     * The host activity's "extra" bundle, or null when the intent has none.
     */
    internal var bundle: Bundle? = null
    /**
     * Working lists for the history. searchSelect and searchList receive the stored list, and
     * justArrayList collects entries before repeats are dropped for display.
     */
    var searchSelect: ArrayList<String>? = null
    var justArrayList: ArrayList<String>? = null
    var searchList: ArrayList<String>? = null
    var customerBlogListAdapter: CustomerBlogListAdapter? = null
    /**
     * Replaced in onViewCreated by the store's posts_view_style as text. "list" lays results out
     * in one column and any other value in two.
     */
    var patterType: String = "1"
    var adapterClick: BlogClickInterface? = null
    /**
     * Arguments of the last blog tap, kept to build the blog detail query.
     */
    var blogValue:String = ""
    var blogId: String = ""
    var blogTitle: String = ""

    /**
     * Value of "iv_back" from the extras. Only the exact text "yes" shows the back button instead
     * of the menu button.
     */
    private var bundleValue:String? = ""

    /**
     * Created in onViewCreated and scoped to this fragment, so it must not be used before that
     * call.
     */
    private lateinit var viewModel: BlogListViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Passes false for attachToRoot because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customer_blog_search,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the selected store's settings. The chain of !! throws if any level is missing, so
        // a store must already be selected when this screen opens.
        val postPattern = NewSharedPreference.getInstance().getSelectedNewStore()

        patterType =postPattern!!.theme!!.app_settings!!.post_settings!!.posts_view_style.toString()

        // The self-references are set before any adapter is built, because the adapters below and
        // in setRecyclerData take them with !!.
        removeSearch = this
        searchItemClick = this
        adapterClick = this
        // Starts empty and is reused across searches. observeBlogListData replaces its content on
        // each result.
        customerBlogListAdapter = CustomerBlogListAdapter(ArrayList(),requireContext(),patterType,adapterClick!!)
        viewModel = ViewModelProvider(this)[BlogListViewModel::class.java]
        searchSelect = ArrayList()
        searchList = ArrayList()
        justArrayList = ArrayList()
        // Extras come from the host activity's intent, not from fragment arguments. bundleValue
        // has to be read before initView, which uses it to choose between the back and menu
        // buttons.
        val intent = requireActivity().intent
        bundle = intent.getBundleExtra("extra")
        if (bundle != null) {
            bundleValue = bundle!!.getString("iv_back")
        }
        // initView binds the views that setUiColor then colours, so this order is required.
        initView(view)
        setUiColor()
    }

    @SuppressLint("RtlHardcoded")
    fun initView(v:View){

        _relativeToolbar = v!!.findViewById(R.id.relativeToolbar)
        relateBack = v.findViewById(R.id.relateBack)
        relateHamburger = v.findViewById(R.id.relateHamburger)
        searchRelate = v.findViewById(R.id.searchRelate)
        clearSearchRelate = v.findViewById(R.id.clearSearchRelate)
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
        _recyclerBlogs = v.findViewById(R.id._recyclerBlogs)


        // Opens in search mode: the heading is hidden, the search bar is shown, the keyboard is
        // raised and the field has focus.
        _tootlbarHeading!!.visibility = View.GONE
        searchRelate!!.visibility = View.VISIBLE
        searchEdittext!!.setHint(R.string.type_your_keyword)
        Helper.showKeyboard(requireActivity())
        searchEdittext!!.requestFocus()
        // Only the keyboard's search action is consumed. Returning false for other actions leaves
        // them to default handling.
        searchEdittext!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                return@setOnEditorActionListener true
            }
            false
        }

        // Empties only the text field; the history and results lists are left unchanged.
        clearSearchRelate!!.setOnClickListener(View.OnClickListener {
            searchEdittext!!.setText("")
        })
        // The comparison is case-sensitive, so "Yes" or a missing value shows the menu button path
        // instead.
        if (bundleValue.equals("yes", ignoreCase = false)) {
            relateBack!!.visibility = View.VISIBLE
        } else {
            relateBack!!.visibility = View.GONE
            // The menu button shows only when menu_type is neither empty nor null. A null value
            // passes this first test and is hidden by the inner one, so "" hides, null hides and
            // any other text shows.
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
        // Back finishes the whole host activity rather than popping this fragment.
        relateBack!!.setOnClickListener {
            (context as Activity).finish()
        }
        relateHamburger!!.setOnClickListener {
            val intent2 = Intent(requireActivity(), CustomerSideMenuActivity::class.java)
            startActivity(intent2)
        }

        // Returns from results mode to search mode. It empties the results adapter, shows the
        // history again, resets the field and raises the keyboard.
        relativeSearch!!.setOnClickListener {
            _tootlbarHeading!!.visibility = View.GONE
            relativeSearch!!.visibility = View.GONE
            relateCart!!.visibility = View.GONE
            history_recycler!!.visibility = View.VISIBLE
            _recyclerBlogs!!.visibility = View.GONE
            searchRelate!!.visibility = View.VISIBLE
            customerBlogListAdapter!!.updateBlogList(ArrayList())
            customerBlogListAdapter!!.removeAll()
            setRecyclerData()
            searchEdittext!!.setHint(R.string.type_your_keyword)
            searchEdittext!!.setText("")
            searchEdittext!!.requestFocus()
            Helper.showKeyboard(requireActivity())
        }
    }

    /**
     * Runs on every return to the screen, so text direction, locale and the history list are
     * refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            // A code without "-", such as "en", splits into one element. Reading index 1 then
            // throws, and the catch keeps the whole code as first_.
            var selectedLanguage: Array<String?> = lan!!.split("-").toTypedArray()
            first_ = selectedLanguage[0]
            second_ = selectedLanguage[1]
        } catch (e: Exception) {
            first_ = lan
        }
        try {
            // Hebrew ("iw"), Persian ("fa") and Arabic ("ar") get right-to-left input; every other
            // code gets left-to-right.
            when (first_!!) {
                "iw" -> searchEdittext!!.setTextDirection(View.TEXT_DIRECTION_RTL)
                "fa" -> searchEdittext!!.setTextDirection(View.TEXT_DIRECTION_RTL)
                "ar" -> searchEdittext!!.setTextDirection(View.TEXT_DIRECTION_RTL)
                else -> searchEdittext!!.setTextDirection(View.TEXT_DIRECTION_LTR)
            }

        } catch (e: Exception) {

        }

        // Only first_ is applied, so the region part of a code like "pt-BR" does not reach the
        // locale.
        applyLanguage((context as Activity?)!!, first_!!)
        setRecyclerData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setRecyclerData() {
        try {
            searchSelect = NewSharedPreference.getInstance().getSearchBlogArrayList()
            // The loop bound comes from a fresh read of the stored list. A failed index read is
            // caught per entry, so the remaining entries are still copied.
            for (i in 0 until NewSharedPreference.getInstance().getSearchBlogArrayList().size) {
                try {
                    justArrayList!!.add(searchSelect!![i])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            justArrayList!!.distinct()
            // The HashSet drops repeats, so [cat, dog, cat] shows cat and dog once each, in no
            // fixed order.
            val uniqueElements: List<String> = ArrayList(HashSet(justArrayList!!))
            // A new adapter is built on every call rather than updating the current one.
            val adapter = CustomerSearchAdapter(uniqueElements,searchItemClick!!,removeSearch!!)
            history_recycler!!.layoutManager =
                LinearLayoutManager(context as Activity, LinearLayoutManager.VERTICAL, false)
            history_recycler!!.adapter = adapter
        } catch (e: Exception) {
        }
    }

    /**
     * Sets the JVM default locale and this fragment's resource configuration, so strings resolved
     * afterwards follow the language. For example, "ar" makes getString return Arabic resources
     * where they exist.
     */
    private fun applyLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        val resources = resources
        val displayMetrics = resources.displayMetrics
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)
    }

    /**
     * Runs a search only when the field holds something other than blank characters. Any exception
     * in the process is swallowed.
     */
    private fun performSearch() {
        try {
            val str: CharSequence = searchEdittext!!.text.toString()
            // Scans inward from both ends and treats any character with a code at or below that of
            // a space as blank. For "  cat ", startIndex moves to 2, endIndex drops from 5 to 4
            // and the slice is "cat". For "   ", startIndex passes endIndex, the slice is empty
            // and nothing happens.
            var startIndex = 0
            var endIndex = str.length - 1
            var startFound = false
            while (startIndex <= endIndex) {
                val index = if (startFound) endIndex else startIndex
                val match = str[index].code <= ' '.code
                if (!startFound) {
                    if (!match) {
                        startFound = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!match) {
                        break
                    }
                    endIndex--
                }
            }
            if (str.subSequence(startIndex, endIndex + 1).toString() != "") {
                // The untrimmed text is searched and stored, so "  cat " keeps its spaces.
                searchKeyword = searchEdittext!!.text.toString()
                searchRelate!!.visibility = View.GONE
                history_recycler!!.visibility = View.GONE
                // Results mode: the search bar and history are hidden, old results are cleared and
                // the heading shows the results title.
                customerBlogListAdapter!!.updateBlogList(ArrayList())
                customerBlogListAdapter!!.removeAll()
                _tootlbarHeading!!.visibility = View.VISIBLE
                _tootlbarHeading!!.text = getString(R.string.search_results)

                // The cart button shows only when enable_cart_badge is not 0,
                // enable_web_view_interface_bool is not 1 and disable_login_signup_module is 0.
                // Values 1, 0 and 0 show it. A badge of 0, a web view flag of 1 or a non-zero
                // login flag each hide it.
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

                // The search icon shows only when enable_post_search is exactly 1.
                if (NewSharedPreference.getInstance()
                        .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.enable_post_search != 1
                ) {
                    relativeSearch!!.visibility = View.GONE
                } else {
                    relativeSearch!!.visibility = View.VISIBLE
                }

                // The keyboard is closed before the fetch starts.
                Helper.closeKeyboard(context as Activity)
                // Requests the first page of up to 50 posts, with the keyword inserted into the
                // query as typed.
                observeBlogListData("page=1&per_page=50&search=$searchKeyword")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Starts a fetch for the given query and wires three LiveData streams. Results fill the
     * adapter, a loading value shows the progress bar and an error hides it. A second results
     * observer then rebuilds the list layout and saves the keyword.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observeBlogListData(value: String) {

        // Each call starts a new fetch and replaces the previous set of observers. They are bound
        // to the fragment's view lifecycle, so they are dropped when the view is destroyed.
        viewModel.blogListResponseModel.removeObservers(viewLifecycleOwner)
        viewModel.defaultLoadError.removeObservers(viewLifecycleOwner)
        viewModel.loading.removeObservers(viewLifecycleOwner)
        // LiveData passes its current value to each newly active observer, so results set before
        // the observers are added still arrive.
        viewModel.fetchBlogList(value)
        viewModel.blogListResponseModel.observe(viewLifecycleOwner, Observer {
            it?.let { blog ->
                try {
                    // removeAll runs before updateBlogList so earlier results do not stay next to
                    // the new ones.
                    customerBlogListAdapter!!.removeAll()
                    customerBlogListAdapter!!.updateBlogList(blog)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        viewModel.defaultLoadError.observe(viewLifecycleOwner, Observer {
            it?.let {
                try {
                    _progressBarProduct!!.visibility = View.GONE
                } catch (e: Exception) {
                }
            }
        })
        // Any non-null loading value shows the bar, whatever it holds. The bar is hidden again by
        // an error or by the results observer below.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            it?.let {
                try {
                    _progressBarProduct!!.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
        })

        viewModel.blogListResponseModel.observe(viewLifecycleOwner, Observer {
            try {
                _progressBarProduct!!.visibility = View.GONE
                _recyclerBlogs!!.visibility = View.VISIBLE
                // Several layout managers are assigned in turn. Only the GridLayoutManager chosen
                // from patterType further down stays in effect.
                _recyclerBlogs!!.layoutManager = LinearLayoutManager(requireActivity())
                _recyclerBlogs!!.layoutManager =
                    LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                _recyclerBlogs!!.isNestedScrollingEnabled = true
                // Divider decorations are added only when there is more than one result. Earlier
                // decorations are removed first so they do not stack.
                while (_recyclerBlogs!!.itemDecorationCount > 0) {
                    _recyclerBlogs!!.removeItemDecorationAt(0)
                }
                if(it.size  > 1){
                    val decoration = DividerItemDecoration(
                        _recyclerBlogs!!.context, DividerItemDecoration.HORIZONTAL)
                    // A missing drawable makes !! throw. The outer catch logs it, and the adapter
                    // and history steps after it are skipped.
                    decoration.setDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.aboutme)!!)
                    _recyclerBlogs!!.addItemDecoration(decoration)

                    val decorationA = DividerItemDecoration(
                        _recyclerBlogs!!.context, DividerItemDecoration.VERTICAL)
                    decorationA.setDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.divideshape)!!)
                    _recyclerBlogs!!.addItemDecoration(decorationA)
                }
                //Grid 1 and 2 patterns
                if (patterType == "list") {
                    _recyclerBlogs!!.layoutManager = GridLayoutManager(requireActivity(), 1)
                }else if(patterType == "grid"){
                    _recyclerBlogs!!.layoutManager = GridLayoutManager(requireActivity(), 2)
                }else{
                    // Any value other than "list" or "grid", including "null" from a missing
                    // setting, also gets two columns.
                    _recyclerBlogs!!.layoutManager = GridLayoutManager(requireActivity(), 2)

                }
                // The adapter is attached after the final layout manager is set.
                _recyclerBlogs!!.adapter = customerBlogListAdapter
                // Saves the keyword only if it is not the empty string and not already stored, so
                // repeating a search does not grow the list. The check runs on every results
                // delivery.
                if (!searchKeyword.equals("", ignoreCase = false)) {
                    searchList = NewSharedPreference.getInstance().getSearchBlogArrayList()
                    if (!searchList!!.contains(searchKeyword.toString())) {
                        searchList!!.add(searchKeyword.toString())
                        NewSharedPreference.getInstance().setSearchBlogArrayList(searchList!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("BlogAdapterError", e.toString())
            }
        })
    }

    companion object {
        /**
         * Builds the fragment without arguments. Its input comes from the host activity's intent
         * extras, read in onViewCreated.
         */
        fun newInstance(): Fragment {
            return CustomerBlogSearchFragment()
        }
    }

    /**
     * Colours the toolbar from the store's base style. Backgrounds use header_primary_color, and
     * text and icon tints use header_secondary_color. Each value passes through
     * Helper.colorcodeverify before Color.parseColor, which throws IllegalArgumentException on
     * text it cannot parse. initView must have run first.
     */
    fun setUiColor() {
        val getUiData = NewSharedPreference.getInstance().getSelectedNewStore()
        baseStyle = getUiData!!.theme!!.base_style
        _relativeToolbar!!.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.header_primary_color
                )
            )
        )
        relateHamburger!!.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.header_primary_color
                )
            )
        )
        relateBack!!.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.header_primary_color
                )
            )
        )
        relativeSearch!!.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.header_primary_color
                )
            )
        )
        relateCart!!.setBackgroundColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.header_primary_color
                )
            )
        )
        searchEdittext!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.header_secondary_color
                )
            )
        )
        searchEdittext!!.setHintTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.header_secondary_color
                )
            )
        )
        // From here baseStyle is read with !!, so a missing base_style throws at this point
        // instead of passing null to Helper.colorcodeverify.
        _tootlbarHeading!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color
                )
            )
        )
        // setTint acts on the drawable instance each ImageView currently holds.
        _imageBack!!.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color
                )
            )
        )
        _searchIcon!!.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color
                )
            )
        )
        imageCartIcon!!.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color
                )
            )
        )
        _imageHamburger!!.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color
                )
            )
        )
        clearSearch!!.drawable.setTint(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color
                )
            )
        )
    }

    // Removes an entry from the stored search history and refreshes the history list
    override fun remove(any: String) {
        // Any exception is swallowed, leaving the previous history adapter showing.
        try {
            // Cleared first so the displayed list is rebuilt only from storage.
            justArrayList!!.clear()
            searchSelect = NewSharedPreference.getInstance().getSearchBlogArrayList()
            // Each pass copies entry i into justArrayList, then removes one occurrence of the
            // tapped text from both justArrayList and searchSelect. A failed index read is caught,
            // so the loop keeps going.
            for (i in 0 until NewSharedPreference.getInstance().getSearchBlogArrayList().size) {
                try {
                    justArrayList!!.add(searchSelect!![i])
                    justArrayList!!.remove(any)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                searchSelect!!.remove(any)
                // searchSelect is written back to preferences on every pass, so the stored history
                // loses the text even if a later step fails.
                NewSharedPreference.getInstance().setSearchBlogArrayList(searchSelect!!)
            }

            justArrayList!!.distinct()
            // Repeats are dropped through a HashSet, so display order is not fixed.
            val uniqueElements: List<String> = ArrayList(HashSet(justArrayList!!))
            val adapter = CustomerSearchAdapter(uniqueElements,searchItemClick!!,removeSearch!!)
            history_recycler!!.layoutManager = LinearLayoutManager(
                context as Activity,
                LinearLayoutManager.VERTICAL, false
            )
            history_recycler!!.adapter = adapter
        } catch (e: Exception) {

        }
    }
    /**
     * Only value_ "1" runs a search; any other value is ignored. Unlike performSearch, the text
     * has no blank check and the results adapter is not emptied first, so old results stay until
     * the new ones arrive.
     */
    override fun searchClick(value_: String, text: String) {
        if (value_ == "1") {
            searchKeyword = text
            searchRelate!!.visibility = View.GONE
            history_recycler!!.visibility = View.GONE
            _tootlbarHeading!!.visibility = View.VISIBLE
            _tootlbarHeading!!.text = getString(R.string.search_results)
            // Uses the same cart rule as performSearch: badge not 0, web view not 1 and login
            // module flag 0.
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
                    .getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.enable_post_search != 1
            ) {
                relativeSearch!!.visibility = View.GONE
            } else {
                relativeSearch!!.visibility = View.VISIBLE
            }

            Helper.closeKeyboard(context as Activity)
            observeBlogListData("page=1&per_page=50&search=$searchKeyword")
        }
    }

    /**
     * Handles taps from the results adapter. Only the value "blog" acts: offline it opens
     * NoInternetActivityNew, and online it asks the view model for that post.
     */
    override fun adapterClickBlog(value: String, id: String, title: String) {
        blogValue = value
        blogId = id
        blogTitle = title

        if(blogValue == "blog"){
            if (!Helper.isConnected(requireActivity()) ) {
                val intent2 = Intent(requireActivity(), NoInternetActivityNew::class.java)
                startActivity(intent2)
            } else {
                // For id 42 and title "News", the query is
                // "blog_id=42&blog_title=News&include[]=42".
                viewModel.fetchBlogData("blog_id=$blogId&blog_title=$blogTitle&include[]=$blogId")

            }

        }
    }
}
