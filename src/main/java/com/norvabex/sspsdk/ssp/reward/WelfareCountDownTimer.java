/*
 * Counts down on a reward ad's end card. Each tick updates the RewardView's countdown button, and
 * the ad closes through its ad callback when the count runs out.
 */
package com.norvabex.sspsdk.ssp.reward;

import com.norvabex.sspsdk.core.action.CountDownTimer2;

/**
 * Stand-in for the SSP SDK's end-card timer of a reward ad that is not the last: the count
 * shows on the countdown view and the ad closes when it runs out.
 */
public class WelfareCountDownTimer extends CountDownTimer2 {
    public final RewardView rewardView;
    /**
     * The value the shown count is measured from. It is kept apart from the timer's own length
     * passed to super.
     */
    public final long countdownMillis;

    public WelfareCountDownTimer(RewardView rewardView, long millis, long countdownMillis) {
        super(millis);
        this.rewardView = rewardView;
        this.countdownMillis = countdownMillis;
    }

    @Override
    public void onTick(long millisLeft) {
        // Shows countdownMillis minus the time left; for example, countdownMillis 5000 with 3000
        // left passes 2000.
        rewardView.countDownButton.updateCountdown(countdownMillis - millisLeft);
    }

    @Override
    public void onFinish() {
        // Closes through the ad callback, the same way leaving the exit dialog does.
        RewardView.getAdCallback(rewardView).onAdClose();
    }
}
