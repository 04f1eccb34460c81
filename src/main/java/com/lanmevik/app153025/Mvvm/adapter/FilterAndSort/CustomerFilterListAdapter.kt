/*
 * Lists the filter groups; each row shows the group's name and the stored brand choices that
 * belong to it. A choice belongs to a group when its listId equals the group's slug, and its name
 * is joined into the row's text. If nothing matches, the select string is shown. Tapping a row
 * opens CustomerBrandsActivity with this group's index, slug and id.
 */
package com.lanmevik.app153025.Mvvm.adapter.FilterAndSort

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.model.CustomerExtraData
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.FilterAndSort.CustomerBrandsActivity
import com.lanmevik.app153025.R

class CustomerFilterListAdapter (
    var mContext: Context,
    var filtersList: ArrayList<CustomerExtraData>) : RecyclerView.Adapter<CustomerFilterListAdapter.ViewHolder>() {

    /** This row's chosen names; each bind starts it afresh. */
    var nameSelected:String? = ""
    /**
     * Appends to the current rows and calls no notify method.
     */
    fun getFilterList(filtersList_: ArrayList<CustomerExtraData>) {
        filtersList.addAll(filtersList_)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemBrand = itemView.findViewById<RelativeLayout>(R.id.itemBrand)
        var filterItem = itemView.findViewById<TextView>(R.id.filterItem)
        var select = itemView.findViewById<TextView>(R.id.select)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.filter_list_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = filtersList[position]
        holder.filterItem.text = data.name

        // nameSelected is one field shared by every row, so it must be cleared before this row's
        // names are collected.
        nameSelected = ""
        // A reversed copy, latest choice first; the stored list keeps its order.
        val selectBrands = NewSharedPreference.getInstance().customerSelectBrandArrayList.reversed()

        for (i in selectBrands.indices) {

            try {
                // Example: stored [A/"color", B/"size", C/"color"] is reversed to C, B, A. For
                // slug "color" the text builds to ",C,A", and removePrefix at the next step turns
                // it into "C,A".
                if (selectBrands.get(i).listId == filtersList[position].slug) {
                    // Names are joined with commas; entries of other groups are passed over.
                    nameSelected = nameSelected + "," + selectBrands.get(i).name
                }
            } catch (e: Exception) {
                // An exception replaces the text built so far with the select string. Later
                // matches are then appended after it.
                nameSelected = mContext.getString(R.string.select)
            }
        }
        // An empty result, meaning no match, falls back to the select string.
        nameSelected = nameSelected!!.removePrefix(",").ifEmpty { mContext.getString(R.string.select) }

        if (NewSharedPreference.getInstance().customerSelectBrandArrayList.isEmpty()) {
            holder.select.text = nameSelected.toString()
        }
        holder.select.text = nameSelected.toString()

        holder.itemBrand.setOnClickListener {
            val i = Intent(mContext, CustomerBrandsActivity::class.java)
            Log.e("filtersList" , position.toString() )
            // indexOf looks up the item's index when the tap happens, not the position that was
            // bound.
            i.putExtra("position", filtersList.indexOf(data))
            // The slug travels as "positionSelected" and the id as a string under
            // "positionElement".
            i.putExtra("positionSelected", data.slug)
            i.putExtra("positionElement", data.id.toString())
            mContext.startActivity(i)
        }

    }


    override fun getItemCount(): Int {
        return filtersList.size
    }

}
