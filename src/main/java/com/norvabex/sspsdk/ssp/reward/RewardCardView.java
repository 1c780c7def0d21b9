/*
 * Builds the app-promotion card shown inside a reward ad, as a ConstraintLayout whose children are
 * positioned by resource id. The constructor reads the ad item once and creates the name, icon and
 * title views, plus compliance, developer-info, star and download-count views when the data calls
 * for them, but adds none of them. applyCardStyle then picks a layout from the style number and
 * the card type's ordinal, adds those views with constraints, creates the download button on first
 * use and, in some layouts, a shake or twist sensor view over it. startSensor and stopSensor
 * forward to that sensor view, and the static accessors and dispatchClick let other code read
 * sensor state and pass clicks to the listener. dispatchClick needs setListener to have run, and
 * startSensor does nothing until applyCardStyle has built a sensor view.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import cj.mobile.wm.appsdkdex.R;

import com.norvabex.sspsdk.base.view.RatingStarsBar;
import com.norvabex.sspsdk.constant.CardType2;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.constant.DeliveryType;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.component.interaction.QySharkView;
import com.norvabex.sspsdk.component.interaction.QyTwistView;
import com.norvabex.sspsdk.component.interaction.SensorInteractionView;
import com.norvabex.sspsdk.component.webview.DeveloperInfoViewFactory;
import com.norvabex.sspsdk.component.webview.UrlChecker;
import com.norvabex.sspsdk.internal.download.DownloadButtonHelper;
import com.norvabex.sspsdk.internal.event.AdClickEvent;
import com.norvabex.sspsdk.internal.model.AdCreative;
import com.norvabex.sspsdk.internal.model.AdItem;
import com.norvabex.sspsdk.util.DisplayUtils;
import com.norvabex.sspsdk.util.Logger2;
import com.norvabex.sspsdk.util.StringUtils;

/**
 * The constructor takes the ad item and creative rather than an AttributeSet, so this view is
 * built in code and cannot be inflated from XML; the lint warning about that is suppressed.
 */
@SuppressLint("ViewConstructor")
public class RewardCardView extends BaseRewardCardView {

    /**
     * Its id qy_card_icon_img is the anchor that the name, title and download button constraints
     * point at in most layouts.
     */
    public QYNiceImageView iconView;
    public TextView nameText;

    /**
     * Value of the "title" key in the app info; when it is empty, initTitle hides titleText with
     * GONE.
     */
    public final String title;
    public final String downloadCounts;
    /**
     * Raw rating from the ad item; initScoreBar only compares it with 5.0, so every other value is
     * drawn as 4.5 stars.
     */
    public final float score;
    public final String apkName;
    /**
     * apkName and appId are handed to DownloadButtonHelper.setAppInfo when the ad is a direct
     * download.
     */
    public final String appId;
    public TextView titleText;
    /**
     * Action prefix put in front of the button text in sensorDescText; stays empty unless
     * initSensorView picks the shake or twist variant, and other code reads it through
     * getSensorHint.
     */
    public String sensorHint = "";
    /**
     * Shake or twist view built by initSensorView and kept for later calls; null until then, which
     * startSensor and stopSensor tolerate.
     */
    public SensorInteractionView sensorView;
    public final DeliveryType deliveryType;
    /**
     * True for deeplink and direct-download ads. It decides both whether scoreBar and
     * downloadCountsText are created and whether layouts place them, so the two uses must stay in
     * step or a layout would dereference a null view.
     */
    public final boolean isDirectOrDeeplink;
    /**
     * Not final because setupDownloadButton replaces it with the fixed download label for
     * direct-download ads that carry developer info.
     */
    public String buttonText;
    /**
     * The creative passed to the constructor, kept to read the sensor settings (enable flag, shake
     * or twist type and their thresholds) in initSensorView.
     */
    public final AdCreative adConfig;
    /**
     * Compliance text from the app info; when it is empty, complianceText is never created.
     */
    public final String complianceStatement;
    // 合规声明
    public TextView complianceText;
    // 开发者信息
    public TextView developerInfoView;
    /**
     * Created only for deeplink or direct-download ads; otherwise it stays null.
     */
    public RatingStarsBar scoreBar;
    /**
     * Created under the same condition as scoreBar; the layouts chain it between the stars and the
     * download button.
     */
    public TextView downloadCountsText;
    /**
     * Receives click events from dispatchClick, which calls it without a null check, so it must be
     * set before any click is dispatched.
     */
    public BaseRewardCardView.Listener listener;
    /**
     * Label beside the sensor icon; a new TextView is assigned on each initSensorView call that
     * runs with sensors enabled.
     */
    public TextView sensorDescText;

    /**
     * 构造函数
     */
    public RewardCardView(@NonNull Context context, AdItem adItem, AdCreative adCreative) {
        super(context, adCreative);
        // Text fields are read once here; the layout calls afterwards only restyle and place the
        // views built from them.
        title = adItem.getAppInfoJson().optString("title");
        downloadCounts = StringUtils.formatCount(adItem.getDownloadCount());
        score = adItem.getScore();
        apkName = adItem.getAppInfoJson().optString("apkName");
        appId = adItem.getAppId();
        deliveryType = adItem.getDeliveryType();
        // Deeplink and direct-download ads show the star rating and download count; any other
        // delivery type skips both views.
        isDirectOrDeeplink = deliveryType == DeliveryType.DEEPLINK || deliveryType == DeliveryType.DIRECT_DOWNLOAD;
        buttonText = adItem.getButtonText();
        adConfig = adCreative;
        complianceStatement = adItem.getAppInfoJson().optString("complianceStatement");

        // The developer info view gets its id at once because later layouts chain the download
        // button and the compliance text to that id.
        if (adItem.hasDeveloperInfo()) {
            developerInfoView = DeveloperInfoViewFactory.create(context, adItem.getDeveloperInfo());
            developerInfoView.setId(R.id.qy_card_app_developer_info);
        }
        // Views are created here but none is added to the card; applyCardStyle adds and constrains
        // them. The app name must not be null, since initNameText calls length() on it.
        initNameText(adItem.getAppName());
        initIcon(adItem.getIconUrl());
        initTitle();
        // complianceText stays null when the statement is empty, and each layout tests that null
        // to decide where the download button's constraints end.
        if (!TextUtils.isEmpty(complianceStatement)) {
            initComplianceText();
        }
        if (isDirectOrDeeplink) {
            initScoreBar();
            initDownloadCounts();
        }
    }

