/*
 * Reports a reward for a reward-video load once, about a second after it runs. It reads the slot,
 * ad code, context and loader from its GdtRewardVideoListener, signs them with a seconds
 * timestamp, and passes the result to AdReporter.reportReward.
 */
package ads2;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.SignUtil;

public class ExposeReportTask implements Runnable {
    public final GdtRewardVideoListener listener;

    public ExposeReportTask(GdtRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // An interrupt only cuts this one-second wait short, because the exception is
            // swallowed and the report still goes out.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        long timestamp = System.currentTimeMillis() / 1000;
        // The signed string joins slotId, adCodeId, the seconds timestamp, the loader's appId and
        // AdConfig2.takeEvenChars() in that order, and the same timestamp is passed to
        // reportReward.
        String key = SignUtil.sign(listener.slotId + listener.adCodeId + timestamp + listener.instance.appId + AdConfig2.takeEvenChars());
        AdReporter reporter = new AdReporter();
        reporter.reportReward(listener.context, timestamp, listener.slotId, listener.instance.appId, listener.instance.placementId, listener.adCodeId, key);
    }
}
