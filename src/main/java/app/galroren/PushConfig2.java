/*
 * Supplies push-service app ids and keys read from string resources; each is fetched on first use
 * and then cached in a static field. init must run first to store the application context. A
 * getter that has to read a resource before that throws through ensureInitialized.
 */
package app.galroren;

import android.content.Context;

import com.jalnelix.galroren.R;

public abstract class PushConfig2 {
    public static String xiaomiAppId;
    public static String xiaomiAppKey;
    public static String huaweiAppId;
    public static String oppoAppId;
    public static String oppoAppKey;

    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * A value that is already cached, or was assigned to the public field directly, is returned
     * without touching the context, so a later init with another context does not change it.
     */
    public static String getHuaweiAppId() {
        if (huaweiAppId == null) {
            ensureInitialized();
            huaweiAppId = appContext.getString(R.string.huawei_push_app_id);
        }
        return huaweiAppId;
    }

    public static String getXiaomiAppId() {
        if (xiaomiAppId == null) {
            ensureInitialized();
            xiaomiAppId = appContext.getString(R.string.xiaomi_push_app_id);
        }
        return xiaomiAppId;
    }

    public static String getXiaomiAppKey() {
        if (xiaomiAppKey == null) {
            ensureInitialized();
            xiaomiAppKey = appContext.getString(R.string.xiaomi_push_app_key);
        }
        return xiaomiAppKey;
    }

    public static String getOppoAppId() {
        if (oppoAppId == null) {
            ensureInitialized();
            oppoAppId = appContext.getString(R.string.oppo_push_app_id);
        }
        return oppoAppId;
    }

    public static String getOppoAppKey() {
        if (oppoAppKey == null) {
            ensureInitialized();
            oppoAppKey = appContext.getString(R.string.oppo_push_app_key);
        }
        return oppoAppKey;
    }

    /**
     * Fails with a RuntimeException instead of letting getString run on a null context.
     */
    public static void ensureInitialized() {
        if (appContext == null) {
            throw new RuntimeException("Context is null, GalroRen not yet");
        }
    }

}
