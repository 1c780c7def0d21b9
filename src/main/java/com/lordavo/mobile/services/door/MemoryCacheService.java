/*
 * Contract for a keyed in-memory value store whose generic getters return values typed at the call
 * site.
 */
package com.lordavo.mobile.services.door;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MemoryCacheService extends IProvider {

    <T> void cacheValue(String key, T data);

    <T> void putValue(String key, T data);

    <T> T getValue(String key);

    <T> T getOrNull(String key);

    void evictValue(String key);

    void removeValue(String key);


}
