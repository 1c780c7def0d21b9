/*
 * Maps CountDataModel objects to rows of the six-column COUNT_DATA_MODEL SQLite table for
 * greenDAO's AbstractDao. Column order must agree in four places: the Properties ordinals, the
 * CREATE TABLE text, the 1-based bind indexes in bindValues and the cursor offsets in readEntity,
 * with each bind index equal to the ordinal plus one. AbstractDao drives the cycle: bindValues
 * fills insert and update statements, updateKeyAfterInsert stores the new row id on the entity,
 * and readKey and readEntity rebuild objects from query cursors. Apart from the auto-increment id,
 * every column is nullable TEXT.
 */
package com.lordavo.mobile.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lordavo.mobile.business.db.model.CountDataModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COUNT_DATA_MODEL".
*/
public class CountDataModelDao extends AbstractDao<CountDataModel, Long> {

    public static final String TABLENAME = "COUNT_DATA_MODEL";

    /**
     * Properties of entity CountDataModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is (ordinal, Java type, field name, primary key flag, column name). The
         * ordinal is the column's position for readEntity, so Dep_id at ordinal 3 is read from
         * offset + 3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time_stamp = new Property(1, String.class, "time_stamp", false, "TIME_STAMP");
        public final static Property Count_type = new Property(2, String.class, "count_type", false, "COUNT_TYPE");
        public final static Property Dep_id = new Property(3, String.class, "dep_id", false, "DEP_ID");
        public final static Property Data_info = new Property(4, String.class, "data_info", false, "DATA_INFO");
        public final static Property User_no = new Property(5, String.class, "user_no", false, "USER_NO");
    };


    public CountDataModelDao(DaoConfig config) {
        super(config);
    }
    
    public CountDataModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement gains "IF NOT EXISTS ", so running it against an
        // existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COUNT_DATA_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" TEXT," + // 1: time_stamp
                "\"COUNT_TYPE\" TEXT," + // 2: count_type
                "\"DEP_ID\" TEXT," + // 3: dep_id
                "\"DATA_INFO\" TEXT," + // 4: data_info
                "\"USER_NO\" TEXT);"); // 5: user_no
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNT_DATA_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CountDataModel entity) {
        // Null fields are skipped rather than bound, so clearing first is what makes them NULL.
        // Without it, a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite's AUTOINCREMENT picks the row id,
        // which updateKeyAfterInsert then writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time_stamp = entity.getTime_stamp();
        if (time_stamp != null) {
            stmt.bindString(2, time_stamp);
        }
 
        String count_type = entity.getCount_type();
        if (count_type != null) {
            stmt.bindString(3, count_type);
        }
 
        String dep_id = entity.getDep_id();
        if (dep_id != null) {
            stmt.bindString(4, dep_id);
        }
 
        String data_info = entity.getData_info();
        if (data_info != null) {
            stmt.bindString(5, data_info);
        }
 
        String user_no = entity.getUser_no();
        if (user_no != null) {
            stmt.bindString(6, user_no);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CountDataModel entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's Database abstraction; the
        // two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time_stamp = entity.getTime_stamp();
        if (time_stamp != null) {
            stmt.bindString(2, time_stamp);
        }
 
        String count_type = entity.getCount_type();
        if (count_type != null) {
            stmt.bindString(3, count_type);
        }
 
        String dep_id = entity.getDep_id();
        if (dep_id != null) {
            stmt.bindString(4, dep_id);
        }
 
        String data_info = entity.getData_info();
        if (data_info != null) {
            stmt.bindString(5, data_info);
        }
 
        String user_no = entity.getUser_no();
        if (user_no != null) {
            stmt.bindString(6, user_no);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null for a NULL id column, so a row without a key yields null rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CountDataModel readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, so the same code works
        // when its columns start later in a wider row; with offset 0, user_no is column 5.
        CountDataModel entity = new CountDataModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time_stamp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // count_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dep_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // data_info
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // user_no
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CountDataModel entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor call
        // in the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime_stamp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCount_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDep_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setData_info(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_no(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(CountDataModel entity, long rowId) {
        // For example, inserting an entity with a null id that SQLite stores as row 7 leaves
        // getId() returning 7 afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CountDataModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CountDataModel entity) {
        // Unlike getKey, this dereferences entity without a null check, so passing null throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Declares the entity mutable, which AbstractDao relies on to set the primary key after
        // insert and to refill instances in place.
        return true;
    }
    
}
