/*
 * Renders a feed ad as a looping video inside a group that, on shake dismissal, is resized to a
 * 16:9 card with rounded corners. initSubViews hides the close button, sets up the player and the
 * shake prompt, and makes the image and the player touch targets. Attaching registers shake
 * detection, and detaching stops the shake animation. The animator is built in onShakeStarted and
 * cancelled through onAfterShake.
 */
package cj.mobile.talnobex;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.render.AdStateChecker;
import ad.render.FeedAdTemplate;
import ad.render.PlaybackManager;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.player.ui.InsightPlayerView;
import com.talnobex.insightvision.openadsdk.utils.DimenUtil;

public class FeedPauseAd extends FeedAdTemplate {

    public View shakeLayout;
    public ImageView shakeImage;
    public TextView shakeTextView;
    public ObjectAnimator shakeAnimator;

    public FeedPauseAd(Context context, com.talnobex.insightvision.openadsdk.template.rendering.feed.FeedRenderConfig renderer, AdSlot slot, INativeAd ad) {
        super(context, renderer, slot, ad);
    }

    /**
     * Hides the inherited imageView; onVideoPrepared posts this 500 ms after the video is
     * prepared.
     */
    private void hideCloseButton() {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAfterShake() {
        if (shakeAnimator != null && shakeAnimator.isRunning()) shakeAnimator.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fanti_xadsdk_layout_feed_ad_pause;
    }

    public final void stopShakeAnimation() {
        // When shake is enabled, cancels a running animator and releases the PlaybackManager
        // singleton; otherwise nothing happens.
        if (AdStateChecker.isShakeEnabled(nativeAd)) {
            onAfterShake();
            PlaybackManager.getInstance().release();
        }
    }

    @Override
    public void handleShakeDismiss() {
        super.handleShakeDismiss();
        RelativeLayout feedViewGroup = adView.findViewById(R.id.tm_feed_view_group);
        ViewGroup.LayoutParams params = feedViewGroup.getLayoutParams();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int margin = (int) DimenUtil.dpToPixel(12f);
        // Leaves the margin on both sides: with a 1080 px screen and a 36 px margin, the width is
        // 1008 and the height is 1008 * 9 / 16 = 567 after integer division.
        int width = screenWidth - margin * 2;
        int height = (width * 9) / 16;
        // Null params leave the size alone, but the rounded outline below is still applied.
        if (params != null) {
            params.width = width;
            params.height = height;
        }
        // Set rounded corners via outline provider
        feedViewGroup.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is 7 dp rounded down, for example 19 px at density 2.75, and it is
                // computed against the view's current size on each outline request.
                int radius = (int) (7 * feedViewGroup.getResources().getDisplayMetrics().density);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clipping to the outline keeps the group's content, the video included, inside the
        // rounded corners.
        feedViewGroup.setClipToOutline(true);
    }

    public final void updateShakeVisibility() {
        boolean shakeVisible = AdStateChecker.isShakeEnabled(nativeAd);
        shakeLayout.setVisibility(shakeVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        mainHandler.postDelayed(this::hideCloseButton, 500);
    }

    @Override
    public InsightPlayerView createPlayerView() {
        return (InsightPlayerView) this.adView.findViewById(R.id.feed_ad_video);
    }

    @Override
    public ImageView createMuteView() {
        return (ImageView) this.adView.findViewById(R.id.feed_ad_mute);
    }

    @Override
    public void initSubViews() {
        super.initSubViews();
        shakeLayout = adView.findViewById(R.id.feed_ad_phone_shake_layout);
        shakeImage = (ImageView) adView.findViewById(R.id.feed_ad_phone_image_shake);
        shakeTextView = (TextView) adView.findViewById(R.id.feed_ad_phone_shake_text_view);
        closeButton.setVisibility(ViewGroup.GONE);
        // playerView may be null, so looping, scale mode and its touch listener are set only when
        // it exists.
        if (playerView != null) {
            playerView.setLooping(true);
        }
        updateShakeVisibility();
        setTouchListener(imageView);
        if (playerView != null) {
            playerView.setVideoScaleMode(com.talnobex.insightvision.openadsdk.l.c.FIT_CENTER);
            setTouchListener(playerView);
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
        registerShakeDetection();
    }

    @Override
    public void onDetached() {
        super.onDetached();
        stopShakeAnimation();
    }

    @Override
    public void onShakeStarted() {
        // Rotates the phone image through 0, 20, -30, 20, -10 and 0 degrees over 1 s after a 333
        // ms delay, and repeats indefinitely until onAfterShake cancels it.
        shakeAnimator = ObjectAnimator.ofFloat(shakeImage, "rotation", 0, 20, -30, 20, -10, 0);
        shakeAnimator.setDuration(1000L);
        shakeAnimator.setStartDelay(333L);
        shakeAnimator.setRepeatCount(-1);
        shakeAnimator.setRepeatMode(ObjectAnimator.RESTART);
        shakeAnimator.start();
    }
}
