/*
 * Read-only lookup of system build properties by key.
 */
package com.jalnelix.sdk.systemrom;

/**
 * 系统 build 属性表
 */
public interface BuildMap {

    boolean containsKey(String key);

    String getValue(String key);
}
