/*
 * Maps an SDK Room onto the app's JalneLixRoom model by copying fields one for one in a single
 * static method. The class is abstract and keeps no state, so it is used only through
 * toJalneLixRoom.
 */
package com.lordavo.mobile.data.room;

import com.lordavo.mobile.model.JalneLixRoom;
import com.jalnelix.sdk.model.Room;

public abstract class RoomConverter {
    /**
     * Copies Room fields one to one. A null room gives an empty JalneLixRoom, never null. Note that
     * getRoom_number_id feeds roomId and getAutu_type feeds authType.
     */
    public static JalneLixRoom toJalneLixRoom(Room room) {
        // When room is null nothing is assigned, so every field keeps the default that
        // JalneLixRoom gives it.
        JalneLixRoom jalneLixRoom = new JalneLixRoom();
        if (room != null) {
            jalneLixRoom.depId = room.getDep_id();
            jalneLixRoom.depName = room.getDep_name();
            jalneLixRoom.buildId = room.getBuilding_id();
            jalneLixRoom.buildName = room.getBuilding_name();
            jalneLixRoom.buildNo = room.getBuilding_no();
            jalneLixRoom.roomId = room.getRoom_number_id();
            jalneLixRoom.roomNumber = room.getRoom_number();
            jalneLixRoom.unitId = room.getUnit_id();
            jalneLixRoom.unitName = room.getUnit_name();
            jalneLixRoom.unitNo = room.getUnit_no();
            jalneLixRoom.authType = room.getAutu_type();
            jalneLixRoom.authorizationNumber = room.getAuthorization_number();
            jalneLixRoom.openCardNumber = room.getOpen_card_number();
            jalneLixRoom.roomFullName = room.getRoom_full_name();
            // isSyvoVo takes the value of getIs_self_auth as it is, with no conversion.
            jalneLixRoom.isSyvoVo = room.getIs_self_auth();
        }
        return jalneLixRoom;
    }
}
