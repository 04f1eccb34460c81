/*
 * Sends a logout request for a given string key and reports progress through loading.
 * fetchLogoutData forwards to logoutOut, which sets loading and subscribes to
 * AmsServices.getUserLogout on a new thread. The reply is handled on the main thread, where
 * success only logs and failure sets loading to false.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanmevik.app153025.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerUserLogoutViewModel:ViewModel() {

    var logoutResponse = MutableLiveData<CustomerUserDetailsModel>()
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultError = MutableLiveData<Boolean>()

    fun  fetchLogoutData(value_:String){
        logoutOut(value_)
    }

    private  fun logoutOut(value_: String){
        // Must be called on the main thread, since LiveData.setValue is used here before
        // subscribing.
        loading.value = true
        disposable.addAll(
            spellService.getUserLogout(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerUserDetailsModel>(){
                    override fun onSuccess(t: CustomerUserDetailsModel) {
                        try {
                            loading.value = true
                            Log.e("LogOutApi","hit")

                        }catch (e:Exception){
                            Log.e("LogOutApi1",e.toString())

                        }
                    }

                    // A failure is logged under LogOutApiFail and ends with loading false; the
                    // throwable itself is not published to observers.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("LogOutApiFail",e.toString())

                    }

                })
        )
    }
}
