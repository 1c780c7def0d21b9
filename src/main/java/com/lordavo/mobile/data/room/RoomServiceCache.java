/*
 * Defines a store for a list of rooms, one selected room and three boolean flags, with clear to
 * reset it.
 */
package com.lordavo.mobile.data.room;

import com.lordavo.mobile.model.JalneLixRoom;

import java.util.List;

public interface RoomServiceCache {
    boolean isAuthRoom();

    List<JalneLixRoom> getAuthRoomList();

    void setNeedUpdateRoomList(boolean needUpdate);

    void clear();

    void putSelectRoom(JalneLixRoom room);

    JalneLixRoom getSelectRoom();

    boolean isNeedUpdateRoomList();

    boolean isNeedForcePickRoom();

    void setNeedForcePickRoom(boolean needForce);

    void setAuthRoom(boolean authRoom);

    void putAuthRoomList(List<JalneLixRoom> rooms);
}
