/*
 * Requests a paged, searchable app list from AmsServices and publishes the outcome through
 * LiveData for a UI observer. Each public entry point builds a RequestAppListModel from limit,
 * page and search text, raises loading, and starts a Single that is subscribed on a new thread and
 * observed on the main thread, so the success handler can assign LiveData values directly. The
 * type argument picks between the plain list call and its check variant. Search requests publish
 * to their own LiveData, so list and search results do not overwrite each other, and every
 * subscription is added to one shared CompositeDisposable.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestAppListModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalAppListCheckResponseModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class PortalAppListViewModel : ViewModel() {
    /**
     * Holds the portalAppList result reached through fetchPortalAppList with type "1"; search
     * results of the same response type go to portalAppListSearchResponseModel instead.
     */
    val portalAppListResponseModel = MutableLiveData<PortalAppListResponseModel>()
    val portalcheckAppListResponseModel = MutableLiveData<PortalAppListCheckResponseModel>()
    val portalAppListSearchResponseModel = MutableLiveData<PortalAppListResponseModel>()
    val forgetPasswordDataModel = MutableLiveData<PortalForgetPasswordResponse>()
    /**
     * Collects the disposable returned by every subscribeWith in this class.
     */
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    /**
     * Set to true when a request starts and set to true again on success; only an onError handler
     * sets it back to false.
     */
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    /**
     * Routing is an exact, case-sensitive string match: "1" calls portalAppList, while any other
     * value, such as "2" or "", calls checkportalAppList and fills
     * portalcheckAppListResponseModel.
     */
    fun fetchPortalAppList(_limit:Int,_page:Int , _portalSearc: String,type:String) {
        if (type.equals("1")){
            fetchSignInData(_limit,_page,_portalSearc)
        }else{
            checkTokenData(_limit,_page,_portalSearc)
        }

    }
    /**
     * Uses the same portalAppList service call as type "1", but the result lands in
     * portalAppListSearchResponseModel, so a screen can observe search results apart from the main
     * list.
     */
    fun fetchPortalAppListSearch(_limit:Int,_page:Int , _portalSearc: String) {
        fetchSearchData(_limit,_page,_portalSearc)
    }

    private fun fetchSignInData(_limit:Int,_page:Int ,_portalSearc: String) {
        var model = RequestAppListModel(_limit, _page, _portalSearc);
        // This assignment runs on the calling thread, which must be the main thread because
        // MutableLiveData.setValue throws on any other thread.
        loading.value = true
        // The chain runs the network call on a fresh thread and switches back to the main thread
        // before onSuccess or onError, which is what allows the plain value assignments inside
        // those handlers.
        disposable.addAll(
            spellService.portalAppList(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<PortalAppListResponseModel>() {
                    override fun onSuccess(value: PortalAppListResponseModel) {
                        // setValue dispatches synchronously to active observers, so an exception
                        // thrown by an observer lands in this catch and is only logged.
                        try {
                            portalAppListResponseModel.value = value
                            loading.value = true
                            Log.e("AppsListData", value.toString())
                            Log.e("AppsListApi", "hit")
                        } catch (e: Exception) {
                            Log.e("AppsListApi", e.toString())
                        }
                    }

                    // The Throwable is dropped here; observers see only loading turning false, and
                    // no result LiveData changes.
                    override fun onError(e: Throwable) {
                        loading.value = false
                    }
                })

        )
    }
    /**
     * Same flow as fetchSignInData; only the service method, the response type and the LiveData
     * being filled differ.
     */
    private fun checkTokenData(_limit:Int,_page:Int ,_portalSearc: String) {
        var model = RequestAppListModel(_limit, _page, _portalSearc);
        loading.value = true
        disposable.addAll(
            spellService.checkportalAppList(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<PortalAppListCheckResponseModel>() {
                    override fun onSuccess(value: PortalAppListCheckResponseModel) {
                        try {
                            portalcheckAppListResponseModel.value = value
                            loading.value = true
                            Log.e("AppsListData", value.toString())
                            Log.e("AppsListApi", "hit")
                        } catch (e: Exception) {
                            Log.e("AppsListApi", e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                    }
                })

        )
    }
    private fun fetchSearchData(_limit:Int,_page:Int ,_portalSearc: String) {
        var model = RequestAppListModel(_limit, _page, _portalSearc);

        loading.value = true
        disposable.addAll(
            spellService.portalAppList(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<PortalAppListResponseModel>() {
                    override fun onSuccess(value: PortalAppListResponseModel) {
                        try {
                            portalAppListSearchResponseModel.value = value
                            loading.value = true
                            Log.e("check", portalAppListSearchResponseModel.toString())
                        } catch (e: Exception) {
                            Log.e("check", e.toString())
                        }
                    }

                    // Unlike the other two error handlers in this class, this one also logs the
                    // Throwable.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("checks",e.toString())
                    }
                })

        )
    }

}
