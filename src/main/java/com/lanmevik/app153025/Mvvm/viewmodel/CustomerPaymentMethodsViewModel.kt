/*
 * Fetches the list of payment methods for a string argument and publishes it to
 * paymentOtionsResponse on the main thread. getPaymentMethods forwards to the private
 * getPaymentOptions, which raises loading before subscribing and lowers it only when the request
 * fails.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanmevik.app153025.Mvvm.model.response.PaymentMethodsResponse.PaymentMethodsResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerPaymentMethodsViewModel : ViewModel() {
    val paymentOtionsResponse = MutableLiveData<List<PaymentMethodsResponse>>()
    private val spellService = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    fun getPaymentMethods(values_: String) {
        getPaymentOptions(values_)
    }

    private fun getPaymentOptions(value_: String) {
        loading.value = true
        // The subscription is kept in the composite disposable. The work runs on a new thread and
        // results come back on the main thread, where LiveData values may be set.
        disposable.addAll(
            spellService.getPaymentMethods(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<PaymentMethodsResponse>>() {
                    override fun onSuccess(value: List<PaymentMethodsResponse>) {
                        try {
                            loading.value = true
                            paymentOtionsResponse.value=value
                            Log.e("PaymentOptionApi", "hit")
                        }catch (e:java.lang.Exception){
                            Log.e("PaymentOptionApi", e.toString())
                        }
                    }

                    // On failure only loading changes and the error is logged; the previously
                    // published list stays in place.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("PaymentOptionApiFail", e.toString())
                    }
                }))
    }
}
