/*
 * Drives a RewardView's progress from a countdown instead of a player. Each tick reports the
 * elapsed time against the total, and the end of the countdown finishes the ad layout as the end
 * of play would.
 */
package com.norvabex.sspsdk.ssp.reward;

import com.norvabex.sspsdk.core.action.CountDownTimer2;

/**
 * Stand-in for the SSP SDK's play timer of a non-video reward ad: each tick stands for the
 * player's progress, the end for the end of play.
 */
public class VideoCountDownTimer extends CountDownTimer2 {
    public final RewardView rewardView;

    public VideoCountDownTimer(RewardView rewardView, long millis) {
        super(millis);
        this.rewardView = rewardView;
    }

    @Override
    public void onTick(long millisLeft) {
        // Elapsed is total minus remaining; for example, total 15000 with 12000 left reports 3000
        // of 15000. Both values are cast to int.
        RewardView.updateProgress(rewardView, (int) (totalMillis - millisLeft), (int) totalMillis);
    }

    @Override
    public void onFinish() {
        // Runs once when the countdown reaches zero and finishes the ad layout.
        RewardView.finishAdLayoutOf(rewardView);
    }
}
