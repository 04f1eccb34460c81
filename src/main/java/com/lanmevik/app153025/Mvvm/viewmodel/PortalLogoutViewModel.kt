/*
 * Sends a logout request built from a caller-supplied JsonObject and publishes the response
 * through LiveData. The call is subscribed on a new thread and observed on the main thread, so the
 * result can be assigned directly. loading is raised before the request and lowered only on
 * failure, and the subscription is kept in a CompositeDisposable.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalLogoutResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class PortalLogoutViewModel : ViewModel() {
    val logoutResponse = MutableLiveData<PortalLogoutResponse>()
    private val spellService = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()


    /**
     * The JsonObject is passed through unchanged; which fields it carries is up to the caller and
     * portalLogout.
     */
    fun getPortalLogout(object_: JsonObject) {
        getLogout(object_ )
    }



    private fun getLogout(object_: JsonObject) {
        // Must be called on the main thread, since setValue on MutableLiveData throws elsewhere.
        loading.value = true

        disposable.addAll(
            spellService.portalLogout(object_ )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<PortalLogoutResponse>() {
                    override fun onSuccess(t: PortalLogoutResponse) {
                        try {
                            // loading is set before logoutResponse here, so an observer reacting
                            // to logoutResponse already sees loading as true.
                            loading.value = true
                            logoutResponse.value = t
                            Log.e("PortalLogoutApi", "hit")
                        } catch (e: Exception) {
                            Log.e("PortalLogoutApi", e.toString())
                        }
                    }

                    // A failure leaves logoutResponse untouched, so its observers get no signal;
                    // only loading and the log change.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("PortalLogoutApiFail", e.toString())
                    }
                })
        )
    }
}
