package com.lanmevik.app153025.RoomDatabase

import android.content.Context

object DBUtility {
    /** Adds the line to the cart (id 0) or replaces the stored line with the same id. */
    @JvmStatic
    fun addUpdateCartTable(cartTableEntity: CartTableEntity, context: Context) {
        // The insert runs on the caller's thread, which may be the main one.
        AppDataBase.getAppDatabase(context)!!.roomDao().insertProduct(cartTableEntity)
    }

    /** Adds the product to the recently viewed list (id 0) or replaces the stored row. */
    @JvmStatic
    fun addUpdateRecentTable(recentTableEntity: RecentTableEntity, context: Context) {
        // A row with a stored id replaces that row rather than adding a second one.
        AppDataBase.getAppDatabase(context)!!.recentRoomDao().insertRecent(recentTableEntity)
    }
}
