/*
 * Request bodies for the portal: app-list paging, OTP check, Facebook and Google sign-up,
 * forgotten password, sign-in and sign-up. All fields are required Strings except limit and page,
 * which are Ints.
 */
package com.lanmevik.app153025.Mvvm.model.request.PortalModel

class RequestAppListModel(var limit: Int, var page: Int, var search: String)

class RequestOtpModel(var otp: String)

/** The sign-up view model hands user_ip fifth and the Facebook token sixth. */
class RequestPortalFaceBookSignUpModel(
    var email: String, var image: String, var name: String, var id: String,
    var user_ip: String, var fb_access_token: String, var user_country: String
)

class RequestPortalForgetPasswordModel(var email: String)

/**
 * The constructor order differs from the Facebook model: user_ip is third here and email fourth,
 * so positional calls must follow this order.
 */
class RequestPortalGoogleSignUpModel(
    var name: String, var imageUrl: String, var user_ip: String, var email: String,
    var googleId: String, var access_token: String, var id: String
)

class RequestSignInModel(var email: String, var password: String, var user_ip: String)

class RequestSignUpModel(
    var name: String, var email: String, var owner: String, var password: String, var user_ip: String, var user_country: String
)
