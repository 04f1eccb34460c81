package com.lanmevik.app153025.Utils

/**
 * Intent keys, order status values and the keys under which tokens and WordPress cookies are kept.
 */
object Const {
    /**
     * Bundle key. CustomScripts reads its bundle under "extra".
     */
    const val extra = "extra"

    // Order status values
    const val PENDING = "pending"
    const val COMPLETED = "completed"
    const val PROCESSING = "processing"
    const val ANY = "any"
    /**
     * This value is hyphenated, unlike the other statuses.
     */
    const val ONHOLD = "on-hold"
    const val CANCELLED = "cancelled"
    const val REFUNDED = "refunded"
    const val FAILED = "failed"
    const val TRASH = "trash"

    const val FROM_PAYMENT_ACTIVITY = "FROM_PAYMENT_ACTIVITY"

    // Token and cookie preference keys
    const val ACCESS_TOKEN = "access_token"
    const val REFRESH_TOKEN = "refresh_token"
    const val cookie_hash = "cookie_hash"
    /**
     * The trailing underscore is part of the key.
     */
    const val wordpress_logged_in_ = "wordpress_logged_in_"
    const val wordpress_ = "wordpress_"
    const val expiration = "expiration"
}
