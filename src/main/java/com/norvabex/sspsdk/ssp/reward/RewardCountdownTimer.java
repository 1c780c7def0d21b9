/*
 * Drives a RewardWelfareLayer's countdown. Each tick rewrites the layer view's text from its title
 * with %dcd replaced by the seconds left, and finishing destroys the layer.
 */
package com.norvabex.sspsdk.ssp.reward;

import com.norvabex.sspsdk.core.timer.CountDownTimer2;

public class RewardCountdownTimer extends CountDownTimer2 {

    public final RewardWelfareLayer rewardView;

    public RewardCountdownTimer(RewardWelfareLayer rewardView, long countdownMills) {
        super(countdownMills);
        this.rewardView = rewardView;
    }

    @Override
    public void onTick(long l) {
        // With 4200 ms left, %dcd becomes 4 followed by the seconds suffix, since the division
        // truncates.
        RewardWelfareLayer.getView(rewardView).updateText(RewardWelfareLayer.getTitle(rewardView).replace("%dcd", l / 1000 + "s后"));
    }

    @Override
    public void onFinish() {
        rewardView.destroy();
    }
}
