/*
 * Loads two kinds of product data for one screen: related products for a product id, and a page of
 * reviews. Each public method forwards to a private fetch, which sets loading and subscribes to
 * the matching AmsServices call on a new thread. The result is handled on the main thread.
 * Successful lists are posted to _relatedProductResponseViewModel or
 * _reviewsProductResponseViewModel, while failures only clear loading and log. Both fetches share
 * one loading flag and one CompositeDisposable.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductReviewsResponseModel
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerRelatedProductListViewModel : ViewModel() {

    val _relatedProductResponseViewModel = MutableLiveData<List<ProductResonseModel>>()
    val _reviewsProductResponseViewModel = MutableLiveData<List<ProductReviewsResponseModel>>()

    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    /**
     * Shared by both fetches: whichever request finishes first sets it to false even if the other
     * one is still running.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Set to true only when a reviews request succeeds; nothing here sets it back to false, so
     * once true it stays true for every later call.
     */
    val apiStatus = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun _relatedProductLoadData(_relatedProductId: String) {
        fetchCategoryRelatedProductData(_relatedProductId)
    }
    /**
     * page, perPage and productId go to the service unchanged as strings; no numeric or empty
     * check is made here.
     */
    fun _reviewsProductLoadData(page:String,perPage:String,productId:String){
        fetchProductReviesData(page,perPage,productId)
    }

    private fun fetchCategoryRelatedProductData(_relatedProductId: String) {

        loading.value = true
        disposable.addAll(
            spellService.getCustomerRelatedProductData(_relatedProductId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<ProductResonseModel>>() {
                    override fun onSuccess(value: List<ProductResonseModel>) {
                        try {
                            // loading is cleared on success as well as in onError, so it marks
                            // completion.
                            loading.value = false
                            // loading is already false before this inner try, so a failure while
                            // storing or logging the list is logged under checkProduct1 without
                            // leaving loading set.
                            try {
                                _relatedProductResponseViewModel.value = value
                                Log.e(
                                    "checkProduct",
                                    _relatedProductResponseViewModel.toString()
                                )
                            } catch (e: Exception) {
                                Log.e("checkProduct1", e.toString())

                            }
                        } catch (e: Exception) {
                            Log.e("checkProduct2", e.toString())
                        }
                    }

                    // No error state is published for related products; observers see only loading
                    // turn false while the list keeps its previous value.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("checkProduct3", e.toString())
                    }

                })
        )
    }

    private fun fetchProductReviesData(page:String,perPage:String,productId:String){

        loading.value = true
        disposable.addAll(
            spellService.getCustomerReviesProductData(page, perPage, productId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<ProductReviewsResponseModel>>(){
                    override fun onSuccess(value: List<ProductReviewsResponseModel>) {
                        try {
                            loading.value = false
                            // apiStatus is assigned before the list, so an active apiStatus
                            // observer runs before _reviewsProductResponseViewModel holds the new
                            // page.
                            apiStatus.value = true
                            try {
                                _reviewsProductResponseViewModel.value = value
                                Log.e("checkProductReviews",_reviewsProductResponseViewModel.toString())
                            }catch (e: Exception) {
                                Log.e("checkProduct1", e.toString())

                            }
                        }catch (e: Exception) {
                            Log.e("checkProduct2", e.toString())
                        }
                    }

                    // As with related products, a reviews failure publishes nothing beyond loading
                    // becoming false.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("checkProduct3", e.toString())
                    }

                })

        )
    }
}
