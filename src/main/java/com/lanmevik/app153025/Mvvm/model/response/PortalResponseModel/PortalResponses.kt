/*
 * Plain mutable holders for portal replies, with every field defaulting to null so an empty
 * instance can be built. CheckSignUpResponse reuses SignUpResponse.Data, so both replies carry one
 * user shape with its tokens. PortalAppListResponseModel lists apps as triples of name, client id
 * and secret.
 */
package com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel

class SignUpResponse(var status: String? = null, var message: String? = null, var data: Data? = null) {
    class Data(var user_id: String? = null, var name: String? = null, var email: String? = null,
               var access_token: String? = null, var refresh_token: String? = null)
}

class CheckSignUpResponse(var status: String? = null, var message: String? = null, var data: SignUpResponse.Data? = null)

class PortalForgetPasswordResponse(var status: String? = null, var data: String? = null)

class PortalLogoutResponse(var status: String? = null, var message: String? = null)

class PortalAppListCheckResponseModel(var code: Int? = null, var status: String? = null)

class PortalAppListResponseModel(var status: String? = null, var data: List<Data>? = null) {
    class Data(var app_name: String? = null, var client_id: String? = null, var client_secret: String? = null)
}
