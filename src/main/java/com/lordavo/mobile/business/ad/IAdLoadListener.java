/*
 * Callbacks an ad source fires as its ad loads, fails, shows and closes.
 */
package com.lordavo.mobile.business.ad;

public interface IAdLoadListener {
    void onAdEmpty();
    void onFailed();
    void onReady();
    void onClosed();
    void onShow();
}
