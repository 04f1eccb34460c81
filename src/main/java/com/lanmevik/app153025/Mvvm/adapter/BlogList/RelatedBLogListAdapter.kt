/*
 * Shows a "related blogs" list in which the row for the blog currently open is collapsed.
 * updateAppList appends rows and records that blog's id in _idBlog. onBindViewHolder passes the
 * row model, context, click interface and _idBlog to the holder's bind, which does all the work.
 * bind picks a thumbnail, strips HTML from the title, formats the date and sets a click handler.
 * That handler reports the blog and then opens one of two detail screens, depending on the store's
 * post settings.
 */
package com.lanmevik.app153025.Mvvm.adapter.BlogList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.getProgressDrawable
import com.lanmevik.app153025.Mvvm.utils.loadImage
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class RelatedBLogListAdapter(
    var listBlogs: ArrayList<BlogListResponseModel>,
    var context: Context, var patterType: String,
    var adapterClick: BlogClickInterface,
) : RecyclerView.Adapter<RelatedBLogListAdapter.AppListViewHolder>() {
    var dashBoardAllPagesDataAdapter: RelatedBLogListAdapter? = null
    var pageTitle: String? = null
    lateinit var settingResponse: List<SettingResponse>
    /**
     * Holds the id of the blog this related list belongs to; bind compares it to each row's id as
     * a string.
     */
    var _idBlog: String? = ""
    /**
     * Appends without notifying and replaces the stored id, so the caller must refresh the adapter
     * afterwards.
     */
    fun updateAppList(newAppList: List<BlogListResponseModel>, _id: String) {
        listBlogs.addAll(newAppList)
        this._idBlog = _id.toString()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_customer_related_blog_list, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listBlogs.size
    }

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // The !! fails only if _idBlog is set to null from outside; updateAppList always stores a
        // non-null value.
        holder.bind(listBlogs[position], context, adapterClick, _idBlog!!)

    }

    /**
     * Looks up the row's views once per inflated layout.
     */
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _blogNames = view.findViewById<TextView>(R.id._blogNames)
        var _blogImages = view.findViewById<ImageView>(R.id._blogImages)
        var _blogDates = view.findViewById<TextView>(R.id._blogDates)
        var _rvRelatedBlog = view.findViewById<RelativeLayout>(R.id._rvRelatedBlog)
        var _rvSecond = view.findViewById<RelativeLayout>(R.id._rvSecond)
        var progressdrawable: CircularProgressDrawable = view.context.getProgressDrawable()
        fun bind(
            portaldashboardModel: BlogListResponseModel?,
            context: Context,
            adapterClick: BlogClickInterface,
            _idBlog: String,
        ) {
            // The blog currently shown is left out of its own related list
            if (_idBlog == portaldashboardModel!!.id.toString()) {
                // Only the inner _rvSecond collapses; the item still counts in getItemCount.
                _rvSecond.visibility = View.GONE
            } else {
                // VISIBLE is set again here because a recycled holder may have been collapsed for
                // the current blog earlier.
                _rvSecond.visibility = View.VISIBLE
                try {
                    // The thumbnail uses featured_image_src when it is non-empty; otherwise it
                    // uses blog_images.medium when that is present and not empty. This order does
                    // not depend on the "Image_src" preference.
                    if (portaldashboardModel.featured_image_src.toString().isNotEmpty()) {
                        _blogImages.loadImage(portaldashboardModel.featured_image_src.toString())

                    } else {

                        if (portaldashboardModel.blog_images != null && portaldashboardModel.blog_images.medium != "" && portaldashboardModel.blog_images.medium != null) {
                            _blogImages.loadImage(portaldashboardModel.blog_images.medium.toString())


                        }
                    }
                } catch (e: Exception) {

                }
                // Legacy-mode parsing turns the rendered title's entities and tags into plain
                // text.
                val strHtml = Html.fromHtml(

                    portaldashboardModel.title.rendered.toString(), Html.FROM_HTML_MODE_LEGACY
                )
                _blogNames.text = strHtml.toString()

                // A null date becomes an empty string; otherwise the 'T' separator becomes a space
                // before formatting.
                _blogDates.text = Helper.ChangeDateToString(
                    portaldashboardModel.date?.replace("T", " ").orEmpty()
                )
                // The listener is attached only to visible rows and captures the model bound here,
                // so a click always refers to this blog.
                _rvRelatedBlog.setOnClickListener {
                  // The click is reported before any navigation, so it is recorded even if the
                  // launch below fails.
                  adapterClick.adapterClickBlog("blog", portaldashboardModel.id.toString(),portaldashboardModel.title.rendered.toString())
                    // With the web view interface enabled only the blog link is handed over
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool == 1) {
                        try {
                            val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                            val b = Bundle()
                            b.putString("link", portaldashboardModel.link.toString())
                            intent.putExtra("extra", b)
                            // FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is
                            // not an Activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            ContextCompat.startActivity(context, Intent(intent), b)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            val intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                            val b = Bundle()
                            b.putString("blogs", portaldashboardModel.link)
                            b.putString("type", "Blog")
                            // Unlike the image tap in CustomerRelatedBlogListAdapter, this bundle
                            // also carries the blog id under "_blogId".
                            b.putString("_blogId", portaldashboardModel.id.toString())
                            b.putString("categoryId", portaldashboardModel.categories.toString())
                            b.putString(
                                "body", portaldashboardModel.content.rendered.toString()
                            )

                            b.putString("slug", portaldashboardModel.title.rendered.toString())

                            // The detail image follows the "Image_src" preference, where only "1"
                            // selects featured_image_src. It can therefore differ from the
                            // thumbnail chosen above.
                            if (NewSharedPreference.getInstance()
                                    .getString("Image_src") == "1"
                            ) {
                                b.putString(
                                    "image",
                                    portaldashboardModel.featured_image_src.toString()
                                )
                            } else {
                                b.putString(
                                    "image",
                                    portaldashboardModel.blog_images.large.toString()
                                )
                            }
                            b.putString("date", portaldashboardModel.date)

                            // The bundle travels in the "extra" entry and is also passed as the
                            // options argument of startActivity.
                            intent.putExtra("extra", b)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            ContextCompat.startActivity(context, intent, b)
                        } catch (e: Exception) {
                            // A failed launch is only printed, so the list stays on screen.
                            e.printStackTrace()
                        }
                    }

                }
            }


        }


    }
}
