/*
 * Shows a list of pages in a RecyclerView. Each row's title direction follows the stored language
 * code. When the list mode is "allpages", the title text is set and the last row's _linear1 is
 * hidden. A row whose title matches the _more string is drawn in blue. Tapping it opens the
 * all-pages screen. Tapping any other row reports the page through PageClickInterface and then
 * opens a native or web-style details screen, depending on the selected store's CMS setting.
 */
package com.lanmevik.app153025.Mvvm.adapter.DashBoardAdapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.presenter.PageClickInterface
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.AllPages.CustomerAllPagesActivity
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.lanmevik.app153025.Mvvm.views.activity.PageDetails.CustomerPageDetailsActivity
import com.lanmevik.app153025.R

/**
 * value_ picks the binding mode: only "allpages" sets the titles in onBindViewHolder. pageClick
 * receives every row tap except taps on the More row.
 */
class DashBoardAllPagesDataAdapterForAll(
    var listCities: ArrayList<DashboardResponseModel.Values>,
    var context: Context,
    var value_: String,
    var pageClick: PageClickInterface
) : RecyclerView.Adapter<DashBoardAllPagesDataAdapterForAll.AppListViewHolder>() {
    var dashBoardAllPagesDataAdapter: DashBoardAllPagesDataAdapterForAll? = null
    /**
     * Set to "1" when the More row is tapped. Nothing in this adapter reads it.
     */
    var clickMore: String = ""
    lateinit var settingResponse: List<SettingResponse>
    /**
     * first and second hold the parts of the language code before and after the first hyphen. They
     * are recomputed on every bind.
     */
    var first: String? = null
    var second: String? = null
    var lan: String? = null
    var pageTitle: String? = null


    /**
     * Appends to listCities, which is the same list object the caller passed to the constructor,
     * so that list grows too.
     */
    fun updateAppList(newAppList: List<DashboardResponseModel.Values>) {
        listCities.addAll(newAppList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_dashboard_all_pages_data, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listCities.size
    }

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {

        try {
            // For "ar-SA", first becomes "ar" and second becomes "SA". For "fa", there is no
            // hyphen, so lang[1] throws. The catch then sets first to "fa" and keeps second from
            // the previous bind.
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            val lang = lan!!.split("-")
            first = lang[0]
            second = lang[1]
        } catch (e: Exception) {
            first = lan
        }
        // Arabic and Persian titles are laid out right-to-left
        when (first!!) {
            "ar" -> {
                holder._textPageTitleName.textDirection = View.TEXT_DIRECTION_RTL
            }
            "fa" -> {
                holder._textPageTitleName.textDirection = View.TEXT_DIRECTION_RTL
            }
            else -> {
                holder._textPageTitleName.textDirection = View.TEXT_DIRECTION_LTR
            }
        }

        if(value_ == "allpages"){

            // Only the final row, at index size - 1, hides _linear1. All other rows show it.
            if (position == listCities.size - 1) {
                holder._linear1.visibility = View.GONE
            } else {
                holder._linear1.visibility = View.VISIBLE
            }
            // Titles arrive as HTML. Html.fromHtml parses the markup, and toString keeps only the
            // plain text, so "A &amp; B" displays as "A & B".
            holder._textPageTitleName.text =
                Html.fromHtml( listCities[position].title?.rendered.toString()).toString()


        }

            // The More row is recognised only by its displayed text equalling the localized _more
            // string, so a page with that exact title is treated as More.
            if (holder._textPageTitleName.text.toString() == context.getString(R.string._more)) {
                holder._textPageTitleName.setTextColor(Color.parseColor("#0000FF"))
                holder.arrow.drawable.setTint(Color.parseColor("#0000FF"))
            }

        // The listener is reattached on each bind and captures this bind's position. It decides
        // between More and a page by reading the title text at the moment of the tap.
        holder._linearPages.setOnClickListener {
            if (holder._textPageTitleName.text.toString() == context.getString(R.string._more)) {
                clickMore = "1"
                val intent = Intent(
                    context,
                    CustomerAllPagesActivity::class.java
                )
                // The all-pages screen receives a bundle under the key "all_pages" with iv_back
                // set to "yes".
                val bundle = Bundle()
                bundle.putString("iv_back", "yes")
                intent.putExtra("all_pages", bundle)
                context.startActivity(intent)
            } else {
                // The page id and rendered title are reported before either details screen is
                // started.
                pageClick.adapterClick(
                    "page",
                    listCities[position].id.toString(),
                    listCities[position].title!!.rendered.toString()
                )
                // Native page details unless the web-view interface is enabled or unset
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool != "1"
                    && NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool != null
                ) {

                    // If a field such as title or content is null, the exception is printed and no
                    // screen opens.
                    try {
                        val intent: Intent = Intent(
                            context,
                            CustomerPageDetailsActivity::class.java
                        )
                        val bundle = Bundle()
                        bundle.putString(
                            "link",
                            listCities[position].link
                        )
                        bundle.putString(
                            "slug",
                            listCities[position].title!!.rendered.toString()
                        )
                        bundle.putString(
                            "body",
                            listCities[position].content!!.rendered.toString()
                        )
                        bundle.putString(
                            "date",
                            listCities[position].date
                        )
                        bundle.putString(
                            "page_id",
                            listCities[position].id.toString()
                        )
                        intent.putExtra("extra", bundle)
                        // The details bundle is sent twice: in the copied intent as the "extra"
                        // extra, and as the start-options argument.
                        ContextCompat.startActivity(
                            context,
                            Intent(intent),
                            bundle
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        val intent: Intent = Intent(
                            context,
                            CustomerCustomPageDetailsActivity::class.java
                        )
                        // The web-style details screen gets only the page link, unlike the native
                        // screen, which also gets slug, body, date and page_id.
                        val bundle = Bundle()
                        bundle.putString(
                            "link",
                            listCities[position].link.toString()
                        )
                        intent.putExtra("extra", bundle)
                        ContextCompat.startActivity(
                            context,
                            Intent(intent),
                            bundle
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        }
        holder.bind(listCities[position], context)
    }

    /**
     * Looks up the row's views by id once per inflated layout. Recycled rows reuse these
     * references.
     */
    class AppListViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        var _textPageTitleName = containerView.findViewById<TextView>(R.id._textPageTitleName)
        var arrow = containerView.findViewById<ImageView>(R.id.arrow)
        var _linear1 = containerView.findViewById<LinearLayout>(R.id._linear1)
        var _linearPages = containerView.findViewById<LinearLayout>(R.id._linearPages)

        fun bind(
            portaldashboardModel: DashboardResponseModel.Values,
            context: Context
        ) {

        }

    }

}
