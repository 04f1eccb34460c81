/*
 * Loads the dashboard list from AmsServices on a new thread, then caches it and publishes it on
 * the main thread. The reply is serialized with Gson and stored under the preference key
 * "responseDashBoardData" before dashboardResponseModel is updated, so the stored copy and the
 * observed list come from the same response. Failures only lower loading and log the error.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class DashboardViewModel : ViewModel() {

    private val disposable = CompositeDisposable()
    val dashboardResponseModel = MutableLiveData<List<DashboardResponseModel>>()

    private val spellService = AmsServices()


    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    /**
     * Public wrapper over the private fetch; each call issues a fresh request.
     */
    fun fetchDashBoardData() {
        fetchDashboardData()
    }

    private fun fetchDashboardData() {
        loading.value = true
        disposable.addAll(
            spellService.getDashboardData().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<DashboardResponseModel>>() {
                    override fun onSuccess(LogIn: List<DashboardResponseModel>) {
                        try {
                            // Gson turns the list into a JSON array string, so a reply with two
                            // models is stored as an array of two objects.
                            val json = Gson().toJson(LogIn)
                            NewSharedPreference.getInstance().putString("responseDashBoardData", "")
                            NewSharedPreference.getInstance().putString("responseDashBoardData", json.toString())
                            // The cache writes come first, so if one of them throws, the catch
                            // skips this line and observers get no update.
                            dashboardResponseModel.value = LogIn
                            loading.value = true
                            Log.e("DashboardApi", "hit")
                        } catch (e: Exception) {
                            Log.e("DashboardApi", e.toString())
                        }
                    }

                    // A failure leaves both the cached preference and dashboardResponseModel
                    // holding whatever the last successful call stored.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("DashboardApiFail", e.toString())
                    }
                })
        )
    }

}
