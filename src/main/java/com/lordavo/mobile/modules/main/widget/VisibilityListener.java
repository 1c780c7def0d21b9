/*
 * Callback for visibility changes, flagging whether the new state is full-screen.
 */
package com.lordavo.mobile.modules.main.widget;

public interface VisibilityListener {
    void onVisibilityChanged(boolean fullScreen);
}
