/*
 * Loads page entries for the page-details screens and exposes them through LiveData. Each public
 * fetch method forwards its id to a private worker that calls one of two AmsServices requests,
 * getPageData or getPageData_. The worker runs the request on a new thread and delivers the result
 * on the main thread, where the LiveData values may be set directly. loading is raised before each
 * request and lowered on success or error, pagesDataResponseModel receives the list, and every
 * subscription is collected in one CompositeDisposable.
 */
package com.lanmevik.app153025.Mvvm.views.activity.PageDetails

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class PageDetailsViewModel :ViewModel(){
    val pagesDataResponseModel = MutableLiveData<List<BlogListResponseModel>>()
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val loadError = MutableLiveData<Boolean>()

    fun fetchPageData(value_:String) {
        FetchPageData(value_)
    }

    fun fetchPageData_(value_:String) {
        FetchPageData_(value_)
    }

    private fun FetchPageData_(valueId:String) {
        loading.value = true

        disposable.addAll(spellService.getPageData_(valueId)!!
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                    override fun onSuccess(t: List<BlogListResponseModel>) {

                        try {
                            pagesDataResponseModel.value = t
                            // loading returns to false once the data has been posted.
                            loading.value = false
                            Log.e("PageApi", "hit")

                        } catch (e: Exception) {
                            Log.e("PageApi1", "error")

                        }

                    }

                    // On failure pagesDataResponseModel keeps whatever it held before; only
                    // loading is reset.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("PageApiFail", "fail")
                    }
                }))

    }

    private fun FetchPageData(valueId:String) {
        loading.value = true

        disposable.addAll(spellService.getPageData(valueId)!!
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                    // Here loading is lowered before the list is posted, the reverse of
                    // FetchPageData_. An observer of loading may therefore see false while
                    // pagesDataResponseModel still holds the previous list.
                    override fun onSuccess(t: List<BlogListResponseModel>) {

                        try {
                            loading.value = false
                            pagesDataResponseModel.value = t
                            // The list is already posted when this reads element 0. An empty list
                            // makes that read throw, the catch logs it, and observers still
                            // receive the empty list.
                            Log.e("PagesReponse", pagesDataResponseModel.value!![0].title.rendered.toString())

                        } catch (e: Exception) {
                            Log.e("PagesReponse1", e.toString())

                        }
                    }

                    override fun onError(e: Throwable) {
                        // loadError is never set here, so observers cannot tell a failure apart
                        // through it.
                        loading.value = false
                        Log.e("PagesReponseError", e.toString())
                    }
                }))

    }
}
