// Stand-in for the SIP/media engine SDK (com.valsaza.util): UIUtils.
package com.valsaza.util;

import android.hardware.Camera;

public class UIUtils {

    /** True when a front camera exists, which video calls prefer. */
    public static boolean checkCameraAndChoiceBetter() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }
}
