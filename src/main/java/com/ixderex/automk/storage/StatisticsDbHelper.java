/*
 * Creates and upgrades the SQLite file "ssy_aumksdk_statistics.db" at schema version 1. It makes
 * two tables, PAGE_INFO and STATISTICS.
 */
package com.ixderex.automk.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StatisticsDbHelper extends SQLiteOpenHelper {
    public StatisticsDbHelper(Context context) {
        // Raising this version number makes onUpgrade run on existing installs.
        super(context, "ssy_aumksdk_statistics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "CREATE TABLE IF NOT EXISTS PAGE_INFO(_id INTEGER PRIMARY KEY AUTOINCREMENT, pageId VARCHAR,pageName VARCHAR,"
                + "pageTitle VARCHAR, lastPage VARCHAR,appLaunch INTEGER, status VARCHAR, time LONG, startTime LONG, endTime LONG)";
        sqLiteDatabase.execSQL(sql);
        // These columns match what StatisticsDatabase reads. AUTOINCREMENT never reuses ids, so
        // ordering by _id follows insertion order.
        String sql2 = "CREATE TABLE IF NOT EXISTS STATISTICS(_id INTEGER PRIMARY KEY AUTOINCREMENT, event VARCHAR, property text,"
                + "time LONG )";
        sqLiteDatabase.execSQL(sql2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // An upgrade drops both tables and recreates them empty, so all stored rows are lost.
        String sql0 = "DROP TABLE IF EXISTS PAGE_INFO";
        sqLiteDatabase.execSQL(sql0);
        String sql1 = "DROP TABLE IF EXISTS STATISTICS";
        sqLiteDatabase.execSQL(sql1);
        String sql = "CREATE TABLE IF NOT EXISTS PAGE_INFO(_id INTEGER PRIMARY KEY AUTOINCREMENT, pageId VARCHAR,pageName VARCHAR,"
                + "pageTitle VARCHAR, lastPage VARCHAR,appLaunch INTEGER, status VARCHAR, time LONG, startTime LONG, endTime LONG)";
        sqLiteDatabase.execSQL(sql);
        String sql2 = "CREATE TABLE IF NOT EXISTS STATISTICS(_id INTEGER PRIMARY KEY AUTOINCREMENT, event VARCHAR, property text,"
                + "time LONG )";
        sqLiteDatabase.execSQL(sql2);
    }
}
