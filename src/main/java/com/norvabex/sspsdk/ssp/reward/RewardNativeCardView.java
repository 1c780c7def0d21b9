/*
 * Reward view for a native ad that is drawn by this view and not by the ad itself. The constructor
 * hooks the ad's image load result. On success, registerInteractions collects the clickable child
 * views and hands them to the native ad, whose callbacks report GRAPHIC clicks and send the
 * impression. On failure the view marks the reward verify as ready. trySendVerify sends that
 * report once, and only after the impression is marked, so it is called from both the failure path
 * and onShown. Video start and finish are also passed on to the ad's customize video when it has
 * one.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.wm.appsdkdex.R;

import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.internal.event.AdClickEvent;
import com.norvabex.sspsdk.internal.event.ImageLoadCallback;
import com.norvabex.sspsdk.internal.model.AdItem;
import com.norvabex.sspsdk.util.Logger2;
import com.norvabex.sspsdk.util.ViewUtils;
import com.norvabex.unionsdk.QiNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 激励样式-自渲染卡片。
 */
@SuppressLint("ViewConstructor")
public class RewardNativeCardView extends RewardView {

    /**
     * Wrapped native ad; its load callback is set in the constructor and it is destroyed together
     * with this view.
     */
    public final NativeAdWrapper nativeAd;

    /**
     * Set only when the image load fails; together with impressionSent it gates the verify report.
     */
    public final AtomicBoolean verifyReady = new AtomicBoolean(false);
    /**
     * Claimed through compareAndSet, so the verify report goes out at most once even when both
     * trigger paths run.
     */
    public final AtomicBoolean verifySent = new AtomicBoolean(false);

    public RewardNativeCardView(RewardNativeCardViewBuilder builder) {
        super(builder);
        nativeAd = builder.nativeAd;
        // A true result registers the click views; a false one marks verify ready and tries the
        // report, which waits for impressionSent if the view has not been shown yet.
        nativeAd.setLoadCallback(new ImageLoadCallback() {
            @Override
            public void onResult(Object value) {
                boolean isSuccess = (boolean) value;
                if (isSuccess) {
                    registerInteractions();
                } else {
                    verifyReady.set(true);
                    trySendVerify();
                }
            }
        });

    }

    @Override
    public void onShown() {
        super.onShown();
        // Second trigger for the verify report: if the load failure came first, the report is sent
        // here, provided impressionSent is set by now.
        trySendVerify();
    }

