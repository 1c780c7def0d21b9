/*
 * Room database with one table, for CartItem, at schema version 1 and with no exported schema
 * file; it exposes the cart DAO.
 */
package com.lordavo.mobile.shop.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lordavo.mobile.shop.data.car.db.dao.CarDao;

import entity.CartItem;

@Database(entities = {CartItem.class}, version = 1, exportSchema = false)
public abstract class BShopDatabase extends RoomDatabase {

    public abstract CarDao getCarDao();
}
