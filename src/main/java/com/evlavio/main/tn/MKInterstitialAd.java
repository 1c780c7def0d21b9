/*
 * ATInterstitial subclass passing context and placement id unchanged.
 */
package com.evlavio.main.tn;

import android.content.Context;

import com.anythink.interstitial.api.ATInterstitial;

public class MKInterstitialAd extends ATInterstitial {
    public MKInterstitialAd(Context context, String s) {
        super(context, s);
    }
}