    /**
     * 注册ClickView、ClickCreativeIdList。
     */
    private void registerInteractions() {
        // With no ad object there is nothing to register against, so the click list is not built.
        if (nativeAd.getAd() == null) {
            return;
        }
        List<View> clickViewList = new ArrayList<>();

        // 下载按钮
        View clickDownload = this.findViewById(R.id.qy_card_download_btn);
        if (clickDownload != null) {
            clickViewList.add(clickDownload);
        }

        // interactiveStyle 0 makes the video and card clickable; other styles route taps on the whole
        // view to this listener, and style 2 leaves the card out.
        if (interactiveStyle == 0) {
            clickViewList.add(videoPlayer);
            clickViewList.add(rewardCard);
        } else {
            this.setOnClickListener(this);
            if (interactiveStyle != 2) {
                clickViewList.add(rewardCard);
            }
        }

        // 增加福利区域感知
        View headerView = findViewById(R.id.qy_trueview_welfare_container);
        if (headerView != null) {
            clickViewList.add(headerView);
        }

        View countDown = null;
        // Style 2 prefers the interactive button as the countdown click target; when that view is
        // absent, or for any other style, the interactive background is used, e.g. style 1 always
        // ends up with the background.
        if (interactiveStyle == 2) {
            countDown = this.findViewById(R.id.qy_reward_interactive_button);
        }
        if (countDown == null) {
            countDown = this.findViewById(R.id.qy_reward_interactive_background);
        }
        if (countDown != null) {
            clickViewList.add(countDown);
        }

        View pushCard = this.findViewById(R.id.qy_reward_push_card);
        if (pushCard != null) {
            clickViewList.add(pushCard);
        }

        // This condition is the exact opposite of the one in bindClickListeners, so in a given
        // state the description is either registered with the ad or bound to this view's own
        // listener.
        if (isCountDownVisible() && (adInfo.getRewardConfig().countDownClick == 1 || adInfo.getRewardConfig().countDownDescClick == 1)) {
            View button = this.findViewById(R.id.qy_count_down_desc);
            if (button != null) {
                clickViewList.add(button);
            }
        }

        // This view is the container and the collected views are the clickable views; the creative
        // view list is empty. Both click callbacks report a GRAPHIC click with the tapped view's
        // touch info, and onAdShow sends the impression.
        nativeAd.getAd().registerViewForInteraction(this, clickViewList, new ArrayList<>(), null, new QiNativeAd.AdEventListener() {
            @Override
            public void onAdButtonClick(View view, QiNativeAd qiNativeAd) {
                AdItem item = RewardNativeCardView.this.adInfo;
                reportClick(new AdClickEvent.AdClickEventBuilder().setView(view)
                        .setClickArea(ClickArea.GRAPHIC)
                        .setTouchInfo(ViewUtils.getTouchInfo(view))
                        .build());
            }

            @Override
            public void onAdClicked(View view, QiNativeAd qiNativeAd) {
                AdItem item = RewardNativeCardView.this.adInfo;
                reportClick(new AdClickEvent.AdClickEventBuilder().setView(view)
                        .setClickArea(ClickArea.GRAPHIC)
                        .setTouchInfo(ViewUtils.getTouchInfo(view))
                        .build());
            }

            @Override
            public void onAdShow(QiNativeAd qiNativeAd) {
                AdItem item = RewardNativeCardView.this.adInfo;
                sendImpression();
            }

            @Override
            public void onAdStatusChanged(int i, QiNativeAd qiNativeAd) {
            }

            @Override
            public void onAdVideoStatusChanged(int i, long l, long l1, String s, QiNativeAd qiNativeAd) {
            }
        });
        // Runs later from the view's message queue; only direct children are scanned, and each one
        // with View.NO_ID (-1) gets a generated id.
        post(new Runnable() {
            @Override
            public void run() {
                // 为没有id的子View分配id
                ViewGroup viewGroup = RewardNativeCardView.this;
                if (viewGroup == null || viewGroup.getChildCount() <= 0) {
                    return;
                } else {
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View child = viewGroup.getChildAt(i);
                        int childId = child.getId();
                        if (childId == -1) {
                            child.toString();
                            int generatedId = View.generateViewId();
                            child.setId(generatedId);
                        }
                    }
                }
            }
        });
    }

    /**
     * impressionSent and verifyReady are checked before compareAndSet, so the sent flag is claimed
     * only when both hold, e.g. load fails before show, this first call returns, and the call from
     * onShown then sends the report.
     */
    private void trySendVerify() {
        if (impressionSent.get() && verifyReady.get() && verifySent.compareAndSet(false, true)) {
            RewardReporter.report(adInfo, -999, 0);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The native ad is released after the base view has finished its own teardown.
        nativeAd.destroy();
    }

    /**
     * 视频播放完成。
     */
    @Override
    public void completeAd() {
        super.completeAd();
        // Finish is reported only for ads with a customize video; any exception is logged and not
        // rethrown, so the completion already handled by super stands.
        try {
            if (adInfo.hasCustomizeVideo()) {
                nativeAd.getAd().getCustomizeVideo().reportVideoFinish();
            }
        } catch (Exception e) {
            Logger2.error("ssp_sdk", "report adn complete", e);
        }
    }

    /**
     * 重新注册交互。
     */
    public void bindInteractions() {
        // Rebuilds the click list from the current view tree and registers it with the ad again.
        registerInteractions();
    }

    /**
     * 视频播放开始时。
     */
    @Override
    public void onPlayStarted() {
        super.onPlayStarted();
        try {
            if (adInfo.hasCustomizeVideo()) {
                nativeAd.getAd().getCustomizeVideo().reportVideoAutoStart();
            }
        } catch (Exception e) {
            Logger2.error("ssp_sdk", "report adn Start", e);
        }
    }

    /**
     * 设点击监听。
     */
    @Override
    public void bindClickListeners() {
        // The countdown description gets this view's listener only when it was left out of the
        // ad's click list.
        if (!isCountDownVisible() || (adInfo.getRewardConfig().countDownClick != 1 && adInfo.getRewardConfig().countDownDescClick != 1)) {
            View countDownDesc = findViewById(R.id.qy_count_down_desc);
            if (countDownDesc != null) {
                countDownDesc.setOnClickListener(this);
            }
        }
        View countDownClose = findViewById(R.id.qy_count_down_close);
        if (countDownClose != null) {
            countDownClose.setOnClickListener(this);
        }
    }

    /**
     * nativeAd must be set before build, because the constructor calls setLoadCallback on it and a
     * null value would throw a NullPointerException.
     */
    public static class RewardNativeCardViewBuilder extends RewardViewBuilder<RewardNativeCardViewBuilder> {
        public NativeAdWrapper nativeAd;

        public RewardNativeCardViewBuilder setNativeAd(NativeAdWrapper nativeAd) {
            this.nativeAd = nativeAd;
            return this;
        }

        @Override
        public RewardView build() {
            return new RewardNativeCardView(this);
        }
    }

    public static RewardNativeCardViewBuilder newBuilder() {
        return new RewardNativeCardViewBuilder();
    }
}
