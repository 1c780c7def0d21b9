/*
 * Single-method contract that RecycleSingleLiveData uses to hand replaced values back.
 */
package com.lordavo.mobile.common;

/**
 * A pooled object: recycle returns it to its pool, after which it must not be used.
 */
public interface Recyclable {
    void recycle();
}
