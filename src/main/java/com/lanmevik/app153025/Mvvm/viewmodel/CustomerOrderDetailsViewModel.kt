/*
 * Requests one order's details by posting a JSON object and publishes the returned order to
 * orderDetails on the main thread. The public getOrderDetail only forwards to the private method.
 * loading is raised before the call and lowered when it fails.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import com.lanmevik.app153025.Mvvm.services.AmsServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerOrderDetailsViewModel : ViewModel() {
    /**
     * Receives a single CustomerMyOrdersModel, the same type the order list uses for each of its
     * entries.
     */
    val orderDetails = MutableLiveData<CustomerMyOrdersModel>()
    private val spellService = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()

    fun getOrderDetail(obj: JsonObject) {
        getOrderDetails(obj)
    }
    private fun getOrderDetails(obj_: JsonObject) {
            loading.value = true
            // The request runs on a new thread, and observing on the main thread lets the
            // callbacks set LiveData values directly.
            disposable.addAll(
                spellService.orderDetails(obj_)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<CustomerMyOrdersModel>() {
                        override fun onSuccess(value: CustomerMyOrdersModel) {
                            try {
                                loading.value = true
                                orderDetails.value=value
                                Log.e("OrderDetailsApi", "hit")
                            }catch (e:java.lang.Exception){
                                Log.e("OrderDetailsApi", e.toString())
                            }
                        }

                        // A failure is only logged. orderDetails keeps any order loaded before,
                        // and the error LiveData is left unchanged.
                        override fun onError(e: Throwable) {
                            loading.value = false
                            Log.e("OrderDetailsApiFail", e.toString())
                        }
                    }))
    }
}
