package com.lanmevik.app153025.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** The cart table. Java, as the callers read getProducts() also as the property products. */
@Dao
public interface RoomDao {
    /**
     * There is no ORDER BY, so callers get no guaranteed line order.
     */
    @Query("SELECT * FROM cart_table")
    List<CartTableEntity> getProducts();

    /** A line with id 0 is added as a new line; a line with a stored id replaces that line. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProduct(CartTableEntity cartTableEntity);

    /**
     * Room matches the row by id alone and ignores the other fields.
     */
    @Delete
    void deleteProduct(CartTableEntity cartTableEntity);

    /**
     * Removes every line in the cart.
     */
    @Query("DELETE FROM cart_table")
    void deleteTableCart();
}
