/*
 * Acts as the gateway between view models and three injected HTTP API interfaces: a store API, a
 * portal API and a social-login API. Construction runs Dagger injection. After that, each method
 * forwards to exactly one API method and returns its RxJava Single without subscribing, so
 * threading and error handling stay with the caller. URL-based methods join a fixed backend base
 * with the caller's string, and many log the result first. Body-based methods pass a request model
 * or raw JsonObject through unchanged. The only state is the three API references, and once an
 * instance exists no call order is required.
 */
package com.lanmevik.app153025.Mvvm.services

import android.util.Log

import com.example.mvvmsamplebypraroop.di.DaggerApiComponent
import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.model.CustomerExtraData
import com.lanmevik.app153025.Mvvm.model.CustomerProductRatingResponse
import com.lanmevik.app153025.Mvvm.model.request.ApplicableShippingMethodsRequest.ShippingMethodsRequest
import com.lanmevik.app153025.Mvvm.model.request.CustomerChangePasswordRequest.CustomerChangePasswordRequest
import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerForgetPaaawordRequestModel
import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerGoogleLogInRequest
import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerLoginRegisterRequestModel
import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerRegisterRequestModel
import com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest.CustomerUserVerifyRequest
import com.lanmevik.app153025.Mvvm.model.request.EditProfile.CustomerEditProfileRequest
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestAppListModel
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestPortalFaceBookSignUpModel
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestPortalForgetPasswordModel
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestPortalGoogleSignUpModel
import com.lanmevik.app153025.Mvvm.model.request.PortalModel.RequestSignInModel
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
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerGoogleLoginResponse
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerLoginResponse
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerRegisterResponse
import com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerUserVerifyReponse
import com.lanmevik.app153025.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import com.lanmevik.app153025.Mvvm.model.response.CustomerVerifyCart.VerifyCartItem
import com.lanmevik.app153025.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.lanmevik.app153025.Mvvm.model.response.ForgetPasswordResponse.ForgetResonse
import com.lanmevik.app153025.Mvvm.model.response.PaymentMethodsResponse.PaymentMethodsResponse
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.CheckSignUpResponse
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalAppListCheckResponseModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalLogoutResponse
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

import javax.inject.Inject

/**
 * Holds no data beyond the three injected API references. URL shape, response parsing and HTTP
 * details live in the AmsApi, PortalAmsApi and PortalSocialApi declarations.
 */
class AmsServices {

    /**
     * Injection runs in init, which comes before the field declarations in source order. This
     * works only because lateinit fields have no initializers to run afterwards; giving any of
     * them an initializer would overwrite the injected value.
     */
    init {

        // A new component is created on every construction of AmsServices.
        DaggerApiComponent.create().inject(this)
    }

    /**
     * Store backend API, used by most methods, including review submission and profile edits.
     */
    @Inject
    lateinit var api: AmsApi

    /**
     * Portal API, used only by the portal and checkportal methods.
     */
    @Inject
    lateinit var apiPortal: PortalAmsApi

    /**
     * Used only by changeGoogleLogin.
     */
    @Inject
    lateinit var apiPortalGoogle: PortalSocialApi

    /**
     * Methods without arguments leave the whole URL to the AmsApi declaration.
     */
    fun getDefaultData(): Single<DataStore> {
        return api.getDefaultData()
    }

    fun getRedeemData(): Single<RewardRedeem> {
        return api.getRewardReedemData()
    }

    /**
     * menuKey follows the question mark directly, so it must already be a query string such as
     * key=value; nothing is encoded here.
     */
    fun getSideMenuData(menuKey: String): Single<List<CustomerSideMenuRespnse>> {
        return api.getCustomerSideData("https://api.storebackend.example/api/wc/menu?" + menuKey)
    }


    fun getSideMenuCatData(): Single<List<CustomerSideMenuCategoryRespnse>> {
        return api.getCustomerSideMenuData()
    }

    /**
     * Hits the same pages path as getPageData and getPageData_, but through a different API method
     * that parses the reply as side-menu entries.
     */
    fun getSideMenuPagesData(stringvalue: String): Single<List<CustomerSideMenuIncludeRespnse>> {
        return api.getCustomerSideMenuPagesData("https://api.storebackend.example/api/wc/pages?" + stringvalue)
    }

