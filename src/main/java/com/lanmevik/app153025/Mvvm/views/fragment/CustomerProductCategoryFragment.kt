/*
 * Shows the store's product categories as a list, styled from the selected store settings held in
 * NewSharedPreference. onCreateView shows a blocking progress dialog and starts the
 * CustomerCategoryViewModel load, and the resulting LiveData fills the first-level adapter,
 * attaches it to the recycler and hides the progress. onViewCreated places an optional banner ad,
 * tints the cart badge, reads the "dashboard" intent bundle and then styles the toolbar through
 * initView, which depends on bundleValue already being set. Each onResume recounts the cart rows
 * in the Room database to refresh the badge, and category taps return through CategoryClickMethod
 * to open either a product list or a deeper category screen.
 */
package com.lanmevik.app153025.Mvvm.views.fragment

import android.annotation.SuppressLint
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
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.lanmevik.app153025.Mvvm.adapter.ProductCategory.CustomeProductListCategoryFirstAdapter
import com.lanmevik.app153025.Mvvm.adapter.ProductCategory.CustomeProductListSecondFirstAdapter
import com.lanmevik.app153025.Mvvm.adapter.ProductCategory.CustomeProductListThirdFirstAdapter
import com.lanmevik.app153025.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.presenter.CategoryClickMethod
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.Progress
import com.lanmevik.app153025.Mvvm.viewmodel.CustomerCategoryViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Cart.CustomerCartActivity
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.lanmevik.app153025.Mvvm.views.activity.ProductCategory.NewCustomerProductCategoryFirstLevel
import com.lanmevik.app153025.Mvvm.views.activity.SideMenu.CustomerSideMenuActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.CartTableEntity
import com.lanmevik.app153025.Utils.Helper
import com.lanmevik.app153025.databinding.FragmentCustomerProductCategoryBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Suppress("DEPRECATION")
class CustomerProductCategoryFragment : Fragment(), CategoryClickMethod {
    /**
     * Set once in onCreateView from the inflated layout, and kept as the typed binding for this
     * fragment's view.
     */
    private var bindingCustomerCategory: FragmentCustomerProductCategoryBinding? = null
    var customerCategoryResponseModelSecond: MutableList<CustomerCategoryResponseModel.Childrens>? =
        null

