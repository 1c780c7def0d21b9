/*
 * Holds a newbie-guide flag and mirrors it into SchemeRouter; the static pending and locked
 * queries always return false, and their clear methods do nothing.
 */
package com.lordavo.mobile.modules.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.scheme.SchemeRouter;

public class MainViewModel extends AndroidViewModel {
    public boolean enabled;
    public boolean wasDisabled;

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public static boolean isPending() {
        return false;
    }

    public static void clearPending() {
    }

    public static boolean isLocked() {
        return false;
    }

    public static void clearLocked() {
    }

    /**
     * wasDisabled becomes true on the first false and nothing here resets it; every call updates
     * SchemeRouter.
     */
    public void applyState(boolean newState) {
        enabled = newState;
        //更新SchemeRouter中是否关闭新手引导的状态
        if (newState) {
            SchemeRouter.getInstance().setNewbieGuide(true);
        } else {
            wasDisabled = true;
            SchemeRouter.getInstance().setNewbieGuide(false);
        }
    }
}
