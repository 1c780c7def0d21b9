/*
 * Contract for views: host activity, loading indicators, toast and error messages, plus
 * abnormal-view hosting.
 */
package com.lordavo.mobile.mvp;

import android.app.Activity;

import abnormal.AbnormalViewHost;

public interface BaseView extends AbnormalViewHost{
    Activity getActivity();
    void showLoading2();
    void hideLoading();
    void showToast(String msg);
    void showError(String msg);
}
