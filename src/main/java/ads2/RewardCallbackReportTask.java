/*
 * Waits, signs and sends one reward report for a RewardVideoCallback, taking the user id and extra
 * data from its AdLoader3.
 */
package ads2;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.SignUtil;

/**
 * Sends the exposure-time reward report from a worker thread.
 */
public class RewardCallbackReportTask implements Runnable {
    public final RewardVideoCallback cb;

    public RewardCallbackReportTask(RewardVideoCallback cb) {
        this.cb = cb;
    }

    @Override
    public void run() {
        try {
            // Waits 1 s before reporting. An interrupt only shortens the wait; the report is still
            // sent.
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {}

        // In seconds and taken after the wait; this one value is both signed and sent.
        long time = System.currentTimeMillis() / 1000L;
        // Signing order is appId, the callback's userId, the seconds, the loader's user id and the
        // AdConfig2 value; the extra data is not signed.
        String sign = SignUtil.sign(
                cb.appId + cb.userId + time +
                AdLoader3.getUserId(cb.loader) + AdConfig2.takeEvenChars()
        );

        (new AdReporter()).reportReward(
                cb.context,
                time,
                cb.appId,
                AdLoader3.getUserId(cb.loader),
                AdLoader3.getExtraData(cb.loader),
                cb.userId,
                sign
        );
    }
}
