/*
 * Sends a customer login or registration request built from five strings and reports the outcome
 * through LiveData. The public method only forwards to the private one, which raises loading, runs
 * the request off the main thread and delivers the result on it. A successful reply lands in
 * customerLoginResponse. For an HTTP error reply, the login response parsed from the error body
 * lands there too, so observers read success and failure details from the same stream.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerLoginRegisterRequestModel
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerLoginResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class CustomerLoginViewModel : ViewModel() {
    /**
     * Receives both normal replies and responses decoded from HTTP error bodies, so observers must
     * tell them apart by the response's own fields, such as message and error.
     */
    val customerLoginResponse = MutableLiveData<CustomerLoginResponse>()
    private val disposable = CompositeDisposable()
    private val spellService= AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()
    fun _customerRegister(username: String, password: String,social_id: String,login_type: String,social_access_token: String) {
        _customerRegisters(username,password,social_id,login_type,social_access_token)
    }

    private fun _customerRegisters(username: String, password: String,social_id: String,login_type: String,social_access_token: String) {

        val signinModel = CustomerLoginRegisterRequestModel(username, password, social_id, login_type, social_access_token)

        // loading is raised before subscribing and set back to false when the request succeeds or
        // fails.
        loading.value = true
        // The request runs on a new thread and results come back on the main thread, because
        // MutableLiveData.value may only be set there. The subscription is held in the composite
        // disposable.
        disposable.addAll(spellService.getCustomerLogin(signinModel)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<CustomerLoginResponse>() {

                override fun onSuccess(value: CustomerLoginResponse) {
                    try {
                        customerLoginResponse.value = value
                        loading.value = false
                        Log.e("UserSiginApi", "hit")
                    } catch (e: java.lang.Exception) {
                        Log.e("UserSiginApi", e.toString())
                    }

                }

                override fun onError(e: Throwable) {
                    loading.value = false
                    try {
                        Log.e("String", e.toString())
                        // Failures that are not HTTP errors, such as a lost connection, are only
                        // logged, so customerLoginResponse keeps its previous value.
                        if (e is HttpException) {
                            // The error body carries a login response with the failure details
                            val body = e.response()?.errorBody()
                            val gson = Gson()
                            val adapter: TypeAdapter<CustomerLoginResponse> =
                                gson.getAdapter(CustomerLoginResponse::class.java)
                            try {

                                // The error body can only be read once. An IOException while
                                // reading or parsing it is logged and nothing is published; any
                                // other exception falls through to the outer catch.
                                val response: CustomerLoginResponse = adapter.fromJson(body?.string())
                                Log.d("test", " code = " + response.message + " message = " + response.error)
                                customerLoginResponse.value = response
                            } catch (e: IOException) {
                                Log.d("test", " Error in parsing")
                            }
                            loading.value = false
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e("ttttt", e.toString())
                    }
                }


            }))
    }
}
