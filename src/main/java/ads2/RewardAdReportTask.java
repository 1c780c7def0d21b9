/*
 * Delays, signs and sends one reward report for a RewardAdListener, reading its appId, posId and
 * context and its owner's extraA and extraB.
 */
package ads2;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.SignUtil;

/**
 * Sends the reward report from a worker one second after the ad shows; an interrupt cuts the wait
 * short but still sends.
 */
final class RewardAdReportTask implements Runnable {

    private final RewardAdListener rewardListener;

    RewardAdReportTask(RewardAdListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // Taken after the wait, in seconds, and signed the same way as in RewardAdListener.
        long timestamp = System.currentTimeMillis() / 1000;
        // The signed string is appId, posId, the seconds, extraA and the AdConfig2 value joined
        // with no separators; the same timestamp is passed to reportReward so the two match.
        String hash = SignUtil.md5(
                rewardListener.appId + rewardListener.posId + timestamp + rewardListener.owner.extraA + AdConfig2.takeEvenChars());
        AdReporter reporter = new AdReporter();
        // extraB is sent but not signed, and posId goes last, after it, together with the hash.
        reporter.reportReward(rewardListener.context, timestamp, rewardListener.appId, rewardListener.owner.extraA,
                rewardListener.owner.extraB, rewardListener.posId, hash);
    }
}