    /**
     * The coupon code is placed in the path as is, so any characters needing escaping must be
     * encoded by the caller. The URL is logged at error level before the Single is returned.
     */
    fun getSubmitCouponData(stringvalue: String): Single<List<CouponResponseModel>> {
        Log.e("CouponApi", "https://api.storebackend.example/api/wc/coupons/" + stringvalue)
        return api.getCustomerSubmitCouponData("https://api.storebackend.example/api/wc/coupons/" + stringvalue)
    }

    /**
     * Builds the same URL as getSubmitCouponData, but the API method reads the reply as one
     * message object instead of a list.
     */
    fun getSubmitCouponValidationmessage(stringvalue: String): Single<CouponMessageResponseModel> {
        Log.e("CouponApi", "https://api.storebackend.example/api/wc/coupons/" + stringvalue)
        return api.getCustomerSubmitCouponMessage("https://api.storebackend.example/api/wc/coupons/" + stringvalue)
    }

    /**
     * Page and page size are fixed, so this always asks for page 1 with 20 items. stringvalue is
     * appended right after per_page=20 with no separator, so extra filters must start with an
     * ampersand: passing &a=1 gives per_page=20&a=1.
     */
    fun getProductList(stringvalue: String): Single<List<ProductResonseModel>> {
        Log.e("ProductApi", "https://api.storebackend.example/api/wc/products?page=1&per_page=20" + stringvalue)
        return api.getProductsList("https://api.storebackend.example/api/wc/products?page=1&per_page=20" + stringvalue)
    }
    /**
     * Despite their names, pageStartCount fills the page parameter and pageEndCount fills
     * per_page. For example, 2, 10 and 55 give page=2&per_page=10&product_id=55. Results are
     * parsed as ReviewModelClass items through getProductsReviewsDetailList.
     */
    fun getProductReviewList(pageStartCount : String,pageEndCount : String,stringvalue: String): Single<List<ReviewModelClass>> {
        Log.e("ProductReviewsApi", "https://api.storebackend.example/api/wc/products/reviews?page=" + pageStartCount+"&per_page="+pageEndCount+"&product_id="+stringvalue)
        return api.getProductsReviewsDetailList("https://api.storebackend.example/api/wc/products/reviews?page=" + pageStartCount+"&per_page="+pageEndCount+"&product_id="+stringvalue)
    }




    /**
     * Search, listing, variation and related-product lookups all share api.getProductsList. That
     * method therefore takes the whole URL, and every reply is parsed as ProductResonseModel
     * items.
     */
    fun getProductSearchList(stringvalue: String): Single<List<ProductResonseModel>> {
        Log.e("SearchProductsApi", "https://api.storebackend.example/api/wc/search-products?" + stringvalue)
        return api.getProductsList("https://api.storebackend.example/api/wc/search-products?" + stringvalue)
    }

    /**
     * Unlike getProductList, this fixes no page or page size; the whole query comes from
     * stringvalue.
     */
    fun getNewProductSearchList(stringvalue: String): Single<List<ProductResonseModel>> {
        Log.e("ProductsApi", "https://api.storebackend.example/api/wc/products?" + stringvalue)
        return api.getProductsList("https://api.storebackend.example/api/wc/products?" + stringvalue)
    }

    /**
     * stringvalue is the product id inside the path. Variations are requested with per_page=100
     * and no page parameter, and each one is mapped onto the product model.
     */
    fun getAttributesProductList(stringvalue: String): Single<List<ProductResonseModel>> {
        Log.e("attributesUrl", "https://api.storebackend.example/api/wc/products/" + stringvalue + "/variations?per_page=100")
        return api.getProductsList("https://api.storebackend.example/api/wc/products/" + stringvalue + "/variations?per_page=100")
    }

    /**
     * stringvalue becomes the include value verbatim, so the caller must format the id list the
     * way the backend expects.
     */
    fun getCustomerRelatedProductData(stringvalue: String): Single<List<ProductResonseModel>> {
        Log.e("RelatedProduct", "https://api.storebackend.example/api/wc/products?include=" + stringvalue)
        return api.getProductsList("https://api.storebackend.example/api/wc/products?include=" + stringvalue)
    }

