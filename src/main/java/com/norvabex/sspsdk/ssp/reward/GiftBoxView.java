/*
 * Builds a full-screen gift-box overlay on a host container with a title image, a countdown
 * subtitle, a large logo, a close button and a small notice. The constructor resolves the title
 * template, image URLs and countdown length, then builds the view tree without attaching it.
 * show() only submits a GiftBoxLoadTask. Attaching is done by the static show(GiftBoxView), and
 * the static accessors give outside code the load latch, timer, template and subtitle. Content
 * clicks pause the timer and report a REWARD_GIFT click; the close button and destroy() remove the
 * overlay and notify the listener once.
 */
package com.norvabex.sspsdk.ssp.reward;

import cj.mobile.wm.appsdkdex.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;


import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.executor.ExecutorManager;
import com.norvabex.sspsdk.internal.event.AdClickEvent;
import com.norvabex.sspsdk.internal.event.ImageLoadCallback;
import com.norvabex.sspsdk.internal.model.AdCreative;
import com.norvabex.sspsdk.internal.model.AdItem;
import com.norvabex.sspsdk.internal.timer.CountDownTimer2;
import com.norvabex.sspsdk.util.DisplayUtils;
import com.norvabex.sspsdk.util.StringUtils;

import java.util.concurrent.CountDownLatch;

public class GiftBoxView implements InteractiveRewardView, View.OnClickListener {

    public final ViewGroup container;
    public final StateListener listener;

    /**
     * Taken from the creative info and returned unchanged by getSlotId().
     */
    public final int slotId;
    /**
     * Default title image, replaced only when the creative supplies a non-empty URL.
     */
    public String titleImageUrl = "https://images.example/reward/gift_box_title.png";
    /**
     * Default subtitle template; %dcd marks where the seconds-left text goes, as in buildViews and
     * any countdown that rewrites the subtitle.
     */
    public String titleTemplate = "点击屏幕领取福利，%dcd过期";
    public String logoUrl = "https://images.example/reward/gift_box.png";
    /**
     * Whole seconds shown in place of %dcd; final, so it is fixed at construction.
     */
    public final int countdownSeconds;
    public boolean shown = false;
    public boolean destroyed = false;

    public View contentView;
    public TextView subTitleView;
    /**
     * Null until setTimer is called from outside, which is why pause, resume, destroy and onClick
     * all check it first.
     */
    public CountDownTimer2 timer;

    // counted down once per image (title and logo) that finished loading
    public final CountDownLatch loadLatch = new CountDownLatch(2);
    /**
     * Counts the latch down only for status 1; null or any other status leaves it as is, so an
     * image that fails to load keeps the latch above zero.
     */
    public final ImageLoadCallback<Integer> imageLoadListener = new ImageLoadCallback<Integer>() {
        @Override
        public void onResult(Integer status) {
            // The null check comes first because comparing a null Integer with 1 would unbox it
            // and throw.
            if (status != null && status == 1) {
                loadLatch.countDown();
            }
        }
    };

    public ConstraintLayout rootLayout;

