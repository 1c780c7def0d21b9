/*
 * Provides static entry points that open house-rent screens. Most build an ARouter Postcard for a
 * route path, attach extras and call navigation(). The edit route receives fromType 0, 1 or 2,
 * together with no id, a houseId, or a houseId plus roomId. The renting-info route is opened
 * either with storeKey and viewData or with houseId and roomId, so its target sees one of two
 * extra sets. startImageCrop instead launches the UCrop screen, which returns its result to the
 * given activity under requestCode.
 */
package com.lordavo.mobile.modules.houserent.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.room.DoorRoomSelection;
import app.scheme.RouteHelper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yalantis.ucrop.UCrop;

public abstract class HouseRentTracker {

    public static void navigateToNewHouseEdit() {
        Postcard postcard = ARouter.getInstance().build("/house/houseInfoEdit");
        postcard.withInt("fromType", 0).navigation();
    }


    public static void navigateToCityList() {
        Postcard postcard = ARouter.getInstance().build("/house/cityList");
        postcard.navigation();
    }

    /**
     * Locks the crop to a fixed ratio and caps the output at 500x400. That is the same size
     * MatisseFilter requires as a minimum for picked images.
     */
    public static void startImageCrop(Activity activity, Uri source, Uri destination, int requestCode) {
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(false);
        options.setAllowedGestures(1, 0, 0);
        // Uses an opaque white toolbar, and zoom stops at three times the starting scale.
        options.setToolbarColor(0xffffffff);
        options.setHideBottomControls(true);
        options.setMaxScaleMultiplier(3.0F);
        UCrop.of(source, destination)
                .withAspectRatio(5, 4.002F)//比例
                .withOptions(options)
                .withMaxResultSize(500, 400)
                .start(activity, requestCode);
    }

    public static void navigateToRoomHouseEdit(String houseId, String roomId) {
        Postcard postcard = ARouter.getInstance().build("/house/houseInfoEdit");
        postcard.withInt("fromType", 2).withString("houseId", houseId).withString("roomId", roomId).navigation();
    }

    public static void navigateToHouseEdit(String id) {
        Postcard postcard = ARouter.getInstance().build("/house/houseInfoEdit");
        postcard.withInt("fromType", 1).withString("houseId", id).navigation();
    }

    /**
     * 跳转到出租信息编辑页
     */
    public static void navigateToRentingInfoEdit(DoorRoomSelection viewData, String houseStoreKey) {
        Postcard postcard = ARouter.getInstance().build("/house/houseRentingInfoEdit");
        // withObject carries a non-primitive object, which ARouter only supports when a
        // SerializationService is registered.
        postcard.withString("storeKey", houseStoreKey).withObject("viewData", viewData).navigation();
    }

    public static void navigateToPage(Context context, String houseId, String roomId, String storeKey) {
        // Delegates to RouteHelper rather than ARouter, passing the context that helper needs to
        // start the screen.
        RouteHelper.openHouseDetail(context, houseId, roomId, storeKey);
    }

    public static void navigateToMyHouseList() {
        Postcard postcard = ARouter.getInstance().build("/house/myHouseList");
        postcard.navigation();
    }

    public static void navigateToRoomRentingInfoEdit(String houseId, String roomId) {
        Postcard postcard = ARouter.getInstance().build("/house/houseRentingInfoEdit");
        postcard.withString("houseId", houseId).withString("roomId", roomId).navigation();
    }

    public static void navigateToCitySearch(Activity activity, View icCitySelect) {
        Postcard postcard = ARouter.getInstance().build("/house/searchCity");
        // The same resource id is passed as both the enter and exit animation.
        postcard.withTransition(2130772014, 2130772014).navigation();
    }

    public static void navigateToDepSearch(String cityId) {
        Postcard postcard = ARouter.getInstance().build("/house/searchDep");
        postcard.withString("cityId", cityId).navigation();
    }
}