    /**
     * Returns one product rather than a list; stringvalue is the trailing path segment.
     */
    fun getCustomerProductDetailsData(stringvalue: String): Single<ProductResonseModel> {
        Log.e("ProductDetails", "https://api.storebackend.example/api/wc/product-details/" + stringvalue)
        return api.getProductsDetails("https://api.storebackend.example/api/wc/product-details/" + stringvalue)
    }


    /**
     * Builds the same URL as getProductReviewList with arguments in the same positions, but goes
     * through getProductsReviewsList into ProductReviewsResponseModel. Editing one URL does not
     * change the other.
     */
    fun getCustomerReviesProductData(page: String, perPage: String, productId: String): Single<List<ProductReviewsResponseModel>> {
        Log.e("ReviewsUrl", "https://api.storebackend.example/api/wc/products/reviews?page=" + page + "&per_page=" + perPage + "&product_id=" + productId)
        return api.getProductsReviewsList("https://api.storebackend.example/api/wc/products/reviews?page=" + page + "&per_page=" + perPage + "&product_id=" + productId)
    }

    fun getBlogList(stringvalue: String): Single<List<BlogListResponseModel>> {
        Log.e("BlogsApi", "https://api.storebackend.example/api/wc/blogs?" + stringvalue)
        return api.getBlogList("https://api.storebackend.example/api/wc/blogs?" + stringvalue)
    }

    /**
     * Here stringvalue is only the categories value, whereas getBlogList takes a full query.
     */
    fun getRelatedBlogList(stringvalue: String): Single<List<BlogListResponseModel>> {
        Log.e("BlogsApis", "https://api.storebackend.example/api/wc/blogs?categories=" + stringvalue)
        return api.getBlogList("https://api.storebackend.example/api/wc/blogs?categories=" + stringvalue)
    }

    /**
     * Same URL as getBlogList, sent through api.getBlogData, so any difference in result comes
     * from that API declaration.
     */
    fun getBlogData(stringvalue: String): Single<List<BlogListResponseModel>> {
        return api.getBlogData("https://api.storebackend.example/api/wc/blogs?" + stringvalue)
    }


    /**
     * getPageData and getPageData_ build the same pages URL and differ only in which AmsApi method
     * receives it.
     */
    fun getPageData(stringvalue: String): Single<List<BlogListResponseModel>> {
        return api.getPageData("https://api.storebackend.example/api/wc/pages?" + stringvalue)
    }


    fun getPageData_(stringvalue: String): Single<List<BlogListResponseModel>> {
        return api.getPageData_("https://api.storebackend.example/api/wc/pages?" + stringvalue)
    }

    /**
     * Shares the custom-posts prefix with getTaxonomyList. This one reads a single post, while
     * that one reads a list.
     */
    fun getCustomPostData(stringvalue: String): Single<BlogListResponseModel> {
        return api.getCustomPostData("https://api.storebackend.example/api/wc/custom-posts/" + stringvalue)
    }

    /**
     * stringvalue follows the question mark, so it carries the full query for the star-rating
     * request.
     */
    fun getRatingStars(stringvalue: String): Single<CustomerProductRatingResponse> {
        Log.e("RatingStartApi", "https://api.storebackend.example/api/wc/products/reviews/star-ratings?" + stringvalue)

        return api.getRatingStars("https://api.storebackend.example/api/wc/products/reviews/star-ratings?" + stringvalue)
    }


    fun getTaxonomyList(stringvalue: String): Single<List<BlogListResponseModel>> {
        return api.getTaxonomyList("https://api.storebackend.example/api/wc/custom-posts/" + stringvalue)
    }



    /**
     * getAuthCookies and getUserDetails share the user path prefix and differ only in API method
     * and response type. stringvalue supplies the rest of the path and any query.
     */
    fun getAuthCookies(stringvalue: String): Single<CustomerAuthCookiesResponse> {
        return api.getAuthCookies("https://api.storebackend.example/api/wc/user/" + stringvalue)
    }

    fun getUserDetails(stringvalue: String): Single<CustomerUserDetailsModel> {
        return api.getUserDetails("https://api.storebackend.example/api/wc/user/" + stringvalue)
    }

