/*
 * Implements RoomServiceCache in two layers. Room objects become JSON strings through Gson
 * adapters and are kept in the shared CacheStore memory cache, while the boolean flags live in an
 * SpCache named bsh_RoomService_sp. Readers look in memory first, then fall back to the prefs
 * entry under the same key, and parse what they find. Writers store only in memory and delete any
 * prefs copy under that key. Each room read and write is timed with elapsedRealtime and logged
 * under Bsh.RoomCache.
 */
package com.lordavo.mobile.data.room;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.cache.CacheStore;
import app.cache.SpCache;
import app.cache.Cache;
import com.lordavo.mobile.model.JalneLixRoom;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RoomServiceCacheImpl implements RoomServiceCache {

    public SpCache prefs;
    public Gson gson;
    /**
     * Comes from CacheStore.getInstance, so its entries are shared with any other code that uses
     * that instance.
     */
    public Cache memoryCache;
    public TypeAdapter<JalneLixRoom> roomAdapter;
    /**
     * Requested from gson for the registered List type, so it resolves to RoomListTypeAdapter.
     */
    public TypeAdapter<List<JalneLixRoom>> roomListAdapter;

    public RoomServiceCacheImpl(Context context) {
        this.prefs = new SpCache(context, "bsh_RoomService_sp");
        // The list adapter has to be registered before create, because both adapters below are
        // taken from the finished Gson instance.
        gson = new GsonBuilder().registerTypeAdapter(new TypeToken<List<JalneLixRoom>>() {
        }.getType(), new RoomListTypeAdapter()).create();
        memoryCache = CacheStore.getInstance();
        roomAdapter = gson.getAdapter(JalneLixRoom.class);
        roomListAdapter = gson.getAdapter(new TypeToken<List<JalneLixRoom>>() {
        });
    }

    @Override
    public boolean isAuthRoom() {
        // Defaults to true when the key is absent. The other two flags use SpCache.getBoolean's
        // own default instead.
        return prefs.getBooleanOrDefault("is_auth_room", true);
    }

    @Override
    public List<JalneLixRoom> getAuthRoomList() {
        long t = SystemClock.elapsedRealtime();
        String json = memoryCache.get("auth_room_list");
        // isMem records whether the memory copy was found, and it is the value the log prints as
        // disk.
        boolean isMem = !TextUtils.isEmpty(json);
        if (TextUtils.isEmpty(json)) {
            json = prefs.getString("auth_room_list");
        }
        // Stays null when neither layer has a value or parsing fails, so callers must handle null.
        // A stored empty array gives an empty list.
        List<JalneLixRoom> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = roomListAdapter.fromJson(json);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        t = SystemClock.elapsedRealtime() - t;
        Log.i("Bsh.RoomCache", String.format("readList t[%s] disk[%b] ", t, isMem));
        return list;
    }

    @Override
    public void setNeedUpdateRoomList(boolean needUpdate) {
        prefs.putBoolean("need_update_room_list", needUpdate);
    }

    @Override
    public void clear() {
        // prefs.clear drops whatever SpCache holds, and then the two memory keys are removed.
        // Nothing is removed when prefs is null.
        if (prefs != null) {
            prefs.clear();
            memoryCache.remove("select_room");
            memoryCache.remove("auth_room_list");
        }
    }

    @Override
    public void putSelectRoom(JalneLixRoom room) {
        long t = SystemClock.elapsedRealtime();
        String json = roomAdapter.toJson(room);
        memoryCache.put("select_room", json);
        // Removing the prefs entry means getSelectRoom's fallback cannot return a room older than
        // the one just stored.
        if (prefs.contains("select_room")) {
            prefs.remove("select_room");
        }
        t = SystemClock.elapsedRealtime() - t;
        Log.i("Bsh.RoomCache", "putNewSelect " + t);
    }

    @Override
    public JalneLixRoom getSelectRoom() {
        String json = memoryCache.get("select_room");
        // Timing starts after the memory lookup, so t covers only the prefs fallback and the
        // parsing.
        long t = SystemClock.elapsedRealtime();
        boolean isMem = !TextUtils.isEmpty(json);
        if (TextUtils.isEmpty(json)) {
            json = prefs.getString("select_room");
        }
        JalneLixRoom jalneLixRoom = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // An IOException leaves the result null. Other exceptions thrown while parsing
                // reach the caller.
                jalneLixRoom = roomAdapter.fromJson(json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        t = SystemClock.elapsedRealtime() - t;
        Log.i("Bsh.RoomCache", String.format("readSelect t[%s] fromDisk[%b]  empty[%b] ", t, isMem, jalneLixRoom == null));
        return jalneLixRoom;
    }

    @Override
    public boolean isNeedUpdateRoomList() {
        // A missing key gives SpCache's own default.
        return prefs.getBoolean("need_update_room_list");
    }

    @Override
    public boolean isNeedForcePickRoom() {
        return prefs.getBoolean("need_force_pick_room");
    }

    @Override
    public void setNeedForcePickRoom(boolean needForce) {
        prefs.putBoolean("need_force_pick_room", needForce);
    }

    @Override
    public void setAuthRoom(boolean authRoom) {
        prefs.putBoolean("is_auth_room", authRoom);
    }

    @Override
    public void putAuthRoomList(List<JalneLixRoom> rooms) {
        long t = SystemClock.elapsedRealtime();
        String json = roomListAdapter.toJson(rooms);
        // The list is stored only in memory. Removing the prefs key stops getAuthRoomList from
        // falling back to an older list.
        memoryCache.put("auth_room_list", json);
        if (prefs.contains("auth_room_list")) {
            prefs.remove("auth_room_list");
        }
        t = SystemClock.elapsedRealtime() - t;
        Log.i("Bsh.RoomCache", "putNewList " + t);
    }

    /**
     * Writes and reads a JSON array through JalneLixRoom.Adapter directly, keeping list order.
     */
    public static class RoomListTypeAdapter extends TypeAdapter<List<JalneLixRoom>> {

        /**
         * A single item adapter instance is reused for every element, in both directions.
         */
        public JalneLixRoom.Adapter itemAdapter = new JalneLixRoom.Adapter();

        @Override
        public void write(JsonWriter out, List<JalneLixRoom> value) throws IOException {
            out.beginArray();
            // Elements are written in index order. For example, rooms [A, B] become [{A},{B}].
            for (int i = 0; i < value.size(); i++) {
                itemAdapter.write(out, value.get(i));
            }
            out.endArray();
        }

        @Override
        public List<JalneLixRoom> read(JsonReader in) throws IOException {
            List<JalneLixRoom> result = new ArrayList<>();
            in.beginArray();
            // Items are read until the array closes. An empty array [] returns an empty ArrayList,
            // not null.
            while (in.hasNext()) {
                result.add(itemAdapter.read(in));
            }
            in.endArray();
            return result;
        }
    }
}
