/*
 * Overrides only setValue, adding recycling after the parent has stored the new value.
 */
package com.lordavo.mobile.common;

import androidx.annotation.MainThread;

/**
 * SingleLiveData for pooled values: a value that is replaced by a newer one has been delivered
 * already, so it goes back to its pool.
 */
public class RecycleSingleLiveData<T> extends SingleLiveData<T> {

    @MainThread
    @Override
    public void setValue(T value) {
        T previous = getValue();
        super.setValue(value);
        // The old value is recycled only when it is a different object, so setting the same value
        // twice never recycles the live one.
        if (previous != value && previous instanceof Recyclable) {
            ((Recyclable) previous).recycle();
        }
    }
}
