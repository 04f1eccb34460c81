/*
 * Response bodies of the auth calls: a cookie and its name, a Google access token, login and
 * register results, and a verified user's display name. The login and register responses share the
 * same eight nullable fields: message, error, both tokens, user id, names and email.
 */
package com.lanmevik.app153025.Mvvm.model.response.CustomerLoginRegisterResonse

class CustomerAuthCookiesResponse(var cookie: String? = null, var cookie_name: String? = null)

class CustomerGoogleLoginResponse(var access_token: String? = null)

class CustomerLoginResponse(
    var message: String? = null, var error: String? = null, var access_token: String? = null,
    var refresh_token: String? = null, var user_id: Int? = null, var first_name: String? = null,
    var last_name: String? = null, var email: String? = null
)

class CustomerRegisterResponse(
    var message: String? = null, var error: String? = null, var access_token: String? = null,
    var refresh_token: String? = null, var user_id: Int? = null, var first_name: String? = null,
    var last_name: String? = null, var email: String? = null
)

class CustomerUserVerifyReponse(var display_name: String? = null)
