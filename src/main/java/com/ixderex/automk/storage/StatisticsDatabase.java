/*
 * Gives access to the STATISTICS table of the SDK's local SQLite database through one shared
 * instance. Records can be inserted, read by event name and deleted by event name. Every operation
 * goes through getWritableDb, which asks the lazily created StatisticsDbHelper for the database
 * each time. Failures are caught and reported as -1, null or nothing, rather than thrown.
 */
package com.ixderex.automk.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixderex.automk.bean.StatisticsRecord;
import com.ixderex.automk.image.SdkLog;

import java.util.ArrayList;

public class StatisticsDatabase {
    private static final String TABLE_STATISTICS = "STATISTICS";
    private SQLiteDatabase database;
    private StatisticsDbHelper dbHelper;
    private Context context;
    private static StatisticsDatabase instance;

    /**
     * Stores the Context it is given; only the first caller's Context is used.
     */
    private StatisticsDatabase(Context context) {
        this.context = context;
    }

    public synchronized static StatisticsDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsDatabase(context);
        }
        return instance;
    }

    /**
     * The first call opens or creates the database file, which runs StatisticsDbHelper.onCreate.
     */
    public synchronized SQLiteDatabase getWritableDb() {
        database = getHelper().getWritableDatabase();
        return database;
    }

    public synchronized StatisticsDbHelper getHelper() {
        if (dbHelper == null) {
            dbHelper = new StatisticsDbHelper(context);
        }
        return dbHelper;
    }


    /**
     * Needs a non-empty event and property. Returns the new row id, or -1 when either is empty or
     * the insert throws. time is stored in epoch milliseconds.
     */
    public long insertEvent(String event, String property) {
        SdkLog.logDebug("event==>" + event, "property===>" + property);
        if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(property)) {
            ContentValues values = new ContentValues();
            values.put("event", event);
            values.put("property", property);
            values.put("time", System.currentTimeMillis());
            try {
                return getWritableDb().insert("STATISTICS", null, values);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            return -1;
        }
    }

    //按event查询记录，event为空时查询全部
    public ArrayList<StatisticsRecord> queryEvents(String event, int limit) {
        // The method returns null, not an empty list, when nothing matches or the query fails, so
        // callers must check for null.
        ArrayList<StatisticsRecord> eventList = null;
        String sql = "select * from " + TABLE_STATISTICS;
        if (!TextUtils.isEmpty(event)) {
            // A limit of 0 means no limit. An empty event reads the whole table, ignores the limit
            // and sets no order. Example: queryEvents("x", 1) returns only the oldest "x" row.
            if (limit != 0) {
                sql = "select * from " + TABLE_STATISTICS + " where event = ? order by _id ASC limit " + limit;
            } else {
                sql = "select * from " + TABLE_STATISTICS + " where event = ? order by _id ASC";
            }
        }
        Cursor cursor = null;
        try {
            if (TextUtils.isEmpty(event)) {
                cursor = getWritableDb().rawQuery(sql, null);
            } else {
                cursor = getWritableDb().rawQuery(sql, new String[]{event});
            }
            if (cursor != null && cursor.getCount() > 0) {
                eventList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    StatisticsRecord eventModel = new StatisticsRecord();
                    eventModel.id = cursor.getInt(cursor.getColumnIndex("_id"));
                    eventModel.event = cursor.getString(cursor.getColumnIndex("event"));
                    eventModel.property = cursor.getString(cursor.getColumnIndex("property"));
                    eventModel.time = cursor.getLong(cursor.getColumnIndex("time"));
                    eventList.add(eventModel);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return eventList;
    }

    /**
     * Deletes every row for the event. The concatenation turns a null event into the text "null",
     * and errors are swallowed.
     */
    public void deleteEvents(String event) {
        try {
            getWritableDb().delete(TABLE_STATISTICS, "event = ?", new String[]{"" + event});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