    /**
     * The title is chosen in order. With exitMode 1 and a button text, it is the prefix plus that
     * text. Otherwise it is the creative title. Failing that, with exitMode 1 only, it is the ad's
     * fullScreenAnimationTitle. If all are empty, the default template stays.
     */
    public GiftBoxView(ViewGroup container, AdItem adItem, int exitMode, String exitBtnText, AdCreative.CreativeInfo creativeInfo, StateListener callback) {
        this.container = container;
        this.slotId = creativeInfo.slotId;
        this.listener = callback;

        if (!TextUtils.isEmpty(creativeInfo.titleImageUrl)) {
            titleImageUrl = creativeInfo.titleImageUrl;
        }

        String title = null;
        if (exitMode == 1 && !TextUtils.isEmpty(exitBtnText)) {
            title = "点击屏幕" + exitBtnText;
        }
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(creativeInfo.title)) {
                title = creativeInfo.title;
            } else if (exitMode == 1) {
                // optString yields an empty string when the key is missing, so the emptiness check
                // below keeps the default template.
                title = adItem.getExtraJson().optString("fullScreenAnimationTitle");
            }
        }
        if (!TextUtils.isEmpty(title)) {
            titleTemplate = title;
        }
        if (!TextUtils.isEmpty(creativeInfo.logoUrl)) {
            logoUrl = creativeInfo.logoUrl;
        }
        // A template with %dcd and a creative countdown of 0 or less gets 999, so the subtitle
        // never shows 0 or a negative value. Without %dcd the creative value is kept even when it
        // is 0.
        if (titleTemplate.contains("%dcd") && creativeInfo.countdown <= 0) {
            countdownSeconds = 999;
        } else {
            countdownSeconds = creativeInfo.countdown;
        }
        // Must run last: buildViews reads titleTemplate, countdownSeconds and both image URLs.
        buildViews();
    }

    public static CountDownLatch getLoadLatch(GiftBoxView view) {
        return view.loadLatch;
    }

    /**
     * Attaches the prebuilt root to fill the container, marks it shown, and reports onShow with
     * state 2. It then scales the content from 0 to full size over 1500 ms while spinning it once
     * in 1000 ms. The listener must be a RewardViewListener, or the cast throws.
     */
    public static void show(GiftBoxView view) {
        view.container.addView(view.rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.shown = true;
        StateListener stateListener = view.listener;
        if (stateListener != null) {
            ((RewardViewListener) stateListener).onShow(view, 2);
        }
        View content = view.contentView;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(content, View.SCALE_X, 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(content, View.SCALE_Y, 0f, 1f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(content, View.ROTATION, 0f, 360f);
        scaleX.setDuration(1500L);
        scaleY.setDuration(1500L);
        rotation.setDuration(1000L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, rotation);
        animatorSet.start();
        // Added after start(); ScaleAnimatorListener receives both the overlay and the animated
        // content for the set's later events.
        animatorSet.addListener(new ScaleAnimatorListener(view, content));
    }

    public static int getCountdownSeconds(GiftBoxView view) {
        return view.countdownSeconds;
    }

    public static CountDownTimer2 getTimer(GiftBoxView view) {
        return view.timer;
    }

    public static String getTitleTemplate(GiftBoxView view) {
        return view.titleTemplate;
    }

    public static TextView getSubTitleView(GiftBoxView view) {
        return view.subTitleView;
    }

    /**
     * Returns the timer it stored, so the caller can create, store and use it in one expression.
     */
    public static CountDownTimer2 setTimer(GiftBoxView view, CountDownTimer2 timer) {
        view.timer = timer;
        return timer;
    }

    /**
     * The screen orientation is read once here: landscape shrinks the logo to 200 dp and drops the
     * bottom margins. The root covers the container and takes clicks itself, so taps do not reach
     * views beneath it.
     */
    private void buildViews() {
        Context context = container.getContext();
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        rootLayout = new ConstraintLayout(context);
        rootLayout.setId(R.id.qy_reward_interactive_container);
        rootLayout.setBackgroundResource(R.color.qy_dialog_bg);
        rootLayout.setOnClickListener(this);

        contentView = new LinearLayout(context);
        ((LinearLayout) contentView).setOrientation(LinearLayout.VERTICAL);
        contentView.setId(R.id.qy_reward_interactive_background);
        {
            QYNiceImageView titleImageView = new QYNiceImageView(context);
            titleImageView.setLoadCallback(imageLoadListener);
            titleImageView.loadUrl(titleImageUrl);
            titleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            titleImageView.setId(R.id.qy_trueview_welfare_title);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 48f));
            titleImageView.setOnClickListener(this);
            ((LinearLayout) contentView).addView(titleImageView, layoutParams);

            subTitleView = new TextView(context);
            // The initial text uses the resolved seconds; with 5 seconds the %dcd in the default
            // template becomes 5 followed by the seconds suffix.
            subTitleView.setText(titleTemplate.replace("%dcd", countdownSeconds + "s后"));
            subTitleView.setTextColor(Color.WHITE);
            subTitleView.setGravity(Gravity.CENTER);
            subTitleView.setId(R.id.qy_trueview_welfare_sub_title);
            subTitleView.setSingleLine(false);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 17f));
            if (!landscape) {
                layoutParams.topMargin = DisplayUtils.dp2px(context, 12f);
                layoutParams.bottomMargin = DisplayUtils.dp2px(context, 6f);
            } else {
                layoutParams.topMargin = DisplayUtils.dp2px(context, 4f);
            }
            subTitleView.setOnClickListener(this);
            ((LinearLayout) contentView).addView(subTitleView, layoutParams);

            QYNiceImageView logoImageView = new QYNiceImageView(context);
            logoImageView.setLoadCallback(imageLoadListener);
            logoImageView.loadUrl(logoUrl);
            logoImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            logoImageView.setId(R.id.qy_trueview_welfare_logo);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, landscape ? 200f : 265f));
            if (!landscape) {
                layoutParams.topMargin = DisplayUtils.dp2px(context, 12f);
                layoutParams.bottomMargin = DisplayUtils.dp2px(context, 6f);
            } else {
                layoutParams.topMargin = DisplayUtils.dp2px(context, 4f);
            }
            logoImageView.setOnClickListener(this);
            ((LinearLayout) contentView).addView(logoImageView, layoutParams);
        }
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // The content is chained above the close button with a packed chain, so the pair stays
        // together and is centred vertically as one block.
        layoutParams.bottomToTop = R.id.qy_trueview_welfare_close;
        layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        if (!landscape) {
            layoutParams.topMargin = DisplayUtils.dp2px(context, 28f);
        }
        rootLayout.addView(contentView, layoutParams);

        ImageView closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.qy_ic_close);
        closeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        closeView.setId(R.id.qy_trueview_welfare_close);
        // View.setForeground exists only from API 23, so older devices show the close icon without
        // the outline ring.
        if (Build.VERSION.SDK_INT >= 23) {
            closeView.setForeground(ContextCompat.getDrawable(context, R.drawable.qy_bg_white_stroke_2dp_round));
        }
        layoutParams = new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(context, 34f), DisplayUtils.dp2px(context, 34f));
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToBottom = R.id.qy_reward_interactive_background;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        if (!landscape) {
            layoutParams.topMargin = DisplayUtils.dp2px(context, 28f);
        }
        closeView.setOnClickListener(this);
        rootLayout.addView(closeView, layoutParams);

        TextView textView = new TextView(context);
        textView.setText("以上为广告创意内容，请以广告详情页或第三方app中为准");
        // setTextSize(float) takes scaled pixels, so the notice is tiny but follows the user's
        // font scale.
        textView.setTextSize(5);
        textView.setTextColor(Color.GRAY);
        layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // These margins are raw pixels, not dp, so the gap to the corner varies with screen
        // density.
        layoutParams.setMargins(0, 0, 40, 40);
        rootLayout.addView(textView, layoutParams);
    }

    @Override
    public ClickArea getClickArea() {
        return ClickArea.REWARD_GIFT;
    }

    @Override
    public int getSlotId() {
        return slotId;
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public void show() {
        // Does not attach anything itself; the load task runs on the shared executor and receives
        // this instance.
        ExecutorManager.getInstance().submit(new GiftBoxLoadTask(this));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Taps on the dim backdrop are swallowed, neither reporting a click nor closing the
        // overlay.
        if (R.id.qy_reward_interactive_container == viewId) {
            return;
        }
        // The close button removes the overlay without reporting a click.
        if (R.id.qy_trueview_welfare_close == viewId) {
            destroy();
            return;
        }
        // Title, subtitle and logo taps land here. The timer is paused before the click is
        // reported through the listener's rewardView, and without a listener the tap does nothing.
        if (listener != null) {
            if (timer != null) {
                timer.pause();
            }
            AdClickEvent event = new AdClickEvent.AdClickEventBuilder()
                    .clickArea(ClickArea.REWARD_GIFT)
                    .adView(container)
                    .viewInfo(StringUtils.getViewInfo(view)).build();
            ((RewardViewListener) listener).rewardView.reportClick(event);
        }
    }

    @Override
    public void resume() {
        if (timer != null) {
            timer.resume();
        }
    }

    @Override
    public void pause() {
        if (timer != null) {
            timer.pause();
        }
    }

    /**
     * Repeated calls return early, so the view is removed and onDismiss fires only once. The timer
     * is paused, not reset, and the instance cannot be shown again through this path.
     */
    @Override
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (timer != null) {
            timer.pause();
        }
        container.removeView(rootLayout);
        shown = false;
        if (listener != null) {
            ((RewardViewListener) listener).onDismiss(this);
        }
    }

    /**
     * Left empty: the layout keeps the orientation read when it was built, even after a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }
}
