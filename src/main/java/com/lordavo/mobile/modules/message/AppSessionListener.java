/*
 * Implements the app lifecycle callback but acts only on user logout, where it clears the red-dot
 * manager and the message cache store; app create, login and exit do nothing.
 */
package com.lordavo.mobile.modules.message;

import android.content.Context;

import com.lordavo.mobile.base.BaseApplication;

import app.lifecycle4.AppLifecycleCallback;

import app.reddot.RedDotManager;

import app.message.MessageCacheStore;

public class AppSessionListener implements AppLifecycleCallback {
    @Override
    public void onAppCreate(Context context) {

    }

    @Override
    public void onUserLogin() {

    }

    @Override
    public void onUserLogout() {
        RedDotManager.getInstance().clear();
        MessageCacheStore.getInstance(BaseApplication.getInstance()).clear();
    }

    @Override
    public void onAppExit(Context context) {

    }
}
