/*
 * Implements CarDao over a RoomDatabase with three statement adapters built once in the
 * constructor: an INSERT OR REPLACE, a DELETE by uid and a full-row UPDATE by uid. Each of the
 * five write methods wraps its adapter call in its own transaction, so a list write commits as a
 * whole or not at all. observeAll wraps one pooled SELECT in an RxRoom Flowable. That Flowable
 * reruns the query whenever Room reports a change to bshop_car and copies each cursor row, field
 * by field, into a new CartItem.
 */
package com.lordavo.mobile.shop.data.car.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.CartItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CarDao_Impl implements CarDao {
  // Shared by all three adapters and by observeAll; every statement and transaction in this class
  // runs on this database.
  public final RoomDatabase __db;

  // Writes all ten columns; used by both insert and insertAll.
  public final EntityInsertionAdapter<CartItem> __insertionAdapterOfCartItem;

  // Binds only uid, so the row with the item's key is deleted whatever the item's other fields
  // hold.
  public final EntityDeletionOrUpdateAdapter<CartItem> __deletionAdapterOfCartItem;

  // Rewrites all ten columns of the row whose uid matches; uid is bound both as the new value and
  // in the WHERE clause, so the key itself stays the same.
  public final EntityDeletionOrUpdateAdapter<CartItem> __updateAdapterOfCartItem;

  public CarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCartItem = new EntityInsertionAdapter<CartItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL; for an integer primary key SQLite then assigns
        // the next rowid. So an item with uid 0 is added as a new row, while any other uid
        // replaces the row that has that uid.
        return "INSERT OR REPLACE INTO `bshop_car` (`uid`,`product_image`,`product_id`,`product_name`,`product_price`,`shop_type`,`sku_name`,`sku_id`,`buy_count`,`all_stock`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartItem value) {
        // Parameter slots follow the column order in the INSERT text; the nullable String fields
        // bind SQL NULL, while uid, shop_type, buy_count and all_stock are bound as numbers with
        // no null check.
        stmt.bindLong(1, value.getUid());
        if (value.getProductImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductImage());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductId());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductName());
        }
        if (value.getProductPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductPrice());
        }
        stmt.bindLong(6, value.getShopType());
        if (value.getSkuName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSkuName());
        }
        if (value.getSkuId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSkuId());
        }
        stmt.bindLong(9, value.getBuyCount());
        stmt.bindLong(10, value.getAllStock());
      }
    };
    this.__deletionAdapterOfCartItem = new EntityDeletionOrUpdateAdapter<CartItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `bshop_car` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartItem value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfCartItem = new EntityDeletionOrUpdateAdapter<CartItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `bshop_car` SET `uid` = ?,`product_image` = ?,`product_id` = ?,`product_name` = ?,`product_price` = ?,`shop_type` = ?,`sku_name` = ?,`sku_id` = ?,`buy_count` = ?,`all_stock` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartItem value) {
        stmt.bindLong(1, value.getUid());
        if (value.getProductImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductImage());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductId());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductName());
        }
        if (value.getProductPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductPrice());
        }
        stmt.bindLong(6, value.getShopType());
        if (value.getSkuName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSkuName());
        }
        if (value.getSkuId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSkuId());
        }
        stmt.bindLong(9, value.getBuyCount());
        stmt.bindLong(10, value.getAllStock());
        // Slot 11 feeds the WHERE clause, so the row is found by the item's current uid; slots 1
        // to 10 bind the same way as in the insert adapter.
        stmt.bindLong(11, value.getUid());
      }
    };
  }

  // No type converters are needed because every column maps straight to a String or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final CartItem carItem) {
    // Every write method checks that no suspending transaction is open, then opens its own
    // transaction. endTransaction in finally rolls back unless setTransactionSuccessful ran, so an
    // exception from the adapter leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCartItem.insert(carItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<CartItem> carItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction: if the third of five items throws, the first
      // two are rolled back as well. Items that share a non-zero uid are written in list order, so
      // the last one wins.
      __insertionAdapterOfCartItem.insert(carItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CartItem carItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an item whose uid matches no row changes nothing and does not throw.
      __deletionAdapterOfCartItem.handle(carItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<CartItem> carItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each item by uid inside one transaction; an empty list commits a transaction that
      // changes nothing.
      __deletionAdapterOfCartItem.handleMultiple(carItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<CartItem>> observeAll() {
    final String _sql = "SELECT * FROM bshop_car";
    // The statement is taken from Room's pool once and reused by every run of call(); finalize
    // returns it to the pool when the callable is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable watches bshop_car through Room's invalidation tracking and reruns call()
    // after each committed change, so subscribers get the full table again rather than a delta;
    // false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"bshop_car"}, new Callable<List<CartItem>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<CartItem> call() throws Exception {
        // The cursor is closed in finally, even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the column order of SELECT *
          // does not matter; a missing column throws IllegalArgumentException instead of reading
          // the wrong data.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          final int _cursorIndexOfShopType = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_type");
          final int _cursorIndexOfSkuName = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_name");
          final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id");
          final int _cursorIndexOfBuyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_count");
          final int _cursorIndexOfAllStock = CursorUtil.getColumnIndexOrThrow(_cursor, "all_stock");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartItem _item;
            _item = new CartItem();
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpProductImage;
            // Nullable text columns are tested with isNull so a NULL reaches the item as a Java
            // null.
            if (_cursor.isNull(_cursorIndexOfProductImage)) {
              _tmpProductImage = null;
            } else {
              _tmpProductImage = _cursor.getString(_cursorIndexOfProductImage);
            }
            _item.setProductImage(_tmpProductImage);
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            _item.setProductId(_tmpProductId);
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            _item.setProductName(_tmpProductName);
            final String _tmpProductPrice;
            if (_cursor.isNull(_cursorIndexOfProductPrice)) {
              _tmpProductPrice = null;
            } else {
              _tmpProductPrice = _cursor.getString(_cursorIndexOfProductPrice);
            }
            _item.setProductPrice(_tmpProductPrice);
            final int _tmpShopType;
            // Numeric columns are read with no null check.
            _tmpShopType = _cursor.getInt(_cursorIndexOfShopType);
            _item.setShopType(_tmpShopType);
            final String _tmpSkuName;
            if (_cursor.isNull(_cursorIndexOfSkuName)) {
              _tmpSkuName = null;
            } else {
              _tmpSkuName = _cursor.getString(_cursorIndexOfSkuName);
            }
            _item.setSkuName(_tmpSkuName);
            final String _tmpSkuId;
            if (_cursor.isNull(_cursorIndexOfSkuId)) {
              _tmpSkuId = null;
            } else {
              _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
            }
            _item.setSkuId(_tmpSkuId);
            final int _tmpBuyCount;
            _tmpBuyCount = _cursor.getInt(_cursorIndexOfBuyCount);
            _item.setBuyCount(_tmpBuyCount);
            final int _tmpAllStock;
            _tmpAllStock = _cursor.getInt(_cursorIndexOfAllStock);
            _item.setAllStock(_tmpAllStock);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int update(final CartItem carItem) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the UPDATE changed, 1 when the uid exists and 0 when it does
      // not; the value is returned from inside try, and endTransaction still runs before it
      // reaches the caller.
      _total +=__updateAdapterOfCartItem.handle(carItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
