/*
 * Shows blog posts in a RecyclerView that switches between a list and a grid row layout, and opens
 * a post's details screen when the row is tapped. Pages of posts are appended to the shared
 * listBlogs. The adapter and its caller both change that list, and every change is followed by a
 * RecyclerView notify call so the view stays in step. onBindViewHolder reads stored preferences to
 * decide which image field to show and which details screen to open. On each tap it reports the
 * click through adapterClick before it starts the activity.
 */
package com.lanmevik.app153025.Mvvm.adapter.BlogList

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat.startActivity
import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.loadImage
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

/**
 * The list is held by reference and changed in place, so the caller and the adapter share one
 * list. _patternType is compared against "list" and "grid" when each row is bound.
 */
class CustomerBlogListAdapter(var listBlogs: ArrayList<BlogListResponseModel>,
    var context: Context,var _patternType:String, var adapterClick:BlogClickInterface) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    /**
     * These view-type codes are returned by getItemViewType and read back in onCreateViewHolder
     * and onBindViewHolder to pick the row kind.
     */
    private val VIEW_ITEM = 0
    private val VIEW_PROG = 1

    internal var mImage: String? = ""
    /**
     * Set from the parent each time a holder is created. It must be assigned before it is read, so
     * it is only used inside onCreateViewHolder.
     */
    lateinit var mcontext: Context

    /**
     * Appends to the current posts rather than replacing them, so each new page adds to the end.
     * notifyDataSetChanged then rebinds every visible row.
     */
    fun updateBlogList(newBlogList: List<BlogListResponseModel>) {
        listBlogs.addAll(newBlogList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stored here because the loading branch below inflates its layout from this context.
        mcontext = parent.context
        val vh : RecyclerView.ViewHolder
        if (viewType == VIEW_ITEM) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_customer_blog_list, parent, false)
            vh = ItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(mcontext).inflate(R.layout.progress_loading, parent, false)
            vh = LoadingViewHolder(view)
        }
        return vh
    }

    /**
     * Nothing is added to listBlogs here. It only posts a notifyItemInserted for the current last
     * index to the main looper, so the notification runs after the current call stack instead of
     * during it.
     */
    fun addLoadingView() {
        //notify the loading item
        Handler().post {
            notifyItemInserted(listBlogs.size - 1)
        }
    }

    /**
     * Drops the last entry. Because notifyItemRemoved is called after removeAt, listBlogs.size
     * already equals the old last index: with 5 items, removeAt(4) runs, size becomes 4, and
     * notifyItemRemoved(4) is sent. An empty list is left as it is.
     */
    fun removeLoadingView() {
        //Remove loading item
        if (listBlogs.size != 0) {
            listBlogs.removeAt(listBlogs.size - 1)
            notifyItemRemoved(listBlogs.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry is shown as the progress row, and any other entry as a blog row.
        return if (listBlogs[position] == null) VIEW_PROG else VIEW_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Progress rows need no binding, so only blog rows are filled in.
        if (holder.itemViewType == VIEW_ITEM) {
        //Blog list or grid pattern

            if(_patternType == "list")
            {
                holder.itemView.findViewById<LinearLayout>(R.id._linearlist1).visibility= View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id._linearGrid).visibility= View.GONE

            }
            else if(_patternType == "grid")
            {
                holder.itemView.findViewById<LinearLayout>(R.id._linearlist1).visibility= View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id._linearGrid).visibility= View.VISIBLE

            }
            else
            {
                holder.itemView.findViewById<LinearLayout>(R.id._linearlist1).visibility= View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id._linearGrid).visibility= View.VISIBLE

            }


            // set image url
            if (NewSharedPreference.getInstance().getString("Image_src") == "1") {
                // Both image views get the same URL, because either layout may be the visible one.
                holder.itemView!!.findViewById<ImageView>(R.id.cBlogImage).loadImage(listBlogs[position]!!.featured_image_src)
                holder.itemView!!.findViewById<ImageView>(R.id.cBlogImage1).loadImage(listBlogs[position]!!.featured_image_src)
            } else {
                try {
                    holder.itemView!!.findViewById<ImageView>(R.id.cBlogImage).loadImage(listBlogs.get(position).blog_images.large)
                    holder.itemView!!.findViewById<ImageView>(R.id.cBlogImage1).loadImage(listBlogs.get(position).blog_images.large)
                } catch (e:Exception)
                {
                }

            }
            //set blog title
            val blogData: String
            // On API 24 and above, fromHtml needs a mode flag; older versions use the one-argument
            // form. toString() turns the rendered title into plain text, so entities and tags do
            // not show up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                blogData =  Html.fromHtml(listBlogs[position].title.rendered, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                blogData=  Html.fromHtml(listBlogs[position].title.rendered).toString()
            }

            holder.itemView!!.findViewById<TextView>(R.id.cBlogName).text = blogData
            holder.itemView!!.findViewById<TextView>(R.id.cBlogName1)!!.text = blogData

            //set blog posted date
            holder.itemView!!.findViewById<TextView>(R.id.cBlogDate)!!.text =Helper.ChangeDateToString(listBlogs.get(position).date.replace("T", " "))
            // Every "T" in the stored date is replaced with a space before
            // Helper.ChangeDateToString reads it, so a timestamp with a T separator arrives
            // space-separated.
            holder.itemView!!.findViewById<TextView>(R.id.cBlogDate1)!!.text =Helper.ChangeDateToString(listBlogs[position].date.replace("T", " "))

            // The position captured here is the one passed to this bind, and it is used again when
            // the click happens.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_mainlayout).setOnClickListener {

                // The click is reported to the host before any activity is started.
                adapterClick.adapterClickBlog("blog", listBlogs[position].id.toString(), listBlogs[position].title.rendered.toString())

                val  enable_web_view_interface_bool= NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool
                // A value of exactly 1 opens the web-view screen. A null or any other value opens
                // the native details screen.
                if(enable_web_view_interface_bool!=null && enable_web_view_interface_bool==1)
                {
                    try {
                        val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                        val bundle = Bundle()
                        // The web-view screen gets only the post link, inside the bundle under
                        // "extra".
                        bundle.putString("link", listBlogs[position].link.toString())

                        intent.putExtra("extra", bundle)
                        // NEW_TASK lets the activity start from a context that may not be an
                        // Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // ContextCompat.startActivity takes the bundle as its options argument,
                        // and the same bundle is also attached as the "extra" extra.
                        startActivity(context, Intent(intent), bundle)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else
                {
                    try {
                        val intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                        val bundle = Bundle()
                        // The native screen gets the link, id, body, categories and title as
                        // strings, with fixed type "Blog".
                        bundle.putString("blogs", listBlogs[position].link)
                        bundle.putString("type", "Blog")
                        bundle.putString("_blogId",listBlogs[position].id.toString())
                        bundle.putString("body",listBlogs[position].content.rendered.toString())
                        bundle.putString("categoryId",listBlogs[position].categories.toString())
                        bundle.putString("slug",listBlogs[position].title.rendered.toString())

                        // The image extra follows the same "Image_src" rule as the thumbnail, so
                        // the details screen shows the same picture.
                        if (NewSharedPreference.getInstance().getString("Image_src") == "1")
                        {
                            bundle.putString("image", listBlogs[position].featured_image_src.toString())
                        }
                        else
                        {
                            bundle.putString("image", listBlogs[position].blog_images.large.toString())
                        }
                        bundle.putString("date", listBlogs[position].date)

                        intent.putExtra("extra", bundle)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(context, intent, bundle)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }

            // Tapping the list image repeats the row click: it reports the click and opens the
            // same screen with the same extras.
            holder.itemView.findViewById<ImageView>(R.id.cBlogImage).setOnClickListener {
                adapterClick.adapterClickBlog("blog", listBlogs[position].id.toString(), listBlogs[position].title.rendered.toString())


                val  enable_web_view_interface_bool= NewSharedPreference.getInstance().getSelectedNewStore()!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool
                if(enable_web_view_interface_bool!=null && enable_web_view_interface_bool==1)
                {
                    try {
                        val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("link", listBlogs[position].link.toString())

                        intent.putExtra("extra", bundle)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(context, Intent(intent), bundle)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else
                {
                    try {
                        val intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("blogs", listBlogs[position].link)
                        bundle.putString("type", "Blog")
                        bundle.putString("_blogId",listBlogs[position].id.toString())
                        bundle.putString("body",listBlogs[position].content.rendered.toString())
                        bundle.putString("categoryId",listBlogs[position].categories.toString())
                        bundle.putString("slug",listBlogs[position].title.rendered.toString())

                        if (NewSharedPreference.getInstance().getString("Image_src") == "1")
                        {
                            bundle.putString("image", listBlogs[position].featured_image_src.toString())
                        }
                        else
                        {
                            bundle.putString("image", listBlogs[position].blog_images.large.toString())
                        }
                        bundle.putString("date", listBlogs[position].date)

                        intent.putExtra("extra", bundle)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(context, intent, bundle)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
        }
    }

    /**
     * Clears the shared list and redraws every row, leaving the view empty until updateBlogList
     * adds posts again.
     */
    fun removeAll() {
        listBlogs.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Counts every entry in listBlogs, including any null entry shown as a progress row.
        return listBlogs.size
    }

    /**
     * Plain holder. Child views are looked up with findViewById each time a row is bound.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
