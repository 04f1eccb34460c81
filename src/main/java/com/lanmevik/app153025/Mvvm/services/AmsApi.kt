/*
 * Declares the store-facing REST calls as a Retrofit interface. Retrofit builds the implementation
 * and turns each method into an HTTP request. A parameter marked @Body is serialized from the
 * given model or Gson JsonObject, and the JSON reply is converted into the declared return type.
 * Each method returns an RxJava Single that sends nothing until it is subscribed, then emits one
 * parsed response or one error. Fixed paths are resolved against the base URL of the Retrofit
 * instance that creates this interface, while @Url methods take the address from the caller, so
 * their query strings are built outside this file.
 */
package com.lanmevik.app153025.Mvvm.services

import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.model.CustomerExtraData
import com.lanmevik.app153025.Mvvm.model.CustomerProductRatingResponse
import com.lanmevik.app153025.Mvvm.model.request.ApplicableShippingMethodsRequest.ShippingMethodsRequest
import com.lanmevik.app153025.Mvvm.model.request.CustomerChangePasswordRequest.CustomerChangePasswordRequest
import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerForgetPaaawordRequestModel
import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerLoginRegisterRequestModel
import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerRegisterRequestModel
import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerUserVerifyRequest
import com.lanmevik.app153025.Mvvm.model.request.EditProfile.CustomerEditProfileRequest
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestSignUpModel
import com.lanmevik.app153025.Mvvm.model.request.ReviewSubmit.ReviewSubmitModel
import com.lanmevik.app153025.Mvvm.model.request.SideMenuMOdel.RequestSideMenuModel
import com.lanmevik.app153025.Mvvm.model.response.ApplicableShippingMethodsResponse.ShippingMethodsResponse
import com.lanmevik.app153025.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.lanmevik.app153025.Mvvm.model.response.Coupon.CouponMessageResponseModel
import com.lanmevik.app153025.Mvvm.model.response.Coupon.CouponResponseModel
import com.lanmevik.app153025.Mvvm.model.response.CreateOrderResponse.CustomerCreateOrderResponse
import com.lanmevik.app153025.Mvvm.model.response.CustomCheckout.CustomerCheckoutFields
import com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.lanmevik.app153025.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.lanmevik.app153025.Mvvm.model.response.CustomerChangePasswordResponse.CustomerChangePasswordResponse
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerAuthCookiesResponse
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerLoginResponse
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerRegisterResponse
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerUserVerifyReponse
import com.lanmevik.app153025.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import com.lanmevik.app153025.Mvvm.model.response.CustomerVerifyCart.VerifyCartItem
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.ForgetPasswordResponse.ForgetResonse
import com.lanmevik.app153025.Mvvm.model.response.PaymentMethodsResponse.PaymentMethodsResponse
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.SignUpResponse
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductReviewsResponseModel
import com.lanmevik.app153025.Mvvm.model.response.ReviewSubmit.SubmitReviewSubmitResponse
import com.lanmevik.app153025.Mvvm.model.response.RewardRedeem.RewardRedeemResponseModel
import com.lanmevik.app153025.Mvvm.model.response.Rewards.RewardRedeem
import com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.lanmevik.app153025.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import com.lanmevik.app153025.Mvvm.views.activity.ProductActivity.ui.main.ReviewModelClass
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface AmsApi {

    /**
     * Posts the login model as the JSON body; a non-2xx reply or a body that does not fit
     * CustomerLoginResponse arrives as the Single's error, not as a value.
     */
    @POST("login")
    fun requestLoginCustomer(@Body customerLoginRegisterRequestModel: CustomerLoginRegisterRequestModel): Single<CustomerLoginResponse>

    @POST("register")
    fun requestCustomerRegister(@Body customerRegisterRequestModel: CustomerRegisterRequestModel): Single<CustomerRegisterResponse>

    /**
     * Same path, body type and response type as PortalAmsApi.requestPortal, so which server
     * answers depends only on the base URL of the Retrofit instance used.
     */
    @POST("signup")
    fun requestPortal(@Body requestBannerModel: RequestSignUpModel): Single<SignUpResponse>

    @POST("lost-password")
    fun requestForgetPassword(@Body requestForgetModel: CustomerForgetPaaawordRequestModel): Single<ForgetResonse>

    @GET
    fun getAuthCookies(@Url url: String): Single<CustomerAuthCookiesResponse>

    @GET("products/all-categories?category=")
    fun getCustomerCategoryData(): Single<List<CustomerCategoryResponseModel>>

    @GET("all-blog-categories")
    fun getCustomerBlogCategoryData(): Single<List<CustomerCategoryResponseModel>>

    @GET("products/all-categories?type:menu")
    fun getCustomerSideMenuData(): Single<List<CustomerSideMenuCategoryRespnse>>

    @GET("products/all-categories")
    fun getCustomerCategorySideData(
        @Body requestSideMenuModel: RequestSideMenuModel,
    ): Single<List<CustomerSideMenuCategoryRespnse>>

    /**
     * Declared exactly like getCustomerCategorySideData apart from its name, so both calls build
     * the same request and parse the same list type.
     */
    @GET("products/all-categories")
    fun getProductList(
        @Body requestSideMenuModel: RequestSideMenuModel,
    ): Single<List<CustomerSideMenuCategoryRespnse>>


    @GET
    fun getAttributes(@Url url: String): Single<List<CustomerExtraData>>

    @GET
    fun getBlogList(@Url url: String): Single<List<BlogListResponseModel>>

    /**
     * Expects a JSON array; getProductsDetails below expects a single object, and a reply of the
     * other shape fails conversion and surfaces as the Single's error.
     */
    @GET
    fun getProductsList(@Url url: String): Single<List<ProductResonseModel>>

    @GET
    fun getProductsDetails(@Url url: String): Single<ProductResonseModel>

    @GET
    fun getProductsReviewsList(@Url url: String): Single<List<ProductReviewsResponseModel>>

    /**
     * Parses into ReviewModelClass, a type from the product screen package, rather than into the
     * ProductReviewsResponseModel used by the call above.
     */
    @GET
    fun getProductsReviewsDetailList(@Url url: String): Single<List<ReviewModelClass>>

    @GET
    fun getTaxonomyList(@Url url: String): Single<List<BlogListResponseModel>>

    @GET
    fun getPageData(@Url url: String): Single<List<BlogListResponseModel>>

    /**
     * Returns one BlogListResponseModel, whereas the neighbouring page and taxonomy calls return
     * lists of the same type.
     */
    @GET
    fun getCustomPostData(@Url url: String): Single<BlogListResponseModel>

    /**
     * Same signature as getPageData, so the two differ only in the URL the caller passes.
     */
    @GET
    fun getPageData_(@Url url: String): Single<List<BlogListResponseModel>>

    @GET
    fun getUserDetails(@Url url: String): Single<CustomerUserDetailsModel>

    //chng pass
    @POST("user/profile/change-password")
    fun changePassword(@Body requestChngPass: CustomerChangePasswordRequest): Single<CustomerChangePasswordResponse>

    /**
     * The reply is parsed as CustomerUserDetailsModel, so the caller gets the stored profile back
     * in the same shape that getUserDetails returns.
     */
    @POST("user/profile")
    fun sendProfileData(@Body requestChngPass: CustomerEditProfileRequest): Single<CustomerUserDetailsModel>


    @GET
    fun getPaymentMethods(@Url url: String): Single<List<PaymentMethodsResponse>>

    @GET
    fun getCheckoutFields(@Url url: String): Single<CustomerCheckoutFields>

    /**
     * A POST even though it only reads data, because the shipping request model travels in the
     * body; the reply is a list of methods.
     */
    @POST("applicable-shipping-method")
    fun getApplicableShippingMethods(@Body shippingMethodRequest: ShippingMethodsRequest): Single<List<ShippingMethodsResponse>>

    @GET("settings")
    fun getCustomerSettingData(): Single<List<SettingResponse>>

    @GET
    fun getCountryData(@Url url: String): Single<List<CustomerCountryDataResponse>>

    /**
     * Logout is a GET to a caller-built URL, and its reply is parsed as the user details model.
     */
    @GET
    fun getUserLogout(@Url url: String): Single<CustomerUserDetailsModel>


    @GET
    fun getMyOrders(@Url url: String): Single<List<CustomerMyOrdersModel>>

    /**
     * The body is a raw JsonObject, so its keys are whatever the caller puts in and nothing checks
     * them at compile time.
     */
    @POST("orderdetails")
    fun orderDetails(@Body orderDetails: JsonObject): Single<CustomerMyOrdersModel>


    @POST("products/submit-reviews")
    fun submitReview(@Body shippingMethodRequest: ReviewSubmitModel): Single<SubmitReviewSubmitResponse>


    @GET("async-dashboard")
    fun getCustomerDashboardData(): Single<List<DashboardResponseModel>>


    /**
     * The coupon URL is used by two calls that differ only in the expected reply: a list of
     * coupons here and a single message object in the next method.
     */
    @GET
    fun getCustomerSubmitCouponData(@Url url: String): Single<List<CouponResponseModel>>

    @GET
    fun getCustomerSubmitCouponMessage(@Url url: String): Single<CouponMessageResponseModel>

    @GET
    fun getCustomerSideData(@Url url: String): Single<List<CustomerSideMenuRespnse>>


    @GET
    fun getCustomerSideMenuPagesData(@Url url: String): Single<List<CustomerSideMenuIncludeRespnse>>


    /**
     * Sends a caller-built JsonObject and expects a JSON array of RewardRedeemResponseModel in
     * return.
     */
    @POST("wc-points-rewards-effective-discount")
    fun reedeemReward(@Body requestCityListModel: JsonObject): Single<List<RewardRedeemResponseModel>>    //reedemPoints


    @GET("wc-points-rewards-settings")
    fun getRewardReedemData(): Single<RewardRedeem>


    /**
     * Same body and response types as getCreateOrder below; only the path separates guest orders
     * from orders by a logged-in customer.
     */
    @POST("create-guest-order")
    fun getCreateGuestOrder(@Body createOrderGuestRequest: JsonObject): Single<CustomerCreateOrderResponse>

    @POST("createorder")
    fun getCreateOrder(@Body createOrderRequest: JsonObject): Single<CustomerCreateOrderResponse>


    @POST("verify-user")
    fun getCustomerUserVerify(@Body customerUserVerifyRequest: CustomerUserVerifyRequest): Single<CustomerUserVerifyReponse>


    /**
     * The cart is sent as a caller-built JsonObject, and the reply is one VerifyCartItem object.
     */
    @POST("verify-cart-items")
    fun verifyCartItem(@Body requestCityListModel: JsonObject): Single<VerifyCartItem>

    /**
     * Also declared on PortalAmsApi with the same path and type; the base URL of each Retrofit
     * instance decides which server is asked.
     */
    @GET("default")
    fun getDefaultData() : Single<DataStore>

    /**
     * Same signature as getBlogList; the caller's URL alone selects what is fetched.
     */
    @GET
    fun getBlogData(@Url url: String) : Single<List<BlogListResponseModel>>

    @GET
    fun getRatingStars(@Url url: String) : Single<CustomerProductRatingResponse>
}
