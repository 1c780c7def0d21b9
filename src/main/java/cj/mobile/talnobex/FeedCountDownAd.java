/*
 * Renders a feed ad as a looping, auto-playing video with an app icon, a subtitle, an action
 * button and an optional shake prompt. initSubViews looks up the child views and then fills them
 * from the native ad and from the slot's ext map. Attaching to a window resumes or renders the
 * video and registers shake detection, while detaching pauses the video and stops the shake
 * animation. The shake animator is created in onShakeStarted and cancelled through onAfterShake,
 * which releaseAnimation also calls.
 */
package cj.mobile.talnobex;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.render.AdStateChecker;
import ad.render.FeedAdTemplate;
import ad.render.InsightPlayer;
import ad.render.Logger2;
import ad.render.PackageUtil2;
import ad.render.PlaybackManager;
import ad.render.PlayerFactory;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.entity.insight.AdApkInfo;
import com.talnobex.insightvision.openadsdk.player.ui.InsightPlayerView;
import com.talnobex.insightvision.openadsdk.api.FanTiAdSdk;
import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;
import com.talnobex.insightvision.openadsdk.player.state.PlayerState;
import com.talnobex.insightvision.openadsdk.utils.DimenUtil;

import java.util.Map;

public class FeedCountDownAd extends FeedAdTemplate {


    public ImageView appIconView;
    public TextView downloadButton;
    public TextView subtitleView;
    public View shakeLayout;
    public ImageView shakeImage;
    public TextView shakeTextView;
    public LinearLayout infoLayout;
    /**
     * Null until the first onShakeStarted call, which creates a new animator each time.
     */
    public ObjectAnimator shakeAnimator;

    public FeedCountDownAd(Context context, com.talnobex.insightvision.openadsdk.template.rendering.feed.FeedRenderConfig renderer, AdSlot slot, INativeAd ad) {
        super(context, renderer, slot, ad);
    }

    /**
     * Hides the inherited imageView; onVideoPrepared posts this to the main handler 500 ms after
     * the video is prepared.
     */
    private void hideCloseButton() {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAfterShake() {
        // Only a running animator is cancelled, so calling this before any shake has started, or
        // twice, does nothing.
        if (shakeAnimator != null && shakeAnimator.isRunning()) shakeAnimator.cancel();
    }

    @Override
    public boolean isAutoPlayEnabled() {
        return true;
    }

    @Override
    public InsightPlayer createPlayer() {
        Logger2.info(TAG, "createInsightPlayer ... " + this);
        InsightPlayer player = PlayerFactory.getInstance().createPlayer();
        // isAutoPlayEnabled always returns true here, so the player is always told to play when
        // ready.
        player.setPlayWhenReady(this.isAutoPlayEnabled());
        return player;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fanti_xadsdk_layout_feed_count_down_ad;
    }

    /**
     * Returns defaultValue when the map is null, lacks the key, or holds a null or empty value; a
     * non-numeric value such as "abc" for ad_margin_top logs a warning and yields 70, while "40"
     * yields 40.
     */
    public final int getExtIntOrDefault(String key, int defaultValue) {
        Map<String, String> ext = adSlot.getExtMap();
        if (ext == null || !ext.containsKey(key)) return defaultValue;
        String value = ext.get(key);
        if (value == null || value.isEmpty()) return defaultValue;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Logger2.warn("FeedCountDownTemplateA", "Invalid value for " + key + ": " + value, e);
            return defaultValue;
        }
    }

    public final void applyExtMargins() {
        Map<String, String> ext = adSlot.getExtMap();
        // With no ext entries the margins from the layout stay untouched; once any entry exists,
        // each missing key falls back to its default, so a map holding only ad_margin_left still
        // sets the shake top margin from 70 dp.
        if (ext == null || ext.isEmpty()) return;

        // Shake layout margins: top, right
        int shakeTop = getExtIntOrDefault("ad_margin_top", 70);
        int shakeRight = getExtIntOrDefault("ad_margin_right", 20);
        RelativeLayout.LayoutParams shakeLayoutParams = (RelativeLayout.LayoutParams) shakeLayout.getLayoutParams();
        shakeLayoutParams.topMargin = (int) DimenUtil.dpToPixel(shakeTop);
        shakeLayoutParams.rightMargin = (int) DimenUtil.dpToPixel(shakeRight);

        // Info layout margins: left, right, bottom
        int infoLeft = getExtIntOrDefault("ad_margin_left", 20);
        int infoBottom = getExtIntOrDefault("ad_margin_bottom", 100);
        RelativeLayout.LayoutParams infoLayoutParams = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
        infoLayoutParams.leftMargin = (int) DimenUtil.dpToPixel(infoLeft);
        // The info layout's right margin reuses the value read for ad_margin_right.
        infoLayoutParams.rightMargin = (int) DimenUtil.dpToPixel(shakeRight);
        infoLayoutParams.bottomMargin = (int) DimenUtil.dpToPixel(infoBottom);
    }

    public final void updateShakeVisibility() {
        boolean shakeVisible = AdStateChecker.isShakeEnabled(nativeAd);
        shakeLayout.setVisibility(shakeVisible ? View.VISIBLE : View.GONE);
    }

