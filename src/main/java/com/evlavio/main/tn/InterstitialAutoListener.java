/*
 * Handles the mediation SDK's auto-loading interstitial by converting ATAdInfo and AdError into
 * MKAdInfo and MKError hooks keyed by Global.interstitialPlacementId. Unlike
 * InterstitialAdListener, it keeps no state, posts no request or show reports and starts no loads.
 * Only video errors are reported, through Functions.collectError with type 2.
 */
package com.evlavio.main.tn;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoEventListener;
import com.evlavio.main.Global;

public class InterstitialAutoListener extends ATInterstitialAutoEventListener {

    /**
     * Empty hooks for subclasses; each receives the shared static interstitial placement id.
     */
    public void onInterstitialAdShow(MKAdInfo entity) {}
    public void onInterstitialAdPlay(MKAdInfo entity) {}
    public void onInterstitialAdEnd(MKAdInfo entity) {}
    public void onInterstitialAdClick(MKAdInfo entity) {}
    public void onInterstitialAdError(MKError error, String key) {}
    public void onInterstitialAdDismiss(MKAdInfo entity) {}

    /**
     * Called when Interstitial ad was clicked
     */
    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        String key = Global.interstitialPlacementId;
        this.onInterstitialAdClick(new MKAdInfo(atAdInfo, key));
    }

    /**
     * Called when Interstitial ad appeared
     */
    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        this.onInterstitialAdShow(new MKAdInfo(atAdInfo, Global.interstitialPlacementId));
    }

    /**
     * Called when Interstitial ad was closed
     */
    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        // Close maps only to the dismiss hook; no reload is started here.
        this.onInterstitialAdDismiss(new MKAdInfo(atAdInfo, Global.interstitialPlacementId));
    }

    /**
     * Called when Interstitial Video has started
     */
    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        this.onInterstitialAdPlay(new MKAdInfo(atAdInfo, Global.interstitialPlacementId));
    }

    /**
     * Called when Interstitial Video has ended
     */
    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        this.onInterstitialAdEnd(new MKAdInfo(atAdInfo, Global.interstitialPlacementId));
    }

    /**
     * Called when Interstitial Video has error
     */
    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        // Reported under its own method name, then forwarded to onInterstitialAdError with the
        // same key.
        String key = Global.interstitialPlacementId;
        MKError err = new MKError(adError);
        Functions.collectError(err, key, "onInterstitialAdVideoError", 2);
        this.onInterstitialAdError(err, Global.interstitialPlacementId);
    }

}
