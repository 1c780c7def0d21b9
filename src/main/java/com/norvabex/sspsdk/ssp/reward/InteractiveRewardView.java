package com.norvabex.sspsdk.ssp.reward;

import android.content.res.Configuration;

import com.norvabex.sspsdk.constant.ClickArea;

/**
 * Common contract for the interactive overlays shown over a reward ad.
 */
public interface InteractiveRewardView {

    int getSlotId();

    boolean isShowing();

    default boolean isExclusive() {
        return false;
    }

    default boolean isFullScreen() {
        return false;
    }

    void show();

    void onConfigurationChanged(Configuration newConfig);

    ClickArea getClickArea();

    void destroy();

    void resume();

    void pause();

    /**
     * Told when an overlay shows (with the reward state it was made for) and when it goes away.
     */
    interface StateListener {
        void onShow(InteractiveRewardView view, int rewardState);

        void onDismiss(InteractiveRewardView view);
    }

}
