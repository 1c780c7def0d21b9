/*
 * Acts only on logout. It looks up the door permission service through ARouter and, when it is
 * DoorPermissionServiceImpl, resets it: requests are cancelled, memory data is dropped, and the
 * persisted permission cache is removed. The other callbacks do nothing.
 */
package com.lordavo.mobile.services.permission;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.services.door.DoorPermissionService;

import app.lifecycle4.AppLifecycleCallback;

public class PermissionAppListener implements AppLifecycleCallback {
    @Override
    public void onUserLogin() {
    }

    @Override
    public void onUserLogout() {
        DoorPermissionService service = ARouter.getInstance().navigation(DoorPermissionService.class);
        if(service instanceof DoorPermissionServiceImpl) {
            ((DoorPermissionServiceImpl)service).resetState();
        }
    }

    @Override
    public void onAppCreate(Context context) {
    }

    @Override
    public void onAppExit(Context context) {
    }

}
