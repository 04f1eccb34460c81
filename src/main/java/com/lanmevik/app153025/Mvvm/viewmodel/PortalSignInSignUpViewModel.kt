/*
 * Drives portal sign-in, sign-up, social sign-up and password-reset requests against AmsServices
 * and publishes the results through LiveData. Each public method forwards to a private one that
 * builds a request model, raises loading, and subscribes a Single on a new thread with results
 * observed on the main thread, adding the subscription to a shared CompositeDisposable. Email
 * sign-in, email sign-up, Google sign-up and Facebook sign-up all deliver SignUpResponse into the
 * same storeDataModel, so an observer cannot tell which request produced a value. The check
 * sign-in variant and the password reset each have a LiveData of their own.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestPortalFaceBookSignUpModel
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestPortalForgetPasswordModel
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestPortalGoogleSignUpModel
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestSignInModel
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestSignUpModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.CheckSignUpResponse
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.SignUpResponse
import com.lanmevik.app153025.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class PortalSignInSignUpViewModel : ViewModel() {
    /**
     * Written by four private methods; if two requests are in flight, whichever response arrives
     * last replaces the earlier value.
     */
    val storeDataModel = MutableLiveData<SignUpResponse>()
    val checkstoreDataModel = MutableLiveData<CheckSignUpResponse>()
    val forgetPasswordDataModel = MutableLiveData<PortalForgetPasswordResponse>()
    /**
     * Every subscription started in this class is added here.
     */
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    /**
     * Set to true at the start of every request and again on success; only an onError handler sets
     * it back to false.
     */
    val loading = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    /**
     * An exact match on "1" selects portalSignIn and storeDataModel; any other string, for example
     * "0", selects checkportalSignIn and checkstoreDataModel.
     */
    fun signInData(_email: String, _password: String, _user_ip: String,type: String) {
        if (type.equals("1")){
            fetchSignInData(_email, _password, _user_ip)
        }else{
            checkFetchSignInData(_email,_password,_user_ip)
        }

    }

    /**
     * Takes the same three values as email sign-in and goes straight to that path, so its result
     * also arrives in storeDataModel.
     */
    fun signInGoogle(_email: String, _password: String, _user_ip: String) {
        fetchSignInData(_email, _password, _user_ip)
    }

    fun defaultData(name: String, email: String, owner: String, password: String, user_ip: String,user_country: String) {
        fetchSignupData(name, email, owner, password, user_ip,user_country)
    }

    /**
     * Arguments are forwarded by position: fb_access_token lands in the callee's ip parameter and
     * user_ip lands in its fbAccessToken parameter.
     */
    fun faceBookSignUp(email: String, image: String, name: String, id: String, fb_access_token: String,
                       user_ip: String , user_country: String) {
        fetchFacebookSignupData(email, image, name, id, fb_access_token, user_ip,user_country)
    }

    fun googleignUp(
        name: String,
        imageUrl: String,
        user_ip: String,
        email: String,
        googleId: String,
        access_token: String,
        id: String) {
        // Arguments keep the order in which googleignUp received them.
        fetchGoogleSignupData(name, imageUrl, user_ip, email, googleId, access_token, id)
    }

    fun forgetPassword(_email: String) {
        fetchForgetPasswordData(_email)
    }

    private fun fetchGoogleSignupData(
        name: String,
        imageUrl: String,
        user_ip: String,
        email: String,
        googleId: String,
        access_token: String,
        id: String)
    {
        // Built from the arguments in the same order the public googleignUp method received them.
        var model = RequestPortalGoogleSignUpModel(name, imageUrl, user_ip, email, googleId, access_token, id)
        loading.value = true
        // The subscription runs on a new thread, but observeOn moves both callbacks to the main
        // thread, which setValue on LiveData requires.
        disposable.addAll(
            spellService.portalGoogleSignUp(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SignUpResponse>() {
                    override fun onSuccess(value: SignUpResponse) {
                        // setValue notifies active observers synchronously, so an exception thrown
                        // by an observer is caught here and only logged.
                        try {
                            storeDataModel.value = value
                            loading.value = true
                            Log.e("check", storeDataModel.toString())
                        } catch (e: Exception) {
                            Log.e("check", e.toString())
                        }
                    }

                    // Failure leaves storeDataModel unchanged; the Throwable is only logged and
                    // loading drops to false.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("checks", e.toString())
                    }
                })

        )
    }

    private fun fetchFacebookSignupData(
        email: String, image: String, name: String, id: String, ip: String,
        fbAccessToken: String, user_country: String) {
        // The model takes fbAccessToken before ip, which undoes the crossing from faceBookSignUp:
        // for a call with user_ip "A" and fb_access_token "B", the model's fifth argument is "A"
        // and its sixth is "B".
        var model = RequestPortalFaceBookSignUpModel(email, image, name, id, fbAccessToken, ip, user_country)
        loading.value = true
        disposable.addAll(
            spellService.portalFaceBookSignUp(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SignUpResponse>() {
                    override fun onSuccess(value: SignUpResponse) {
                        try {
                            storeDataModel.value = value
                            loading.value = true
                            Log.e("check", storeDataModel.toString())
                        } catch (e: Exception) {
                            Log.e("check", e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("checks", e.toString())
                    }
                })

        )
    }


    private fun fetchSignInData(_email: String, _password: String, _user_ip: String) {
        var model = RequestSignInModel(_email, _password, _user_ip)
        // Raised before the request is built into a Single, so observers see loading even if the
        // service call fails at once.
        loading.value = true
        disposable.addAll(
            spellService.portalSignIn(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SignUpResponse>() {
                    // Reached by both signInData with type "1" and signInGoogle, since both use
                    // this method.
                    override fun onSuccess(value: SignUpResponse) {
                        try {
                            storeDataModel.value = value
                            loading.value = true
                            Log.e("PortalSignApi", "hit")
                        } catch (e: Exception) {
                            Log.e("PortalSignApi", e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("PortalSignApiFail", e.toString())
                    }
                })

        )
    }

    /**
     * Mirrors fetchSignInData with the same RequestSignInModel but calls checkportalSignIn, whose
     * CheckSignUpResponse goes to checkstoreDataModel instead of storeDataModel.
     */
    private fun checkFetchSignInData(_email: String, _password: String, _user_ip: String) {
        var model = RequestSignInModel(_email, _password, _user_ip)
        loading.value = true
        disposable.addAll(
            spellService.checkportalSignIn(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CheckSignUpResponse>() {
                    override fun onSuccess(value: CheckSignUpResponse) {
                        try {
                            checkstoreDataModel.value = value
                            loading.value = true
                            Log.e("PortalSignApi", "hit")
                        } catch (e: Exception) {
                            Log.e("PortalSignApi", e.toString())
                        }
                    }

                    // A failed check leaves checkstoreDataModel unchanged; observers see only
                    // loading turning false.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("PortalSignApiFail", e.toString())
                    }
                })

        )
    }
    private fun fetchSignupData(
        name: String,
        email: String,
        owner: String,
        password: String,
        user_ip: String,
        user_country: String) {
        // The six values are sent together in one request model, in the order defaultData received
        // them.
        var model = RequestSignUpModel(name, email, owner, password, user_ip, user_country )
        loading.value = true
        disposable.addAll(
            spellService.portalSignUp(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SignUpResponse>() {
                    override fun onSuccess(value: SignUpResponse) {
                        try {
                            storeDataModel.value = value
                            loading.value = true
                            Log.e("PortalSignUpApi", "hit")
                        } catch (e: Exception) {
                            Log.e("PortalSignUpApi", e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("PortalSignUpApi", e.toString())
                    }
                })

        )
    }
    /**
     * The response goes only to forgetPasswordDataModel; storeDataModel and checkstoreDataModel
     * are left untouched.
     */
    private fun fetchForgetPasswordData(_email: String) {
        var model = RequestPortalForgetPasswordModel(_email);
        loading.value = true
        disposable.addAll(
            spellService.portalForgetPassword(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<PortalForgetPasswordResponse>() {
                    override fun onSuccess(value: PortalForgetPasswordResponse) {
                        try {
                            forgetPasswordDataModel.value = value
                            loading.value = true
                            Log.e("check", storeDataModel.toString())
                        } catch (e: Exception) {
                            Log.e("check", e.toString())
                        }
                    }

                    // loading turning false is the only signal observers get when the reset
                    // request fails.
                    override fun onError(e: Throwable) {
                        loading.value = false
                        Log.e("checks",e.toString())
                    }
                })

        )
    }
}
