/*
 * Fetches three kinds of side-menu data: menu entries, categories and included pages, each through
 * its own public entry point and private fetch method. Every fetch raises the shared loading flag,
 * runs its service call on a new thread, and handles the result on the main thread, adding the
 * subscription to one CompositeDisposable. A successful response is published to the matching
 * LiveData and serialized with Gson into shared preferences under its own key (_menuData,
 * _menuCategoryData, _menuIncludeData). On error the fetch only lowers loading and logs the
 * exception, so the LiveData keeps its previous value.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class SideMenuViewModel : ViewModel() {
    /**
     * Each of these three holds the latest list from its own request and is assigned only on the
     * main thread, inside the success callbacks below.
     */
    val customeSideMenuResponseModel: MutableLiveData<List<CustomerSideMenuRespnse>> = MutableLiveData()
    val customerSideMenuCategoryRespnse: MutableLiveData<List<CustomerSideMenuCategoryRespnse>> = MutableLiveData()
    val customerSideMenuIncludeRespnse: MutableLiveData<List<CustomerSideMenuIncludeRespnse>> = MutableLiveData()

    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()

    /**
     * Shared by all three requests, so the last callback to run decides its value; a success or
     * an error sets false, whichever finishes last.
     */
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    /**
     * The public entry points are plain pass-throughs, and each must be called on the main thread
     * because the fetch it starts sets loading.value immediately.
     */
    fun menuLoadData(menuValue: String) {
        fetchSideMenuData(menuValue)
    }

    fun sideMenuCatgeGoryData(menu: String) {
        fetchSideMenuCategoryData(menu)
    }

    fun sideMenuIncludeData(menu: String) {
        fetchSideMenuInclData(menu)
    }

    /**
     * menuValue is passed straight to getSideMenuData, so each success overwrites both
     * customeSideMenuResponseModel and the _menuData cache. After several calls with different
     * values, both hold the response that completed last.
     */
    private fun fetchSideMenuData(menuValue: String) {
        loading.value = true
        // Each call adds another subscription and leaves earlier ones running, so repeated calls
        // can run overlapping requests whose callbacks all write to the same LiveData and
        // preference key.
        disposable.addAll(
            spellService.getSideMenuData(menuValue)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CustomerSideMenuRespnse>>() {
                    @SuppressLint("LongLogTag")
                    override fun onSuccess(value: List<CustomerSideMenuRespnse>) {
                        try {
                            // Success clears loading, matching the other requests in this
                            // class.
                            loading.value = false
                            customeSideMenuResponseModel.value = value
                            val menuDataJson = Gson().toJson(value) // convert object to string json
                            //save string json to  shared preference
                            NewSharedPreference.getInstance().putString("_menuData", menuDataJson)
                            Log.e("check", customeSideMenuResponseModel.toString())
                        } catch (ex: Exception) {
                            Log.e("check", ex.toString())
                        }
                    }

                    @SuppressLint("LongLogTag")
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("checks", e.toString())
                    }
                })
        )
    }

    /**
     * Follows the same pattern as fetchSideMenuData, but the result goes to
     * customerSideMenuCategoryRespnse and is cached under _menuCategoryData.
     */
    private fun fetchSideMenuCategoryData(menu: String) {
        loading.value = true
        disposable.addAll(
            spellService.getSideMenuCatData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CustomerSideMenuCategoryRespnse>>() {
                    override fun onSuccess(value: List<CustomerSideMenuCategoryRespnse>) {
                        try {
                            loading.value = false
                            customerSideMenuCategoryRespnse.value = value
                            val _menuCategoryData = Gson().toJson(value) // convert object to string json
                            //save string json to  shared preference
                            NewSharedPreference.getInstance().putString("_menuCategoryData", _menuCategoryData)
                            Log.e("checkss", customerSideMenuCategoryRespnse.toString())
                        } catch (ex: Exception) {
                            Log.e("check", ex.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("checks", e.toString())
                    }
                })
        )
    }

    /**
     * menu is forwarded to getSideMenuPagesData, and each success replaces both
     * customerSideMenuIncludeRespnse and the _menuIncludeData cache.
     */
    private fun fetchSideMenuInclData(menu: String) {
        loading.value = true
        disposable.addAll(
            spellService.getSideMenuPagesData(menu)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CustomerSideMenuIncludeRespnse>>() {
                    override fun onSuccess(value: List<CustomerSideMenuIncludeRespnse>) {
                        try {
                            loading.value = false
                            customerSideMenuIncludeRespnse.value = value
                            // The JSON is built from the list just published, so the cache matches
                            // what observers received. A serialization or storage exception skips
                            // only the rest of this block and is logged below.
                            val _menuIncludeData = Gson().toJson(value) // convert object to string json
                            //save string json to  shared preference
                            NewSharedPreference.getInstance().putString("_menuIncludeData", _menuIncludeData)
                        } catch (ex: Exception) {
                            Log.e("check", ex.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("checks", e.toString())
                    }
                })
        )
    }
}
