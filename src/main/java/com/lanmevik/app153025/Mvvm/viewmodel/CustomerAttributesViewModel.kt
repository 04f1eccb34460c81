/*
 * Fetches customer extra-data entries for a given value from AmsServices and posts the list to
 * attributesResponse. It also caches the list as JSON in NewSharedPreference under
 * responseAttributesData. The call runs on a new thread and is observed on the main thread, and
 * failures are only logged and clear loading.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.CustomerExtraData
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerAttributesViewModel : ViewModel(){
    val attributesResponse = MutableLiveData<List<CustomerExtraData>>()
    private val spellService = AmsServices()
    private val disposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()

    fun fetchAttributesData(valeu_: String) {
        getAttributes(valeu_)

    }

    private fun getAttributes(value_:String){
        loading.value = true
        disposable.addAll(
            spellService.getAttributes(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :DisposableSingleObserver<List<CustomerExtraData?>>(){

                    override fun onSuccess(t: List<CustomerExtraData?>) {
                        try {
                            // The list is posted before loading is cleared and before caching, so
                            // observers get it even if the caching step below throws.
                            attributesResponse.value = t as List<CustomerExtraData>?
                            loading.value = false
                            val attriresponse = Gson().toJson(t)
                            // If getInstance returns null, !! throws NullPointerException, which
                            // the catch below logs. The LiveData values set above remain in place.
                            NewSharedPreference.getInstance()!!.putString("responseAttributesData",attriresponse)
                            Log.e("AttributesApi","hit")
                        }
                        catch (e:Exception){
                            Log.e("AttributesApi",e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("AttributesApiFail",e.toString())
                    }

                })
        )

    }

}
