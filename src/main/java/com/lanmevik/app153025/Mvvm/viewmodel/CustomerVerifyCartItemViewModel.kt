/*
 * Sends a cart check to the server. verifyCartItem passes a caller-built Gson JsonObject straight
 * to AmsServices.verifyCartItem, runs the call on a new thread and handles the reply on the main
 * thread. Success fills verifyCartResponse, and failure only lowers loading. Subscriptions build
 * up in the CompositeDisposable.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.model.response.CustomerVerifyCart.VerifyCartItem
import com.lanmevik.app153025.Mvvm.services.AmsServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerVerifyCartItemViewModel : ViewModel() {

    val verifyCartResponse = MutableLiveData<VerifyCartItem>()

    private val spellService = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()

    /**
     * The JsonObject is sent exactly as given, so the caller alone decides which fields the
     * request body holds.
     */
    fun verifyCartItem(jsonObject: JsonObject) {
        _verifyCartItem(jsonObject)
    }

    private fun _verifyCartItem(jsonObject: JsonObject) {

        loading.value = true
        disposable.addAll(
            spellService.verifyCartItem(jsonObject)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<VerifyCartItem>() {
                    override fun onSuccess(verifyCart: VerifyCartItem) {
                        try {
                            loading.value = true
                            // Because observeOn delivers onSuccess on the main thread, value can
                            // be set directly and active observers of verifyCartResponse are
                            // notified right away.
                            verifyCartResponse.value = verifyCart
                            Log.e("VerifyCartItemApi", "hit")
                        } catch (e: Exception) {
                            Log.e("VerifyCartItemApi", e.toString())
                        }
                    }

                    // Failures are only logged and lower loading; the error field is not written
                    // here.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("VerifyCartItemApiFail", e.toString())
                    }
                })
        )

    }


}
