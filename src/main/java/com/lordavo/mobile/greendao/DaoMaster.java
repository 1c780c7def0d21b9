/*
 * Ties CountDataModelDao and LocalDynamicModelDao to one database. The constructor registers both
 * DAO classes so their configs land in daoConfigMap, and newSession hands that map to each new
 * DaoSession. The static helpers create or drop both tables in the same order, and OpenHelper
 * builds them when the database file is first created.
 */
package com.lordavo.mobile.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the greenDAO schema (version 2): creates and drops the tables of both DAOs and opens
 * sessions on the database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same value is passed to the master and to OpenHelper. Raising it makes the helper take
     * its upgrade path on existing databases.
     */
    public static final int SCHEMA_VERSION = 2;

    /**
     * With ifNotExists true, tables that already exist are skipped, so repeated calls do not fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CountDataModelDao.createTable(db, ifNotExists);
        LocalDynamicModelDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CountDataModelDao.dropTable(db, ifExists);
        LocalDynamicModelDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the platform database in greenDAO's Database interface so both constructors share one
     * path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CountDataModelDao.class);
        registerDaoClass(LocalDynamicModelDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one entity object per key for the life of the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database is first created.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a new database file, where no
            // table exists yet.
            createAllTables(db, false);
        }
    }
}
