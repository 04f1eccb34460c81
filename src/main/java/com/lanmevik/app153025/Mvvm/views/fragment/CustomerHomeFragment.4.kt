package com.lanmevik.app153025.Mvvm.views.fragment

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.MobileAds
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardAllPagesAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardBannerAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardBlogAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardBlogBannerListAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardCartAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardFeaturesAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardNewBlogAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardNewProductListAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardPopularBlogAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardProductCategoryAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardRecentViewAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardSaleProductAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardWebViewAdapter
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.presenter.PageClickInterface
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.DashboardViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.SettingViewModel
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.BlogListViewModel
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import com.lanmevik.app153025.R

/*
 * This file holds one part of the CustomerHomeFragment class: the setup of its
 * adapters, view models, views and listeners, and the start-up checks for the
 * dashboard data and the store's white-label setting.
 *
 * Members used here but declared in other parts of the class:
 *
 * private fun onNestedScrollChanged(fragment: CustomerHomeFragment, v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
 * private fun onRefreshRequested(fragment: CustomerHomeFragment)
 * fun setDashboardResponseModel(list: List<DashboardResponseModel>)
 * private fun getDataFromCartTable()
 * private fun setupHome()
 * private fun observeDashBaordData()
 */
class CustomerHomeFragment : Fragment(), PageClickInterface, BlogClickInterface {
    private var viewModel: PageDetailsViewModel? = null
    private var settingviewModel: SettingViewModel? = null
    private var blogViewModel: BlogListViewModel? = null
    private var dashboardViewModel: DashboardViewModel? = null
    private var dashBoardBannerAdapter: DashBoardBannerAdapter? = null
    private var dashBoardAllPagesAdapter: DashBoardAllPagesAdapter? = null
    private var dashBoardFeaturesAdapter: DashBoardFeaturesAdapter? = null
    private var dashBoardSaleProductAdapter: DashBoardSaleProductAdapter? = null
    private var dashBoardNewBlogAdapter: DashBoardNewBlogAdapter? = null
    private var dashBoardCartAdapter: DashBoardCartAdapter? = null
    private var dashBoardRecentViewAdapter: DashBoardRecentViewAdapter? = null
    private var dashBoardBlogAdapter: DashBoardBlogAdapter? = null
    private var dashBoardPopularBlogAdapter: DashBoardPopularBlogAdapter? = null
    private var dashBoardBlogBannerListAdapter: DashBoardBlogBannerListAdapter? = null
    private var dashBoardNewProductListAdapter: DashBoardNewProductListAdapter? = null
    private var dashboardProductCategoryAdapter: DashBoardProductCategoryAdapter? = null
    private var dashBoardWebViewAdapter: DashBoardWebViewAdapter? = null
    private lateinit var recyclerView1: RecyclerView
    private lateinit var recyclerView2: RecyclerView
    private lateinit var recyclerView3: RecyclerView
    private lateinit var recyclerView4: RecyclerView
    private lateinit var recyclerView5: RecyclerView
    private lateinit var recyclerView6: RecyclerView
    private lateinit var recyclerView7: RecyclerView
    private lateinit var recyclerView8: RecyclerView
    private lateinit var recyclerView9: RecyclerView
    private lateinit var recyclerView10: RecyclerView
    private lateinit var recyclerView11: RecyclerView
    private lateinit var recyclerView12: RecyclerView
    private lateinit var recyclerView13: RecyclerView
    private lateinit var _text1: TextView
    private lateinit var _text2: TextView
    private lateinit var _text3: TextView
    private lateinit var _text4: TextView
    private lateinit var _text5: TextView
    private lateinit var _text6: TextView
    private lateinit var _text7: TextView
    private lateinit var _text8: TextView
    private lateinit var _text9: TextView
    private lateinit var _text10: TextView
    private lateinit var _text11: TextView
    private lateinit var _text12: TextView
    private lateinit var _text13: TextView
    private lateinit var _swipeRefresh: SwipeRefreshLayout
    private var pageClick: PageClickInterface? = null
    private var blogClick: BlogClickInterface? = null
    private lateinit var nested: NestedScrollView
    private var shimmer_view_container: ShimmerFrameLayout? = null
    /**
     * Stays false until the home screen has been built from cached dashboard data.
     */
    private var setup_home: Boolean? = false
    private lateinit var socialIconLinear: LinearLayout
    private lateinit var facebook: ImageView
    private lateinit var googlePlus: ImageView
    private lateinit var linkdIn: ImageView
    private lateinit var instagram: ImageView
    private lateinit var twitter: ImageView
    private lateinit var pintrest: ImageView
    private lateinit var youtube: ImageView
    private lateinit var tumbLr: ImageView
    private var poweredLin: RelativeLayout? = null
    private var cartMarker: TextView? = null

