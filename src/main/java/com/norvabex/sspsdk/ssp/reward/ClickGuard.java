/*
 * Turns a shake detected on the given view into a click on the reward card, dispatched with the
 * SHAKE click area and the shake view as the click source.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.view.View;

import com.norvabex.sspsdk.component.interaction.QySharkView;
import com.norvabex.sspsdk.component.interaction.ShakeDetector;
import com.norvabex.sspsdk.constant.ClickArea;

public class ClickGuard extends ShakeDetector {
    public final QySharkView shakeView;
    public final RewardCardView card;
    public ClickGuard(RewardCardView card, View view, QySharkView shakeView) {
        super(view);
        this.card = card;
        this.shakeView = shakeView;
    }

    @Override
    public void onShake() {
        RewardCardView.dispatchClick(card, ClickArea.SHAKE, shakeView);
    }
}
