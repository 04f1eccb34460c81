/*
 * Shows a list of page entries taken from dashboard JSON cached in shared preferences, under a
 * toolbar styled from the selected store's theme, with an optional AdMob banner and a cart badge.
 * onViewCreated drives setup in order: it places the banner, reads the launching activity's
 * "all_pages" bundle, builds the adapter, binds and styles the toolbar through initViews and then
 * setUiColor, and finally fills the adapter and attaches it to the RecyclerView. Every onResume
 * reloads the Room cart table on an IO thread and posts the badge update back to the main thread.
 * Page taps come back from the adapter through adapterClick, which only records the tapped values.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardAllPagesAdapter
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.presenter.PageClickInterface
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.Cart.CustomerCartActivity
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The fragment implements PageClickInterface and passes itself to the adapter, so row taps arrive
 * in adapterClick below.
 */
class CustomerAllPagesFragment : Fragment(), PageClickInterface {
    var relateBack: RelativeLayout? = null
    var relateCart: RelativeLayout? = null
    var relateHamburger: RelativeLayout? = null
    var cartMarker: TextView? = null
    var _tootlbarHeading: TextView? = null
    var imageCartIcon: ImageView? = null
    var _imageHamburger: ImageView? = null
    var _imageBack: ImageView? = null
    var _relativeToolbar: RelativeLayout? = null
    var baseStyle: BaseStyle? = null
    /**
     * Rebuilt from the Room cart table on every resume. Its size is the number shown on the cart
     * badge.
     */
    var arrCartData = java.util.ArrayList<CartTableEntity>()
    /**
     * Assigned in onViewCreated from the parsed cached JSON. Reading it before that throws an
     * uninitialized-property exception.
     */
    lateinit var dashboardResponseModel: List<DashboardResponseModel>
    var dashBoardAllPagesAdapter: DashBoardAllPagesAdapter? = null
    var mFragment: Fragment? = null
    var pageClick: PageClickInterface? = null
    /**
     * pageValue, pageId and pageTitle hold the last values passed to adapterClick. They stay empty
     * until a row is tapped.
     */
    var pageValue = ""
    var pageId = ""
    var pageTitle = ""
    /**
     * Set to the "iv_back" string of the activity's "all_pages" bundle. initViews treats "yes" as
     * back-button mode and any other value, including null, as bottom-menu mode.
     */
    private var bundleValue: String? = ""
    private var viewModel: PageDetailsViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customer_all_pages, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The whole monetization chain uses !!, so any missing theme level throws and is
            // caught below. The page then loads without a banner.
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_monetization != null){
                // A banner is placed only when page_lists_toggle equals 1, and only the first
                // entry of page_lists_ads is read. An empty list throws on index 0, which the
                // catch absorbs.
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_monetization!!.android!!.page_lists_toggle == 1){
                    val page_lists_ads = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_monetization!!.android!!.page_lists_ads!!
                    // Admob Banner View
                    if (page_lists_ads[0].ad_position == "top"){
                        val mAdView = AdView(requireActivity())
                        mAdView.adSize = AdSize.BANNER
                        mAdView.adUnitId = page_lists_ads[0].ad_unit_id!!
                        view.findViewById<RelativeLayout>(R.id.adViewTop).addView(mAdView)
                        val adRequest = AdRequest.Builder().build()
                        mAdView.loadAd(adRequest)
                    }else if (page_lists_ads[0].ad_position == "bottom"){
                        val mAdView = AdView(requireActivity())
                        mAdView.adSize = AdSize.BANNER
                        mAdView.adUnitId = page_lists_ads[0].ad_unit_id!!
                        view.findViewById<RelativeLayout>(R.id.adViewBottom).addView(mAdView)
                        val adRequest = AdRequest.Builder().build()
                        mAdView.loadAd(adRequest)
                    }
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        // The flag is read from the hosting activity's intent, not from fragment arguments, so
        // newInstance needs no bundle.
        val bundle = requireActivity().intent.getBundleExtra("all_pages")
        if (bundle != null) {

            bundleValue = bundle.getString("iv_back")
        }
        // This must be assigned before the adapter is built, because the adapter constructor
        // receives pageClick!!.
        pageClick = this
        viewModel = ViewModelProvider(this)[PageDetailsViewModel::class.java]
        val arrayList = ArrayList<DashboardResponseModel>()
        // The adapter starts with an empty list and gets its rows through updateAppList in the
        // loop below.
        dashBoardAllPagesAdapter = DashBoardAllPagesAdapter(arrayList, requireActivity(), "allpages", pageClick!!)
        // initViews has to run before setUiColor, because setUiColor dereferences the bound views
        // with !!.
        initViews(view)
        setUiColor()
        val responseDashBoardData = NewSharedPreference.getInstance().getString("responseDashBoardData")
        // The cached string holds a JSON array, so Gson parses it as an array of
        // DashboardResponseModel before turning it into a list.
        val responseList = Gson().fromJson(responseDashBoardData, Array<DashboardResponseModel>::class.java)
        dashboardResponseModel = responseList.toList()
        try {
            // Each element whose item_type is exactly "new_pages" is passed to the adapter. For
            // example, with three elements of which only the second matches, updateAppList is
            // called once. If several match, each is passed in list order.
            for (i in dashboardResponseModel.indices) {
                if (dashboardResponseModel[i].item_type.toString() == "new_pages") {
                    dashBoardAllPagesAdapter!!.updateAppList(dashboardResponseModel[i])
                }
            }
            requireView().findViewById<RecyclerView>(R.id.pagesdata).layoutManager = LinearLayoutManager(
                requireContext())
            (requireView().findViewById<View>(R.id.pagesdata) as RecyclerView).layoutManager =
                LinearLayoutManager(requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false)
            (requireView().findViewById<View>(R.id.pagesdata) as RecyclerView).isNestedScrollingEnabled = true
            (requireView().findViewById<View>(R.id.pagesdata) as RecyclerView).adapter =
                dashBoardAllPagesAdapter
        } catch (e: Exception) {
        }
    }
    fun initViews(v: View) {
        _relativeToolbar = v.findViewById(R.id._relativeToolbar)
        cartMarker = v.findViewById(R.id._cartMarker)
        relateBack = v.findViewById(R.id._relateBack)
        relateHamburger = v.findViewById(R.id._relateHamburger)
        relateCart = v.findViewById(R.id._relateCart)
        _imageBack = v.findViewById(R.id._imageBack)
        _imageHamburger = v.findViewById(R.id._imageHamburger)
        imageCartIcon = v.findViewById(R.id._imageCartIcon)
        _tootlbarHeading = v.findViewById(R.id._tootlbarHeading)
        // In back-button mode the heading comes from the all_pages string resource, and the
        // hamburger keeps whatever visibility the layout gives it.
        if (bundleValue == "yes") {
            relateBack!!.visibility = View.VISIBLE
            _tootlbarHeading!!.text = resources.getString(R.string.all_pages)
        } else {
            // Otherwise the heading takes the item_name of a bottom-menu item whose type contains
            // "pages" and whose status is 1. When several match, the last one wins. When none
            // match, the heading keeps its layout text.
            for (i in NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {
                if (i.item_type.contains("pages")) {
                    if (i.status == 1) {
                        _tootlbarHeading!!.text = i.item_name.toString()
                    }
                }
            }
            // The hamburger is visible only when menu_type is neither empty nor null. Both other
            // cases hide it.
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type != ""){
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type != null){
                    relateHamburger!!.visibility = View.VISIBLE
                }else{
                    relateHamburger!!.visibility = View.GONE
                }
            }else{
                relateHamburger!!.visibility = View.GONE
            }
            relateBack!!.visibility = View.GONE
        }
        // The badge background is tinted with the configured color after the same
        // colorcodeverify check the text color gets.
        cartMarker!!.background.let {
            DrawableCompat.wrap(it).run {
                DrawableCompat.setTint(
                    this,
                    Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour.toString()))
                )
            }
        }
        cartMarker!!.setTextColor(Color.parseColor(Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour.toString())))
        // The cart button is hidden unless enable_cart_badge is 1. It is shown unconditionally
        // when either the web-view flag or the disable-login flag is 0. When both are nonzero,
        // service_type must lie between "1" and "3" by string comparison. For example, "2" shows
        // it and "4" hides it, while "10" also shows it, because "10" sorts before "3".
        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge != 1) {
            relateCart!!.visibility = View.GONE
        } else {
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool != 0) {
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module != 0) {
                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.service_type.toString()
                            .compareTo("1") >= 0 && NewSharedPreference.getInstance()
                            .getSelectedNewStore()!!.service_type.toString().compareTo("3") <= 0
                    ) {
                        relateCart!!.visibility = View.VISIBLE
                    } else {
                        relateCart!!.visibility = View.GONE
                    }
                } else {
                    relateCart!!.visibility = View.VISIBLE
                }
            } else {
                relateCart!!.visibility = View.VISIBLE
            }
        }
        // Back finishes the hosting activity. The fragment's context is cast to Activity for this.
        relateBack!!.setOnClickListener { (context as Activity).finish() }
        relateHamburger!!.setOnClickListener {
            startActivity(Intent(requireActivity(),
                CustomerSideMenuActivity::class.java))
        }
        // The cart screen receives a bundle under "extra" with iv_back set to "yes", the same flag
        // form this fragment reads from "all_pages".
        relateCart!!.setOnClickListener {
            val intent = Intent(requireActivity(), CustomerCartActivity::class.java)
            val b = Bundle()
            b.putString("iv_back", "yes")
            intent.putExtra("extra", b)
            startActivity(intent)
        }
    }
    /**
     * Toolbar containers and button backgrounds get header_primary_color. The heading text and the
     * three icon tints get header_secondary_color. Each value passes through
     * Helper.colorcodeverify before Color.parseColor.
     */
    fun setUiColor() {
        baseStyle = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style
        _relativeToolbar!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        relateHamburger!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        relateBack!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        relateCart!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color)))
        _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        // setTint is applied to each ImageView's current drawable, so these views must already
        // have a drawable set in the layout.
        _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        imageCartIcon!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
        _imageHamburger!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
    }
    /**
     * The badge is refreshed on every resume, so returning from the cart screen shows the current
     * count.
     */
    override fun onResume() {
        super.onResume()
        getDataFromCartTable()
    }
    private fun getDataFromCartTable() {
        try {
            // A Handler built with no arguments binds to the calling thread's Looper. Here that is
            // the main thread, so posted runnables can touch views.
            val mHandler = Handler()
            val mDB: AppDataBase? = AppDataBase.getAppDatabase(requireActivity())
            // subscribeOn(io) runs the DAO query on an IO thread. doOnNext sits upstream of
            // observeOn, so it also runs there, which is why the view updates are posted through
            // mHandler rather than done directly.
            Observable.fromCallable { mDB?.roomDao()?.products }
                .doOnNext { shows ->
                    mHandler.post(Runnable {
                        // The list is cleared before refilling so that repeated resumes do not
                        // accumulate duplicate rows.
                        arrCartData.clear()
                        if (shows!!.isNotEmpty()) {
                            for (i in shows.indices) {
                                // Each DAO row is copied field by field into a new CartTableEntity
                                // in the same constructor order.
                                val cartTableEntity = CartTableEntity(
                                    shows[i].id,
                                    shows[i].productID,
                                    shows[i].productVariation,
                                    shows[i].productNanme,
                                    shows[i].productImage,
                                    shows[i].productPrice,
                                    shows[i].productSaleprice,
                                    shows[i].stockQuantity,
                                    shows[i].productManageStock,
                                    shows[i].productSoldIndividually,
                                    shows[i].productStatus,
                                    shows[i].productOnsale,
                                    shows[i].productQuantity,
                                    shows[i].productCategory,
                                    shows[i].productParent_id,
                                    shows[i].productRewards,
                                    shows[i].amsPriceToDisplay,
                                    shows[i].variationId,
                                    shows[i].status,
                                    shows[i].virtual,
                                    shows[i]._productType,
                                    shows[i]._amsDiscountPercentage,
                                    shows[i].regular_price,
                                    shows[i]._productRating,
                                    shows[i]._productDefault
                                )
                                shows[i].productQuantity.toInt()
                                arrCartData.add(cartTableEntity)
                                Log.e("string", arrCartData.toString())
                            }
                        }
                        // The badge counts cart rows, not quantities. For example, two products
                        // each with quantity 3 display "2". An empty cart hides the badge.
                        if (arrCartData.isEmpty()) {
                            cartMarker!!.visibility = View.GONE
                        } else {
                            cartMarker!!.visibility = View.VISIBLE
                            cartMarker!!.text = arrCartData.size.toString()
                        }
                    })
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * The tapped values are only stored here. No navigation is started from this method.
     */
    override fun adapterClick(value: String, id: String, title: String) {
        pageValue = value
        pageId = id
        pageTitle = title
    }
    companion object {
        /**
         * Get new instance
         */
        fun newInstance(): Fragment {
            // Returns a fresh fragment with no arguments, since its inputs come from the activity
            // intent and shared preferences.
            return CustomerAllPagesFragment()
        }
    }
}
