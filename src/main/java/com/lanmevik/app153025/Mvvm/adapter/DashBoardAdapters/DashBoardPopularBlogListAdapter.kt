/*
 * Shows one dashboard section's blogs as image-and-title cards, drawing only the first four
 * positions and collapsing the rest. The parent adapter creates it with an empty list and then
 * appends the section's values through updateBlogList. Binding picks the image URL from the
 * "Image_src" preference, turns the HTML title into plain text and formats the date through
 * Helper. A tap on the image first reports the blog to BlogClickInterface. It then opens either a
 * web-view details screen or a native one, chosen by the selected store's post settings.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.getProgressDrawable
import com.lanmevik.app153025.Mvvm.utils.loadImage
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class DashBoardPopularBlogListAdapter(var listBlogs: ArrayList<DashboardResponseModel.Values>, var context: Context, var adapterClick: BlogClickInterface) :
    RecyclerView.Adapter<DashBoardPopularBlogListAdapter.BlogListViewHolder>() {
    internal var mImage: String?  = ""

    /**
     * Appends without clearing, so calling it twice on one adapter would list the blogs twice; the
     * parent sidesteps this by building a new adapter on every bind.
     */
    fun updateBlogList(newBlogList: List<DashboardResponseModel.Values>) {
        listBlogs.addAll(newBlogList)
    }

    class BlogListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var blogImage = itemView.findViewById<ImageView>(R.id.cBlogImage)
        var blogName = itemView.findViewById<TextView>(R.id.cBlogName)
        var blogDate = itemView.findViewById<TextView>(R.id.cBlogDate)
        var _relativeMainimage = itemView.findViewById<RelativeLayout>(R.id._relativeMainimage)
        var _lineartext = itemView.findViewById<LinearLayout>(R.id._lineartext)
        var progressdrawable: CircularProgressDrawable = itemView.context.getProgressDrawable()

        fun bind(blogListItem: DashboardResponseModel.Values?, context: Context) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogListViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_customer_blog_list, parent, false)
        return BlogListViewHolder(view)
    }

    override fun onBindViewHolder(holder: BlogListViewHolder, position: Int) {
         // Only the first four blogs are shown; the remaining rows are hidden
         if(position<4) {
           holder.bind(listBlogs[position], context)
           // "1" in Image_src selects featured_image_src; any other value, including the "0" the
           // parent writes on arrow taps, selects blog_images.large.
           if(NewSharedPreference.getInstance().getString("Image_src")=="1")
           {
               holder.blogImage.loadImage(listBlogs[position].featured_image_src.toString())
           }else
           {
               holder.blogImage.loadImage(listBlogs[position].blog_images!!.large.toString())
           }
           // The flags overload of Html.fromHtml exists only from API 24 (N), so older devices use
           // the single-argument form; toString drops the markup and leaves plain text with
           // entities such as &amp; turned into their characters.
           val _blogTitle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               Html.fromHtml(listBlogs[position].title!!.rendered.toString(), Html.FROM_HTML_MODE_LEGACY).toString()
           } else {
               Html.fromHtml(listBlogs[position].title!!.rendered.toString()).toString()
           }
           holder.blogName.text = _blogTitle
           // Replacing the "T" between date and time with a space hands Helper.ChangeDateToString
           // a space-separated timestamp.
           holder.blogDate.text = Helper.ChangeDateToString(listBlogs[position].date.replace("T", " "))
           holder.blogImage.setOnClickListener {
               // The interface callback runs before any activity is launched, so it still fires
               // even if the launch below throws.
               adapterClick.adapterClickBlog("blog",listBlogs[position].id.toString(),listBlogs[position].title!!.rendered.toString())
               val currentStore = NewSharedPreference.getInstance().getSelectedNewStore()
               // Only the value 1 chooses the web-view screen; null or any other number falls
               // through to the native details screen.
               val webViewInterface = currentStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool
               if (webViewInterface != null && webViewInterface==1 ) {
                   try {
                       // The web-view screen receives just the blog link, nested in a bundle under
                       // the key "extra".
                       val intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                       val bundle = Bundle()
                       bundle.putString("link", listBlogs[position].link.toString())
                       intent.putExtra("extra", bundle)
                       // NEW_TASK is needed because context is any Context, and starting an
                       // activity from a non-Activity context requires this flag.
                       intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                       ContextCompat.startActivity(context, Intent(intent), bundle)
                   } catch (e: Exception) {
                       e.printStackTrace()
                   }


               } else {
                   try {
                       // The native screen receives the link, id, HTML body, title (sent as slug),
                       // category list and date, all as strings in the "extra" bundle.
                       val intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                       val bundle = Bundle()
                       bundle.putString("blogs", listBlogs[position].link)
                       bundle.putString("type", "Blog")
                       bundle.putString("_blogId", listBlogs[position].id.toString())
                       bundle.putString("body", listBlogs[position].content!!.rendered.toString())
                       bundle.putString("slug", listBlogs[position].title!!.rendered.toString())
                       bundle.putString("categoryId", listBlogs[position].blog_categories.toString())
                       // Applies the same Image_src rule as the card, so the details screen shows
                       // the image the card showed.
                       if(NewSharedPreference.getInstance().getString("Image_src")=="1")
                       {
                           bundle.putString("image", listBlogs[position].featured_image_src.toString())
                       }else {
                           bundle.putString("image", listBlogs[position].blog_images!!.large.toString())
                       }
                       bundle.putString("date", listBlogs[position].date)
                       intent.putExtra("extra", bundle)
                       intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                       ContextCompat.startActivity(context, intent, bundle)
                   } catch (e: Exception) {
                       e.printStackTrace()
                   }
               }

           }
       }else
       {
           // Positions four and above collapse both the image and the text blocks, so they still
           // count as items but take no space.
           holder._relativeMainimage.visibility = View.GONE
           holder._lineartext.visibility = View.GONE
       }
    }

    /**
     * Returns the full list size, not the four rows that are actually drawn.
     */
    override fun getItemCount(): Int {
        return listBlogs.size
    }

}