    companion object {
        /**
         * Creates a fresh home fragment with no arguments.
         */
        fun newInstance(): Fragment {
            return CustomerHomeFragment()
        }
    }

    /**
     * Setup must run after the fragment's view exists and while it is attached, since it calls
     * requireContext, requireActivity and findViewById on the given view.
     */
    private fun initAdapters(view: View) {
       // for ads
        MobileAds.initialize(requireContext()) {
        }

        // The view models are scoped to this fragment, so each new fragment instance gets its own
        // set.
        dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        settingviewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        viewModel = ViewModelProvider(this).get(PageDetailsViewModel::class.java)
        blogViewModel = ViewModelProvider(this).get(BlogListViewModel::class.java)
        // Every adapter starts with an empty list and is filled once dashboard data is available.
        dashBoardBannerAdapter = DashBoardBannerAdapter(ArrayList(), requireActivity())
        // pageClick must be set before this runs, since the !! throws if it is still null.
        dashBoardAllPagesAdapter =
            DashBoardAllPagesAdapter(ArrayList(), requireActivity(), "dashboard", pageClick!!)
        dashBoardFeaturesAdapter = DashBoardFeaturesAdapter(ArrayList(), requireActivity())
        dashBoardSaleProductAdapter = DashBoardSaleProductAdapter(ArrayList(), requireActivity())
        // blogClick must be set before this runs; the new blog, cart, recent view and popular blog
        // adapters all take it with !!, and a null value throws here.
        dashBoardNewBlogAdapter = DashBoardNewBlogAdapter(
            ArrayList(), requireActivity(), this.blogClick!!
        )
        // The cart and recent view adapters take the host as a plain Activity.
        dashBoardCartAdapter = DashBoardCartAdapter(
            ArrayList(), requireActivity() as Activity, this.blogClick!!
        )
        dashBoardRecentViewAdapter = DashBoardRecentViewAdapter(
            ArrayList(), requireActivity() as Activity, this.blogClick!!
        )
        dashBoardBlogAdapter = DashBoardBlogAdapter(ArrayList(), requireActivity())
        dashBoardPopularBlogAdapter = DashBoardPopularBlogAdapter(ArrayList(), requireActivity(), this.blogClick!!)
        dashBoardBlogBannerListAdapter = DashBoardBlogBannerListAdapter(ArrayList(), requireActivity())
        dashBoardNewProductListAdapter = DashBoardNewProductListAdapter(ArrayList(), requireActivity())
        dashBoardNewProductListAdapter = DashBoardNewProductListAdapter(ArrayList(), requireActivity())
        dashboardProductCategoryAdapter = DashBoardProductCategoryAdapter(ArrayList(), requireActivity())
        dashBoardWebViewAdapter = DashBoardWebViewAdapter(ArrayList(), requireActivity())
        // The dashboard model list starts empty so the rest of the class has a list to work with
        // before any data arrives.
        setDashboardResponseModel(ArrayList())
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
        // Scroll changes are handed to onNestedScrollChanged together with this fragment.
        nested.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onNestedScrollChanged(this, v, scrollX, scrollY, oldScrollX, oldScrollY)
        }

        // A pull to refresh is handed to onRefreshRequested together with this fragment.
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
        // The shimmer starts hidden and is shown only on the no-cache path below, so a cached
        // start never flashes the placeholder.
        shimmer_view_container!!.visibility = View.GONE
        val responseDashBoard = (NewSharedPreference.getInstance()
            .getString("responseDashBoardData"))
        Log.e("AsyncDahsboard", responseDashBoard.toString())
        // An empty cached dashboard string means nothing has been saved yet, so the shimmer
        // placeholder is shown until observeDashBaordData delivers data; any other value lets the
        // home screen be built at once from the cache.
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

        // poweredLin is looked up just above, so it is set before this block uses it with !!.
        try {
            val selectedStore = NewSharedPreference.getInstance().selectedNewStore
            val status = selectedStore?.theme?.subscription_add_ons?.white_label_feature?.status
            // Only a white-label status of exactly 0 shows the powered-by bar; a null store,
            // theme, add-on or status, and any other number, hide it.
            if (status == 0) {
                poweredLin!!.visibility = View.VISIBLE
            } else {
                poweredLin!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            poweredLin!!.visibility = View.GONE
        }
       // The cart table is read again here, so on the cached path it is read twice during setup.
       getDataFromCartTable()
        // Reading the client id only logs it, and any error while reading it is ignored.
        try {
            Log.e("_clientId",
                NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))
        }catch (e: Exception){
        }
    }

}
