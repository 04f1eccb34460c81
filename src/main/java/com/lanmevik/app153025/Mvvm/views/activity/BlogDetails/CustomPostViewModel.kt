/*
 * Loads one post for the given string value and publishes it through LiveData. The public
 * fetCustomPostData passes the value to the private fetch. That fetch sets loading to true, runs
 * the AmsServices request on a new thread and handles the answer on the main thread. On success it
 * clears loading and stores the model in customPostResponseModel. On failure it clears loading and
 * raises errorLoading. The subscription is kept in the CompositeDisposable.
 */
package com.lanmevik.app153025.Mvvm.views.activity.BlogDetails

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.lanmevik.app153025.Mvvm.services.AmsServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomPostViewModel : ViewModel() {

    val customPostResponseModel = MutableLiveData<BlogListResponseModel>()
    /**
     * Holds the subscription of each request started by this model.
     */
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val errorLoading = MutableLiveData<Boolean>()

    fun fetCustomPostData(value_: String) {
        FetchCustomPostData(value_)
    }

    private fun FetchCustomPostData(value: String) {
        loading.value = true
        // Callbacks are moved to the main thread because LiveData.setValue may only be called
        // there.
        disposable.addAll(spellService.getCustomPostData(value).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .
            subscribeWith(object : DisposableSingleObserver<BlogListResponseModel>() {
                override fun onSuccess(t: BlogListResponseModel) {
                    try {
                        loading.value = false
                        customPostResponseModel.value = t
                        // Reading title.rendered with !! can throw, for example when the title is
                        // null. The catch below only logs it, and by then loading and the new
                        // value are already published.
                        Log.e("CustomPostResponse", customPostResponseModel.value!!.title.rendered.toString())
                    } catch (ex: Exception) {
                        Log.e("CustomPostResponse1", ex.toString())
                    }
                }

                // customPostResponseModel keeps its previous value.
                override fun onError(e: Throwable) {
                    loading.value = false
                    // This class only ever sets errorLoading to true and never resets it.
                    errorLoading.value = true
                    Log.e("CustomPostError", e.toString())
                }

            })
        )
    }
}
