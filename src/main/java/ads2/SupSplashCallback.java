/*
 * Receives SupSplashAd events for one loadSplash call. It holds that call's context and ids, plus
 * the owning SupAd, whose adUnitId, rewardEnabled and userData are read at the moment each event
 * fires. Show and click events are reported to AdReporter, forwarded to the caller's
 * SplashCallback and, for type 3, to AdConfig2.listener. Reward, video start and video complete
 * reach the callback only when it is a RewardCallback; a plain SplashCallback never sees them.
 */
package ads2;

import android.content.Context;

import ads.callback.RewardCallback;
import ads.callback.SplashCallback;
import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.SignUtil;
import video.SupSplashListener;

public class SupSplashCallback implements SupSplashListener {
    public final SupAd supAd;
    public final Context context;
    public final String appId;
    public final String adId;
    /**
     * Typed as SplashCallback, but downcast to RewardCallback for reward and video events. It may
     * be null, and every method checks for that.
     */
    public final SplashCallback rewardCallback;
    public final AdLoadListener loadListener;

    public SupSplashCallback(SupAd supAd, Context context, String appId, String adId, SplashCallback rewardCallback, AdLoadListener loadListener) {
        this.supAd = supAd;
        this.context = context;
        this.appId = appId;
        this.adId = adId;
        this.rewardCallback = rewardCallback;
        this.loadListener = loadListener;
    }

    @Override
    public void onExposure(int type, String tag) {

        AdReporter.reportClick(context, appId, "sup", "sup", 0, 0, supAd.getAdUnitId(supAd), adId, "", "", "");
        if (rewardCallback != null) {
            rewardCallback.onShow();
        }
        if(type == 3)
            if (AdConfig2.listener != null) {
                AdConfig2.listener.onResult(appId, tag);
            }
        // 开启奖励回传时, 展示后在后台上报
        if (supAd.isRewardEnabled(supAd) && supAd.getAdUnitId(supAd) != null && !supAd.getAdUnitId(supAd).equals("")) {
            // Besides rewardEnabled, a non-empty adUnitId is required. The task receives this
            // callback and runs on AdConfig2.workerPool, so onExposure returns without waiting for
            // it.
            AdConfig2.workerPool.execute(new SupRewardReportTask(this));
        }
    }

    @Override
    public void onClick(int type, String tag) {

        AdReporter.reportExposure(context, appId, "sup", "sup", 0, 0, supAd.getAdUnitId(supAd), adId);
        if (rewardCallback != null) {
            rewardCallback.onClick();
        }
        if(type == 3)
            if (AdConfig2.listener != null) {
                AdConfig2.listener.onClick(appId, tag);
            }
    }

    @Override
    public void onReward() {
        // Tests rewardEnabled the opposite way from onExposure: when it is true the report was
        // already queued at exposure, and when it is false it is sent here. In both cases adUnitId
        // must be non-empty.
        if (!supAd.isRewardEnabled(supAd) && supAd.getAdUnitId(supAd) != null && !supAd.getAdUnitId(supAd).equals("")) {
            // Whole seconds: for example, 12345678 ms gives 12345.
            long timestamp = System.currentTimeMillis() / 1000;
            // The digest input is appId, adId, timestamp, adUnitId and AdConfig2.takeEvenChars(),
            // joined in that order. The same timestamp is sent alongside it, so both must come
            // from this single reading.
            String sign = SignUtil.md5(appId + adId + timestamp + supAd.getAdUnitId(supAd) + AdConfig2.takeEvenChars());
            new AdReporter().reportReward(context, timestamp, appId, supAd.getAdUnitId(supAd), supAd.getUserData(supAd), adId, sign);
        }
        if (rewardCallback != null) {
            // The value handed to onReward depends only on adId and takeEvenChars(), so it is the
            // same for every reward on the same ad id.
            if (rewardCallback instanceof RewardCallback) ((RewardCallback) rewardCallback).onReward(SignUtil.md5(adId + AdConfig2.takeEvenChars()));
        }

    }

    @Override
    public void onVideoStart() {
        if (rewardCallback != null) {
            if (rewardCallback instanceof RewardCallback) ((RewardCallback) rewardCallback).onVideoStart();
        }
    }

    @Override
    public void onVideoComplete() {
        if (rewardCallback != null) {
            if (rewardCallback instanceof RewardCallback) ((RewardCallback) rewardCallback).onVideoComplete();
        }
    }

    @Override
    public void onClose() {
        if (rewardCallback != null) {
            rewardCallback.onClose();
        }
    }

    @Override
    public void onLoad() {
        // Load success is forwarded with an empty second argument and zero as the third, the same
        // as the banner path.
        AdReporter.addLoadRecord("sup", 0, 0, "sup", adId, "", "");
        if (loadListener != null) {
            loadListener.onLoaded("sup", "", 0);
        }
    }
}
