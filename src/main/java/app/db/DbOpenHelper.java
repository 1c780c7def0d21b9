/*
 * Opens the app database through greenDAO's generated helper. On a schema version change it logs
 * both versions and makes sure the local dynamic table exists.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lordavo.mobile.greendao.DaoMaster;
import com.lordavo.mobile.greendao.LocalDynamicModelDao;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.OpenHelper {
    public DbOpenHelper(Context context, String name,
                           SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion,
                          int newVersion) {
        Log.i("Bsh.DBHelper", "onUpgrade: oldVersion:" + oldVersion + ", newVersion:" + newVersion);
        // Passing true makes creation conditional, so an existing table keeps its rows.
        LocalDynamicModelDao.createTable(db, true);
    }
}
