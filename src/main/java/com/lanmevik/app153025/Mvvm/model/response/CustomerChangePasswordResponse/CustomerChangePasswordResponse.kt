/*
 * Holds the server's message after a password change, or null.
 */
package com.lanmevik.app153025.Mvvm.model.response.CustomerChangePasswordResponse

class CustomerChangePasswordResponse(var message: String? = null)
