/*
 * Wraps PortalAmsApi for portal sign-up: the constructor has the Dagger component fill the api
 * field, and portalSignUp passes the request straight through, returning the Single unsubscribed.
 */
package com.lanmevik.app153025.Mvvm.services

import com.example.mvvmsamplebypraroop.di.DaggerApiComponent
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestSignUpModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.SignUpResponse
import io.reactivex.Single
import javax.inject.Inject

class PortalAmsServices {

    @Inject
    lateinit var api: PortalAmsApi

    init {
        // Injection runs inside the constructor, so the lateinit api is set before any method can
        // read it.
        DaggerApiComponent.create().injects(this)
    }

    /*registerPortalApp*/
    fun portalSignUp(submitOtpModel: RequestSignUpModel): Single<SignUpResponse> {
        return api.requestPortal(submitOtpModel)
    }

}
