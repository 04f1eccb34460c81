/*
 * Requests customer auth cookies for a given value through AmsServices and posts the response to
 * cookiesResponse, with loading set to true while the request is in flight. The Single runs on a
 * new thread and is observed on the main thread, so LiveData can be set directly. The subscription
 * is held in a CompositeDisposable.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerAuthCookiesResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerAuthCookiesViewModel : ViewModel() {
    val cookiesResponse = MutableLiveData<CustomerAuthCookiesResponse>()
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultError = MutableLiveData<Boolean>()

    fun fetchCookies(value_: String) {
        fetchCookie(value_)

    }


    private fun fetchCookie(value_: String) {
        loading.value = true
        disposable.addAll(
            spellService.getAuthCookies(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerAuthCookiesResponse?>() {

                    // A null response is posted unchanged.
                    override fun onSuccess(t: CustomerAuthCookiesResponse) {
                        try {
                            // The response is posted before loading is cleared, so observers of
                            // cookiesResponse still see loading as true.
                            cookiesResponse.value = t
                            loading.value = false
                            Log.e("CookiesApi", "hit")
                        } catch (e: Exception) {
                            // Only a fixed message is logged here and in onError; the exception
                            // itself is not written out.
                            Log.e("CookiesApi", "fail")

                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("CookiesApiFail", "yes")
                    }
                })
        )
    }
}
