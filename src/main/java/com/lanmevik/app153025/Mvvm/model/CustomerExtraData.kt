/*
 * Nullable record of id, name, slug, type, order_by and has_archives; each one defaults to null.
 */
package com.lanmevik.app153025.Mvvm.model

class CustomerExtraData(
    var id: Int? = null, var name: String? = null, var slug: String? = null,
    var type: String? = null, var order_by: String? = null, var has_archives: String? = null
)
