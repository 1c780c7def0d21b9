/*
 * Signs and sends a RewardVideoListener's reward report, with the user id and custom data taken
 * from its outer object.
 */
package ads2;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.SignUtil;

/**
 * Sends the reward report off the main thread for a RewardVideoListener.
 */
public class RewardVideoReportTask implements Runnable {

    public final RewardVideoListener listener;

    public RewardVideoReportTask(RewardVideoListener listener) {
        this.listener =listener;
    }

    @Override
    public void run() {
        try {
            // Waits one second before reporting. If interrupted it reports at once, and the
            // interrupt status is not restored.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // The timestamp is taken after the wait, so it reflects the moment of sending, in seconds.
        long ts = System.currentTimeMillis() / 1000L;
        // Signed fields are channelId, unitId, the seconds, the outer object's user id and the
        // AdConfig2 value, joined with no separators.
        String s = SignUtil.sign(listener.channelId + listener.unitId + ts + listener.outer.getUserId() + AdConfig2.takeEvenChars());
        AdReporter adReporter = new AdReporter();
        // The custom data is sent but not signed, and unitId is the last argument, followed by the
        // signature.
        adReporter.reportReward(listener.context, ts, listener.channelId, listener.outer.getUserId(), listener.outer.getCustomData(), listener.unitId, s);
    }
}
