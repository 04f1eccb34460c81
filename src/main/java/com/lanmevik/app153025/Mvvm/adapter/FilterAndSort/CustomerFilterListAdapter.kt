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

/**
 * Lists filter groups; each row shows the brands chosen in that group and opens
 * CustomerBrandsActivity for it.
 */
class CustomerFilterListAdapter (
    var mContext: Context,
    var filtersList: ArrayList<CustomerExtraData>) : RecyclerView.Adapter<CustomerFilterListAdapter.ViewHolder>() {

    /**
     * Kept across binds, so text from earlier rows carries into later ones unless reset to the
     * "select" string.
     */
    var nameSelected:String? = ""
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

        // Reverses the shared stored list in place on every bind, so its order flips each time a
        // row is bound.
        NewSharedPreference.getInstance().customerSelectBrandArrayList.reverse()

        for (i in NewSharedPreference.getInstance().customerSelectBrandArrayList.indices) {

            try {
                if (NewSharedPreference.getInstance().customerSelectBrandArrayList.get(i).listId == filtersList[position].slug) {
                    // Names are joined with a leading comma, e.g. "" then "A" gives ",A". Any
                    // later entry from another group resets the text to "select", so only a run of
                    // matches at the end survives.
                    nameSelected = nameSelected + "," + NewSharedPreference.getInstance().customerSelectBrandArrayList.get(i).name
                } else {
                    nameSelected = mContext.getString(R.string.select)
                }
            } catch (e: Exception) {
                nameSelected = mContext.getString(R.string.select)
            }
        }

        if (NewSharedPreference.getInstance().customerSelectBrandArrayList.isEmpty()) {
            holder.select.text = nameSelected.toString()
        }
        holder.select.text = nameSelected.toString()

        holder.itemBrand.setOnClickListener {
            val i = Intent(mContext, CustomerBrandsActivity::class.java)
            Log.e("filtersList" , position.toString() )
            // indexOf finds the first equal item, which differs from position if the list holds
            // duplicates.
            i.putExtra("position", filtersList.indexOf(data))
            i.putExtra("positionSelected", data.slug)
            i.putExtra("positionElement", data.id.toString())
            mContext.startActivity(i)
        }

    }


    override fun getItemCount(): Int {
        return filtersList.size
    }

}
