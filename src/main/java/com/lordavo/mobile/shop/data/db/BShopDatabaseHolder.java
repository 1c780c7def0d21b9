/*
 * Lazily builds one BShopDatabase under a fixed file name and hands it out through the static
 * INSTANCE; the volatile field and the class-level lock make concurrent first callers share a
 * single build.
 */
package com.lordavo.mobile.shop.data.db;

import android.content.Context;

import androidx.room.Room;

public class BShopDatabaseHolder {

    public volatile BShopDatabase database;
    public static final BShopDatabaseHolder INSTANCE = new BShopDatabaseHolder();

    public static BShopDatabase getInstance(Context context) {
        return INSTANCE.getDatabase(context);
    }

    public final BShopDatabase getDatabase(Context context) {
        if (database == null) {
            synchronized (BShopDatabaseHolder.class) {
                if (database == null) {
                    database = buildDatabase(context);
                }
            }
        }
        return database;
    }

    public final BShopDatabase buildDatabase(Context context) {
        // Uses the application context so the database does not keep the caller's Activity alive.
        return Room.databaseBuilder(context.getApplicationContext(),
                BShopDatabase.class, "jalnelix_bshop_db")
                .build();
    }
}
