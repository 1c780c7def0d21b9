/*
 * Turns the mediation SDK's banner callbacks into overridable hooks that take MKAdInfo or MKError
 * and the placement id from Global.bannerPlacementId. Load success and show also post the
 * placement id to reporting endpoints from DeviceUtils. Load and auto-refresh failures go through
 * Functions.collectError with type 5 before the matching hook is called.
 */
package com.evlavio.main.tn;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

public class BannerAdListener implements ATBannerListener {
	/**
	 * Empty hooks for subclasses to override; each one receives the shared static placement id
	 * rather than anything taken from the ad info.
	 */
	public void onBannerAdLoadSuccess(String key) {}
	public void onBannerAdLoadError(MKError error, String key) {}

	public void onBannerAdShown(MKAdInfo entity) {}
	public void onBannerAdClicked(MKAdInfo entity) {}
	public void onBannerAdClosed(MKAdInfo entity) {}
	public void onBannerAdAutoRefreshed(MKAdInfo entity) {}
	public void onBannerAdAutoRefreshFail(MKError error, String key) {}

	/**
	 * Called when Banner ad load finish
	 */
	@Override
	public void onBannerLoaded() {
		// The request report is posted before the subclass hook runs.
		this.initRequest(Global.bannerPlacementId);
		this.onBannerAdLoadSuccess(Global.bannerPlacementId);
	}

	/**
	 * Called when Banner ad load fail
	 */
	@Override
	public void onBannerFailed(AdError adError) {
		String key = Global.bannerPlacementId;
		MKError err = new MKError(adError);
		Functions.collectError(err, key, "onAdLoadError", 5);
		this.onBannerAdLoadError(err, key);
	}

	/**
	 * Called when Banner ad was clicked
	 */
	@Override
	public void onBannerClicked(ATAdInfo atAdInfo) {
		this.onBannerAdClicked(new MKAdInfo(atAdInfo, Global.bannerPlacementId));
	}

	/**
	 * Called when Banner ad appeared
	 */
	@Override
	public void onBannerShow(ATAdInfo atAdInfo) {
		// A show report is posted for each impression, before onBannerAdShown.
		this.initShow(Global.bannerPlacementId);
		this.onBannerAdShown(new MKAdInfo(atAdInfo, Global.bannerPlacementId));
	}

	/**
	 * Called when Banner ad was closed
	 */
	@Override
	public void onBannerClose(ATAdInfo atAdInfo) {
		this.onBannerAdClosed(new MKAdInfo(atAdInfo, Global.bannerPlacementId));
	}

	/**
	 * Called when Banner ad was auto refreshed
	 */
	@Override
	public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
		this.onBannerAdAutoRefreshed(new MKAdInfo(atAdInfo, Global.bannerPlacementId));
	}

	/**
	 * Called when Banner ad auto refresh fail
	 */
	@Override
	public void onBannerAutoRefreshFail(AdError adError) {
		// Reported under its own method name but with the same type 5 as load failures.
		String key = Global.bannerPlacementId;
		MKError err = new MKError(adError);
		Functions.collectError(err, key, "onAdAutoRefreshFail", 5);
		this.onBannerAdAutoRefreshFail(err, key);
	}

	private void initShow(String key) {
		BaseFunction.post(DeviceUtils.getBannerShow(), key);
	}

	private void initRequest(String key) {
		BaseFunction.post(DeviceUtils.getBannerRequest(), key);
	}
}
