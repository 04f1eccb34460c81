/*
 * Requests password recovery for a customer email through AmsServices and publishes the server's
 * ForgetResonse through forgetResponse. _recoverPassword hands the email to
 * _customerRecoverPassword. That method wraps the email in a CustomerForgetPaaawordRequestModel,
 * raises loading, runs the call on a new thread and handles the result on the main thread. On
 * success the response is published before loading is cleared. On failure only loading is cleared
 * and the error is logged.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerForgetPaaawordRequestModel
import com.lanmevik.app153025.Mvvm.model.response.ForgetPasswordResponse.ForgetResonse
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerForgetPasswordViewModel : ViewModel() {
    val forgetResponse  = MutableLiveData<ForgetResonse>()
    private val disposable        = CompositeDisposable()
    private val spellService      = AmsServices()
    val loading                   = MutableLiveData<Boolean>()
    val defaultLoadError          = MutableLiveData<Boolean>()
    fun _recoverPassword(customerEmail:String) {
        _customerRecoverPassword(customerEmail)
    }

    private fun _customerRecoverPassword(customerEmail:String) {
        // The email is not validated here; an empty or malformed string goes into the request as
        // given.
        val model = CustomerForgetPaaawordRequestModel(customerEmail)
        loading.value = true
        disposable.addAll(
            spellService.getCustomerForgetPassword(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ForgetResonse>() {
                    // forgetResponse is set before loading, so its observers run while loading is
                    // still true.
                    override fun onSuccess(value: ForgetResonse) {
                        try {
                            forgetResponse.value = value
                            loading.value = false
                            Log.e("ForgotApi",forgetResponse.toString())
                        }catch (e:Exception){
                            Log.e("ForgotApiError",e.toString())
                        }
                    }
                    // On failure forgetResponse keeps any earlier reply; the error appears only in
                    // the log under "ForgotApiFail".
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("ForgotApiFail",e.toString())
                    }
                })
        )
    }
}
