/*
 * Ties app lifecycle events to the two network singletons. On create it sets up SessionManager
 * first and ApiClient second. On login it copies the current user's token into SessionManager, and
 * on logout it clears it.
 */
package app.config;

import android.content.Context;

import app.session2.UserManager;

import app.lifecycle4.AppLifecycleCallback;

public class AppInitializer implements AppLifecycleCallback {

    @Override
    public void onAppCreate(Context context) {
        initSession(context);
        initApiClient(context);
    }

    @Override
    public void onAppExit(Context context) {

    }

    @Override
    public void onUserLogin() {
        // 设置TOKEN
        if(UserManager.getInstance().getUser() != null){
            SessionManager.getInstance().setToken(UserManager.getInstance().getUser().getToken());
        }
    }

    @Override
    public void onUserLogout() {
        SessionManager.getInstance().setToken(null);
    }

    // 初始化SessionManager
    public final void initSession(Context context) {
        SessionManager manager = SessionManager.instance;
        // Runs init again when any of the three things init sets is missing, so an earlier partial
        // setup is completed rather than skipped.
        if (manager == null || manager.context == null || manager.retrofitHolder == null) {
            SessionManager.init(context);
        }
        // Restores the token of a user who is already logged in at startup, so requests made
        // before any login event still carry it.
        if(UserManager.getInstance().getUser() != null) {
            SessionManager.getInstance().setToken(UserManager.getInstance().getUser().getToken());
        }
    }

    // 初始化ApiClient
    public final void initApiClient(Context context) {
        if (ApiClient.getInstance().getRetrofitHolder() == null) {
            ApiClient.initRetrofit();
        }
    }
}
