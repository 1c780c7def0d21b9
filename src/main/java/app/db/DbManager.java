/*
 * Holds one process-wide greenDAO session. The writable database is opened on the first getSession
 * call, and the same session is handed back on every later call.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.greendao.DaoMaster;
import com.lordavo.mobile.greendao.DaoSession;

public class DbManager {

    public static volatile DbManager instance;
    public static String dbName = "bsh_db_new";
    public static DaoSession session;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock ensures only one instance is created.
     */
    public static DbManager getInstance() {
        if (null == instance) {
            synchronized (DbManager.class) {
                if (null == instance) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }
    /**
     * Synchronized so that two threads asking at once cannot each open the database and build
     * separate sessions.
     */
    public synchronized DaoSession getSession() {
        if(null == session) {
            SQLiteDatabase writableDatabase = new DbOpenHelper(BaseApplication.getRealApplication(), dbName, null)
                    .getWritableDatabase();
            //DaoMaster负责管理DAOSession对象以及创建表和删除表。
            //DaoSession下管理当前库下的所有表对应的Dao对象
            session = new DaoMaster(writableDatabase).newSession();
        }
        return session;
    }
}
