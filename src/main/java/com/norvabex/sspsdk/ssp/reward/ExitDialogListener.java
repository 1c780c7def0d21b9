/*
 * Answers the reward ad's exit dialog for a RewardView. Leaving closes the ad through the view's
 * ad callback. Staying resumes the player first and the timer second.
 */
package com.norvabex.sspsdk.ssp.reward;

/**
 * Stand-in for the SSP SDK's exit-dialog listener of a reward ad: leaving closes the ad, staying
 * resumes play and timers.
 */
public class ExitDialogListener implements QYExitDialog.Listener {
    public final RewardView rewardView;

    public ExitDialogListener(RewardView rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    public void onExit() {
        // Only the close callback runs here; the timers are not resumed.
        RewardView.getAdCallback(rewardView).onAdClose();
    }

    @Override
    public void onContinue() {
        // The player resumes before the timer, so the timer does not run ahead of a still-paused
        // video.
        RewardView.resumePlayer(rewardView);
        RewardView.resumeTimerOf(rewardView);
    }
}
