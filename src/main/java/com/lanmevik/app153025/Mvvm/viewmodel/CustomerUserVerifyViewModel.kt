/*
 * Looks up a username for the UI. customerUserVerify wraps the name in a CustomerUserVerifyRequest
 * and sends it through AmsServices on a new background thread, and the reply is handled on the
 * main thread. A successful reply is posted to userVerifyResponse, loading is raised when each
 * call starts, and each subscription is kept in the CompositeDisposable field.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerUserVerifyRequest
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerUserVerifyReponse
import com.lanmevik.app153025.Mvvm.services.AmsServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerUserVerifyViewModel : ViewModel() {

    /**
     * Observers receive each successful reply here; failures never write to it, so a failed call
     * leaves the last value in place.
     */
    val userVerifyResponse = MutableLiveData<CustomerUserVerifyReponse>()

    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()

    val loading = MutableLiveData<Boolean>()
    val defaultError = MutableLiveData<Boolean>()

    /**
     * Each call starts a new request and none of the earlier ones is disposed, so overlapping
     * calls may post their replies in any order.
     */
    fun customerUserVerify(userName: String) {
        userVerify(userName)
    }

    private fun userVerify(userName: String) {

        val orderCategoryViewModel: CustomerUserVerifyRequest
        orderCategoryViewModel = CustomerUserVerifyRequest(userName)

        loading.value = true
        disposable.addAll(
            spellService.getCustomerUserVerify(orderCategoryViewModel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerUserVerifyReponse>() {
                    override fun onSuccess(_userVerifyResponse: CustomerUserVerifyReponse) {
                        try {
                            // Setting value directly is allowed because observeOn runs this
                            // callback on the main thread.
                            userVerifyResponse.value = _userVerifyResponse
                            loading.value = true
                            Log.e("UserVerifyApi", userVerifyResponse.value!!.display_name.toString())
                        } catch (e: Exception) {
                            Log.e("UserVerifyApiError", e.toString())
                        }
                    }
                    // On failure only loading is updated; the error is logged and
                    // userVerifyResponse is left untouched.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("UserVerifyApiFail", e.toString())
                    }
                })
        )

    }
}
