/*
 * Plain mutable coupon record; every field is nullable and settable.
 */
package com.lanmevik.app153025.ModelClasses

class MultipleCoupons(var code: String?, var amount: String?, var id: Int?, var discount: String?, var description: String?)
