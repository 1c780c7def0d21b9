/*
 * Contract for models: release resources when the presenter is destroyed.
 */
package com.lordavo.mobile.mvp;

public interface MvpModel {
    void onDestroy();
}
