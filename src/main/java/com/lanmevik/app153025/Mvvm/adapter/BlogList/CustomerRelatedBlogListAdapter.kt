/*
 * Shows blog posts in a RecyclerView: each row gets an image, a title with its HTML markup
 * removed, and a formatted date, all read from a shared list. Tapping the image first reports the
 * blog to the BlogClickInterface. It then opens one of two detail screens, chosen by the selected
 * store's post settings. The "Image_src" preference decides which image field is used, both for
 * the row and for the detail screen. updateBlogList and removeAll change the same list that
 * getItemCount and onBindViewHolder read.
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
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.getProgressDrawable
import com.lanmevik.app153025.Mvvm.utils.loadImage
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * listBlogs is the caller's ArrayList reference, so the caller sees changes made here, and this
 * adapter sees the caller's changes.
 */
class CustomerRelatedBlogListAdapter(
    var listBlogs: ArrayList<BlogListResponseModel>,
    var context: Context,
    var adapterClick: BlogClickInterface,
) :
    RecyclerView.Adapter<CustomerRelatedBlogListAdapter.BlogListViewHolder>() {
    internal var mImage: String? = ""

    /**
     * Appends at the end without any notify call, so the caller must refresh the adapter before
     * the new rows show.
     */
    fun updateBlogList(newBlogList: List<BlogListResponseModel>) {
        listBlogs.addAll(newBlogList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogListViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.new_infulate_customer_blog_list, parent, false)
        return BlogListViewHolder(view)
    }

    /**
     * Each bind reads listBlogs at this position and installs a new listener on the image,
     * replacing any listener from an earlier use of the recycled holder.
     */
    override fun onBindViewHolder(holder: BlogListViewHolder, position: Int) {
        holder.bind(listBlogs[position], context)
        // Only the value "1" selects featured_image_src; any other value falls back to the large
        // size in blog_images.
        if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
            holder.blogImage.loadImage(listBlogs[position].featured_image_src)
        } else {
            holder.blogImage.loadImage(listBlogs[position].blog_images.large)
        }
        // Html.fromHtml turns entities and tags into plain text, so a rendered title like "A &amp;
        // B" shows as "A & B".
        val imgTitle = Html.fromHtml(listBlogs[position].title.rendered).toString()
        holder.blogName.text = imgTitle
        // The 'T' between date and time is replaced with a space before Helper.ChangeDateToString
        // formats the value.
        holder.blogDate.text = Helper.ChangeDateToString(listBlogs[position].date.replace("T", " "))
        holder.blogImage.setOnClickListener {
            // The click is reported before navigation with the raw rendered title, which is not
            // HTML-stripped, so reporting still happens if the launch below fails.
            adapterClick.adapterClickBlog(
                "blog",
                listBlogs[position].id.toString(),
                listBlogs[position].title.rendered.toString()
            )
            // With the web view interface enabled only the blog link is handed over
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool == 1) {
                try {
                    val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                    val b = Bundle()
                    b.putString("link", listBlogs[position].link.toString())
                    intent.putExtra("extra", b)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ContextCompat.startActivity(context, Intent(intent), b)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    // The full-content screen gets link, body HTML, the categories list as its
                    // toString form, the rendered title as "slug", an image and the raw date, all
                    // inside the "extra" bundle.
                    val intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                    val b = Bundle()
                    b.putString("blogs", listBlogs[position].link)
                    b.putString("type", "Blog")
                    b.putString("body", listBlogs[position].content.rendered.toString())
                    b.putString("categoryId", listBlogs[position].categories.toString())
                    b.putString("slug", listBlogs[position].title.rendered.toString())
                    if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
                        b.putString("image", listBlogs[position].featured_image_src.toString())
                    } else {
                        b.putString("image", listBlogs[position].blog_images.large.toString())
                    }
                    b.putString("date", listBlogs[position].date)
                    intent.putExtra("extra", b)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ContextCompat.startActivity(context, intent, b)
                } catch (e: Exception) {
                    // A failed launch is only printed, so the user stays on the list.
                    e.printStackTrace()
                }
            }


        }
    }

    /**
     * Empties the shared list and redraws every row, so getItemCount returns 0 afterwards.
     */
    fun removeAll() {
        listBlogs.clear()
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return listBlogs.size
    }

    /**
     * Finds the row's views once per inflated layout, so binding does not repeat the lookups.
     */
    class BlogListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var blogImage = itemView.findViewById<ImageView>(R.id.cBlogImage)
        var blogName = itemView.findViewById<TextView>(R.id.cBlogName)
        var blogDate = itemView.findViewById<TextView>(R.id.cBlogDate)
        var progressdrawable: CircularProgressDrawable = itemView.context.getProgressDrawable()


        fun bind(blogListItem: BlogListResponseModel, context: Context) {


        }
    }
}
