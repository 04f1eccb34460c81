/*
 * Builds a home dashboard from a JSON array of sections cached in shared preferences. Each section
 * carries an item_type, which picks one of thirteen adapters, and a position, which picks one of
 * thirteen fixed RecyclerView slots. onViewCreated runs initAdapters, then initViews, then
 * setUiColor. initAdapters either renders the cached sections at once or shows a shimmer, and in
 * both cases it asks DashboardViewModel for fresh data; the LiveData observer then places ads and
 * runs setupHome while the shared setup_home flag is false. Pull-to-refresh swaps in empty
 * adapters and clears that flag. onResume re-applies the stored language and recounts the cart
 * badge from the Room table.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardAllPagesAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardBannerAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardBlogAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardBlogBannerListAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardCartAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardCartListAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardFeaturesAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardNewBlogAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardNewProductListAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardPopularBlogAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardProductCategoryAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardRecentViewAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardSaleProductAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardWebViewAdapter
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.presenter.PageClickInterface
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.NoInternetActivityNew
import com.lanmevik.app153025.Mvvm.utils.wacApp
import com.lanmevik.app153025.Mvvm.viewmodel.DashboardViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.SettingViewModel
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.BlogListViewModel
import com.lanmevik.app153025.Mvvm.views.activity.BlogSearch.CustomerBlogSearchActivity
import com.lanmevik.app153025.Mvvm.views.activity.Cart.CustomerCartActivity
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.lanmevik.app153025.Mvvm.views.activity.ProductSearch.CustomerProductSearchActivity
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.Utils.Helper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Locale

/**
 * Receives page and blog clicks from the dashboard adapters through PageClickInterface and
 * BlogClickInterface, and passes itself into those adapters as the click target.
 */
class CustomerHomeFragment : Fragment(), PageClickInterface, BlogClickInterface {
    private lateinit var dashboardViewModel: DashboardViewModel
    var blogClick: BlogClickInterface? = null
    var lan: String? = null
    private var settingviewModel: SettingViewModel? = null
    var dashBoardBannerAdapter: DashBoardBannerAdapter? = null
    var dashBoardBlogBannerListAdapter: DashBoardBlogBannerListAdapter? = null
    var dashBoardWebViewAdapter: DashBoardWebViewAdapter? = null
    var adapterCartListing: DashBoardCartListAdapter? = null
    /**
     * Assigned an empty list in initAdapters and in onRefreshRequested, and replaced by the parsed
     * cache in setupHome. onDashBoardDataSet indexes it with the same i that setupHome uses, so
     * the two must read the same list.
     */
    lateinit var dashboardResponseModel: List<DashboardResponseModel>

    var shimmer_view_container: ShimmerFrameLayout? = null
    private lateinit var viewModel: PageDetailsViewModel
    private lateinit var blogViewModel: BlogListViewModel
    /**
     * Thirteen fixed slots from the layout. A section whose position is "1" lands in
     * recyclerView1, and so on up to "13".
     */
    private var recyclerView1: RecyclerView? = null
    private var recyclerView2: RecyclerView? = null
    private var recyclerView3: RecyclerView? = null
    private var recyclerView4: RecyclerView? = null
    private var recyclerView5: RecyclerView? = null
    private var recyclerView6: RecyclerView? = null
    private var recyclerView7: RecyclerView? = null
    private var recyclerView8: RecyclerView? = null
    private var recyclerView9: RecyclerView? = null
    private var recyclerView10: RecyclerView? = null
    private var recyclerView11: RecyclerView? = null
    private var recyclerView12: RecyclerView? = null
    private var recyclerView13: RecyclerView? = null
    /**
     * Rebuilt from the Room cart table on each getDataFromCartTable call. Its size, not the summed
     * quantities, is the number shown on the cart badge.
     */
    var arrCartData: ArrayList<CartTableEntity> = ArrayList()

    var _relativeToolbar: RelativeLayout? = null
    var relateBack: RelativeLayout? = null
    var relateHamburger: RelativeLayout? = null
    var relativeSearch: RelativeLayout? = null
    var relateCart: RelativeLayout? = null

    var _searchIcon: ImageView? = null
    var imageCartIcon: ImageView? = null
    var _imageHamburger: ImageView? = null
    var _tootlbarHeading: TextView? = null
    var baseStyle: BaseStyle? = null

    private lateinit var socialIconLinear: LinearLayout
    private lateinit var pintrest: ImageView
    private lateinit var linkdIn: ImageView
    private var tumbLr: ImageView? = null
    private lateinit var instagram: ImageView
    private lateinit var googlePlus: ImageView
    private lateinit var facebook: ImageView
    private lateinit var twitter: ImageView
    private lateinit var youtube: ImageView
    var poweredLin: RelativeLayout? = null
    var cartMarker: TextView? = null

    private var _text1: TextView? = null
    private var _text2: TextView? = null
    private var _text3: TextView? = null
    private var _text4: TextView? = null
    private var _text5: TextView? = null
    private var _text6: TextView? = null
    private var _text7: TextView? = null
    private var _text8: TextView? = null
    private var _text9: TextView? = null
    private var _text10: TextView? = null
    private var _text11: TextView? = null
    private var _text12: TextView? = null
    private var _text13: TextView? = null

