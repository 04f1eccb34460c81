/*
 * Shows the sort option labels; tapping a row passes a fixed sort key to the SortClick callback.
 * The key depends only on the row's position, not on its label text. The labels must therefore be
 * in the order rating, menu_order, popularity, date, price, price-desc.
 */
package com.lanmevik.app153025.Mvvm.adapter.FilterAndSort

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanmevik.app153025.Mvvm.presenter.SortClick
import com.lanmevik.app153025.R

class CustomerSortAdapter(
    val sortList: ArrayList<String>,
    var sortClick: SortClick
) :
    RecyclerView.Adapter<CustomerSortAdapter.ViewHolder>() {

    /**
     * Appends and does not notify, so the rows refresh only when the adapter is next rebound.
     */
    fun updateSortList(sortList_: ArrayList<String>) {
        sortList.addAll(sortList_)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ll_shorting = itemView.findViewById<RelativeLayout>(R.id.ll_shorting)
        var header_id = itemView.findViewById<TextView>(R.id.header_id)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_sort_types, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val sortName = sortList[position]

        holder.header_id.text = sortName

        holder.ll_shorting.setOnClickListener {
            // Example: the fifth row, position 4, sends "price" and the sixth sends "price-desc".
            // Rows at position 6 and beyond send nothing.
            when (position) {
                0 -> sortClick.sortClick("rating")
                1 -> sortClick.sortClick("menu_order")
                2 -> sortClick.sortClick("popularity")
                3 -> sortClick.sortClick("date")
                4 -> sortClick.sortClick("price")
                5 -> sortClick.sortClick("price-desc")
            }

        }

    }

    /**
     * One row for each label in sortList.
     */
    override fun getItemCount(): Int {
        return sortList.size
    }
}
