/*
 * Listens to a single MKInterstitialAd, shows it as soon as it loads, and decides after each close
 * whether to load another. Each load increments a counter kept in the "gap" SharedPreferences and
 * reads a gap setting from there. showFlag compares the two, so the cycle of load, show, close and
 * reload continues only on every (gap + 1)th load. Loads and shows are also posted to reporting
 * endpoints, and failures go to Functions.collectError with type 2.
 */
package com.evlavio.main.tn;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

public class InterstitialAdListener implements ATInterstitialExListener {

	private Activity activity;
	private MKInterstitialAd mkInterstitialAd;
	private SharedPreferences sharedPreferences;
	/**
	 * In-memory copies of the stored counter and gap; until the first load, gap 0 keeps showFlag
	 * false.
	 */
	private Integer count = 2;
	private Integer gap = 0;

	public InterstitialAdListener(MKInterstitialAd mkInterstitialAd, Activity activity) {
		this.mkInterstitialAd = mkInterstitialAd;
		this.activity = activity;
		// Mode 0 is Context.MODE_PRIVATE.
		this.sharedPreferences = activity.getSharedPreferences("gap", 0);
	}

	public void onInterstitialAdLoad(String key) {}
	public void onInterstitialAdShow(MKAdInfo entity) {}
	public void onInterstitialAdPlay(MKAdInfo entity) {}
	public void onInterstitialAdEnd(MKAdInfo entity) {}
	public void onInterstitialAdClick(MKAdInfo entity) {}
	public void onInterstitialAdError(MKError error, String key) {}

	public void onInterstitialAdLoadFail(MKError error, String key) {}
	public void onInterstitialAdDismiss(MKAdInfo entity) {}

	@Override
	public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {}

	@Override
	public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {}

	/**
	 * Load Callback
	 */
	@Override
	public void onInterstitialAdLoaded() {
		String key = Global.interstitialPlacementId;
		this.initCpRequest(key);
		this.onInterstitialAdLoad(key);
		// MKInterstitialAd is assignable to ATInterstitial; the ad is shown on the stored activity
		// only when it reports ready.
		ATInterstitial interstitialAd = mkInterstitialAd;
		if (interstitialAd != null && interstitialAd.isAdReady()) {
			mkInterstitialAd.show(this.activity);
		}
	}

	/**
	 * Called when Interstitial ad fail to load
	 */
	@Override
	public void onInterstitialAdLoadFail(AdError adError) {
		String key = Global.interstitialPlacementId;
		MKError err = new MKError(adError);
		Functions.collectError(err, key, "onInterstitialAdLoadFail", 2);
		this.onInterstitialAdLoadFail(err, key);
	}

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
		this.initCpShow(Global.interstitialPlacementId);
		this.onInterstitialAdShow(new MKAdInfo(atAdInfo, Global.interstitialPlacementId));
	}

	/**
	 * Called when Interstitial ad was closed
	 */
	@Override
	public void onInterstitialAdClose(ATAdInfo atAdInfo) {
		// The reload decision uses the count and gap captured at the last load, and is made before
		// the dismiss hook runs.
		if (this.showFlag()) {
			mkInterstitialAd.load();
		}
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
		String key = Global.interstitialPlacementId;
		MKError err = new MKError(adError);
		Functions.collectError(err, key, "onInterstitialAdLoadFail", 2);
		this.onInterstitialAdError(err, Global.interstitialPlacementId);
	}

	private void initCpRequest(String key) {
		BaseFunction.post(DeviceUtils.getCpRequest(), key);
		this.initGap();
	}

	/**
	 * The stored expiry defaults to 0, so the first call always issues the GET with the
	 * preferences object; gap is then read from preferences, defaulting to 0.
	 */
	private void initGap() {
		this.addCount();
		Long expire = sharedPreferences.getLong(DeviceUtils.windmillCpExpire, 0L);
		if (System.currentTimeMillis() > expire) {
			BaseFunction.get(DeviceUtils.getCpGap() + Global.aid, sharedPreferences);
		}
		this.gap = sharedPreferences.getInt(DeviceUtils.windmillCpGap, 0);
	}

	/**
	 * Reads the stored count (default 1), adds one, and writes it back with the synchronous
	 * commit; the very first load stores 2.
	 */
	private void addCount() {
		this.count = sharedPreferences.getInt(DeviceUtils.windmillCpCount, 1);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		this.count++;
		editor.putInt(DeviceUtils.windmillCpCount, this.count);
		editor.commit();
	}

	/**
	 * True when count is a multiple of gap + 1; with gap 2, counts 3, 6 and 9 give true. Gap 0
	 * returns false instead of matching every count, as modulus 1 would.
	 */
	public Boolean showFlag() {
		if (this.gap == 0) {
			return false;
		}
		if (this.count % (this.gap + 1) == 0) {
			return true;
		}
		return false;
	}

	private void initCpShow(String key) {
		BaseFunction.post(DeviceUtils.getCpShow(), key);
	}
}
