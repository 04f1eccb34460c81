/*
 * Requests the customer's reward-redeem data and caches it as JSON in shared preferences; it does
 * not hand the data to observers. _reedemRewardData calls fetchDefaultData, which raises loading,
 * runs the service call on a new thread, and handles the result on the main thread. On success the
 * RewardRedeem object is serialized with Gson and stored under the key CustomerRewardRedeemModel,
 * and then loading is lowered. On error loading is lowered and the exception is logged.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.Rewards.RewardRedeem
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class RewardViewModel : ViewModel() {
    val _rewardRedeem: MutableLiveData<RewardRedeem> = MutableLiveData()
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun _reedemRewardData() {
        fetchDefaultData()
    }

    private fun fetchDefaultData() {
        // This is set synchronously, so _reedemRewardData has to be called on the main thread.
        loading.value = true
        disposable.addAll(
                spellService.getRedeemData()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<RewardRedeem>() {
                            // Loading is set false after success or error, so a screen that waits
                            // for false sees it either way.
                            override fun onSuccess(value: RewardRedeem) {
                                try {
                                    val gson = Gson().toJson(value) // convert object to string json
                                    //save string json to  shared preference
                                    NewSharedPreference.getInstance().putString("CustomerRewardRedeemModel", gson)
                                    // Loading is lowered only after the JSON has been handed to
                                    // putString, so a loading observer runs after the save for
                                    // this response has been requested.
                                    loading.value = false
                                    Log.e("RewardApi", "hit")
                                } catch (ex: Exception) {
                                    Log.e("RewardApi", ex.toString())
                                }
                            }

                            override fun onError(e: Throwable) {
                                loading.value = false
                                Log.e("RewardApiFail", e.toString())
                            }
                        })
        )
    }
}
