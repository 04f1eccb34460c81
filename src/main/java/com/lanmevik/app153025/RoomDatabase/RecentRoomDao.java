package com.lanmevik.app153025.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** The recently viewed products, newest first. Java, as callers also read productsRecent. */
@Dao
public interface RecentRoomDao {
    @Query("SELECT * FROM recent_table ORDER BY id DESC")
    List<RecentTableEntity> getProductsRecent();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecent(RecentTableEntity recentTableEntity);

    /**
     * This empties recent_table, not the cart.
     */
    @Query("DELETE FROM recent_table")
    void deleteTableCart();
}
