/*
 * Places orders through AmsServices, either as a regular order via getCreateOrder or as a guest
 * order via getCreateGuestOrder, each taking a prebuilt JsonObject body. Each public method
 * delegates to a private one that raises loading, runs the matching service call on a new thread
 * and handles the result on the main thread. Both paths publish into the same createOrderResponse,
 * so an observer cannot tell from that LiveData alone which kind of order produced a reply; only
 * the log tags differ. If both are started, whichever finishes last leaves its reply there.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.model.response.CreateOrderResponse.CustomerCreateOrderResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerCreateOrderViewModel : ViewModel() {

    /**
     * Shared result holder for both the regular and the guest order paths.
     */
    val createOrderResponse   = MutableLiveData<CustomerCreateOrderResponse>()
    private val spellService    = AmsServices()
    private val disposable        = CompositeDisposable()
    val loading                   = MutableLiveData<Boolean>()
    val error          = MutableLiveData<Boolean>()

    /**
     * obj is passed as-is; this class neither inspects nor changes the order body.
     */
    fun getCreateOrder(obj:JsonObject) {
        getCreateOrderData(obj)
    }
    fun getCreateGuestOrder(obj:JsonObject) {
        getCreateGuestOrderData(obj)
    }
    /**
     * loading is raised before subscribing, so observers see it true even if the request fails at
     * once.
     */
    private fun getCreateOrderData(obj_: JsonObject) {
        loading.value = true
        disposable.addAll(
            spellService.getCreateOrder(obj_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerCreateOrderResponse>() {
                    // loading is cleared before the reply is published, so a loading=false
                    // observer runs while createOrderResponse still holds the previous reply.
                    override fun onSuccess(t: CustomerCreateOrderResponse) {
                        try {
                            loading.value = false
                            createOrderResponse.value = t
                            Log.e("CreateOrderApi", "hit")
                        }catch (e:Exception){
                            Log.e("CreateOrderApi",e.toString())
                        }
                    }

                    // No reply is published on failure, so createOrderResponse keeps any earlier
                    // reply, possibly from the other order path.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("CreateOrderApiFail", e.toString())
                    }
                })
        )
    }
    /**
     * Same flow as getCreateOrderData, except that it calls getCreateGuestOrder and logs under the
     * guest tags.
     */
    private fun getCreateGuestOrderData(obj_: JsonObject) {
        loading.value = true
        disposable.addAll(
            spellService.getCreateGuestOrder(obj_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerCreateOrderResponse>() {
                    // Writes into the same createOrderResponse as the regular path, replacing any
                    // reply already there.
                    override fun onSuccess(t: CustomerCreateOrderResponse) {
                        try {
                            loading.value = false
                            createOrderResponse.value = t
                            Log.e("CreateGuestOrderApi", "hit")
                        }catch (e:Exception){
                            Log.e("CreateGuestOrderApi",e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("CreateGuestOrderApiFail", e.toString())
                    }
                })
        )
    }
}
