/*
 * Fetches checkout field data of type CustomerCheckoutFields for a given string from AmsServices
 * and exposes it through checkoutFieldsResponse. getCheckoutFields passes value_ to
 * getCheckoutFieldsLists, which raises loading, runs the request on a new thread and handles the
 * result on the main thread. On success loading is cleared before the fields are published.
 * Because LiveData notifies active observers synchronously on assignment, an observer reacting to
 * loading=false still sees the old checkoutFieldsResponse value at that moment.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanmevik.app153025.Mvvm.model.response.CustomCheckout.CustomerCheckoutFields
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerCheckoutFieldsViewModel : ViewModel() {

    val checkoutFieldsResponse   = MutableLiveData<CustomerCheckoutFields>()
    private val spellService    = AmsServices()
    private val disposable        = CompositeDisposable()
    val loading                   = MutableLiveData<Boolean>()
    val error          = MutableLiveData<Boolean>()
    /**
     * value_ is forwarded unchanged to the service call; no check is made here.
     */
    fun getCheckoutFields(value_:String) {
        getCheckoutFieldsLists(value_)
    }

    private fun getCheckoutFieldsLists(value_: String) {
        loading.value = true
        disposable.addAll(
            spellService.getCheckoutFields(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerCheckoutFields>() {
                    override fun onSuccess(t: CustomerCheckoutFields) {
                        try {
                            loading.value = false
                            checkoutFieldsResponse.value = t
                            Log.e("CheckoutFieldsApi", "hit")
                        }catch (e:Exception){
                            Log.e("CheckoutFieldsApi",e.toString())
                        }
                    }

                    // On failure no fields are published, and checkoutFieldsResponse keeps
                    // whatever an earlier call left there.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("CheckoutFieldsApiFail", e.toString())
                    }
                })
        )
    }
}
