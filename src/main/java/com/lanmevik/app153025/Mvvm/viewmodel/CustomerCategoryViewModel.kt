/*
 * Loads the customer menu category list through AmsServices on a background thread and publishes
 * it on the main thread through customerCategoryRespnse. It also saves a JSON copy of the list in
 * NewSharedPreference under "productCategoryResponse". categoryLoadData is the only public entry
 * point. It sets loading to true before the request, and the callbacks set it back to false
 * whichever way the request ends. Each call adds one more subscription to the shared
 * CompositeDisposable, so repeated calls run their requests side by side, and whichever finishes
 * last leaves its list in customerCategoryRespnse.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerCategoryViewModel : ViewModel() {
    /**
     * Holds the latest category list; it changes only when a request succeeds.
     */
    val customerCategoryRespnse   = MutableLiveData<List<CustomerCategoryResponseModel>>()
    private val disposable        = CompositeDisposable()
    private val spellService    = AmsServices()
    val loading                   = MutableLiveData<Boolean>()
    val defaultLoadError          = MutableLiveData<Boolean>()
    fun categoryLoadData() {
        fetchCategoryMenuData()
    }

    private fun fetchCategoryMenuData() {
        loading.value = true
        // The request runs on a fresh thread from Schedulers.newThread(), and the callbacks run on
        // the Android main thread, which is why they can assign LiveData.value directly instead of
        // posting.
        disposable.addAll(
            spellService.getCustomerMenuCatData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CustomerCategoryResponseModel>>() {
                    override fun onSuccess(value: List<CustomerCategoryResponseModel>) {
                        try {
                            loading.value = false
                            customerCategoryRespnse.value = value

                            // The cache write has its own try, so a Gson or preference failure is
                            // only logged under "check1" and does not undo the list already
                            // published above.
                            try {
                                val map = Gson().toJson(value)
                                NewSharedPreference.getInstance()!!.putString("productCategoryResponse", map)
                            }catch (e:Exception){
                                Log.e("check1",e.toString())
                            }
                        }catch (e:Exception){
                            Log.e("check2",e.toString())
                        }
                    }
                    // On failure customerCategoryRespnse keeps its previous value; only loading is
                    // reset, so an observer of the list sees no change.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("check3", e.toString())
                    }
                })
        )
    }
}
