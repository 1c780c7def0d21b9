/*
 * Builds and runs a full-screen splash ad inside a constraint layout. bindAd copies the ad item,
 * creative and slot settings into fields and creates the main creative view, either a video or an
 * image. buildLayout, which must run after bindAd, places that creative, a gradient, the close
 * button, logos and an interaction area chosen by interactionMode. onMeasure then resizes the
 * creative for the screen's shape. Touches are recorded by dispatchTouchEvent and turned into
 * AdClickEvents in onTouch, which go to the listener set through setListener.
 */
package com.norvabex.sspsdk.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import cj.mobile.wm.appsdkdex.R;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.ad.model.AdCreative;
import com.norvabex.sspsdk.ad.model.AdItem;
import com.norvabex.sspsdk.ad.view.AdBaseView;
import com.norvabex.sspsdk.ad.view.AdClickEvent;
import com.norvabex.sspsdk.ad.view.AdEventListener;
import com.norvabex.sspsdk.component.button.AdLogoView;
import com.norvabex.sspsdk.component.button.CloseButton;
import com.norvabex.sspsdk.component.interaction.ButtonInteractionView;
import com.norvabex.sspsdk.component.interaction.InteractionButton;
import com.norvabex.sspsdk.component.interaction.RotateInteractionView;
import com.norvabex.sspsdk.component.interaction.ShakeInteractionView;
import com.norvabex.sspsdk.component.interaction.SlideInteractionView;
import com.norvabex.sspsdk.component.interaction.TiltInteractionView;
import com.norvabex.sspsdk.component.webview.UrlChecker;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.media.image.AdImageView;
import com.norvabex.sspsdk.media.video.AdResourceCache;
import com.norvabex.sspsdk.media.video.AdVideoView;
import com.norvabex.sspsdk.ssp.utils.GradientBuilder;
import com.norvabex.sspsdk.ssp.utils.GradientDrawableFactory;
import com.norvabex.sspsdk.util.DisplayUtils;
import com.norvabex.sspsdk.util.StringUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * The view is its own touch listener for the close button, the interaction button and the whole
 * container, and its own InteractionListener for the sensor and slide widgets, so every click path
 * ends in onTouch or notifyAdClick.
 */
public class SplashView2 extends AdBaseView implements View.OnTouchListener, InteractionButton.InteractionListener {
    public View mainView;
    public CloseButton closeButton;
    public AdEventListener listener;
    public JSONObject adConfig;
    public AdItem adItem;
    public AdCreative creative;
    public int durationMs;
    /**
     * A value of 1 shows whole seconds left and 2 shows the label with a progress fraction; any
     * other value shows the label only.
     */
    public int timerStyle = 0;
    /**
     * Set in bindAd to 0, 1 or 2; buildLayout uses it to pick which bottom interaction area to
     * build.
     */
    public int interactionMode = 0;

    public int logoResId;
    /**
     * onTouch ignores non-down events that arrive within 500 ms of this time; it is updated only
     * when a click is reported.
     */
    public volatile long lastClickTime = 0L;
    public boolean closable = true;

    /**
     * When this is 2, views other than the interaction button count only as a swipe over the
     * container (see onTouch).
     */
    public int clickMode = 0;
    /**
     * Values below 100 turn on the close-button area check in onTouch.
     */
    public int clickAreaPercent = 100;
    /**
     * Set on every reported click. It makes the out-of-area close report in onTouch fire at most
     * once.
     */
    public boolean clicked = false;

    /**
     * -999 marks "no press seen yet" until dispatchTouchEvent records the first ACTION_DOWN.
     */
    public float downX = -999, downY = -999, rawDownX = -999, rawDownY = -999;
    /**
     * A value of 1 or more picks the framed layout in buildLayout, and a value strictly between 0
     * and 1 turns on the resizing in onMeasure; here it is set only through setAspectRatio.
     */
    public float aspectRatio;
    /**
     * Together with lastWidth and lastHeight, this lets onMeasure skip the resize when the
     * measured size has not changed since it was last applied.
     */
    public boolean sizeFixed = false;
    public ConstraintSet constraintSet = null;

