package com.norvabex.sspsdk.ssp.reward;

import android.content.res.Configuration;

import com.norvabex.sspsdk.constant.ClickArea;

/**
 * Common contract for the interactive overlays shown over a reward ad.
 */
public interface InteractiveRewardView {

    int getSlotId();

    boolean isShowing();

    boolean isExclusive();

    void load();

    void onConfigurationChanged(Configuration newConfig);

    ClickArea getClickArea();

    void destroy();

    void resume();

    void pause();

    /**
     * Empty marker; implementers cast it to a concrete listener.
     */
    interface StateListener {
    }

}
