/*
 * Sends the server-verify reward report for a shown reward video. It runs on AdConfig2.workerPool,
 * waits about a second, then signs and reports using the load fields reached through the
 * interaction listener.
 */
package ads2;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.SignUtil;

class RewardReportTask  implements Runnable{
    private RewardInteractionListener rewardInteraction;
    public RewardReportTask(RewardInteractionListener rewardInteraction){
        this.rewardInteraction=rewardInteraction;
    }

    @Override
    public void run() {
        try {
            // An interrupt is swallowed, and the report is still sent right away.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
        }

        // Values are read when the task runs, so they reflect FwAd as it is then.
        RewardLoadListener load=rewardInteraction.rewardLoad;
        long currTime = System.currentTimeMillis() / 1000;
        // Signed like the direct report: md5 of appId, adKey, time in seconds, user id and
        // AdConfig2.takeEvenChars(), concatenated in that order.
        String sign = SignUtil.md5(load.appId + load.adKey + currTime + load.fwAd.getUserId() + AdConfig2.takeEvenChars());
        AdReporter report = new AdReporter();
        report.reportReward(load.context, currTime, load.appId, load.fwAd.getUserId(), load.fwAd.getUserExtra(), load.adKey, sign);
    }
}
