/*
 * Loads one page of reviews for a product and exposes the result, plus a loading flag, as LiveData
 * for a view to observe. fetchPortalAppList forwards to FetchProductList, which runs the
 * AmsServices request on a new thread and delivers the result on the main thread. It keeps the
 * subscription in a CompositeDisposable.
 */
package com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ui.main

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class ProductReviewViewModel : ViewModel() {

    val portalAppListResponseModel = MutableLiveData<List<ReviewModelClass>>()
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val defaultLoadError: MutableLiveData<Boolean> = MutableLiveData()
    val loading = MutableLiveData<Boolean>()

    fun fetchPortalAppList(pageStartCount: String,pageEndCount: String,productId:String) {
        FetchProductList(pageStartCount,pageEndCount,productId)
    }

    private fun FetchProductList(pageStartCount: String,pageEndCount: String,productId:String) {
        loading.value = true
        // Each call starts its own request, so a second call before the first finishes leaves both
        // running, and whichever succeeds last sets portalAppListResponseModel.
        disposable.addAll(spellService.getProductReviewList(pageStartCount,pageEndCount,productId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<ReviewModelClass>>() {
                override fun onSuccess(value: List<ReviewModelClass>) {
                    try {
                        // loading is set back to false once the request has succeeded.
                        loading.value = false
                        portalAppListResponseModel.value = value
                        Log.e("ProductListApi", "hit")
                    }catch (e:Exception){
                        Log.e("ProductListApi", e.toString())

                    }

                }

                // Failures only clear loading, and portalAppListResponseModel keeps its previous
                // value.
                override fun onError(e: Throwable) {
                    loading.value = false
                    Log.e("ProductListApiFail", e.toString())
                }

            })
        )
    }
}
