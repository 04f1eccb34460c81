/*
 * Fetches the customer's orders with the same getMyOrders request for a first load and for later
 * pages, and delivers each page to myOrdersResponse on the main thread. The preference entry
 * "responseOrdersData" holds the cached orders: a first load replaces it with its page, and each
 * scroll load appends its page to what is stored. fetchMyOrders therefore has to succeed before
 * fetchMyOrdersScroll, or the scroll merge has no array to extend. Each success also writes "1"
 * under the key from Constants.isLoadStatus().
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Loads the customer's orders, publishes them, and caches the loaded pages as JSON in shared
 * preferences.
 */
class CustomerMyOrdersViewModel : ViewModel() {

    /**
     * Holds only the most recent page returned, not the merged list kept in preferences.
     */
    val myOrdersResponse = MutableLiveData<List<CustomerMyOrdersModel>>()
    private val spellService = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val errorLoading = MutableLiveData<Boolean>()

    /**
     * Both public entry points issue the same getMyOrders request; the scroll one adds its page to
     * the cache.
     */
    fun fetchMyOrders(value_: String) {
        myOrders(value_)
    }
    fun fetchMyOrdersScroll(value_: String) {
        myOrdersScroll(value_)
    }

    private fun myOrders(value_: String) {
        loading.value = true
        // The request runs on a new thread and the callbacks are observed on the main thread,
        // where LiveData values may be set.
        disposable.addAll(
            spellService.getMyOrders(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CustomerMyOrdersModel>>() {
                    override fun onSuccess(value_: List<CustomerMyOrdersModel>) {
                        try {
                            // The load-status flag is stored first, and the list is published
                            // before caching, so a failure while serializing or storing still
                            // leaves observers with the page.
                            NewSharedPreference.getInstance().putString(Constants.isLoadStatus(), "1")
                            myOrdersResponse.value = value_
                            loading.value = true
                            val gson = Gson()
                            val jsonText = gson.toJson(value_)
                            // The first page overwrites the cached "responseOrdersData" entry.
                            NewSharedPreference.getInstance().putString("responseOrdersData", jsonText)
                            Log.e("MyOrdersApi", "hit")
                        } catch (e: java.lang.Exception) {
                            Log.e("MyOrdersApi", e.toString())
                        }
                    }

                    // A failure is only logged, so myOrdersResponse and the cache keep their
                    // earlier values.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("MyOrdersApiFail", e.toString())
                    }
                }))
    }

    /**
     * The handling is identical to myOrders, except that a later page joins the cached orders, so
     * order details finds orders from every page loaded.
     */
    private fun myOrdersScroll(value_: String) {
        loading.value = true
        disposable.addAll(
            spellService.getMyOrders(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CustomerMyOrdersModel>>() {
                    override fun onSuccess(value_: List<CustomerMyOrdersModel>) {
                        try {
                            NewSharedPreference.getInstance().putString(Constants.isLoadStatus(), "1")
                            myOrdersResponse.value = value_
                            loading.value = true
                            val gson = Gson()
                            // Parses the cached JSON as an array, appends the new page and
                            // serializes the result; for example, 10 cached orders plus a page of
                            // 10 store 20. If the stored text does not parse into an array, the
                            // exception is caught below after the page has already been published,
                            // and the cache stays as it was.
                            val jsonText = gson.toJson(gson.fromJson(NewSharedPreference.getInstance().getString("responseOrdersData"), Array<CustomerMyOrdersModel>::class.java).toList() + value_)
                            NewSharedPreference.getInstance().putString("responseOrdersData", jsonText)
                            Log.e("MyOrdersApi", "hit")
                        } catch (e: java.lang.Exception) {
                            Log.e("MyOrdersApi", e.toString())
                        }
                    }

                    // As in myOrders, a failed page is only logged and nothing is appended to the
                    // cache.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("MyOrdersApiFail", e.toString())
                    }
                }))
    }

}
