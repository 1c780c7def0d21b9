/*
 * Shows one rewarded ad full screen. A builder collects the activity, ad item, slot and callback,
 * and the constructor builds the player, countdown, volume button, badge, optional progress bar,
 * index label and reward card, places them by layout type, then wires click and slide handling.
 * Progress from the video player's callback drives updateProgress, which moves the bar, fires
 * pre-reward and reward verification once each, and swaps timed interactive pages. Completion or a
 * playback error runs finishAdLayout once, which releases the player and turns the card into an
 * end card. Atomic flags keep the impression and verify reports one-shot, and taps, back presses
 * and close buttons all end in reportClick or handleClose, which talk to the AdCallback.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import cj.mobile.wm.appsdkdex.R;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.base.player.PlayerListener;
import com.norvabex.sspsdk.base.player.VideoPlayer;
import com.norvabex.sspsdk.component.button.AdLogoView;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.component.interaction.SlideInteractionView;
import com.norvabex.sspsdk.constant.AdEventType;
import com.norvabex.sspsdk.constant.CardType2;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.constant.EventParamKey;
import com.norvabex.sspsdk.core.action.CountDownTimer2;
import com.norvabex.sspsdk.core.action.DeepLinkHandler;
import com.norvabex.sspsdk.core.model.AdCreative;
import com.norvabex.sspsdk.core.model.AdItem;
import com.norvabex.sspsdk.core.track.EventTracker;
import com.norvabex.sspsdk.core.track.RiskManager;
import com.norvabex.sspsdk.core.track.TrackingType;
import com.norvabex.sspsdk.core.view.AdBaseView;
import com.norvabex.sspsdk.core.view.AdClickEvent;
import com.norvabex.sspsdk.ssp.callback.AdCallback;
import com.norvabex.sspsdk.ssp.utils.GradientDrawableFactory;
import com.norvabex.sspsdk.util.DisplayUtils;
import com.norvabex.sspsdk.util.Logger2;
import com.norvabex.sspsdk.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A constraint-layout-based ad view that is also its own click listener for the root, volume
 * button, index label, card and countdown controls; it is built from a RewardViewBuilder, whose
 * values are copied into final fields in the constructor.
 */
@SuppressLint("ViewConstructor")
public class RewardView extends AdBaseView implements View.OnClickListener {
    /**
     * The host activity is the context for every child view, the resource lookups, the display
     * metrics and the audio service that the volume keys read.
     */
    public final Activity activity;
    public final AdItem adInfo;
    public final QyAdSlot adSlot;
    /**
     * The reward threshold in seconds. updateProgress sends reward verification once playedSeconds
     * reaches it, and the exit dialog counts remaining seconds down from it unless exitTextType is
     * 2.
     */
    public final int durationSeconds;
    /**
     * Seconds of play after which a click forces reward verification and showPage reports reward
     * state 1; a value of zero or below turns both checks off.
     */
    public final int rewardLimit;
    public final CardType2 layoutType;
    /**
     * The countdown length given to the countdown button, capped at the reward duration: with a 30
     * s duration and a 45000 ms ad countdown it becomes 30000 ms.
     */
    public final int countDownMillis;
    /**
     * The larger of the ad's extra-JSON value (default 1) and the creative's value. At 0 a tap on
     * the root reports a click; otherwise a root tap pauses or resumes a video. Card taps report
     * clicks only below 2, and 2 also forces exit dialog mode 0.
     */
    public final int interactiveStyle;
    public final AdCallback adCallback;
    public final AdCreative adDetail;
    /**
     * adIndex is 1-based because the builder adds 1, so it equals adCount only on the last ad of a
     * sequence; isLastAd relies on this.
     */
    public final int adIndex;
    public final int adCount;
    /**
     * When set, a playback error after the impression still sends a non-forced reward verification
     * before the view finishes.
     */
    public final boolean looping;
    public final int adPosition;
    /**
     * Created in initViews for every ad, so later code calls it without a null check; video ads
     * report through playerListener, other ads only through startListener.
     */
    public VideoPlayer videoPlayer;
    /**
     * Exists only for non-video ads; it is started by resumeTimer and cancelled in onPause.
     */
    public CountDownTimer2 preTimer;
    /**
     * Created by finishAdLayout only when more ads follow and the creative sets an end countdown;
     * onShown restarts it and onPause cancels it.
     */
    public CountDownTimer2 postTimer;
    public RewardCountdownView countDownButton;
    public BaseRewardCardView rewardCard;
    /**
     * The timed interactive layer that showPage built most recently. A new template destroys the
     * old one first, and clicks (except on a RewardPage) and finishAdLayout destroy it as well.
     */
    public InteractiveRewardView pageView;
    /**
     * Non-null only when addInteractionViews created a slide hint; bindClickListeners then routes
     * input through touchListener instead of plain click listeners.
     */
    public SlideInteractionView slideView;
    public ImageView volumeButton;
    /**
     * The -999 values mark that no touch has been seen yet; dispatchTouchEvent fills these on each
     * press and reportClick attaches them to the next click event.
     */
    public float touchDownX = -999f, touchDownY = -999f, touchX = -999f, touchY = -999f;
    public int touchRawX = 0, touchRawY = 0;
    public AdLogoView downloadButton;
    public ProgressBar progressBar;
    public TextView adIndexText;
    public boolean muted;
    public TextView slideDescText;
    /**
     * Whole seconds played, derived in updateProgress as position / 1000, so 14999 ms counts as
     * 14.
     */
    public int playedSeconds = 0;
    /**
     * Mirrors the result of the player's togglePause after a root tap; resumePlayer will not
     * resume while it is true.
     */
    public boolean paused = false;
    /**
     * The second at which showPage last opened a page. Starting at -999 lets the first progress
     * tick pass the two-second gap check.
     */
    public int lastAdIndex = -999;
    /**
     * Created lazily in showPage under a lock on this view and then reused, so every page shares
     * one listener instance.
     */
    public InteractiveRewardView.StateListener playerCallback;
    /**
     * Shared by onClick and the slide path of touchListener, so a slide and a click less than 100
     * ms apart count only once.
     */
    public long lastClickTime = 0L;
    /**
     * One-shot flags: each compareAndSet(false, true) lets exactly one caller send its report,
     * even when progress, completion and clicks race to send the same event.
     */
    public final AtomicBoolean impressionSent = new AtomicBoolean(false);
    public final AtomicBoolean preVerifySent = new AtomicBoolean(false);
    public final AtomicBoolean rewardVerifySent = new AtomicBoolean(false);
    /**
     * Set by every call to sendRewardVerify, even one that sends nothing; it unlocks the skip
     * action and the close path that forces a reward.
     */
    public final AtomicBoolean skipEnabled = new AtomicBoolean(false);
    /**
     * Set once by finishAdLayout. After that, resumeTimer and resumePlayer do nothing, and
     * setViewsVisibility refuses to show controls again.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Set when playback first starts; the volume button, timer resume and player resume all wait
     * for it.
     */
    public boolean started = false;
    /**
     * True between a press and the next reportClick, so touch coordinates are attached to at most
     * one click per press.
     */
    public boolean touchPending = false;
    public QYExitDialog exitDialog;
    public boolean destroyed = false;
    /**
     * Close kinds passed to handleClose: 0 comes from the skip text on the last ad and can be
     * turned into a click by the creative's flags, 1 comes from the close button and the back key.
     */
    private static final int PLAYER_AREA_CLICK = 0;
    private static final int BUTTON_CLICK = 1;

