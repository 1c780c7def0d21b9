/*
 * Keeps the door key list as JSON under one key in two stores: the shared CacheStore instance,
 * which is read first, and an SpCache over the preferences file KEY_SP_NAME. load falls back to
 * the SpCache only when the primary store has nothing and that file exists. save writes only the
 * primary store and deletes the file, so loads after a save never fall back to older secondary
 * data. clear empties both stores.
 */
package app.doorkey.cache;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import app.cache.CacheStore;
import app.cache.SpCache;
import app.cache.Cache;

import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.StringUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class DoorKeyListCache implements DoorKeyCache {

    private static final String KEY_KEY_LIST = "door_key_list";
    private static final String KEY_SP_NAME = "bsh_DoorService_sp";
    public Context context;
    public Cache primaryCache;
    /**
     * Created lazily on the first load that finds the preferences file, and null until then.
     */
    public SpCache secondaryCache;
    public Gson gson = JsonUtils.getGson();

    public DoorKeyListCache(Context context) {
        this.context = context;
        this.primaryCache = CacheStore.getInstance();
    }

    public final String readKeyListJson(Cache cache) {
        return cache.get(KEY_KEY_LIST);
    }

    @Override
    public DoorKeyList load() {
        long t = SystemClock.elapsedRealtime();
        boolean from = true;
        String json = readKeyListJson(primaryCache);
        if (StringUtils2.isEmpty(json)) {
            // The lock is on the class, so the existence check and lazy SpCache creation are
            // serialized across all instances.
            synchronized (DoorKeyListCache.class) {
                if (KeyValueStore.prefsExist(context, KEY_SP_NAME)) {
                    if (null == secondaryCache) {
                        secondaryCache = new SpCache(context, KEY_SP_NAME);
                    }
                    json = readKeyListJson(secondaryCache);
                    // A false value marks the fallback path for the timing log below.
                    from = false;
                }
            }
        }
        DoorKeyList list = null;
        if (!StringUtils2.isEmpty(json)) {
            // Malformed JSON is printed and yields null, the same result as an empty cache.
            try {
                list = gson.fromJson(json, new TypeToken<DoorKeyList>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.i("Bsh.DoorCache", "from : " + from + ",t = " + (SystemClock.elapsedRealtime() - t));
        return list;
    }

    @Override
    public void save(DoorKeyList doorKeyList) {
        long t = SystemClock.elapsedRealtime();
        String json = gson.toJson(doorKeyList);
        primaryCache.put(KEY_KEY_LIST, json);
        KeyValueStore.deletePrefsFile(context, KEY_SP_NAME);
        Log.i("Bsh.DoorCache", "putNews" + (SystemClock.elapsedRealtime() - t));
    }

    @Override
    public void clear() {
        // The prefs file is deleted whether or not an earlier load in this instance created
        // secondaryCache.
        if (null != secondaryCache) {
            secondaryCache.clear();
        }
        KeyValueStore.deletePrefsFile(context, KEY_SP_NAME);
        primaryCache.remove(KEY_KEY_LIST);
    }
}
