/*
 * Carries the old, new and confirmation passwords. Nothing here checks that they match.
 */
package com.lanmevik.app153025.Mvvm.model.request.CustomerChangePasswordRequest

class CustomerChangePasswordRequest(var old_password: String, var new_password: String, var confirm_password: String)
