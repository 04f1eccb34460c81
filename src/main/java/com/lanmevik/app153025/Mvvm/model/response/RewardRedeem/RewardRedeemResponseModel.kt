/*
 * Message, errors, discount text and a points count from one reply.
 */
package com.lanmevik.app153025.Mvvm.model.response.RewardRedeem

class RewardRedeemResponseModel(var message: String? = null, var errors: String? = null, var discount: String? = null, var points: Int? = null)
