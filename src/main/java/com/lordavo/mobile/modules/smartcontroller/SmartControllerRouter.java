/*
 * Opens other screens through ARouter: each static method builds a request for a fixed route path,
 * attaches any extras, and calls navigation(). The class is abstract and holds no state, so
 * callers use its methods directly.
 */
package com.lordavo.mobile.modules.smartcontroller;

import com.lordavo.mobile.R;
import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

public abstract class SmartControllerRouter {

    /**
     * The item number travels as an int extra under the key opendoor_item.
     */
    public static void navigateOpenDoorGuideDetail(int openDoorItem) {
        ARouter.getInstance().build("/oppendoor/guide/detail")
                .withInt("opendoor_item", openDoorItem)
                .navigation();
    }

    public static void navigateAppAuthManager() {
        ARouter.getInstance().build("/appauth/manager")
                .navigation();
    }

    public static void navigateDisturbOneKey() {
        ARouter.getInstance().build("/callsetting/disturb/onekey")
                .navigation();
    }

    public static void navigateKeyManager() {
        ARouter.getInstance().build("/keymanager/home")
                .navigation();
    }

    public static void navigateOpenDoorGuide() {
        ARouter.getInstance().build("/oppendoor/guide")
                .navigation();
    }

    public static void navigateVisitorPhotoList() {
        ARouter.getInstance().build("/visitorphoto/list")
                .navigation();
    }

    public static void navigatePwdManagerList() {
        ARouter.getInstance().build("/pwdmanager/list")
                .navigation();
    }

    /**
     * This is the only route given an Activity: it adds slide-in and slide-out animation resources
     * and an autoRefresh flag set to true, and navigates from that activity.
     */
    public static void navigatePickRoom(Activity activity) {
        ARouter.getInstance().build("/pick/room")
                .withTransition(R.anim.door_slide_in_right, R.anim.door_slide_out_left)
                .withBoolean("autoRefresh", true)
                .navigation(activity);
    }

    public static void navigateDoorVideoList() {
        ARouter.getInstance().build("/doorvideo/list")
                .navigation();
    }
}
