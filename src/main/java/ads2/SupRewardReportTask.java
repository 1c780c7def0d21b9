/*
 * Waits one second, then signs and sends the reward report for a SupSplashCallback. The appId,
 * adId and context come from the callback, and the ad unit id and user data come from its supAd.
 * The signed string joins appId, adId, the seconds, the unit id and the AdConfig2 value, and the
 * same timestamp is sent, so both use one value.
 */
package ads2;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.SignUtil;

public class SupRewardReportTask implements Runnable {
    public final SupSplashCallback callback;

    public SupRewardReportTask(SupSplashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 延迟 1s 后上报
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {

        }
        long timestamp = System.currentTimeMillis() / 1000;
        String sign = SignUtil.md5(callback.appId + callback.adId + timestamp + callback.supAd.getAdUnitId(callback.supAd) + AdConfig2.takeEvenChars());
        // The user data is sent but not signed, and adId goes last, before the signature.
        new AdReporter().reportReward(callback.context, timestamp, callback.appId, callback.supAd.getAdUnitId(callback.supAd), callback.supAd.getUserData(callback.supAd), callback.adId, sign);
    }
}
