/*
 * Shows the signed-in customer's orders as a paged list and sets up the screen's toolbar from the
 * host activity's intent and the stored store theme. onViewCreated reads the "extra" bundle, then
 * initview wires views and listeners, and only after that setUiColor colors those views. Orders
 * come from CustomerMyOrdersViewModel as paths of the form "orders?page=N&per_page=20". The first
 * page loads through getMyOrders, pull-to-refresh restarts at page 1, and reaching the bottom of
 * the NestedScrollView requests the next page. Three values shared by the listeners and observers
 * decide when a response reaches the adapter: _page, isLoading and the preference key
 * Constants.isLoadStatus.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.lanmevik.app153025.Mvvm.adapter.MyOrders.CustomerMyOrdersListAdapter
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.presenter.CancelClick
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.NoInternetActivityNew
import com.lanmevik.app153025.Mvvm.utils.Progress
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerAttributesViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerMyOrdersViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * Passes itself as the CancelClick to every CustomerMyOrdersListAdapter it creates, both in
 * initview and on refresh.
 */
class CustomerMyOrdersFragment : Fragment(), CancelClick {

    companion object {
        /**
         * Takes no arguments; every input is read later from the host activity's intent, not from
         * fragment arguments.
         */
        fun newInstance(): Fragment = CustomerMyOrdersFragment()
    }

    internal lateinit var recycler: RecyclerView
    /**
     * True means a next-page request may start. The scroll listener sets it false when it sends a
     * request, and the response observers set it back to true once they apply a list.
     */
    var isLoading: Boolean? = true
    private lateinit var viewModelOrderList: CustomerMyOrdersViewModel
    private lateinit var viewModelOrderScrollList: CustomerMyOrdersViewModel
    private lateinit var viewModelAttributes: CustomerAttributesViewModel
    internal lateinit var myOrdersLay: SwipeRefreshLayout
    internal var bundle: Bundle? = null
    var _imageBack: ImageView? = null
    var _progressBarLoadMoreOrderList: ImageView? = null
    var _imageHamburger: ImageView? = null
    var _relativeToolbar: RelativeLayout? = null
    var _tootlbarHeading: TextView? = null
    private var noOrderLay: LinearLayout? = null
    var mprogress: Progress? = null
    /**
     * The value "yes" shows the back arrow and the fixed heading; any other value, including null,
     * uses the bottom-menu heading and the hamburger.
     */
    private var bundleValue: String? = ""
    var cancelClick: CancelClick? = null
    var order_id: String = ""
    var btn_addtoCart: TextView? = null
    var btn_login: TextView? = null
    /**
     * A value of "1" makes back open NewMainActivity before finishing the host; any other value
     * only finishes the host.
     */
    private var status: String? = ""
    private var animationUp: Animation? = null
    private var animationDown: Animation? = null
    private var baseStyle: BaseStyle? = null
    var relateBack: RelativeLayout? = null
    var relateHamburger: RelativeLayout? = null
    /**
     * Starts at 1, goes up by one per scroll load and goes back to 1 on refresh. Example: after
     * two scroll loads the path is "orders?page=3&per_page=20".
     */
    var _page: Int? = 1
    var _limit: Int? = 20
    /**
     * currentItems, totalItems and scrollOutItems are refreshed on each bottom-of-scroll event and
     * feed the next-page test there.
     */
    var currentItems: Int? = 0
    var totalItems: Int? = 0
    var scrollOutItems: Int? = 0
    var pos: Int = 0
    var progress: ProgressBar? = null


