/*
 * Coupon data. Counts and limits are nullable Ints, and money values such as amount,
 * minimum_amount and maximum_amount are kept as Strings. used_by and email_restrictions default to
 * empty lists, not null. CouponMessageResponseModel carries only a message.
 */
package com.lanmevik.app153025.Mvvm.model.response.Coupon

class CouponResponseModel(
    var id: Int? = null,
    var code: String? = null,
    var amount: String? = null,
    var discount_type: String? = null,
    var description: String? = null,
    var minimum_amount: String? = null,
    var maximum_amount: String? = null,
    var usage_count: Int? = null,
    var usage_limit: Int? = null,
    var limit_usage_to_x_items: Int? = null,
    var usage_limit_per_user: Int? = null,
    var used_by: List<String> = ArrayList(),
    var email_restrictions: List<String> = ArrayList()
)

class CouponMessageResponseModel(var message: String? = null)
