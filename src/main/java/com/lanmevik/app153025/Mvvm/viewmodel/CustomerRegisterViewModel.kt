/*
 * Registers a customer by sending one request built from eight string fields and publishing the
 * outcome through LiveData for a screen to observe. The public _customerRegister forwards to the
 * private _customerRegisters. That method sets loading, packs the fields into a
 * CustomerRegisterRequestModel and subscribes to AmsServices.getCustomerRegister. The call runs on
 * a new thread and its result comes back on the main thread. There, a success value or a parsed
 * HTTP error body is posted to customerRegisterResponse. The subscription is added to one
 * CompositeDisposable held for the ViewModel's lifetime.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerRegisterRequestModel
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerRegisterResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import okhttp3.ResponseBody

class CustomerRegisterViewModel : ViewModel() {
    /**
     * Holds both successful replies and HTTP error bodies parsed into the same type, so observers
     * read its message and error fields to tell the two apart.
     */
    val customerRegisterResponse = MutableLiveData<CustomerRegisterResponse>()
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()
    /**
     * All eight parameters are Strings, so they are matched only by position; the forwarding call
     * and the request model construction pass them in this same order, and a swapped pair would
     * still compile.
     */
    fun _customerRegister(
        first_name: String,
        password: String,
        last_name: String,
        email: String,
        register_type: String,
        phone: String,
        social_id: String,
        social_access_token: String,
    ) {
        _customerRegisters(
            first_name,
            password,
            last_name,
            email,
            register_type,
            phone,
            social_id,
            social_access_token
        )
    }

    private fun _customerRegisters(
        first_name: String,
        password: String,
        last_name: String,
        email: String,
        register_type: String,
        phone: String,
        social_id: String,
        social_access_token: String,
    ) {
        val params = CustomerRegisterRequestModel(
            first_name,
            password,
            last_name,
            email,
            register_type,
            phone,
            social_id,
            social_access_token
        )
        // This is set on the calling thread before subscribing, and LiveData.setValue requires the
        // main thread, so registration must be started from there.
        loading.value = true
        // Each call adds a new subscription; the network work runs on a freshly created thread and
        // results are delivered on the main thread, which is what lets both callbacks assign
        // LiveData values directly.
        disposable.addAll(
            spellService.getCustomerRegister(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerRegisterResponse>() {
                    override fun onSuccess(value: CustomerRegisterResponse) {
                        try {
                            customerRegisterResponse.value = value
                            // loading is cleared after a result so observers can tell a finished
                            // call from a running one.
                            loading.value = false
                            Log.e("SignUpApi", customerRegisterResponse.toString())
                        } catch (e: Exception) {
                            Log.e("SignUpApi", e.toString())
                        }
                    }

                    // Only HttpException is handled further; network or other errors are logged
                    // and reported through defaultLoadError.
                    override fun onError(e: Throwable) {
                        try {
                            Log.e("String", e.toString())
                            if (e is HttpException) {
                                // body?.string() yields null when the reply carries no error body;
                                // an OkHttp body can be read only once, so it is read a single
                                // time here.
                                val body: ResponseBody? = e.response()?.errorBody()
                                val gson = Gson()
                                val adapter: TypeAdapter<CustomerRegisterResponse> =
                                    gson.getAdapter(CustomerRegisterResponse::class.java)
                                try {
                                    // If parsing throws IOException, only a log line is written
                                    // and customerRegisterResponse keeps its earlier value; any
                                    // other exception skips the loading reset below and ends in
                                    // the outer catch.
                                    val response: CustomerRegisterResponse = adapter.fromJson(body?.string())
                                    Log.d(
                                        "test",
                                        " code = ${response.message} message = ${response.error}"
                                    )
                                    customerRegisterResponse.value = response
                                } catch (e: IOException) {
                                    Log.d("test", " Error in parsing")
                                }
                                loading.value = false
                            } else {
                                defaultLoadError.value = true
                                loading.value = false
                            }
                        } catch (ex: Exception) {
                            Log.e("ttttt", ex.toString())
                        }
                    }

                })
        )
    }

}
