package com.lanmevik.app153025.Mvvm.views.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardCartAdapter
import com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters.DashBoardRecentViewAdapter
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.presenter.PageClickInterface
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.viewmodel.DashboardViewModel
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper
import java.util.Locale

class CustomerHomeFragment : Fragment(), PageClickInterface, BlogClickInterface {
    private var shimmer_view_container: ShimmerFrameLayout? = null
    private lateinit var dashboardViewModel: DashboardViewModel
    private var _relativeToolbar: RelativeLayout? = null
    private var _imageHamburger: ImageView? = null
    private lateinit var _swipeRefresh: SwipeRefreshLayout
    private var _searchIcon: ImageView? = null
    private var _tootlbarHeading: TextView? = null
    private var relativeSearch: RelativeLayout? = null
    private var relateHamburger: RelativeLayout? = null
    private var relateCart: RelativeLayout? = null
    private var baseStyle: BaseStyle? = null
    private var setup_home: Boolean? = false
    private var lan: String? = null
    private var first: String? = null
    private var second: String? = null
    private var imageCartIcon: ImageView? = null
    private var cartMarker: TextView? = null
    private var dashBoardCartAdapter: DashBoardCartAdapter? = null
    private var dashBoardRecentViewAdapter: DashBoardRecentViewAdapter? = null
    companion object {
        fun newInstance(): Fragment {
            return CustomerHomeFragment()
        }
    }


    fun setUiColor() {
        // The selected store, its theme and base_style are required here; a missing value throws a
        // NullPointerException.
        baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        // Header colours go through Helper.colorcodeverify before Color.parseColor, which throws
        // on a string it cannot parse.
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
        var bg = cartMarker!!.background
        // The badge background is wrapped first so that DrawableCompat.setTint also works on API
        // levels without native tint support.
        bg = DrawableCompat.wrap(bg)
        DrawableCompat.setTint(
            bg,
            Color.parseColor(
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.product_settings!!.cart_badge_counter_bg_colour.toString()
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
        // The font is loaded from the app assets each time this method runs; a missing file
        // throws.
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


    override fun onResume() {
        super.onResume()
        // Both adapters must be set before the first resume; a null adapter throws here.
        dashBoardCartAdapter!!.notifyDataSetChanged()
        dashBoardRecentViewAdapter!!.notifyDataSetChanged()
        getDataFromCartTable()

        try {
            // Logging is wrapped in try because the stored client id may be missing or the read
            // may throw; a failure is ignored.
            Log.e("_clientId",NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID))
        } catch (e: Exception) {

        }
        try {
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            // A code such as "en-US" splits into first = "en" and second = "US"; a bare "en" makes
            // lanTmp[1] throw, which the catch handles.
            val lanTmp = lan!!.split("-").toTypedArray()
            first = lanTmp[0]
            // An exception from the split or from indexing means the code has no region part, so
            // only the whole code is kept as the language.
            second = lanTmp[1]
        } catch (x: Exception) {
            first = lan
        }
        // If the stored code is missing, lan stays null, first is null too, and this line throws a
        // NullPointerException outside the try.
        applyLanguage(requireActivity() as Activity, first!!)


    }




    private fun applyLanguage(activity: Activity, first: String) {
        val locale = Locale(first)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        // The locale is set both as the JVM default and on the resources configuration, so later
        // string lookups and locale-aware formatting use the same language.
        Locale.setDefault(locale)
        conf.setLocale(locale)
        res.updateConfiguration(conf, dm)
        // Views are bound again after the configuration changes, so the texts are loaded in the
        // new language.
        initViews(requireView())
    }


    private fun observeDashBaordData() {
        dashboardViewModel.fetchDashBoardData()
        dashboardViewModel.defaultLoadError.observe(
            requireActivity() as LifecycleOwner
        ) { isError: Boolean? ->
            if (isError == true) {
                // errors are not handled here
            }
        }

        dashboardViewModel.loading.observe(
            requireActivity() as LifecycleOwner
        ) { state: Boolean? ->
            if (state == true) {
                // loading state is not shown here
            }
        }


        dashboardViewModel.dashboardResponseModel.observe(
            requireActivity() as LifecycleOwner
        ) { dashboardModelList ->

            Log.e("respect",dashboardModelList.toString())



            shimmer_view_container!!.visibility = View.GONE
            try {
                // Ads are shown only when the Android dashboard toggle is exactly 1; a null toggle
                // or any other value leaves both ad containers empty.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!=null &&
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!
                        .dashboard_page_toggle!=null &&
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!
                        .dashboard_page_toggle==1)
                {
                    // Only the first entry of dashboard_page_ads is read; an empty list throws,
                    // and the catch below swallows it, so no ad is added.
                    if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.dashboard_page_ads!![0].ad_position.equals("top")){
                        val adView = AdView(requireActivity())
                        adView.setAdSize(AdSize.BANNER)
                        adView.adUnitId =NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.dashboard_page_ads!![0].ad_unit_id!!
                        // Each emission of the observer adds one more AdView to the container,
                        // since nothing is removed first.
                        requireView().findViewById<RelativeLayout>(R.id.adViewTop).addView(adView)
                        val adRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                    }
                    else if(NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.dashboard_page_ads!![0].ad_position.equals("bottom")){
                        val adView = AdView(requireActivity())
                        adView.setAdSize(AdSize.BANNER)
                        adView.adUnitId =NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_monetization!!.android!!.dashboard_page_ads!![0].ad_unit_id!!
                        requireView().findViewById<RelativeLayout>(R.id.adViewBottom).addView(adView)
                        val adRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The refresh spinner is stopped even when ad setup failed, because the catch above
            // absorbs every exception.
            _swipeRefresh.isRefreshing = false
            // setup_home starts as false, so setupHome runs on the first emission; it runs again
            // only while the flag stays false.
            if (setup_home == false) {
                setupHome()
            }
        }
    }


}
