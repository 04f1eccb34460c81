/*
 * Sends a product review to the server and passes the result to the UI through LiveData.
 * defaultData forwards its five strings to reviewSubmitData. That method wraps them in a
 * ReviewSubmitModel, raises loading, and runs the service call on a new background thread, with
 * results delivered on the main thread. The subscription is kept in a CompositeDisposable owned by
 * the ViewModel. On success the server response is published to submitReviewResponse and loading
 * is lowered; on error only loading is lowered and the exception is logged.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanmevik.app153025.Mvvm.model.request.ReviewSubmit.ReviewSubmitModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import com.lanmevik.app153025.Mvvm.model.response.ReviewSubmit.SubmitReviewSubmitResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class ReviewSubmitViewModel : ViewModel() {
    val submitReviewResponse : MutableLiveData<SubmitReviewSubmitResponse> = MutableLiveData()
    val forgetPasswordDataModel: MutableLiveData<PortalForgetPasswordResponse> = MutableLiveData()
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    /**
     * Must be called on the main thread, because reviewSubmitData sets loading.value synchronously
     * before any threading is applied.
     */
    fun defaultData(product_id: String,rating: String,reviewer: String,reviewer_email: String,review: String) {
        reviewSubmitData(product_id,rating,reviewer,reviewer_email,review)
    }

    private fun reviewSubmitData(
            product_id: String,
            rating: String,
            reviewer: String,
            reviewer_email: String,
            review: String
    ) {
        var reviewSubmitModel = ReviewSubmitModel(product_id,rating,reviewer,reviewer_email,review)

        loading.value = true
        disposable.addAll(
                spellService.reviewSubmit(reviewSubmitModel)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<SubmitReviewSubmitResponse>() {
                            // Runs on the main thread because of observeOn, so assigning
                            // LiveData.value directly is allowed; loading is turned off
                            // after success as well as after an error.
                            override fun onSuccess(value: SubmitReviewSubmitResponse) {
                                try {
                                    // The response is published before loading goes false, so
                                    // observers of submitReviewResponse already have the data when
                                    // a loading observer sees the request end.
                                    submitReviewResponse.value = value
                                    loading.value = false
                                } catch (e: Exception) {
                                    Log.e("check", e.toString())
                                }
                            }

                            override fun onError(e: Throwable) {
                                loading.value = false
                                Log.e("checks", e.toString())
                            }
                        })
        )
    }
}
