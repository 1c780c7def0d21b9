/*
 * Counts down a RewardPage's remaining time, showing the whole seconds left while the page's
 * countdown-closable value is 0, and destroys the page when the time runs out.
 */
package com.norvabex.sspsdk.ssp.reward;

import com.norvabex.sspsdk.internal.control.CountDownTimer2;

import java.util.Locale;

public class AutoDismissCountdown extends CountDownTimer2 {

    public final RewardPage rewardView;

    public AutoDismissCountdown(RewardPage rewardView, long countdownMills) {
        super(countdownMills);
        this.rewardView = rewardView;
    }

    @Override
    public void onTick(long l) {
        if (RewardPage.getCountdownClosable(rewardView) == 0) {
            // l is milliseconds left and integer division truncates, so 2999 ms shows 2.
            rewardView.countdownText.setText(String.format(Locale.CHINA, "%d秒后自动放弃", l / 1000));
        }
    }

    @Override
    public void onFinish() {
        rewardView.destroy();
    }
}
