/*
 * Base view for a rewarded ad that runs a countdown alongside playback and decides when the reward
 * is earned. initSubViews looks up the layout's views, resets the reward state, fills in the ad
 * texts and binds close and touch handling. Attaching starts the countdown and playback unless the
 * user paused them. A prepared video triggers a single server token request, and that token drives
 * one reward request in the countdown's last five seconds. The countdown's end marks the content
 * as shown and shows the result text; with client-side validation it also grants the reward
 * directly, and every outcome passes through onRewardResult to the listener and the reporter.
 */
package ad.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;
import com.talnobex.insightvision.openadsdk.request.RequestParams;
import com.talnobex.insightvision.openadsdk.entity.insight.AdApkInfo;
import com.talnobex.insightvision.openadsdk.player.ui.InsightPlayerView;
import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;
import com.talnobex.insightvision.openadsdk.template.base.BaseTemplateView;
import com.talnobex.insightvision.openadsdk.template.rendering.reward.IRewardInteractionListener;
import com.talnobex.insightvision.openadsdk.view.InsightAdView;

import java.util.HashMap;
import java.util.Map;

public abstract class RewardAdView extends BaseTemplateView {

    /**
     * Total countdown seconds, captured when the timer is first created; onCountdownTick ignores
     * ticks while it is 0.
     */
    public int timerState;
    public ImageView closeButton;
    public RelativeLayout headerLayout;
    public ImageView logoImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextView downloadButton;
    public TextView videoTitleText;
    public View exitDialogLayout;
    public TextView exitTitle;
    public TextView exitContinueButton;
    public TextView exitCancelButton;
    public ImageView dialogCloseButton;
    public CountdownTimer countdownTimer;
    /**
     * Latest remaining seconds reported by a tick; the exit dialog shows this value, with a floor
     * of 1.
     */
    public int countdownSeconds;
    public TextView countText;
    public TextView countTextPre;
    public TextView countTextPost;
    /**
     * Set when a reward request starts and cleared only in bindAdInfo2, so the repeated ticks of
     * the last five seconds send at most one request per bind.
     */
    public boolean tokenRequesting = false;
    /**
     * True while the exit dialog holds playback; attaching or regaining focus then leaves the
     * countdown and player paused.
     */
    public boolean manuallyPaused = false;
    /**
     * Set at countdown end; it switches the close button from opening the exit dialog to closing
     * the ad.
     */
    public boolean contentShown = false;
    public String rewardToken;
    public boolean tokenRequested = false;
    public boolean rewardGranted;
    public boolean autoPlay = false;
    /**
     * 0 for the client-side grant; 1 for any server reward or token result, errors included.
     */
    public int rewardType;

    /**
     * @param context               上下文
     * @param adView                广告View 容器
     * @param mAdSlot               广告位配置信息
     * @param mAdContentData        广告内容数据
     * @see AdSlot
     * @see INativeAd
     */
    public RewardAdView(Context context, InsightAdView adView, AdSlot mAdSlot, INativeAd mAdContentData) {
        super(context, adView, mAdSlot, mAdContentData);
    }

    /**
     * 奖励结果分发
     *
     * @param rewardPlayValid 是否有效
     * @param rewardType      奖励类型
     * @param extra           其他信息
     */
    public final void dispatchRewardArrived(boolean rewardPlayValid, int rewardType, Map<String, String> extra) {
        // The instanceof test already rejects null. Other listener types are skipped, but the
        // reporter call below still runs.
        if (interactionListener != null && interactionListener instanceof IRewardInteractionListener) {
            Logger2.debug(TAG, "onRewardArrived ... mListener " + rewardPlayValid + " , rewardType = " + rewardType);
            ((IRewardInteractionListener) interactionListener).onRewardArrived(rewardPlayValid, rewardType, extra);
        }
        if (rewardPlayValid) { //所有奖励类型都要回传
            BiddingReporter.getInstance().reportRewardArrived((NativeAdImpl) nativeAd);
        } else {
            BiddingReporter.getInstance().reportRewardMissed((NativeAdImpl) nativeAd);
        }
    }


    /**
     * 内容展示结束
     */
    public void onContentShowComplete() {
        Logger2.debug(TAG, "onContentShowComplete.");
        contentShown = true;
        pauseCountdown();
        // showRewardResult reads rewardType and rewardGranted when it runs. With server validation
        // and no result yet, the type is still 0 and the success text shows.
        runOnMainThread(this::showRewardResult);

        if (autoPlay) {
            // With autoPlay the ad closes itself 1000 ms after completion.
            mainHandler.postDelayed(this::closeAndDestroy, 1000);
        }
        if (!isServerValidated()) {//不是服务端计算
            // Client-side validation grants the reward directly, with type 0 and no extras.
            onRewardResult(true, 0, null);
        }
    }

