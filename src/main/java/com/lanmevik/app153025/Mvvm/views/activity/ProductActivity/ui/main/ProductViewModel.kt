/*
 * Fetches product lists from AmsServices for plain listing, search and a newer search endpoint,
 * and publishes every result into one shared portalAppListResponseModel with a shared loading
 * flag. Each public fetch method forwards to a private one that subscribes on a new thread and
 * observes on the main thread, so LiveData values can be set directly. Each subscription is added
 * to a CompositeDisposable that onCleared clears. Successful search and new-list requests also
 * store "1" under Constants.isLoadStatus() in NewSharedPreference. The two search paths turn an
 * HTTP error body into a one-item list in the same LiveData, so observers receive errors and
 * results through one channel.
 */
package com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ui.main

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import okhttp3.ResponseBody

class ProductViewModel : ViewModel() {

    /**
     * Written by every fetch, so an observer sees whichever request finished last, no matter which
     * method started it.
     */
    val portalAppListResponseModel = MutableLiveData<List<ProductResonseModel>>()
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    /**
     * Set to true only by FetchSearchProductList, for failures that are not HTTP errors, and
     * nothing here resets it to false.
     */
    val defaultLoadError: MutableLiveData<Boolean> = MutableLiveData()
    val loading = MutableLiveData<Boolean>()
    var _submitData: Int? = 1
    /**
     * The five public methods only forward their argument unchanged to the matching private fetch,
     * which passes it to the service.
     */
    fun fetchPortalAppList(query: String) {
        FetchProductList(query)
    }

    fun fetchSearchPortalAppList(value: String) {
        FetchSearchProductList(value)
    }
    fun fetchSearchPortalScrollAppList(value: String) {
        FetchSearchProductScrollList(value)
    }

    fun fetchNewProductAppList(value: String) {
        FetchNewProductList(value)
    }
    fun fetchNewScrollProductAppList(value: String) {
        FetchNewProductSeacrhList(value)
    }

    /**
     * This is the plain list request: unlike the search paths, it writes no load-status flag, and
     * on error it only clears loading.
     */
    private fun FetchProductList(query: String) {
        loading.value = true
        disposable.addAll(spellService.getProductList(query)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<ProductResonseModel>>() {
                override fun onSuccess(value: List<ProductResonseModel>) {
                    try {
                        loading.value = false
                        portalAppListResponseModel.value = value
                        Log.e("ProductListApi", "hit")
                    }catch (e:Exception){
                        Log.e("ProductListApi", e.toString())

                    }

                }

                override fun onError(e: Throwable) {
                    loading.value = false
                    Log.e("ProductListApiFail", e.toString())
                }

            })
        )
    }

    private fun FetchSearchProductList(value: String) {
        loading.value = true
        disposable.addAll(spellService.getProductSearchList(value)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<ProductResonseModel>>() {
                override fun onSuccess(value: List<ProductResonseModel>) {
                    try {
                        // The flag is stored before the list is published, while
                        // FetchNewProductList does the same writes in the opposite order.
                        NewSharedPreference.getInstance().putString(Constants.isLoadStatus(), "1")
                        portalAppListResponseModel.value = value
                        loading.value = false
                    }catch (e: Exception){

                    }

                }

                override fun onError(e: Throwable) {
                    Log.e("String", e.toString())
                    loading.value = false
                    // Only HTTP errors publish a response here. Network or parsing failures
                    // set defaultLoadError.
                    if (e !is HttpException) defaultLoadError.value = true
                    if (e is HttpException) {
                        val body: ResponseBody? = e.response()?.errorBody()
                        val gson = Gson()
                        // The error body is read as a single ProductResonseModel. For example, a
                        // non-2xx body with a message field is logged by that message and
                        // published as a list of one item.
                        val adapter: TypeAdapter<ProductResonseModel> = gson.getAdapter(
                            ProductResonseModel::class.java)
                        try {
                            // string() reads the whole body, and if reading it throws IOException,
                            // the error is only logged and nothing is published.
                            val errorResponse = body?.string()?.let { adapter.fromJson(it) }
                            Log.d("test", " code = " + errorResponse?.message)
                            // When the body is missing or holds a JSON null, errorResponse is
                            // null and nothing is published.
                            if (errorResponse != null) portalAppListResponseModel.value = arrayOf(errorResponse).toList()

                        } catch (e1: IOException) {
                            Log.d(
                                "test",
                                " Error in parsing")
                        }
                        // loading is set to false after both a parsed and an unparsed error
                        // response.
                        loading.value = false
                    }
                }

            })
        )
    }
    /**
     * Makes the same request as FetchSearchProductList, but its onError resets loading only inside
     * the HttpException branch and never sets defaultLoadError, so after a non-HTTP failure
     * loading stays true.
     */
    private fun FetchSearchProductScrollList(value: String) {
        loading.value = true
        disposable.addAll(spellService.getProductSearchList(value)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<ProductResonseModel>>() {
                override fun onSuccess(value: List<ProductResonseModel>) {
                    try {
                        NewSharedPreference.getInstance().putString(Constants.isLoadStatus(), "1")
                        portalAppListResponseModel.value = value
                        loading.value = false
                    }catch (e: Exception){

                    }

                }

                override fun onError(e: Throwable) {
                    Log.e("String", e.toString())
                    if (e is HttpException) {
                        val body: ResponseBody? = e.response()?.errorBody()
                        val gson = Gson()
                        val adapter: TypeAdapter<ProductResonseModel> = gson.getAdapter(
                            ProductResonseModel::class.java)
                        try {
                            val errorResponse = body?.string()?.let { adapter.fromJson(it) }
                            Log.d("test", " code = " + errorResponse?.message)
                            if (errorResponse != null) portalAppListResponseModel.value = arrayOf(errorResponse).toList()

                        } catch (e1: IOException) {
                            Log.d(
                                "test",
                                " Error in parsing")
                        }
                        loading.value = false
                    }
                }

            })
        )
    }
    /**
     * Uses getNewProductSearchList, and on success clears loading, publishes the list, then stores
     * the load-status flag.
     */
    private fun FetchNewProductList(value: String) {
        loading.value = true
        disposable.addAll(spellService.getNewProductSearchList(value)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<ProductResonseModel>>() {
                override fun onSuccess(value: List<ProductResonseModel>) {
                    try {
                        loading.value = false
                        portalAppListResponseModel.value = value
                        NewSharedPreference.getInstance().putString(Constants.isLoadStatus(), "1")
                    }catch (e:Exception){
                        Log.e("checkss23", e.toString())

                    }

                }

                // Errors of any kind only clear loading: no error body is parsed and
                // defaultLoadError is untouched.
                override fun onError(e: Throwable) {
                    loading.value = false
                }

            })
        )
    }
    /**
     * Makes the same request with the same handling as FetchNewProductList, and only the order of
     * the flag write, loading reset and publish differs, all within one main-thread callback.
     */
    private fun FetchNewProductSeacrhList(value: String) {
        loading.value = true
        disposable.addAll(spellService.getNewProductSearchList(value)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<ProductResonseModel>>() {
                override fun onSuccess(value: List<ProductResonseModel>) {
                    try {
                        NewSharedPreference.getInstance().putString(Constants.isLoadStatus(), "1")
                        loading.value = false
                        portalAppListResponseModel.value = value
                    }catch (e:Exception){
                        Log.e("checkss23", e.toString())

                    }

                }

                override fun onError(e: Throwable) {
                    loading.value = false
                }

            })
        )
    }

    /**
     * Clearing disposes every pending request, so no callback writes to this ViewModel's LiveData
     * after it is cleared, and clear() leaves the container reusable.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

}
