/*
 * Request bodies for the account calls: forgotten-password email, Google token exchange, username
 * or social login, registration, and user lookup by username. Every field is a non-null String
 * without a default, so each caller must pass a String for every field, even one that does not
 * apply.
 */
package com.lanmevik.app153025.Mvvm.model.request.CustomerLoginSignupRequest

class CustomerForgetPaaawordRequestModel(var email: String)

class CustomerGoogleLogInRequest(
    var grant_type: String, var google_token: String, var client_id: String, var client_secret: String, var redirect_url: String
)

class CustomerLoginRegisterRequestModel(
    var username: String, var password: String, var social_id: String, var login_type: String, var social_access_token: String
)

class CustomerRegisterRequestModel(
    var first_name: String, var password: String, var last_name: String, var email: String,
    var register_type: String, var phone: String, var social_id: String, var social_access_token: String
)

class CustomerUserVerifyRequest(var username: String)
