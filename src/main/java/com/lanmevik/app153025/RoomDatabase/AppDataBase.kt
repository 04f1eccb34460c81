package com.lanmevik.app153025.RoomDatabase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/** The app's local database: the cart and the recently viewed products. */
@Database(entities = [CartTableEntity::class, RecentTableEntity::class], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {
    abstract fun roomDao(): RoomDao
    abstract fun recentRoomDao(): RecentRoomDao

    companion object {
        private var INSTANCE: AppDataBase? = null
        private var instanceContext: Context? = null

        /**
         * One database for the application; screens also read it on the main thread. A new
         * application (as each test starts) gets its own.
         */
        @JvmStatic
        @Synchronized
        fun getAppDatabase(context: Context?): AppDataBase? {
            // A null context throws here.
            val appContext = context!!.applicationContext
            // A call with another application's context builds a new database, so each application
            // gets its own.
            if (INSTANCE == null || instanceContext !== appContext) {
                // Room otherwise throws on main-thread queries, and screens read the database
                // there.
                INSTANCE = Room.databaseBuilder(appContext, AppDataBase::class.java, "app_database")
                    .allowMainThreadQueries()
                    .build()
                instanceContext = appContext
            }
            return INSTANCE
        }
    }
}
