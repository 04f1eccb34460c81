/*
 * Supplies ViewPager2 pages for a blog banner, one page per entry in arrData, each showing that
 * entry's featured image through Glide. The list must be non-null, because update, binding and
 * getItemCount all dereference it with !!.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.R

class DashBoardBlogBannerViewPagerAdapter(
    val arrData: ArrayList<DashboardResponseModel.Values>?,
    var fragmentContext: Context
) : RecyclerView.Adapter<DashBoardBlogBannerViewPagerAdapter.ViewHolder>() {
    /**
     * Appends to the current entries rather than replacing them.
     */
    fun update(newBlogList: List<DashboardResponseModel.Values>) {
        arrData!!.addAll(newBlogList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashBoardBlogBannerViewPagerAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_blog_banner, parent, false)
        return DashBoardBlogBannerViewPagerAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: DashBoardBlogBannerViewPagerAdapter.ViewHolder, position: Int) {
        arrData!![position].let {
            // thumbnail(0.1f) loads a copy at 10% of full size to show while the full image loads.
            Glide.with(fragmentContext).load(arrData[position].featured_image_src).thumbnail(0.1f).into(holder.blogBannerImage)
        }
    }

    override fun getItemCount() = arrData!!.size
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        var blogBannerImage: ImageView = view.findViewById(R.id.blogBannerImage)
    }
}
