/*
 * ATSplashAd subclass forwarding context, placement id and listener unchanged.
 */
package com.evlavio.main.tn;

import android.content.Context;

import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

public class MKSplashAd extends ATSplashAd {
    public MKSplashAd(Context context, String s, ATSplashAdListener atSplashAdListener) {
        super(context, s, atSplashAdListener);
    }
}