    // A long enough slide on a visible slide hint counts as a click; a near-zero move is a tap.
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        // The press position from the last ACTION_DOWN, in the coordinates of whichever view
        // received the events.
        public float downX;
        public float downY;

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent event) {
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP; moves are not tracked, so only the start
            // and end points matter.
            if (event.getAction() == 0) {
                this.downX = event.getX();
                this.downY = event.getY();
            } else if (event.getAction() == 1) {
                // Straight-line length of the gesture: a press at (100, 200) released at (160,
                // 280) gives a distance of 100 px.
                float distance = PointF.length(event.getX() - this.downX, event.getY() - this.downY);
                if (RewardView.this.slideView != null && RewardView.this.slideView.getVisibility() == View.VISIBLE) {
                    // The creative's slideDistance is in dp and is converted to pixels, so the
                    // same slide length is required on every screen density; it is checked only
                    // while the slide hint is visible.
                    if (distance >= DisplayUtils.dpToPx(RewardView.this.activity, RewardView.this.adDetail.slideDistance)) {
                        long currentTime = System.currentTimeMillis();
                        // This uses the same 100 ms window and timestamp as onClick, so a slide
                        // right after a click is swallowed and still consumes the event.
                        if (currentTime - RewardView.this.lastClickTime < 100L) {
                            return true;
                        }

                        RewardView.this.lastClickTime = currentTime;
                        AdClickEvent clickEvent = (new AdClickEvent.AdClickEventBuilder()).setView(view).setClickArea(ClickArea.SLIDE).setCoordinate(StringUtils.getCoordinate(view)).build();
                        RewardView.this.reportClick(clickEvent);
                        return true;
                    }
                }

                // Only a release within 1 px of the press counts as a tap. Moves longer than that
                // but shorter than the slide threshold do nothing, and returning true keeps them
                // from reaching other listeners.
                if (distance <= 1.0F) {
                    RewardView.this.onClick(view);
                }
            }

            return true;
        }
    };

    public final PlayerListener startListener = new PlayerListener() {
        @Override
        public void onStart(AdItem item) {
            RewardView.this.onPlayStarted();
        }
    };

    public final PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onError(AdItem item, int what, int extra) {
            // Errors before the impression are ignored here, so the view stays as it is and no
            // error reaches the callback.
            if (!RewardView.this.impressionSent.get()) {
                return;
            }

            if (RewardView.this.looping) {
                RewardView.this.sendRewardVerify(false);
            }

            RewardView.this.finishAdLayout();
            RewardView.this.adCallback.onError(4, "play error");
        }

        @Override
        public void onComplete(AdItem item) {
            RewardView.this.completeAd();
        }

        @Override
        public void onStart(AdItem item) {
            RewardView.this.onPlayStarted();
        }

        @Override
        public void onProgress(AdItem item, long duration, long position) {
            // Positions and durations arrive as longs in milliseconds and are narrowed to int
            // before updateProgress.
            RewardView.updateProgress(RewardView.this, (int) position, (int) duration);
        }
    };

    public static RewardViewBuilder<?> builder() {
        return new RewardViewBuilder<>();
    }

    public static class RewardViewBuilder<T extends RewardViewBuilder<T>> {
        public boolean muted;
        public Activity activity;
        public AdItem adInfo;
        public QyAdSlot adSlot;
        public int adPosition;
        public AdCallback adCallback;
        public int adIndex = 1;
        public int adCount = 1;
        public boolean looping = false;

        public RewardViewBuilder() {
        }

        /**
         * Builds a view from the builder's current fields; the activity and ad item must be set,
         * since the constructor reads them straight away.
         */
        public RewardView build() {
            return new RewardView(this);
        }

        public RewardViewBuilder<T> setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public RewardViewBuilder<T> setAdCallback(AdCallback adCallback) {
            this.adCallback = adCallback;
            return this;
        }

        public RewardViewBuilder<T> setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public RewardViewBuilder<T> setAdInfo(AdItem adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        /**
         * Takes a 0-based index and turns it 1-based: setAdIndex(2, 3) stores adIndex 3, so the
         * view counts as the last ad.
         */
        public RewardViewBuilder<T> setAdIndex(int index, int count) {
            this.adIndex = index + 1;
            this.adCount = count;
            return this;
        }

        public RewardViewBuilder<T> setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public RewardViewBuilder<T> setAdPosition(int adPosition) {
            this.adPosition = adPosition;
            return this;
        }

        public RewardViewBuilder<T> setAdSlot(QyAdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }
    }

    /**
     * The build order matters. initViews creates the player, countdown and controls; initCard
     * creates the card that layoutViews then positions; addInteractionViews decides slideView; and
     * bindClickListeners must run last because it looks up child ids and branches on slideView.
     */
    public RewardView(RewardViewBuilder<?> builder) {
        super(builder.activity);
        this.setId(R.id.qy_trueview_view);
        this.setBackgroundColor(Color.BLACK);
        this.activity = builder.activity;
        this.adInfo = builder.adInfo;
        this.muted = builder.muted;
        this.adSlot = builder.adSlot;
        this.adCallback = builder.adCallback;
        this.adPosition = builder.adPosition;
        this.adIndex = builder.adIndex;
        this.adCount = builder.adCount;
        this.looping = builder.looping;
        // The countdown length is capped by the reward duration, so the countdown never runs past
        // the point where the reward is earned.
        this.durationSeconds = this.adInfo.getRewardDuration();
        this.rewardLimit = this.adInfo.getRewardLimit();
        this.countDownMillis = Math.min(this.durationSeconds * 1000, this.adInfo.getCountDownMillis());
        this.adDetail = this.adInfo.getCreative();
        // On tablets the layout depends only on the creative template; on phones it also uses the
        // ad position and the video orientation.
        if (DisplayUtils.isTablet(this.activity)) {
            this.adInfo.getVideoOrientation();
            this.layoutType = CardType2.fromTemplate(this.adDetail.template);
        } else {
            this.layoutType = CardType2.fromLayout(this.adPosition, this.adInfo.getVideoOrientation(), this.adDetail.template);
        }

        // With no interactiveStyle in the extra JSON the default is 1, so a creative value of 0
        // still ends as 1, and only a creative value of 2 raises it.
        this.interactiveStyle = Math.max(this.adInfo.getExtraJson().optInt("interactiveStyle", 1), this.adDetail.interactiveStyle);
        this.initViews();
        this.initCard();
        this.layoutViews(this.layoutType);
        this.addInteractionViews();
        this.setKeepScreenOn(true);
        this.bindClickListeners();
    }

    /**
     * These static helpers expose private members and methods to other classes, passing the target
     * view explicitly.
     */
    public static void animateProgressOf(RewardView view, boolean secondary, int progress) {
        view.animateProgress(secondary, progress);
    }

    public static void resumeTimerOf(RewardView view) {
        view.resumeTimer();
    }

    public static void showCardOf(RewardView view) {
        view.showCard();
    }

    public static boolean isLooping(RewardView view) {
        return view.looping;
    }

    public static void finishAdLayoutOf(RewardView view) {
        view.finishAdLayout();
    }

    public static SlideInteractionView getSlideView(RewardView view) {
        return view.slideView;
    }

    public static AdCreative getAdDetail(RewardView view) {
        return view.adDetail;
    }

    public static long getLastClickTime(RewardView view) {
        return view.lastClickTime;
    }

    public static CountDownTimer2 getPreTimer(RewardView view) {
        return view.preTimer;
    }

    public static AdCallback getAdCallback(RewardView view) {
        return view.adCallback;
    }

    public static long setLastClickTime(RewardView view, long time) {
        view.lastClickTime = time;
        return time;
    }

    public static void sendRewardVerifyOf(RewardView view, boolean force) {
        view.sendRewardVerify(force);
    }

    public static void setViewsVisibilityOf(RewardView view, int visibility) {
        view.setViewsVisibility(visibility);
    }

    /**
     * Resumes only while playback has started, the ad has not finished, the user has not paused
     * it, and no showing page with slot id 1 is on screen; these are the same page conditions
     * resumeTimer uses.
     */
    public static void resumePlayer(RewardView view) {
        if (view.videoPlayer != null && !view.finished.get() && !view.paused) {
            InteractiveRewardView page = view.pageView;
            if ((page == null || !page.isShowing() || view.pageView.getSlotId() != 1) && view.started) {
                view.videoPlayer.resume();
            }
        }
    }

    /**
     * Raises the countdown, progress bar and index label above views added later, such as pages
     * and the relaid card, so they stay tappable and visible.
     */
    public static void bringControlsToFront(RewardView view) {
        view.countDownButton.bringToFront();
        if (view.progressBar != null) {
            view.progressBar.bringToFront();
        }

        if (view.adIndexText != null) {
            view.adIndexText.bringToFront();
        }
    }

    /**
     * Position and duration are in milliseconds and duration must be positive, since it is the
     * divisor. Position 15000 of 30000 gives (1500000 + 10) / 30000 = 50 percent.
     */
    public static void updateProgress(RewardView view, int position, int duration) {
        view.countDownButton.updateCountdown(position);
        view.playedSeconds = position / 1000;
        view.animateProgress(true, (position * 100 + 10) / duration);
        // This fires on every tick at or past the reward duration, but the reward flag inside
        // sendRewardVerify limits it to one callback.
        if (view.playedSeconds >= view.durationSeconds) {
            view.sendRewardVerify(false);
        }

        // In verify mode 1 the pre-reward report goes out early: with a 30 s duration and 3000 ms
        // advance it fires from position 27000 on.
        if (view.adInfo.getVerifyMode() == 1 && position >= view.durationSeconds * 1000 - view.adInfo.getPreVerifyAdvanceMillis()) {
            view.sendPreVerify(false);
        }

        EventTracker.getInstance().trackProgress(view.adInfo, position);
        // Page templates are keyed by whole seconds, and showPage also applies any card action
        // mapped to this second.
        view.showPage(view.playedSeconds);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each press the start point doubles as the current point and the raw screen position
        // is kept. The event is still passed down normally, so children and listeners see it
        // unchanged.
        if (event.getAction() == 0) {
            this.touchPending = true;
            this.touchDownX = event.getX();
            this.touchDownY = event.getY();
            this.touchX = event.getX();
            this.touchY = event.getY();
            this.touchRawX = (int) event.getRawX();
            this.touchRawY = (int) event.getRawY();
        }

        return super.dispatchTouchEvent(event);
    }

    public boolean isMuted() {
        return this.muted;
    }

    private void initViews() {
        // Video ads get the full progress listener. Other ads get a player that only reports its
        // start, plus a countdown timer over the ad's duration.
        if (this.adInfo.isVideoAd()) {
            this.videoPlayer = VideoPlayer.create(this.activity, this.adInfo, this.adSlot, true, true, true, 0.1F, this.playerListener);
            this.adInfo.getDurationMillis();
        } else {
            this.adInfo.getDurationMillis();
            this.videoPlayer = VideoPlayer.create(this.activity, this.adInfo, this.adSlot, true, false, false, 0.1F, this.startListener);
            this.preTimer = new VideoCountDownTimer(this, this.adInfo.getDurationMillis());
        }

        this.videoPlayer.setId(R.id.qy_trueview_player);
        this.videoPlayer.setBackgroundColor(-16777216);
        this.volumeButton = new ImageView(this.activity);
        this.volumeButton.setId(R.id.qy_video_voice_img);
        int volumeIcon;
        if (this.muted) {
            volumeIcon = R.drawable.qy_ic_volume_off_with_bg;
        } else {
            volumeIcon = R.drawable.qy_ic_volume_on_with_bg;
        }

        this.volumeButton.setImageResource(volumeIcon);
        this.volumeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.volumeButton.setOnClickListener(this);
        // Kept invisible until onPlayStarted, because setViewsVisibility only shows it once
        // started is true.
        this.volumeButton.setVisibility(View.INVISIBLE);
        // View.setForeground on ordinary views needs API 23, so older devices get the button
        // without the outline.
        if (Build.VERSION.SDK_INT >= 23) {
            volumeButton.setForeground(ContextCompat.getDrawable(activity, R.drawable.qy_bg_white_stroke_2dp_round));
        }

        this.countDownButton = new RewardCountdownView(this.activity, null, 0);
        this.countDownButton.setId(R.id.qy_count_down_btn);
        // The countdown is told whether this is the last ad and how long to count, capped earlier
        // by the reward duration.
        this.countDownButton.bind(this.adInfo, this.adSlot, this.isLastAd(), this.countDownMillis);
        this.downloadButton = new AdLogoView(this.activity);
        this.downloadButton.setId(R.id.qy_ad_badge);
        this.downloadButton.setTextSize(DisplayUtils.dpToPx(this.activity, 3.0F));
        this.downloadButton.setup(this.adInfo.getButtonText(), this.adInfo.getIconUrl(), this.adInfo.getDescription());
        // The bar counts 0 to 100 as a percentage. Primary and secondary progress share one
        // colour, with ADD tint mode on the secondary track; the class itself animates only the
        // secondary track.
        if (this.adInfo.getCreative().showProgress) {
            this.progressBar = new ProgressBar(this.activity, null, android.R.attr.progressBarStyleHorizontal);
            this.progressBar.setProgress(0);
            this.progressBar.setMax(100);
            this.progressBar.setId(R.id.qy_trueview_progress);
            ProgressBar bar = this.progressBar;
            Activity context = this.activity;
            int colorId = R.color.qy_btn_color_red;
            bar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, colorId)));
            this.progressBar.setSecondaryProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(this.activity, colorId)));
            this.progressBar.setSecondaryProgressTintMode(PorterDuff.Mode.ADD);
        }

        // The "n of m" label exists only in multi-ad sequences; a tap on it reaches onClick, which
        // has no branch for its id.
        if (this.adCount > 1) {
            this.adIndexText = new TextView(this.activity);
            this.adIndexText.setId(R.id.qy_trueview_ad_index);
            this.adIndexText.setText(this.activity.getString(R.string.qy_ad_index_format, this.adIndex, this.adCount));
            this.adIndexText.setTextColor(-1);
            this.adIndexText.setGravity(17);
            this.adIndexText.setTextSize(1, 13.0F);
            this.adIndexText.setIncludeFontPadding(false);
            this.adIndexText.setBackground(this.getResources().getDrawable(R.drawable.qy_bg_corners50_stroke1_white40_solid_black));
            this.adIndexText.setShadowLayer(1.5F, 0.0F, 0.0F, -16777216);
            this.adIndexText.setPadding(DisplayUtils.dpToPx(this.getContext(), 12.0F), DisplayUtils.dpToPx(this.getContext(), 6.0F), DisplayUtils.dpToPx(this.getContext(), 12.0F), DisplayUtils.dpToPx(this.getContext(), 6.0F));
            this.adIndexText.setOnClickListener(this);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    public void addInteractionViews() {
        // The slide hint is added only for the four listed card layouts when the creative enables
        // sliding; the three slide-action-card types are always excluded.
        if (this.layoutType != CardType2.QY_REWARD_LANDSCAPE_IN_PORTRAIT_SLIDE_ACTION_CARD && this.layoutType != CardType2.QY_REWARD_PORTRAIT_IN_PORTRAIT_SLIDE_ACTION_CARD && this.layoutType != CardType2.QY_REWARD_LARGE_SLIDE_ACTION_CARD && this.adDetail.isSlideEnabled() && (this.layoutType == CardType2.QY_REWARD_PORTRAIT_IN_PORTRAIT_ACTION_CARD || this.layoutType == CardType2.QY_REWARD_LANDSCAPE_IN_PORTRAIT_ACTION_CARD || this.layoutType == CardType2.QY_REWARD_LANDSCAPE_IN_LANDSCAPE || this.layoutType == CardType2.QY_REWARD_PORTRAIT_IN_LANDSCAPE)) {
            this.slideView = new SlideInteractionView(this.activity);
            this.slideView.setId(R.id.qy_card_slide_view);
            this.slideView.setVisibility(View.INVISIBLE);
            this.slideDescText = new TextView(this.activity);
            this.slideDescText.setId(R.id.qy_card_slide_desc);
            this.slideDescText.setText("多方向滑动");
            this.slideDescText.setTextSize(1, 14.0F);
            this.slideDescText.setTextColor(-1);
            this.slideDescText.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams slideParams;
            ConstraintLayout.LayoutParams descParams;
            // Action-card layouts stack the hint and its text just above the card; other layouts
            // centre the pair as a packed vertical chain between the parent's top and bottom.
            if (this.layoutType != CardType2.QY_REWARD_PORTRAIT_IN_PORTRAIT_ACTION_CARD && this.layoutType != CardType2.QY_REWARD_LANDSCAPE_IN_PORTRAIT_ACTION_CARD) {
                this.addView(this.slideView, slideParams = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPx(this.activity, 100.0F), DisplayUtils.dpToPx(this.activity, 100.0F)));
                slideParams.bottomToTop = R.id.qy_card_slide_desc;
                slideParams.leftToLeft = 0;
                slideParams.rightToRight = 0;
                slideParams.topToTop = 0;
                slideParams.verticalChainStyle = 2;
                slideParams.bottomMargin = DisplayUtils.dpToPx(this.activity, 5.0F);
                this.addView(this.slideDescText, descParams = new ConstraintLayout.LayoutParams(-2, -2));
                descParams.topToBottom = R.id.qy_card_slide_view;
                descParams.leftToLeft = 0;
                descParams.rightToRight = 0;
                descParams.bottomToBottom = 0;
                descParams.bottomMargin = DisplayUtils.dpToPx(this.activity, 10.0F);
            } else {
                this.addView(this.slideView, slideParams = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPx(this.activity, 100.0F), DisplayUtils.dpToPx(this.activity, 100.0F)));
                slideParams.bottomToTop = R.id.qy_card_slide_desc;
                slideParams.leftToLeft = 0;
                slideParams.rightToRight = 0;
                slideParams.bottomMargin = DisplayUtils.dpToPx(this.activity, 5.0F);
                this.addView(this.slideDescText, descParams = new ConstraintLayout.LayoutParams(-2, -2));
                descParams.bottomToTop = R.id.qy_card_view;
                descParams.leftToLeft = 0;
                descParams.rightToRight = 0;
                descParams.bottomMargin = DisplayUtils.dpToPx(this.activity, 10.0F);
            }
        }

    }

    private void layoutViews(CardType2 layoutType) {
        VideoPlayer player = this.videoPlayer;
        ConstraintLayout.LayoutParams playerParams;
        // Player constraints are chosen by the enum's ordinal position, so reordering CardType2
        // would change which branch each layout takes. Most branches keep a 16:9 or 9:16 ratio or
        // fill the space left beside or above the card.
        switch (layoutType.ordinal()) {
            case 0:
            case 10:
            case 13:
                playerParams = new ConstraintLayout.LayoutParams(-1, 0);
                playerParams.dimensionRatio = "W,16:9";
                playerParams.leftToLeft = 0;
                playerParams.rightToRight = 0;
                playerParams.topToTop = 0;
                playerParams.verticalBias = 0.0F;
                break;
            case 1:
                playerParams = new ConstraintLayout.LayoutParams(-1, 0);
                playerParams.topToTop = R.id.qy_trueview_view;
                playerParams.bottomToBottom = R.id.qy_trueview_view;
                playerParams.leftToLeft = R.id.qy_trueview_view;
                playerParams.rightToRight = R.id.qy_trueview_view;
                playerParams.dimensionRatio = "H,16:9";
                break;
            case 4:
                playerParams = new ConstraintLayout.LayoutParams(-1, 0);
                playerParams.dimensionRatio = "H,16:9";
                playerParams.leftToLeft = R.id.qy_trueview_view;
                playerParams.topToTop = R.id.qy_trueview_view;
                playerParams.bottomToTop = R.id.qy_card_view;
                playerParams.rightToRight = R.id.qy_trueview_view;
                break;
            case 5:
            case 8:
            case 9:
                playerParams = new ConstraintLayout.LayoutParams(0, 0);
                playerParams.leftToLeft = R.id.qy_trueview_view;
                playerParams.topToTop = R.id.qy_trueview_view;
                playerParams.bottomToTop = R.id.qy_card_view;
                playerParams.rightToRight = R.id.qy_trueview_view;
                break;
            case 6:
                playerParams = new ConstraintLayout.LayoutParams(0, 0);
                playerParams.leftToLeft = R.id.qy_trueview_view;
                playerParams.topToTop = R.id.qy_trueview_view;
                playerParams.bottomToBottom = R.id.qy_trueview_view;
                playerParams.rightToLeft = R.id.qy_card_view;
                break;
            case 7:
                playerParams = new ConstraintLayout.LayoutParams(0, -1);
                playerParams.dimensionRatio = "W,9:16";
                playerParams.leftToLeft = R.id.qy_trueview_view;
                playerParams.topToTop = R.id.qy_trueview_view;
                playerParams.bottomToBottom = R.id.qy_trueview_view;
                playerParams.rightToLeft = R.id.qy_card_view;
                break;
            case 11:
            case 14:
                playerParams = new ConstraintLayout.LayoutParams(-1, 0);
                playerParams.topToTop = 0;
                playerParams.bottomToBottom = 0;
                playerParams.leftToLeft = 0;
                playerParams.rightToRight = 0;
                playerParams.dimensionRatio = "W,9:16";
                playerParams.verticalBias = 0.38F;
                break;
            default:
                playerParams = new ConstraintLayout.LayoutParams(-1, -1);
        }

        this.addView(player, playerParams);
        // Only the two landscape-screen layouts with direct download get a gradient covering the
        // bottom half of the screen, added above the player and below the card.
        if ((layoutType == CardType2.QY_REWARD_PORTRAIT_IN_LANDSCAPE || layoutType == CardType2.QY_REWARD_LANDSCAPE_IN_LANDSCAPE) && this.adInfo.isDirectDownload()) {
            View gradientOverlay = new View(this.activity);
            gradientOverlay.setId(R.id.qy_trueview_gradient_overlay);
            gradientOverlay.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{66829, -1291778803}));
            ConstraintLayout.LayoutParams overlayParams = new ConstraintLayout.LayoutParams(-1, DisplayUtils.getScreenHeight(this.activity) / 2);
            overlayParams.bottomToBottom = 0;
            this.addView(gradientOverlay, overlayParams);
        }

        ConstraintLayout.LayoutParams cardParams;
        // Card placement uses the view's own layoutType, which is the same value as the parameter.
        // Several branches start a slide-in animation here, before the card is even attached.
        switch (this.layoutType.ordinal()) {
            case 1:
                this.rewardCard.setBackgroundColor(Color.BLACK);
                cardParams = new ConstraintLayout.LayoutParams(-1, -1);
                break;
            case 2:
            case 3:
                // A 130 dp strip between the volume button and the countdown starts just below the
                // view and slides up 135 dp over 800 ms.
                cardParams = new ConstraintLayout.LayoutParams(0, DisplayUtils.dpToPx(this.activity, 130.0F));
                cardParams.topToBottom = R.id.qy_trueview_view;
                cardParams.rightToRight = R.id.qy_count_down_btn;
                cardParams.leftToLeft = R.id.qy_video_voice_img;
                this.rewardCard.getBackground().setAlpha(240);
                GradientDrawableFactory.animate(this.rewardCard, "translationY", 0.0F, -DisplayUtils.dpToPx(this.activity, 135.0F), 800L);
                break;
            case 4:
            case 5:
                cardParams = new ConstraintLayout.LayoutParams(0, 0);
                cardParams.leftToLeft = R.id.qy_trueview_view;
                cardParams.rightToRight = R.id.qy_trueview_view;
                cardParams.topToBottom = R.id.qy_trueview_player;
                cardParams.bottomToBottom = R.id.qy_trueview_view;
                break;
            case 6:
            case 7:
                cardParams = new ConstraintLayout.LayoutParams(0, 0);
                cardParams.leftToRight = R.id.qy_trueview_player;
                cardParams.rightToRight = R.id.qy_trueview_view;
                cardParams.topToTop = R.id.qy_trueview_view;
                cardParams.bottomToBottom = R.id.qy_trueview_view;
                break;
            case 8:
                // The card takes whatever height the 16:9 player leaves: on a 1080×2340 screen
                // with a 120 px navigation bar it is 2340 − 120 − 607 = 1613 px.
                cardParams = new ConstraintLayout.LayoutParams(0, DisplayUtils.getScreenHeight(this.activity) - DisplayUtils.getNavigationBarHeight(this.activity) - DisplayUtils.getScreenWidth(this.activity) * 9 / 16);
                cardParams.leftToLeft = R.id.qy_trueview_view;
                cardParams.rightToRight = R.id.qy_trueview_view;
                cardParams.topToBottom = R.id.qy_trueview_player;
                cardParams.bottomToBottom = R.id.qy_trueview_view;
                break;
            case 9:
                // The card takes four tenths of the screen height, so 2340 px gives 936 px.
                cardParams = new ConstraintLayout.LayoutParams(0, DisplayUtils.getScreenHeight(this.activity) * 4 / 10);
                cardParams.leftToLeft = R.id.qy_trueview_view;
                cardParams.rightToRight = R.id.qy_trueview_view;
                cardParams.topToBottom = R.id.qy_trueview_player;
                cardParams.bottomToBottom = R.id.qy_trueview_view;
                break;
            case 12:
                cardParams = new ConstraintLayout.LayoutParams(-2, -2);
                cardParams.matchConstraintMaxWidth = DisplayUtils.dpToPx(this.activity, 420.0F);
                cardParams.matchConstraintMinWidth = DisplayUtils.dpToPx(this.activity, 320.0F);
                cardParams.bottomToTop = R.id.qy_ad_badge;
                cardParams.rightToRight = R.id.qy_count_down_btn;
                this.rewardCard.getBackground().setAlpha(240);
                GradientDrawableFactory.animate(this.rewardCard, "translationX", DisplayUtils.dpToPx(this.activity, 430.0F), 0.0F, 800L);
                break;
            case 15:
            case 16:
            case 17:
                cardParams = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPx(this.activity, 335.0F), -2);
                cardParams.bottomToTop = R.id.qy_ad_badge;
                cardParams.rightToRight = R.id.qy_count_down_btn;
                this.rewardCard.getBackground().setAlpha(240);
                GradientDrawableFactory.animate(this.rewardCard, "translationX", DisplayUtils.dpToPx(this.activity, 430.0F), 0.0F, 800L);
                break;
            // The default card is pinned to the bottom with 16 dp side margins, at most 420 dp
            // wide, and slides in from one screen width to the left over 700 ms.
            default:
                cardParams = new ConstraintLayout.LayoutParams(0, -2);
                cardParams.leftToLeft = R.id.qy_trueview_view;
                cardParams.rightToRight = R.id.qy_trueview_view;
                cardParams.bottomToBottom = R.id.qy_trueview_view;
                cardParams.matchConstraintMaxWidth = DisplayUtils.dpToPx(this.activity, 420.0F);
                cardParams.leftMargin = DisplayUtils.dpToPx(this.activity, 16.0F);
                cardParams.rightMargin = DisplayUtils.dpToPx(this.activity, 16.0F);
                cardParams.bottomMargin = DisplayUtils.dpToPx(this.activity, 26.0F);
                this.rewardCard.setTranslationX(-DisplayUtils.getScreenWidth(this.activity));
                GradientDrawableFactory.animate(this.rewardCard, "translationX", -DisplayUtils.getScreenWidth(this.activity), 0.0F, 700L);
        }

        // The card starts invisible and in the state for this layout; it is revealed later through
        // its own resume and state logic.
        this.rewardCard.setState(View.INVISIBLE, this.layoutType);
        this.addView(this.rewardCard, cardParams);
        // In this layout the player is raised above the card added after it, so the card cannot
        // cover the video.
        if (layoutType == CardType2.QY_REWARD_LANDSCAPE_IN_PORTRAIT) {
            this.videoPlayer.bringToFront();
        }

        // ConstraintLayout resolves sibling ids at layout time, so the volume button can anchor to
        // the countdown button that is added a few lines later.
        ConstraintLayout.LayoutParams volumeParams = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPx(this.activity, 30.0F), DisplayUtils.dpToPx(this.activity, 30.0F));
        volumeParams.leftToLeft = R.id.qy_trueview_view;
        volumeParams.topToTop = R.id.qy_count_down_btn;
        volumeParams.leftMargin = DisplayUtils.dpToPx(this.activity, 12.0F);
        this.addView(this.volumeButton, volumeParams);
        if (this.adIndexText != null) {
            ConstraintLayout.LayoutParams indexParams = new ConstraintLayout.LayoutParams(-2, 0);
            indexParams.rightToLeft = R.id.qy_count_down_btn;
            indexParams.topToTop = R.id.qy_count_down_btn;
            indexParams.bottomToBottom = R.id.qy_count_down_btn;
            indexParams.rightMargin = DisplayUtils.dpToPx(this.activity, 8.0F);
            this.addView(this.adIndexText, indexParams);
        }

        ConstraintLayout.LayoutParams countDownParams = new ConstraintLayout.LayoutParams(-2, DisplayUtils.dpToPx(this.activity, 30.0F));
        countDownParams.rightToRight = R.id.qy_trueview_view;
        countDownParams.topToTop = R.id.qy_trueview_view;
        countDownParams.rightMargin = DisplayUtils.dpToPx(this.activity, 12.0F);
        countDownParams.topMargin = DisplayUtils.dpToPx(this.activity, 12.0F);
        this.addView(this.countDownButton, countDownParams);
        ConstraintLayout.LayoutParams badgeParams = new ConstraintLayout.LayoutParams(-2, -2);
        badgeParams.leftToLeft = R.id.qy_video_voice_img;
        badgeParams.bottomToBottom = R.id.qy_trueview_view;
        badgeParams.bottomMargin = DisplayUtils.dpToPx(this.activity, 8.0F);
        this.addView(this.downloadButton, badgeParams);
        if (this.progressBar != null) {
            // A 1 dp full-width bar across the top edge of the view.
            ConstraintLayout.LayoutParams progressParams = new Constraints.LayoutParams(-1, DisplayUtils.dpToPx(this.activity, 1.0F));
            progressParams.topToTop = R.id.qy_trueview_view;
            this.addView(this.progressBar, progressParams);
        }

    }

    @Override
    public void onShown() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        this.resumeTimer();
        if (this.postTimer != null) {
            // The start call is synchronized on the timer itself, the same lock finishAdLayout
            // holds when it first starts it.
            synchronized (this.postTimer) {
                this.postTimer.start();
            }
        }

        this.sendImpression();
    }

    public void onResume() {
    }

    @Override
    public void onPause() {
        if (this.preTimer != null) {
            this.preTimer.cancel();
        }

        if (this.postTimer != null) {
            this.postTimer.cancel();
        }

    }

    /**
     * The first caller wins the flag, so impressions from onShown, onPlayStarted and
     * finishAdLayout produce one event. The size is sent as width_height, for example "1080_2340".
     */
    public void sendImpression() {
        if (this.impressionSent.compareAndSet(false, true)) {
            HashMap map = new HashMap<>(4);
            map.put(EventParamKey.KEY_VIEW_COORDINATE, StringUtils.getCoordinate(this));
            map.put(EventParamKey.KEY_AD_VIEW_RECT, this.getWidth() + "_" + this.getHeight());
            EventTracker.getInstance().track(this.adInfo, AdEventType.AD_EVENT_IMPRESSION, map);
            this.adCallback.onAdShow();
        }

    }

    /**
     * Reward verification comes first so the reward callback precedes completion. finishAdLayout
     * switches to the end card before the complete and stop events and onAdComplete.
     */
    public void completeAd() {
        this.sendRewardVerify(false);
        this.finishAdLayout();
        EventTracker.getInstance().track(this.adInfo, AdEventType.AD_EVENT_COMPLETE, null);
        EventTracker.getInstance().track(this.adInfo, AdEventType.AD_EVENT_STOP, null);
        this.adCallback.onAdComplete();
    }

    /**
     * started must be set before setViewsVisibility, or the volume button would stay hidden.
     */
    public void onPlayStarted() {
        this.started = true;
        this.setViewsVisibility(View.VISIBLE);
        this.sendImpression();
        EventTracker.getInstance().track(this.adInfo, AdEventType.AD_EVENT_START, null);
    }

    @Override
    public void onClick(View view) {
        // Every branch shares one 100 ms debounce, so a second tap within that window on any
        // control is dropped.
        long currentTime = System.currentTimeMillis();
        if (currentTime - this.lastClickTime < 100L) {
            return;
        }

        this.lastClickTime = currentTime;
        int viewId = view.getId();
        if (viewId == R.id.qy_trueview_view) {
            if (this.interactiveStyle == 0) {
                this.reportClick((new AdClickEvent.AdClickEventBuilder()).setView(view).setClickArea(ClickArea.CLICK_AREA_PLAYER).setCoordinate(StringUtils.getCoordinate(view)).build());
            } else if (this.adInfo.isVideoAd()) {
                this.paused = this.videoPlayer.togglePause();
            }
        } else if (viewId == R.id.qy_video_voice_img) {
            if (this.muted) {
                this.unmute();
            } else {
                this.mute();
            }
        } else if (viewId == R.id.qy_card_view) {
            if (this.interactiveStyle < 2) {
                this.reportClick((new AdClickEvent.AdClickEventBuilder()).setView(view).setClickArea(ClickArea.GRAPHIC).setCoordinate(StringUtils.getCoordinate(view)).build());
            }
        } else if (viewId == R.id.qy_card_download_btn) {
            // The click area reports a direct action when the ad downloads directly or the card
            // auto-opens, and a plain button otherwise.
            this.reportClick((new AdClickEvent.AdClickEventBuilder()).setView(view).setClickArea(!this.adInfo.isDirectDownload() && !(this.rewardCard instanceof AutoOpenCardView) ? ClickArea.BUTTON : ClickArea.DIRECT_ACTION_BTN).setCoordinate(StringUtils.getCoordinate(view)).build());
        } else if (viewId == R.id.qy_count_down_desc) {
            // Skip works only after sendRewardVerify has run. On a middle ad it moves to the next
            // ad; on the last ad it goes through handleClose like a close.
            if (this.skipEnabled.get()) {
                if (!this.isLastAd()) {
                    this.adCallback.onAdSkip();
                } else {
                    this.handleClose(PLAYER_AREA_CLICK);
                }
            }
        } else if (viewId == R.id.qy_count_down_close) {
            this.handleClose(BUTTON_CLICK);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (this.pageView != null && this.pageView.isShowing()) {
            this.pageView.onConfigurationChanged(config);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager;
        if (keyCode == 4) {
            // The card gets the first chance to consume back. Otherwise back closes only when the
            // extra JSON sets canGoBack to something other than "0" (default "0"), and the key is
            // always consumed.
            if ((this.rewardCard == null || !this.rewardCard.handleBackPressed()) && !"0".equals(this.adInfo.getExtraJson().optString("canGoBack", "0"))) {
                this.handleClose(BUTTON_CLICK);
            }

            return true;
        } else {
            // Key 25 is volume down: if one step down still leaves a volume above zero the ad is
            // unmuted, so at volume 1 the press mutes it. Volume up (24) always unmutes.
            if (keyCode == 25) {
                audioManager = (AudioManager) this.activity.getSystemService("audio");
                if (audioManager.getStreamVolume(3) - 1 > 0) {
                    this.unmute();
                } else {
                    this.mute();
                }
            } else if (keyCode == 24) {
                this.unmute();
            }

            return super.onKeyDown(keyCode, event);
        }
    }

    private void initCard() {
        // The two auto-open layouts get the auto-open card and every other layout the standard
        // card; this choice also changes the click area that reportClick sends for the download
        // button.
        if (this.layoutType != CardType2.QY_REWARD_LANDSCAPE_IN_PORTRAIT_AUTO_OPEN && this.layoutType != CardType2.QY_REWARD_PORTRAIT_IN_PORTRAIT_AUTO_OPEN) {
            this.rewardCard = new RewardCardView(this.activity, this.adInfo, this.adDetail);
        } else {
            this.rewardCard = new AutoOpenCardView(this.activity, this.adInfo, this.adDetail);
        }

        this.rewardCard.setId(R.id.qy_card_view);
        this.rewardCard.setActionListener(new BaseRewardCardView.CardActionListener() {
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindClickListeners() {
        // These ids belong to views inside the countdown button and the card, so the lookup works
        // only after layoutViews has added them; a missing view just gets no listener.
        View desc = this.findViewById(R.id.qy_count_down_desc);
        if (desc != null) {
            desc.setOnClickListener(this);
        }

        desc = this.findViewById(R.id.qy_count_down_close);
        if (desc != null) {
            desc.setOnClickListener(this);
        }

        desc = this.findViewById(R.id.qy_card_download_btn);
        if (desc != null) {
            desc.setOnClickListener(this);
        }

        // With a slide hint the root and the card both take the touch listener, which reports
        // slides and passes taps to onClick. Without one, the card takes taps only when
        // interactiveStyle is 1.
        if (this.slideView != null) {
            this.setOnTouchListener(this.touchListener);
            this.rewardCard.setOnTouchListener(this.touchListener);
        } else {
            this.setOnClickListener(this);
            if (this.interactiveStyle == 1) {
                this.rewardCard.setOnClickListener(this);
            }
        }

    }

    public void reportClick(@NonNull com.norvabex.sspsdk.internal.event.AdClickEvent event) {
        // A click closes any timed layer except a RewardPage, which is instead paused further down
        // when the click is handled in the page.
        if (this.pageView != null && !(this.pageView instanceof RewardPage)) {
            this.pageView.destroy();
        }

        // For example, with rewardLimit 15 and 16 seconds played, or once skip is enabled, a click
        // forces reward verification past the creative's check mode.
        if (this.rewardLimit > 0 && this.playedSeconds >= this.rewardLimit || this.skipEnabled.get()) {
            this.sendRewardVerify(true);
        }

        // Touch points from the most recent press are attached once; later clicks without a new
        // press carry none.
        if (this.touchPending) {
            this.touchPending = false;
            event.setTouchPoints(this.touchDownX, this.touchDownY, this.touchX, this.touchY);
            event.setRawTouchPoint(this.touchRawX, this.touchRawY);
        }

        if (this.rewardCard != null) {
            DownloadButtonView buttonView = this.rewardCard.downloadButton;
            event.setDownloadProgress(buttonView != null ? buttonView.getCurrentProgress() : 0);
            DownloadButtonView statusView = this.rewardCard.downloadButton;
            // The card's download button, if any, supplies its current progress and status text;
            // with no button the progress is 0 and the status null.
            event.setDownloadStatus(statusView != null ? statusView.getStatusText() : null);
        }

        EventTracker.getInstance().track(this.adInfo, AdEventType.AD_EVENT_CLICK, StringUtils.buildClickParams(event, this));
        EventTracker.getInstance().track(this.adInfo, AdEventType.AD_EVENT_TRUEVIEW, StringUtils.buildClickParams(event, this));
        boolean deepLinkOpened;
        int deepLinkResult;
        if (!this.adInfo.isClickHandledInPage()) {
            // The deep link handler result decides the rest: -1 stops before the deep link event
            // and onAdClick, and 4 marks a deep link as opened.
            deepLinkResult = DeepLinkHandler.handle(this.activity, this.adInfo, event);
            if (deepLinkResult == -1) {
                return;
            }

            deepLinkOpened = deepLinkResult == 4;
        } else {
            deepLinkOpened = false;
            // When the page handles the click itself, a showing RewardPage has its timer cancelled
            // and its pause time stamped so it can account for the time away.
            if (this.pageView instanceof RewardPage && this.pageView.isShowing()) {
                RewardPage page = (RewardPage) this.pageView;
                if (page.timer != null) {
                    page.timer.cancel();
                    page.timer = null;
                }

                page.pauseTime = SystemClock.elapsedRealtime();
            }
        }

        if (deepLinkOpened) {
            EventTracker.getInstance().track(this.adInfo, AdEventType.AD_EVENT_DEEPLINK, null);
        }

        this.adCallback.onAdClick(event);
    }

    /**
     * The timer runs only for a started, unfinished ad and stays stopped while a showing page with
     * slot id 1 covers the video.
     */
    private void resumeTimer() {
        if (this.preTimer != null && !this.finished.get()) {
            if ((this.pageView == null || !this.pageView.isShowing() || this.pageView.getSlotId() != 1) && this.started) {
                this.preTimer.start();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Pages and the card follow window focus, so dialogs or leaving the app pause them. On
        // regaining focus the card resumes only through showCard's checks.
        if (this.pageView != null) {
            if (hasFocus) {
                this.pageView.resume();
            } else {
                this.pageView.pause();
            }
        }

        if (this.rewardCard != null) {
            if (!hasFocus) {
                this.rewardCard.pause();
            } else {
                this.showCard();
            }
        }

    }

    private void showCard() {
        // The card resumes only while the window has focus and no interactive page is showing over
        // it.
        if (this.rewardCard != null && this.hasWindowFocus()) {
            if (this.pageView == null || !this.pageView.isShowing()) {
                this.rewardCard.resume();
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This applies only to the portrait-in-portrait layouts, and the new size takes effect on
        // the next layout pass.
        if (this.layoutType == CardType2.QY_REWARD_PORTRAIT_IN_PORTRAIT_ACTION_CARD || this.layoutType == CardType2.QY_REWARD_PORTRAIT_IN_PORTRAIT_SLIDE_ACTION_CARD || this.layoutType == CardType2.QY_REWARD_PORTRAIT_IN_PORTRAIT) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Screens shorter than 16:9 let the player fill the whole view.
            if (width > 0 && height > 0 && (float) height / width < 1.7777777777777777) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.videoPlayer.getLayoutParams();
                params.width = -1;
                params.height = -1;
                this.videoPlayer.setLayoutParams(params);
            }

        }
    }

    public void destroy() {
        // The destroyed flag is set only after every release succeeds; if one throws, the error is
        // logged and a later call tries again.
        try {
            if (this.destroyed) {
                return;
            }

            if (this.exitDialog != null) {
                this.exitDialog.dismiss();
            }

            if (this.videoPlayer != null) {
                this.videoPlayer.release();
            }

            if (this.pageView != null) {
                this.pageView.destroy();
            }

            if (this.rewardCard != null) {
                this.rewardCard.release();
            }

            this.destroyed = true;
        } catch (Exception e) {
            Logger2.error("ssp_reward", this.adInfo, " destroy error", e);
        }

    }

    public boolean isCountDownVisible() {
        return this.countDownButton != null && this.countDownButton.getVisibility() == View.VISIBLE;
    }

    public boolean isLastAd() {
        return this.adIndex == this.adCount;
    }

    private void finishAdLayout() {
        // Only the first finish runs the body, whether it comes from completion, a player error or
        // a helper class; the impression call after it runs every time.
        if (this.finished.compareAndSet(false, true)) {
            if (this.videoPlayer != null) {
                this.videoPlayer.release();
            }

            this.setViewsVisibility(View.INVISIBLE);
            this.rewardCard.onComplete();
            if (this.pageView != null) {
                this.pageView.destroy();
            }

            this.animateProgress(true, 100);
            this.countDownButton.showEndState();
            this.rewardCard.setBackgroundColor(Color.WHITE);
            ConstraintLayout.LayoutParams params;
            ConstraintSet constrainSet;
            // End-card placement again branches on the enum's ordinal. Each branch sets the card's
            // end state with setState(8, layoutType) and many animate it into its final position.
            switch (this.layoutType.ordinal()) {
            case 0:
            case 5:
            case 10:
            case 11:
            case 13:
            case 14:
                params = new ConstraintLayout.LayoutParams(-1, 0);
                params.topToBottom = R.id.qy_trueview_view;
                params.leftToLeft = R.id.qy_trueview_view;
                params.rightToRight = R.id.qy_trueview_view;
                // The card's height follows its width at 375:457, so a 1080 px wide card is about
                // 1316 px tall.
                params.dimensionRatio = "H,375:457";
                this.rewardCard.setLayoutParams(params);
                DisplayUtils.setElevation(this.rewardCard, (float) DisplayUtils.dpToPx(this.activity, 0.0F));
                this.rewardCard.getBackground().setAlpha(240);
                this.rewardCard.setState(8, this.layoutType);
                this.rewardCard.setTranslationX(0.0F);
                this.rewardCard.setTranslationY(0.0F);
                // The lift is half of the status bar plus width / 0.82: with an 80 px status bar
                // and a 1080 px width, (80 + 1317) / 2 gives about −698 px.
                float targetY = -(DisplayUtils.getStatusBarHeight(this.getContext()) + this.getWidth() / 0.82F) / 2.0F;
                GradientDrawableFactory.animate(this.rewardCard, "translationY", 0.0F, targetY, 500L);
                break;
            case 1:
                params = new ConstraintLayout.LayoutParams(-1, 0);
                params.topToBottom = R.id.qy_trueview_player;
                params.bottomToBottom = R.id.qy_trueview_view;
                this.rewardCard.setLayoutParams(params);
                this.rewardCard.setState(8, this.layoutType);
                // The player is rebuilt as a screen-wide 16:9 strip at the top, 1080 px wide and
                // 607 px tall on a 1080 px screen. Its size change is animated over 500 ms while
                // the card starts fully transparent and is faded by the transition listener.
                constrainSet = new ConstraintSet();
                constrainSet.clone(this);
                constrainSet.clear(R.id.qy_trueview_player);
                constrainSet.constrainWidth(R.id.qy_trueview_player, DisplayUtils.getScreenWidth(this.activity));
                constrainSet.constrainHeight(R.id.qy_trueview_player, DisplayUtils.getScreenWidth(this.activity) * 9 / 16);
                constrainSet.connect(R.id.qy_trueview_player, 3, this.getId(), 3);
                constrainSet.connect(R.id.qy_trueview_player, 1, this.getId(), 1);
                constrainSet.connect(R.id.qy_trueview_player, 2, this.getId(), 2);
                constrainSet.setDimensionRatio(R.id.qy_trueview_player, "H,16:9");
                constrainSet.applyTo(this);
                this.rewardCard.setAlpha(0.0F);
                AutoTransition transition = new AutoTransition();
                transition.setDuration(500L);
                transition.addTarget(R.id.qy_trueview_player);
                transition.addListener(new FadeTransitionListener(this));
                TransitionManager.beginDelayedTransition(this, transition);
                break;
            case 2:
            case 3:
            case 15:
            case 16:
                // A 307 dp card is placed just beyond the right edge and then slides left by its
                // own width over 500 ms, so it ends flush with the right side.
                params = new ConstraintLayout.LayoutParams(DisplayUtils.dpToPx(this.activity, 307.0F), 0);
                params.leftToRight = R.id.qy_trueview_view;
                params.topToTop = R.id.qy_trueview_view;
                params.bottomToBottom = R.id.qy_trueview_view;
                this.rewardCard.getBackground().setAlpha(240);
                this.rewardCard.setLayoutParams(params);
                this.rewardCard.setState(8, this.layoutType);
                this.rewardCard.setTranslationX(0.0F);
                this.rewardCard.setTranslationY(0.0F);
                GradientDrawableFactory.animate(this.rewardCard, "translationX", 0.0F, -DisplayUtils.dpToPx(this.activity, 307.0F), 500L);
                break;
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
                this.rewardCard.setState(8, this.layoutType);
                break;
            case 12:
            case 17:
                params = new ConstraintLayout.LayoutParams(-1, -1);
                this.rewardCard.setLayoutParams(params);
                this.rewardCard.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.qy_dialog_bg));
                this.rewardCard.setState(8, this.layoutType);
                this.rewardCard.setTranslationX(0.0F);
                break;
            default:
                break;
            }

            // Key -1 looks up the end-of-ad page template and card action; showPage always accepts
            // -1 regardless of the two-second gap.
            this.showPage(-1);
            // The post-finish countdown runs only between ads: with endCountdownSeconds 5 it is a
            // 5000 ms timer started under its own lock.
            if (!this.isLastAd() && this.adInfo.getCreative().endCountdownSeconds > 0) {
                long countdownMillis = this.adInfo.getCreative().endCountdownSeconds * 1000L;
                CountDownTimer2 timer = new WelfareCountDownTimer(this, countdownMillis, countdownMillis);
                this.postTimer = timer;
                synchronized (timer) {
                    timer.start();
                }
            }

            // The relaid card was added earlier, so the controls are raised again to stay above
            // it.
            this.countDownButton.bringToFront();
            if (this.progressBar != null) {
                this.progressBar.bringToFront();
            }

            if (this.adIndexText != null) {
                this.adIndexText.bringToFront();
            }
        }

        this.sendImpression();
    }

    private void sendRewardVerify(boolean force) {
        // Skip is enabled and the countdown switches to its start state on every call, even when
        // the check mode blocks the report below.
        this.skipEnabled.set(true);
        this.countDownButton.showStartState();
        // Check mode 1 suppresses automatic verification; only forced calls from clicks or a close
        // can report in that mode.
        if (force || this.adInfo.getCreative().rewardCheckMode != 1) {
            if (this.rewardVerifySent.compareAndSet(false, true)) {
                // In verify mode 1 the pre-reward report is sent first, so the real verification
                // never comes before it.
                if (this.adInfo.getVerifyMode() == 1) {
                    this.sendPreVerify(force);
                }

                Map<String, Object> params = new HashMap<>();
                params.put("verifyType", "real");
                params.put("risk", RiskManager.getInstance().getRiskInfo());
                params.put("impressionId", this.adInfo.getImpressionId());
                if (this.adInfo.getVerifyMode() == 1) {
                    params.put("videoId", this.adSlot.getVideoId());
                    params.put("albumId", this.adSlot.getAlbumId());
                    params.put("checkInfo", this.adInfo.getCheckInfo(TrackingType.TRACKING_INCENTIVETASK));
                }

                // Optional reward fields are added only when set, so a zero amount or an empty
                // message leaves the key out.
                if (this.adInfo.getRewardAmount() > 0) {
                    params.put("rewardAmount", "" + this.adInfo.getRewardAmount());
                }

                if (!TextUtils.isEmpty(this.adInfo.getRewardMessage())) {
                    params.put("rewardMsg", this.adInfo.getRewardMessage());
                }

                this.adCallback.onRewardVerify(params);
            }

        }
    }

    private void sendPreVerify(boolean force) {
        // Pre-verification uses the same check-mode gate and its own one-shot flag; the
        // incentive-task tracking event goes out only for the last ad.
        if (force || this.adInfo.getCreative().rewardCheckMode != 1) {
            if (this.preVerifySent.compareAndSet(false, true)) {
                if (this.isLastAd()) {
                    EventTracker.getInstance().track(this.adInfo, AdEventType.AD_EVENT_INCENTIVETASK, null);
                }

                Map<String, Object> params = new HashMap<>();
                params.put("verifyType", "pre");
                params.put("checkInfo", this.adInfo.getCheckInfo(TrackingType.TRACKING_INCENTIVETASK));
                params.put("impressionId", this.adInfo.getImpressionId());
                if (this.adInfo.getRewardAmount() > 0) {
                    params.put("rewardAmount", "" + this.adInfo.getRewardAmount());
                }

                if (!TextUtils.isEmpty(this.adInfo.getRewardMessage())) {
                    params.put("rewardMsg", this.adInfo.getRewardMessage());
                }

                params.put("risk", RiskManager.getInstance().getRiskInfo());
                this.adCallback.onPreRewardVerify(params);
            }
        }
    }

    private void handleClose(int closeType) {
        if (this.isLastAd()) {
            // On the last ad, a skip-text close becomes a click on the countdown area when the
            // creative asks for it: endCardCloseClick after finishing, or skipCloseClick while
            // skip is enabled before finishing.
            if (closeType == 0 && (this.finished.get() && this.adInfo.getCreative().endCardCloseClick == 1 || !this.finished.get() && this.skipEnabled.get() && this.adInfo.getCreative().skipCloseClick == 1)) {
                this.reportClick((new AdClickEvent.AdClickEventBuilder()).setView(this.countDownButton).setClickArea(ClickArea.GRAPHIC).setCoordinate(StringUtils.getCoordinate(this.countDownButton)).build());
                return;
            }

            // Once the reward was sent, the last ad closes at once; if it is only skippable,
            // reward verification is forced first and then it closes.
            if (this.rewardVerifySent.get()) {
                this.adCallback.onAdClose();
                return;
            }

            if (this.skipEnabled.get()) {
                this.sendRewardVerify(true);
                this.adCallback.onAdClose();
                return;
            }
        }

        // Any other close, including every close on a middle ad, shows the exit dialog. The dialog
        // is built once and reused, and its mode is fixed at that first build.
        if (this.exitDialog == null) {
            this.exitDialog = new QYExitDialog(this.activity);
            int dialogMode;
            if (this.adInfo.getExitType() == 0 || this.interactiveStyle == 2) {
                dialogMode = 0;
            } else {
                dialogMode = 1;
            }

            this.exitDialog.setMode(dialogMode);
            this.exitDialog.setAdInfo(this.adInfo);
            this.exitDialog.setListener(new ExitDialogListener(this));
        }

        int exitTextType = this.adInfo.getCreative().exitTextType;
        String text = this.adInfo.getExitTips().format(this.adIndex, exitTextType);
        int remaining;
        // The number of seconds appended to the message: with exitTextType 2, a 30000 ms ad after
        // 12 s shows 18; otherwise a 20 s reward duration shows 8; both are clamped at 0.
        if (exitTextType == 2) {
            remaining = Math.max(this.adInfo.getDurationMillis() / 1000 - this.playedSeconds, 0);
        } else {
            remaining = Math.max(this.adInfo.getRewardDuration() - this.playedSeconds, 0);
        }

        this.exitDialog.setMessage(text + remaining);
        this.exitDialog.show();
    }

    public void mute() {
        // The player, the icon and the flag change together so the button reflects the real sound
        // state.
        this.videoPlayer.setMute(true);
        this.volumeButton.setImageResource(R.drawable.qy_ic_volume_off_with_bg);
        this.muted = true;
    }

    public void unmute() {
        this.videoPlayer.setMute(false);
        this.volumeButton.setImageResource(R.drawable.qy_ic_volume_on_with_bg);
        this.muted = false;
    }

    private void animateProgress(boolean secondary, int progress) {
        if (this.progressBar != null) {
            // Values over 100 are clamped. Each call animates linearly from the bar's current
            // value over 900 ms, so frequent ticks chase the latest target.
            progress = Math.min(progress, 100);
            ObjectAnimator animator;
            if (secondary) {
                animator = ObjectAnimator.ofInt(this.progressBar, "secondaryProgress", new int[]{this.progressBar.getSecondaryProgress(), progress}).setDuration(900L);
            } else {
                animator = ObjectAnimator.ofInt(this.progressBar, "progress", new int[]{this.progressBar.getProgress(), progress}).setDuration(900L);
            }

            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }

    }

    private void showPage(int second) {
        // Templates are checked at the end (-1) or at least two seconds after the last page
        // opened: after a page at second 5, seconds 5 and 6 are skipped and 7 is checked.
        if (second == -1 || second - this.lastAdIndex >= 2) {
            Map<Integer, AdCreative.TemplateInfo> templateMap = this.adDetail.templateMap;
            AdCreative.TemplateInfo templateInfo = templateMap != null ? templateMap.get(second) : null;

            if (templateInfo != null) {
                int rewardState;
                if (second == -1) {
                    rewardState = -1;
                } else {
                    // The reward state passed to a page is -1 for the end page, 1 once rewardLimit
                    // is set and reached, and 0 otherwise.
                    rewardState = this.rewardLimit > 0 && second >= this.rewardLimit ? 1 : 0;
                }

                // The previous page is destroyed whenever a template exists for this second, even
                // if its type matches none of the branches below and no new page replaces it.
                if (this.pageView != null) {
                    this.pageView.destroy();
                }

                InteractiveRewardView.StateListener listener;
                synchronized (this) {
                    listener = this.playerCallback;
                    if (listener == null) {
                        listener = new RewardViewListener(this);
                        this.playerCallback = listener;
                    }
                }

                int type = templateInfo.type;
                // Types 1, 3, 4 and 5 build different page classes. Only a page that is actually
                // created moves lastAdIndex forward, which restarts the two-second gap.
                if (type == 1) {
                    this.pageView = new RewardWelfareLayer(this, this.adInfo, rewardState, this.adSlot.getSlotId(), templateInfo, listener);
                    this.lastAdIndex = second;
                    this.pageView.show();
                } else if (type == 3) {
                    this.pageView = new GiftBoxView(this, this.adInfo, rewardState, this.adSlot.getSlotId(), templateInfo, listener);
                    this.lastAdIndex = second;
                    this.pageView.show();
                } else if (type == 4) {
                    this.adSlot.getSlotId();
                    this.pageView = new RewardPage(this, this.adInfo, templateInfo, listener);
                    this.lastAdIndex = second;
                    this.pageView.show();
                } else if (type == 5) {
                    this.pageView = new RewardFloatLayer(this, this.adInfo, rewardState, this.adSlot.getSlotId(), templateInfo, listener);
                    this.lastAdIndex = second;
                    this.pageView.show();
                }
            }
        }

        // Card actions are resolved on every call, outside the gap check, so a scheduled action
        // still fires in seconds when no page may open.
        int action = this.adDetail.resolveAction(second);
        if (action != 0 && this.rewardCard != null) {
            this.rewardCard.performAction(action);
        }

    }

    private void setViewsVisibility(int visibility) {
        // Visibility 0 is VISIBLE, so once the ad has finished, requests to show controls are
        // ignored while hiding still works.
        if (!this.finished.get() || visibility != 0) {
            // The volume button is shown only after playback starts, but it is hidden along with
            // the others at any time after that.
            if (this.volumeButton != null && this.started) {
                this.volumeButton.setVisibility(visibility);
            }

            if (this.slideView != null) {
                this.slideView.setVisibility(visibility);
            }

            if (this.slideDescText != null) {
                this.slideDescText.setVisibility(visibility);
            }

        }
    }
}
