/*
 * Splash ad view that runs a countdown and handles skip, click and close. Attaching reports an
 * impression and then starts the countdown; losing window focus pauses the countdown and player
 * and regaining it resumes them, but only until the ad has been shown. After reportShow sets
 * needCloseAd, the first paused activity is remembered, and when that same activity resumes the ad
 * is finished once. initSubViews wires the click and skip views.
 */
package ad.render;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;
import com.talnobex.insightvision.openadsdk.player.ui.InsightPlayerView;
import com.talnobex.insightvision.openadsdk.template.base.BaseTemplateView;
import com.talnobex.insightvision.openadsdk.template.rendering.splash.SplashAdRenderer;

/**
 * Base class for splash ads with countdown and skip handling
 */
public abstract class SplashAdView2 extends BaseTemplateView {
    public TextView countDownText;
    public ImageView youkuLogo;
    public View skipContainer;
    public TextView titleText;
    public View clickMessageContainer;
    /**
     * Created lazily on the first startCountDown and reused by later pause, resume and stop calls.
     */
    public CountdownTimer countDown;

    public boolean adClickable = true;
    public boolean clickedOnce = false;
    /**
     * Set by reportShow and cleared by handleShakeDismiss or by the matching activity resume;
     * while true, window focus changes are ignored.
     */
    public boolean needCloseAd = false;

    /**
     * Recorded at most once, from the first pause after the ad is shown, and never cleared
     * afterwards.
     */
    public String mActivityName;

    public SplashAdView2(Context context, SplashAdRenderer renderer, AdSlot adSlot, INativeAd successItem) {
        super(context, renderer, adSlot, successItem);
    }

    public View getClickMessageContainer() {
        return clickMessageContainer;
    }

    @Override
    public void onActivityPausedHook(Activity activity) {
        super.onActivityPausedHook(activity);
        if (needCloseAd && TextUtils.isEmpty(mActivityName) && activity != null) {
            Logger2.e(TAG, "onActivityPaused:" + activity.getLocalClassName() + ", mNeedCloseAd = " + needCloseAd);
            mActivityName = activity.getLocalClassName();
        }
    }

    @Override
    public void onActivityResumedHook(Activity activity) {
        super.onActivityResumedHook(activity);
        // Fires when the resumed activity has the recorded class name; clearing needCloseAd first
        // keeps it from firing again.
        if (needCloseAd && !TextUtils.isEmpty(mActivityName) && activity != null && mActivityName.equals(activity.getLocalClassName())) {
            Logger2.e(TAG, "onActivityResumed:" + activity.getLocalClassName());
            needCloseAd = false;

            hideImageView();
        }
    }