    /**
     * Builds a click event carrying the area, the clicked view and the bounds string from
     * StringUtils.getViewBounds, then hands it to the card's listener. Static, taking the card as
     * its first argument; with no listener set it throws a NullPointerException.
     */
    public static void dispatchClick(RewardCardView cardView, ClickArea clickArea, View view) {
        AdClickEvent clickEvent = new AdClickEvent.Builder().clickArea(clickArea).clickView(view)
                .viewBounds(StringUtils.getViewBounds(view))
                .build();
        cardView.listener.onAdClick(clickEvent);
    }

    /**
     * Static readers of sensor state for code that holds a card reference; the sensor view and
     * description are null, and the hint empty, until initSensorView has run with sensors enabled.
     */
    public static SensorInteractionView getSensorView(RewardCardView cardView) {
        return cardView.sensorView;
    }

    public static String getSensorHint(RewardCardView cardView) {
        return cardView.sensorHint;
    }

    public static TextView getSensorDescText(RewardCardView cardView) {
        return cardView.sensorDescText;
    }

    @Override
    public void setListener(final Listener listener) {
        // Stores the listener used by dispatchClick, replacing any earlier one.
        this.listener = listener;
    }

    /**
     * Builds the single-line, centered download-count label; for example, a formatted count of
     * "300" gives the text "300人已下载".
     */
    private void initDownloadCounts() {
        downloadCountsText = new TextView(context);
        downloadCountsText.setId(R.id.qy_card_download_counts_text);
        downloadCountsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        downloadCountsText.setSingleLine();
        downloadCountsText.setGravity(Gravity.CENTER);
        downloadCountsText.setText(String.format("%s人已下载", downloadCounts));
        // Visibility is judged on the formatted count alone, so an empty count hides the whole
        // label, suffix included.
        downloadCountsText.setVisibility(UrlChecker.isEmpty(String.valueOf(downloadCounts)) ? GONE : VISIBLE);
    }

    /**
     * Five-star bar in indicator mode and not clickable, so touches on it never change the rating.
     */
    private void initScoreBar() {
        scoreBar = new RatingStarsBar(context, null);
        scoreBar.setId(R.id.qy_card_score_stars_bar);
        // Examples: 5.0 shows five full stars; 4.8, 3.0 or 0 all show 4.5.
        scoreBar.setRating(score != 5.0F ? 4.5F : 5.0F); // 非满分统一显示4.5星
        scoreBar.setNumStars(5);
        scoreBar.setIsIndicator(true);
        scoreBar.setVisibility(VISIBLE);
        scoreBar.setClickable(false);
        scoreBar.setProgressTintList(
                new ColorStateList(new int[][]{new int[0], new int[0]},
                        new int[]{getResources().getColor(R.color.qy_trueview_star_color),
                                getResources().getColor(R.color.qy_trueview_star_bg_color)}));
    }

    /**
     * Small 8dp bold centered line for the compliance statement, placed under the download button
     * by the layouts that support it.
     */
    private void initComplianceText() {
        complianceText = new TextView(context);
        complianceText.setId(R.id.qy_card_compliance_statement);
        complianceText.setTextColor(
                ContextCompat.getColor(getContext(), R.color.qy_text_color_black_50alpha));
        complianceText.setTypeface(null, Typeface.BOLD);
        complianceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        complianceText.setText(complianceStatement);
        complianceText.setGravity(Gravity.CENTER);
    }

    /**
     * The title wraps to at most two lines and ends with an ellipsis when longer, and it is hidden
     * when empty; layouts later change its size and color per style.
     */
    private void initTitle() {
        titleText = new TextView(getContext());
        titleText.setId(R.id.qy_card_title_text);
        titleText.setTextColor(
                ContextCompat.getColor(getContext(), R.color.qy_text_color_black_50alpha));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        titleText.setText(title);
        titleText.setSingleLine(false);
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setVisibility(UrlChecker.isEmpty(title) ? GONE : VISIBLE);
    }

    @Override
    public void startSensor() {
        // Reads the field once into a local so the null check and the call use the same reference;
        // with no sensor view this is a no-op.
        SensorInteractionView view = sensorView;
        if (view != null) {
            view.start();
        }
    }

    @Override
    public void stopSensor() {
        // Mirror of startSensor; does nothing before a sensor view exists.
        SensorInteractionView view = sensorView;
        if (view != null) {
            view.stop();
        }
    }

    /**
     * The 0.5dp padding on every side lets the border background drawable show around the loaded
     * image as a thin frame.
     */
    private void initIcon(String url) {
        iconView = new QYNiceImageView(context);
        iconView.setId(R.id.qy_card_icon_img);
        iconView.loadImage(url);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setCorner(12, 0, 0);
        iconView.setPadding(
                DisplayUtils.dp2px(context, 0.5F),
                DisplayUtils.dp2px(context, 0.5F),
                DisplayUtils.dp2px(context, 0.5F),
                DisplayUtils.dp2px(context, 0.5F));
        iconView.setBackgroundDrawable(
                ContextCompat.getDrawable(context, R.drawable.qy_bg_trueview_app_icon_border));
    }

