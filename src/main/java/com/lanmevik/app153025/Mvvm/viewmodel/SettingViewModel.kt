/*
 * Loads the list of settings from the server, publishes it through customerSettingModel, and keeps
 * a JSON copy in shared preferences under responseSettingData. fetchSetingData delegates to
 * FetchSettingData, which raises loading and subscribes to the service on a new thread with
 * callbacks on the main thread. The subscription is kept in the ViewModel's CompositeDisposable.
 * Both callbacks lower loading, and failures are only logged.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class SettingViewModel : ViewModel() {

    val customerSettingModel: MutableLiveData<List<SettingResponse>> = MutableLiveData()

    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun fetchSetingData() {
        FetchSettingData()
    }

    private fun FetchSettingData() {
        // LiveData.setValue requires the main thread, so fetchSetingData must be called from it.
        loading.value = true
        disposable.addAll(
            spellService.getSettingData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<SettingResponse>>() {
                    @SuppressLint("LongLogTag")
                    override fun onSuccess(value: List<SettingResponse>) {
                        try {
                            // Cleared on success as well as in onError.
                            loading.value = false
                            // Because loading is lowered first, observers of loading run before
                            // the list is published here and before the JSON copy is saved. Code
                            // that reads responseSettingData should wait for customerSettingModel
                            // instead.
                            customerSettingModel.value = value
                            // Gson serializes the same list object that was just published, so the
                            // stored JSON matches what observers received.
                            val setting = Gson().toJson(value) // convert object to string json
                            //save string json to  shared preference
                            NewSharedPreference.getInstance().putString("responseSettingData", setting)
                            Log.e(
                                "checkss1",
                                NewSharedPreference.getInstance().getString("")
                            )
                        } catch (ex: Exception) {
                            Log.e("checkss23", ex.toString())
                        }
                    }

                    @SuppressLint("LongLogTag")
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("checkss13", e.toString())
                    }
                })
        )
    }
}
