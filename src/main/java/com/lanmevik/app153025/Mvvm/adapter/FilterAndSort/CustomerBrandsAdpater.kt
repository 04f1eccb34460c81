/*
 * Shows each brand as a row with a check box and keeps the user's picks in NewSharedPreference's
 * customerSelectBrandArrayList, which is read again on every bind and edited in place by every
 * click. getBrandsList fills the rows and also saves a copy into
 * CustomerBrandsActivity.genericFilterDataArrayList. filter rebuilds the shown rows from that
 * copy, so getBrandsList must run before filter is called. Each bind sets the row's text, attaches
 * a click handler that adds or removes this brand in the stored list, then sets the check box from
 * that list.
 */
package com.lanmevik.app153025.Mvvm.adapter.FilterAndSort

import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.model.CustomerExtraData
import com.lanmevik.app153025.Mvvm.model.SelectBrands
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.FilterAndSort.CustomerBrandsActivity
import com.lanmevik.app153025.R

import java.util.Locale

class CustomerBrandsAdpater (
    var mContext: Context,
    var brandsList: ArrayList<CustomerExtraData>,
    var positionElement: String,
    var positionSelected: String
) : RecyclerView.Adapter<CustomerBrandsAdpater.ViewHolder>() {

    internal var isSelected = false
    var pos = -1

    internal lateinit var selectedBrand: ArrayList<SelectBrands>

    /**
     * Appends rather than replaces, so a second call repeats rows. ArrayList(brandsList) makes a
     * separate list, so filter clearing brandsList later leaves this full copy intact.
     */
    fun getBrandsList(brandsList_: ArrayList<CustomerExtraData>) {
        brandsList.addAll(brandsList_)
        CustomerBrandsActivity.genericFilterDataArrayList = ArrayList(brandsList)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var parentLay = itemView.findViewById<RelativeLayout>(R.id.parentLay)
        var name = itemView.findViewById<TextView>(R.id.name)
        var brandcheck = itemView.findViewById<CheckBox>(R.id.brandcheck)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.brands_listview_item, parent, false)
        return ViewHolder(v)
    }


    var _isStatus: Boolean? = false
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = brandsList[position]

        // Html.fromHtml only affects the text shown, so a stored name like "A &amp; B" is
        // displayed as "A & B".
        val produtName: String = Html.fromHtml(data.name, Html.FROM_HTML_MODE_LEGACY).toString()
        holder.name.text = produtName

        // Rebuilt from the stored list on every bind. An entry with a null name, brandId or listId
        // throws on !! and is skipped by the empty catch.
        selectedBrand = ArrayList()

        for (i in NewSharedPreference.getInstance().customerSelectBrandArrayList.indices) {
            try {

                val previouslySelectedbrand = SelectBrands(
                    NewSharedPreference.getInstance().customerSelectBrandArrayList[i].name!!,
                    NewSharedPreference.getInstance().customerSelectBrandArrayList[i].brandId!!.toString(),
                    NewSharedPreference.getInstance().customerSelectBrandArrayList[i].listId!!.toString()
                )
                selectedBrand.add(previouslySelectedbrand)

                Log.e("CheckDemo", NewSharedPreference.getInstance().customerSelectBrandArrayList[i].brandId.toString())

            } catch (e: Exception) {
            }
        }

        // A new listener is set on each bind, so the handler always uses the row data bound most
        // recently. When it runs, isChecked already holds the state after the tap.
        holder.brandcheck.setOnClickListener {
            if (holder.brandcheck.isChecked) {
                // positionSelected becomes the entry's listId. CustomerFilterListAdapter compares
                // listId with each group's slug to show that group's choices.
                val currentBrand = SelectBrands(data.name!!, data.id.toString(), positionSelected.toString())
                // No duplicate check is done, so each tick adds one more entry.
                selectedBrand = ArrayList(NewSharedPreference.getInstance().customerSelectBrandArrayList)
                selectedBrand.add(currentBrand)
                for (i in NewSharedPreference.getInstance().customerSelectBrandArrayList.indices) {
                    Log.e(
                        "Test", NewSharedPreference.getInstance().customerSelectBrandArrayList.get(i).brandId.toString()
                    )
                }
                // Replaces the stored list with its current contents plus this brand.
                NewSharedPreference.getInstance().customerSelectBrandArrayList = selectedBrand
            } else {
                // Walk backwards so a removal doesn't shift the entries still to be checked
                for (i in NewSharedPreference.getInstance().customerSelectBrandArrayList.indices.reversed()) {
                    // Matches on name only, not listId, so a brand with the same name in another
                    // group is removed as well.
                    if (NewSharedPreference.getInstance().customerSelectBrandArrayList.get(i).name.toString() == data.name) {
                        NewSharedPreference.getInstance().customerSelectBrandArrayList.removeAt(i)
                    }
                }
            }

            for (brnd in NewSharedPreference.getInstance().customerSelectBrandArrayList) {
                Log.e("SelectedBrands" , "${brnd.name} , ${brnd.listId}")
            }
        }

        // Clears the box, then sets it to checked if this row's name is stored.
        _setStatus(holder, false)
        // The reset just above is needed because a recycled holder keeps the previous row's check.
        // Every matching stored entry sets the box, not only the first one.
        for (brnd in NewSharedPreference.getInstance().customerSelectBrandArrayList) {
            Log.e("SelectedBrands" , "${brnd.name} , ${brnd.listId}")
            try {
                // Compared with the raw name, as it is stored.
                if (brnd.name.equals(data.name)) {
                    // This shared field is set to true here and never set back to false in this
                    // adapter.
                    _isStatus = true
                    _setStatus(holder, _isStatus!!)
                }
            } catch (e: Exception)
            {

            }
        }

    }


    /**
     * Setting isChecked in code does not fire the OnClickListener, so restoring the state during a
     * bind never changes the stored list.
     */
    private fun _setStatus(holder: ViewHolder, z: Boolean) {
        if (z) {
            holder.brandcheck.isChecked = true
        } else {
            holder.brandcheck.isChecked = false
        }
    }

    // Filters brands by name from CustomerBrandsActivity's full list into the shown rows
    fun filter(filter: String) {
        var charText = filter
        // The query and the names are both lowercased with the default locale, so "NI" matches
        // "Nike" and also "Unicorn", since contains checks anywhere in the name.
        charText = charText.lowercase(Locale.getDefault())
        brandsList.clear()
        // An empty query brings back the full copy. filterNotNull drops any null items in both
        // branches.
        if (charText.length == 0) {
            // The !! throws if genericFilterDataArrayList is still null, which is the case until
            // getBrandsList has run.
            brandsList.addAll(CustomerBrandsActivity.genericFilterDataArrayList!!.filterNotNull())

        } else {
            for (wp in CustomerBrandsActivity.genericFilterDataArrayList!!.filterNotNull()) {
                // A brand with a null name throws here.
                if (wp.name!!.lowercase(Locale.getDefault()).contains(charText)) {
                    brandsList.add(wp)
                }
            }
        }
        // Every row is rebound, so each check box is set again from the stored selections.
        notifyDataSetChanged()
    }


    /**
     * Counts only the filtered rows, not the full copy.
     */
    override fun getItemCount(): Int {
        return brandsList.size
    }


}
