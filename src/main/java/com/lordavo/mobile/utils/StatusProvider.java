/*
 * Lets callers poll a status via isAvailable or observe its changes.
 */
package com.lordavo.mobile.utils;

import io.reactivex.Observable;

public interface StatusProvider {
    interface Checker {
        boolean isSatisfied();
    }

    boolean isAvailable();

    Observable<Boolean> observeStatus();
}