    @Override
    public void attachToContainer(ViewGroup adContainer) {
        // The impression is reported before the view is attached, and only for NativeAdImpl ads.
        if (nativeAd instanceof NativeAdImpl) {
            BiddingReporter.getInstance().reportImpression(((NativeAdImpl) nativeAd));
        }
        super.attachToContainer(adContainer);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        startCountDown();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!needCloseAd) {
            if (hasWindowFocus) {
                resumeCountDown();
            } else {
                pauseCountDown();
            }
        }

    }

    @Override
    public ImageView createImageView() {
        return adView.findViewById(R.id.fanti_ad_image_view);
    }

    @Override
    public ImageView createLogoView() {
        return adView.findViewById(R.id.fanti_ad_dsp_logo);
    }

    @Override
    public ImageView createMuteView() {
        return null;
    }

    @Override
    public TextView createLabelView() {
        return adView.findViewById(R.id.fanti_ad_txt_dsp_name);
    }

    @Override
    public InsightPlayerView createPlayerView() {
        return adView.findViewById(R.id.fanti_ad_video_view);
    }

    @Override
    public void initSubViews() {

        skipContainer = adView.findViewById(R.id.fanti_ad_count_and_skip_container_ex);
        clickMessageContainer = adView.findViewById(R.id.fanti_ad_click_message_container_ex);
        countDownText = adView.findViewById(R.id.fanti_ad_txt_count_down);
        youkuLogo = adView.findViewById(R.id.fanti_ad_youku_logo);
        titleText = adView.findViewById(R.id.fanti_ad_txt_title);

        Resources resources = context.getResources();
        // The title is a fixed prefix plus the ad's click button text; nativeAd must be a
        // NativeAdImpl here or the cast throws.
        String text =
                resources.getString(R.string.fanti_ad_splash_click_tips_pre)
                        + ClickProcessor.getClickButtonText(((NativeAdImpl) nativeAd), context);
        titleText.setText(text);
        handleShakeDismiss();
    }

    @Override
    public void reportShow() {
        super.reportShow();
        needCloseAd = true;
    }

    public final int getCountDownSec() {
        int count = FileUtils.getCountDownSeconds(nativeAd);
        // Non-positive configured durations fall back to 5 seconds, so 0 or -1 gives 5 while 3
        // stays 3.
        if (count <= 0) {
            count = 5;
        }
        return count;
    }

    public final void startCountDown() {
        if (countDown == null) {
            // The per-tick callback does nothing; only the finish callback acts.
            countDown = new CountdownTimer(countDownText, getCountDownSec(), this::onCountDownFinished, second -> {
                // not need report original time
            });
        }
        // start is called on every invocation, even when the timer already existed.
        countDown.start();
    }

    public void onCountDownFinished() {
        // Countdown end releases the player, reports the end and notifies onAdFinished, not
        // onAdClosed.
        releasePlayerResources();

        onClosed();
        BiddingReporter.getInstance().reportCountDownEnd(nativeAd);
        hideImageView();
    }

    public void pauseCountDown() {
        if (countDown != null) {
            countDown.pause();
        }
        // Pausing the countdown also stops the player, and resumeCountDown resumes both.
        stopPlayer();
    }

    public void resumeCountDown() {
        if (countDown != null) {
            countDown.resume();
        }
        resumePlayer();
    }

    public final void onClosed() {

    }

    private void onSkipClicked(View view) {
        // Skip pauses the countdown rather than stopping it, then releases the player, reports the
        // skip and notifies onAdClosed.
        if (countDown != null) {
            countDown.pause();
        }
        releasePlayerResources();

        onClosed();
        BiddingReporter.getInstance().reportSkipClick(nativeAd);
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }
    }

    public void hideImageView() {
        if (interactionListener != null) {
            interactionListener.onAdFinished();
        }
    }

    @Override
    public void onTouchHandled(View view) {
        super.onTouchHandled(view);
        onShake();
    }

    public void handleShakeDismiss() {
        if (clickMessageContainer != null) {
            // Having a click container resets needCloseAd to false.
            needCloseAd = false;
            String slotId = "";
            if (adSlot != null) {
                slotId = adSlot.getSlotId();
            }
            // With touch jump enabled the whole root stub view becomes clickable and takes the
            // touch listener, and touch clicks are flagged for reporting; otherwise only the click
            // container listens.
            if (TouchJumpUtils.isTouchJumpEnable(((NativeAdImpl) nativeAd), slotId)) {
                Logger2.e(TAG, "isTouchJumpEnable: true, slotId = " + slotId);
                View rootAdView = adView.findViewById(R.id.root_ad_stub_view);
                ((ViewGroup) rootAdView).setClickable(true);
                setTouchListener((ViewGroup) rootAdView);
                reportTouchClick = true;
            } else {
                setTouchListener(clickMessageContainer);
            }
        }

        if (skipContainer != null) {
            skipContainer.setClickable(true);
            skipContainer.setOnClickListener(this::onSkipClicked);
        }
    }

    public void onShake() {
        Logger2.e(TAG, "notifyViewClick: mClickedOnce = " + clickedOnce + "mAdClickable = " + adClickable);
        // Only the first handled touch acts; it stops the countdown, unlike skip and focus loss
        // which pause it, and only when the ad is clickable.
        if (!clickedOnce) {
            clickedOnce = true;
            if (adClickable) {
                if (countDown != null) {
                    countDown.stop();
                }
            }
        }

    }
}
