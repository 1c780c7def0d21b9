/*
 * Thread-safe lazy value. The volatile field lets the fast path read without locking.
 */
package com.lordavo.mobile.common;

/**
 * Builds its value on the first get and keeps it.
 */
public class LazyHolder<T> {

    public interface LazyFactory<T> {
        T create();
    }

    private final LazyFactory<T> factory;
    private volatile T value;

    public LazyHolder(LazyFactory<T> factory) {
        this.factory = factory;
    }

    public T get() {
        if (value == null) {
            synchronized (this) {
                // The second check inside the lock stops two threads from both calling create. A
                // null result is not kept, so create runs again on the next get.
                if (value == null) {
                    value = factory.create();
                }
            }
        }
        return value;
    }
}
