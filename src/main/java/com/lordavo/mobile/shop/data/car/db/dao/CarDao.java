/*
 * Room DAO for the bshop_car table of CartItem rows: a Flowable that re-emits the whole table,
 * inserts that replace rows with a clashing key, and deletes and updates matched on the entity
 * key.
 */
package com.lordavo.mobile.shop.data.car.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import entity.CartItem;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface CarDao {

    @Query("SELECT * FROM bshop_car")
    Flowable<List<CartItem>> observeAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CartItem carItem);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CartItem> carItems);

    @Delete
    void deleteAll(List<CartItem> carItems);

    @Delete
    void delete(CartItem carItem);

    /**
     * Returns the number of rows changed: 1 when a row has the item's key, 0 when none does.
     */
    @Update
    int update(CartItem carItem);

}
