package com.lanmevik.app153025.Mvvm.views.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.shimmer.ShimmerFrameLayout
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
import com.lanmevik.app153025.Mvvm.viewmodel.DashboardViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.SettingViewModel
import com.lanmevik.app153025.Mvvm.views.activity.BlogList.BlogListViewModel
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.CartTableEntity

import java.util.ArrayList

class CustomerHomeFragment : Fragment(), PageClickInterface, BlogClickInterface {
    private var dashboardViewModel: DashboardViewModel? = null
    var blogClick: BlogClickInterface? = null
    var lan: String? = null
    private var settingviewModel: SettingViewModel? = null
    var dashBoardBannerAdapter: DashBoardBannerAdapter? = null
    var dashBoardBlogBannerListAdapter: DashBoardBlogBannerListAdapter? = null
    var dashBoardWebViewAdapter: DashBoardWebViewAdapter? = null
    var adapterCartListing: DashBoardCartListAdapter? = null
    /**
     * lateinit with no initialiser, so reading it before it is assigned throws
     * UninitializedPropertyAccessException. Check isInitialized first if it can be read before
     * data arrives.
     */
    lateinit var dashboardResponseModel: List<DashboardResponseModel>

    var shimmer_view_container: ShimmerFrameLayout? = null
    private var viewModel: PageDetailsViewModel? = null
    private var blogViewModel: BlogListViewModel? = null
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
     * This starts as an empty list rather than null, so readers can iterate over it without a null
     * check before any cart rows are loaded.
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

    private var socialIconLinear: LinearLayout? = null
    private var pintrest: ImageView? = null
    private var linkdIn: ImageView? = null
    private var tumbLr: ImageView? = null
    private var instagram: ImageView? = null
    private var googlePlus: ImageView? = null
    private var facebook: ImageView? = null
    private var twitter: ImageView? = null
    private var youtube: ImageView? = null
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

    var first: String? = null
    var second: String? = null
    /**
     * The type is a nullable Boolean that starts as false. Callers must compare it with true
     * rather than use it directly as a condition.
     */
    var setup_home: Boolean? = false
    /**
     * This holds a string flag and starts as "1", not a Boolean. Compare it as text when reading
     * it.
     */
    var isStatus: String = "1"
    /**
     * These three start as empty strings, not null, so an unset value shows up as "" and callers
     * should check for that.
     */
    var blogValue: String = ""
    var blogId: String = ""
    var blogTitle: String = ""
    /**
     * This string flag starts as "0". Compare it as text, the same way as isStatus.
     */
    var priceIncludeOrExclude: String = "0"

    private var swipeRefresh: SwipeRefreshLayout? = null
    private var nested: NestedScrollView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both click callbacks point at this fragment itself, which implements PageClickInterface
        // and BlogClickInterface. They are set in onCreate so they exist before any view or
        // adapter is built that could receive them.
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
     * This override only adds a log line after the framework call. Keep the super call first,
     * because the options-menu flag is still owned by Fragment.
     */
    override fun setHasOptionsMenu(hasMenu: Boolean) {
        super.setHasOptionsMenu(hasMenu)
        Log.e("checkig", "1")
    }

    /**
     * Fragment calls this when visibility changes, for example when a pager switches pages, and it
     * can run before the view exists. Anything added here must not touch view fields, since they
     * may still be null.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        Log.e("checkig", "2")
    }

    companion object {
        fun newInstance(): Fragment {
            // This takes no arguments and sets no Bundle, so a recreated instance needs nothing
            // restored. Any future argument should go through arguments and not the constructor.
            return CustomerHomeFragment()
        }
    }

}