    /**
     * Through getPaymentMethods, the argument is everything after the shared base, path and query
     * together, so the caller chooses the endpoint.
     */
    fun getCheckoutFields(stringvalue: String): Single<CustomerCheckoutFields> {
        return api.getCheckoutFields("https://api.storebackend.example/api/wc/" + stringvalue)
    }

    /**
     * The logout reply is parsed as the user-details model.
     */
    fun getUserLogout(stringvalue: String): Single<CustomerUserDetailsModel> {
        return api.getUserLogout("https://api.storebackend.example/api/wc/" + stringvalue)
    }


    fun getCountryData(stringvalue: String): Single<List<CustomerCountryDataResponse>> {
        return api.getCountryData("https://api.storebackend.example/api/wc/" + stringvalue)
    }

    fun getMyOrders(stringvalue: String): Single<List<CustomerMyOrdersModel>> {
        return api.getMyOrders("https://api.storebackend.example/api/wc/" + stringvalue)
    }

    /**
     * Logs the full URL before returning, as getPaymentMethods also does.
     */
    fun getAttributes(stringvalue: String): Single<List<CustomerExtraData>> {

        Log.e("AttributesApi", "https://api.storebackend.example/api/wc/" + stringvalue)
        return api.getAttributes("https://api.storebackend.example/api/wc/" + stringvalue)
    }

    fun getPaymentMethods(stringvalue: String): Single<List<PaymentMethodsResponse>> {

        Log.e("PaymentOptionApi", "https://api.storebackend.example/api/wc/" + stringvalue)

        return api.getPaymentMethods("https://api.storebackend.example/api/wc/" + stringvalue)
    }

    /**
     * Takes no argument; the endpoint is fixed in the AmsApi declaration.
     */
    fun getSettingData(): Single<List<SettingResponse>> {

        return api.getCustomerSettingData()
    }

    fun getDashboardData(): Single<List<DashboardResponseModel>> {

        return api.getCustomerDashboardData()
    }

    /**
     * From here on, methods send a request object instead of building a URL, and pass it to the
     * API unchanged.
     */
    fun getSideMenuCategoryData(requestSideMenuModel: RequestSideMenuModel): Single<List<CustomerSideMenuCategoryRespnse>> {
        return api.getCustomerCategorySideData(requestSideMenuModel)
    }

    fun getCustomerForgetPassword(customerForgetPaaawordRequestModel: CustomerForgetPaaawordRequestModel): Single<ForgetResonse> {
        return api.requestForgetPassword(customerForgetPaaawordRequestModel)
    }

    fun getCustomerRegister(customerRegisterRequestModel: CustomerRegisterRequestModel): Single<CustomerRegisterResponse> {
        return api.requestCustomerRegister(customerRegisterRequestModel)
    }


    fun getCustomerLogin(customerloginRegisterrequestmodel: CustomerLoginRegisterRequestModel): Single<CustomerLoginResponse> {
        return api.requestLoginCustomer(customerloginRegisterrequestmodel)
    }


    /**
     * Takes a raw JsonObject, so no field is checked here and the caller builds the whole payload.
     * getCreateGuestOrder works the same way through its own API method.
     */
    fun getCreateOrder(createOrderRequest:JsonObject ): Single<CustomerCreateOrderResponse> {

        return api.getCreateOrder(createOrderRequest)

    }
    fun getCreateGuestOrder(createOrderGuestRequest: JsonObject): Single<CustomerCreateOrderResponse> {

        return api.getCreateGuestOrder(createOrderGuestRequest)

    }


    /**
     * Returns a list, so several shipping methods can come back for one request.
     */
    fun getApplicableShippingMethods(shippingMethodRequest: ShippingMethodsRequest):Single<List<ShippingMethodsResponse>> {
        return api.getApplicableShippingMethods(shippingMethodRequest)
    }

    fun getCustomerUserVerify(customerUserVerifyRequest: CustomerUserVerifyRequest) : Single<CustomerUserVerifyReponse>{
        return  api.getCustomerUserVerify(customerUserVerifyRequest)
    }

