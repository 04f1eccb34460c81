/*
 * Lists variation option strings as rows, each with a label and a checkbox. A tap on the row, or
 * any change to its checkbox, passes that row's string to VariationItemClick.adapterClick, so the
 * selection is handled outside this adapter. updateAppList refills the same list in place and
 * leaves redrawing to the caller.
 */
package com.lanmevik.app153025.Mvvm.adapter.ProductVariation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.lanmevik.app153025.Mvvm.presenter.VariationItemClick
import com.lanmevik.app153025.R

class CustomeProductVariationAdapter(
        var listCities: ArrayList<String>,
        var variationItemClick: VariationItemClick,
        var context: Context
) : RecyclerView.Adapter<CustomeProductVariationAdapter.AppListViewHolder>()  {

    /**
     * Keeps the same ArrayList instance, so later binds read the new strings.
     */
    fun updateAppList(newAppList: ArrayList<String>, i: Int){
        listCities.clear()
        listCities.addAll(newAppList)
    }

    var stringStatus: String = "2"
    var statusPosition: String = "0"
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.variation_item, parent, false)
        return AppListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listCities.size
    }

    val positions: Int? = 0

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        holder.variation.text = listCities[position].toString()
       // A row tap checks the box and then calls adapterClick. If the box was unchecked, the
       // check-change listener also fires, so adapterClick runs twice for the same string.
       holder._linearVariationLayout?.setOnClickListener {
            holder.checkbox_variation.isChecked = true
            variationItemClick.adapterClick(listCities[position].toString())

        }
        // The new checked state b is ignored, so unchecking a box reports the string exactly as
        // checking it does.
        holder.checkbox_variation.setOnCheckedChangeListener { _, b ->
            variationItemClick.adapterClick(listCities[position].toString())
        }

    }


    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var variation: TextView = view.findViewById(R.id.variation)
        var _linearVariationLayout: LinearLayout = view.findViewById(R.id._linearVariationLayout)
        var checkbox_variation: CheckBox = view.findViewById(R.id.checkbox_variation)
        fun bind(portalAppModel: CustomerCategoryResponseModel.Childrens) {

        }
    }
}
