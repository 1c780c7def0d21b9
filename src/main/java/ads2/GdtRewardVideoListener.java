/*
 * Handles the reward video SDK's callbacks for one load of a GdtAdLoader. The load is settled
 * once, either as a fill with a discounted price or as an error, and afterwards show, click,
 * reward and close events are forwarded to the caller's RewardCallback along with reports. All
 * load state (loadFinished, price, rateDiscount, the report flags, appId) lives on the loader
 * instance, so every holder of that loader sees the same values. Only the first of onADLoad or
 * onError after loadFinished is cleared does any work.
 */
package ads2;

import android.content.Context;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.core.PrefsStore;
import ads.core.SignUtil;
import ads.callback.RewardCallback;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Reward video callbacks for one load. It shares the loader's loadFinished guard with the timeout
 * handler.
 */
public class GdtRewardVideoListener implements RewardVideoADListener {
    /**
     * Despite the name, this is the ad id used in every record, log line and listener call.
     */
    public final String ignoredAdId;
    public final String slotId;
    public final AdLoadListener loadLis;
    public final Context context;
    public final String adCodeId;
    public final RewardCallback callback;
    public final GdtAdLoader instance;

    public GdtRewardVideoListener(GdtAdLoader instance, String adId, String adCodeId, AdLoadListener loadLis, Context context, String slotId, RewardCallback callback) {
        this.instance = instance;
        this.ignoredAdId = adId;
        this.adCodeId = adCodeId;
        this.loadLis = loadLis;
        this.context = context;
        this.slotId = slotId;
        this.callback = callback;
    }

    @Override
    public void onADLoad() {
        // 广告缓存成功
        if (instance.loadFinished)
            return;
        // Set before any early return, so a second onADLoad or a later onError is ignored even
        // when this load ends in error.
        instance.loadFinished = true;
        // A null ad object on the loader counts as an error, not a fill.
        if (instance.rewardVideoAd == null) {
            AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, "ad=null");
            Logger2.logVerbose(instance.adType, "gdt-" + ignoredAdId + "-ad=null");
            if (loadLis != null) {
                loadLis.onError("gdt", ignoredAdId);
            }
            return;
        }
        if (instance.biddingEnabled) {
            // With bidding on, the SDK's eCPM replaces the configured price only if it is not
            // below it: with a floor of 500, a bid of 450 is rejected and a bid of 600 becomes the
            // price.
            if (instance.rewardVideoAd.getECPM() < instance.price) {
                AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, "bidding-eCpm<后台设定");
                Logger2.logVerbose("reward", "gdt-" + ignoredAdId + "-bidding-eCpm<后台设定");
                if (loadLis != null) {
                    loadLis.onError("gdt", ignoredAdId);
                }
                return;
            }
            instance.price = instance.rewardVideoAd.getECPM();
        }
        // The same discount applies here: for example, 600 with 500 parts off becomes 570.
        double rateBai = (10000 - instance.rateDiscount) / 10000.0;
        instance.price = (int) (instance.price * rateBai);
        // The discounted price is recorded and passed to onLoaded, so the listener compares
        // discounted prices.
        AdReporter.addLoadRecord("gdt", instance.price, instance.rateDiscount, ignoredAdId, adCodeId, "", "");
        if (loadLis != null) {
            loadLis.onLoaded("gdt", ignoredAdId, instance.price);
        }
    }

    @Override
    public void onVideoComplete() {
        if (callback != null) {
            callback.onVideoComplete();
        }
    }

    @Override
    public void onADShow() {
        // 广告展示
    }

    @Override
    public void onADExpose() {
        // 激励视频广告页面展示
        AdReporter.reportClick(context, slotId, "gdt", ignoredAdId, instance.price, instance.rateDiscount, instance.appId, adCodeId, "", "", "");
        // The reward count is incremented on every exposure, not only when the reward is granted.
        PrefsStore.incrementRewardCount(context);
        if (callback != null) {
            callback.onShow();
            callback.onVideoStart();
        }
        // The server reward report is sent at exposure only when reportEnabled is set. Otherwise
        // it is sent from onReward. A given load follows exactly one of these two paths.
        if (instance.reportEnabled && instance.appId != null && !instance.appId.equals("")) {
            // Runs ExposeReportTask on AdConfig2's shared executor, so the report does not run on
            // this callback's thread.
            AdConfig2.executor.execute(new ExposeReportTask(this));
        }
    }

    @Override
    public void onReward(Map<String, Object> extraInfo) {
        // 激励视频奖励回调
        if (!instance.reportEnabled && instance.appId != null && !instance.appId.equals("")) {
            // The timestamp is in seconds and is part of the signed string. The server report uses
            // the same value.
            long timestamp = System.currentTimeMillis() / 1000;
            // The signed string joins slotId, adCodeId, the seconds, appId and the AdConfig2 value
            // with no separators.
            String key = SignUtil.sign(slotId + adCodeId + timestamp + instance.appId + AdConfig2.takeEvenChars());
            new AdReporter().reportReward(context, timestamp, slotId, instance.appId, instance.placementId, adCodeId, key);
        }
        // 回调
        if (callback != null) {
            // The caller receives a signature of adCodeId with the sign key, not the raw reward
            // data.
            callback.onReward(SignUtil.sign(adCodeId + AdConfig2.takeEvenChars()));
        }
    }

    @Override
    public void onADClick() {
        // 广告被点击
        AdReporter.reportExposure(context, slotId, "gdt", ignoredAdId, instance.price, instance.rateDiscount, instance.appId, adCodeId);
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADClose() {
        // 广告关闭
        if (callback != null) {
            callback.onClose();
        }
    }

    @Override
    public void onError(AdError adError) {
        // 广告错误
        if (instance.loadFinished)
            return;
        // Only this error path sets lossRecorded; onADLoad never does.
        instance.lossRecorded = true;
        instance.loadFinished = true;
        // The error code goes into the record, while the message only goes to the verbose log.
        AdReporter.addErrorRecord("gdt", ignoredAdId, adCodeId, adError.getErrorCode());
        Logger2.logVerbose("reward", "gdt-" + ignoredAdId + "-" + adError.getErrorCode() + "---" + adError.getErrorMsg());
        if (loadLis != null) {
            loadLis.onError("gdt", ignoredAdId);
        }
    }
}