    /**
     * 网络请求回调结果
     * 服务端 or 客户端验证
     *
     * @param isRewardValid 是否 奖励有效
     * @param rewardType    奖励类型
     * @param extra         其他字段 异常信息
     */
    public final void onRewardResult(boolean isRewardValid, int rewardType, Map<String, String> extra) {
        Logger2.debug(TAG, "onRewardArrived ... " + isRewardValid + " , rewardType = " + rewardType);
        // Stored before dispatch so showRewardResult sees the latest outcome.
        this.rewardGranted = isRewardValid;
        this.rewardType = rewardType;
        dispatchRewardArrived(isRewardValid, rewardType, extra);
    }

    private void showRewardResult() {
        countText.setVisibility(View.GONE);
        countTextPre.setVisibility(View.GONE);
        // The failure text shows only for a non-zero type with no reward granted. For example,
        // type 1 with a false result shows failure, while type 0 always shows success.
        countTextPost.setText(rewardType != 0 && !rewardGranted ? "奖励发放失败" : "恭喜获得奖励");
    }

    public abstract int getLayoutId();

    @Override
    public ImageView createImageView() {
        return adView.findViewById(R.id.reward_ad_image);
    }

    @Override
    public ImageView createLogoView() {
        return adView.findViewById(R.id.fanti_ad_dsp_logo);
    }

    @Override
    public TextView createLabelView() {
        return adView.findViewById(R.id.fanti_ad_txt_dsp_name);
    }

    @Override
    public InsightPlayerView createPlayerView() {
        return adView.findViewById(R.id.reward_ad_video);
    }

    @Override
    public ImageView createMuteView() {
        return adView.findViewById(R.id.reward_ad_mute);
    }

    @Override
    public void initSubViews() {
        closeButton = adView.findViewById(R.id.reward_ad_close);
        headerLayout = adView.findViewById(R.id.reward_ad_header_layout);
        countText = adView.findViewById(R.id.reward_ad_count_text);
        countTextPre = adView.findViewById(R.id.reward_ad_count_text_pre);
        countTextPost = adView.findViewById(R.id.reward_ad_count_text_post);
        logoImage = adView.findViewById(R.id.reward_ad_image_logo);
        titleText = adView.findViewById(R.id.reward_ad_txt_title);
        subtitleText = adView.findViewById(R.id.reward_ad_txt_subtitle);
        downloadButton = adView.findViewById(R.id.reward_ad_btn_download);
        videoTitleText = adView.findViewById(R.id.reward_ad_video_title);
        exitDialogLayout = adView.findViewById(R.id.reward_exit_dialog_layout);
        exitTitle = adView.findViewById(R.id.reward_exit_title);
        exitContinueButton = adView.findViewById(R.id.reward_exit_continue_play);
        exitCancelButton = adView.findViewById(R.id.reward_exit_cancel);
        dialogCloseButton = adView.findViewById(R.id.reward_ad_dialog_close);
        // A clickable dialog consumes taps, so they do not fall through to the ad views beneath
        // it.
        exitDialogLayout.setClickable(true);

        // The view lookups above must come first, because these bindings read those fields.
        bindAdInfo2();
        bindCloseClick();
        bindTouchJump();

        if (AdStateChecker.isShakeEnabled(nativeAd)) {
            addShakeView((ViewGroup) adView.findViewById(R.id.reward_ad_shake_layout));
        }
    }

    public final void bindCloseClick() {
        closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View v) {
        // Before the content is shown, closing only pauses and offers the exit dialog; after it is
        // shown, the timer is stopped and the ad closes.
        if (contentShown) {
            cancelCountdown();
            closeAndDestroy();
        } else {
            pauseCountdown();
            manuallyPaused = true;
            playPause();
            onShake();
        }
    }

    public final void pauseCountdown() {
        if (countdownTimer != null) {
            countdownTimer.pause();
        }
    }

