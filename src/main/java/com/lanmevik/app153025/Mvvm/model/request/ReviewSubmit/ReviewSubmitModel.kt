/*
 * Review post body. product_id and rating are sent as Strings, not numbers.
 */
package com.lanmevik.app153025.Mvvm.model.request.ReviewSubmit

class ReviewSubmitModel(
    var product_id: String, var rating: String, var reviewer: String, var reviewer_email: String, var review: String
)
