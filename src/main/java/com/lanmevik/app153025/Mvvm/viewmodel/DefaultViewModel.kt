/*
 * Fetches the store's default data as a DataStore and keeps both an observed copy and a cached
 * one. On success the reply is serialized with Gson into the "responseDefaultModel" preference,
 * the Constants.defaultFail preference is overwritten, and storeDataModel is updated. On an HTTP
 * failure the error body is also parsed as a DataStore. Its error field is saved under
 * Constants.defaultFail and the parsed object is posted to storeDataModel, so observers receive
 * both outcomes through the same field.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestOtpModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class DefaultViewModel : ViewModel() {

    private val disposable = CompositeDisposable()
    /**
     * May hold either a successful DataStore or one parsed from an HTTP error body.
     */
    val storeDataModel = MutableLiveData<DataStore>()

    private val spellService = AmsServices()


    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun defaultData() {
        fetchDefaultData()
    }

    private fun fetchDefaultData() {
        val productName = RequestOtpModel("")
        loading.value = true
        disposable.addAll(
            spellService.getDefaultData().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<DataStore>() {
                    override fun onSuccess(LogIn: DataStore) {
                        try {
                            val json = Gson().toJson(LogIn)
                            NewSharedPreference.getInstance().putString("responseDefaultModel", json.toString())
                            // A success overwrites any message left under Constants.defaultFail by
                            // an earlier HTTP failure.
                            NewSharedPreference.getInstance().putString(Constants.defaultFail, "")
                            storeDataModel.value = LogIn
                            loading.value = false
                            Log.e("DefaultApi", "hit")
                        } catch (e: Exception) {
                            Log.e("DefaultApi", e.toString())
                        }
                    }

                    // loading is set false on failure too, so it signals completion here.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        var gson: Gson? = null
                        try {
                            Log.e("String", e.toString())
                            // Only an HttpException carries a response body to parse, so network
                            // and other errors skip this branch and leave storeDataModel
                            // unchanged.
                            if (e is HttpException) {
                                // The error body is parsed as a DataStore so observers still receive the failure
                                val body = e.response()?.errorBody()
                                gson = Gson()
                                try {
                                    // The adapter maps the error JSON onto DataStore's fields. An
                                    // IOException is handled by the inner catch and any other
                                    // exception by the outer one, and either way storeDataModel
                                    // keeps its previous value.
                                    val mError: DataStore =
                                        gson.getAdapter(DataStore::class.java).fromJson(body?.string())
                                    val json = Gson().toJson(mError)
                                    // The message is saved before the model is posted, so it is
                                    // already in preferences when observers of storeDataModel are
                                    // notified.
                                    NewSharedPreference.getInstance().putString(Constants.defaultFail, mError.error.toString())
                                    storeDataModel.value = mError
                                } catch (e: IOException) {
                                    Log.d("test", " Error in parsing")
                                }
                                loading.value = false
                            }

                        } catch (e1: Exception) {
                           Log.e("ttttt",e1.toString())
                        }
                    }
                })
        )
    }

}
