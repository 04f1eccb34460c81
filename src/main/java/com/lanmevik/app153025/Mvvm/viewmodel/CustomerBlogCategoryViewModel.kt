/*
 * Loads the blog category list from AmsServices with no parameters, posts it to
 * customerCategoryRespnse and caches it as JSON under blogCategoryResponse in NewSharedPreference.
 * Two nested try blocks keep these steps apart. A failure while caching is logged as check1 after
 * the list has already been posted. An exception from setting the LiveData values is logged as
 * check2 and skips the caching.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerBlogCategoryViewModel : ViewModel() {
    val customerCategoryRespnse = MutableLiveData<List<CustomerCategoryResponseModel>>()
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun categoryLoadData() {
        fetchCategoryMenuData()
    }

    private fun fetchCategoryMenuData() {
        loading.value = true
        disposable.addAll(
            spellService.getCustomerBlogCatData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableSingleObserver<List<CustomerCategoryResponseModel?>>() {

                    override fun onSuccess(value: List<CustomerCategoryResponseModel?>) {
                        try {
                            // loading is reset on success as well as after an error.
                            loading.value = false
                            // The cast is unchecked, so null elements stay in the list. setValue
                            // notifies active observers synchronously, before the next line runs.
                            customerCategoryRespnse.value = value as List<CustomerCategoryResponseModel>?
                            try {
                                val categoryBlogResponse =
                                    Gson().toJson(value)
                                // !! turns a null instance into a NullPointerException, which the
                                // inner block catches, so the posted list is kept.
                                NewSharedPreference.getInstance()!!
                                    .putString("blogCategoryResponse", categoryBlogResponse)
                            } catch (e: Exception) {
                                Log.e("check1", e.toString())
                            }
                        } catch (e: java.lang.Exception) {
                            Log.e("check2", e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Only loading changes on failure, and any list posted earlier is left in
                        // place.
                        loading.value = false
                        Log.e("check3", e.toString())
                    }
                })
        )

    }
}
