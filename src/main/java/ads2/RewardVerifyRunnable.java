/*
 * Sends the reward report from a worker thread for reward ads whose rewardReported flag is set.
 * RewardVideoInteractionListener starts it when the video begins. It waits one second, then builds
 * a token with SignUtil.md5 over the ad position, request id, timestamp, extra data and
 * AdConfig2.takeEvenChars(), and posts the report through a new AdReporter.
 */
package ads2;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.SignUtil;

public class RewardVerifyRunnable implements Runnable{
    public final RewardVideoInteractionListener interactionListener;

    public RewardVerifyRunnable(RewardVideoInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        try {
            // An interrupt only cuts the wait short; the report is still sent.
            Thread.sleep(1000L);
        } catch (InterruptedException ignore) {

        }
        // The timestamp is in whole seconds, and the same value goes into the token and the report
        // so both sides match.
        long time = System.currentTimeMillis()/1000;
        String token = SignUtil.md5(interactionListener.loadListener.adPosition + interactionListener.loadListener.requestId + time + interactionListener.loadListener.ksAd.extraData + AdConfig2.takeEvenChars());
        AdReporter report = new AdReporter();
        report.reportReward(interactionListener.loadListener.context, time, interactionListener.loadListener.adPosition, interactionListener.loadListener.ksAd.extraData, interactionListener.loadListener.ksAd.extraTag, interactionListener.loadListener.requestId, token);
    }
}