    var dashBoardCartAdapter: DashBoardCartAdapter? = null
    var dashBoardAllPagesAdapter: DashBoardAllPagesAdapter? = null
    var pageClick: PageClickInterface? = null
    var dashBoardNewProductListAdapter: DashBoardNewProductListAdapter? = null
    var dashBoardSaleProductAdapter: DashBoardSaleProductAdapter? = null
    var dashboardProductCategoryAdapter: DashBoardProductCategoryAdapter? = null
    var dashBoardFeaturesAdapter: DashBoardFeaturesAdapter? = null
    var dashBoardRecentViewAdapter: DashBoardRecentViewAdapter? = null
    var dashBoardBlogAdapter: DashBoardBlogAdapter? = null
    var dashBoardPopularBlogAdapter: DashBoardPopularBlogAdapter? = null
    var dashBoardNewBlogAdapter: DashBoardNewBlogAdapter? = null

    /**
     * Language and region parts of the stored language code, split on "-" in onResume. For
     * "en-US", first is "en" and second is "US".
     */
    var first: String? = null
    var second: String? = null
    /**
     * True only after initAdapters has rendered cached data. While it is false, each dashboard
     * emission calls setupHome, and setupHome never sets it itself.
     */
    var setup_home: Boolean? = false
    var isStatus: String = "1"
    /**
     * Blog click arguments from the latest adapterClickBlog call, stored whatever the value is,
     * before the "blog" check.
     */
    var blogValue: String = ""
    var blogId: String = ""
    var blogTitle: String = ""
    var priceIncludeOrExclude: String = "0"

    private var swipeRefresh: SwipeRefreshLayout? = null
    private lateinit var nested: NestedScrollView
    private lateinit var _swipeRefresh: SwipeRefreshLayout

    /**
     * The click interfaces are set here because initAdapters and onRefreshRequested read pageClick
     * and blogClick with !!, which requires onCreate to have run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageClick = this
        blogClick = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customer_home, container, false)
    }

    /**
     * Only adds a log line to the base behaviour, as does setMenuVisibility below.
     */
    override fun setHasOptionsMenu(hasMenu: Boolean) {
        super.setHasOptionsMenu(hasMenu)
        Log.e("checkig", "1")
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        Log.e("checkig", "2")
    }



    /**
     * Fills the adapters from the cached dashboard JSON, then gives each section a RecyclerView
     * slot, then shows and wires the social link icons. It always reads shared preferences and
     * never the list delivered by the LiveData observer. Adapters must already exist, so
     * initAdapters (or onRefreshRequested) has to run first; otherwise the !! calls throw.
     */
    fun setupHome() {
        val value = NewSharedPreference.getInstance().getString("responseDashBoardData")
        val gson = Gson()
        // Parsing runs outside any try block, so the cached string must hold a JSON array of
        // sections.
        dashboardResponseModel =
            gson.fromJson(value, Array<DashboardResponseModel>::class.java).toList()
        try {
            // Each section is tested against every item_type, and at most one test matches. For
            // most types an inner try swallows a null value list, and an empty list leaves the
            // adapter unfilled; for example, "sale_products" with value [] keeps the sale adapter
            // empty. main_banner, new_pages, cart and recently_viewed_products are passed without
            // that check. A failure there leaves this loop entirely, and later sections get no
            // data.
            for (i in dashboardResponseModel.indices) {
                if (dashboardResponseModel[i].item_type.toString() == "main_banner") {
                    dashBoardBannerAdapter!!.updateAppList(dashboardResponseModel[i])
                }

                if (dashboardResponseModel[i].item_type.toString() == "new_pages") {
                    dashBoardAllPagesAdapter!!.updateAppList(dashboardResponseModel[i])
                }

                if (dashboardResponseModel[i].item_type.toString() == "featured_products") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardFeaturesAdapter!!.updateAppList(dashboardResponseModel[i])
                        }
                    } catch (ignored: Exception) {
                    }
                }

