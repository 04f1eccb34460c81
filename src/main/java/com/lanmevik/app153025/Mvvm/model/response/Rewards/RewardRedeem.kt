/*
 * Holds a store's points-and-rewards settings with every value as a nullable string, so ratios,
 * discounts and rounding must be parsed before any arithmetic.
 */
package com.lanmevik.app153025.Mvvm.model.response.Rewards

class RewardRedeem(
    var wc_points_rewards_partial_redemption_enabled: String? = null,
    var wc_points_rewards_redeem_points_ratio: String? = null,
    var wc_points_rewards_cart_max_discount: String? = null,
    var wc_points_rewards_cart_min_discount: String? = null,
    var wc_points_rewards_max_discount: String? = null,
    var wc_points_rewards_earn_points_rounding: String? = null,
    var wc_points_rewards_earn_points_ratio: String? = null,
    var wc_points_rewards_single_product_message: String? = null,
    var wc_points_rewards_earn_points_message: String? = null
)
