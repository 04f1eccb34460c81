/*
 * Shows the third level of a customer side menu as one indented text row per child item, with the
 * title rendered from HTML and coloured from stored theme settings. The adapter appends to the
 * list it was given, and each row's tap sends that item's fields to MenuClickInterface.menuClick.
 * Inflating the row layout and binding the title run in the ViewHolder, while the click wiring
 * runs in onBindViewHolder.
 */
package com.lanmevik.app153025.Mvvm.adapter.Sidemenu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.lanmevik.app153025.Mvvm.presenter.MenuClickInterface
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.getProgressDrawable
import com.lanmevik.app153025.R
import com.lanmevik.app153025.Utils.Helper

class CustomerMenuThirdListAdapter(
    var listCities: ArrayList<CustomerSideMenuRespnse.Childrensss>,
    var context: Context,
    var int: Int,
    val menuClickInterface: MenuClickInterface
) :
    RecyclerView.Adapter<CustomerMenuThirdListAdapter.AppListViewHolder>() {

    var customerMenuSecondListAdapter: CustomerMenuThirdListAdapter? = null
    var stringStatus: String? = null
    var statusPosition: String? = "0"

    /**
     * Appends in place without calling any notify method, so callers must notify the adapter
     * afterwards or the RecyclerView will not show the new rows.
     */
    fun updateAppList(newAppList: List<CustomerSideMenuRespnse.Childrensss>) {
        listCities.addAll(newAppList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_infulate_menuitem, parent, false)
        return AppListViewHolder(inflate)
    }

    override fun getItemCount() = listCities.size

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        val appItem = listCities[position]
        holder.bind(appItem)

        // The listener looks up listCities by the position captured at bind time, so it reports
        // whichever item sits at that index when the row is tapped.
        holder.dataItemName.setOnClickListener {
            menuClickInterface.menuClick(
                listCities[position].objects,
                listCities[position].type,
                listCities[position].url,
                listCities[position].object_id,
                listCities[position].post_content,
                listCities[position].title,
                listCities[position].post_date
            )
        }
    }

    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dataItemName = view.findViewById<TextView>(R.id._menuItemName)
        var _recyclerMenu = view.findViewById<RecyclerView>(R.id._recyclerMenu)
        var ll_sideline = view.findViewById<LinearLayout>(R.id.ll_sideline)
        var mainLay = view.findViewById<RelativeLayout>(R.id.mainLay)
        var _dataItemArrow = view.findViewById<ImageView>(R.id._dataItemArrow)
        var _portalappName = view.findViewById<TextView>(R.id._portalappName)

        var progressdrawable: CircularProgressDrawable =
            getProgressDrawable(view.context)

        @SuppressLint("ResourceAsColor")
        fun bind(portalAppModel: CustomerSideMenuRespnse.Childrensss) {
            val layoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // setMargins works in pixels; the 30 px left margin indents these rows, and the new
            // params replace the ones inflated from the layout with WRAP_CONTENT in both
            // directions.
            layoutParams.setMargins(30, 0, 0, 0)
            dataItemName.layoutParams = layoutParams
            // The colour comes from the selected store's theme, so the !! chain throws
            // NullPointerException when no store or theme is stored, and Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            _dataItemArrow!!.setColorFilter(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_secondary_color
                    )
                )
            )
            // Unlike the arrow tint, the text colour is read from the "HeaderSecondaryColor"
            // string preference rather than from the theme object.
            dataItemName!!.setTextColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        NewSharedPreference.getInstance().getString("HeaderSecondaryColor")
                    )
                )
            )
            // Html.fromHtml turns tags and entities in the title into styled text instead of
            // showing them raw.
            dataItemName.text = Html.fromHtml(portalAppModel.title)
            // Both the side line and the arrow are hidden, so the tint set above is not visible
            // and a third-level row shows only its name.
            ll_sideline.visibility = View.GONE
            _dataItemArrow.visibility = View.GONE
        }
    }
}
