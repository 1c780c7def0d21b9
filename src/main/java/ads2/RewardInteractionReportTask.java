/*
 * Reads everything through interactionCallback.loadCallback and its loader: appId, pageName,
 * context, the channel and the channel id. It then signs with SignUtil.hash and sends one report
 * with AdReporter.reportReward.
 */
package ads2;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.SignUtil;

/**
 * Sends the server-side reward report for a shown rewarded video, from the shared executor.
 */
public class RewardInteractionReportTask implements Runnable {

    public final RewardInteractionCallback interactionCallback;

    public RewardInteractionReportTask(RewardInteractionCallback interactionCallback) {
        this.interactionCallback = interactionCallback;
    }

    @Override
    public void run() {
        try {
            // Waits one second before reporting. An interrupt cuts the wait short, and the report
            // is still sent.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
        }
        //激励验证
        long timeInSeconds = System.currentTimeMillis() / 1000;
        // Same signing order as the client-side path: appId, pageName, seconds, channel, key.
        String sign = SignUtil.hash(interactionCallback.loadCallback.appId + interactionCallback.loadCallback.pageName + timeInSeconds + AdLoader.getChannel(interactionCallback.loadCallback.loader) + AdConfig2.takeEvenChars());
        // A new AdReporter per report; the channel and the channel id are both sent, but only the
        // channel is part of the signature.
        AdReporter adReporter = new AdReporter();
        // pageName is passed last, after the channel id, and the timestamp is the same value that
        // was signed.
        adReporter.reportReward(interactionCallback.loadCallback.context, timeInSeconds, interactionCallback.loadCallback.appId, AdLoader.getChannel(interactionCallback.loadCallback.loader), AdLoader.getChannelId(interactionCallback.loadCallback.loader), interactionCallback.loadCallback.pageName, sign);
    }
}
