/*
 * Loads country data for a string argument from AmsServices, publishes the list through
 * countryResponse and stores it as JSON in NewSharedPreference under "responseCountryData".
 * fetchCountryData delegates to countryData, which raises loading, subscribes on a new thread and
 * receives the result on the main thread. Publishing and caching share one try block. If
 * serialising or saving fails, the list has already been published and the error is only logged
 * under "CountryApi".
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerCountryDataViewModel : ViewModel() {

    val countryResponse   = MutableLiveData<List<CustomerCountryDataResponse>>()
    private val spellService    = AmsServices()
    private val disposable        = CompositeDisposable()
    val loading                   = MutableLiveData<Boolean>()
    val error          = MutableLiveData<Boolean>()
    fun fetchCountryData(value_:String) {
        countryData(value_)
    }

    private fun countryData(value_:String) {
        loading.value = true
        disposable.addAll(
            spellService.getCountryData(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CustomerCountryDataResponse>>(){
                    override fun onSuccess(t: List<CustomerCountryDataResponse>) {
                        try {
                            // Published before the cache write, so observers get the list even if
                            // the steps below throw.
                            countryResponse.value = t
                            loading.value=true

                            // Serialises the whole list with a new Gson instance on every success.
                            val map = Gson().toJson(t)
                            NewSharedPreference.getInstance()!!.putString("responseCountryData",map)


                            Log.e("CountryApi","hit")

                        }catch (e:Exception){
                            Log.e("CountryApi",e.toString())
                        }
                    }

                    // On failure countryResponse and the stored JSON both keep their previous
                    // contents.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("CountryApiFail",e.toString())
                    }
                })
        )
    }
}
