/*
 * The text arrives nested: ForgetResonse.message.message holds it, and either level may be null.
 */
package com.lanmevik.app153025.Mvvm.model.response.ForgetPasswordResponse

class ForgetResonse(var message: Message? = null) {
    class Message(var message: String? = null)
}
