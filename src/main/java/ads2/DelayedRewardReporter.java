/*
 * Sends the reward report for client-side rewards from a background executor, about one second
 * after the reward video is shown, using the loader's current appId, extraInfo, trackingId and
 * userKey.
 */
package ads2;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.SignUtil;

public class DelayedRewardReporter implements Runnable {
    public final RewardVideoAdListener owner;

    public DelayedRewardReporter(RewardVideoAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // An interrupt only shortens the wait; the report is still sent.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        long timestamp = System.currentTimeMillis() / 1000;
        // The signature input joins appId, extraInfo, the timestamp in seconds, trackingId and
        // AdConfig2.takeEvenChars() in that order; the same values and timestamp are then sent
        // with the report.
        String sign = SignUtil.sign(owner.adLoader.appId + owner.adLoader.extraInfo + timestamp + owner.adLoader.trackingId + AdConfig2.takeEvenChars());
        (new AdReporter()).reportReward(owner.activity, timestamp, owner.adLoader.appId, owner.adLoader.trackingId, owner.adLoader.userKey, owner.adLoader.extraInfo, sign);
    }
}
