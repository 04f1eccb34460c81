/*
 * Pager of blog banners. For each position, onBindViewHolder loads docPaths[position] with Glide
 * into the image and sets docName and docDate from the same index. The page count comes from
 * docPaths alone, so docName and docDate need at least as many entries, or binding throws
 * IndexOutOfBoundsException. Pages are built from these three parallel lists and the context
 * passed in.
 */
package com.lanmevik.app153025.Mvvm.adapter.ProductVariation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.R

/**
 * Blog-banner pager: one page per post, with its featured image, title and date; the three lists
 * are aligned with the posts of the section.
 */
class DotIndicatorPagerForBlogAdapter(
    var model: DashboardResponseModel,
    var docPaths: ArrayList<String>,
    var docName: ArrayList<String>,
    var docDate: ArrayList<String>,
    var context: Context
) : RecyclerView.Adapter<DotIndicatorPagerForBlogAdapter.AppListViewHolder>() {

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var blogBannerImage: ImageView = view.findViewById(R.id.blogBannerImage)
        var blogBannerName: TextView = view.findViewById(R.id.blogBannerName)
        var blogBannerDate: TextView = view.findViewById(R.id.blogBannerDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        return AppListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.custom_blog_banner, parent, false)
        )
    }

    override fun getItemCount(): Int = docPaths.size

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // The default drawable shows while the image loads and again if the load fails, for
        // example with an empty or unreachable path.
        Glide.with(context).load(docPaths[position])
            .placeholder(R.drawable.defaultimage).error(R.drawable.defaultimage).into(holder.blogBannerImage)
        holder.blogBannerName.text = docName[position]
        holder.blogBannerDate.text = docDate[position]
    }
}
