package com.lordavo.mobile.services.door;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.model.DoorKeyModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * ARouter provider for door keys. Lookups and fetches are scoped by vid.
 */
public interface DoorService extends IProvider {

    /**
     * 监听钥匙变化
     * @return 返回钥匙列表
     */
    Flowable<List<DoorKeyModel>> observeKeys(String vid);

    /**
     * Returns the in-memory list, while fetchKeyList goes through a Single.
     */
    DoorKeyList getCachedKeyList(String vid);

    /**
     * 获取钥匙
     * @param keyId 钥匙ID
     * @return 钥匙的model
     */
    DoorKeyModel findKey(String vid, String keyId);

    /**
     * 删除钥匙
     * @param keyId 钥匙ID
     */
    void removeKey(String keyId);

    /**
     * 获取钥匙信息
     */
    Single<DoorKeyList> fetchKeyList(String vid);

    /**
     * 清空钥匙
     * @param ownerId 用户Id
     */
    void clearKeys(String ownerId);

    /**
     * 清空
     */
    void clear();
}
