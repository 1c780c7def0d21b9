/*
 * Connects an interactive reward view to its RewardView. onShow brings the controls forward, hides
 * the reward data views and binds click listeners; for slot 1 it also pauses the video and cancels
 * the pre timer. It then notifies the card and reports an impression tagged with the interactive
 * view's click area. onDismiss shows the data views again, resumes the player and timer for slot
 * 1, and shows the card.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.view.View;

import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.internal.report.EventReporter;
import com.norvabex.sspsdk.internal.report.EventType;

import java.util.HashMap;

/**
 * 激励不同样式，监听交互，如关闭交互，展示交互等。
 */
public class RewardViewListener implements InteractiveRewardView.StateListener {
    public final RewardView rewardView;

    public RewardViewListener(RewardView rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    public void onShow(InteractiveRewardView interactiveView, int rewardState) {
        RewardView.bringControlsToFront(rewardView);
        // 隐藏激励数据组件
        RewardView.setViewsVisibilityOf(rewardView, View.INVISIBLE);
        // 注册交互
        rewardView.bindClickListeners();
        if (interactiveView.getSlotId() == 1) {
            rewardView.videoPlayer.pause();
            if (RewardView.getPreTimer(rewardView) != null) {
                RewardView.getPreTimer(rewardView).cancel();
            }
        }
        if (rewardView.rewardCard != null) {
            rewardView.rewardCard.onInteractiveShow();
        }

        HashMap<String, String> map = new HashMap<>(1);
        // The map is reused, so the full-screen report overwrites extCustom, e.g. "x:" plus the
        // area value plus ";".
        map.put("extCustom", "x:" + interactiveView.getClickArea().getValue() + ";");
        EventReporter.getInstance().report(EventType.ST_EXT_IMPRESSION, rewardView.adInfo, map);
        if (interactiveView.isFullScreen()) {
            map.put("extCustom", "x:" + ClickArea.PUSH_CARD.getValue() + ";");
            EventReporter.getInstance().report(EventType.ST_EXT_IMPRESSION, rewardView.adInfo, map);
        }

    }

    @Override
    public void onDismiss(InteractiveRewardView interactiveView) {
        // 展示激励数据组件
        RewardView.setViewsVisibilityOf(rewardView, View.VISIBLE);
        // 恢复播放器、计时器
        if (interactiveView.getSlotId() == 1) {
            // Only slot 1 paused playback in onShow, so only slot 1 resumes it here.
            RewardView.resumePlayer(rewardView);
            RewardView.resumeTimerOf(rewardView);
        }
        RewardView.showCardOf(rewardView);
    }

}