    /**
     * portalSignUp, portalSignIn and the Facebook and Google portal sign-ups all answer with
     * SignUpResponse.
     */
    fun portalSignUp(submitOtpModel: RequestSignUpModel): Single<SignUpResponse>{
        return  apiPortal.requestPortal(submitOtpModel)
    }
    /**
     * Despite the parameter name, this sends a review model to the store API, not the portal API.
     */
    fun reviewSubmit(submitOtpModel: ReviewSubmitModel): Single<SubmitReviewSubmitResponse>{
        return  api.submitReview(submitOtpModel)
    }

    fun portalSignIn(submitOtpModel: RequestSignInModel): Single<SignUpResponse>{
        return  apiPortal.requestSignInPortal(submitOtpModel)
    }

    /**
     * Takes the same request type as portalSignIn but calls a separate portal method that returns
     * CheckSignUpResponse.
     */
    fun checkportalSignIn(submitOtpModel: RequestSignInModel): Single<CheckSignUpResponse>{
        return  apiPortal.checkrequestSignInPortal(submitOtpModel)
    }


    /**
     * The logout payload is a caller-built JsonObject with no typed model.
     */
    fun portalLogout(object_: JsonObject): Single<PortalLogoutResponse>{
        return  apiPortal.portalLogout(object_)
    }

   /**
    * Goes to the store API, unlike the portal methods around it.
    */
   fun changePassword(chngPass: CustomerChangePasswordRequest): Single<CustomerChangePasswordResponse>{
        return  api.changePassword(chngPass)
    }

    /**
     * Forwards a Google login request to the social API and returns its login response.
     */
    fun changeGoogleLogin(chngPass: CustomerGoogleLogInRequest): Single<CustomerGoogleLoginResponse>{
        return  apiPortalGoogle.googleLogin(chngPass)
    }

    /**
     * Profile edits are answered with the same user-details model that getUserDetails returns.
     */
    fun sendProfileData(chngPass: CustomerEditProfileRequest): Single<CustomerUserDetailsModel>{
        return  api.sendProfileData(chngPass)
    }

    fun portalFaceBookSignUp(submitOtpModel: RequestPortalFaceBookSignUpModel): Single<SignUpResponse>{
        return  apiPortal.requestFaceBookSignupPortal(submitOtpModel)
    }

    fun portalGoogleSignUp(submitOtpModel: RequestPortalGoogleSignUpModel): Single<SignUpResponse>{
        return  apiPortal.requestGoogleSignupPortal(submitOtpModel)
    }

    fun portalForgetPassword(submitOtpModel: RequestPortalForgetPasswordModel): Single<PortalForgetPasswordResponse>{
        return  apiPortal.requestPortalForgetPassword(submitOtpModel)
    }
    /**
     * portalAppList and checkportalAppList take the same request type and differ only in portal
     * method and response model.
     */
    fun portalAppList(submitOtpModel: RequestAppListModel): Single<PortalAppListResponseModel>{
        return  apiPortal.requestAppListPortal(submitOtpModel)
    }

    fun checkportalAppList(submitOtpModel: RequestAppListModel): Single<PortalAppListCheckResponseModel>{
        return  apiPortal.requestcheckAppListPortal(submitOtpModel)
    }
    /**
     * Product categories and blog categories share CustomerCategoryResponseModel but come from
     * separate API methods.
     */
    fun getCustomerMenuCatData(): Single<List<CustomerCategoryResponseModel>> {
        return api.getCustomerCategoryData()
    }
    fun getCustomerBlogCatData(): Single<List<CustomerCategoryResponseModel>> {
        return api.getCustomerBlogCategoryData()
    }

    /**
     * The parameter named string is a JsonObject, passed straight through. The reply is a list of
     * redeem results.
     */
    fun reedeemReward(string: JsonObject): Single<List<RewardRedeemResponseModel>> {
        return api.reedeemReward(string)
    }
    /**
     * Cart verification likewise sends a caller-built JsonObject and reads one VerifyCartItem.
     */
    fun verifyCartItem(string: JsonObject): Single<VerifyCartItem> {
        return api.verifyCartItem(string)
    }
    /**
     * Reads one order as the same model that getMyOrders returns in a list.
     */
    fun orderDetails(orderDetails: JsonObject): Single<CustomerMyOrdersModel> {
        return api.orderDetails(orderDetails)
    }
}
