/*
 * Drives two coupon requests on AmsServices: couponData fetches the coupon list for a code into
 * _couponDataModel, and validCouponMessage fetches a validation message into
 * _couponMessageDataModel. Each sets loading first, runs the Single on a fresh thread and observes
 * it on the main thread, which setValue requires. Both subscriptions are kept in one
 * CompositeDisposable. Errors are only logged and set loading to false.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanmevik.app153025.Mvvm.model.response.Coupon.CouponMessageResponseModel
import com.lanmevik.app153025.Mvvm.model.response.Coupon.CouponResponseModel
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CouponViewModel : ViewModel() {

    val _couponDataModel = MutableLiveData<List<CouponResponseModel>>()
    /**
     * Set only by messageCouponData.
     */
    val _couponMessageDataModel = MutableLiveData<CouponMessageResponseModel>()
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun couponData(coupon: String) {
        fetchCouponData(coupon)

    }

    fun validCouponMessage(coupon: String) {
        messageCouponData(coupon)

    }


    private fun fetchCouponData(coupon: String) {
        loading.value = true
        // Schedulers.newThread starts a new thread for every call, so repeated calls run their
        // requests in parallel, and whichever finishes last leaves its list in _couponDataModel.
        disposable.addAll(
            spellService.getSubmitCouponData(coupon)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CouponResponseModel?>>() {

                    override fun onSuccess(value: List<CouponResponseModel?>) {
                        try {
                            // The cast is unchecked, so null elements in the response list are
                            // kept as they are.
                            _couponDataModel.value = value as List<CouponResponseModel>?
                            loading.value = true
                            Log.e("check", "" + _couponDataModel.toString())
                        } catch (e: Exception) {
                            Log.e("check", "" + e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("checks", "" + e.toString())
                    }
                })
        )
    }


    private fun messageCouponData(coupon: String) {
        loading.value = true
        disposable.addAll(
            spellService.getSubmitCouponValidationmessage(coupon)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CouponMessageResponseModel?>() {

                    override fun onSuccess(value: CouponMessageResponseModel) {
                        try {
                            _couponMessageDataModel.value = value
                            loading.value = true
                            Log.e("check", "" + _couponDataModel.toString())
                        } catch (e: Exception) {
                            Log.e("check", "" + e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("checks", "" + e.toString())
                    }
                })
        )
    }
}
