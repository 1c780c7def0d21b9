/*
 * Loads and shows a splash ad through the WindMill SDK. initSdk starts the shared WindMillAd on
 * AdConfig2.workerPool. loadAd builds a sized WMSplashAdRequest, keeps the resulting WMSplashAd
 * and only loads it; showAd later places it into a view. Listener events are recorded with
 * AdReporter under "tb" and forwarded to the caller's SplashCallback and AdLoadListener, with load
 * success carrying the SDK's best eCPM. The context must be an Activity; otherwise the load fails
 * at once through loadListener.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import ads.callback.SplashCallback;
import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;

import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WMCustomController;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.util.HashMap;
import java.util.Map;

public class TbAd {
    /**
     * Set only when loadAd receives an Activity. A failed or rejected load leaves the previous ad
     * in place.
     */
    public WMSplashAd windMillSplashAd;
    public int tolerance;
    public boolean bidding;
    public String scene;
    /**
     * Overwritten on every loadAd call, even when the new value is null.
     */
    public Context context;
    public int timeout;

    public TbAd setTolerance(int tolerance){
        this.tolerance = tolerance;
        return this;
    }

    public TbAd setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    /**
     * Runs on the worker pool, so it returns before the SDK has started. Both init callbacks are
     * empty, so the caller gets no signal of success or failure.
     */
    public void initSdk(final Context context, final String appId) {
        AdConfig2.workerPool.execute(new Runnable() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                WindMillAd windMillAd = WindMillAd.sharedAds();
                // Personalized advertising is switched on exactly when AdConfig2.ready is false.
                windMillAd.setPersonalizedAdvertisingOn(!AdConfig2.ready);
                // The custom controller allows location, Wi-Fi state, external writes, Android ID
                // and phone state. It supplies null for the MAC address and OAID, and an empty
                // IMEI.
                windMillAd.startWithAppId(context, appId, new WMAdConfig.Builder().customController(new WMCustomController() {
                    @Override
                    public boolean canUseLocation() {
                        return true;
                    }

                    @Override
                    public String getMacAddress() {
                        return null;
                    }

                    @Override
                    public boolean canUseWifiState() {
                        return true;
                    }

                    @Override
                    public boolean canUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean canUseAndroidId() {
                        return true;
                    }

                    @Override
                    public String getImeiString() {
                        return "";
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return true;
                    }

                    @Override
                    public String getDevOaid() {
                        return null;
                    }
                }).build(), new WindMillAd.WindMillAdInitListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
            }
        });
    }

    public void loadAd(final Context context, final String appId, final String posId, final String adId, final int width, final int height, final SplashCallback callback, final AdLoadListener loadListener) {
        AdReporter.addRequestRecord("tb", posId, adId);
        this.context = context;
        this.scene = "splash";
        // With bidding true this gives "splash-load-bidding", otherwise "splash-load". The same
        // tag is reused by the listener's success, click and show logs.
        final String outFlag = bidding ? scene + "-load" + "-bidding" : scene + "-load";
        Logger2.logVerbose(outFlag, "tb-" + posId);

        // A null context is recorded as an error and reported through loadListener, and the method
        // returns before any SDK object is created.
        if (context == null) {
            AdReporter.addErrorRecord("tb", posId, adId, "context=null");
            Logger2.logVerbose(scene, "tb-" + posId + "-context=null");
            if(loadListener!=null) {
                loadListener.onError("tb", posId);
            }
            return;
        }

        if (context instanceof Activity) {
            WMSplashAdRequest request;
            Activity activity = (Activity) context;

            // Width and height go to the SDK only through this options map, under the ad_key_width
            // and ad_key_height keys.
            Map<String, Object> options = new HashMap<>();
            options.put("ad_key_width", width);
            options.put("ad_key_height", height);
            request = new WMSplashAdRequest(posId, "", options);

            windMillSplashAd = new WMSplashAd(activity, request, new WMSplashAdListener() {
                @Override
                public void onSplashAdLoadSuccess(WMSplashAd ad) {
                    // The bean collects eCPM, private creative id, ext list and config id, but
                    // only the eCPM is passed on to loadListener.
                    AdNetworkBean adNetworkBean = new AdNetworkBean();
                    String pId = ad.getWMSplashAdAdapter().getPlacementId();
                    String adnId = ad.getWMSplashAdAdapter().getConfigId();
                    adNetworkBean.setEcpm(ad.getBestEcpm()).setPrivateCrid(ad.getPrivateCrid()).setListExt(ad.getListExt()).setAdnId(adnId);
                    // Because of operator precedence, an empty config id logs just "tb". Otherwise
                    // it logs the id, "-Success-" and the placement: for config id "a" and
                    // placement "p" the message is "a-Success-p".
                    Logger2.logVerbose(outFlag, TextUtils.isEmpty(adnId) ? "tb" : adnId + "-Success-" + pId);
                    AdReporter.addLoadRecord("tb", 0, 0, pId, posId,"","");
                    if(loadListener!=null) {
                        loadListener.onLoaded("tb", pId, adNetworkBean.getEcpm());
                    }
                }

                // Reports exposure and fires callback.onClick, using the placement id both as the
                // source and as the unit id.
                @Override public void onSplashAdLoadClick(WMSplashAd wmSplashAd) {
                    String pId = wmSplashAd.getWMSplashAdAdapter().getPlacementId();
                    String adnId = wmSplashAd.getWMSplashAdAdapter().getConfigId();
                    Logger2.logVerbose(outFlag, TextUtils.isEmpty(adnId) ? "tb" : adnId +"-Click-" + pId);
                    AdReporter.reportExposure(context, posId, "tb", pId, 0, 0, pId, adId);
                    if (callback != null) {
                        callback.onClick();
                    }
                }

                @Override public void onSplashAdLoadError(WMSplashAd wmSplashAd, WindMillError windMillError) {
                    // A null error is ignored entirely: nothing is recorded and loadListener is
                    // never told the load ended.
                    if(windMillError != null){
                        AdReporter.addErrorRecord("tb", posId, adId, windMillError.getErrorCode()+"");
                        Logger2.logVerbose(scene, "tb" + windMillError.getErrorCode() + "---" + windMillError.getMessage());
                        if(loadListener!=null) {
                            loadListener.onError("tb", posId);
                        }
                    }

                }

                @Override
                public void onSplashAdShow(WMSplashAd ad) {
                    Logger2.logVerbose(outFlag, "tb-" + posId);
                    // A null ad skips the report, but callback.onShow still fires.
                    if(ad!=null){
                        String pId = ad.getWMSplashAdAdapter().getPlacementId();
                        AdReporter.reportClick(context, posId, "tb", pId, 0, 0, pId, adId,"","","");
                    }
                    if(callback!=null){
                        callback.onShow();
                    }
                }

                @Override
                public void onSplashAdShowError(WMSplashAd ad, WindMillError error) {
                    if(error != null){
                        Logger2.logVerbose(scene, "tb" + error.getErrorCode() + "---" + error.getMessage());
                        if(callback!=null){
                            callback.onError(error.getErrorCode() + "", error.getMessage());
                        }
                    }
                }

                @Override
                public void onSplashAdClick(WMSplashAd ad) {
                    if(callback!=null){
                        callback.onClick();
                    }
                }

                @Override
                public void onSplashAdDismiss(WMSplashAd ad) {
                    if(callback!=null){
                        callback.onClose();
                    }
                }
            });
            // Only loads; nothing is displayed until showAd is called with a container.
            windMillSplashAd.loadAdOnly();
        }else{
            AdReporter.addErrorRecord("tb", posId, adId, "context!=Activity");
            Logger2.logVerbose(scene, "tb-" + posId+"-context!=Activity");
            if(loadListener!=null) {
                loadListener.onError("tb", posId);
            }
        }
    }

    /**
     * Does nothing until a loadAd call with an Activity has created the ad.
     */
    public void showAd(ViewGroup parentView) {
        if(windMillSplashAd!=null){
            windMillSplashAd.showAd(parentView);
        }
    }

    public TbAd setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }
}
