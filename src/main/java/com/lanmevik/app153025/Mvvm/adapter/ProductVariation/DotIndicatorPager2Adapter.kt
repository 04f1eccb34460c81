/*
 * Fills a RecyclerView with one image per entry of arrData, and Glide loads each entry as an image
 * source. Each load scales the image to fit inside the view and shows the default image while
 * loading and when loading fails. Glide is bound to the context given to the constructor, while
 * each row layout is inflated from the parent's context.
 */
package com.lanmevik.app153025.Mvvm.adapter.ProductVariation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.utils.getProgressDrawable
import com.lanmevik.app153025.R

class DotIndicatorPager2Adapter(var arrData: ArrayList<String>?, var context : Context) : RecyclerView.Adapter<DotIndicatorPager2Adapter.AppListViewHolder>() {
    class AppListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var card_view = view.findViewById<ImageView>(R.id.card_view)
        var progressdrawable: CircularProgressDrawable = getProgressDrawable(view.context)

        fun bind(s: String,context: Context) {
        }
    }

    /**
     * Create view holder with the product image layout
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val infulater = LayoutInflater.from(parent.context)
        return AppListViewHolder(infulater.inflate(R.layout.new_infulate_productdetailsimage, parent, false))
    }

    override fun getItemCount(): Int {
        // arrData must be non-null; each entry yields exactly one page.
        return arrData!!.size
    }

    /**
     * Load the image url of this position into the image view
     */
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // A null entry becomes the string "null" through toString and is still passed to Glide as
        // the source.
        Glide.with(context).load((arrData?.get(position)).toString())
            .centerInside()
            .placeholder(R.drawable.defaultimage).error(R.drawable.defaultimage).into(holder.card_view)
        (arrData?.get(position)).toString().let {
            holder.bind(it,context)
        }
    }

    fun updateAppList(newAppList: DashboardResponseModel) {

    }

}
