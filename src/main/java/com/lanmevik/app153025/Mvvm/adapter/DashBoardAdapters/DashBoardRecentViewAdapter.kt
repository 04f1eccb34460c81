/*
 * Shows dashboard sections, each with a coloured heading, a "view all" button and a horizontal
 * child list filled with recently viewed products read from the Room database. onBindViewHolder
 * styles a row from its model's style colours and creates a new child adapter for it. It also
 * wires the button to open ProductListScreen, then hands the row to its view holder. The holder
 * queries the recent table on an IO thread and posts the result back through a Handler. That
 * result refills the shared arrCartData list, feeds the child adapter and hides the section when
 * nothing was found.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.RoomDatabase.RecentTableEntity
import com.lanmevik.app153025.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each entry of listCities becomes one section row; context must be an Activity because the click
 * handler calls startActivity on it.
 */
class DashBoardRecentViewAdapter(
        var listCities: ArrayList<DashboardResponseModel>,
        var context: Activity,
        var adapterClick: BlogClickInterface
) : RecyclerView.Adapter<DashBoardRecentViewAdapter.AppListViewHolder>() {
    /**
     * Replaced on every bind, so after several rows are bound it refers only to the child adapter
     * of the last one.
     */
    var dashBoardNewBLogListAdapter: DashBoardRecentViewProductListAdapter? = null

    var pageTitle: String? = null
    lateinit var settingResponse: List<SettingResponse>
    /**
     * Replaces the whole list with the single given model, so getItemCount becomes 1; nothing is
     * notified here, so a caller must notify the adapter for the change to show.
     */
    fun updateAppList(newAppList: DashboardResponseModel) {
        listCities.clear()
        listCities.addAll(listOf(newAppList))
        // Index 0 always exists here because exactly one element was just added.
        Log.e("LabeBlogs", listCities[0].label.toString())
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): AppListViewHolder {
        return AppListViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.new_infulate_dashboard_new_cart_adapter,
                        parent,
                        false
                )
        )
    }

    override fun getItemCount(): Int = listCities.size


    /**
     * One list shared by every row: each row's query clears and refills it, so all rows read the
     * same recent-product contents.
     */
    var arrCartData:ArrayList<RecentTableEntity> = ArrayList()


    // Update DashBlog UI.........
    override fun onBindViewHolder(
            holder: AppListViewHolder,

            position: Int
    ) {

    // The button is hidden first; a null style or an unparseable colour string is swallowed by the
    // empty catch, leaving it with default styling.
    try{
        holder._relativeArraow.visibility=View.GONE
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.cornerRadius = 10f
        drawable.setColor(Color.parseColor(listCities[position].style!!.section_button_color.toString()))
        holder._relativeArraow.background = drawable
        // The tint is applied to the icon's current drawable, in the section's button text colour.
        holder._viewAllIcon.drawable.setTint(
                Color.parseColor(listCities[position].style!!.section_button_text_color.toString()))
    }catch (e:Exception){

    }
        holder._textCategoryHeading.text = listCities[position].label.toString()
        // These lines are outside the try, so a null style throws through the !! here and fails
        // the bind.
        holder._textCategoryHeading.setTextColor(Color.parseColor(Helper.colorcodeverify(listCities[position].style!!.section_heading_color.toString())))
        holder._relativeSectionCategory.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(listCities[position].style!!.section_bg_color.toString())))
        // Starts empty with a blank third argument; it gets rows only when the asynchronous recent
        // query finishes.
        dashBoardNewBLogListAdapter = DashBoardRecentViewProductListAdapter(ArrayList(), context,"")
        holder.pagesdata.layoutManager =
                LinearLayoutManager(holder.pagesdata.context)
        // Horizontal, non-reversed layout so the section's products scroll sideways inside the
        // vertical dashboard.
        holder.pagesdata.layoutManager = LinearLayoutManager(holder.pagesdata.context, LinearLayoutManager.HORIZONTAL, false)

        holder.pagesdata.isNestedScrollingEnabled = true
        holder.pagesdata.adapter = dashBoardNewBLogListAdapter

        // The listener captures position at bind time, and the adapter's listCities is read again
        // when the click happens.
        holder._relativeArraow.setOnClickListener(View.OnClickListener {
            var  intent = Intent(context, ProductListScreen::class.java)
            // The preference flag is written before startActivity, so it is already stored when
            // ProductListScreen starts.
            NewSharedPreference.getInstance().putString("_productClickOnDashBoard","_saleproduct")
            val bundle = Bundle()
            bundle.putString(
                Constants.SECTION_NAME,
                listCities[position].item_type.toString()
            )
            bundle.putString(
                Constants.SECTION_NAME_LABEL,
                listCities[position].label.toString()
            )
            intent.putExtra(Constants.DASHBOARD, bundle)
            context.startActivity(intent)
        })


        // Kicks off the asynchronous load; the row's visibility is decided only when its query
        // result arrives.
        holder.bind(listCities[position], context,arrCartData,dashBoardNewBLogListAdapter)
    }

    /**
     * Looks up the row's views once, when the row is inflated.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var pagesdata = view.findViewById<RecyclerView>(R.id.pagesdata)
        var _viewAllIcon = view.findViewById<ImageView>(R.id._viewAllIconN)
        var _textCategoryHeading = view.findViewById<TextView>(R.id._textCategoryHeading)
        var _relativeArraow = view.findViewById<RelativeLayout>(R.id._relativeArraow)
        var _relativeSectionCategory = view.findViewById<RelativeLayout>(R.id._relativeSectionCategory)


        /**
         * Only forwards the shared list and child adapter to the recent-table load.
         */
        fun bind(portaldashboardModel: DashboardResponseModel, context: Context,arrCartData: ArrayList<RecentTableEntity>,dashBoardNewBLogListAdapter: DashBoardRecentViewProductListAdapter?) {
            getDataFromCartTable(context,arrCartData,dashBoardNewBLogListAdapter)
        }


        /**
         * Handler() binds to the calling thread's Looper, the main thread during binding. doOnNext
         * sits before observeOn, so it runs on the IO thread that subscribeOn selects, and the
         * post moves the list and view changes back to the main thread.
         */
        private fun getDataFromCartTable(context: Context?, arrCartData: ArrayList<RecentTableEntity>,dashBoardNewBLogListAdapter: DashBoardRecentViewProductListAdapter?) {
            val handler = Handler()
            val db = AppDataBase.getAppDatabase(context)
               Observable.fromCallable {
                db?.recentRoomDao()?.getProductsRecent()
            }.doOnNext { list: List<RecentTableEntity>? ->
                handler.post {
                arrCartData.clear()

                   // Each stored entity is copied field by field into a new RecentTableEntity
                   // before it is added.
                   if (list!!.isNotEmpty()) {
                   for(item in list){
                            arrCartData.add(

                                    RecentTableEntity(id = item.id, item.productID ,
                                            item._onSale,
                                            item._productSalePrice,
                                            item._productPrice,
                                            item._productAmsPrice,
                                            item._taxStatus, item._regularPrice,
                                            item._mainDescription, item._skuCode, item._productName, item._productShortDescription,
                                            item._relatedProductId, item._stockStatus, item._productImage, item._rating,
                                            item._productType, item._amsDiscountPercent))
                            arrCartData.reversed()
                            Log.e("string",arrCartData.toString())
                        // Called inside the loop, so the child adapter receives the growing list
                        // after every added item, for example three times for three recent
                        // products.
                        dashBoardNewBLogListAdapter!!.updateData(arrCartData)



                   }
                   }

                    // With no recent products the whole section is GONE; otherwise it is made
                    // VISIBLE again, because recycled rows may have been hidden earlier.
                    if (arrCartData.isEmpty()){
                        _relativeSectionCategory.visibility=View.GONE
                    }
else{
                        _relativeSectionCategory.visibility=View.VISIBLE
                    }

                }

               }
               .subscribeOn(
                       Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe()

       }
    }
}