    public int lastWidth = 0;
    public int lastHeight = 0;

    /**
     * Passes null attrs and style 0 to the three-argument constructor.
     */
    public SplashView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
    }

    public SplashView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fixed id lets onTouch tell touches on the container itself apart from touches on its
        // children.
        setId(R.id.qy_splash_contain);
    }

    /**
     * Static setter that returns the value it stored, so a caller can use it inline.
     */
    public static float setAspectRatio(SplashView2 view, float aspectRatio) {
        view.aspectRatio = aspectRatio;
        return aspectRatio;
    }

    public static View getMainView(SplashView2 view) {
        return view.mainView;
    }

    /**
     * Forwards an event code to the listener; it does nothing while no listener is set.
     */
    public static void notifyListener(SplashView2 view, int event) {
        AdEventListener listener = view.listener;
        if (listener != null) {
            listener.onAdEvent(event);
        }
    }

    public void setListener(@NonNull AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before buildLayout, which reads creative, adConfig, adItem and mainView from the
     * fields set here.
     */
    public void bindAd(@NonNull AdItem adItem, boolean closable, @NonNull QyAdSlot adSlot) {
        this.closable = closable;
        adConfig = adItem.getConfig();
        creative = adItem.getCreative();
        this.adItem = adItem;
        this.durationMs = adItem.getDuration();
        clickMode = creative.clickMode;
        clickAreaPercent = creative.clickAreaPercent;
        // -1 means the config has no timerStyle (or holds -1), and then the slot's style is used.
        timerStyle = adConfig.optInt("timerStyle", -1);
        if (timerStyle == -1) {
            timerStyle = adSlot.getTimerStyle();
        }
        // 未读取到数据，使用adSlot中数据
        logoResId = adSlot.getSplashLogo();
        // Only the first entry of interactionTypes counts; a null list, an empty list or a null
        // entry leaves it at 0.
        int mediaType = 0;
        if (null != creative.interactionTypes && !creative.interactionTypes.isEmpty()) {
            Integer integer = creative.interactionTypes.get(0);
            if (null != integer) mediaType = integer;
        }
        // 交互模式
        if (mediaType == 0 && (creative.interactionType == 1 || creative.interactionType == 2
                || creative.interactionType == 3)) {
            interactionMode = 0;
        } else if (mediaType != 4) {
            interactionMode = 1;
        } else {
            interactionMode = 2;
        }

        String url = adItem.getCreativeUrl();
        String type = adItem.getCreativeType();
        // For video, a cached file is used only when the cache returns a path and that file still
        // exists; otherwise the video is played from the remote URL.
        if ("video".equals(type)) {
            AdVideoView videoView = new AdVideoView(getContext());
            mainView = videoView;
            String path = AdResourceCache.getInstance().getCachePath(url, type);
            if (path == null) {
                videoView.setVideoPath(url);
            } else {
                if (new File(path).exists()) {
                    videoView.setVideoPath(path);
                } else {
                    videoView.setVideoPath(url);
                }
            }
            videoView.prepare();
            // Both listeners keep a reference to this view so video events can reach it.
            videoView.setVideoListener(new SplashVideoListener(this));
            videoView.setErrorListener(new SplashVideoErrorListener(this, url, type));
        } else if ("image".equals(type)) {
            String path = AdResourceCache.getInstance().getCachePath(url, type);
            AdImageView image = new AdImageView(getContext());
            mainView = image;
            image.setImageListener(new SplashImageListener(this));
            // For images, the remote URL is loaded whenever the cache path is empty or UrlChecker
            // rejects it.
            if (TextUtils.isEmpty(path) || !UrlChecker.isValidPath(path)) {
                image.loadUrl(url);
            } else {
                image.loadFile(path);
            }
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if ("html".equals(type)) {
            Log.e("ssp_splash", "interactiveStyle_1: error type");
            listener.onAdEvent(0);
        }
        // The fixed id lets onMeasure change the creative's size through a ConstraintSet.
        if (null != mainView) mainView.setId(R.id.qy_splash_main_creative);
    }

    /**
     * Adds every child view in order and links them by resource id. ConstraintLayout resolves ids
     * when it lays out, so a view may refer to a sibling that is added later, such as the creative
     * pointing at the title.
     */
    public void buildLayout() {
        Context context = getContext();
        // Wide creatives (ratio of 1 or more) sit in a frame below an app icon, name and title,
        // over a background image; narrower ones fill the whole view.
        if (aspectRatio >= 1.0f) {
            AdImageView splashBackground = new AdImageView(context);
            splashBackground.setBackgroundMode(true);
            splashBackground.setId(R.id.qy_splash_background);
            splashBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = AdResourceCache.getInstance().getCachePath(adItem.getBackgroundImageUrl(), "image");
            if (TextUtils.isEmpty(path) || !UrlChecker.isValidPath(path)) {
                splashBackground.loadUrl(adItem.getBackgroundImageUrl());
            } else {
                splashBackground.loadFile(path);
            }
            // The background is added first, so it is drawn under everything else.
            LayoutParams layoutParams = new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(splashBackground, layoutParams);

            // main layout
            layoutParams = new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_CONSTRAINT);
            layoutParams.topMargin = DisplayUtils.dp2px(context, 7);
            layoutParams.topToBottom = R.id.qy_splash_title;
            layoutParams.rightToRight = 0;
            layoutParams.leftToLeft = 0;
            // The "H," prefix makes ConstraintLayout work out the height from the width; for
            // example, a ratio of 1.5 on a 1080 px width gives 720 px.
            layoutParams.dimensionRatio = "H," + aspectRatio + ":1";
            addView(mainView, layoutParams);

            AdImageView appIcon = new AdImageView(context);
            appIcon.loadUrl(adItem.getAppIconUrl());
            appIcon.setRoundCorner(10, 0, 0);
            appIcon.setId(R.id.qy_splash_app_icon);
            layoutParams = new Constraints.LayoutParams(DisplayUtils.dp2px(context, 54), DisplayUtils.dp2px(context, 54));
            layoutParams.topMargin = DisplayUtils.dp2px(context, 108);
            layoutParams.topToTop = 0;
            layoutParams.rightToRight = 0;
            layoutParams.leftToLeft = 0;
            addView(appIcon, layoutParams);

            TextView appName = new TextView(context);
            appName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            appName.setTypeface(null, Typeface.BOLD);
            appName.setTextColor(Color.WHITE);
            appName.setGravity(Gravity.CENTER);
            appName.setSingleLine(true);
            appName.setText(adItem.getAppName());
            appName.setId(R.id.qy_splash_app_name);
            appName.setShadowLayer(4, 0, 4, 0x4C000000);
            layoutParams = new Constraints.LayoutParams(DisplayUtils.dp2px(context, 150), LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DisplayUtils.dp2px(context, 9);
            layoutParams.topToBottom = R.id.qy_splash_app_icon;
            layoutParams.rightToRight = 0;
            layoutParams.leftToLeft = 0;
            addView(appName, layoutParams);

            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            title.setTypeface(null, Typeface.BOLD);
            title.setTextColor(ContextCompat.getColor(context, R.color.qy_text_color_white_60alpha));
            title.setGravity(Gravity.CENTER);
            title.setMaxLines(2);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setText(adItem.getConfig().optString("title"));
            title.setId(R.id.qy_splash_title);
            layoutParams = new Constraints.LayoutParams(DisplayUtils.dp2px(context, 250), LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DisplayUtils.dp2px(context, 7);
            layoutParams.topToBottom = R.id.qy_splash_app_name;
            layoutParams.rightToRight = 0;
            layoutParams.leftToLeft = 0;
            addView(title, layoutParams);
        } else {
            LayoutParams layoutParams = new Constraints.LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = 0;
            layoutParams.leftToLeft = 0;
            layoutParams.rightToRight = 0;
            addView(mainView, layoutParams);
        }

        // Gradient from clear to black at 0x99 alpha (about 60%). A 0.5 percent height with
        // vertical bias 1 pins it to the lower half, behind the controls added after it.
        View bottomCutView = new View(context);
        bottomCutView.setId(R.id.qy_splash_c_background);
        GradientBuilder builder = new GradientBuilder();
        builder.colors = new int[]{0x00000000, 0x99000000};
        builder.angle = 270;
        bottomCutView.setBackground(GradientDrawableFactory.create(builder));
        LayoutParams bCLayoutParams = new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        bCLayoutParams.bottomToBottom = 0;
        bCLayoutParams.topToTop = 0;
        bCLayoutParams.matchConstraintPercentHeight = 0.5f;
        bCLayoutParams.verticalBias = 1f;
        addView(bottomCutView, bCLayoutParams);
        // close button
        Context c = getContext();
        LayoutParams params;
        // The close button exists only when closable, and updateCountdown does nothing without it.
        if (closable) {
            Context ctx = getContext();
            closeButton = new CloseButton(ctx, null);
            closeButton.setText("关闭");
            closeButton.setId(R.id.qy_splash_countdown);
            // Config sizes are halved before the dp conversion; the defaults give 14 dp text, 19
            // dp side padding and a 40 dp height.
            int fontSize = DisplayUtils.dp2px(getContext(),
                    (adConfig.optInt("closeTitleSize", 28) / 2f));
            if (fontSize > 0) {
                closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            }
            int padding = DisplayUtils.dp2px(getContext(),
                    (adConfig.optInt("closePaddingLeft", 38) / 2f));
            if (padding > 0) {
                closeButton.setPadding(padding, 0, padding, 0);
            }
            int closeHeight = DisplayUtils.dp2px(getContext(),
                    (adConfig.optInt("closeHeight", 80) / 2f));
            params = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, closeHeight);
            params.topMargin = DisplayUtils.dp2px(ctx, 35);
            params.rightMargin = DisplayUtils.dp2px(ctx, 20);
            params.topToTop = 0;
            params.rightToRight = 0;
            addView(closeButton, params);
            // findViewById returns the button that was just added under this id.
            closeButton = findViewById(R.id.qy_splash_countdown);
            // Touches on the close button go to the close branch of onTouch.
            closeButton.setOnTouchListener(this);
        }
        if (logoResId != 0) {
            ImageView logoView = new ImageView(c);
            logoView.setImageResource(logoResId);
            logoView.setScaleType(ImageView.ScaleType.FIT_START);
            logoView.setId(R.id.qy_splash_app_logo);
            // A width of 0 stretches the logo between the left edge of the ad logo and the left
            // edge of the close button.
            LayoutParams params1 = new Constraints.LayoutParams(0, DisplayUtils.dp2px(c, 40));
            params1.topToTop = 0;
            params1.rightToLeft = R.id.qy_splash_countdown;
            params1.leftToLeft = R.id.qy_splash_ad_logo;
            params1.topMargin = DisplayUtils.dp2px(c, 35);
            addView(logoView, params1);
        }

        // interaction button
        Context cont = getContext();
        View interactionView;
        // Mode 2: an image button at the bottom with a label or sensor widget laid over it, plus a
        // slide widget above it for slide creatives.
        if (interactionMode == 2) {
            AdImageView button = new AdImageView(cont);
            String url = "https://images.example/splash_button.webp";
            button.loadUrl(url);
            button.setId(R.id.qy_splash_button);
            button.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Touches on the image button reach onTouch with the qy_splash_button id, so clickMode
            // 2 does not filter them.
            button.setOnTouchListener(this);
            params = new Constraints.LayoutParams(DisplayUtils.dp2px(cont, 321),
                    DisplayUtils.dp2px(cont, 375/2f));
            params.leftToLeft = 0;
            params.rightToRight = 0;
            params.bottomToBottom = 0;
            addView(button, params);

            // Sensor creatives get a widget whose title names clicking plus shaking or twisting,
            // and adds "slide" when the creative also slides; other creatives get a plain two-line
            // bold text.
            if (creative.hasInteraction()) {
                InteractionButton actionBt = createInteractionView(cont);
                actionBt.setTitle(creative.isSlide() ? String.format("点击、%s或随意滑动手机", creative.isShake() ? "摇动" : "扭动") : String.format("点击或%s", creative.isShake() ? "摇动" : "扭动"));
                actionBt.setTitleSize(16f);
                actionBt.setSubtitle("跳转详情页或第三方应用");
                actionBt.setSubtitleSize(13f);
                actionBt.setTitleVisibility(View.VISIBLE);
                actionBt.setIcon(null, View.VISIBLE);
                interactionView = actionBt;
            } else {
                TextView textView = new TextView(cont);
                boolean isShake = creative.isSlide();
                textView.setText(String.format("点击%s跳转详情页或第三方应用", isShake ? "或随意滑动手机\n" : "按钮\n"));
                textView.setMaxLines(2);
                textView.setLineSpacing(16, 1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.CENTER);
                interactionView = textView;
            }

            // The label takes its own id, is as wide as the image button and sits 45 dp above its
            // bottom.
            interactionView.setId(R.id.qy_splash_button_title);
            LayoutParams layoutParams = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.leftToLeft = button.getId();
            layoutParams.rightToRight = button.getId();
            layoutParams.bottomToBottom = button.getId();
            layoutParams.bottomMargin = DisplayUtils.dp2px(cont, 45);
            addView(interactionView, layoutParams);

            // createActionView can return null, so the slide widget is added only when one was
            // created.
            if (creative.isSlide()) {
                InteractionButton actionView = createActionView(cont);
                if (actionView != null) {
                    actionView.setId(R.id.qy_splash_action_view);
                    actionView.setSubtitleVisibility(View.GONE);
                    actionView.setTitleVisibility(View.GONE);
                    actionView.setInteractionListener(this);
                    LayoutParams layoutParams1 = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams1.leftToLeft = 0;
                    layoutParams1.rightToRight = 0;
                    layoutParams1.bottomToTop = button.getId();
                    layoutParams1.bottomMargin = DisplayUtils.dp2px(cont, 21);
                    addView(actionView, layoutParams1);
                }
            }
        } else if (interactionMode == 1) {
            // Mode 1: interactionType 4 or 5 gets a sensor widget; any other type gets a
            // single-line text, 55 dp high and 67 dp above the bottom.
            if (creative.interactionType == 4 || creative.interactionType == 5) {
                InteractionButton actionBt = createInteractionView(cont);
                actionBt.setTitle(String.format("点击或%s跳转详情页或第三方应用",
                        creative.isShake() ? "摇动" : "扭动"));
                actionBt.setTitleSize(14f);
                actionBt.setPadding(DisplayUtils.dp2px(cont, 27), 0,
                        DisplayUtils.dp2px(cont, 27), 0);
                interactionView = actionBt;
            } else {
                TextView copeBtn = new TextView(cont);
                copeBtn.setText("点击跳转详情页或第三方应用");
                copeBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                copeBtn.setPadding(DisplayUtils.dp2px(cont, 27), 0,
                        DisplayUtils.dp2px(cont, 27), 0);
                copeBtn.setSingleLine(true);
                copeBtn.setGravity(Gravity.CENTER);
                copeBtn.setEllipsize(TextUtils.TruncateAt.END);
                copeBtn.setIncludeFontPadding(false);
                copeBtn.setTextColor(ContextCompat.getColor(cont, R.color.qy_text_color_white_90alpha));
                interactionView = copeBtn;
            }
            // Both choices take the qy_splash_button id, which exempts them from the clickMode 2
            // filter in onTouch.
            interactionView.setId(R.id.qy_splash_button);
            interactionView.setOnTouchListener(this);
            interactionView.setBackgroundResource(R.drawable.qy_bg_splash_rectify_button);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    DisplayUtils.dp2px(cont, 55));
            layoutParams.leftToLeft = 0;
            layoutParams.rightToRight = 0;
            layoutParams.bottomToBottom = 0;
            layoutParams.bottomMargin = DisplayUtils.dp2px(cont, 67);
            addView(interactionView, layoutParams);

            // The action widget goes 21 dp above the button with its title hidden; it is skipped
            // when createActionView returns null.
            InteractionButton actionView = createActionView(cont);
            if (actionView != null) {
                actionView.setId(R.id.qy_splash_action_view);
                actionView.setTitleVisibility(View.GONE);
                actionView.setInteractionListener(this);
                LayoutParams layoutParams1 = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams1.leftToLeft = 0;
                layoutParams1.rightToRight = 0;
                layoutParams1.bottomToTop = interactionView.getId();
                layoutParams1.bottomMargin = DisplayUtils.dp2px(cont, 21);
                addView(actionView, layoutParams1);
            }
        } else {
            // Mode 0: only the action widget, 57.5 dp above the bottom, with its title left
            // visible.
            InteractionButton actionView = createActionView(cont);
            if (actionView != null) {
                actionView.setId(R.id.qy_splash_action_view);
                actionView.setInteractionListener(this);
                LayoutParams layoutParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.leftToLeft = 0;
                layoutParams.rightToRight = 0;
                layoutParams.bottomToBottom = 0;
                layoutParams.bottomMargin = DisplayUtils.dp2px(cont, 57.5f);
                addView(actionView, layoutParams);
            }
        }
        // With clickMode 2 and no slide, the container gets no listener, so only the buttons
        // report clicks; in every other case container touches reach onTouch.
        if (clickMode != 2 || creative.isSlide()) setOnTouchListener(this);

        // ad logo view
        AdLogoView mAdLogoView = new AdLogoView(c);
        mAdLogoView.setLogo(adItem.getAdSource(), adItem.getAdLogoUrl(), adItem.getAdLogoText());
        mAdLogoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        mAdLogoView.setId(R.id.qy_splash_ad_logo);
        params = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.bottomMargin = DisplayUtils.dp2px(c, 20);
        params.bottomToBottom = 0;
        params.leftToLeft = 0;
        addView(mAdLogoView, params);
        // Shows the starting countdown text for the full duration.
        updateCountdown(durationMs);
    }

    /**
     * Shake creatives get a SlideInteractionView set up with the sensor thresholds; all others get
     * a RotateInteractionView set up with the rotate angle. In both cases this view is registered
     * as the interaction listener.
     */
    private InteractionButton createInteractionView(Context context) {
        InteractionButton button;
        if (creative.isShake()) {
            SlideInteractionView slideButton = new SlideInteractionView(context, null, 0);
            slideButton.setIconVisibility(View.VISIBLE);
            slideButton.setSensorParams(creative.sensorX, creative.sensorY, creative.sensorZ);
            button = slideButton;
        } else {
            RotateInteractionView rotateButton = new RotateInteractionView(context, null, 0);
            rotateButton.setIconVisibility(View.VISIBLE);
            rotateButton.setRotateAngle((float) creative.rotateAngle);
            button = rotateButton;
        }
        button.setInteractionListener(this);
        return button;
    }

    /**
     * Checked in order: slide, then shake, then interactionType 2 or 5. It returns null when none
     * match, so callers must check for null.
     */
    private InteractionButton createActionView(Context context) {
        InteractionButton actionView = null;
        if (creative.isSlide()) {
            ShakeInteractionView sia = new ShakeInteractionView(context, null, 0);
            sia.setIconVisibility(View.VISIBLE);
            actionView = sia;
        } else if (creative.isShake()) {
            TiltInteractionView tia = new TiltInteractionView(context, null, 0);
            tia.setIconVisibility(View.VISIBLE);
            tia.setSensorParams(creative.sensorX, creative.sensorY, creative.sensorZ);
            actionView = tia;
        } else if (creative.interactionType == 2 || creative.interactionType == 5) {
            ButtonInteractionView bia = new ButtonInteractionView(
                    context, null, 0);
            bia.setIconVisibility(View.VISIBLE);
            bia.setRotateAngle((float) creative.rotateAngle);
            actionView = bia;
        }
        return actionView;
    }

    /**
     * Nothing is done when the view is shown or hidden.
     */
    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    /**
     * Records where the press started, in local and raw screen coordinates, before any child
     * handles the event. This way onTouch on any child, including the close button, gets the same
     * down point.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            rawDownX = ev.getRawX();
            rawDownY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Can be called repeatedly with the remaining time; the text and progress are rebuilt each
     * time.
     */
    @SuppressLint("SetTextI18n")
    public void updateCountdown(int timeMs) {
        if (null == closeButton) return;
        String tempText = "关闭";
        // The label comes from the config key closeTitle, falling back to the built-in close text.
        if (null != adConfig) tempText = adConfig.optString("closeTitle", "关闭");
        String closeTxt = tempText;
        if (timerStyle == 1) {
            // The count is rounded up, so 1500 ms shows 2, 1 ms shows 1 and 0 shows 0; a value of
            // 0 or less shows "0" with the label when closable.
            int time = (int) Math.ceil(timeMs / 1000.0);
            if (time > 0) {
                closeButton.setText(closable ? time + " " + closeTxt : "" + time);
            } else {
                closeButton.setText(closable ? "0 " + closeTxt : "0");
            }
        } else {
            closeButton.setText(closeTxt);
            if (timerStyle == 2) {
                // Progress is the share of time left; for example, 3000 of 5000 ms gives 0.6.
                closeButton.setProgress((timeMs * 1.0f) / durationMs);
            }
        }
        // Made visible on every update.
        closeButton.setVisibility(VISIBLE);
    }

    /**
     * Runs only for creatives narrower than they are tall (a ratio strictly between 0 and 1) once
     * mainView exists, and changes the creative's size or scale for the screen.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Skipped while there is no size yet, so a zero spec never reaches the division below.
        if (width == 0 || height == 0) return;
        // Nothing more happens when the same size was already handled.
        if (sizeFixed && width == lastWidth && height == lastHeight) return;
        if (mainView == null || !(aspectRatio > 0 && aspectRatio < 1)) return;
        // 16/9 is about 1.78. Screens with a smaller height-to-width ratio take the fit branch.
        float screenRatio = height * 1f / width;
        boolean isH = mainView instanceof AdVideoView;
        boolean isV = mainView instanceof ImageView;
        int videoW = 0;
        int videoH = 0;
        if (isH) {
            if (constraintSet == null) constraintSet = new ConstraintSet();
            constraintSet.clone(this);
            int mainViewId = mainView.getId();
            // Shorter screens fit the height. For example, 1080x1800 with ratio 0.5625 gives
            // 1012x1800.
            if (screenRatio < 16f / 9) {
                videoW = (int) (height * aspectRatio);
                constraintSet.constrainWidth(mainViewId, videoW);
                constraintSet.constrainHeight(mainViewId, height);
                videoH = height;
            } else {
                // Taller screens use whichever size covers both sides. For example, 1080x2400 with
                // ratio 0.5625 gives width/ratio 1920, which is less than 2400, so the size is
                // 1350x2400, wider than the view.
                float widthByHeight = width / aspectRatio;
                float heightByWidth = height * aspectRatio;
                if (widthByHeight > height) {
                    videoW = width;
                    videoH = (int) widthByHeight;
                } else {
                    videoW = (int) heightByWidth;
                    videoH = height;
                }
                constraintSet.constrainWidth(mainViewId, videoW);
                constraintSet.constrainHeight(mainViewId, videoH);
            }
            // Writes the new size into the children's layout params during measure; sizeFixed
            // prevents this from repeating at the same size.
            constraintSet.applyTo(this);
            // The surface buffer is sized to match only when the video is attached and both sizes
            // are positive.
            if (mainView.isAttachedToWindow()
                    && mainView instanceof AdVideoView) {
                if (videoW > 0 && videoH > 0)
                    ((AdVideoView) mainView).getHolder().setFixedSize(videoW, videoH);
            }
            lastWidth = width;
            lastHeight = height;
            sizeFixed = true;
        } else if (isV) {
            // Images keep their shape on shorter screens and are cropped to fill on taller ones. A
            // mainView that is neither kind leaves sizeFixed false, so the check runs again on
            // every measure.
            if (screenRatio < 16f / 9) {
                ((ImageView) mainView).setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                ((ImageView) mainView).setScaleType(
                        ImageView.ScaleType.CENTER_CROP);
            }
            lastWidth = width;
            lastHeight = height;
            sizeFixed = true;
        }
    }

    /**
     * Always consumes the event. Every reported click sets clicked and passes an AdClickEvent to
     * the listener when one is set.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consuming ACTION_DOWN makes the later MOVE, UP or CANCEL events come here. Any of those
        // can report a click, and the 500 ms window then suppresses repeats from the same gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 500L) return true;
        // 点击关闭按钮
        if (closable && v == closeButton) {
            lastClickTime = currentTime;
            // When the close area is limited, the first touch outside it (and only if nothing was
            // clicked before) is reported as CLOSE_ACT with the recorded points; every other touch
            // is reported as CLOSE.
            if (!clicked && clickAreaPercent < 100 && !StringUtils.isInClickArea(v, event.getX(),
                    event.getY(), clickAreaPercent)) {
                AdClickEvent clickEvent = new AdClickEvent.AdClickEventBuilder()
                        .setView(v).setViewInfo(StringUtils.getViewInfo(v))
                        .setClickArea(ClickArea.CLOSE_ACT).setRawPoint(rawDownX, rawDownY)
                        .setTouchPoints(downX, downY, downX, downY).build();
                clicked = true;
                if (listener != null) listener.onAdClick(clickEvent);
                return true;
            }
            AdClickEvent clickEvent = new AdClickEvent.AdClickEventBuilder()
                    .setView(v).setClickArea(ClickArea.CLOSE).build();
            clicked = true;
            if (listener != null) listener.onAdClick(clickEvent);
            return true;
        }
        // 1、点击关闭按钮以外，如果没有指定使用区域，则拦截跳转事件
        int viewId = v.getId();
        // With clickMode 2, a non-button view passes only as an UP on the container that moved
        // further than slideDistance dp. For example, 30 dp at density 3 is 90 px, so a 100 px
        // swipe counts.
        if (viewId != R.id.qy_splash_button && clickMode == 2) {
            // 1.1、如果是滑动事件，则允许跳转
            if (viewId != R.id.qy_splash_contain
                    || event.getAction() != MotionEvent.ACTION_UP) return true;
            boolean moved = PointF.length(event.getX() - downX, event.getY() - downY)
                    > DisplayUtils.dp2px(getContext(), creative.slideDistance);
            if (!moved) return true;
        }

        // 2、上报点击跳转事件
        lastClickTime = currentTime;
        AdClickEvent clickEvent =
                new AdClickEvent.AdClickEventBuilder().setView(v)
                        .setViewInfo(StringUtils.getViewInfo(v)).setClickArea(ClickArea.GRAPHIC)
                        .setRawPoint(rawDownX, rawDownY)
                        .setTouchPoints(downX, downY, downX, downY).build();
        clicked = true;
        if (listener != null) listener.onAdClick(clickEvent);
        return true;
    }

    /**
     * Reports clicks that arrive from outside onTouch without the 500 ms window, but still marks
     * the ad as clicked.
     */
    @Override
    public void notifyAdClick(AdClickEvent event) {
        clicked = true;
        if (listener != null) listener.onAdClick(event);
    }
}
