/*
 * Base class for template ad views. It binds one native ad to an InsightAdView and renders the
 * ad's video, showing the cover image first, or else its image. It turns touches, shakes and
 * deep-link results into click reports and listener callbacks. Subclasses supply the concrete
 * views through the create methods, which setupViews calls in a fixed order before renderContent
 * chooses video, image or an error. Render success is reported once, from the first of cover
 * ready, video prepared or image loaded. Attaching the ad view registers focus and activity
 * lifecycle listeners that start and pause the video, and detaching removes them again.
 */
package com.talnobex.insightvision.openadsdk.template.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import ad.render.ActivityLifecycleAdapter;
import ad.render.AddressUtils;
import ad.render.AdStateChecker;
import ad.render.BiddingReporter;
import ad.render.ClickChecker;
import ad.render.ClickReporter;
import ad.render.DeepLinkManager;
import ad.render.InsightPlayer;
import ad.render.Logger2;
import ad.render.PlaybackManager;
import ad.render.PlayerFactory;
import ad.render.RenderTracker;
import ad.render.ShakeInfo;
import ad.render.TouchInfo;
import ad.render.VideoPlayer;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.FanTiAdSdk;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;
import com.talnobex.insightvision.openadsdk.common.AdError;
import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;
import com.talnobex.insightvision.openadsdk.entity.insight.AdDspDisplayInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdInteractInfo;
import com.talnobex.insightvision.openadsdk.image.IImageCallBack;
import com.talnobex.insightvision.openadsdk.image.util.ImageConfig;
import com.talnobex.insightvision.openadsdk.player.state.PlayerState;
import com.talnobex.insightvision.openadsdk.player.ui.InsightPlayerView;
import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;
import com.talnobex.insightvision.openadsdk.report.click.ClickEvent.ClickType;
import com.talnobex.insightvision.openadsdk.view.InsightAdView;
import com.talnobex.insightvision.openadsdk.view.shake.ShakeView;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class BaseTemplateView {

    /**
     * The field is static, and every constructor overwrites it with the running subclass's simple
     * name, so all instances log under the name of the most recently constructed one.
     */
    public static String TAG = "BaseTemplate";

    /**
     * Holds the last whole second passed to reportProgress. It starts at -1 so that the first
     * position update is reported, even one at 0 ms.
     */
    public int lastSecond = -1;
    /**
     * When true, handleAdClick passes this flag to ClickChecker and also reports a t_click event.
     */
    public boolean reportTouchClick = false;
    /**
     * Holds the raw down and up coordinates from handleTouch and is sent with every click report;
     * handleClickFlow resets it for clicks that do not come from a touch.
     */
    public final TouchInfo touchInfo = new TouchInfo();

    // ----------------------------------------
    // Fields
    // ----------------------------------------

    public final Handler mainHandler;
    public Context context;
    public InsightAdView adView;
    public INativeAd nativeAd;
    public AdSlot adSlot;

    public InsightPlayerView playerView;
    public ImageView imageView;
    public ImageView logoView;
    public TextView adLabel;

    /**
     * The initial value comes from AdStateChecker in the constructor. The mute button toggles it,
     * and it is applied as volume 0 or 1.
     */
    public boolean muted;
    /**
     * renderVideo resets these three flags to false before each new data source; coverReady and
     * prepared are set by the matching player states.
     */
    public boolean coverReady = false;
    public boolean playbackPending = false;
    public boolean prepared = false;
    /**
     * Makes onRenderSuccess report and call the listener at most once per instance, although the
     * cover, prepare and image load paths can each trigger it.
     */
    public boolean renderReported = false;
    /**
     * Gates only the listener's onAdClicked in handleAdClick. The BiddingReporter click report is
     * sent either way, and handleAdClick sets the flag back to true afterwards.
     */
    public boolean clickEnabled = true;
    /**
     * setupViews sets this first; onRenderSuccess subtracts it to get the render duration.
     */
    public long renderStartTime = 0L;

    public ITemplateInteractionListener interactionListener;
    public DeepLinkManager.DeepLinkCallback deepLinkListener;

    // View refs (subclass views)
    public ImageView muteButton;
    // -1 until the first focus change, then 1 (focused) or 0
    public int focusState = -1;

    // Listeners
    public final ViewTreeObserver.OnWindowFocusChangeListener focusListener =
            this::handleFocusChange;

    /**
     * Holds this view only weakly, through ActivityLifecycleHandler. It is registered on the
     * Application when the ad view attaches and unregistered when it detaches.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new ActivityLifecycleHandler(this);

    // ----------------------------------------
    // Constructor
    // ----------------------------------------

    public BaseTemplateView(Context context, InsightAdView adView, AdSlot adSlot, INativeAd ad) {
        // Bound to the main looper. It runs the delayed cover hide and moves image-loader results
        // onto the UI thread; the override adds nothing beyond the default handling.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        // Receives the outcome of the deep-link confirmation that handleClickFlow starts. A cancel
        // is always reported, but it counts as a click only when AddressUtils returns deep-link
        // type 1.
        deepLinkListener = new DeepLinkManager.DeepLinkCallback() {
            @Override
            public void onCanceled() {
                Logger2.warn(TAG, "onDeepLinkCanceled : ");
                BiddingReporter.getInstance().reportEvent((NativeAdImpl) nativeAd, "click_user_cancel");
                if (AddressUtils.getDeepLinkType((NativeAdImpl) nativeAd) == 1) {
                    handleAdClick();
                }
            }

            @Override
            public void onJumped(boolean isUserClick) {
                // A jump always counts as a click. It is reported as either a user confirmation or
                // an automatic jump, depending on isUserClick.
                Logger2.debug(TAG, "onDeepLinkJumped: userConfirmed = " + isUserClick);
                if (isUserClick) {
                    BiddingReporter.getInstance().reportEvent((NativeAdImpl) nativeAd, "click_user_confirm");
                } else {
                    BiddingReporter.getInstance().reportEvent((NativeAdImpl) nativeAd, "click_deeplink_a_jump");
                }
                handleAdClick();
            }
        };
        TAG = this.getClass().getSimpleName();
        this.context = context;
        this.adView = adView;
        this.nativeAd = ad;
        this.adSlot = adSlot;
        this.muted = AdStateChecker.isMutedByDefault(ad);
        // Layout changes of the ad view are forwarded to onLayoutChanged, which is empty here for
        // subclasses to override.
        this.adView.setInsightAdViewLayoutListener(this::onLayoutChanged);
    }

    public void onLayoutChanged(int left, int top, int right, int bottom) {
    }

    // ----------------------------------------
    // 模板展示核心流程
    // ----------------------------------------

    public final void setupViews() {
        // The timestamp is taken before any view is created, so the reported render duration
        // covers view creation and the media load.
        renderStartTime = System.currentTimeMillis();
        // These views must exist before the later steps, because hasVideo and hasImage return
        // false while their view is null.
        playerView = createPlayerView();
        imageView = createImageView();

        registerAttachListener();
        // updateMuteButton calls hasVideo, so playerView must already be set for the mute button
        // to be shown.
        setupMuteButton();
        bindAdInfo();
        initSubViews();
        // renderContent runs last, after the subclass has built its views in initSubViews.
        renderContent();
    }

    // ----------------------------------------
    // Ad Info
    // ----------------------------------------

    public final void bindAdInfo() {
        // The label starts with a fixed default text, and the logo stays hidden until the display
        // info supplies a logo URL that loads.
        logoView = createLogoView();
        adLabel = createLabelView();

        if (adLabel != null) {
            adLabel.setText("Acme广告");
        }

        if (logoView != null) {
            logoView.setVisibility(View.GONE);
        }

        AdDspDisplayInfo displayInfo = ((NativeAdImpl) nativeAd).getDspDisplayInfo();
        // Without display info, the default label and the hidden logo remain.
        if (displayInfo == null) return;

        String adName = displayInfo.getDisplayName();
        if (!TextUtils.isEmpty(adName)) {
            if (adLabel != null) {
                // The label becomes the display name followed by the same fixed suffix that ends
                // the default text.
                adLabel.setText(adName + "广告");
            }
        }

        String logo = displayInfo.getLogo();
        if (logoView != null && !TextUtils.isEmpty(logo)) {
            // A successful logo load later replaces the label text again; see loadLogo.
            loadLogo(logo);
        }
    }

    // ----------------------------------------
    // 渲染流程：视频(封面->视频) / 图片
    // ----------------------------------------

    public void renderContent() {
        // Video is chosen over image when both are present. The cover, or the image URL when there
        // is no cover, is loaded into the image view so that something shows before the first
        // frame.
        if (hasVideo()) {
            String coverUrl = getCoverUrl();
            if (!TextUtils.isEmpty(coverUrl)) {
                loadImage(coverUrl);
            }
            renderVideo();
        } else if (hasImage()) {
            renderImage();
        } else {
            // Reports error 20005 when neither medium is present or its view is missing.
            onRenderError(20005, "无渲染素材");
        }
    }

    public final String getCoverUrl() {
        // Example: video info with an empty cover plus image info with URL u returns u. With no
        // video info and no image info the result is the empty string, and renderContent then
        // skips loadImage.
        String coverUrl = nativeAd.getVideoInfo() != null
                ? nativeAd.getVideoInfo().getCoverImageUrl()
                : "";
        if (TextUtils.isEmpty(coverUrl) && nativeAd.getImageInfo() != null) {
            return nativeAd.getImageInfo().getImageUrl();
        }
        return coverUrl;
    }

    public boolean hasVideo() {
        // A null playerView counts as no video, so a subclass that returns null from
        // createPlayerView renders images only.
        return playerView != null
                && nativeAd.getVideoInfo() != null
                && !TextUtils.isEmpty(nativeAd.getVideoInfo().getUrl());
    }

    public boolean hasImage() {
        return imageView != null
                && nativeAd.getImageInfo() != null
                && !TextUtils.isEmpty(nativeAd.getImageInfo().getImageUrl());
    }

    // ----------------------------------------
    // Video Rendering
    // ----------------------------------------

    public void renderVideo() {
        // Assumes playerView and the video info are non-null, which renderContent checks through
        // hasVideo.
        InsightPlayerView player = this.playerView;
        player.setVisibility(View.VISIBLE);

        // Copies the view's looping setting to the shared PlayerFactory before the new player is
        // created.
        PlayerFactory.getInstance().setLooping(player.getLooping());
        InsightPlayer innerPlayer = createPlayer();
        String videoUrl = nativeAd.getVideoInfo().getUrl();

        // Set listeners
        player.setOnVideoStateChangeListener(this::onVideoStateChanged);
        player.setOnVideoPositionListener(this::onPositionChanged);

        // Reset before the new source is bound, so flags from an earlier video do not carry over.
        this.coverReady = false;
        this.prepared = false;
        this.playbackPending = false;

        // Bind player
        player.setInsightPlayer(innerPlayer);
        player.setDataSource(videoUrl);
        player.setVolume(muted ? 0 : 1);
        // resumePlayer only calls prepare; whether playback then starts depends on
        // setPlayWhenReady in createPlayer.
        resumePlayer();
    }

    private void onVideoStateChanged(VideoPlayer state, PlayerState newState) {
        dispatchPlayerState(newState);
    }

    public void dispatchPlayerState(PlayerState state) {
        Logger2.debug(TAG, "onStateChange state = " + state.name());
        // States not listed in this switch are only logged. ERROR runs the onVideoError hook and
        // then reports a render failure with code 20003.
        switch (state) {
            case PREPARED:
                onVideoPrepared();
                break;
            case COVERED:
                onCoverReady();
                break;
            case STARTED:
                onVideoStarted();
                break;
            case PAUSED:
                onVideoPaused();
                break;
            case STOPPED:
                onVideoStopped();
                break;
            case COMPLETED:
                onVideoCompleted();
                break;
            case ERROR:
                onVideoError();
                onRenderError(20003, "视频素材播放出错");
                break;
        }
    }

    public void onPositionChanged(int position) {
        // The position is in milliseconds and is cut to whole seconds. Example: updates at 1200,
        // 1800 and 2100 ms report seconds 1 and 2 once each. Because only a change is checked,
        // seeking back to an earlier second reports it again.
        int second = position / 1000;
        if (second != lastSecond) {
            lastSecond = second;
            BiddingReporter.getInstance().reportProgress(lastSecond, nativeAd);
        }
    }

    // ----------------------------------------
    // Image Rendering
    // ----------------------------------------

    public void renderImage() {
        // A failure here becomes a render error only when there is no video; see
        // notifyImageRenderFail.
        if (imageView == null) {
            notifyImageRenderFail();
            return;
        }
        if (nativeAd.getImageInfo() == null || TextUtils.isEmpty(nativeAd.getImageInfo().getImageUrl())) {
            Logger2.warn(TAG, "initImageView mNativeAd.getImageInfo() == null || TextUtils.isEmpty(mNativeAd.getImageInfo().getImageUrl())");
            notifyImageRenderFail();
            return;
        }
        loadImage(nativeAd.getImageInfo().getImageUrl());
    }

    public void notifyImageRenderFail() {
        // Image failures are ignored when a video exists, because on the video path the image view
        // only holds the cover.
        if (!hasVideo()) {
            onRenderError(20002, "图片素材渲染失败");
        }
    }

    // ----------------------------------------
    // Mute 处理
    // ----------------------------------------

    public void setupMuteButton() {
        muteButton = createMuteView();
        // If the subclass returns no mute view, mute handling is skipped entirely.
        if (muteButton == null) return;

        muteButton.setOnClickListener(this::onMuteClick);
        updateMuteButton();
    }

    private void onMuteClick(View view) {
        // Toggles the shared flag and applies it to the player at once, if a player exists.
        muted = !muted;
        if (playerView != null) {
            playerView.setVolume(muted ? 0 : 1);
        }
        updateMuteButton();
    }

    public final void updateMuteButton() {
        if (muteButton == null) return;
        // The button is hidden unless there is video, and its icon shows the current muted state.
        muteButton.setVisibility(hasVideo() ? View.VISIBLE : View.GONE);
        muteButton.setImageResource(muted
                ? R.drawable.fanti_ic_mute
                : R.drawable.fanti_ic_voice);
    }

    // ----------------------------------------
    // 抽象配置接口（子类实现）
    // ----------------------------------------

    public abstract void initSubViews();

    public abstract InsightPlayerView createPlayerView();

    public abstract ImageView createMuteView();

    public abstract TextView createLabelView();

    public abstract ImageView createLogoView();

    public abstract ImageView createImageView();

    /**
     * createPlayer reads this for setPlayWhenReady; a subclass returns false to prepare the video
     * without starting it.
     */
    public boolean isAutoPlayEnabled() {
        return true;
    }

    // ----------------------------------------
    // 视频状态处理
    // ----------------------------------------

    public void onVideoPrepared() {
        Logger2.debug(TAG, "视频准备完成");
        prepared = true;
        // The first of cover-ready or prepared produces the single render success.
        onRenderSuccess();
        BiddingReporter.getInstance().reportVideoPrepared((NativeAdImpl) nativeAd);
        // The cover image is hidden on the main thread 50 ms after prepare, leaving the video
        // visible.
        mainHandler.postDelayed(this::hideImageView, 50);
    }

    public final void onCoverReady() {
        Logger2.debug(TAG, "视频封面准备完成");
        coverReady = true;
        onRenderSuccess();
    }

    public void onVideoStarted() {
        Logger2.debug(TAG, "视频起播");
    }

    public void onVideoPaused() {
        Logger2.debug(TAG, "视频暂停");
    }

    public void onVideoStopped() {
        Logger2.debug(TAG, "视频停止");
    }

    public void onVideoCompleted() {
        Logger2.debug(TAG, "视频完播");
        BiddingReporter.getInstance().reportVideoComplete((NativeAdImpl) nativeAd);
    }

    public void onVideoError() {
        Logger2.warn(TAG, "视频出错");
    }

    public void destroyView() {
        Logger2.debug(TAG, "destroy ...");
        if (adView != null) {
            // Removes the focus and attach listeners, then stops and releases the player.
            // Lifecycle callbacks are removed only on the detach path.
            adView.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
            adView.removeOnAttachStateChangeListener(attachListener);
        }
        releasePlayerResources();
    }

    public void onRenderError(int code, String msg) {
        Logger2.warn(TAG, "onAdRenderFail: code = " + code + ", msg = " + msg);
        notifyRenderFail(new AdError(code, msg));
    }

    public void onRenderSuccess() {
        if (renderReported) return;
        renderReported = true;

        // The BiddingReporter render-success report needs a NativeAdImpl; the timing report and
        // the listener callback run for any ad.
        if (nativeAd instanceof NativeAdImpl) {
            BiddingReporter.getInstance().reportRenderSuccess((NativeAdImpl) nativeAd);
        }

        Logger2.debug(TAG, "onAdRenderSuccess ... " + interactionListener);
        // Example: setupViews at 1000 ms and success at 1350 ms give a duration of 350 ms.
        long renderDuration = System.currentTimeMillis() - renderStartTime;
        RenderTracker.getInstance().reportRenderDuration(renderDuration, adSlot, nativeAd);
        if (interactionListener != null) {
            interactionListener.onAdRenderSuccess();
        }
    }

    private void hideImageView() {
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    // ----------------------------------------
    // Common Helpers
    // ----------------------------------------

    public final void runOnMainThread(Runnable runnable) {
        // Runs the runnable inline when already on the main thread; otherwise it posts it to
        // mainHandler, where it runs later in order with other posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    // ----------------------------------------
    // Ad Interaction Listener
    // ----------------------------------------

    public void setInteractionListener(ITemplateInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void notifyAdClosed() {
        Logger2.debug(TAG, "onAdClosed ... " + interactionListener);
        // The listener is told first, and the close report follows whether or not a listener is
        // set.
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }
        BiddingReporter.getInstance().reportClose(nativeAd);
    }

    public void notifyRenderFail(AdError error) {
        Logger2.warn(TAG, "onAdRenderFail ... " + interactionListener);

        // The failure is reported to BiddingReporter only for NativeAdImpl ads; a set listener is
        // told in every case.
        if (nativeAd instanceof NativeAdImpl) {
            BiddingReporter.getInstance().reportRenderFail((NativeAdImpl) nativeAd);
        }
        if (interactionListener != null) {
            interactionListener.onAdRenderFail(error);
        }
    }

    public void handleAdClick() {
        Logger2.debug(TAG, "onAdClicked ... " + interactionListener);
        // The listener hears the click only when clickEnabled is true and ClickChecker does not
        // block it. The BiddingReporter click report with touchInfo is sent every time.
        if (interactionListener != null && clickEnabled) {
            if (!ClickChecker.isReportBlocked((NativeAdImpl) nativeAd, reportTouchClick)) {
                Logger2.debug(TAG, "onAdClicked report to media");
                interactionListener.onAdClicked(adView);
            }
        }
        // Forced back to true, so a disabled state lasts for one handled click only.
        clickEnabled = true;
        ((NativeAdImpl) nativeAd).setLandscape(true);
        BiddingReporter.getInstance().reportClick(nativeAd, touchInfo);
        if (reportTouchClick) {
            BiddingReporter.getInstance().reportEvent((NativeAdImpl) nativeAd, "t_click");
        }
    }

    public void resumePlayer() {
        if (playerView != null) {
            playerView.prepare();
        }
    }

    public void releasePlayerResources() {
        // The player is stopped before it is released.
        stopPlayer();
        releasePlayer();
    }

    public void stopPlayer() {
        if (playerView != null) {
            playerView.stop();
        }
    }

    public void releasePlayer() {
        if (playerView != null) {
            playerView.release();
        }
    }

    public InsightPlayer createPlayer() {
        // 获取 InsightPlayer实例
        InsightPlayer innerPlayer = PlayerFactory.getInstance().createPlayer();
        // autoStart
        boolean autoStart = isAutoPlayEnabled();
        innerPlayer.setPlayWhenReady(autoStart);
        return innerPlayer;
    }


    public void playPause() {
        Logger2.debug(TAG, "playPause");
        if (playerView != null) {
            playerView.pause();
        }
    }

    public void playStart() {
        Logger2.debug(TAG, "playStart");
        // Starts the player only when it is not already playing.
        if (playerView != null && !playerView.isPlaying()) {
            playerView.start();
        }
    }

    public void loadImage(String url) {
        // Used for both the cover and the main image. Success needs a non-null, unrecycled bitmap;
        // it shows the image and counts as render success. Failure hides the view and goes through
        // notifyImageRenderFail.
        loadImageBitmap(url, new ImageLoadCallback() {
            @Override
            public void onImageLoaded(boolean success, Bitmap bitmap, String msg) {
                if (success && bitmap != null && !bitmap.isRecycled()) {
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                        imageView.setVisibility(View.VISIBLE);
                    }
                    Logger2.debug(TAG, "initImageView onAdRenderSuccess imageUrl = " + url);
                    onRenderSuccess();
                } else {
                    if (imageView != null) {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                    notifyImageRenderFail();
                }
            }
        });
    }

    public void loadImageBitmap(String url, ImageLoadCallback callback) {
        ImageConfig config = new ImageConfig.Builder(context).url(url).build();
        // Both loader results go through runOnMainThread, so the callback runs on the main thread
        // whichever thread the loader uses. A null callback drops the result.
        InsightProxy.getInstance().getImageLoader().load(config, new IImageCallBack() {
            @Override
            public void onFailure(String s) {
                runOnMainThread(() -> {
                    if (callback != null) callback.onImageLoaded(false, null, s);
                });
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                runOnMainThread(() -> {
                    if (callback != null) callback.onImageLoaded(true, bitmap, null);
                });
            }
        });
    }

    public final void loadLogo(String url) {
        loadImageBitmap(url, new ImageLoadCallback() {
            @Override
            public void onImageLoaded(boolean success, Bitmap bitmap, String msg) {
                // A failed logo load is ignored and leaves the label set by bindAdInfo. On success
                // the label is cut down to the bare suffix text.
                if (success && bitmap != null) {
                    if (adLabel != null) {
                        adLabel.setText("广告");
                    }
                    // logoView is not null-checked here; bindAdInfo calls loadLogo only when
                    // logoView is non-null.
                    logoView.setImageBitmap(bitmap);
                    logoView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A false success comes with a null bitmap and the loader's message; a true success comes with
     * the bitmap and a null message.
     */
    public abstract static class ImageLoadCallback {
        public abstract void onImageLoaded(boolean success, Bitmap bitmap, String msg);
    }

    public void registerShakeDetection() {
        // Runs only when AdStateChecker reports shake as enabled. It gives the shared
        // PlaybackManager the ad's shake info, starts it with onShake as the callback, then calls
        // the onShakeStarted hook.
        if (AdStateChecker.isShakeEnabled(nativeAd)) {
            PlaybackManager.getInstance().setClickHandler(AdStateChecker.getShakeInfo(nativeAd));
            PlaybackManager.getInstance().start(context, this::onShake);
            onShakeStarted();
        }
    }

    private void onShake() {
        // A shake notifies the listener, then calls setClickEnabled(true), which runs a full
        // non-touch click flow, then calls the onAfterShake hook.
        if (interactionListener != null) {
            interactionListener.onAdShake();
        }
        setClickEnabled(true);
        onAfterShake();
    }

    public void onShakeStarted() {
    }

    public void onAfterShake() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Logger2.debug(TAG, "onWindowFocusChanged:" + hasFocus);
        // Affects only video ads: gaining focus starts playback and losing it pauses playback.
        if (!hasVideo()) return;
        if (hasFocus) {
            playStart();
        } else {
            playPause();
        }
    }

    public void onActivityResumedHook(Activity activity) {
    }

    public void onActivityPausedHook(Activity activity) {
    }

    // ----------------------------------------
    // Nested Class
    // ----------------------------------------

    public static class ActivityLifecycleHandler extends ActivityLifecycleAdapter {
        /**
         * Weak, so the registration on the Application does not keep the view alive; once the view
         * is collected, each callback does nothing.
         */
        public final WeakReference<BaseTemplateView> viewRef;

        public ActivityLifecycleHandler(BaseTemplateView instance) {
            this.viewRef = new WeakReference<>(instance);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            super.onActivityPaused(activity);
            BaseTemplateView instance = viewRef.get();
            if (instance != null) {
                instance.onActivityPausedHook(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);
            BaseTemplateView instance = viewRef.get();
            if (instance != null) {
                instance.onActivityResumedHook(activity);
            }
        }
    }

    private void handleFocusChange(boolean hasFocus) {
        // Drops repeats of the last focus value, while the first event always passes because
        // focusState starts at -1. Example: true, true, false delivers true and false only.
        if (focusState != -1 && focusState == (hasFocus ? 1 : 0)) {
            return;
        }
        focusState = hasFocus ? 1 : 0;
        Logger2.debug(TAG, "onWindowFocusChanged:" + hasFocus);
        onWindowFocusChanged(hasFocus);
    }

    private void registerLifecycleCallbacks() {
        // Registers only when the SDK context is an Application; otherwise the activity hooks
        // never fire.
        if (FanTiAdSdk.getContext() instanceof Application) {
            ((Application) FanTiAdSdk.getContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public final void unregisterLifecycleCallbacks() {
        if (FanTiAdSdk.getContext() instanceof Application) {
            ((Application) FanTiAdSdk.getContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public void addShakeView(ViewGroup shakeContainer) {
        if (shakeContainer == null) return;
        AdInteractInfo interactInfo = ((NativeAdImpl) nativeAd).getInteractInfo();
        int shakeViewId = R.id.fanti_ad_native_shake;
        // Any earlier shake view with the fixed id is removed first, so repeated calls leave at
        // most one in the container.
        View oldView = shakeContainer.findViewById(shakeViewId);
        if (oldView != null) {
            shakeContainer.removeView(oldView);
        }
        // No shake view is added when the interact info is missing or its shake value is the
        // string "0".
        if (interactInfo == null || "0".equals(interactInfo.getShake())) {
            return;
        }
        ShakeView shakeView = new ShakeView(shakeContainer.getContext());
        shakeView.setId(shakeViewId);
        ShakeInfo shakeInfo = new ShakeInfo();
        // Two-way shake is on only for the exact string "1"; AdStateChecker converts the
        // sensitivity.
        shakeInfo.setTwoWay("1".equals(interactInfo.getTwoWayShake()));
        shakeInfo.setSensitivity(AdStateChecker.toSensitivityLevel(interactInfo.getSensitivity()));
        shakeView.setShakeInfo(shakeInfo);
        // The callback only re-enables clicks, which also runs the click flow; see
        // setClickEnabled.
        shakeView.setShakeCallback(this::handleShakeDismiss, false);
        shakeContainer.addView(shakeView);
    }

    public void reportShow() {
        // Runs at the end of every click flow. For NativeAdImpl ads it tracks the ad with
        // DeepLinkManager and reports a show through ClickReporter.
        if (nativeAd != null && nativeAd instanceof NativeAdImpl) {
            NativeAdImpl nativeAdImpl = (NativeAdImpl) nativeAd;
            DeepLinkManager.getInstance().track(nativeAdImpl);
            ClickReporter.reportShow(nativeAdImpl);
        }
    }

    private void handleShakeDismiss() {
        setClickEnabled(true);
    }

    public void setTouchListener(final View v) {
        if (v != null) {
            // Routes every touch on v to handleTouch, with v as the click target.
            v.setOnTouchListener((view, motionEvent) -> handleTouch(v, view, motionEvent));
        }
    }

    public void clearTouchListener(final View v) {
        if (v != null) {
            v.setOnTouchListener(null);
        }
    }

    private boolean handleTouch(View target, View touchView, MotionEvent event) {
        // Returns true for every action except ACTION_UP, so the view keeps receiving the gesture.
        // ACTION_UP returns false, leaving the view's own click handling free to run.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.downRawX = (int) event.getRawX();
                touchInfo.downRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.upRawX = (int) event.getRawX();
                touchInfo.upRawY = (int) event.getRawY();

                // When ClickChecker blocks the touch, the click is still taken but tagged as
                // TOUCH_JUMP, and the movement check is skipped.
                boolean blocked = ClickChecker.isTouchBlocked((NativeAdImpl) nativeAd, adSlot != null ? adSlot.getSlotId() : "");
                if (blocked) {
                    recordClickType(false, ((NativeAdImpl) nativeAd));
                } else {
                    int dx = Math.abs(touchInfo.upRawX - touchInfo.downRawX);
                    int dy = Math.abs(touchInfo.upRawY - touchInfo.downRawY);
                    int slop = ViewConfiguration.get(touchView.getContext()).getScaledTouchSlop();
                    // A move of at least the touch slop on either axis counts as a drag and is
                    // ignored. Example: with a slop of 8, a move of 3 px on x and 9 px on y is a
                    // drag.
                    if (dx >= slop || dy >= slop) {
                        return false;
                    }
                    recordClickType(true, ((NativeAdImpl) nativeAd));
                }

                handleClickFlow(target, true);
                return false;
        }
        return true;
    }

    public final void handleClickFlow(View target, boolean isTouchClick) {
        // The touchInfo coordinates are cleared for non-touch clicks. Deep links that need
        // confirmation pass the click to deepLinkListener; otherwise it is handled now. Either
        // way, playback pauses, the onTouchHandled hook runs and a show is reported.
        boolean needsConfirm = AdStateChecker.needsDeepLinkConfirm((NativeAdImpl) nativeAd);

        if (!isTouchClick) {
            touchInfo.reset();
        }
        if (needsConfirm) {
            DeepLinkManager.getInstance().openDeepLink(deepLinkListener);
        } else {
            handleAdClick();
        }
        playPause();
        // target is null when the call comes from setClickEnabled, so onTouchHandled overrides
        // must accept null.
        onTouchHandled(target);
        reportShow();
    }

    public void onTouchHandled(View target) {
    }

    public void attachToContainer(ViewGroup container) {
        if (container != null && adView != null) {
            // The ad view is removed from any current parent first, because a view can have only
            // one parent. A null container or ad view reports error 20001.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            container.addView(adView);
        } else {
            onRenderError(20001, "传入的父容器为空");
        }
    }

    public final void recordClickType(boolean isNormal, NativeAdImpl ad) {
        if (ad == null) return;
        // Writes the click type value into the ad's extra map under a fixed key; nothing is
        // written if the map is null.
        Map<String, Object> extra = ad.getExtraInfo();
        if (extra != null) {
            ClickType type = isNormal ? ClickType.NORMAL : ClickType.TOUCH_JUMP;
            extra.put("fanti_click_type", type.getValue());
        }
    }

    public void setClickEnabled(boolean enabled) {
        // Besides storing the flag, this runs handleClickFlow with no target as a non-touch click,
        // so every caller triggers a full click flow; handleAdClick then sets the flag back to
        // true.
        this.clickEnabled = enabled;
        handleClickFlow(null, false);
    }

    public void initAd() {
        setupViews();
    }

    public void closeAndDestroy() {
        // The views are torn down before the listener hears onAdClosed.
        destroyView();
        notifyAdClosed();
    }

    public void registerAttachListener() {
        this.adView.addOnAttachStateChangeListener(attachListener);
    }

    /**
     * Attaching registers the lifecycle callbacks and the focus listener, then calls onAttached.
     * Detaching removes both before calling onDetached.
     */
    public final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            Logger2.debug(TAG, "onViewAttachedToWindow ... " + this);
            registerLifecycleCallbacks();
            adView.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
            onAttached();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            Logger2.debug(TAG, "onViewDetachedFromWindow ... " + this);
            adView.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
            unregisterLifecycleCallbacks();
            onDetached();
        }
    };

    public void onAttached() {
    }

    public void onDetached() {
    }

}
