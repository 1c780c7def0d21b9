package com.lordavo.mobile.qrcode.camera.open;

/**
 * Enumerates the various camera configurable as such.
 *
 */
public enum  CameraFacing {
    /**
     * Two facings. BACK has ordinal 0 and FRONT has ordinal 1.
     */
    BACK, FRONT;
}
