/*
 * Tracks per-sender badge state in a key-value store. Each key b_<pushUserName>_<suffix> holds the
 * push time, in milliseconds, of the newest message the user has opened. A message counts as new
 * when its push time is later than the stored time, and markAsRead moves the stored time forward.
 * setSuffix must be called before keys are built or the summary is read. Once store is null, every
 * query returns null or false and every write is skipped.
 */
package app.reddot;

import android.text.TextUtils;
import android.util.Log;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.domain.model.message.MessageAppData;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.utils.KeyValueStore;

import messagedata.MessageAppData2;

/**
 * description: 角标管理器
 * key: b_$pushUserName_suffix value: 推送时间
 */
public class RedDotManager {

    public static RedDotManager instance;

    public KeyValueStore store;
    public String suffix; // 后缀

    /**
     * Opens the store only when the preference file already exists, so on a fresh install store
     * stays null and the manager stays disabled. An existing but empty file is deleted through
     * clear.
     */
    public RedDotManager() {
        String storageName = "bsh_red_dot_manager";
        if (KeyValueStore.prefsExist(BaseApplication.getContext(), storageName)) {
            store = new KeyValueStore(BaseApplication.getContext(), storageName);
            String[] keys = getStoredKeys();
            if (keys == null || keys.length == 0) {
                clear();
            }
        }
    }

    public static RedDotManager getInstance() {
        if (instance == null) {
            instance = new RedDotManager();
        }
        return instance;
    }

    /**
     * Also switches this instance off: after the store is cleared, it is set to null and its file
     * is deleted, so isEnabled returns false from then on.
     */
    public void clear() {
        if (store == null) {
            Log.i("RedDotManager", "clear: 缓存已经清理");
            return;
        }
        Log.i("RedDotManager", "clear: 清理缓存");
        store.clear();
        store = null;
        KeyValueStore.deletePrefsFile(BaseApplication.getContext(), "bsh_red_dot_manager");
    }

    /**
     * 获取角标数字
     */
    public String getRedDotSummary() {
        if (store == null || suffix == null) {
            return null;
        }
        StringBuilder sb = null;
        String[] keys = getStoredKeys();
        if (keys != null && keys.length != 0) {
            // This local suffix includes the leading underscore, so only keys for the current
            // suffix match. With suffix prod, key b_alice_prod matches and b_alice_test does not.
            String suffix = "_" + this.suffix;
            boolean appendSep = true;
            for (String key : keys) {
                if (key.endsWith(suffix)) {
                    long value = store.getLongOrDefault(key, 0);
                    // Stored milliseconds become whole seconds, and entries under one second are
                    // skipped, including values missing from the store, which read as 0.
                    long seconds = value / 1000;
                    if (seconds != 0) {
                        if (sb == null) {
                            sb = new StringBuilder();
                        }
                        if (!appendSep) {
                            sb.append(",");
                        }
                        // Cuts off the two-character prefix and the suffix to leave the user name,
                        // which assumes every matching key starts with b_. For example,
                        // b_alice_prod holding 5000 gives alice:5; adding b_bob_prod holding 9000
                        // gives alice:5,bob:9.
                        sb.append(key, 2, key.length() - suffix.length());
                        sb.append(":").append(seconds);
                        appendSep = false;
                    }
                }
            }
            if (sb != null) {
                return sb.toString();
            }
        }
        // 没有角标数据时停用缓存
        store = null;
        return null;
    }

    public String[] getStoredKeys() {
        if (store == null) {
            return null;
        }
        return store.getAllKeys();
    }

    public String keyForMessage(MessageAppData data) {
        if (store == null) {
            return null;
        }
        if (data == null) {
            return null;
        }
        if (!TextUtils.isEmpty(data.pushUserName)) {
            return String.format("b_%s_%s", data.pushUserName, suffix);
        }
        return null;
    }

    /**
     * Builds the same key as keyForMessage, but ignored messages get no key, so they never show or
     * clear a badge.
     */
    public String keyForAppMessage(MessageAppData2 data) {
        if (store == null) {
            return null;
        }
        if (data == null || data.ignored) {
            return null;
        }
        if (!TextUtils.isEmpty(data.pushUserName)) {
            return String.format("b_%s_%s", data.pushUserName, suffix);
        }
        return null;
    }

    /**
     * 判断此推送消息是否有未点击的红点
     *
     * @param data 推送消息
     */
    public boolean hasNewMessage(MessageAppData data) {
        if (store == null) {
            return false;
        }
        if (data == null) {
            return false;
        }
        String key = keyForMessage(data);
        if (key == null) {
            return false;
        }
        // True only when the push is strictly later than the stored time; a message with the same
        // time as the last opened one is not new.
        long value = store.getLong(key);
        long time = DateFormatUtils.toMillis(data.pushDate);
        return time > value;
    }

    public boolean hasNewAppMessage(MessageAppData2 data) {
        if (store == null) {
            return false;
        }
        if (data == null) {
            return false;
        }
        if (data.ignored) {
            return false;
        }
        String key = keyForAppMessage(data);
        if (key == null) {
            return false;
        }
        long value = store.getLong(key);
        long time = DateFormatUtils.toMillis(data.pushDate);
        return time > value;
    }

    public boolean isEnabled() {
        return store != null;
    }

    /**
     * 点击推送消息红点
     */
    public void markAsRead(MessageAppData2 data) {
        if (store == null) {
            return;
        }
        if (data == null || data.ignored) {
            return;
        }
        String key = keyForAppMessage(data);
        if (key == null) {
            return;
        }
        // The stored time only moves forward, so opening an older message leaves the record alone,
        // and messages pushed before the newest opened one stay read.
        long value = store.getLong(key);
        long time = DateFormatUtils.toMillis(data.pushDate);
        if (time > value) {
            store.putLong(key, time);
        }
    }

    /**
     * 设置后缀环境
     */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
