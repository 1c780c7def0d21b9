/*
 * Opens app screens. navigateTo hands a path to RouteHelper.openWebPage, and navigateToMainTab
 * routes through ARouter to /home/main/act with tabIndex 2.
 */
package com.lordavo.mobile.utils;

import android.app.Activity;
import android.os.Bundle;

import app.scheme.RouteHelper;

import com.alibaba.android.arouter.launcher.ARouter;

public abstract class NavigationUtils {

    public static void navigateTo(Activity activity, String path, Bundle bundle) {
        // A null bundle is replaced with an empty one before routing.
        if (bundle == null) {
            bundle = new Bundle();
        }
        RouteHelper.openWebPage(activity, path, bundle);
    }

    public static void navigateToMainTab(Activity activity){
        ARouter.getInstance()
                .build("/home/main/act")
                .withInt("tabIndex",2)
                .navigation(activity);
    }

}
