package com.lanmevik.app153025.Mvvm.views.fragment

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.gson.Gson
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
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.presenter.PageClickInterface
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference

/**
 * Home dashboard screen built from cached dashboard sections; the shown code reads only local
 * preferences, not the network.
 */
class CustomerHomeFragment : Fragment(), PageClickInterface, BlogClickInterface {

    private var dashBoardAllPagesAdapter: DashBoardAllPagesAdapter? = null
    private var dashBoardBannerAdapter: DashBoardBannerAdapter? = null
    private var dashBoardFeaturesAdapter: DashBoardFeaturesAdapter? = null
    private var dashBoardSaleProductAdapter: DashBoardSaleProductAdapter? = null
    private var dashBoardNewBlogAdapter: DashBoardNewBlogAdapter? = null
    private var dashBoardBlogAdapter: DashBoardBlogAdapter? = null
    private var dashboardProductCategoryAdapter: DashBoardProductCategoryAdapter? = null
    private var dashBoardPopularBlogAdapter: DashBoardPopularBlogAdapter? = null
    private var dashBoardBlogBannerListAdapter: DashBoardBlogBannerListAdapter? = null
    private var dashBoardNewProductListAdapter: DashBoardNewProductListAdapter? = null
    private var dashBoardWebViewAdapter: DashBoardWebViewAdapter? = null
    private var dashBoardCartAdapter: DashBoardCartAdapter? = null
    private var dashBoardRecentViewAdapter: DashBoardRecentViewAdapter? = null

    private lateinit var facebook: ImageView
    private lateinit var googlePlus: ImageView
    private lateinit var twitter: ImageView
    private lateinit var instagram: ImageView
    private lateinit var pintrest: ImageView
    private lateinit var youtube: ImageView
    private lateinit var linkdIn: ImageView
    private lateinit var socialIconLinear: LinearLayout

