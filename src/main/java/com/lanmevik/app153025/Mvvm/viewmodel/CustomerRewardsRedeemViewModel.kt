/*
 * Submits a reward redemption, given as a ready-made JsonObject, and publishes the service reply
 * as a list through customerRewardRespnse. submitRewardRedeemData forwards to fetchRewardsData.
 * That method sets loading, subscribes to AmsServices.reedeemReward on a new thread and handles
 * the outcome on the main thread. An HTTP error body is parsed with Gson into a single
 * RewardRedeemResponseModel and posted as a one-element list. Because of this, success and HTTP
 * error replies both reach observers through the same LiveData.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.lanmevik.app153025.Mvvm.model.response.RewardRedeem.RewardRedeemResponseModel
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import okhttp3.ResponseBody

class CustomerRewardsRedeemViewModel : ViewModel() {


    val customerRewardRespnse = MutableLiveData<List<RewardRedeemResponseModel>>()
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    /**
     * orderObject is handed to reedeemReward unchanged; no fields are added or checked here, so
     * the caller builds the complete request body.
     */
    fun submitRewardRedeemData(orderObject: JsonObject) {
        fetchRewardsData(orderObject)

    }


    private fun fetchRewardsData(orderObject: JsonObject) {

        loading.value = true
        disposable.addAll(
            spellService.reedeemReward(orderObject).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<RewardRedeemResponseModel>>() {
                    override fun onSuccess(t: List<RewardRedeemResponseModel>) {
                        try {
                            // loading is set to true here; among these callbacks, only the
                            // non-HTTP error branch sets it to false.
                            loading.value = true
                            customerRewardRespnse.value = t
                            Log.e("ttttt", t.toString())
                        } catch (e: Exception) {
                            Log.e("resulut", e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        try {
                            Log.e("String", e.toString())
                            // Non-HTTP failures end loading and set the error flag;
                            // customerRewardRespnse keeps its last value.
                            if (e is HttpException) {
                                val body: ResponseBody? = e.response()?.errorBody()
                                val gson = Gson()
                                val adapter: TypeAdapter<RewardRedeemResponseModel> =
                                    gson.getAdapter(RewardRedeemResponseModel::class.java)
                                try {
                                    // body?.string() gives null when the reply has no error body;
                                    // an IOException while parsing is only logged, and the list
                                    // keeps its earlier value.
                                    val response: RewardRedeemResponseModel = adapter.fromJson(body?.string())
                                    Log.d(
                                        "test",
                                        " code = ${response.message} message = ${response.errors}"
                                    )
                                    // Wrapping the error object in listOf gives it the same List
                                    // type used for successful replies; observers read its message
                                    // and errors fields to tell the cases apart.
                                    customerRewardRespnse.value = listOf(response)
                                } catch (e: IOException) {
                                    Log.d("test", " Error in parsing")
                                }
                                loading.value = true
                            } else {
                                loading.value = false
                                defaultLoadError.value = true
                            }
                        } catch (ex: Exception) {
                            Log.e("ttttt", ex.toString())
                        }
                    }

                })
        )
    }

}