    public final void resumeCountdown() {
        if (countdownTimer != null) {
            countdownTimer.resume();
        }
    }

    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }

    public final void bindAdInfo2() {
        // The reward flags are reset here, so a rebind allows one more token request and one more
        // reward request.
        rewardGranted = false;
        tokenRequesting = false;
        tokenRequested = false;

        AdApkInfo apkInfo = ((NativeAdImpl) nativeAd).getApkInfo();
        String desc = nativeAd.getSubtitle();
        String title = nativeAd.getTitle();
        String buttonText;

        // An installed package gives the open-app text, app info without an installed package
        // gives the download text, and no app info gives the details text.
        if (apkInfo != null) {
            String packageName = apkInfo.getPackageName();
            if (!TextUtils.isEmpty(packageName) && PackageUtil2.getPackageInfo(InsightProxy.getApplication(), packageName) != null) {
                buttonText = "打开应用";
            } else {
                buttonText = "立即下载";
            }
        } else {
            buttonText = "查看详情";
        }

        // When either text is empty, only the single video title line is shown, preferring desc.
        // For example, title "A" with an empty desc shows "A".
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) {
            CharSequence videoTitle = TextUtils.isEmpty(desc) ? title : desc;
            subtitleText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            videoTitleText.setVisibility(View.VISIBLE);
            videoTitleText.setText(videoTitle);
        } else {
            titleText.setText(title);
            subtitleText.setText(desc);
            titleText.setVisibility(View.VISIBLE);
            subtitleText.setVisibility(View.VISIBLE);
            videoTitleText.setVisibility(View.GONE);
        }
        loadAdLogo();
        downloadButton.setText(buttonText);
    }


    public final void loadAdLogo() {
        String imageUrl = ((NativeAdImpl) nativeAd).getAdLogoUrl();
        // The logo is hidden first, so it stays hidden for an empty URL or a failed or recycled
        // bitmap.
        logoImage.setVisibility(View.GONE);
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        loadImageBitmap(imageUrl, new ImageLoadCallback() {
            @Override
            public void onImageLoaded(boolean success, Bitmap bitmap, String url) {
                if (success && bitmap != null && !bitmap.isRecycled()) {
                    logoImage.setImageBitmap(bitmap);
                    logoImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void startCountdown() {
        // An existing timer is started again rather than replaced, so the total and the callbacks
        // are fixed on the first call.
        if (countdownTimer != null) {
            countdownTimer.start();
        } else {
            timerState = getCountdownSeconds();
            countdownTimer = new CountdownTimer(countText, timerState,
                    this::onContentShowComplete, this::onCountdownTick);
            countdownTimer.start();
        }
    }

    public final int getCountdownSeconds() {
        int duration = AdStateChecker.getRewardDuration(nativeAd);
        // Non-positive durations fall back to 25 seconds. For example, 0 or -3 gives 25 and 15
        // stays 15, so the result is always at least 1.
        if (duration <= 0) {
            duration = 25;
        }
        return duration;
    }

    private void onCountdownTick(int remainingSeconds) {
        countdownSeconds = remainingSeconds;
        // Within this class timerState comes only from getCountdownSeconds, which never returns 0.
        if (timerState == 0) {
            return;
        }
        // 最后5秒内用已取得的token请求服务端奖励
        if (remainingSeconds <= 5 && !TextUtils.isEmpty(rewardToken) && !tokenRequesting) {
            requestReward(rewardToken);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void hideImageView() {
        pauseCountdown();
        manuallyPaused = true;
        playPause();
        onShake();
    }

    public void onShake() {
        exitDialogLayout.setVisibility(View.VISIBLE);
        // Before the first tick countdownSeconds is 0, so the title reads 1 second instead.
        int countdown = countdownSeconds <= 0 ? 1 : countdownSeconds;
        String title = "再看" + countdown + "秒就可以获得奖励";
        exitTitle.setText(title);
        exitContinueButton.setText("继续播放");
        exitCancelButton.setText("坚持退出");
        // The handlers are reassigned each time the dialog opens, each replacing the previous one.
        dialogCloseButton.setOnClickListener((v) -> onDialogCloseClick(v));
        exitCancelButton.setOnClickListener((v) -> onExitCancelClick(v));
        exitContinueButton.setOnClickListener((v) -> onExitContinueClick(v));
    }

    public final boolean isServerValidated() {
        String rewardValidType = getRewardValidType();
        Logger2.debug(TAG, "isValidByServer ... rewardValidType : " + rewardValidType);
        // A null valid type compares as false, so client-side validation is used.
        return "server".equals(rewardValidType);
    }

    public final String getRewardValidType() {
        return ((NativeAdImpl) nativeAd).getAppVersion();
    }

    /**
     * 请求奖励结果
     *
     * @param token token
     */
    public void requestReward(String token) {
        // Set before the asynchronous call so later ticks skip the request while it is pending.
        tokenRequesting = true;
        RequestParams params = buildRequestParams();
        params.put("token", token);
        Map<String, Object> extraInfo = nativeAd.getExtraInfo();
        if (extraInfo != null) {
            // The value for req_params is put as found and is null when that key is absent.
            params.put("reward_param", extraInfo.get("req_params"));
        }
        new RewardRequest().request(params, new RequestCallback2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // A server verdict is reported as type 1 with the returned boolean.
                onRewardResult(data, 1, null);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Map<String, String> extra = new HashMap<>();
                extra.put("errorCode", String.valueOf(errorCode));
                extra.put("errorMsg", errorMessage);
                onRewardResult(false, 1, extra);
            }
        });
    }

    /**
     * 请求token
     */
    public final void requestServerToken() {
        if (tokenRequested) { //只执行一次
            return;
        }
        tokenRequested = true;
        // The token is cleared before requesting, so only a token from this request can trigger
        // the reward call. An error leaves it null, so no server reward is requested and a failed
        // reward is reported instead.
        rewardToken = null;
        // With client-side validation no token is fetched, so onCountdownTick never sends a reward
        // request.
        if (!isServerValidated()) {
            return;
        }
        RequestParams params = buildRequestParams();
        new TokenRequest().request(params, new RequestCallback2<String>() {
            @Override
            public void onSuccess(String data) {
                // A token that arrives late still triggers the request on the next tick, because
                // the tick check is "at most 5 seconds left" rather than an exact second.
                rewardToken = data;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Map<String, String> extra = new HashMap<>();
                extra.put("errorCode", String.valueOf(errorCode));
                extra.put("errorMsg", errorMessage);
                onRewardResult(false, 1, extra);
            }
        });
    }

    public final RequestParams buildRequestParams() {
        RequestParams requestParams = new RequestParams();

        Map<String, Object> adExtraInfo = nativeAd.getExtraInfo();
        String transId = "";
        String impId = "";
        String slotId = "";
        // Missing keys leave the empty-string defaults. A key present with a null value gives
        // null, and the casts assume String values.
        if (adExtraInfo != null) {
            if (adExtraInfo.containsKey("req_id")) {
                transId = (String) adExtraInfo.get("req_id");
            }
            if (adExtraInfo.containsKey("imp_id")) {
                impId = (String) adExtraInfo.get("imp_id");
            }
            if (adExtraInfo.containsKey("slot_id")) {
                slotId = (String) adExtraInfo.get("slot_id");
            }
        }

        String utdId = DeviceIds.getDeviceId(AdSdkConfig.getInstance().getApplication());
        requestParams.put("trans_id", transId);
        requestParams.put("imp_id", impId);
        requestParams.put("utdid", utdId);
        requestParams.put("slot_id", slotId);
        return requestParams;
    }

    private void onExitCancelClick(View v) {
        exitDialogLayout.setVisibility(View.GONE);
        closeAndDestroy();
    }

    /**
     * Same behaviour as closing the dialog: playback and countdown resume and the manual pause is
     * lifted.
     */
    private void onExitContinueClick(View v) {
        exitDialogLayout.setVisibility(View.GONE);
        manuallyPaused = false;
        playStart();
        resumeCountdown();
    }

    private void onDialogCloseClick(View v) {
        exitDialogLayout.setVisibility(View.GONE);
        manuallyPaused = false;
        playStart();
        resumeCountdown();
    }


    public final void bindTouchJump() {
        String slotId = "";
        if (adSlot != null) {
            slotId = adSlot.getSlotId();
        }
        // When enabled, the image, the player and the download button all take touch jumps, and
        // touch clicks are flagged for reporting.
        if (TouchJumpUtils.isTouchJumpEnable((NativeAdImpl) nativeAd, slotId)) {
            Logger2.debug(TAG, "isTouchJumpEnable: true, slotId = " + slotId);
            setTouchListener(createImageView());
            setTouchListener(createPlayerView());
            setTouchListener(downloadButton);
            reportTouchClick = true;
        } else {
            clearTouchListener(createImageView());
            clearTouchListener(createPlayerView());
            // The download button gets the touch listener in both branches.
            setTouchListener(downloadButton);
        }
    }

    @Override
    public void handleAdClick() {
        super.handleAdClick();
        // Touch bindings are re-evaluated after each ad click.
        bindTouchJump();
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        // The token is requested on prepare; its once-only guard makes repeated prepares harmless.
        requestServerToken();
    }

    @Override
    public void onVideoStarted() {
        super.onVideoStarted();
    }

    @Override
    public void onAttached() {
        super.onAttached();
        if (!manuallyPaused) {
            startCountdown();
            playStart();
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // Detaching leaves manuallyPaused alone, so reattaching resumes unless the exit dialog
        // paused playback.
        pauseCountdown();
        playPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger2.debug(TAG, "onWindowFocusChanged  ... hasFocus = " + hasFocus + " , isManualPaused = " + manuallyPaused);
        // Losing focus always pauses; regaining it resumes only when no manual pause is in effect.
        if (hasFocus) {
            if (!manuallyPaused) {
                resumeCountdown();
                playStart();
            }
        } else {
            pauseCountdown();
            playPause();
        }
    }
}
