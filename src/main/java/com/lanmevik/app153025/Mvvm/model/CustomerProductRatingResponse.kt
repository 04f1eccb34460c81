/*
 * Rating summary: the average as text, the total review count, and a Rating entry for each star
 * value with its count.
 */
package com.lanmevik.app153025.Mvvm.model

class CustomerProductRatingResponse(var average_rating: String? = null, var total_reviews: Int? = null, var ratings: List<Rating>? = null) {
    class Rating(var star: Int? = null, var count: Int? = null)
}
