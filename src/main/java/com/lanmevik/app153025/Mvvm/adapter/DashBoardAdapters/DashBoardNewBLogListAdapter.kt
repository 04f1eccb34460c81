/*
 * Shows dashboard blog entries as RecyclerView rows with an image, an HTML-decoded title and a
 * formatted date. The list passed to the constructor is what getItemCount and onBindViewHolder
 * read, and updateAppList appends to that same list. Each bind hands the entry, the adapter's
 * context and its BlogClickInterface to AppListViewHolder.bind. Tapping a row's image first
 * reports the blog to that interface. It then starts one of two detail activities, chosen by a
 * setting of the selected store in NewSharedPreference.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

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

import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.getProgressDrawable
import com.lanmevik.app153025.Mvvm.utils.loadImage
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

import java.util.ArrayList

class DashBoardNewBLogListAdapter(
    var listCities: ArrayList<DashboardResponseModel.Values>,
    var context: Context,
    var adapterClick: BlogClickInterface
) :
    RecyclerView.Adapter<DashBoardNewBLogListAdapter.AppListViewHolder>() {
    var dashBoardAllPagesDataAdapter: DashBoardNewBLogListAdapter? = null
    var pageTitle: String? = null
    lateinit var settingResponse: List<SettingResponse>
    /**
     * Adds the new entries after the existing ones in listCities, so rows already shown keep their
     * positions and only the count grows.
     */
    fun updateAppList(newAppList: List<DashboardResponseModel.Values>) {
        listCities.addAll(newAppList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params resolve.
        val view = inflater.inflate(R.layout.new_infulate_dashboard_new_blog, parent, false)

        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listCities.size


    }

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        try {

            // Any exception thrown while binding is caught here, so one malformed entry does not
            // stop the list from binding its other rows.
            holder.bind(listCities[position], context, adapterClick)
        } catch (e: Exception) {
        }
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var _blogName = view.findViewById<TextView>(R.id._blogName)
        var _blogImage = view.findViewById<ImageView>(R.id._blogImage)
        var _blogDate = view.findViewById<TextView>(R.id._blogDate)
        var _rvRecentBlog = view.findViewById<RelativeLayout>(R.id._rvRecentBlog)
        var progressdrawable: CircularProgressDrawable

        init {

            // The drawable is built once per holder, from the context of the row view.
            progressdrawable = getProgressDrawable(view.context)
        }

        fun bind(
            portaldashboardModel: DashboardResponseModel.Values?,
            context: Context,
            adapterClick: BlogClickInterface
        ) {

            try {
                // The featured image takes priority. For example, an empty featured_image_src with
                // a non-empty blog_images.medium loads the medium image. A null featured_image_src
                // throws at the !! and the catch skips both branches, so nothing is loaded.
                if (portaldashboardModel!!.featured_image_src!!.toString().isNotEmpty()) {
                    _blogImage.loadImage(portaldashboardModel.featured_image_src.toString())
                } else if (portaldashboardModel.blog_images != null && portaldashboardModel.blog_images!!.medium!! != "") {
                    if (portaldashboardModel.blog_images!!.medium != null) {
                        _blogImage.loadImage(portaldashboardModel.blog_images!!.medium.toString())
                    }
                }
            } catch (ex: Exception) {
            }
            // The title arrives as HTML, so entities and tags are decoded into plain text before
            // display.
            var content = Html.fromHtml(
                portaldashboardModel!!.title!!.rendered.toString(),
                Html.FROM_HTML_MODE_LEGACY
            ).toString()
            _blogName.text = content
            // A missing date becomes an empty string. A value shaped like yyyy-MM-ddTHH:mm:ss
            // becomes yyyy-MM-dd HH:mm:ss before Helper.ChangeDateToString formats it.
            var dateString = Helper.ChangeDateToString((portaldashboardModel.date ?: "").replace("T", " "))
            _blogDate.text = dateString

            // Only the image is clickable. The interface is told about the click, with id and
            // title, before any screen is started.
            _blogImage.setOnClickListener {
                adapterClick.adapterClickBlog(
                    "blog",
                    portaldashboardModel.id.toString(),
                    portaldashboardModel.title!!.rendered.toString()
                )
                // Open the blog either in the web view screen or in the native details screen
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.post_settings!!.enable_web_view_interface_bool == 1)
                {
                    // When enable_web_view_interface_bool is 1, the web view screen receives only
                    // the blog link.
                    try {
                        var intent = Intent(context, CustomerCustomBlogDetailsActivity::class.java)
                        var bundle = Bundle()
                        bundle.putString("link", portaldashboardModel.link.toString())
                        intent.putExtra("extra", bundle)
                        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                        // context that is not an Activity, and the adapter's context may be any
                        // kind.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // The same bundle is sent twice: nested under the "extra" key and as the
                        // options argument of startActivity.
                        ContextCompat.startActivity(context, Intent(intent), bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }



                }else {

                    try {
                        // For any other setting value, the native screen receives link, id, body,
                        // title, categories, image and raw date in one bundle.
                        var intent = Intent(context, CustomerBlogDetailsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("blogs", portaldashboardModel.link)
                        bundle.putString("_blogId", portaldashboardModel.id)
                        bundle.putString("type", "Blog")
                        bundle.putString("body", portaldashboardModel.content!!.rendered.toString())
                        bundle.putString("slug", portaldashboardModel.title!!.rendered.toString())
                        bundle.putString(
                            "categoryId",
                            portaldashboardModel.blog_categories.toString()
                        )
                        // A stored "Image_src" of "1" sends featured_image_src. Any other value
                        // sends blog_images.large, which throws and is caught if blog_images is
                        // null.
                        if (NewSharedPreference.getInstance().getString("Image_src") == "1")
                            bundle.putString(
                                "image",
                                portaldashboardModel.featured_image_src.toString()
                            )
                        else
                            bundle.putString("image", portaldashboardModel.blog_images!!.large.toString())
                        bundle.putString("date", portaldashboardModel.date)
                        intent.putExtra("extra", bundle)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        ContextCompat.startActivity(context, intent, bundle)


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }


        }
    }
}
