/*
 * Initialises the jy SDK, run from AdLoader.initSdk on AdConfig2.executor. It configures the app
 * id, the personal-ad limit and an AppController, then starts the SDK. Success is stored as 1 and
 * failure as 2 in AdConfig2.jyInitState, and the SDK version and elapsed milliseconds are logged.
 */
package ads2;

import android.content.Context;

import cn.jy.ad.sdk.jyapi.AdSdk;
import cn.jy.ad.sdk.model.JyConfig;

import ads.core.AdConfig2;
import ads.core.Logger2;

public class SdkInitTask implements Runnable {

    public final Context context;
    public final String appId;


    public SdkInitTask(AdLoader adLoader, Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void run() {
        long sdkInitStartTime = System.currentTimeMillis();
        AdSdk.init(this.context, new JyConfig.Builder().appId(this.appId).limitPersonalAds(AdConfig2.limitPersonalAds).customController(new AppController(this)).build());
        AdSdk.start(new AdSdk.Callback() {
            @Override
            public void onSuccess() {
                AdConfig2.jyInitState = 1;
            }

            @Override
            public void onFail(int i, String s) {
                AdConfig2.jyInitState = 2;
            }
        });
        // Measured from before init to the moment start returns.
        long sdkInitEndTime = System.currentTimeMillis();
        long time = sdkInitEndTime - sdkInitStartTime;
        Logger2.logVerbose("init-qy", "version-" + AdSdk.getAdManager().getSdkVersion() + ":" + time);
    }
}
