/*
 * Submits a Google sign-in request built from five caller-supplied strings. fetchGoogleLogin
 * forwards them into a CustomerGoogleLogInRequest, which AmsServices.changeGoogleLogin sends on a
 * new thread. The reply comes back on the main thread and is published through passwordResponse,
 * while failures only lower loading and log the error. Each request is held in the
 * CompositeDisposable.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerGoogleLogInRequest
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerGoogleLoginResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class GoogleLoginViewModel : ViewModel() {

    /**
     * Receives each successful CustomerGoogleLoginResponse; failed calls leave it unchanged.
     */
    val passwordResponse = MutableLiveData<CustomerGoogleLoginResponse>()
    private val spellService = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()

    fun fetchGoogleLogin(grant_type:String,google_token:String,_clientType:String,_clientScret:String,_redirectUrl:String) {
        // Calling toString on a String returns the same value, so the five strings reach the
        // request unchanged and in the same order.
        changePass(grant_type,google_token,_clientType.toString(),_clientScret.toString(),_redirectUrl.toString())
    }

    private fun changePass(grant_type: String,google_token: String,_clientType:String,_clientScret:String,_redirectUrl:String) {

        val orderCategoryViewModel: CustomerGoogleLogInRequest
        // The arguments are positional, so their order must match CustomerGoogleLogInRequest's
        // constructor: grant type, token, client type, client secret, then redirect URL. Swapping
        // two would send them under each other's fields.
        orderCategoryViewModel = CustomerGoogleLogInRequest(grant_type,google_token,_clientType.toString(),_clientScret.toString(),_redirectUrl.toString())

        loading.value = true
        disposable.addAll(
            spellService.changeGoogleLogin(orderCategoryViewModel).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerGoogleLoginResponse>() {
                    override fun onSuccess(logIn: CustomerGoogleLoginResponse) {
                        try {
                            passwordResponse.value = logIn
                            loading.value = true
                            Log.e("ChangePassApi", "hit")
                        } catch (e: Exception) {
                            Log.e("ChangePassApi", e.toString())
                        }
                    }
                    // The Throwable is only logged, so callers learn of a failure only through
                    // loading turning false.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("ChangePassApiFail", e.toString())
                    }
                })
        )
    }
}
