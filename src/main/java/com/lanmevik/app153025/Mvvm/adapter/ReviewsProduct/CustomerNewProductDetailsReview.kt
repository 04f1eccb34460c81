/*
 * Lists reviews in R.layout.new_infulate_product_review rows. updateAppList clears and refills
 * reviewList. Each row shows the reviewer, the date part of the timestamp, the review text with
 * HTML removed, and the star rating.
 */
package com.lanmevik.app153025.Mvvm.adapter.ReviewsProduct

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductReviewsResponseModel
import com.lanmevik.app153025.R

/**
 * Review rows (reviewer, stars, date, text) of the details screen and of the all-reviews screen.
 */
class CustomerNewProductDetailsReview(
    var reviewList: ArrayList<ProductReviewsResponseModel>,
    var activity: Activity
) : RecyclerView.Adapter<CustomerNewProductDetailsReview.ViewHolder>() {

    fun updateAppList(newList: List<ProductReviewsResponseModel>) {
        // Because the list is cleared first, calling this twice with the same reviews shows them
        // once, not twice.
        reviewList.clear()
        reviewList.addAll(newList)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var reviewerName: TextView = view.findViewById(R.id.reviewerName)
        var reviewDate: TextView = view.findViewById(R.id.reviewDate)
        var reviewText: TextView = view.findViewById(R.id.reviewText)
        var reviewRating: RatingBar = view.findViewById(R.id.reviewRating)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.new_infulate_product_review, parent, false))
    }

    override fun getItemCount(): Int = reviewList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val review = reviewList[position]
        holder.reviewerName.text = review.reviewer.toString()
        // Keeps the text before the first "T", so a timestamp in date-T-time form shows only its
        // date. A value with no "T" is shown whole.
        holder.reviewDate.text = review.date_created.toString().substringBefore("T")
        // fromHtml turns blocks such as <p> into text followed by newlines; trim() removes them so
        // no blank lines appear under the text.
        holder.reviewText.text = Html.fromHtml(review.review.toString(), Html.FROM_HTML_MODE_LEGACY).toString().trim()
        // A null or non-numeric rating shows 0 stars.
        holder.reviewRating.rating = review.rating.toString().toFloatOrNull() ?: 0f
    }
}
