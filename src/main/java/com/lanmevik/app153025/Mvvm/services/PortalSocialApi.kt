/*
 * Posts a Google login request to the token path and parses the reply as
 * CustomerGoogleLoginResponse, through an RxJava Single that sends the request only once
 * subscribed.
 */
package com.lanmevik.app153025.Mvvm.services

import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerGoogleLogInRequest
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerGoogleLoginResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PortalSocialApi {

    @POST("token")
    fun googleLogin(@Body requestChngPass: CustomerGoogleLogInRequest): Single<CustomerGoogleLoginResponse>
}