                if (dashboardResponseModel[i].item_type.toString() == "sale_products") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardSaleProductAdapter!!.updateAppList(dashboardResponseModel[i])
                        }
                    } catch (ignored: Exception) {
                    }
                }

                if (dashboardResponseModel[i].item_type.toString() == "new_blogs") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardNewBlogAdapter!!.updateAppList(dashboardResponseModel[i])
                        }
                    } catch (ignored: Exception) {
                    }
                }



                if (dashboardResponseModel[i].item_type.toString() == "blog_categories") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardBlogAdapter!!.updateAppList(dashboardResponseModel[i])
                        }
                    } catch (ignored: Exception) {
                    }
                }


                if (dashboardResponseModel[i].item_type.toString() == "product_categories") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashboardProductCategoryAdapter!!.updateAppList(
                                dashboardResponseModel[i],
                                dashboardResponseModel[i].label.toString()
                            )
                        }
                    } catch (ignored: Exception) {
                    }
                }


                if (dashboardResponseModel[i].item_type.toString() == "sticky_blogs") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardPopularBlogAdapter!!.updateAppList(dashboardResponseModel[i])
                        }
                    } catch (ignored: Exception) {
                    }
                }



                if (dashboardResponseModel[i].item_type.toString() == "blog_banner") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardBlogBannerListAdapter!!.updateAppList(dashboardResponseModel[i])
                        }
                    } catch (ignored: Exception) {
                    }
                }

                if (dashboardResponseModel[i].item_type.toString() == "new_products") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardNewProductListAdapter!!.updateAppList(dashboardResponseModel[i])
                        }
                    } catch (ignored: Exception) {
                    }
                }


                if (dashboardResponseModel[i].item_type.toString() == "web_view") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardWebViewAdapter!!.updateAppList(dashboardResponseModel[i])
                        }
                    } catch (ignored: Exception) {
                    }
                }

                if (dashboardResponseModel[i].item_type.toString() == "cart") {

                    dashBoardCartAdapter!!.updateAppList(dashboardResponseModel[i])

                }

                if (dashboardResponseModel[i].item_type.toString() == "recently_viewed_products") {

                    dashBoardRecentViewAdapter!!.updateAppList(dashboardResponseModel[i])

                }


            }
        } catch (ex: Exception) {
            // Slots are still assigned below even if filling stopped early. Adapters that were not
            // reached are bound while still empty.
            ex.printStackTrace()
        }

        // A separate try per section means a bad position skips only that section. A null
        // position, a non-number, or a number outside 1..13 all throw and are logged.
        for (i in dashboardResponseModel.indices) {
            try {
                Log.e("firstposition", dashboardResponseModel[i].position!!.toString())
                onDashBoardDataSet(
                    dashboardResponseModel[i].position!!.toString(),
                    i,
                    requireActivity()
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        try {
            // Every link is read through one non-null chain inside this try. If any step of the
            // chain is null, no icon is shown and no click listener is set.
            val facebookUrl = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.facebook

            val googleUrl = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.google

            val twitterLink = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.twitter

            val instagramLink = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.instagram

            val pinterestLink = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.pintrest

            val youtubeLink = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.youtube

            val linkedinLink = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.linkedin

            // Show the social row and each icon whose link is set
            if (facebookUrl != "") {

                socialIconLinear.visibility = View.VISIBLE
                facebook.visibility = View.VISIBLE

            }

            if (googleUrl != "") {

                socialIconLinear.visibility = View.VISIBLE
                googlePlus.visibility = View.VISIBLE

            }

            if (twitterLink != "") {

                socialIconLinear.visibility = View.VISIBLE
                twitter.visibility = View.VISIBLE

            }

            if (instagramLink != "") {

                socialIconLinear.visibility = View.VISIBLE
                instagram.visibility = View.VISIBLE

            }


            if (instagramLink != "") {

                socialIconLinear.visibility = View.VISIBLE
                instagram.visibility = View.VISIBLE

            }

            if (pinterestLink != "") {

                socialIconLinear.visibility = View.VISIBLE
                pintrest.visibility = View.VISIBLE

            }


            if (youtubeLink != "") {

                socialIconLinear.visibility = View.VISIBLE
                youtube.visibility = View.VISIBLE

            }


            if (linkedinLink != "") {

                socialIconLinear.visibility = View.VISIBLE
                linkdIn.visibility = View.VISIBLE

            }


            // The Facebook listener reads the link again from preferences when clicked. The others
            // capture the value read above. googlePlus gets visibility only and no listener here.
            facebook.setOnClickListener { view: View -> openFacebook(view) }

            linkdIn.setOnClickListener { view: View ->
                openLinkedin(
                    view,
                    linkedinLink.toString()
                )
            }

            instagram.setOnClickListener { view: View ->
                openInstagram(
                    view,
                    instagramLink.toString()
                )
            }

            twitter.setOnClickListener { view: View ->
                openTwitter(
                    view,
                    twitterLink.toString()
                )
            }

            pintrest.setOnClickListener { view: View ->
                openPinterest(
                    view,
                    pinterestLink.toString()
                )
            }

            youtube.setOnClickListener { view: View ->
                openYoutube(
                    view,
                    youtubeLink.toString()
                )
            }
        } catch (ignore: Exception) {

        }

    }


    /**
     * Places section i of dashboardResponseModel in the list slot its position names ("1" is
     * recyclerView1 ... "13" is recyclerView13), showing it through the adapter of its item_type.
     */
    private fun onDashBoardDataSet(position: String, i: Int, activity: FragmentActivity) {
        // The position string becomes a 0-based array index: "3" gives 3 - 1 = 2, which is
        // recyclerView3. Out-of-range or non-numeric positions throw to setupHome's per-section
        // catch, as does a slot missing from the layout (via !!).
        val recyclerView = arrayOf(
            recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5,
            recyclerView6, recyclerView7, recyclerView8, recyclerView9, recyclerView10,
            recyclerView11, recyclerView12, recyclerView13
        )[position.toInt() - 1]!!
        // Each call installs a new vertical LinearLayoutManager. Nested scrolling is off so the
        // outer NestedScrollView does all the scrolling.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.isNestedScrollingEnabled = false
        // The adapter is read from the fields at call time, so it is the instance setupHome just
        // filled, including after a refresh has replaced the fields. An unknown item_type leaves
        // the slot with no adapter.
        recyclerView.adapter = when (dashboardResponseModel[i].item_type.toString()) {
            "main_banner" -> dashBoardBannerAdapter
            "new_pages" -> dashBoardAllPagesAdapter
            "featured_products" -> dashBoardFeaturesAdapter
            "sale_products" -> dashBoardSaleProductAdapter
            "new_blogs" -> dashBoardNewBlogAdapter
            "blog_categories" -> dashBoardBlogAdapter
            "product_categories" -> dashboardProductCategoryAdapter
            "sticky_blogs" -> dashBoardPopularBlogAdapter
            "blog_banner" -> dashBoardBlogBannerListAdapter
            "new_products" -> dashBoardNewProductListAdapter
            "web_view" -> dashBoardWebViewAdapter
            "cart" -> dashBoardCartAdapter
            "recently_viewed_products" -> dashBoardRecentViewAdapter
            else -> null
        }
    }

    // Click handlers for the social buttons; each opens its page in a custom tab.
    private fun openFacebook(view: View) {
        // Only this opener catches launch errors. The other openers let exceptions from parsing or
        // launching reach the click dispatch.
        try {
            val intent = CustomTabsIntent.Builder().build()
            intent.launchUrl(requireActivity(), Uri.parse(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.app_social_links!!.facebook))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun openLinkedin(view: View, linkedinUrl: String) {
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(requireActivity(), Uri.parse(linkedinUrl))
    }

    private fun openInstagram(view: View, instagramUrl: String) {
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(requireActivity(), Uri.parse(instagramUrl))
    }

    private fun openTwitter(view: View, twitterUrl: String) {
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(requireActivity(), Uri.parse(twitterUrl))
    }

    private fun openPinterest(view: View, pinterestUrl: String) {
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(requireActivity(), Uri.parse(pinterestUrl))
    }

    private fun openYoutube(view: View, youtubeUrl: String) {
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(requireActivity(), Uri.parse(youtubeUrl))
    }

    /**
     * The order matters: initAdapters binds cartMarker and the scroll and refresh views, initViews
     * binds the toolbar views, and setUiColor uses both sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapters(view)
        initViews(view)
        setUiColor()
    }

    /**
     * Creates the view models and empty adapters, binds the slot and social views, and starts the
     * first dashboard load. It also sets the powered-by row and the cart badge.
     */
    private fun initAdapters(view: View) {
       // for ads
        MobileAds.initialize(requireContext()) {
        }

        // ViewModelProvider(this) scopes all four view models to this fragment, so they survive
        // configuration changes together with it.
        dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        settingviewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        viewModel = ViewModelProvider(this).get(PageDetailsViewModel::class.java)
        blogViewModel = ViewModelProvider(this).get(BlogListViewModel::class.java)
        // Adapters start with empty lists and the hosting activity as context. Click-capable ones
        // receive this fragment through pageClick or blogClick.
        dashBoardBannerAdapter = DashBoardBannerAdapter(ArrayList(), requireActivity())
        dashBoardAllPagesAdapter =
            DashBoardAllPagesAdapter(ArrayList(), requireActivity(), "dashboard", pageClick!!)
        dashBoardFeaturesAdapter = DashBoardFeaturesAdapter(ArrayList(), requireActivity())
        dashBoardSaleProductAdapter = DashBoardSaleProductAdapter(ArrayList(), requireActivity())
        dashBoardNewBlogAdapter = DashBoardNewBlogAdapter(
            ArrayList(), requireActivity(), this.blogClick!!
        )
        dashBoardCartAdapter = DashBoardCartAdapter(
            ArrayList(), requireActivity(), this.blogClick!!
        )
        dashBoardRecentViewAdapter = DashBoardRecentViewAdapter(
            ArrayList(), requireActivity(), this.blogClick!!
        )
        dashBoardBlogAdapter = DashBoardBlogAdapter(ArrayList(), requireActivity())
        dashBoardPopularBlogAdapter = DashBoardPopularBlogAdapter(ArrayList(), requireActivity(), this.blogClick!!)
        dashBoardBlogBannerListAdapter = DashBoardBlogBannerListAdapter(ArrayList(), requireActivity())
        dashBoardNewProductListAdapter = DashBoardNewProductListAdapter(ArrayList(), requireActivity())
        dashBoardNewProductListAdapter = DashBoardNewProductListAdapter(ArrayList(), requireActivity())
        dashboardProductCategoryAdapter = DashBoardProductCategoryAdapter(ArrayList(), requireActivity())
        dashBoardWebViewAdapter = DashBoardWebViewAdapter(ArrayList(), requireActivity())
        // Cleared before any render, so setupHome and onDashBoardDataSet never read a list from a
        // previous view.
        dashboardResponseModel = ArrayList()
        shimmer_view_container = view.findViewById(R.id.shimmer_view_container)
        recyclerView9 = view.findViewById(R.id.recyclerView9)
        recyclerView1 = view.findViewById(R.id.recyclerView1)
        recyclerView2 = view.findViewById(R.id.recyclerView2)
        recyclerView3 = view.findViewById(R.id.recyclerView3)
        recyclerView4 = view.findViewById(R.id.recyclerView4)
        recyclerView5 = view.findViewById(R.id.recyclerView5)
        recyclerView6 = view.findViewById(R.id.recyclerView6)
        recyclerView7 = view.findViewById(R.id.recyclerView7)
        recyclerView8 = view.findViewById(R.id.recyclerView8)
        recyclerView10 = view.findViewById(R.id.recyclerView10)
        recyclerView11 = view.findViewById(R.id.recyclerView11)
        recyclerView12 = view.findViewById(R.id.recyclerView12)
        recyclerView13 = view.findViewById(R.id.recyclerView13)
        _swipeRefresh = view.findViewById(R.id._swipeRefresh)

        nested = view.findViewById(R.id.nested)
        // Forwarded to onNestedScrollChanged, which enables pull-to-refresh only at the top.
        nested.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onNestedScrollChanged(this, v, scrollX, scrollY, oldScrollX, oldScrollY)
        }

        // A pull rebuilds adapters and reloads through onRefreshRequested. The spinner stops when
        // the observer next receives data.
        _swipeRefresh.setOnRefreshListener { onRefreshRequested(this) }
        _text1 = view.findViewById(R.id._text1)
        _text2 = view.findViewById(R.id._text2)
        _text3 = view.findViewById(R.id._text3)
        _text4 = view.findViewById(R.id._text4)
        _text5 = view.findViewById(R.id._text5)
        _text6 = view.findViewById(R.id._text6)
        _text7 = view.findViewById(R.id._text7)
        _text8 = view.findViewById(R.id._text8)
        _text9 = view.findViewById(R.id._text9)
        _text10 = view.findViewById(R.id._text10)
        _text11 = view.findViewById(R.id._text11)
        _text12 = view.findViewById(R.id._text12)
        _text13 = view.findViewById(R.id._text13)
        socialIconLinear = view.findViewById(R.id.socialIconLinear)
        facebook = view.findViewById(R.id.facebook)
        googlePlus = view.findViewById(R.id.googlePlus)
        linkdIn = view.findViewById(R.id.linkdIn)
        nested = view.findViewById(R.id.nested)
        instagram = view.findViewById(R.id.instagram)
        twitter = view.findViewById(R.id.twitter)
        pintrest = view.findViewById(R.id.pintrest)
        youtube = view.findViewById(R.id.youtube)
        tumbLr = view.findViewById(R.id.tumbLr)
        googlePlus = view.findViewById(R.id.googlePlus)
        // The shimmer is hidden by default and shown below only when nothing is cached.
        shimmer_view_container!!.visibility = View.GONE
        val responseDashBoard = (NewSharedPreference.getInstance()
            .getString("responseDashBoardData"))
        Log.e("AsyncDahsboard", responseDashBoard.toString())
        // With no cache there is nothing to render yet, so the shimmer runs and setup_home stays
        // false, and the first emission renders.
        if (responseDashBoard == "") {
            shimmer_view_container!!.visibility = View.VISIBLE
            shimmer_view_container!!.startShimmer()
            observeDashBaordData()
        } else {
            getDataFromCartTable()
            setupHome()
            setup_home = true
            observeDashBaordData()
        }
        poweredLin = view.findViewById(R.id.poweredLin)
        cartMarker = view.findViewById(R.id.cartMarker)

        // A white_label_feature status of exactly 0 shows the powered-by row. Any other value, a
        // null step in the chain, or an exception hides it.
        try {
            val selectedStore = NewSharedPreference.getInstance().selectedNewStore
            val status = selectedStore?.theme?.subscription_add_ons?.white_label_feature?.status
            if (status == 0) {
                poweredLin!!.visibility = View.VISIBLE
            } else {
                poweredLin!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            poweredLin!!.visibility = View.GONE
        }
       // The badge update inside getDataFromCartTable runs in a posted block, so cartMarker has
       // been bound by the time it is read.
       getDataFromCartTable()
        try {
            Log.e("_clientId",
                NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))
        }catch (e: Exception){
        }
    }



// Pull-to-refresh is only enabled while the content is scrolled to the top.
private fun onNestedScrollChanged(fragment: CustomerHomeFragment, view: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int){
    // Example: scrolling to scrollY 120 disables the refresh gesture, and returning to scrollY 0
    // enables it again. A negative overscroll value also counts as the top.
    try {
        if (scrollY > 0) {
            fragment._swipeRefresh.isEnabled = false
        } else {
            fragment._swipeRefresh.isEnabled = true
        }

    } catch (ignored: Exception) {

    }
}

/**
 * Replaces every adapter field with a new empty instance and clears the section list. The
 * RecyclerViews keep showing the old adapters until setupHome runs onDashBoardDataSet, which
 * assigns the new ones.
 */
private fun onRefreshRequested(fragment: CustomerHomeFragment){
    fragment.dashBoardBannerAdapter = DashBoardBannerAdapter(ArrayList(), fragment.requireActivity())
    fragment.dashBoardAllPagesAdapter = DashBoardAllPagesAdapter(
        ArrayList(),
        fragment.requireActivity(), "dashboard", fragment.pageClick!!

    )
    fragment.dashBoardFeaturesAdapter = DashBoardFeaturesAdapter(ArrayList(), fragment.requireActivity())
    fragment.dashBoardSaleProductAdapter = DashBoardSaleProductAdapter(ArrayList(), fragment.requireActivity())
    fragment.dashBoardNewBlogAdapter = DashBoardNewBlogAdapter(
        ArrayList(),
        fragment.requireActivity(),
        fragment.blogClick!!
    )
    fragment.dashBoardCartAdapter = DashBoardCartAdapter(
        ArrayList(),
        fragment.requireActivity(),
        fragment.blogClick!!
    )
    fragment.dashBoardRecentViewAdapter = DashBoardRecentViewAdapter(
        ArrayList(),
        fragment.requireActivity(),
        fragment.blogClick!!
    )
    fragment.dashBoardBlogAdapter = DashBoardBlogAdapter(ArrayList(), fragment.requireActivity())
    fragment.dashBoardPopularBlogAdapter = DashBoardPopularBlogAdapter(
        ArrayList(),
        fragment.requireActivity(),
        fragment.blogClick!!
    )
    fragment.dashBoardBlogBannerListAdapter =
        DashBoardBlogBannerListAdapter(ArrayList(), fragment.requireActivity())
    fragment.dashBoardNewProductListAdapter =
        DashBoardNewProductListAdapter(ArrayList(), fragment.requireActivity())
    fragment.dashBoardNewProductListAdapter =
        DashBoardNewProductListAdapter(ArrayList(), fragment.requireActivity())
    fragment.dashboardProductCategoryAdapter =
        DashBoardProductCategoryAdapter(ArrayList(), fragment.requireActivity())
    fragment.dashBoardWebViewAdapter =
        DashBoardWebViewAdapter(ArrayList(), fragment.requireActivity())

    fragment.dashboardResponseModel = ArrayList()
    // Setting the flag to false makes the next emission call setupHome. setupHome then re-reads
    // the cached JSON and fills the new adapters.
    fragment.setup_home = false
    // Re-registering is safe because observeDashBaordData removes the earlier observers before
    // adding new ones.
    fragment.observeDashBaordData()
}

    /**
     * Binds the toolbar views and sets their visibility and click handlers from the selected
     * store's theme. It runs at view creation and again from applyLanguage on every resume, so
     * every call rebinds and overwrites the earlier listeners.
     */
    private fun initViews(mView: View) {
        _relativeToolbar = mView.findViewById(R.id.rl_toolbar)
        relateBack = mView.findViewById(R.id.relate_back);
        relateHamburger = mView.findViewById(R.id.relate_hamburger);
        relativeSearch = mView.findViewById(R.id.relate_search);
        relateCart = mView.findViewById(R.id.relate_cart)

        _searchIcon = mView.findViewById(R.id._searchIcon)
        imageCartIcon = mView.findViewById(R.id.imageCartIcon)
        _imageHamburger = mView.findViewById(R.id._imageHamburger)

        _tootlbarHeading = mView.findViewById(R.id.tv_title)
        // Turned off first, before setOnClickListener below makes the title clickable again.
        _tootlbarHeading!!.isClickable = false

        // A nonzero is_enable_header shows the toolbar and 0 hides it. If the chain throws, the
        // visibility is left as it was.
        try {
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_header!=0) {
                _relativeToolbar!!.visibility = View.VISIBLE
            } else {
                _relativeToolbar!!.visibility = View.GONE
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
        relateBack!!.visibility = View.GONE

        // This check is not wrapped in a try, so a null anywhere in the menu chain throws out of
        // initViews. An empty menu_type leaves the hamburger in its layout state and offsets the
        // title by 40 pixels on the left and top.
        if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.menu!!.menu_type==""){
            val params = _tootlbarHeading!!.layoutParams as? ViewGroup.MarginLayoutParams
            params?.setMargins(40, 40, 0, 0)
            _tootlbarHeading!!.layoutParams = params
        } else {
            relateHamburger!!.visibility = View.VISIBLE
        }

        // The search button shows when either the product search flag or the post search flag is
        // 1. Any other combination hides it, and an exception leaves it unchanged.
        try {
            if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_products_search==1
                || NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_posts_search==1){
                relativeSearch!!.visibility = View.VISIBLE
            } else  if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_products_search==0
                && NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_posts_search==0){
                relativeSearch!!.visibility = View.GONE
            } else {
                relativeSearch!!.visibility = View.GONE
            }
        }catch (e:Exception){
        }

        // The cart button rules apply in order. If the badge setting is not 1, the button is
        // hidden. Otherwise a nonzero web-view-interface flag shows it, then a nonzero
        // login-disabled flag shows it. Failing those, service_type is compared as a string
        // character by character: 2 gives "2", which is between "1" and "3", so the button shows;
        // 4 gives "4", which is past "3", so it is hidden.
        if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge!=1){
            relateCart!!.visibility = View.GONE
        } else if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool!=0){
            relateCart!!.visibility = View.VISIBLE
        } else if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module!=0){
            relateCart!!.visibility = View.VISIBLE
        } else if((NewSharedPreference.getInstance().selectedNewStore!!.service_type).toString() >= "1" &&
            (NewSharedPreference.getInstance().selectedNewStore!!.service_type) .toString() <= "3") {
            relateCart!!.visibility = View.VISIBLE
        } else {
            relateCart!!.visibility = View.GONE
        }

        relateHamburger!!.setOnClickListener(View.OnClickListener {
            val mIntent = Intent(requireActivity(), CustomerSideMenuActivity::class.java)
            startActivity(mIntent)
        })
        // When both searches are enabled, product search wins. Both targets receive a bundle under
        // "extra" with "iv_back" set to "yes", and the keyboard is closed after launch.
        relativeSearch!!.setOnClickListener(View.OnClickListener {
            if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_products_search == 1){
                val mIntent = Intent(requireActivity(), CustomerProductSearchActivity::class.java)
                val bundle = Bundle()
                bundle.putString("iv_back", "yes")
                mIntent.putExtra("extra", bundle)
                startActivity(mIntent)
                Helper.closeKeyboard(requireActivity())
            } else if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.dashboard_screen!!.is_enable_posts_search == 1){
                val mIntent = Intent(requireActivity(), CustomerBlogSearchActivity::class.java)
                val bundle = Bundle()
                bundle.putString("iv_back", "yes")
                mIntent.putExtra("extra", bundle)
                startActivity(mIntent)
                Helper.closeKeyboard(requireActivity())
            }
        })
        relateCart!!.setOnClickListener(View.OnClickListener {
            try {
                val intent = Intent(context, CustomerCartActivity::class.java)
                val bundle = Bundle()
                bundle.putString("iv_back", "yes")
                intent.putExtra("extra", bundle)
                startActivity(intent)
            } catch (e: Exception) {
            }
        })
        // Vibrates for 80 ms. With a portal session it opens the apps list; without one it opens
        // portal login and finishes the hosting activity.
        _tootlbarHeading!!.setOnClickListener { //vibrate mobile when clicked
            val vibe = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibe.vibrate(80)
            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION)) {
                val mIntent = Intent(requireActivity(), Portal_MyApps_Activity::class.java)
                startActivity(mIntent)
            } else {
                val mIntent = Intent(requireActivity(), Portal_Login_Activity::class.java)
                startActivity(mIntent)
                (context as Activity).finish()
            }
        }
        // setOnClickListener makes the view clickable, so only demo builds keep it clickable.
        _tootlbarHeading!!.isClickable = wacApp.IS_DEMO
    }
 

    /**
     * Applies the theme: header_primary_color for toolbar and button backgrounds,
     * header_secondary_color for the title and the three icon tints, plus the cart badge colours.
     * The header app name and the Poppins font are applied to the title.
     */
    fun setUiColor() {
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        // Color.parseColor throws on a string it cannot parse, and no call in this method is
        // wrapped in a try, so an unparseable theme colour stops the rest of the styling.
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        relateHamburger!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        relativeSearch!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        relateCart!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))

        _tootlbarHeading!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle!!.header_secondary_color
                )
            )
        )
        // The badge background is wrapped with DrawableCompat so the tint applies through the
        // compat path on every API level.
        var bg = cartMarker!!.background
        bg = DrawableCompat.wrap(bg)
        DrawableCompat.setTint(
            bg,
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour.toString()
                )
            )
        )
        cartMarker!!.setTextColor(
            Color.parseColor(
                Helper.colorcodeverify(
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour.toString()
                )
            )
        )

        _tootlbarHeading!!.setText(baseStyle!!.header_app_name!!.toString())
        _tootlbarHeading!!.typeface = Typeface.createFromAsset(
            requireActivity().assets,
            "fonts/Poppins-Medium.ttf"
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

    }


    /**
     * Refreshes the cart and recently viewed lists, recounts the cart badge, then re-applies the
     * stored language.
     */
    override fun onResume() {
        super.onResume()
        dashBoardCartAdapter!!.notifyDataSetChanged()
        dashBoardRecentViewAdapter!!.notifyDataSetChanged()
        getDataFromCartTable()

        try {
            Log.e("_clientId",NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))
        } catch (e: Exception) {

        }
        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            // For "en-US", first is "en" and second is "US". A code without "-", such as "en",
            // throws on index 1, and the catch sets first to the whole code.
            val lanTmp = lan!!.split("-").toTypedArray()
            first = lanTmp[0]
            second = lanTmp[1]
        } catch (x: Exception) {
            first = lan
        }
        applyLanguage(requireActivity(), first!!)


    }




    /**
     * Sets the JVM default locale and the resources configuration to the given language. Then it
     * calls initViews again so the toolbar is rebound under the new configuration. requireView
     * means this must run while the view exists.
     */
    private fun applyLanguage(activity: Activity, first: String) {
        val locale = Locale(first)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        Locale.setDefault(locale)
        conf.setLocale(locale)
        res.updateConfiguration(conf, dm)
        initViews(requireView())
    }


    /**
     * Starts a dashboard fetch and observes the results against the view lifecycle. Earlier
     * observers are removed first, because each call adds three observers and repeated refreshes
     * would otherwise run the callback once per extra observer.
     */
    private fun observeDashBaordData() {
        dashboardViewModel.defaultLoadError.removeObservers(viewLifecycleOwner)
        dashboardViewModel.loading.removeObservers(viewLifecycleOwner)
        dashboardViewModel.dashboardResponseModel.removeObservers(viewLifecycleOwner)
        // The fetch is requested before the observers attach. The LiveData gives a new observer
        // the latest value, so a result that arrives first is still delivered.
        dashboardViewModel.fetchDashBoardData()
        dashboardViewModel.defaultLoadError.observe(
            viewLifecycleOwner
        ) { isError: Boolean? ->
            if (isError == true) {
                // errors are not handled here
            }
        }

        dashboardViewModel.loading.observe(
            viewLifecycleOwner
        ) { state: Boolean? ->
            if (state == true) {
                // loading state is not shown here
            }
        }


        // Runs on each emission. It hides the shimmer, places a banner ad if enabled, stops the
        // refresh spinner, and calls setupHome while setup_home is false.
        dashboardViewModel.dashboardResponseModel.observe(
            viewLifecycleOwner
        ) { dashboardModelList ->

            Log.e("respect",dashboardModelList.toString())



            shimmer_view_container!!.visibility = View.GONE
            try {
                // Ads require the android dashboard_page_toggle to be exactly 1. Only the first
                // configured ad is used, and its ad_position must be "top" or "bottom"; any other
                // position adds no ad.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!=null &&
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!
                        .dashboard_page_toggle!=null &&
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!
                        .dashboard_page_toggle==1)
                {
                    if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.dashboard_page_ads!![0].ad_position.equals("top")){
                        val adView = AdView(requireActivity())
                        adView.setAdSize(AdSize.BANNER)
                        adView.adUnitId =NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.dashboard_page_ads!![0].ad_unit_id!!
                        // Any AdView from an earlier emission is destroyed and removed before
                        // the new one is added.
                        val topContainer = requireView().findViewById<RelativeLayout>(R.id.adViewTop)
                        clearAdViews(topContainer)
                        topContainer.addView(adView)
                        val adRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                    }
                    else if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.dashboard_page_ads!![0].ad_position.equals("bottom")){
                        val adView = AdView(requireActivity())
                        adView.setAdSize(AdSize.BANNER)
                        adView.adUnitId =NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.dashboard_page_ads!![0].ad_unit_id!!
                        val bottomContainer = requireView().findViewById<RelativeLayout>(R.id.adViewBottom)
                        clearAdViews(bottomContainer)
                        bottomContainer.addView(adView)
                        val adRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Cleared on every emission, so a pull-to-refresh ends when data arrives whether or
            // not setupHome runs.
            _swipeRefresh.isRefreshing = false
            if (setup_home == false) {
                setupHome()
            }
        }
    }



    /**
     * Each AdView child is destroyed before all children are removed. Children that are not
     * AdViews are removed without a destroy call.
     */
    private fun clearAdViews(container: ViewGroup) {
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as? AdView)?.destroy()
        }
        container.removeAllViews()
    }

    /**
     * Only the value "page" is handled. With no connection it opens the no-internet screen;
     * otherwise it asks PageDetailsViewModel for the page. For id 42 and title About the query is
     * "page_id=42&page_title=About&include[]=42".
     */
    override fun adapterClick(value: String, id: String, title: String) {
        if (value.equals("page")) {

            if (!Helper.isConnected( requireActivity())) {
                startActivity(Intent( requireActivity(), NoInternetActivityNew::class.java))
            } else {
                viewModel.fetchPageData_("page_id=$id&page_title=$title&include[]=$id")
            }
        }
    }

    /**
     * Same flow as adapterClick for the value "blog", using BlogListViewModel. The query is built
     * from the stored fields.
     */
    override fun adapterClickBlog(value: String, id: String, title: String) {
        blogValue = value
        blogId = id
        blogTitle = title
        if (value.equals("blog")) {
            if (!Helper.isConnected( requireActivity())) {
                startActivity(Intent( requireActivity(), NoInternetActivityNew::class.java))
            } else {
                blogViewModel.fetchBlogData("blog_id=$blogId&blog_title=$blogTitle&include[]=$blogId")
            }
        }
    }


    /**
     * Counts the cart rows in Room off the main thread and shows the count on cartMarker. Example:
     * two rows with quantities 3 and 1 show "2", and an empty table hides the badge.
     */
    @SuppressLint("CheckResult")
    private fun getDataFromCartTable() {
        try {
            // Created on the calling lifecycle thread, which is the main thread. doOnNext sits
            // before observeOn and so runs on the io thread; posting through this handler moves
            // the list and badge updates onto the UI thread.
            val mHandler = Handler()
            val db = AppDataBase.getAppDatabase(requireActivity())
            Observable.fromCallable { db?.roomDao()?.getProducts() }
                .doOnNext { n ->
                    mHandler.post {
                        // Cleared first, so repeated calls from onViewCreated and onResume rebuild
                        // the list rather than append to it.
                        arrCartData.clear()
                        if (n!!.isNotEmpty()) {
                            for (i in n.indices) {
                                var s = 0
                                s = s + n[i].productQuantity.toInt()
                                arrCartData.add(
                                    CartTableEntity(
                                        n[i].id,
                                        n[i].productID,
                                        n[i].productVariation,
                                        n[i].productNanme,
                                        n[i].productImage,
                                        n[i].productPrice,
                                        n[i].productSaleprice,
                                        n[i].stockQuantity,
                                        n[i].productManageStock,
                                        n[i].productSoldIndividually,
                                        n[i].productStatus,
                                        n[i].productOnsale,
                                        n[i].productQuantity,
                                        n[i].productCategory,
                                        n[i].productParent_id,
                                        n[i].productRewards,
                                        n[i].amsPriceToDisplay,
                                        n[i].variationId,
                                        n[i].status,
                                        n[i].virtual,
                                        n[i]._productType,
                                        n[i]._amsDiscountPercentage,
                                        n[i].regular_price,
                                        n[i]._productRating,
                                        n[i]._productDefault
                                    )
                                )
                                Log.e("string", arrCartData.toString())
                            }
                        }
                        if (arrCartData.isEmpty()) {
                            cartMarker!!.visibility = View.GONE
                        } else {
                            cartMarker!!.visibility = View.VISIBLE
                            cartMarker!!.text = "${arrCartData.size}"
                        }
                    }
                }

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    companion object {
        /**
         * Returns a fresh instance with no arguments; all setup happens in onCreate and
         * onViewCreated.
         */
        fun newInstance(): Fragment {
            return CustomerHomeFragment()
        }
    }

}
