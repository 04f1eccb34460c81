/*
 * Fetches a customer's details by a string key and sends profile edits, publishing each reply
 * through its own LiveData. fetchUserDetails and sendUserDetails forward to private methods, which
 * set loading and subscribe to AmsServices.getUserDetails or sendProfileData on a new thread. Each
 * reply is handled on the main thread. Fetched details go to userDetails and the edit reply goes
 * to userDetails_, so the two results never overwrite each other. Both calls share one loading
 * flag and one CompositeDisposable.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanmevik.app153025.Mvvm.model.request.EditProfile.CustomerEditProfileRequest
import com.lanmevik.app153025.Mvvm.model.response.UserDetails.Billing
import com.lanmevik.app153025.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import com.lanmevik.app153025.Mvvm.model.response.UserDetails.Shipping
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class CustomerUserDetailsViewModel:ViewModel() {

    val userDetails = MutableLiveData<CustomerUserDetailsModel>()
    val userDetails_ = MutableLiveData<CustomerUserDetailsModel>()
    private val spellService = AmsServices()
    private val disposable = CompositeDisposable()
    /**
     * Shared by fetch and edit; both set it to true on start, and only onError sets it to false,
     * so with two calls running, one failure clears it for both.
     */
    val loading = MutableLiveData<Boolean>()
    val defaultError = MutableLiveData<Boolean>()

    fun  fetchUserDetails(value_:String){
        fetchUserDetails_(value_)
    }

    /**
     * Arguments pass by position into CustomerEditProfileRequest as first name, last name,
     * billing, shipping and the mataData list, in that order.
     */
    fun sendUserDetails(
        fName:String,
        lName:String,
        biling: Billing,
        shipping: Shipping,
        mataData:ArrayList<String>
    ){
        sendUserDetails_(fName,lName,biling,shipping,mataData)
    }



    private fun sendUserDetails_(
        fName:String,
        lName:String,
        biling: Billing,
        shipping: Shipping,
        mataData: ArrayList<String>
    ){
        val params = CustomerEditProfileRequest(fName,lName,biling,shipping,mataData)
        loading.value = true
        disposable.addAll(
            spellService.sendProfileData(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerUserDetailsModel>(){
                    override fun onSuccess(t: CustomerUserDetailsModel) {
                        try {
                            userDetails_.value = t
                            loading.value = true
                            Log.e("EditProfileApi","hit")
                        }catch (e:Exception){
                            Log.e("EditProfileApi",e.toString())
                        }
                    }

                    // An edit failure publishes nothing to userDetails_; observers see only
                    // loading turn false.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("EditProfileApiFail",e.toString())

                    }

                })
        )
    }
    /**
     * value_ is handed to getUserDetails unchanged; no format or empty check is made here.
     */
    private  fun fetchUserDetails_(value_: String){
        loading.value = true
        disposable.addAll(
            spellService.getUserDetails(value_)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerUserDetailsModel>(){
                    override fun onSuccess(t: CustomerUserDetailsModel) {
                        try {
                            // The fetched model replaces any earlier value in userDetails; if
                            // storing it throws, the exception is logged under UserDetailsApi and
                            // the loading assignment after it is skipped.
                            userDetails.value = t
                            loading.value = true
                            Log.e("UserDetailsApi","hit")
                        }catch (e:Exception){
                            Log.e("UserDetailsApi",e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("UserDetailsApiFail",e.toString())

                    }

                })
        )
    }
}
