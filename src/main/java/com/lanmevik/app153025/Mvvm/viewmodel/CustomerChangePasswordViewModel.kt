/*
 * Sends a password change request, built from the old, new and confirmation strings, to
 * AmsServices and publishes the server's reply through passwordResponse. fetchChngPassResponse
 * hands straight to changePass. changePass wraps the three strings in a
 * CustomerChangePasswordRequest, sets loading, and subscribes on a new thread, with results
 * handled on the main thread. This class makes no check of the strings before they go into the
 * request. The subscription is held in disposable alongside any earlier ones.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanmevik.app153025.Mvvm.model.request.CustomerChangePasswordRequest.CustomerChangePasswordRequest
import com.lanmevik.app153025.Mvvm.model.response.CustomerChangePasswordResponse.CustomerChangePasswordResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerChangePasswordViewModel : ViewModel() {

    /**
     * Holds the last reply from the service; it is set only in onSuccess.
     */
    val passwordResponse   = MutableLiveData<CustomerChangePasswordResponse>()
    private val spellService    = AmsServices()
    private val disposable        = CompositeDisposable()
    val loading                   = MutableLiveData<Boolean>()
    val error          = MutableLiveData<Boolean>()
    fun fetchChngPassResponse(old_pass:String,new_pass:String,cnfrm_pass:String) {
        changePass(old_pass,new_pass,cnfrm_pass)
    }

    private fun changePass(old_pass: String, new_pass: String, cnfrm_pass: String) {
        // The arguments are passed by position, so their order here (old, new, confirm) must match
        // the request constructor's parameter order.
        val model_response = CustomerChangePasswordRequest(old_pass,new_pass,cnfrm_pass)
        loading.value = true
        disposable.addAll(
            spellService.changePassword(model_response)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerChangePasswordResponse>() {
                    // passwordResponse is assigned before loading, so observers of the reply are
                    // notified before observers of loading.
                    override fun onSuccess(t: CustomerChangePasswordResponse) {
                        try {
                            passwordResponse.value = t
                            loading.value = true
                            Log.e("ChangePassApi", "hit")
                        }catch (e:Exception){
                            Log.e("ChangePassApi",e.toString())
                        }
                    }

                    // On failure passwordResponse is left untouched, so observers learn of the
                    // failure only through loading becoming false.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("ChangePassApiFail", e.toString())
                    }

                })
        )
    }
}
