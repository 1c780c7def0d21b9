/*
 * Fades in the reward view's card when a transition starts, animating alpha from 0 to 1 over 500
 * ms.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.animation.ObjectAnimator;
import android.transition.Transition;

import com.norvabex.sspsdk.ssp.utils.TransitionListenerAdapter;

public class FadeTransitionListener extends TransitionListenerAdapter {
    public final RewardView rewardView;

    public FadeTransitionListener(RewardView rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        // The card is read when the transition starts, so whichever card the reward view holds at
        // that moment is the one animated.
        BaseRewardCardView rewardCard = this.rewardView.rewardCard;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rewardCard, "alpha", 0f, 1f);
        objectAnimator.setDuration(500);
        objectAnimator.setTarget(rewardCard);
        objectAnimator.start();
    }
}