    var myOrderListAdapter: CustomerMyOrdersListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customer_my_orders, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the host activity's intent rather than fragment arguments, so every instance in
        // the same activity sees the same values.
        bundle = requireActivity().intent.getBundleExtra("extra")
        if (bundle != null) {
            bundleValue = bundle!!.getString("iv_back")
            status = bundle!!.getString("status")
        }
        // setUiColor dereferences the toolbar and button views with !!, so it must run after
        // initview has looked them up.
        initview(view)
        setUiColor()
    }

    fun initview(v: View) {

        // Resets the load status to "0" each time the view is built.
        NewSharedPreference.getInstance().putString(Constants.isLoadStatus, "0")
        // The context is cast to FragmentActivity, so the host must be one.
        mprogress = Progress(context as FragmentActivity)
        mprogress!!.setCancelable(false)
        cancelClick = this

        // Both view models are scoped to this fragment, so they are kept across configuration
        // changes of the same fragment.
        viewModelOrderList = ViewModelProvider(this)[CustomerMyOrdersViewModel::class.java]
        viewModelAttributes = ViewModelProvider(this)[CustomerAttributesViewModel::class.java]
        // The adapter starts empty; rows appear only once a response observer calls
        // updateOrderList.
        myOrderListAdapter =
            CustomerMyOrdersListAdapter(requireActivity(), ArrayList(), cancelClick!!)

        this._imageBack = v.findViewById(R.id._imageBack)
        this._progressBarLoadMoreOrderList = v.findViewById(R.id._progressBarLoadMoreOrderList)
        // An animated loader image serves as the load-more indicator and stays hidden until a
        // scroll load begins.
        Glide.with(this).load(R.drawable.loadergif)
            .thumbnail(0.1f).into(_progressBarLoadMoreOrderList!!)
        this._imageHamburger = v.findViewById(R.id._imageHamburger)
        this.relateBack = v.findViewById(R.id.relateBack)
        this.relateHamburger = v.findViewById(R.id.relateHamburger)
        this._relativeToolbar = v.findViewById(R.id._relativeToolbar)
        this._tootlbarHeading = v.findViewById(R.id._tootlbarHeading)
        myOrdersLay = v.findViewById(R.id.myOrdersLay)
        btn_addtoCart = v.findViewById(R.id.btn_addtoCart)
        btn_login = v.findViewById(R.id.btn_login)
        noOrderLay = v.findViewById(R.id.noOrderLay)
        recycler = v.findViewById(R.id.myOrdersRecyclerView)
        progress = v.findViewById(R.id.progress)
        animationUp = AnimationUtils.loadAnimation(context as Activity, R.anim.slide_up)
        animationDown = AnimationUtils.loadAnimation(context as Activity, R.anim.slide_down)


        // Same rule as onBackPressed: status "1" returns to NewMainActivity, anything else just
        // finishes the host.
        this.relateBack!!.setOnClickListener {
            if (status.equals("1")) {
                startActivity(Intent(context, NewMainActivity::class.java))
                requireActivity().finish()
            } else {
                (context as Activity).finish()
            }
        }

        if (bundleValue.equals("yes")) {
            this.relateBack!!.visibility = View.VISIBLE
            this._tootlbarHeading!!.text = this.resources.getString(R.string.myOrders)
        } else {
            try {
                // Takes the heading from the bottom-menu item whose type contains "orders" and
                // whose status is 1. If several match, the last one wins. A null anywhere in this
                // chain throws, and the empty catch then skips the visibility changes below.
                val items = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items
                for (m in items!!) {
                    if (m.item_type.contains("orders") && m.status == 1) {
                        this._tootlbarHeading!!.text = m.item_name.toString()
                    }
                }
                this.relateBack!!.visibility = View.GONE
                // The hamburger shows only when menu_type is neither empty nor null. A null fails
                // the inner test, because null != "" is true.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != "") {
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type != null) {
                        relateHamburger!!.visibility = View.VISIBLE
                    } else {
                        relateHamburger!!.visibility = View.GONE
                    }
                } else {
                    relateHamburger!!.visibility = View.GONE
                }
            } catch (e: Exception) {

            }
        }

        this.relateHamburger!!.setOnClickListener {
            startActivity(Intent(requireActivity(), CustomerSideMenuActivity::class.java))
        }

        // Clears the task above NewMainActivity and finishes the host, so back does not return to
        // this list.
        btn_addtoCart!!.setOnClickListener {
            val intent = Intent(context as Activity, NewMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            (context as Activity).finish()
        }

        // Orders are fetched only when IS_GUEST is true. Otherwise, outside "yes" mode, the
        // no-orders layout shows a login button; in "yes" mode with IS_GUEST false, nothing is
        // loaded.
        if (NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            getMyOrders()
        } else {
            if (!bundleValue.equals("yes")) {
                btn_addtoCart!!.visibility = View.GONE
                noOrderLay!!.visibility = View.VISIBLE
                btn_login!!.visibility = View.VISIBLE
                // Stores "bottom" under the key "bottom" before login opens.
                btn_login!!.setOnClickListener {
                    startActivity(Intent(context, NewCustomerLoginActivity::class.java))
                    NewSharedPreference.getInstance().putString("bottom", "bottom")
                }
            }
        }

        recycler.layoutManager = LinearLayoutManager(requireActivity())
        recycler.adapter = myOrderListAdapter

        // The adapter is still empty here, so this logs 0.
        Log.e("totalitemlist", "" + recycler.layoutManager!!.itemCount)

        // A refresh stops the spinner and reloads from page 1 into a fresh adapter.
        myOrdersLay.setOnRefreshListener {
            // Calls fetchMyOrders directly instead of observeMyOrderListData, so the observers
            // already registered handle the reply and isLoadStatus is left unchanged.
            myOrdersLay.isRefreshing = false
            _page = 1
            myOrderListAdapter = CustomerMyOrdersListAdapter(requireActivity(), ArrayList(), cancelClick!!)
            recycler.adapter = myOrderListAdapter
            viewModelOrderList.fetchMyOrders(
                "orders?page=" + _page + "&per_page=" + _limit
            )
        }

        // The end-of-list test runs on the outer NestedScrollView, which holds the RecyclerView.
        requireView().findViewById<NestedScrollView>(R.id._nestedOrderScroll)
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                // on scroll change we are checking when users scroll as bottom.
                if (v.getChildAt(v.childCount - 1) != null) {
                    // Fires at the bottom only while scrolling down. Example: with content 3000 px
                    // tall and a 1800 px viewport, it fires once scrollY reaches 1200 and is still
                    // growing.
                    if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight && scrollY > oldScrollY) {

                        val layoutManager =
                            requireView().findViewById<RecyclerView>(R.id.myOrdersRecyclerView)
                                .layoutManager as LinearLayoutManager?
                        currentItems = layoutManager!!.childCount
                        totalItems = layoutManager.itemCount
                        scrollOutItems = layoutManager.findFirstVisibleItemPosition()
                        // Treats the list as ended when the visible children plus the first
                        // visible position reach the item count. Example: 20 items, 8 visible
                        // starting at 12, gives 20 <= 20.
                        if (totalItems!! <= currentItems!!.plus(scrollOutItems!!)
                        ) {
                            // Blocks further requests until a response observer sets isLoading
                            // back to true.
                            if (isLoading == true) {
                                // Nested scrolling stays off until a response is applied, where it
                                // is turned on again.
                                ViewCompat.setNestedScrollingEnabled(
                                    requireView().findViewById(R.id.myOrdersRecyclerView),
                                    false
                                )
                                viewModelOrderScrollList = ViewModelProvider(this)[CustomerMyOrdersViewModel::class.java]
                                isLoading = false
                                // The page number goes up before the request, so the request path
                                // already names the new page.
                                _page = _page!! + 1
                                _progressBarLoadMoreOrderList!!.visibility = View.VISIBLE
                                NewSharedPreference.getInstance()
                                    .putString(Constants.isLoadStatus, "2")
                                observeMyOrderScrollListData(
                                    "orders?page=" + _page + "&per_page=" + _limit
                                )
                            }
                        }

                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * With no connection it opens NoInternetActivityNew and fetches nothing.
     */
    private fun getMyOrders() {
        if (!Helper.isConnected(requireContext())) {
            startActivity(Intent(context, NoInternetActivityNew::class.java))
        } else {
            // The "Atributes" marker is stored in shared preferences, so attributes are requested
            // at most once while the marker reads "hit", even across fragment instances.
            if (NewSharedPreference.getInstance().getString("Atributes") != "hit") {
                observeAttributesData(
                    "products/attributes"
                )
                NewSharedPreference.getInstance().putString("Atributes", "hit")
            }

            // The blocking progress dialog is hidden by the myOrdersResponse observer, whichever
            // branch it takes.
            mprogress!!.show()
            observeMyOrderListData(
                "orders?page=" + _page + "&per_page=" + _limit
            )
        }
    }

    /**
     * The observer is bound to the activity's lifecycle, not the view's, so clearOrderObservers
     * never removes it and each call adds another.
     */
    fun observeAttributesData(value_: String) {

        viewModelAttributes.fetchAttributesData(value_)
        viewModelAttributes.attributesResponse.observe(requireActivity()) {
            try {

            } catch (e: Exception) {

            }
        }
    }

    /**
     * Removes only observers registered with viewLifecycleOwner, which covers every order observer
     * added below.
     */
    private fun clearOrderObservers() {
        viewModelOrderList.myOrdersResponse.removeObservers(viewLifecycleOwner)
        viewModelOrderList.loading.removeObservers(viewLifecycleOwner)
        viewModelOrderList.errorLoading.removeObservers(viewLifecycleOwner)
    }

    fun observeMyOrderListData(value_: String) {

        // The fetch starts before the observers are replaced. LiveData passes a value it already
        // holds to newly added observers once the view lifecycle is started.
        viewModelOrderList.fetchMyOrders(
            value_
        )
        // Each call replaces the earlier observers, which are tied to the fragment's view, so a
        // pull-to-refresh only fetches page 1 again.
        clearOrderObservers()
        viewModelOrderList.myOrdersResponse.observe(viewLifecycleOwner) {
            try {

            } catch (e: Exception) {

            }
        }

        viewModelOrderList.loading.observe(viewLifecycleOwner) { loading ->
            loading?.let {
            }
        }
        // Hides the inline ProgressBar only; the progress dialog and the load-more image are left
        // as they are.
        viewModelOrderList.errorLoading.observe(viewLifecycleOwner) { errorLoading ->
            errorLoading?.let {
                progress!!.visibility = View.GONE
            }
        }

        viewModelOrderList.myOrdersResponse.observe(viewLifecycleOwner) {
            // Both the string form and the size are checked. An empty first page shows the no-orders
            // layout and hides the refresh layout; an empty later page leaves the list as it is.
            if (it.toString() != "[]"&&it.size!=0) {
                try {
                    requireView().findViewById<RecyclerView>(R.id.myOrdersRecyclerView).visibility =
                        View.VISIBLE

                    mprogress!!.hide()
                    _progressBarLoadMoreOrderList!!.visibility = View.GONE
                    // The list is applied only when isLoadStatus reads "1"; afterwards the key
                    // goes back to "0" and isLoading is re-armed. With any other value the
                    // observer only hides the loaders.
                    if (requireView().findViewById<RecyclerView>(R.id.myOrdersRecyclerView) != null
                        && NewSharedPreference.getInstance().getString(Constants.isLoadStatus)
                            .equals("1")
                    ) {
                        NewSharedPreference.getInstance().putString(Constants.isLoadStatus, "0")
                        isLoading = true
                        // The adapter receives a new ArrayList copied from the response.
                        myOrderListAdapter!!.updateOrderList(ArrayList(it))
                        myOrderListAdapter!!.notifyDataSetChanged()
                        requireView().findViewById<RecyclerView>(R.id.myOrdersRecyclerView)
                            .setNestedScrollingEnabled(true)
                    }
                } catch (e: Exception) {
                    // Hides both loaders so they do not stay on screen after a failed update.
                    mprogress!!.hide()
                    _progressBarLoadMoreOrderList!!.visibility = View.GONE
                }
            } else if (_page == 1) {
                noOrderLay!!.visibility = View.VISIBLE
                myOrdersLay.visibility = View.GONE
                mprogress!!.hide()
                _progressBarLoadMoreOrderList!!.visibility = View.GONE
            }
        }
    }

    /**
     * Loads a later page through fetchMyOrdersScroll. Unlike the first-page observer, it has no
     * empty check, so an empty page still reaches updateOrderList when the key reads "1".
     */
    fun observeMyOrderScrollListData(value_: String) {

        viewModelOrderList.fetchMyOrdersScroll(
            value_
        )
        // The scroll load writes through viewModelOrderList; the observers added earlier are
        // replaced by the ones below.
        clearOrderObservers()
        viewModelOrderList.myOrdersResponse.observe(viewLifecycleOwner) {
            try {

            } catch (e: Exception) {

            }
        }

        viewModelOrderList.loading.observe(viewLifecycleOwner) { loading ->
            loading?.let {
            }
        }
        viewModelOrderList.errorLoading.observe(viewLifecycleOwner) { errorLoading ->
            errorLoading?.let {
                // Hides the inline ProgressBar only; the load-more image is left as it is.
                progress!!.visibility = View.GONE
            }
        }

        viewModelOrderList.myOrdersResponse.observe(viewLifecycleOwner) {

            try {
                // Both loaders are hidden on every response, before the isLoadStatus test.
                mprogress!!.hide()
                _progressBarLoadMoreOrderList!!.visibility = View.GONE
                if (requireView().findViewById<RecyclerView>(R.id.myOrdersRecyclerView) != null
                    && NewSharedPreference.getInstance().getString(Constants.isLoadStatus)
                        .equals("1")
                ) {
                    NewSharedPreference.getInstance().putString(Constants.isLoadStatus, "0")

                    isLoading = true
                    myOrderListAdapter!!.updateOrderList(ArrayList(it))
                    myOrderListAdapter!!.notifyDataSetChanged()
                    requireView().findViewById<RecyclerView>(R.id.myOrdersRecyclerView)
                        .setNestedScrollingEnabled(true)
                }
            } catch (e: Exception) {
                mprogress!!.hide()
                _progressBarLoadMoreOrderList!!.visibility = View.GONE

            }

        }
    }

    /**
     * Follows the same status rule as the toolbar back button.
     */
    fun onBackPressed() {
        if (status.equals("1")) {
            startActivity(Intent(context, NewMainActivity::class.java))
            requireActivity().finish()
        } else {
            (context as Activity).finish()
        }
    }

    /**
     * Every theme color goes through Helper.colorcodeverify before Color.parseColor.
     * selectedNewStore, theme and the toolbar and button views are dereferenced with !!.
     */
    fun setUiColor() {
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        this._relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        this._imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        this._imageHamburger!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        this._tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))

        // One GradientDrawable with a 10 px corner radius backs both buttons, so both get the same
        // fill.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = 10F
        // The button color also goes through colorcodeverify.
        shape.setColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))
        this.btn_addtoCart!!.background = shape
        this.btn_login!!.background = shape

        this.btn_addtoCart!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
        this.btn_login!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))

    }

    override fun cancelClick(orderId: String) {
    }

}
