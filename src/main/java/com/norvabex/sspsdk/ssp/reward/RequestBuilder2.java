/*
 * Forwards a twist gesture to the reward card as a click with the TWIST click area, using the
 * twist view as the click source.
 */
package com.norvabex.sspsdk.ssp.reward;

import com.norvabex.sspsdk.component.interaction.QyTwistView;
import com.norvabex.sspsdk.component.interaction.TwistListener;
import com.norvabex.sspsdk.constant.ClickArea;

public class RequestBuilder2 implements TwistListener {
    public final RewardCardView card;
    public final QyTwistView twistView;

    public RequestBuilder2(RewardCardView card, QyTwistView twistView) {
        this.card = card;
        this.twistView = twistView;
    }

    @Override
    public void onTwist() {
        RewardCardView.dispatchClick(card, ClickArea.TWIST, twistView);
    }
}