    /**
     * Keeps at most the first eight characters: "ABCDEFGHIJ" (10) becomes "ABCDEFGH", while names
     * of eight or fewer are kept whole.
     */
    private void initNameText(String name) {
        nameText = new TextView(context);
        nameText.setId(R.id.qy_card_name_text);
        // 截取品牌最多八个字符
        String text = name.length() > 8 ? name.substring(0, 8) : name;
        nameText.setText(text);
        nameText.setTextColor(
                ContextCompat.getColor(getContext(), R.color.qy_text_color_black_90alpha));
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Fake bold thickens the stroke through the paint instead of switching typeface, and
        // layouts set it again where they enlarge the name.
        nameText.getPaint().setFakeBoldText(true);
        nameText.setSingleLine();
        // An empty name hides the view with GONE.
        nameText.setVisibility(UrlChecker.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * 构建上滑样式布局
     *
     * @param isLargeScreen 为true时背景底部留出24dp间距
     */
    private void buildSlideLayout(boolean isLargeScreen) {
        // Slide-style layout: a 220dp white rounded panel holds the icon, name and title, with an
        // animated gesture hint and a "slide up or tap" caption across its bottom.
        View backgroundView = new View(getContext());
        backgroundView.setId(R.id.qy_card_background_view);
        backgroundView.setBackgroundResource(R.drawable.qy_bg_corner8_solid_white95);
        ConstraintLayout.LayoutParams backgroundParams =
                new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dp2px(context, 220));
        // Top and bottom are both tied to the card, so the panel is centered vertically; the 24dp
        // bottom margin on large screens shrinks the space it centers in, lifting it by 12dp.
        backgroundParams.bottomToBottom = R.id.qy_card_view;
        backgroundParams.topToTop = R.id.qy_card_view;
        if (isLargeScreen) {
            backgroundParams.bottomMargin = DisplayUtils.dp2px(context, 24);
        }
        addView(backgroundView, backgroundParams);
        // 卡片布局背景全透明，背景效果通过backgroundView实现
        setBackgroundColor(0x00000000);

        // 布局icon
        ConstraintLayout.LayoutParams iconParams =
                new ConstraintLayout.LayoutParams(
                        DisplayUtils.dp2px(context, 50),
                        DisplayUtils.dp2px(context, 50));
        // The icon is centered horizontally in the panel, 28dp from its top, and its bottom link
        // to the name starts the icon, name, title link downward.
        iconParams.topToTop = R.id.qy_card_background_view;
        iconParams.leftToLeft = R.id.qy_card_background_view;
        iconParams.rightToRight = R.id.qy_card_background_view;
        iconParams.bottomToTop = R.id.qy_card_name_text;
        iconParams.topMargin = DisplayUtils.dp2px(context, 28);
        addView(iconView, iconParams);

        // 布局name
        ConstraintLayout.LayoutParams nameParams =
                new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT);
        nameParams.leftToLeft = R.id.qy_card_background_view;
        nameParams.rightToRight = R.id.qy_card_background_view;
        nameParams.topToBottom = R.id.qy_card_icon_img;
        nameParams.bottomToTop = R.id.qy_card_title_text;
        nameParams.matchConstraintMaxWidth = DisplayUtils.dp2px(context, 220);
        // The name is enlarged to 17dp here, overriding the 16dp set in initNameText.
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        addView(nameText, nameParams);

        // 布局title
        ConstraintLayout.LayoutParams titleParams =
                new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT);
        titleParams.leftToLeft = R.id.qy_card_background_view;
        titleParams.rightToRight = R.id.qy_card_background_view;
        titleParams.topToBottom = R.id.qy_card_name_text;
        titleParams.matchConstraintMaxWidth = DisplayUtils.dp2px(context, 220);
        // The title sits 10dp below the name, and its color and 13dp size are set again here
        // before it is added.
        titleParams.topMargin = DisplayUtils.dp2px(context, 10);
        titleText.setTextColor(
                ContextCompat.getColor(getContext(), R.color.qy_text_color_black_50alpha));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        addView(titleText, titleParams);

