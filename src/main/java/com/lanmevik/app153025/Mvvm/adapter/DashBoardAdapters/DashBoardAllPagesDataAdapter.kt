/*
 * Lists page titles inside one dashboard row and opens a page when a row is tapped. On every bind
 * it reads the stored language code to pick the title's text direction. It then applies the limit
 * set by value_: with "allpages" every title is shown, and otherwise only the first five are
 * shown, followed by a "more" entry. A tap on "more" opens the all-pages screen. Any other tap
 * reports the page to pageClick and then opens one of two detail screens, chosen by the store's
 * cms_settings flag.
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

class DashBoardAllPagesDataAdapter(
    var listCities: ArrayList<DashboardResponseModel.Values>,
    var context: Context,
    var value_: String,
    var pageClick: PageClickInterface,
) : RecyclerView.Adapter<DashBoardAllPagesDataAdapter.AppListViewHolder>() {
    var clickMore: String = ""
    var pageTitle: String? = null
    var dashBoardAllPagesDataAdapter: DashBoardAllPagesDataAdapter? = null

    lateinit var settingResponse: List<SettingResponse>
    var first: String? = null
    var second: String? = null
    var lan: String? = null

    /**
     * Appends rather than replaces. The outer adapter always calls this on a newly built, empty
     * adapter, so the list ends up equal to the given values.
     */
    fun updateAppList(newAppList: List<DashboardResponseModel.Values>) {
        listCities.addAll(newAppList)
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var arrow = view.findViewById<ImageView>(R.id.arrow)
        var _textPageTitleName =
            view.findViewById<TextView>(R.id._textPageTitleName)

        var _linear1 = view.findViewById<LinearLayout>(R.id._linear1)
        var _linearPages = view.findViewById<LinearLayout>(R.id._linearPages)


        fun bind(portaldashboardModel: DashboardResponseModel.Values, context: Context) {
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DashBoardAllPagesDataAdapter.AppListViewHolder {
        val binding =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.new_infulate_dashboard_all_pages_data, parent, false)
        return DashBoardAllPagesDataAdapter.AppListViewHolder(binding)
    }

    override fun getItemCount(): Int {

        return listCities.size
    }

    override fun onBindViewHolder(
        holder: DashBoardAllPagesDataAdapter.AppListViewHolder,
        position: Int,
    ) {
        try {
            // A code such as "ar-SA" splits into first "ar" and second "SA". first is assigned
            // before second, so it is already set if the split has no second part.
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            val lanStr: String = lan!!
            val lanStrArr: List<String> = lanStr.split("-")
            first = lanStrArr[0]
            second = lanStrArr[1]
        } catch (e: Exception) {
            // This is reached when the code has no "-", because index 1 is out of range, or when
            // it is null. first then becomes the whole stored code, or null.
            first = lan
        }

        // Only the language parts "ar" and "fa" get right-to-left titles. Every other value gets
        // left-to-right.
        if (first!!.equals("ar") || first!!.equals("fa")) {

            holder._textPageTitleName.setTextDirection(View.TEXT_DIRECTION_RTL)
        } else {
            holder._textPageTitleName.setTextDirection(View.TEXT_DIRECTION_LTR)
        }

        // Outside the all-pages screen only the first five pages are shown, followed by a "more" entry
        if (value_.equals("allpages")) {
            // With five titles, positions 0 to 3 show _linear1, while position 4, the last one,
            // hides it.
            if (position == listCities.size - 1) {
                holder._linear1.visibility = View.GONE
            } else {
                holder._linear1.visibility = View.VISIBLE
            }
            holder._textPageTitleName.setText(Html.fromHtml(listCities[position].title?.rendered.toString()).toString())
        } else if (position < 5) {
            holder._linear1.visibility = View.VISIBLE
            holder._textPageTitleName.setText(Html.fromHtml(listCities[position].title?.rendered.toString()).toString())
        } else if (position == 5) {
            // Position 5 shows the localized "more" text instead of the sixth page's title. Its
            // _linear1 visibility is not set here.
            holder._textPageTitleName.setText(context.getString(R.string._more))
        } else if (position >= 6) {
            // Positions 6 and above hide _linear1, so with ten pages, rows 6 to 9 are hidden and
            // only rows 0 to 5 stay in view.
            holder._linear1.visibility = View.GONE
        }

        // The "more" row is found by comparing its displayed text, so it is coloured blue and its
        // arrow is tinted blue. The same check decides the click action below, so any row whose
        // text equals the _more string is treated the same way.
        if (holder._textPageTitleName.text.toString() == context.getString(R.string._more)) {
            holder._textPageTitleName.setTextColor(Color.parseColor("#0000FF"))
            holder.arrow.drawable.setTint(Color.parseColor("#0000FF"))

        }
        // The listener reads the holder's text at tap time, so it acts on whatever the row
        // currently shows.
        holder._linearPages.setOnClickListener {
            if (holder._textPageTitleName.text.toString() == context.getString(R.string._more)) {
                clickMore = "1"

                // The all-pages screen gets its flag nested in a Bundle under "all_pages", not as
                // a top-level extra.
                val intent = Intent(context, CustomerAllPagesActivity::class.java)
                val extra = Bundle()
                extra.putString("iv_back", "yes")
                intent.putExtra("all_pages", extra)
                context.startActivity(
                    intent
                )

            } else {
                // The callback gets the page id and the rendered title before navigation starts. A
                // null title throws here, outside any try, so neither the callback nor the
                // navigation runs.
                pageClick.adapterClick("page",listCities[position].id.toString(),listCities[position].title!!.rendered.toString())

                // A flag value of "1" or a missing (null) one selects the link-only screen. Any
                // other value selects the screen that gets the full page data.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool=="1" ||
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.cms_settings!!.enable_web_view_interface_bool==null){
                    try {
                        val intent = Intent(context, CustomerCustomPageDetailsActivity::class.java)
                        val extra = Bundle()
                        // This screen gets only the page link. A null link is passed on as the
                        // string "null".
                        extra.putString("link", listCities[position].link.toString())
                        intent.putExtra("extra", extra)
                        ContextCompat.startActivity(context, Intent(intent), extra)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }else {

                    try {

                        // This screen gets the link, the rendered title as "slug", the rendered
                        // content as "body", the date and the id. A null title or content throws,
                        // and the catch only prints the stack trace, so no screen opens.
                        val intent = Intent(context, CustomerPageDetailsActivity::class.java)
                        val extra = Bundle()
                        extra.putString("link", listCities[position].link)
                        extra.putString("slug", listCities[position].title!!.rendered.toString())
                        extra.putString("body", listCities[position].content!!.rendered.toString())
                        extra.putString("date", listCities[position].date)
                        extra.putString("page_id", listCities[position].id.toString())

                        intent.putExtra("extra", extra)
                        // The same bundle is put into the intent as "extra" and is also passed as
                        // the start options argument. The activity is started from a copy of the
                        // intent.
                        ContextCompat.startActivity(context, Intent(intent), extra)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
        // bind has an empty body, so this row's visible state comes entirely from the code above.
        holder.bind(listCities[position], context)


    }


}
