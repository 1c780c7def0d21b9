package com.lordavo.mobile.services.door;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.model.NearestJalneLixRoom;

import io.reactivex.Single;

import java.util.List;

public interface RoomService extends IProvider {

    /**
     * Receives both the old and the new list, so listeners can diff them.
     */
    interface RoomListListener{
        void onRoomsChanged(List<JalneLixRoom> oldList, List<JalneLixRoom> newList);
    }

    /**
     * Tells whether rooms have been loaded.
     */
    boolean isLoaded();

    /**
     * 注册房间刷新回调
     */
    void addRoomListener(RoomListListener listener);

    /**
     *  移除房间刷新回调
     */
    void removeRoomListener(RoomListListener listener);

    /**
     * 是否需要重新选择房间
     */
    boolean needSelectRoom();

    /**
     * 查找指定ID的房间
     * @param roomId 房间ID
     * @return 房间信息
     */
    JalneLixRoom findRoom(String roomId);

    /**
     * 清空所有房间信息
     */
    void clear();

    /**
     * 获取位置最近房间
     * @param lng 经度
     * @param lat 纬度
     * @return 最近房间的Single
     */
    Single<NearestJalneLixRoom> fetchNearestRoom(String lng, String lat);

    /**
     * 获取房间列表
     * @return 房间列表Single
     */
    Single<List<JalneLixRoom>> loadRooms();

    /**
     * 刷新房间列表
     */
    void refreshRooms();

    /**
     * 清空当前房间
     */
    void clearCurrentRoom();

    /**
     * 获取当前房间的社区名字
     * @return 社区名字
     */
    String getCurrentCommunityName();

    /**
     * 获取当前房间的社区ID
     * @return 社区ID
     */
    String getCurrentCommunityId();

    /**
     * 获取当前房间
     * @return 当前房间
     */
    JalneLixRoom getCurrentRoom();

    /**
     * 设置当前房间
     * @param currentRoom 要设置为当前的房间
     */
    void setCurrentRoom(JalneLixRoom currentRoom);

    /**
     * Returns the room list currently held by the service.
     */
    List<JalneLixRoom> getRoomList();

    /**
     * The parameter is choiceRoom.
     */
    void setSelectionEnabled(boolean choiceRoom);

    /**
     * 是否自动选择房间
     */
    void setAutoSelect(boolean autoSelectRoom);
}
