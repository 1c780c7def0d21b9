/*
 * Maps LocalDynamicModel objects to rows of the eleven-column CIRCLE_PUSH_DYNAMIC_TABS SQLite
 * table for greenDAO's AbstractDao. Columns keep one order everywhere: Properties ordinal n is
 * cursor offset + n in readEntity and bind index n + 1 in bindValues, matching the CREATE TABLE
 * text. AbstractDao calls bindValues for inserts and updates, updateKeyAfterInsert to store the
 * generated row id, and readKey and readEntity to rebuild objects from query cursors. Every column
 * except pushState may be NULL; pushState is a primitive byte, bound unconditionally and stored in
 * a NOT NULL integer column.
 */
package com.lordavo.mobile.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lordavo.mobile.data.circle.db.model.LocalDynamicModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CIRCLE_PUSH_DYNAMIC_TABS".
*/
public class LocalDynamicModelDao extends AbstractDao<LocalDynamicModel, Long> {

    public static final String TABLENAME = "CIRCLE_PUSH_DYNAMIC_TABS";

    /**
     * Properties of entity LocalDynamicModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are (ordinal, Java type, field name, primary key flag, column name).
         * PushState's byte.class rather than a boxed type is why its column is NOT NULL and why it
         * is never null-checked.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property LocalImageFiles = new Property(3, String.class, "localImageFiles", false, "LOCAL_IMAGE_FILES");
        public final static Property Bucket = new Property(4, String.class, "bucket", false, "BUCKET");
        public final static Property OssImageUrls = new Property(5, String.class, "ossImageUrls", false, "OSS_IMAGE_URLS");
        /**
         * PushTime is a nullable Long stored as INTEGER, unlike the TEXT columns around it.
         */
        public final static Property PushTime = new Property(6, Long.class, "pushTime", false, "PUSH_TIME");
        public final static Property DepId = new Property(7, String.class, "depId", false, "DEP_ID");
        public final static Property CircleNo = new Property(8, String.class, "circleNo", false, "CIRCLE_NO");
        public final static Property PushState = new Property(9, byte.class, "pushState", false, "PUSH_STATE");
        public final static Property Ext = new Property(10, String.class, "ext", false, "EXT");
    };


    public LocalDynamicModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used by DaoSession, which supplies a cloned config with its identity scope
     * already initialised.
     */
    public LocalDynamicModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds "IF NOT EXISTS ", so the statement does nothing when the table already
        // exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CIRCLE_PUSH_DYNAMIC_TABS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CONTENT\" TEXT," + // 2: content
                "\"LOCAL_IMAGE_FILES\" TEXT," + // 3: localImageFiles
                "\"BUCKET\" TEXT," + // 4: bucket
                "\"OSS_IMAGE_URLS\" TEXT," + // 5: ossImageUrls
                "\"PUSH_TIME\" INTEGER," + // 6: pushTime
                "\"DEP_ID\" TEXT," + // 7: depId
                "\"CIRCLE_NO\" TEXT," + // 8: circleNo
                "\"PUSH_STATE\" INTEGER NOT NULL ," + // 9: pushState
                "\"EXT\" TEXT);"); // 10: ext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists likewise turns dropping a missing table into a no-op rather than an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CIRCLE_PUSH_DYNAMIC_TABS\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LocalDynamicModel entity) {
        // Nullable fields are skipped instead of bound, so clearing is what leaves them NULL.
        // Without it, a reused statement would carry the previous entity's values into those
        // slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so on insert AUTOINCREMENT assigns the row id that
        // updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String localImageFiles = entity.getLocalImageFiles();
        if (localImageFiles != null) {
            stmt.bindString(4, localImageFiles);
        }
 
        String bucket = entity.getBucket();
        if (bucket != null) {
            stmt.bindString(5, bucket);
        }
 
        String ossImageUrls = entity.getOssImageUrls();
        if (ossImageUrls != null) {
            stmt.bindString(6, ossImageUrls);
        }
 
        // Bound with bindLong because PUSH_TIME is an INTEGER column; the Long is unboxed only
        // after the null check.
        Long pushTime = entity.getPushTime();
        if (pushTime != null) {
            stmt.bindLong(7, pushTime);
        }
 
        String depId = entity.getDepId();
        if (depId != null) {
            stmt.bindString(8, depId);
        }
 
        String circleNo = entity.getCircleNo();
        if (circleNo != null) {
            stmt.bindString(9, circleNo);
        }
        // Always bound, widened from byte to long; there is no null case because the field is
        // primitive, matching the NOT NULL column.
        stmt.bindLong(10, entity.getPushState());
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(11, ext);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LocalDynamicModel entity) {
        // Mirror of the SQLiteStatement overload for greenDAO's Database abstraction; any change
        // to the column order must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String localImageFiles = entity.getLocalImageFiles();
        if (localImageFiles != null) {
            stmt.bindString(4, localImageFiles);
        }
 
        String bucket = entity.getBucket();
        if (bucket != null) {
            stmt.bindString(5, bucket);
        }
 
        String ossImageUrls = entity.getOssImageUrls();
        if (ossImageUrls != null) {
            stmt.bindString(6, ossImageUrls);
        }
 
        Long pushTime = entity.getPushTime();
        if (pushTime != null) {
            stmt.bindLong(7, pushTime);
        }
 
        String depId = entity.getDepId();
        if (depId != null) {
            stmt.bindString(8, depId);
        }
 
        String circleNo = entity.getCircleNo();
        if (circleNo != null) {
            stmt.bindString(9, circleNo);
        }
        stmt.bindLong(10, entity.getPushState());
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(11, ext);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Yields null for a NULL id column, which is how a row without a key is told apart from
        // one with key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalDynamicModel readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row, so the same code
        // reads rows whose columns start later; with offset 0, ext is column 10. pushState is read
        // as a short and narrowed to byte, with no isNull check because its column is NOT NULL.
        LocalDynamicModel entity = new LocalDynamicModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // localImageFiles
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bucket
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ossImageUrls
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // pushTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // depId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // circleNo
            (byte) cursor.getShort(offset + 9), // pushState
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // ext
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalDynamicModel entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor call
        // in the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalImageFiles(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBucket(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOssImageUrls(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPushTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDepId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCircleNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // bindValues writes pushState from a byte, so stored values lie in -128..127 and the
        // narrowing cast returns them unchanged; for example, -3 is stored as INTEGER -3 and read
        // back as -3.
        entity.setPushState((byte) cursor.getShort(offset + 9));
        entity.setExt(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    public final Long updateKeyAfterInsert(LocalDynamicModel entity, long rowId) {
        // For example, an entity inserted with a null id that SQLite stores as row 12 has getId()
        // return 12 afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalDynamicModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalDynamicModel entity) {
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
