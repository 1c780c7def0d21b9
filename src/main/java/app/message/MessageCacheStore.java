/*
 * Keeps one JSON MessageCache per room in a private preferences file, under "room_" plus the room
 * id. A single process-wide instance holds the application context, so the first caller's context
 * decides the file. Writes use apply and return before the data reaches disk.
 */
package app.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lordavo.mobile.domain.model.message.MessageCache;

/**
 * The message centre's offline copy: the latest message of each sender and the latest notice, per
 * room, so the tab shows them before the server answers. Cleared when the user signs out.
 */
public class MessageCacheStore {
    /** Bumped when the stored form changes; an older copy is dropped. */
    public static final int CACHE_VERSION = 1;
    private static final String KEY_VERSION = "cache_version";
    private static MessageCacheStore instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private MessageCacheStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("bsh_message_cache", Context.MODE_PRIVATE);
    }

    public static synchronized MessageCacheStore getInstance(Context context) {
        if (instance == null) {
            instance = new MessageCacheStore(context);
        }
        return instance;
    }

    /** Loads the store, dropping a copy of another version; returns the version in use. */
    public int getCacheVersion() {
        // A missing version reads as the current one, so a fresh store is not cleared; example: a
        // stored 0 against CACHE_VERSION 1 wipes every room before 1 is written.
        if (prefs.getInt(KEY_VERSION, CACHE_VERSION) != CACHE_VERSION) {
            prefs.edit().clear().apply();
        }
        prefs.edit().putInt(KEY_VERSION, CACHE_VERSION).apply();
        return CACHE_VERSION;
    }

    /** The cached messages of a room, empty (never null) when nothing is cached. */
    public MessageCache get(String roomId) {
        String json = prefs.getString("room_" + roomId, null);
        // A stored "null" also parses to null; both cases fall back to a new empty cache.
        MessageCache cache = json == null ? null : gson.fromJson(json, MessageCache.class);
        return cache == null ? new MessageCache() : cache;
    }

    public void put(String roomId, MessageCache cache) {
        prefs.edit().putString("room_" + roomId, gson.toJson(cache)).apply();
    }

    public void clear() {
        // Also removes the version key; the next getCacheVersion writes it back.
        prefs.edit().clear().apply();
    }
}