    public final void loadAppIcon() {
        NativeAdImpl adImpl = (NativeAdImpl) nativeAd;
        // Prefers the APK icon URL and falls back to the ad logo URL when there is no APK info or
        // its icon URL is empty.
        String appIcon = (adImpl.getApkInfo() != null && !TextUtils.isEmpty(adImpl.getApkInfo().getAppIconUrl())) ? adImpl.getApkInfo().getAppIconUrl() : adImpl.getAdLogoUrl();
        // Hidden first so the icon stays hidden if there is no URL, the load fails, or the bitmap
        // arrives recycled.
        appIconView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(appIcon)) return;
        loadImageBitmap(appIcon, new ImageLoadCallback() {
            @Override
            public void onImageLoaded(boolean loaded, Bitmap bitmap, String url) {
                if (loaded && bitmap != null && !bitmap.isRecycled()) {
                    appIconView.setImageBitmap(bitmap);
                    appIconView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void releaseAnimation() {
        // When shake is enabled, cancels the shake animator and releases the PlaybackManager
        // singleton; otherwise does nothing.
        if (AdStateChecker.isShakeEnabled(nativeAd)) {
            onAfterShake();
            PlaybackManager.getInstance().release();
        }
    }

    public void toggleVideoPlayback() {
        if (!hasVideo()) return;
        // A paused player is resumed with playStart; any other state, including a missing player,
        // goes through renderContent.
        if (playerView.getInsightPlayer() != null && playerView.getInsightPlayer().getPlayerState() == PlayerState.PAUSED) {
            playStart();
        } else {
            renderContent();
        }
    }

    public final void updateDownloadButton() {
        String text;
        AdApkInfo apkInfo = ((NativeAdImpl) nativeAd).getApkInfo();
        if (apkInfo != null) {
            String pkgName = apkInfo.getPackageName();
            // Picks one of three labels: one when the package is installed, one when APK info
            // exists but the package is absent or unnamed, and one for ads without APK info.
            text = (!TextUtils.isEmpty(pkgName) && PackageUtil2.getPackageInfo(FanTiAdSdk.getContext(), pkgName) != null) ? "打开应用" : "立即下载";
        } else {
            text = "查看详情";
        }
        downloadButton.setText(text);
        setTouchListener(downloadButton);
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        mainHandler.postDelayed(this::hideCloseButton, 500);
    }

    @Override
    public InsightPlayerView createPlayerView() {
        return (InsightPlayerView) adView.findViewById(R.id.feed_ad_video);
    }

    @Override
    public void initSubViews() {
        super.initSubViews();
        appIconView = (ImageView) adView.findViewById(R.id.feed_app_image_logo);
        subtitleView = (TextView) adView.findViewById(R.id.feed_ad_txt_subtitle);
        playerView.setVideoScaleMode(com.talnobex.insightvision.openadsdk.l.c.FIT_CENTER);
        downloadButton = (TextView) adView.findViewById(R.id.feed_ad_btn_download);
        playerView.setLooping(true);
        shakeLayout = (View) adView.findViewById(R.id.feed_ad_phone_shake_layout);
        shakeImage = (ImageView) adView.findViewById(R.id.feed_ad_phone_image_shake);
        shakeTextView = (TextView) adView.findViewById(R.id.feed_ad_phone_shake_text_view);
        infoLayout = (LinearLayout) adView.findViewById(R.id.feed_app_info_layout);
        String subtitle = nativeAd.getSubtitle();
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
        }
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        // These calls come after the lookups because they dereference downloadButton, appIconView,
        // shakeLayout and infoLayout.
        updateDownloadButton();
        loadAppIcon();
        updateShakeVisibility();
        applyExtMargins();
    }

    @Override
    public void onAttached() {
        super.onAttached();
        Logger2.info(TAG, "onViewAttachedToWindow ... " + this);
        toggleVideoPlayback();
        registerShakeDetection();
    }

    @Override
    public void onDetached() {
        Logger2.info(TAG, "onViewDetachedFromWindow ... " + this);
        super.onDetached();
        // The video is paused before the shake animation and the PlaybackManager are released.
        if (hasVideo()) playPause();
        releaseAnimation();
    }

    @Override
    public void onShakeStarted() {
        // Rotates the phone image through 0, 20, -30, 20, -10 and back to 0 degrees each second
        // after a 333 ms delay, repeating until cancelled, since -1 is ValueAnimator.INFINITE.
        shakeAnimator = ObjectAnimator.ofFloat(shakeImage, "rotation", 0, 20, -30, 20, -10, 0);
        shakeAnimator.setDuration(1000L);
        shakeAnimator.setStartDelay(333L);
        shakeAnimator.setRepeatCount(-1);
        shakeAnimator.setRepeatMode(ObjectAnimator.RESTART);
        shakeAnimator.start();
    }


    @Override
    public void handleShakeDismiss() {
        // Make the ad view fill its parent
        ViewGroup.LayoutParams params = adView.getLayoutParams();
        // Without layout params the view keeps its current size.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}
