/*
 * Wraps one SharedPreferences file named cj_sp plus the package name. Reads open it directly and
 * return at once. Every write is queued on AppConfig.executor and applied through one shared
 * editor, so a read right after a save may not see the new value yet.
 */
package ads.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class PrefsStore {
    /**
     * Created from the first context that asks and reused afterwards, so all writes land in that
     * context's file.
     */
    public static SharedPreferences.Editor editor = null;

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPrefsEditor(context);
    }

    public static SharedPreferences.Editor getPrefsEditor(Context context) {
        if (editor == null) {
            editor = context.getSharedPreferences("cj_sp" + context.getPackageName(), Context.MODE_PRIVATE).edit();
        }
        return editor;
    }

    public static int getStoredIndex(Context context, String key) {
        if (context == null) return 0;
        SharedPreferences sp = context.getSharedPreferences("cj_sp" + context.getPackageName(), Context.MODE_PRIVATE);
        // Index values live under key plus "index", so key "banner" uses "bannerindex"; a missing
        // entry or null context gives 0.
        return sp.getInt(key + "index", 0);
    }

    public static void saveIndex(Context context, String key, int index) {
        AppConfig.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The null check runs inside the queued task, so a save with a null context is
                // dropped without notice.
                if (context == null) return;
                SharedPreferences.Editor et = getEditor(context);
                et.putInt(key + "index", index);
                et.apply();
            }
        });
    }

    public static void saveString(Context context, String key, String value) {
        AppConfig.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (context == null) return;
                SharedPreferences.Editor et = getEditor(context);
                et.putString(key, value);
                et.apply();
            }
        });
    }

    public static String getString(Context context, String key) {
        if (context == null) return "";
        SharedPreferences sp = context.getSharedPreferences("cj_sp" + context.getPackageName(), Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static void saveInt(Context context, String key, int value) {
        AppConfig.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (context == null) return;
                SharedPreferences.Editor et = getEditor(context);
                et.putInt(key, value);
                et.apply();
            }
        });
    }

    public static int getDailyRewardCount(Context context) {
        if (context == null) return 0;
        // Counts are kept per calendar day in the default time zone, under gdt-reward followed by
        // the yyyy-MM-dd date, so a new day starts at 0 without any reset.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String k = "gdt-reward" + simpleDateFormat.format(new Date());
        SharedPreferences sp = context.getSharedPreferences("cj_sp" + context.getPackageName(), Context.MODE_PRIVATE);
        return sp.getInt(k, 0);
    }

    public static void incrementRewardCount(Context context) {
        AppConfig.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (context == null) return;
                // The read and the write both run inside the queued task. apply() updates the
                // in-memory preferences at once, so the next increment reads the new count.
                int count = getDailyRewardCount(context);
                SharedPreferences.Editor et = getEditor(context);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String k = "gdt-reward" + simpleDateFormat.format(new Date());
                et.putInt(k, count + 1);
                et.apply();
            }
        });
    }
}
