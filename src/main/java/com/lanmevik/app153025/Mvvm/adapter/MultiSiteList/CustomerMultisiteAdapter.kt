/*
 * Lists connected stores so the user can pick one site, and keeps the choice in
 * NewSharedPreference. Each bind fills a row from its multisite_connected_stores entry with a flag
 * image built from the selected store's flag base URL, the store URL, country name and app name,
 * each shown or hidden by its show_* value. A checkbox is ticked when the saved site name equals
 * the row's country_name. A row click records pos, refreshes all rows, passes the client id and
 * secret to the MultiSiteSelect listener and saves the site name, id and secret. Later binds read
 * pos only while no site name is saved.
 */
package com.lanmevik.app153025.Mvvm.adapter.MultiSiteList

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.multisite_connected_stores
import com.lanmevik.app153025.Mvvm.presenter.MultiSiteSelect
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.getProgressDrawable
import com.lanmevik.app153025.Mvvm.utils.loadImage
import com.lanmevik.app153025.R

class CustomerMultisiteAdapter( private val mContext: Context,  var multiSiteSetting: ArrayList<multisite_connected_stores>, var selectSite:MultiSiteSelect) : RecyclerView.Adapter<CustomerMultisiteAdapter.ViewHolder>() {
    /**
     * Index of the last clicked row, -1 until a click.
     */
    var pos = -1

    /**
     * Appends to the list passed in, without notifying the adapter.
     */
    fun updateMultiList(multiSite: ArrayList<multisite_connected_stores>){
        multiSiteSetting.addAll(multiSite)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerMultisiteAdapter.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.multisite_item, parent, false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.bind(multiSiteSetting[position],mContext,selectSite)
        // This text never stays: further down appName gets app_name, or is hidden when
        // show_app_name is 0.
        holder.appName.text = multiSiteSetting[position].country_name
        if(multiSiteSetting[position].show_site_url == 1){
            holder.siteUrl.visibility = View.VISIBLE
        }else{
            holder.siteUrl.visibility = View.GONE
        }

        holder.siteUrl.text = multiSiteSetting[position].store_url
        val flagImage = holder.flagImage
       // Needs a selected store whose aws_directory and countriesFlagUrl are non-null; a null
       // anywhere in that chain throws a NullPointerException from the !! operators.
       var url = NewSharedPreference.getInstance().getSelectedNewStore()!!.aws_directory!!.countriesFlagUrl!!.flag_url.toString()
        // The file name is the lower-cased country_iso plus ".png", so ISO "DE" loads url +
        // "de.png"; nothing is inserted between them, so url must end with its own separator.
        val code = multiSiteSetting[position].country_iso.lowercase()
        loadImage(flagImage, url+code+".png")

        val first_value = NewSharedPreference.getInstance().getString(Constants.siteName)
        val second_value = multiSiteSetting[position].country_name
        Log.e("first_value", first_value)
        Log.e("second_value", second_value)
        // The saved site name, not the client id, decides which row is ticked.
        if (first_value == second_value) {
            holder.checkbox.isChecked = true
        } else {
            holder.checkbox.isChecked = false
        }

            // Click data comes from the entry at the position captured when this row was bound.
            // The rebind from notifyDataSetChanged runs on a later layout pass, after the three
            // preference writes, so checkboxes follow the new site name.
            holder.multiLinear.setOnClickListener {
                pos = holder.adapterPosition
                notifyDataSetChanged()
                selectSite.selectSite(multiSiteSetting[position].client_id, multiSiteSetting[position].client_secret)
                NewSharedPreference.getInstance().putString(Constants.siteName, multiSiteSetting[position].country_name)
                NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID, multiSiteSetting[position].client_id.toString())
                NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET, multiSiteSetting[position].client_secret.toString())
            }
        // No site saved yet: the row picked last becomes the saved selection
        if (first_value.isEmpty()) {
            // This branch saves only the site name, not the client id or secret; with pos still -1
            // every row writes an empty site name instead.
            if (pos == position) {
                holder.checkbox.isChecked = true
                selectSite.selectSite(
                    multiSiteSetting[position].client_id,
                    multiSiteSetting[position].client_secret
                )
                NewSharedPreference.getInstance()
                    .putString(Constants.siteName, multiSiteSetting[position].country_name)
            } else {
                holder.checkbox.isChecked = false
                NewSharedPreference.getInstance().putString(Constants.siteName, "")
            }
        }

        // Each show_* check below reads the same entry, and each catch leaves its view visible.
        try {
            if (multiSiteSetting[position].show_site_url == 0) {
                holder.siteUrl.visibility = View.GONE
            } else {
                holder.siteUrl.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            holder.siteUrl.visibility = View.VISIBLE
        }

        try {
            if (multiSiteSetting[position].show_site_url == 0) {
                holder.siteUrl.visibility = View.GONE
            } else {
                Log.e("strtrt",multiSiteSetting[position].store_url.replace("https://",""))
                holder.siteUrl.text = multiSiteSetting[position].store_url.replace("https://","")
                holder.siteUrl.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            holder.siteUrl.text = multiSiteSetting[position].store_url.replace("https://","")
            holder.siteUrl.visibility = View.VISIBLE
        }

        // A show_country_name of 0 hides the country name; any other value shows it with its text
        // set.
        try {
            if (multiSiteSetting[position].show_country_name == 0) {
                holder._countryName.visibility = View.GONE
            } else {
                holder._countryName.text = multiSiteSetting[position].country_name
                holder._countryName.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            holder._countryName.text = multiSiteSetting[position].country_name
            holder._countryName.visibility = View.VISIBLE
        }



        // A show_app_name of 0 hides the view; otherwise app_name replaces the country_name set
        // earlier.
        try {
            if (multiSiteSetting[position].show_app_name == 0) {
                holder.appName.visibility = View.GONE
            } else {
                holder.appName.text = multiSiteSetting[position].app_name
                holder.appName.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            holder.appName.text = multiSiteSetting[position].app_name
            holder.appName.visibility = View.VISIBLE
        }


        // Only the flag container's visibility changes; the image was requested above whether or
        // not it is shown.
        try {
                if (multiSiteSetting[position].show_country_flag == 0) {
                holder._relateCountryImage.visibility = View.GONE
            } else {
                holder._relateCountryImage.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            holder._relateCountryImage.visibility = View.VISIBLE
        }

    }
    override fun getItemCount(): Int {
        return multiSiteSetting.size
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var flagImage = itemView.findViewById<ImageView>(R.id.flagImage)
        var appName = itemView.findViewById<TextView>(R.id.text_Appname)
        var siteUrl = itemView.findViewById<TextView>(R.id.siteUrl)
        var _countryName = itemView.findViewById<TextView>(R.id._countryName)
        var multiLinear = itemView.findViewById<LinearLayout>(R.id.multiLinear)
        var _relateCountryImage = itemView.findViewById<RelativeLayout>(R.id._relateCountryImage)
        var checkbox = itemView.findViewById<CheckBox>(R.id.brandcheck)
        var progressdrawable = getProgressDrawable(itemView.context)
        fun bind(multiList: multisite_connected_stores, context: Context,selectSite: MultiSiteSelect ) {

        }

    }
}
