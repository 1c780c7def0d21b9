/*
 * ATSplashAdExtraInfo subclass passing type and splash-eye ad unchanged.
 */
package com.evlavio.main.tn;

import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.IATSplashEyeAd;

public class MKSplashEyeAd extends ATSplashAdExtraInfo {
    public MKSplashEyeAd(int type, IATSplashEyeAd iatSplashEyeAd) {
        super(type, iatSplashEyeAd);
    }
}
