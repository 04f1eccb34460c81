/*
 * Declares the portal account and app-list calls as a Retrofit interface, each returning an RxJava
 * Single that performs the request on subscription and emits one parsed reply or an error. The
 * e-mail, Facebook, Google and password sign-in calls all parse into SignUpResponse, so callers
 * handle each sign-in route with one type. Some paths are declared twice with different response
 * types, letting a caller pick how the same reply is parsed. The relative paths resolve against
 * the base URL of the Retrofit instance that builds this interface.
 */
package com.lanmevik.app153025.Mvvm.services

import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestAppListModel
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestPortalFaceBookSignUpModel
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestPortalForgetPasswordModel
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestPortalGoogleSignUpModel
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestSignInModel
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestSignUpModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.CheckSignUpResponse
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalAppListCheckResponseModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalLogoutResponse
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.SignUpResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PortalAmsApi {

    @POST("signup")
    fun requestPortal(@Body requestBannerModel: RequestSignUpModel): Single<SignUpResponse>

    @POST("facebook")
    fun requestFaceBookSignupPortal(@Body requestBannerModel: RequestPortalFaceBookSignUpModel): Single<SignUpResponse>

    @POST("google")
    fun requestGoogleSignupPortal(@Body requestBannerModel: RequestPortalGoogleSignUpModel): Single<SignUpResponse>

    @POST("login")
    fun requestSignInPortal(@Body requestSignInModel: RequestSignInModel): Single<SignUpResponse>

    @POST("forgot-password")
    fun requestPortalForgetPassword(@Body requestPortalForgetPasswordModel: RequestPortalForgetPasswordModel): Single<PortalForgetPasswordResponse>

    /**
     * Posts to the same login path as requestSignInPortal but parses the reply as
     * CheckSignUpResponse, so the two calls send identical requests and differ only in how the
     * reply is read.
     */
    @POST("login")
    fun checkrequestSignInPortal(@Body requestSignInModel: RequestSignInModel): Single<CheckSignUpResponse>

    @POST("user-app")
    fun requestAppListPortal(@Body requestAppListModel: RequestAppListModel): Single<PortalAppListResponseModel>

    /**
     * Takes the same RequestAppListModel and returns the same app-list type as
     * requestAppListPortal, but posts to the token path.
     */
    @POST("token")
    fun requestAppGoogleListPortal(@Body requestAppListModel: RequestAppListModel): Single<PortalAppListResponseModel>

    /**
     * Same path and body as requestAppListPortal, with the reply parsed as
     * PortalAppListCheckResponseModel instead.
     */
    @POST("user-app")
    fun requestcheckAppListPortal(@Body requestAppListModel: RequestAppListModel): Single<PortalAppListCheckResponseModel>

    /**
     * The logout body is a raw JsonObject, so the caller chooses its fields.
     */
    @POST("logout")
    fun portalLogout(@Body logout: JsonObject): Single<PortalLogoutResponse>

    @GET("default")
    fun getDefaultData() : Single<DataStore>


}
