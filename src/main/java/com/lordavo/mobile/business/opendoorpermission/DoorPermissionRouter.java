/*
 * Static helpers that start ARouter navigations to the face collection and face payment pages. The
 * payment page is not opened directly: its ids are packed into a Bundle and sent through the
 * shared fragment container, which receives the fragment path as a "path" string extra.
 */
package com.lordavo.mobile.business.opendoorpermission;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public abstract class DoorPermissionRouter {
    public static void toFragmentContainer(String action, Bundle bundle) {
        ARouter.getInstance().build("/commonPage/fragmentContainer").with(bundle)
                .withString("path", action).navigation();
    }

    public static void toFaceCollect(String depId, String unitId, String roomId, String threshold, String blur, String pose, String scale) {
        // Some extra keys differ from the parameter names: threshold is sent as faceQuality, pose
        // as faceAngle and scale as faceScale.
        ARouter.getInstance().build("/authManager/faceCollect")
                .withString("depId", depId)
                .withString("roomId", roomId)
                .withString("unitId", unitId)
                .withString("faceQuality", threshold)
                .withString("blur", blur)
                .withString("faceAngle", pose)
                .withString("faceScale", scale).navigation();
    }

    public static void toFaceOpenPay(String depId, String unitId, String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("depId", depId);
        bundle.putString("roomId", roomId);
        bundle.putString("unitId", unitId);
        // The fragment path goes in as the container's action, and the Bundle carries depId,
        // roomId and unitId.
        DoorPermissionRouter.toFragmentContainer("/authManager/fragment/faceOpenPay", bundle);
    }
}