    /**
     * Fills the dashboard adapters from the cached JSON, places sections by their position, then
     * shows social icons whose links are set. The adapters and the icon views must be set before
     * this runs, or the first failure ends the pass.
     */
    fun setupHome() {
        val value = NewSharedPreference.getInstance().getString("responseDashBoardData")
        val gson = Gson()
        // A missing cache or malformed JSON throws here, outside every try, so it reaches the
        // caller and nothing below runs.
        dashboardResponseModel =
            gson.fromJson(value, Array<DashboardResponseModel>::class.java).toList()
        // One outer try covers the whole loop: a failure in an unguarded branch (main_banner,
        // new_pages, cart, recently_viewed_products) or a null adapter stops all later sections,
        // not only that one.
        try {
            for (i in dashboardResponseModel.indices) {
                // Each item is tested against every type string, so a type with no matching branch
                // is skipped quietly. Two items with the same type each call that adapter, in list
                // order.
                if (dashboardResponseModel[i].item_type.toString() == "main_banner") {
                    dashBoardBannerAdapter!!.updateAppList(dashboardResponseModel[i] as DashboardResponseModel?)
                }

                if (dashboardResponseModel[i].item_type.toString() == "new_pages") {
                    dashBoardAllPagesAdapter!!.updateAppList(dashboardResponseModel[i] as DashboardResponseModel?)
                }

                if (dashboardResponseModel[i].item_type.toString() == "featured_products") {
                    // This inner try keeps a null value list or a null adapter from aborting the
                    // loop; the section is then skipped with no log.
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        // An empty list leaves the adapter untouched, so it keeps any earlier
                        // content.
                        if (!values.isEmpty()) {
                            dashBoardFeaturesAdapter!!.updateAppList(dashboardResponseModel[i] as DashboardResponseModel?)
                        }
                    } catch (ignored: Exception) {
                    }
                }

                if (dashboardResponseModel[i].item_type.toString() == "sale_products") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardSaleProductAdapter!!.updateAppList(dashboardResponseModel[i] as DashboardResponseModel?)
                        }
                    } catch (ignored: Exception) {
                    }
                }

                if (dashboardResponseModel[i].item_type.toString() == "new_blogs") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardNewBlogAdapter!!.updateAppList(dashboardResponseModel[i] as DashboardResponseModel?)
                        }
                    } catch (ignored: Exception) {
                    }
                }



                if (dashboardResponseModel[i].item_type.toString() == "blog_categories") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardBlogAdapter!!.updateAppList(dashboardResponseModel[i] as DashboardResponseModel?)
                        }
                    } catch (ignored: Exception) {
                    }
                }


                if (dashboardResponseModel[i].item_type.toString() == "product_categories") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            // Only this section also passes its label; a null label arrives as the
                            // text "null", because toString on a null gives that.
                            dashboardProductCategoryAdapter!!.updateAppList(
                                dashboardResponseModel[i] as DashboardResponseModel?,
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
                            dashBoardPopularBlogAdapter!!.updateAppList(dashboardResponseModel[i] as DashboardResponseModel?)
                        }
                    } catch (ignored: Exception) {
                    }
                }



                if (dashboardResponseModel[i].item_type.toString() == "blog_banner") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardBlogBannerListAdapter!!.updateAppList(dashboardResponseModel[i] as DashboardResponseModel?)
                        }
                    } catch (ignored: Exception) {
                    }
                }

                if (dashboardResponseModel[i].item_type.toString() == "new_products") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardNewProductListAdapter!!.updateAppList(dashboardResponseModel[i] as DashboardResponseModel?)
                        }
                    } catch (ignored: Exception) {
                    }
                }


                if (dashboardResponseModel[i].item_type.toString() == "web_view") {
                    try {
                        val values: List<DashboardResponseModel.Values> =
                            dashboardResponseModel[i].value!!

                        if (!values.isEmpty()) {
                            dashBoardWebViewAdapter!!.updateAppList(dashboardResponseModel[i] as DashboardResponseModel?)
                        }
                    } catch (ignored: Exception) {
                    }
                }

                // Unlike the sections above, cart and recently viewed are pushed without an
                // emptiness check or their own try.
                if (dashboardResponseModel[i].item_type.toString() == "cart") {

                    dashBoardCartAdapter!!.updateAppList(dashboardResponseModel[i] as DashboardResponseModel?)

                }

                if (dashboardResponseModel[i].item_type.toString() == "recently_viewed_products") {

                    dashBoardRecentViewAdapter!!.updateAppList(dashboardResponseModel[i] as DashboardResponseModel?)

                }


            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // This is a separate pass after all adapters are filled, so placement sees final data.
        // Each item has its own try, so a null position skips only that item.
        for (i in dashboardResponseModel.indices) {
            try {
                // Logged at error level with a fixed tag, once per item.
                Log.e("firstposition", dashboardResponseModel[i].position!!.toString())
                // The position is passed as text together with the list index; requireActivity
                // throws if the fragment is detached, and that is caught per item.
                onDashBoardDataSet(
                    dashboardResponseModel[i].position!!.toString(),
                    i,
                    requireActivity()
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Any null along the store/theme/settings/links chain throws, so no icon is shown and no
        // click listener is set.
        try {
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


            // This repeats the Instagram check above; running it twice changes nothing.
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


            // Facebook's handler gets no URL, unlike the other icons, so it must find the link by
            // itself.
            facebook.setOnClickListener { view: View -> onFacebookIconClick(view) }

            linkdIn.setOnClickListener { view: View ->
                onLinkedinIconClick(
                    linkedinLink,
                    view
                )
            }

            // Google has no click listener set here, although its icon can be shown.
            instagram.setOnClickListener { view: View ->
                onInstagramIconClick(
                    instagramLink,
                    view
                )
            }

            twitter.setOnClickListener { view: View ->
                onTwitterIconClick(
                    twitterLink,
                    view
                )
            }

            pintrest.setOnClickListener { view: View ->
                onPinterestIconClick(
                    pinterestLink,
                    view
                )
            }

            youtube.setOnClickListener { view: View ->
                onYoutubeIconClick(
                    youtubeLink,
                    view
                )
            }
        } catch (ignore: Exception) {

        }

    }
}
