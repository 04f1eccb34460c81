/*
 * Holds an id and a message returned for a submitted review.
 */
package com.lanmevik.app153025.Mvvm.model.response.ReviewSubmit

class SubmitReviewSubmitResponse(var id: Int? = null, var message: String? = null)
