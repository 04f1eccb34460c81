/*
 * Search history list in R.layout.search_history_item. Each row shows a keyword and forwards taps
 * to the two callbacks passed to the constructor. The adapter never changes searchList, so after
 * remove a row stays until the owner supplies a new list and refreshes.
 */
package com.lanmevik.app153025.Mvvm.adapter.Search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.presenter.RemoveSearchItemClick
import com.lanmevik.app153025.Mvvm.presenter.SearchItemClick
import com.lanmevik.app153025.R

/**
 * Search history rows: a tap searches the keyword again ("1"), the cross removes it.
 */
class CustomerSearchAdapter(
    var searchList: List<String>,
    var searchItemClick: SearchItemClick,
    var removeSearchItemClick: RemoveSearchItemClick
) : RecyclerView.Adapter<CustomerSearchAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var searchText: TextView = view.findViewById(R.id.searchText)
        var searchRow: RelativeLayout = view.findViewById(R.id.searchRow)
        var removeSearch: RelativeLayout = view.findViewById(R.id.removeSearch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_history_item, parent, false))
    }

    override fun getItemCount(): Int = searchList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val keyword = searchList[position]
        holder.searchText.text = keyword
        // The listener captures the keyword, not the position, so a recycled row always sends the
        // keyword it currently shows.
        holder.searchRow.setOnClickListener { searchItemClick.searchClick("1", keyword) }
        holder.removeSearch.setOnClickListener { removeSearchItemClick.remove(keyword) }
    }
}
