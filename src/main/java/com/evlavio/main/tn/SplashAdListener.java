/*
 * Turns the ad SDK's splash callbacks into overridable hooks for subclasses, and sends server
 * reports along the way. Every callback reads the placement id from Global.splashPlacementId, not
 * from its arguments, so that field must be set before the splash loads. On load it posts a
 * request report, then calls onSplashAdLoad. On show it posts a show report, raises a stored show
 * counter, sets SplashInterstitialParams.splashMark and fetches the post-splash interstitial
 * settings on a background thread. On dismiss it wraps the dismiss type and splash-eye object for
 * the subclass hook.
 */
package com.evlavio.main.tn;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.CacheUtil;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class SplashAdListener implements ATSplashExListener {

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }

    @Override
    public void onAdLoaded(boolean b) {
        String placementId = Global.splashPlacementId;
        // The request report is posted before the subclass hook runs, so the report goes out even
        // if the hook throws.
        initSplashRequest(placementId);
        onSplashAdLoad(placementId);
    }

    @Override
    public void onAdLoadTimeout() {
        String placementId = Global.splashPlacementId;
        // A timeout passes a null error to the hook, so overrides of onSplashAdError must accept
        // null; unlike the no-ad case, nothing is sent to Functions.collectError.
        onSplashAdError(null, placementId);
    }

    @Override
    public void onNoAdError(AdError adError) {
        String placementId = Global.splashPlacementId;
        MKError error = new MKError(adError);
        Functions.collectError(error, placementId, "onSplashAdError", 1);
        onSplashAdError(error, placementId);
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        // The show report, counter update and settings fetch start before onSplashAdShow; the
        // fetch is asynchronous, so the hook may run before SplashInterstitialParams holds the new
        // values.
        initSplashShow(Global.splashPlacementId);
        initParams();
        onSplashAdShow(new MKAdInfo(atAdInfo, Global.splashPlacementId));
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {

    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        // Requires the SDK to pass a non-null extra-info object, since its dismiss type and
        // splash-eye ad are read directly.
        MKSplashEyeAd splashEyeAd = new MKSplashEyeAd(atSplashAdExtraInfo.getDismissType(), atSplashAdExtraInfo.getAtSplashEyeAd());
        onSplashAdDismiss(new MKAdInfo(atAdInfo, Global.splashPlacementId), splashEyeAd);
    }

    /**
     * 开屏缓存
     * @param posId
     */
    public void onSplashAdLoad(final String posId) {}

    /**
     * 开屏加载失败
     * @param adError
     * @param posId
     */
    public void onSplashAdError(final MKError adError, String posId) {}

    /**
     * 开屏展示
     * @param adInfo
     */
    public void onSplashAdShow(final MKAdInfo adInfo) {}

    /**
     * 开屏关闭
     * @param adInfo
     * @param atSplashAdExtraInfo
     */
    public void onSplashAdDismiss(final MKAdInfo adInfo, final MKSplashEyeAd atSplashAdExtraInfo) {}

    /**
     * 开屏加载上报
     */
    private void initSplashRequest(String pid)
    {
        final String reqUrl = DeviceUtils.getSplashRequest();
        BaseFunction.post(reqUrl, pid);
    }

    /**
     * 开屏展示
     */
    private void initSplashShow(String pid)
    {
        final String reqUrl = DeviceUtils.getSplashShow();
        BaseFunction.post(reqUrl, pid);
    }

    private void initParams()
    {
        // The counter defaults to 0, so the first stored show becomes 1;
        // SplashInterstitialParams.loadIn later reads this same key to decide whether to show the
        // interstitial.
        Integer splashTimes = CacheUtil.getInt(SplashInterstitialParams.splashTimes, 0);
        splashTimes++;
        SplashInterstitialParams.splashMark = true;
        CacheUtil.putInt(SplashInterstitialParams.splashTimes, splashTimes);

        // Runs on its own thread because Android does not allow network calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The placement id is appended directly to the base settings URL.
                    final String url = DeviceUtils.getSplashInterstitial()+Global.splashPlacementId;
                    URL reqUrl = new URL(url);

                    HttpURLConnection httpURLConnection = (HttpURLConnection) reqUrl.openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setConnectTimeout(3000);
                    httpURLConnection.connect();

                    // Any status other than 200, or any exception, leaves the earlier
                    // SplashInterstitialParams values in place.
                    if (httpURLConnection.getResponseCode() == 200){
                        InputStream inputStream = httpURLConnection.getInputStream();
                        String response = BaseFunction.getStringByInputStream(inputStream);
                        JSONObject jsonObject = new JSONObject(response);
                        // Expects data.init and data.pid as required fields and data.activity as a
                        // required key; if pid is missing, init has already been overwritten
                        // before the JSONException is swallowed.
                        JSONObject data = jsonObject.getJSONObject("data");
                        SplashInterstitialParams.init = data.getInt("init");
                        SplashInterstitialParams.pid = data.getString("pid");
                        SplashInterstitialParams.activityName = data.getString("activity");
                        // gap is optional; without it the previous value, at first 1, is kept.
                        if (data.has("gap")){
                            SplashInterstitialParams.gap = data.getInt("gap");
                        }
                    }
                }catch (Exception e){
                }
            }
        }).start();
    }
}
