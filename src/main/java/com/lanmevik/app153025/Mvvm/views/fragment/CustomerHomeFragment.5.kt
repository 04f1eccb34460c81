package com.lanmevik.app153025.Mvvm.views.fragment

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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

class CustomerHomeFragment : Fragment(), PageClickInterface, BlogClickInterface {
        /**
         * Both callbacks start as null and must be set before initAdaptersLambda8 runs.
         */
        private var blogClick: BlogClickInterface? = null
        private var pageClick: PageClickInterface? = null
        private lateinit var _swipeRefresh: SwipeRefreshLayout

        // Adapters
        private lateinit var dashBoardBannerAdapter: DashBoardBannerAdapter
        private lateinit var dashBoardWebViewAdapter: DashBoardWebViewAdapter
        private lateinit var dashBoardAllPagesAdapter: DashBoardAllPagesAdapter
        private lateinit var dashBoardFeaturesAdapter: DashBoardFeaturesAdapter
        private lateinit var dashBoardNewProductListAdapter: DashBoardNewProductListAdapter
        private lateinit var dashBoardSaleProductAdapter: DashBoardSaleProductAdapter
        private lateinit var dashBoardCartAdapter: DashBoardCartAdapter
        private lateinit var dashBoardRecentViewAdapter: DashBoardRecentViewAdapter
        private lateinit var dashBoardPopularBlogAdapter: DashBoardPopularBlogAdapter
        private lateinit var dashboardProductCategoryAdapter: DashBoardProductCategoryAdapter
        private lateinit var dashBoardNewBlogAdapter: DashBoardNewBlogAdapter
        private lateinit var dashBoardBlogAdapter: DashBoardBlogAdapter
        private lateinit var dashBoardBlogBannerListAdapter: DashBoardBlogBannerListAdapter



// Pull-to-refresh is only enabled while the content is scrolled to the top.
private fun initAdaptersLambda7(fragment: CustomerHomeFragment, view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int){
    // Any exception is swallowed, such as reading _swipeRefresh before it is assigned, so a scroll
    // event never crashes the screen.
    try {
        // Any offset from the top disables refresh. For example, scrollY = 1 disables it, and
        // scrollY = 0 re-enables it, so a downward pull mid-list scrolls instead of refreshing.
        if (scrollY > 0) {
            fragment._swipeRefresh.isEnabled = false
        } else {
            fragment._swipeRefresh.isEnabled = true
        }

    } catch (ignored: Exception) {

    }
}

/**
 * Creates every dashboard adapter with an empty list, then starts observing data. The adapters are
 * assigned before observeDashBaordData runs, so reading any lateinit adapter earlier throws
 * UninitializedPropertyAccessException.
 */
private fun initAdaptersLambda8(fragment: CustomerHomeFragment){
    // requireActivity throws IllegalStateException if the fragment is not attached, so this must
    // run while the fragment is attached.
    fragment.dashBoardBannerAdapter = DashBoardBannerAdapter(ArrayList(), fragment.requireActivity())
    // pageClick must be non-null by now, or the !! throws NullPointerException.
    fragment.dashBoardAllPagesAdapter = DashBoardAllPagesAdapter(
        ArrayList(),
        fragment.requireActivity(), "dashboard", fragment.pageClick!!

    )
    fragment.dashBoardFeaturesAdapter = DashBoardFeaturesAdapter(ArrayList(), fragment.requireActivity())
    fragment.dashBoardSaleProductAdapter = DashBoardSaleProductAdapter(ArrayList(), fragment.requireActivity())
    // blogClick is shared by the new-blog, cart, recent-view and popular-blog adapters and must be
    // non-null before this point.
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

    // The response list is reset to empty before observing, so the observer starts from no
    // entries.
    fragment.dashboardResponseModel = ArrayList()
    fragment.observeDashBaordData()
}
}
