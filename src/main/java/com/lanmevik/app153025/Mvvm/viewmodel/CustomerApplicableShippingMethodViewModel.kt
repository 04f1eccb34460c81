/*
 * Sends the shipping address JSON, the free-shipping flag and the order's line items to
 * AmsServices as one ShippingMethodsRequest, then publishes the applicable shipping methods. A
 * successful response is posted to shippingMethodResponse, and a failure sets error to true. The
 * request runs on a new thread and its result is handled on the main thread.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.model.request.ApplicableShippingMethodsRequest.ShippingMethodsRequest
import com.lanmevik.app153025.Mvvm.model.response.ApplicableShippingMethodsResponse.ShippingMethodsResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class CustomerApplicableShippingMethodViewModel : ViewModel() {
    val shippingMethodResponse = MutableLiveData<List<ShippingMethodsResponse>>()
    private val spellService = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    /**
     * Only onError writes this, and nothing in this class sets it back to false, so it stays true
     * after the first failure.
     */
    val error = MutableLiveData<Boolean>()

    fun getShippingMethods(shipping:JsonObject,free_shipping:Boolean,line_items: ArrayList<JsonObject>){
getShppingMethodsData(shipping, free_shipping,line_items)
    }


    /**
     * loading goes true here and is cleared again when the request succeeds or fails.
     */
    private fun getShppingMethodsData(shipping:JsonObject,free_shipping:Boolean,line_items: ArrayList<JsonObject>){
        loading.value = true
        disposable.addAll(
            spellService.getApplicableShippingMethods(ShippingMethodsRequest(shipping,free_shipping,line_items))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :DisposableSingleObserver<List<ShippingMethodsResponse?>>(){
                    override fun onSuccess(t: List<ShippingMethodsResponse?>) {
                        try {
                            // Because loading is cleared before the list is posted, observers of
                            // shippingMethodResponse already see loading as false.
                            loading.value = false
                            // The cast is unchecked, so null entries in the list reach observers
                            // unchanged.
                            shippingMethodResponse.value = t as List<ShippingMethodsResponse>?
                            Log.e("ShippingMethodApi","hit")
                        }
                        catch (e:Exception){
                            // Catches exceptions thrown by observers during the synchronous
                            // setValue dispatch.
                            Log.e("ShippingMethodApi",e.toString())
                        }
                    }

                    // Failures are logged and reported through error LiveData.
                    override fun onError(e: Throwable) {
                        Log.e("ShippingMethodApiFail",e.toString())
                        error.value = true
                        loading.value = false
                    }

                })

        )

    }
}