        // 布局手势引导提示浮层图片
        ImageView lgSlideLottieFrameLayout = new ImageView(context);
        lgSlideLottieFrameLayout.setId(R.id.qy_card_lg_lottie);
        lgSlideLottieFrameLayout.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // On API 28 and later, ImageDecoder decodes the drawable resource and returns an
        // AnimatedImageDrawable for an animated image, which must be started explicitly to play.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                ImageDecoder.Source source =
                        ImageDecoder.createSource(context.getResources(), R.drawable.qy_lg_slide);
                Drawable drawable = ImageDecoder.decodeDrawable(source);
                lgSlideLottieFrameLayout.setImageDrawable(drawable);
                if (drawable instanceof AnimatedImageDrawable) {
                    ((AnimatedImageDrawable) drawable).start();
                }
            } catch (Exception e) {
                // Any decode failure is logged and the resource is set the ordinary way, as a
                // plain drawable.
                Logger2.error("QyCardView", "Failed to load animated WebP", e);
                lgSlideLottieFrameLayout.setImageResource(R.drawable.qy_lg_slide);
            }
        } else {
            // Below API 28 there is no ImageDecoder, so the resource is set as a plain drawable.
            lgSlideLottieFrameLayout.setImageResource(R.drawable.qy_lg_slide);
        }

        // Width 0 with both sides tied to the panel stretches the 84dp-tall hint image across the
        // panel, pinned to the panel bottom.
        ConstraintLayout.LayoutParams lottieParams =
                new ConstraintLayout.LayoutParams(0,
                        DisplayUtils.dp2px(context, 84));
        lottieParams.leftToLeft = R.id.qy_card_background_view;
        lottieParams.rightToRight = R.id.qy_card_background_view;
        lottieParams.bottomToBottom = R.id.qy_card_background_view;
        addView(lgSlideLottieFrameLayout, lottieParams);

        // 提示点击文字
        TextView guideText = new TextView(context);
        // Example: with buttonText "立即下载" the caption reads "上滑或点击立即下载". It uses the field as it
        // stands, since this layout never calls setupDownloadButton.
        guideText.setText(String.format("上滑或点击%s", buttonText));
        guideText.setTextColor(Color.WHITE);
        guideText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        guideText.setGravity(Gravity.CENTER);

        ConstraintLayout.LayoutParams guideTextParams =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT);
        guideTextParams.leftToLeft = R.id.qy_card_lg_lottie;
        guideTextParams.rightToRight = R.id.qy_card_lg_lottie;
        guideTextParams.bottomToBottom = R.id.qy_card_lg_lottie;
        // The caption spans the hint image's width and sits 18dp above its bottom edge, drawn over
        // the image.
        guideTextParams.bottomMargin = DisplayUtils.dp2px(context, 18);
        addView(guideText, guideTextParams);
    }

    /**
     * Large centered layout: a vertical chain from the card top through the icon, name, title,
     * optional stars and count, download button, optional compliance text and optional developer
     * info to the card bottom. isSensorInit adds the shake or twist view over the button.
     */
    private void buildLargeLayout(boolean isSensorInit) {
        // 布局icon
        ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(context, 100), DisplayUtils.dp2px(context, 100));
        // 0 is the parent id in ConstraintLayout, so these constraints refer to the card itself.
        iconParams.topToTop = 0;
        iconParams.leftToLeft = 0;
        iconParams.rightToRight = 0;
        // CHAIN_SPREAD on the chain head spreads the free vertical space evenly between the linked
        // views.
        iconParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
        iconParams.bottomToTop = R.id.qy_card_name_text;
        addView(iconView, iconParams);

        // 布局name
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        nameText.getPaint().setFakeBoldText(true);
        nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_text_color_black_90alpha));
        ConstraintLayout.LayoutParams nameParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        nameParams.leftToLeft = 0;
        nameParams.rightToRight = 0;
        nameParams.topToBottom = R.id.qy_card_icon_img;
        nameParams.bottomToTop = R.id.qy_card_title_text;
        addView(nameText, nameParams);

        // 布局title
        titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = titleParams.rightMargin = DisplayUtils.dp2px(context, 40);
        titleParams.leftToLeft = 0;
        titleParams.rightToRight = 0;
        titleParams.topToBottom = R.id.qy_card_name_text;
        // The title's lower link must name the view that really follows it, the star bar for
        // deeplink or direct-download ads and the download button otherwise, so the chain stays
        // linked both ways.
        titleParams.bottomToTop = isDirectOrDeeplink ? R.id.qy_card_score_stars_bar : R.id.qy_card_download_btn;
        addView(titleText, titleParams);

        if (isDirectOrDeeplink) {
            scoreBar.setMinimumWidth(DisplayUtils.dp2px(context, 24));
            scoreBar.setStarSpacing(DisplayUtils.dp2px(context, 10));
            ConstraintLayout.LayoutParams scoreBarParams = new ConstraintLayout.LayoutParams(0, DisplayUtils.dp2px(context, 24));
            scoreBarParams.matchConstraintMaxWidth = DisplayUtils.dp2px(context, 160);
            // The stars take the width between 58dp side margins, capped at 160dp, with a 24dp
            // height and 10dp between stars.
            scoreBarParams.setMargins(DisplayUtils.dp2px(context, 58), 0, DisplayUtils.dp2px(context, 58), 0);
            scoreBarParams.leftToLeft = 0;
            scoreBarParams.rightToRight = 0;
            scoreBarParams.topToBottom = R.id.qy_card_title_text;
            scoreBarParams.bottomToTop = R.id.qy_card_download_counts_text;
            addView(scoreBar, scoreBarParams);

            downloadCountsText.setTextColor(Color.GRAY);
            ConstraintLayout.LayoutParams downloadCountsParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(context, 18));
            downloadCountsParams.leftToLeft = 0;
            downloadCountsParams.rightToRight = 0;
            downloadCountsParams.topToBottom = R.id.qy_card_score_stars_bar;
            downloadCountsParams.bottomToTop = R.id.qy_card_download_btn;
            addView(downloadCountsText, downloadCountsParams);
        }

        // The button is 260 by 50dp with 17dp text, and its corner radius is half the height,
        // 25dp, giving a pill shape; it is sized before being added because it may not exist yet.
        setupDownloadButton(260, 50, 17);

        ConstraintLayout.LayoutParams downloadParams =
                new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(context, 260), DisplayUtils.dp2px(context, 50));
        downloadParams.leftToLeft = 0;
        downloadParams.rightToRight = 0;
        // The button's top link follows the same isDirectOrDeeplink choice as the title's bottom
        // link.
        downloadParams.topToBottom = isDirectOrDeeplink ? R.id.qy_card_download_counts_text : R.id.qy_card_title_text;
        // The chain below the button ends at the first optional view that exists, compliance text
        // and then developer info, or else at the card bottom; each of those views links back up
        // to match.
        if (complianceText != null) {
            downloadParams.bottomToTop = R.id.qy_card_compliance_statement;
        } else if (developerInfoView != null) {
            downloadParams.bottomToTop = R.id.qy_card_app_developer_info;
        } else {
            downloadParams.bottomToBottom = 0;
        }
        addView(downloadButton, downloadParams);

        if (complianceText != null) {
            // Width 0 between the button's edges makes the compliance text exactly as wide as the
            // button and centered under it.
            ConstraintLayout.LayoutParams complianceParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            complianceParams.rightToRight = R.id.qy_card_download_btn;
            complianceParams.leftToLeft = R.id.qy_card_download_btn;
            complianceParams.topToBottom = R.id.qy_card_download_btn;
            if (developerInfoView != null) {
                complianceParams.bottomToTop = R.id.qy_card_app_developer_info;
            } else {
                complianceParams.bottomToBottom = 0;
            }
            addView(complianceText, complianceParams);
        }

        if (developerInfoView != null) {
            // Developer info is recolored to 30% black through DisplayUtils and spans the card
            // width less 7dp on each side as the last link of the chain.
            DisplayUtils.setTextColor(developerInfoView, getResources().getColor(R.color.qy_text_color_black_30alpha));
            ConstraintLayout.LayoutParams developerParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            developerParams.leftMargin = developerParams.rightMargin = DisplayUtils.dp2px(context, 7);
            developerParams.leftToLeft = 0;
            developerParams.rightToRight = 0;
            if (complianceText != null) {
                developerParams.topToBottom = R.id.qy_card_compliance_statement;
            } else {
                developerParams.topToBottom = R.id.qy_card_download_btn;
            }
            developerParams.bottomToBottom = 0;
            addView(developerInfoView, developerParams);
        }

        // 传感视图布局
        if (isSensorInit) {
            // The sensor icon and label are anchored to the download button, so this must run
            // after setupDownloadButton: 30dp icon and 17dp label.
            initSensorView(30, 17);
        }

    }

    /**
     * 布局视图
     */
    @Override
    public void applyCardStyle(int style, final CardType2 cardType) {
        // Style 4 adds views to the card by card-type group and binds clicks with config key 0;
        // style 8 clears the card first and binds with key -1. Any other style changes nothing.
        if (style == 4) {
            // 按卡片类型的序号布局
            switch (cardType.ordinal()) {
                // Cases use the enum ordinal, so reordering CardType2 would move card types
                // between layouts. Ordinals 0 and 10 to 12 get a compact row: a 59dp icon at the
                // left with the name and title beside it and a full-width button below.
                case 0:
                case 10:
                case 11:
                case 12: {
                    // 布局icon
                    Constraints.LayoutParams iconParams = new Constraints.LayoutParams(DisplayUtils.dp2px(context, 59), DisplayUtils.dp2px(context, 59));
                    iconParams.leftToLeft = R.id.qy_card_view;
                    iconParams.topToTop = R.id.qy_card_view;
                    // The icon is 10dp from the top and 16dp from the left, and its bottom links
                    // to the download button.
                    iconParams.bottomToTop = R.id.qy_card_download_btn;
                    iconParams.bottomMargin = iconParams.topMargin = DisplayUtils.dp2px(context, 10);
                    iconParams.leftMargin = DisplayUtils.dp2px(context, 16);
                    addView(iconView, iconParams);

                    // 布局name
                    Constraints.LayoutParams nameParams = new Constraints.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    nameParams.leftToRight = R.id.qy_card_icon_img;
                    nameParams.topToTop = R.id.qy_card_icon_img;
                    nameParams.rightToRight = R.id.qy_card_view;
                    nameParams.bottomToTop = R.id.qy_card_title_text;
                    nameParams.leftMargin = DisplayUtils.dp2px(context, 8);
                    nameParams.rightMargin = DisplayUtils.dp2px(context, 16);
                    // If the icon is GONE, the name keeps an 80dp left margin instead of 8dp.
                    nameParams.goneLeftMargin = DisplayUtils.dp2px(context, 80);
                    // CHAIN_PACKED keeps the name and title together as one block.
                    nameParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    addView(nameText, nameParams);

                    // 布局title
                    Constraints.LayoutParams titleParams = new Constraints.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    titleParams.leftToLeft = R.id.qy_card_name_text;
                    titleParams.topToBottom = R.id.qy_card_name_text;
                    // The title's bottom is tied to the icon's bottom, so the name and title block
                    // stays within the icon's height.
                    titleParams.bottomToBottom = R.id.qy_card_icon_img;
                    titleParams.rightToRight = R.id.qy_card_name_text;
                    titleParams.topMargin = DisplayUtils.dp2px(context, 6);
                    addView(titleText, titleParams);

                    // Compact button of 311 by 34dp with 14dp text and a 17dp corner radius.
                    setupDownloadButton(311, 34, 14);

                    ConstraintLayout.LayoutParams downloadParams =
                            new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    downloadParams.topToBottom = R.id.qy_card_icon_img;
                    downloadParams.leftToLeft = R.id.qy_card_view;
                    downloadParams.rightToRight = R.id.qy_card_view;
                    // The button keeps a 22dp bottom margin, cut to 4dp when compliance text
                    // follows so the statement sits close under it.
                    int downloadBottomMargin = DisplayUtils.dp2px(context, 22);
                    if (complianceText != null) {
                        downloadParams.bottomToTop = R.id.qy_card_compliance_statement;
                        downloadBottomMargin = DisplayUtils.dp2px(context, 4);
                    } else if (developerInfoView != null) {
                        downloadParams.bottomToTop = R.id.qy_card_app_developer_info;
                    } else {
                        downloadParams.bottomToBottom = 0;
                    }
                    downloadParams.setMargins(DisplayUtils.dp2px(context, 16), 0, DisplayUtils.dp2px(context, 16), downloadBottomMargin);
                    addView(downloadButton, downloadParams);

                    // 传感视图布局
                    initSensorView(20, 17);

                    if (complianceText != null) {
                        ConstraintLayout.LayoutParams complianceTextParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        complianceTextParams.rightToRight = R.id.qy_card_download_btn;
                        complianceTextParams.leftToLeft = R.id.qy_card_download_btn;
                        complianceTextParams.topToBottom = R.id.qy_card_download_btn;
                        if (developerInfoView != null) {
                            complianceTextParams.bottomToTop = R.id.qy_card_app_developer_info;
                        } else {
                            complianceTextParams.bottomToBottom = 0;
                        }
                        // A 10dp gap sits below the compliance text, before the developer info or
                        // the card bottom.
                        complianceTextParams.bottomMargin = DisplayUtils.dp2px(context, 10);
                        addView(complianceText, complianceTextParams);
                    }

                    if (developerInfoView != null) {
                        ConstraintLayout.LayoutParams developerParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        // Developer info sits at the card bottom, centered, in 80% white.
                        developerParams.bottomToBottom = R.id.qy_card_view;
                        developerParams.leftToLeft = R.id.qy_card_view;
                        developerParams.rightToRight = R.id.qy_card_view;
                        if (complianceText != null) {
                            developerParams.topToBottom = R.id.qy_card_compliance_statement;
                        } else {
                            developerParams.topToBottom = R.id.qy_card_download_btn;
                        }
                        developerInfoView.setGravity(Gravity.CENTER);
                        developerInfoView.setTextColor(getResources().getColor(R.color.qy_text_color_white_80alpha));
                        addView(developerInfoView, developerParams);

                        // 开发者信息在背景之外，卡片背景由单独的背景view承载
                        ConstraintLayout.LayoutParams backgroundParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
                        // The background view ends 12dp above the developer info, so the white
                        // panel covers the icon through the compliance text while the developer
                        // info is drawn outside it on the transparent card.
                        backgroundParams.topToTop = R.id.qy_card_view;
                        backgroundParams.leftToLeft = R.id.qy_card_view;
                        backgroundParams.rightToRight = R.id.qy_card_view;
                        backgroundParams.bottomToTop = R.id.qy_card_app_developer_info;
                        backgroundParams.bottomMargin = DisplayUtils.dp2px(getContext(), 12);
                        View backgroundView = new View(getContext());
                        backgroundView.setId(R.id.qy_card_background_view);
                        DisplayUtils.setCornerRadius(backgroundView, (float) DisplayUtils.dp2px(context, 8));
                        backgroundView.setBackgroundColor(0xf5ffffff);
                        // Added at index 0 so it is drawn beneath every other child.
                        addView(backgroundView, 0, backgroundParams);
                        setBackgroundColor(0x00000000);
                        // Leaving here skips rounding the card itself, since the card is
                        // transparent and the background view carries the rounded corners.
                        break;
                    }
                    // Without developer info the card itself gets 8dp rounded corners.
                    DisplayUtils.setCornerRadius((View) this, (float) DisplayUtils.dp2px(context, 8));
                    break;
                }
                // Ordinal 1: a 70dp icon at fixed offsets with a white name beside it, then either
                // stars and count or a fixed-size title, and a wide button near the bottom; no
                // sensor view or compliance text is added here.
                case 1: {
                    // 水平居中参考线
                    Guideline tipGuideline = new Guideline(context);
                    tipGuideline.setId(R.id.qy_card_guideline);
                    ConstraintLayout.LayoutParams guidelineParams = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    guidelineParams.topToTop = R.id.qy_card_view;
                    guidelineParams.bottomToBottom = R.id.qy_card_view;
                    // Horizontal guideline at 50% of the card height.
                    guidelineParams.guidePercent = 0.5f;
                    guidelineParams.orientation = ConstraintLayout.LayoutParams.HORIZONTAL;
                    addView(tipGuideline, guidelineParams);

                    // 布局icon
                    ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(
                            DisplayUtils.dp2px(context, 70), DisplayUtils.dp2px(context, 70));
                    iconParams.leftToLeft = R.id.qy_card_view;
                    iconParams.topToTop = R.id.qy_card_view;
                    // The icon is fixed 126dp from the top and 48dp from the left.
                    iconParams.topMargin = DisplayUtils.dp2px(context, 126);
                    iconParams.leftMargin = DisplayUtils.dp2px(context, 48);
                    addView(iconView, iconParams);

                    // 布局name
                    nameText.setTextColor(Color.WHITE);
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                    ConstraintLayout.LayoutParams nameParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    nameParams.leftToRight = R.id.qy_card_icon_img;
                    nameParams.rightToRight = R.id.qy_card_view;
                    nameParams.topToTop = R.id.qy_card_icon_img;
                    nameParams.leftMargin = DisplayUtils.dp2px(context, 17);
                    nameParams.rightMargin = DisplayUtils.dp2px(context, 48);
                    // If the icon is GONE, the name starts 48dp from the left, matching the icon's
                    // own left offset.
                    nameParams.goneLeftMargin = DisplayUtils.dp2px(context, 48);
                    addView(nameText, nameParams);

                    if (isDirectOrDeeplink) {
                        scoreBar.setMinimumHeight(DisplayUtils.dp2px(context, 12));
                        scoreBar.setMinimumWidth(DisplayUtils.dp2px(context, 12));
                        scoreBar.setStarSpacing(DisplayUtils.dp2px(context, 8));
                        ConstraintLayout.LayoutParams scoreBarParams = new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(context, 85), DisplayUtils.dp2px(context, 14));
                        scoreBarParams.leftToRight = R.id.qy_card_icon_img;
                        scoreBarParams.topToBottom = R.id.qy_card_name_text;
                        scoreBarParams.topMargin = DisplayUtils.dp2px(context, 20);
                        scoreBarParams.leftMargin = DisplayUtils.dp2px(context, 17);
                        addView(scoreBar, scoreBarParams);

                        downloadCountsText.setTextColor(Color.WHITE);
                        ConstraintLayout.LayoutParams downloadCountsParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        // The chained assignment gives both links one target: the count's left
                        // edge attaches to the star bar's right edge, 12dp away, and their bottoms
                        // line up.
                        downloadCountsParams.leftToRight = downloadCountsParams.bottomToBottom = R.id.qy_card_score_stars_bar;
                        downloadCountsParams.leftMargin = DisplayUtils.dp2px(context, 12);
                        addView(downloadCountsText, downloadCountsParams);
                    } else {
                        // 布局title
                        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.qy_loading_des_color));
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                        ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(context, 162), DisplayUtils.dp2px(context, 37));
                        titleParams.leftToRight = R.id.qy_card_icon_img;
                        titleParams.topToBottom = R.id.qy_card_name_text;
                        titleParams.topMargin = DisplayUtils.dp2px(context, 4);
                        titleParams.leftMargin = DisplayUtils.dp2px(context, 17);
                        addView(titleText, titleParams);
                    }

                    // Button 260dp wide with 19dp text and a 25dp corner radius.
                    setupDownloadButton(260, 50, 19);

                    ConstraintLayout.LayoutParams downloadParams =
                            new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(context, 260), DisplayUtils.dp2px(context, 49));
                    if (developerInfoView != null) {
                        downloadParams.bottomToTop = R.id.qy_card_app_developer_info;
                    } else {
                        downloadParams.bottomToBottom = R.id.qy_card_view;
                    }
                    downloadParams.leftToLeft = R.id.qy_card_view;
                    downloadParams.rightToRight = R.id.qy_card_view;
                    // Without developer info the button sits 110dp above the card bottom; with it,
                    // 80dp above the developer info, which is itself 20dp above the bottom.
                    downloadParams.bottomMargin = DisplayUtils.dp2px(context, developerInfoView == null ? 110 : 80);
                    addView(downloadButton, downloadParams);

                    if (developerInfoView != null) {
                        developerInfoView.setTextColor(getResources().getColor(R.color.qy_text_color_white_30alpha));
                        ConstraintLayout.LayoutParams developerParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        developerParams.bottomToBottom = R.id.qy_card_view;
                        developerParams.leftToLeft = R.id.qy_card_view;
                        developerParams.rightToRight = R.id.qy_card_view;
                        developerParams.bottomMargin = DisplayUtils.dp2px(context, 20);
                        addView(developerInfoView, developerParams);
                    }
                    break;
                }
                // Ordinals 2 and 3: a 335dp panel in the bottom-right corner holds the compact
                // icon row and the button, and the developer info sits outside it to its left.
                case 2:
                case 3: {
                    ConstraintLayout.LayoutParams barParams = new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(context, 335), ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    barParams.rightToRight = R.id.qy_card_view;
                    barParams.bottomToBottom = R.id.qy_card_view;

                    // 这里套一层背景view通过padding留出内边距制作卡片效果
                    View backgroundView = new View(getContext());
                    backgroundView.setId(R.id.qy_card_background_view);
                    backgroundView.setPadding(0, 10, 0, 10);
                    DisplayUtils.setCornerRadius(backgroundView, (float) DisplayUtils.dp2px(context, 8));
                    backgroundView.setBackgroundColor(0xf5ffffff);
                    addView(backgroundView, barParams);
                    setBackgroundColor(0x00000000);

                    // 布局icon
                    Constraints.LayoutParams iconParams = new Constraints.LayoutParams(DisplayUtils.dp2px(context, 59), DisplayUtils.dp2px(context, 59));
                    iconParams.topToTop = R.id.qy_card_background_view;
                    // The icon's left edge lines up with the button's, 10dp above the button.
                    iconParams.leftToLeft = R.id.qy_card_download_btn;
                    iconParams.bottomToTop = R.id.qy_card_download_btn;
                    iconParams.bottomMargin = DisplayUtils.dp2px(context, 10);
                    // CHAIN_PACKED keeps the icon and button together as one block.
                    iconParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
                    addView(iconView, iconParams);

                    // 布局name
                    Constraints.LayoutParams nameParams = new Constraints.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    nameParams.leftToRight = R.id.qy_card_icon_img;
                    nameParams.topToTop = R.id.qy_card_icon_img;
                    nameParams.rightToRight = R.id.qy_card_download_btn;
                    nameParams.bottomToTop = R.id.qy_card_title_text;
                    nameParams.leftMargin = DisplayUtils.dp2px(context, 8);
                    nameParams.goneLeftMargin = DisplayUtils.dp2px(context, 80);
                    // The name and title use a spread chain between the icon's top and bottom.
                    nameParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    addView(nameText, nameParams);

                    // 布局title
                    Constraints.LayoutParams titleParams = new Constraints.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    titleParams.leftToLeft = R.id.qy_card_name_text;
                    titleParams.topToBottom = R.id.qy_card_name_text;
                    titleParams.bottomToBottom = R.id.qy_card_icon_img;
                    titleParams.rightToRight = R.id.qy_card_name_text;
                    titleParams.topMargin = DisplayUtils.dp2px(context, 6);
                    addView(titleText, titleParams);

                    setupDownloadButton(311, 34, 14);

                    ConstraintLayout.LayoutParams downloadParams =
                            new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    downloadParams.topToBottom = R.id.qy_card_icon_img;
                    downloadParams.leftToLeft = R.id.qy_card_background_view;
                    downloadParams.rightToRight = R.id.qy_card_background_view;
                    // The button ends at the compliance text when present and otherwise at the
                    // panel bottom; unlike ordinals 0 and 10 to 12, the developer info is not part
                    // of this chain.
                    if (complianceText != null) {
                        downloadParams.bottomToTop = R.id.qy_card_compliance_statement;
                    } else {
                        downloadParams.bottomToBottom = R.id.qy_card_background_view;
                    }

                    downloadParams.rightMargin = downloadParams.leftMargin = DisplayUtils.dp2px(context, 16);
                    addView(downloadButton, downloadParams);

                    // 传感视图布局
                    initSensorView(20, 17);

                    if (complianceText != null) {
                        ConstraintLayout.LayoutParams complianceTextParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        complianceTextParams.rightToRight = R.id.qy_card_download_btn;
                        complianceTextParams.leftToLeft = R.id.qy_card_download_btn;
                        complianceTextParams.topToBottom = R.id.qy_card_download_btn;
                        complianceTextParams.bottomToBottom = R.id.qy_card_background_view;
                        addView(complianceText, complianceTextParams);
                    }

                    if (developerInfoView != null) {
                        ConstraintLayout.LayoutParams developerParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        developerParams.bottomToBottom = R.id.qy_card_view;
                        developerParams.leftToLeft = R.id.qy_card_view;
                        // Developer info spans from the card's left edge to the panel's left edge,
                        // at most 335dp, pinned to the card bottom.
                        developerParams.rightToLeft = R.id.qy_card_background_view;
                        developerParams.matchConstraintMaxWidth = DisplayUtils.dp2px(context, 335);

                        developerInfoView.setGravity(Gravity.CENTER);
                        developerInfoView.setTextColor(getResources().getColor(R.color.qy_text_color_white_80alpha));
                        addView(developerInfoView, developerParams);
                    }
                    break;
                }
                // Ordinals 4 to 7 use the large centered layout without a sensor view.
                case 4:
                case 5:
                case 6:
                case 7:
                    buildLargeLayout(false);
                    break;
                // Ordinals 13 and 14 use the slide layout with the panel lifted by a 24dp bottom
                // margin; ordinals 15 to 17 use it without the margin.
                case 13:
                case 14:
                    buildSlideLayout(true);
                    break;
                case 15:
                case 16:
                case 17:
                    buildSlideLayout(false);
                    break;
                // Other ordinals (8, 9 and above 17) add no views, but clicks are still bound
                // below.
                default:
                    break;
            }
            // Clicks are bound after the views have been added, using the config entry keyed 0 for
            // this style.
            bindClickViews(clickConfig.get(0));
        } else if (style == 8) {
            // Clearing first lets the same child views be added again; addView throws
            // IllegalStateException for a child that already has a parent.
            removeAllViews();
            // Every card type except the two large action types gets the large layout with a
            // sensor view; those two get a white-text variant with no sensor view or compliance
            // text.
            if (cardType != CardType2.QY_REWARD_LARGE_SCREEN_ACTION_CARD
                    && cardType != CardType2.QY_REWARD_LARGE_SLIDE_ACTION_CARD) {
                buildLargeLayout(true);
            } else {
                // 布局icon
                ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(context, 100), DisplayUtils.dp2px(context, 100));
                iconParams.topToTop = 0;
                iconParams.leftToLeft = 0;
                iconParams.rightToRight = 0;
                // CHAIN_PACKED groups the chain at the center instead of spreading it.
                iconParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
                iconParams.bottomToTop = R.id.qy_card_name_text;
                addView(iconView, iconParams);

                // 布局name
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                nameText.getPaint().setFakeBoldText(true);
                nameText.setTextColor(Color.WHITE);
                ConstraintLayout.LayoutParams nameParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                nameParams.leftToLeft = 0;
                nameParams.rightToRight = 0;
                nameParams.topToBottom = R.id.qy_card_icon_img;
                nameParams.bottomToTop = R.id.qy_card_title_text;
                nameParams.topMargin = DisplayUtils.dp2px(context, 10);
                addView(nameText, nameParams);

                // 布局title
                titleText.setGravity(Gravity.CENTER_HORIZONTAL);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                titleText.setTextColor(Color.GRAY);

                ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                titleParams.rightMargin = titleParams.leftMargin = DisplayUtils.dp2px(context, 40);
                titleParams.leftToLeft = 0;
                titleParams.rightToRight = 0;
                titleParams.topToBottom = R.id.qy_card_name_text;
                // As in the large layout, the title's bottom link follows whether stars exist; it
                // has 15dp above and below and is at most 350dp wide.
                titleParams.bottomToTop = isDirectOrDeeplink ? R.id.qy_card_score_stars_bar : R.id.qy_card_download_btn;
                titleParams.topMargin = DisplayUtils.dp2px(context, 15);
                titleParams.bottomMargin = DisplayUtils.dp2px(context, 15);
                titleParams.matchConstraintMaxWidth = DisplayUtils.dp2px(context, 350);
                addView(titleText, titleParams);

                if (isDirectOrDeeplink) {
                    scoreBar.setMinimumWidth(DisplayUtils.dp2px(context, 24));
                    scoreBar.setStarSpacing(DisplayUtils.dp2px(context, 10));
                    ConstraintLayout.LayoutParams scoreBarParams = new ConstraintLayout.LayoutParams(0, DisplayUtils.dp2px(context, 24));
                    scoreBarParams.matchConstraintMaxWidth = DisplayUtils.dp2px(context, 160);
                    scoreBarParams.setMargins(DisplayUtils.dp2px(context, 58), 0, DisplayUtils.dp2px(context, 58), 0);
                    scoreBarParams.leftToLeft = 0;
                    scoreBarParams.rightToRight = 0;
                    scoreBarParams.topToBottom = R.id.qy_card_title_text;
                    scoreBarParams.bottomToTop = R.id.qy_card_download_counts_text;
                    scoreBarParams.topMargin = DisplayUtils.dp2px(context, 5);
                    addView(scoreBar, scoreBarParams);

                    downloadCountsText.setTextColor(Color.GRAY);
                    ConstraintLayout.LayoutParams downloadCountsParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(context, 18));
                    downloadCountsParams.leftToLeft = 0;
                    downloadCountsParams.rightToRight = 0;
                    downloadCountsParams.topToBottom = R.id.qy_card_score_stars_bar;
                    downloadCountsParams.bottomToTop = R.id.qy_card_download_btn;
                    downloadCountsParams.topMargin = DisplayUtils.dp2px(context, 10);
                    downloadCountsParams.bottomMargin = DisplayUtils.dp2px(context, 10);
                    addView(downloadCountsText, downloadCountsParams);
                }

                setupDownloadButton(260, 50, 17);

                ConstraintLayout.LayoutParams downloadParams =
                        new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(context, 260), DisplayUtils.dp2px(context, 50));
                downloadParams.leftToLeft = 0;
                downloadParams.rightToRight = 0;
                downloadParams.topToBottom = isDirectOrDeeplink ? R.id.qy_card_download_counts_text : R.id.qy_card_title_text;
                // The button ends at the card bottom, closing the chain, 10dp below the count or
                // title.
                downloadParams.bottomToBottom = 0;
                downloadParams.topMargin = DisplayUtils.dp2px(context, 10);
                addView(downloadButton, downloadParams);

                if (developerInfoView != null) {
                    // Developer info is shown in white, 10dp from each side and pinned 20dp above
                    // the card bottom.
                    DisplayUtils.setTextColor(developerInfoView, Color.WHITE);
                    ConstraintLayout.LayoutParams developerParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    developerParams.leftMargin = developerParams.rightMargin = DisplayUtils.dp2px(context, 10);
                    developerParams.leftToLeft = 0;
                    developerParams.rightToRight = 0;
                    developerParams.bottomToBottom = 0;
                    developerParams.bottomMargin = DisplayUtils.dp2px(context, 20);
                    addView(developerInfoView, developerParams);
                }
            }
            // Style 8 binds clicks with the config entry keyed -1.
            bindClickViews(clickConfig.get(-1));
        }
    }

    /**
     * Creates the download button on the first call and only resizes it on later ones, so its id,
     * text and download helper are set once. Sizes are in dp, and the radius is half the height: a
     * height of 34 gives a 17dp radius.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupDownloadButton(float width, float height, float textSize) {
        if (downloadButton != null) {
            downloadButton.setWidth(DisplayUtils.dp2px(getContext(), width));
            downloadButton.setHeight(DisplayUtils.dp2px(getContext(), height));
            downloadButton.setCornerRadius(DisplayUtils.dp2px(getContext(), height / 2));
            downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        } else {
            downloadButton = new DownloadButtonView(getContext());
            downloadButton.setId(R.id.qy_card_download_btn);
            downloadButton.setWidth(DisplayUtils.dp2px(getContext(), width));
            downloadButton.setHeight(DisplayUtils.dp2px(getContext(), height));
            downloadButton.setCornerRadius(DisplayUtils.dp2px(getContext(), height / 2));
            downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            // Direct-download ads get a DownloadButtonHelper bound to appId and apkName; other
            // delivery types just show buttonText.
            if (deliveryType == DeliveryType.DIRECT_DOWNLOAD) {
                if (developerInfoView != null) {
                    // With developer info present, the label is fixed to "立即下载" and buttonText is
                    // updated to match; direct-download ads without developer info get no label
                    // from this method.
                    buttonText = "立即下载";
                    downloadButton.setButtonText("立即下载");
                }
                DownloadButtonHelper downloadClickListener = new DownloadButtonHelper(downloadButton);
                // The helper's callback is a BundleUtils built with this card.
                downloadClickListener.setCallback(new BundleUtils(this));
                downloadClickListener.setAppInfo(appId, apkName);
                downloadButton.setDownloadHelper(downloadClickListener);
            } else {
                // For deeplink and other delivery types, the label is the ad's own button text.
                downloadButton.setButtonText(buttonText);
            }
        }
    }

    /**
     * 构建传感视图
     */
    private void initSensorView(int size, int textSize) {
        // Does nothing unless sensors are enabled in the creative. Must run after
        // setupDownloadButton, since it switches the button into sensor mode and anchors the icon
        // and label to the button's id.
        if (adConfig.isSensorEnabled()) {
            downloadButton.setSensorMode(true);

            // A sensor view from an earlier call is kept; a new one is built only while the field
            // is null.
            if (sensorView == null && adConfig.isSensorEnabled()) {
                // Shake takes priority; twist is chosen only for interaction types 2 and 5 when
                // the creative is not a shake type, and any other type leaves sensorView unset and
                // the hint empty.
                if (adConfig.isShakeType()) {
                    sensorHint = "摇动/点击";
                    QySharkView qySharkView = new QySharkView(context);
                    qySharkView.setImageResource(R.drawable.qy_lg_shark);
                    qySharkView.setId(R.id.qy_card_sensor_logo);
                    // The shake thresholds are passed straight from the creative's acceleration,
                    // interval and count fields.
                    qySharkView.setShakeParams(adConfig.shakeAcceleration, adConfig.shakeInterval, adConfig.shakeCount);
                    qySharkView.setSensorListener(new ClickGuard(this, this, qySharkView));
                    sensorView = qySharkView;
                } else if (adConfig.interactionType == 2 || adConfig.interactionType == 5) {
                    sensorHint = "扭转/点击";
                    QyTwistView qyTwistView = new QyTwistView(context);
                    // The twist angle and duration come straight from the creative.
                    qyTwistView.setTwistAngle(adConfig.twistAngle);
                    qyTwistView.setTwistDuration(adConfig.twistDuration);
                    qyTwistView.setId(R.id.qy_card_sensor_logo);
                    qyTwistView.setSensorListener(new RequestBuilder2(this, qyTwistView));
                    sensorView = qyTwistView;
                }
            }

            // 布局Logo，传感文字
            int sensorLogoId = R.id.qy_card_sensor_logo;
            int sensorDescId = R.id.qy_card_sensor_action_desc;
            ConstraintLayout.LayoutParams logoParams =
                    new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(context, size), DisplayUtils.dp2px(context, size));
            // The icon and label form a packed horizontal chain between the button's left and
            // right edges, so the pair is centered on the button with 4dp between them, and both
            // are centered vertically on it.
            logoParams.topToTop = R.id.qy_card_download_btn;
            logoParams.leftToLeft = R.id.qy_card_download_btn;
            logoParams.bottomToBottom = R.id.qy_card_download_btn;
            logoParams.rightToLeft = sensorDescId;
            logoParams.rightMargin = DisplayUtils.dp2px(context, 4);
            logoParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
            addView((View) sensorView, logoParams);

            // 文字
            sensorDescText = new TextView(context);
            // The label is the hint followed by the button's current text; for example, "摇动/点击"
            // and "立即下载" give "摇动/点击立即下载".
            sensorDescText.setText(String.format("%s%s", sensorHint, downloadButton.getButtonText()));
            sensorDescText.setId(sensorDescId);
            sensorDescText.setSingleLine();
            sensorDescText.setTextColor(Color.WHITE);
            sensorDescText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ConstraintLayout.LayoutParams sensorDescTextParams =
                    new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
            sensorDescTextParams.topToTop = R.id.qy_card_download_btn;
            sensorDescTextParams.rightToRight = R.id.qy_card_download_btn;
            sensorDescTextParams.bottomToBottom = R.id.qy_card_download_btn;
            sensorDescTextParams.leftToRight = sensorLogoId;
            addView(sensorDescText, sensorDescTextParams);
        }
    }

}
