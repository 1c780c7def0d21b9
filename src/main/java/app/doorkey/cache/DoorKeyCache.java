package app.doorkey.cache;

import com.lordavo.mobile.model.DoorKeyList;

/**
 * Persists one DoorKeyList. load returns null when nothing usable is stored.
 */
public interface DoorKeyCache {
    /**
     * 读取缓存
     *
     * @return 可能为 null
     */
    DoorKeyList load();

    /**
     * 保存到缓存
     *
     * @param doorKeyList 要缓存的列表
     */
    void save(DoorKeyList doorKeyList);

    void clear();
}