    /**
     * Created empty in onCreateView and filled later by updateAppList when the view model delivers
     * categories.
     */
    var customerProductListCategoryFirstAdapter: CustomeProductListCategoryFirstAdapter? = null
    var customerProductListCategoryListSecondAdapter: CustomeProductListSecondFirstAdapter? =
        null
    var customerProductListCategoryListThirdAdapter: CustomeProductListThirdFirstAdapter? =
        null
    /**
     * Points at this fragment, so the adapter's item clicks arrive at _categoryClickMethod below.
     */
    var categoryClickMethod: CategoryClickMethod? = null
    internal var b: Bundle? = null
    /**
     * Holds the "iv_back" flag from the activity's "dashboard" bundle, and stays empty when there
     * is no such bundle. initView compares it with "yes" to choose between back-button mode and
     * bottom-menu mode.
     */
    private var bundleValue: String? = ""
    var mFragment: Fragment? = null
    private var viewModel: CustomerCategoryViewModel? = null
    var mprogress: Progress? = null
    internal var dashboardBundle: Bundle? = null
    lateinit var customerCategoryResponseModel: MutableList<CustomerCategoryResponseModel>
    var baseStyle: BaseStyle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The progress dialog needs the host to be a FragmentActivity. It is shown below before
        // loading starts and hidden by the second category observer.
        mprogress = Progress(context as FragmentActivity)
        mprogress!!.setCancelable(false)

        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_customer_product_category, container, false
        )
        bindingCustomerCategory = binding as FragmentCustomerProductCategoryBinding
        val viewRoot = bindingCustomerCategory!!.getRoot()

        // Must be assigned before the adapter is built, because the adapter takes it through a
        // non-null assertion.
        categoryClickMethod = this

        viewModel = ViewModelProviders.of(this).get(CustomerCategoryViewModel::class.java)

        customerProductListCategoryFirstAdapter = CustomeProductListCategoryFirstAdapter(
            arrayListOf(),
            requireContext(),
            categoryClickMethod!!
        )

        // The dialog is shown before the observers are registered, so it stays up until the first
        // category emission reaches the observer that hides it.
        mprogress!!.show()
        observeLoadCategoryData()
        return viewRoot
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The completion callback is ignored, and the banner below is requested without waiting
        // for initialisation to finish.
        MobileAds.initialize(requireContext(), object : OnInitializationCompleteListener {
            override fun onInitializationComplete(initializationStatus: InitializationStatus) {
                // Do nothing
            }
        })

        // Every settings lookup in this block uses non-null assertions. A missing field throws and
        // is caught at the end of the block, which also skips the badge tinting that follows the
        // ad code.
        try {
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_monetization != null) {
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_monetization!!.android!!.product_categories_page_toggle != null) {
                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_monetization!!.android!!.product_categories_page_toggle == 1) {

                        // Only the first entry of product_categories_page_ads is read. Its
                        // position picks the container: "top" goes to adViewTop, "bottom" goes to
                        // adViewBottom, and any other value places no banner.
                        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_position.equals(
                                "top"
                            )
                        ) {
                            val mAdView = AdView(requireContext())
                            mAdView.setAdSize(AdSize.BANNER)
                            mAdView.setAdUnitId(
                                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_unit_id!!
                            )
                            view.findViewById<RelativeLayout>(R.id.adViewTop).addView(mAdView)
                            val adRequest = AdRequest.Builder().build()
                            mAdView.loadAd(adRequest)
                        } else if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_position.equals(
                                "bottom"
                            )
                        ) {

                            val mAdView = AdView(requireContext())
                            mAdView.setAdSize(AdSize.BANNER)
                            mAdView.setAdUnitId(
                                NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_monetization!!.android!!.product_categories_page_ads!![0].ad_unit_id!!
                            )
                            view.findViewById<RelativeLayout>(R.id.adViewBottom).addView(mAdView)
                            val adRequest = AdRequest.Builder().build()
                            mAdView.loadAd(adRequest)
                        }
                    }
                }
            }

            (view.findViewById<View>(R.id.cartMarker) as TextView).getBackground()
                .let {
                    // The badge background is wrapped before tinting, so the cart badge counter
                    // background colour from the product settings is applied to it.
                    DrawableCompat.wrap(it!!).let {
                        DrawableCompat.setTint(
                            it, Color.parseColor(
                                Helper.colorcodeverify(NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour.toString())
                            )
                        )
                    }
                }
            (view.findViewById<View>(R.id.cartMarker) as TextView).setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_text_colour.toString()
                    )
                )
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The back flag comes from the host activity's intent rather than from fragment arguments,
        // so every fragment in that activity sees the same value.
        dashboardBundle = requireActivity().getIntent().getBundleExtra("dashboard")
        if (dashboardBundle != null) {
            bundleValue = dashboardBundle!!.getString("iv_back")
        }

        // initView runs last because it reads bundleValue, which is set just above.
        initView(view)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge count is refreshed when the user comes back from the
        // cart or other screens.
        getDataFromCartTable()
    }

    /**
     * Copy of the cart rows from the latest database read. It is rebuilt on the main thread each
     * time getDataFromCartTable runs.
     */
    var arrCartData = ArrayList<CartTableEntity>()
    private fun getDataFromCartTable() {

        try {
            // The Handler is created on the thread that calls this method, which is the main
            // thread from onResume. It is used to move the badge update there.
            val handler = Handler()
            val roomDb = AppDataBase.getAppDatabase(requireActivity())
            // The Room query runs on the io scheduler. The callable returns null when the database
            // or its DAO is unavailable.
            Observable.fromCallable<List<CartTableEntity>> {
                var task: List<CartTableEntity>? = null
                if (roomDb != null) {
                    val roomDAO = roomDb.roomDao()
                    if (roomDAO != null) {
                        task = roomDAO.products
                    }
                }
                task
            }.doOnNext { tasks ->
                handler.post(Runnable {
                    // The list is cleared first so repeated resumes do not accumulate rows from
                    // earlier reads.
                    arrCartData.clear()
                    if (!tasks!!.isEmpty()) {
                        for (data_ in tasks) {
                            // Each row is copied field by field into a new CartTableEntity before
                            // it is stored in arrCartData.
                            val tableData = CartTableEntity(
                                data_.getId(), data_.getProductID(), data_.getProductVariation(), data_.getProductNanme(), data_.getProductImage(), data_.getProductPrice(), data_.getProductSaleprice(),
                                data_.getStockQuantity(), data_.getProductManageStock(), data_.getProductSoldIndividually(), data_.getProductStatus(), data_.getProductOnsale(), data_.getProductQuantity(),
                                data_.getProductCategory(), data_.getProductParent_id(), data_.getProductRewards(), data_.getAmsPriceToDisplay(), data_.getVariationId(), data_.getStatus(), data_.getVirtual(),
                                data_.get_productType(), data_.get_amsDiscountPercentage(), data_.getRegular_price(), data_.get_productRating(), data_.get_productDefault()
                            )
                            Integer.parseInt(data_.getProductQuantity())
                            arrCartData.add(tableData)
                            Log.e("string", arrCartData.toString())
                            if (arrCartData.isEmpty()) {
                                view?.findViewById<TextView>(R.id.cartMarker)?.visibility = View.GONE
                            } else {
                                view?.findViewById<TextView>(R.id.cartMarker)?.visibility =
                                    View.VISIBLE

                                // The badge shows the number of cart rows, not the sum of their
                                // quantities. For example, two rows with quantities 3 and 1 show
                                // "2". Because it is set on each pass of the loop, the value left
                                // on screen is the final size.
                                view?.findViewById<TextView>(R.id.cartMarker)?.text =
                                    "" + arrCartData.size
                            }
                        }
                    }
                    // An empty cart hides the badge
                    if (arrCartData.isEmpty()) {
                        view?.findViewById<TextView>(R.id.cartMarker)?.visibility = View.GONE
                    }
                })
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun initView(v: View) {
        // Uses the store's base_style colours: the header primary colour for the toolbar
        // background, and the header secondary colour for the icons and the heading text.
        baseStyle = NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.base_style

        requireView().findViewById<RelativeLayout>(R.id._relativeToolbar)!!.setBackgroundColor(
            Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_primary_color.toString()))
        )

        requireView().findViewById<ImageView>(R.id._imageBack).drawable.setTint(
            Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString()))
        )
        requireView().findViewById<ImageView>(R.id.imageCartIcon).drawable.setTint(
            Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString()))
        )
        requireView().findViewById<ImageView>(R.id._imageSearch).drawable.setTint(
            Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString()))
        )

        requireView().findViewById<TextView>(R.id._tootlbarHeading).setTextColor(
            Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color.toString()))
        )

        // If "yes" was passed, the screen acts as a pushed page: the back button is shown and the
        // heading is a fixed string. Otherwise it acts as a bottom-menu tab, and the heading and
        // hamburger come from store settings.
        if (bundleValue.equals("yes")) {
            requireView().findViewById<RelativeLayout>(R.id.relateBack)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id._tootlbarHeading)
                .setText(getString(R.string.product_categories))

        } else {

            for (data_ in NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.app_bottom_menu!!.bottom_menu_items!!) {


                // The heading becomes the name of an enabled bottom-menu item whose type contains
                // "product_categories". If several items match, the last one wins, and if none
                // match the heading keeps its layout text.
                if (data_.item_type.contains("product_categories") && data_.status == 1) {
                    requireView().findViewById<TextView>(R.id._tootlbarHeading)
                        .setText(data_.item_name.toString())

                }
            }

            try {
                // The hamburger is shown only when menu_type is neither an empty string nor null.
                // Any failure is swallowed, and the hamburger keeps whatever visibility the layout
                // gave it.
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type != "") {
                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.menu!!.menu_type != null) {
                        requireView().findViewById<RelativeLayout>(R.id.relateHamburger)!!.visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.relateHamburger)!!.visibility =
                            View.GONE
                    }
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.relateHamburger)!!.visibility =
                        View.GONE
                }
            } catch (_: Exception) {
            }
            requireView().findViewById<RelativeLayout>(R.id.relateBack)!!.visibility = View.GONE
        }

        /*
        Shows or hides the cart menu based on the store settings.
         */
        if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge != null &&
            NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_cart_badge == 1
        ) {
            // When the cart badge is enabled, a zero enable_web_view_interface_bool shows the
            // cart. Otherwise a zero disable_login_signup_module shows it. Otherwise service_type
            // decides.
            if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.product_settings!!.enable_web_view_interface_bool != 0) {

                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.general_settings!!.disable_login_signup_module != 0) {

                    // service_type is compared as text, not as a number, so the cart shows when
                    // its string sorts between "1" and "3". For example, "2" shows the cart and
                    // "4" hides it.
                    if (NewSharedPreference.getInstance().getSelectedNewStore()!!.service_type.toString() >= "1" && NewSharedPreference.getInstance().getSelectedNewStore()!!.service_type.toString() <= "3") {
                        requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility =
                            View.GONE
                    }
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility =
                        View.VISIBLE
                }
            } else {
                requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.relateCart)!!.visibility = View.GONE
        }

        // Back closes the whole host activity, not just this fragment.
        requireView().findViewById<RelativeLayout>(R.id.relateBack)!!.setOnClickListener(View.OnClickListener {
            ((context) as Activity).finish()
        })
        requireView().findViewById<RelativeLayout>(R.id.relateHamburger)!!
            .setOnClickListener(View.OnClickListener {
                startActivity(
                    Intent(
                        requireActivity(), CustomerSideMenuActivity::class.java
                    )
                )
            })

        /*
        Handles the cart click action.
         */
        try {

            // The cart screen is opened with "iv_back" set to "yes" inside the "extra" bundle. Any
            // failure to start it is silently ignored.
            requireView().findViewById<RelativeLayout>(R.id.relateCart)?.setOnClickListener {
                try {
                    val intent = Intent(context, CustomerCartActivity::class.java)
                    val b = Bundle()
                    b.putString("iv_back", "yes")
                    intent.putExtra("extra", b)
                    startActivity(intent)
                } catch (_: Exception) {
                }
            }

        } catch (e: Exception) {
        }
    }

    private fun observeLoadCategoryData() {
        // The load request is sent before the observers are attached, and the LiveData results are
        // delivered to the observers below once they are registered.
        viewModel!!.categoryLoadData()

        // The first observer pushes each non-null category list into the adapter. A failure while
        // updating is dropped.
        viewModel!!.customerCategoryRespnse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                try {
                    customerProductListCategoryFirstAdapter!!.updateAppList(response)
                } catch (_: Exception) {
                }
            }
        }

        viewModel!!.defaultLoadError.observe(viewLifecycleOwner) { response ->
            if (response != null) {
            }
        }

        viewModel!!.loading.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                response.equals(false)
            }
        }
        // The second observer runs on every emission, including null ones. It hides the progress
        // dialog and wires up the recycler, and on failure it still hides the dialog and logs the
        // error.
        viewModel!!.customerCategoryRespnse.observe(viewLifecycleOwner) { response ->
            try {
                mprogress!!.hide()
                // The layout manager is assigned several times in a row. The last assignment wins,
                // so the list ends up as a one-column GridLayoutManager using the first-level
                // adapter.
                requireView().findViewById<RecyclerView>(R.id._recyclerProductCategory)?.let {
                    view?.findViewById<RecyclerView>(R.id._recyclerProductCategory)!!.layoutManager =
                        LinearLayoutManager(requireContext())
                    // A horizontal divider decoration is added each time this observer fires.
                    view?.findViewById<RecyclerView>(R.id._recyclerProductCategory)!!.addItemDecoration(
                        DividerItemDecoration(it.context, DividerItemDecoration.HORIZONTAL)
                    )
                    view?.findViewById<RecyclerView>(R.id._recyclerProductCategory)!!.layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    view?.findViewById<RecyclerView>(R.id._recyclerProductCategory)!!.isNestedScrollingEnabled =
                        true

                    it.layoutManager = GridLayoutManager(requireContext(), 1)
                    it.adapter = customerProductListCategoryFirstAdapter
                }
            } catch (e: Exception) {
                mprogress!!.hide()
                Log.e("Testaw", e.toString())
            }

        }
    }

    /**
     * Called by the adapter with the tapped category. When poitions is 5, the product list screen
     * opens. For example, value 42 with name "Shoes" stores
     * "_productClickOnDashBoard"="catergory", "_productcategryName"="Shoes" and
     * "_productcategryId"="42", then passes TITLE "Shoes" and CATEGORY_ID 42 in the "extra"
     * bundle. Any other poitions opens the first-level category screen, with value as a string
     * extra and name as a string extra.
     */
    override fun _categoryClickMethod(value: Int, name: String, type: Int, poitions: Int) {
        if (poitions.equals(5)) {
            val intent = Intent(context, ProductListScreen::class.java)

            // These preference keys are written before the activity starts, so ProductListScreen
            // can read the chosen category from shared preferences as well as from the "extra"
            // bundle.
            NewSharedPreference.getInstance().putString("_productClickOnDashBoard", "catergory")
            NewSharedPreference.getInstance().putString("_productcategryName", name)
            NewSharedPreference.getInstance()
                .putString("_productcategryId", value.toString())

            val b = Bundle()
            b.putString(Constants.TITLE, name.toString())
            b.putInt(Constants.CATEGORY_ID, value)
            intent.putExtra("extra", b)
            startActivity(intent)
        } else {
            startActivity(
                Intent(
                    requireContext(),
                    NewCustomerProductCategoryFirstLevel::class.java
                ).putExtra("value", value.toString()).putExtra("name", name)
            )

        }
    }

    companion object {
        /**
         * Returns a new fragment with no arguments. Its back-button mode comes only from the host
         * activity's intent.
         */
        fun newInstance(): Fragment {
            return CustomerProductCategoryFragment()
        }
    }
}
