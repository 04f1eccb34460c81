/*
 * Fetches product rating data for a string argument and publishes it to starRatingsResponse on the
 * main thread. getStarRatingData forwards to getStarRating, which raises loading before
 * subscribing and lowers it in either callback.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanmevik.app153025.Mvvm.model.CustomerProductRatingResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerProductRatingsViewModel : ViewModel() {
    /**
     * Keeps the most recent successful rating response, which a failed request does not clear.
     */
    val starRatingsResponse = MutableLiveData<CustomerProductRatingResponse>()
    private val spellService = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()

    fun getStarRatingData(values: String) {
        getStarRating(values)
    }

    private fun getStarRating(values: String) {
        loading.value = true
        // The request runs on a new thread and results return on the main thread, where LiveData
        // values may be set. The subscription is held in the composite disposable.
        disposable.addAll(
            spellService.getRatingStars(values)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerProductRatingResponse>() {
                    override fun onSuccess(value: CustomerProductRatingResponse) {
                        try {
                            // Success resets loading, and the error
                            // LiveData is never set here.
                            loading.value = false
                            starRatingsResponse.value = value
                            Log.e("StartRatingApi", "hit")
                        }catch (e:java.lang.Exception){
                            Log.e("StartRatingApi", e.toString())
                        }
                    }

                    // A failure only lowers loading and logs the error, leaving the last rating
                    // response published.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("StartRatingApiFail", e.toString())
                    }
                }))
    }
}
