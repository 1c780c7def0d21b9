/*
 * Builds the reward interaction dialog from an ad item and its creative settings, adds it to a
 * container in show and removes it in destroy. The constructor derives the countdown length and
 * inflates the layout. A click that is neither the close control nor a closable countdown cancels
 * the auto-dismiss timer, records the click time and reports through the listener's reward view.
 * The next pause subtracts the time elapsed since that click from the countdown, and once under a
 * second remains it sends the reward verify and closes the dialog. Both show and destroy call back
 * into the state listener cast to RewardViewListener, so a non-null listener must be of that type.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.animation.AnimatorSet;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cj.mobile.wm.appsdkdex.R;

import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.internal.control.CountDownTimer2;
import com.norvabex.sspsdk.internal.event.AdClickEvent;
import com.norvabex.sspsdk.internal.event.ImageLoadCallback;
import com.norvabex.sspsdk.internal.model.AdCreative;
import com.norvabex.sspsdk.internal.model.AdItem;
import com.norvabex.sspsdk.internal.model.StringUtils;
import com.norvabex.sspsdk.ssp.utils.GradientDrawableFactory;
import com.norvabex.sspsdk.util.DisplayUtils;
import com.norvabex.sspsdk.util.TextColorUtils;
import com.norvabex.sspsdk.util.ViewUtils;

import java.util.concurrent.CountDownLatch;

/**
 * 激励交互弹窗
 */
public class RewardPage implements InteractiveRewardView, View.OnClickListener {
    public final AdCreative.Detail creative;
    public final boolean isDirectOrDeeplink;

    public final ViewGroup container;
    public ConstraintLayout rootView;
    public TextView countdownText;
    public ViewGroup pushCard;
    public ImageView closeView;
    public TextView titleText;

    public AnimatorSet animator;
    public TextView countDownDesc;
    public View countDownCloseView;
    /**
     * Remaining countdown in milliseconds; it starts as durationSeconds * 1000 (15 gives 15000)
     * and shrinks in pause.
     */
    public long durationMs;
    public CountDownTimer2 timer;
    /**
     * Set when pause finds under a second left; it stops destroy from restoring the old
     * description.
     */
    public boolean countdownFinished = false;
    /**
     * Description text from before show replaced it; destroy restores it unless pause has
     * refreshed the description (null) or the countdown finished.
     */
    public CharSequence savedDescText;
    public boolean shown = false;
    /**
     * elapsedRealtime of the last reported click; 0 means no click is pending, and pause resets it
     * to 0 after use.
     */
    public long pauseTime = 0;
    public boolean destroyed = false;
    /**
     * Count of 1, so only the first state-1 result releases waiters and later ones change nothing.
     */
    public final CountDownLatch loadLatch = new CountDownLatch(1);
    // 状态为1时释放等待
    public final ImageLoadCallback<Integer> loadCallback = new ImageLoadCallback() {
        @Override
        public void onResult(Object value) {
            Integer state = (Integer) value;
            // A null state or any other value leaves the latch closed.
            if (state != null && state.intValue() == 1) {
                loadLatch.countDown();
            }
        }
    };
    public final InteractiveRewardView.StateListener stateListener;
    /**
     * When 1, tapping the countdown text closes the dialog; it is set by countdownMode 1 in
     * initViews or by countdownMode 2 in pause.
     */
    public int countdownClosable;
    /**
     * Default image, replaced in the constructor when the creative supplies a non-empty one.
     */
    public String imageUrl = "https://img.example/reward/gift_box.png";

    public RewardPage(ViewGroup container, AdItem adItem, AdCreative.Detail detail, InteractiveRewardView.StateListener callback) {
        this.container = container;
        this.stateListener = callback;
        this.creative = detail;
        // Computed before initViews because the title text is built from it.
        durationMs = creative.durationSeconds * 1000L;
        isDirectOrDeeplink = adItem.isDirectOrDeeplink();
        if(!TextUtils.isEmpty(creative.imageUrl)) {
            imageUrl = creative.imageUrl;
        }
        initViews(adItem);
    }

    public static int getCountdownClosable(RewardPage page) {
        return page.countdownClosable;
    }

    @Override
    public ClickArea getClickArea() {
        return ClickArea.REWARD_ACTION_DIALOG;
    }

    /**
     * @see RewardPage#show()
     */
    @Override
    public boolean isShowing() {
        return shown;
    }

    /**
     * 展示激励弹窗。
     */
    @Override
    public void show() {
        // The root fills the container; the layout was inflated without a parent, so these params
        // are the ones it gets.
        container.addView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;

        // 设置关闭倒计时的描述
        try {
            // The description view is looked up in the container, not the dialog root. Its old
            // text is saved and %nrt becomes whole seconds, e.g. 15000 ms gives "15秒". Any
            // exception, such as a missing view, is swallowed so show continues.
            if (!TextUtils.isEmpty(creative.countDownTemplate)) {
                countDownDesc = container.findViewById(R.id.qy_count_down_desc);
                savedDescText = countDownDesc.getText();
                countDownDesc.setText(creative.countDownTemplate.replace("%nrt", (durationMs / 1000L) + "秒"));
            }
        } catch (Exception ignored) {
        }

        // 设置响应关闭按钮控件
        try {
            // The touch listener is removed again in destroy.
            if (1 == creative.showCloseOnTouch) {
                countDownCloseView = container.findViewById(R.id.qy_count_down_close);
                countDownCloseView.setOnTouchListener(new ExitDialogTouchListener(this));
            }
        } catch (Exception ignored) {
        }

        // 展示推广卡片
        if (pushCard != null) {
            // The push card fades in and slides to its resting position over 700 ms, slowing as it
            // goes.
            pushCard.animate()
                    .alpha(1f)
                    .translationY(0)
                    .setDuration(700)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }

        // closeMode 0 shows no close control. 1 shows it at once, 3 after closeDelaySeconds and 2
        // only in pause after a click; every nonzero mode binds the click that destroys the
        // dialog.
        if (creative.closeMode != 0) {
            closeView = rootView.findViewById(R.id.qy_reward_interactive_close);
            closeView.setOnClickListener(this);
            if (creative.closeMode == 1) {
                closeView.setVisibility(View.VISIBLE);
            } else if (creative.closeMode == 3) {
                closeView.postDelayed(new ShowImageRunnable(this, closeView), creative.closeDelaySeconds * 1000L);
            }
        }

        // The auto-dismiss timer is paused and resumed with the page, and it is cancelled by a
        // reported click or by destroy.
        if (creative.autoDismissSeconds > 0) {
            timer = new AutoDismissCountdown(this, creative.autoDismissSeconds * 1000L);
            timer.start();
        }

        // State 2 is passed to onShow.
        if (stateListener != null) {
            ((RewardViewListener) stateListener).onShow(this, 2);
        }
    }


    /**
     * 暂停交互组件相关工作，如倒计时。
     */
    @Override
    public void pause() {
        // The timer is paused before the elapsed-time check; the timer is already null after a
        // reported click.
        if (timer != null) {
            timer.pause();
        }

        // Example with durationMs 15000: pausing 4000 ms after a click leaves 11000, and the title
        // shows "11秒"; pausing 14500 ms after leaves 500, which is under 1000, so the verify is
        // sent and the dialog closes.
        if (pauseTime != 0) {
            //重新计算剩余时间
            long duration = SystemClock.elapsedRealtime() - pauseTime;
            // For any other timerType only pauseTime is cleared and the countdown is left as it
            // was.
            if (creative.timerType == 1) {
                long remain = durationMs - duration;
                if (remain < 1000) {
                    countdownFinished = true;
                    RewardView.sendRewardVerifyOf(((RewardViewListener) stateListener).rewardView, true);
                    destroy();
                } else {
                    durationMs = remain;
                    if (!countdownFinished && countDownDesc != null) {
                        countDownDesc.setText(creative.countDownTemplate.replace("%nrt", (durationMs / 1000L) + "秒"));
                        savedDescText = null; //明确标识已经刷新了描述
                    }
                    // This is the only place where closeMode 2 reveals the close control.
                    if (closeView != null && creative.closeMode == 2) {
                        closeView.setVisibility(View.VISIBLE);
                    }

                    if (countdownText != null && creative.countdownMode == 2) {
                        countdownClosable = 1;
                        countdownText.setText(creative.countdownText);
                    }
                    // The countdown text stays visible only if either countdownMode made it
                    // closable.
                    if (countdownClosable == 0 && countdownText != null) {
                        countdownText.setVisibility(View.INVISIBLE);
                    }

                    // The refreshed title uses titleTemplate, while initViews uses titleText.
                    titleText.setText(StringUtils.replace(creative.titleTemplate, "%nrt", (durationMs / 1000L) + "秒"));
                }
            }
            // Cleared so the same click interval is not subtracted twice.
            pauseTime = 0;
        }
    }

    /**
     * 恢复交互组件相关工作。
     */
    @Override
    public void resume() {
        // Resuming continues the paused auto-dismiss countdown.
        if (timer != null) {
            timer.resume();
        }
    }

    @Override
    public boolean isFullScreen() {
        // True exactly when hasPushCard was 1; RewardViewListener then reports an extra PUSH_CARD
        // impression.
        return pushCard != null;
    }

    /**
     * 销毁交互组件
     */
    @Override
    public void destroy() {
        // Calling it again returns here, so the view is not removed and the listener is not called
        // a second time.
        if (destroyed) {
            return;
        }
        destroyed = true;

        if (!countdownFinished && !TextUtils.isEmpty(savedDescText) && countDownDesc != null) {
            countDownDesc.setText(savedDescText);
            savedDescText = null;
        }

        try {
            if (countDownCloseView != null) {
                countDownCloseView.setOnTouchListener(null);
            }
        } catch (Exception ignored) {
        }

        if (animator != null) {
            animator.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The root is removed before onDismiss, so the listener sees the dialog already gone.
        container.removeView(rootView);
        shown = false;
        if (stateListener != null) {
            ((RewardViewListener) stateListener).onDismiss(this);
        }
    }

    @Override
    public int getSlotId() {
        return creative.slotId;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }


    /**
     * 生命周期功能部分，拼装布局、动画、点击事件等
     */
    public void initViews(AdItem adItem) {
        rootView = (ConstraintLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.qy_layout_reward_interactive_dialog, null);
        rootView.setOnClickListener(this);
        QYNiceImageView appIcon = rootView.findViewById(R.id.qy_reward_interactive_app_icon);
        appIcon.setCorners(14, 0, 0);
        appIcon.loadImage(adItem.getAppIcon());

        ((TextView) rootView.findViewById(R.id.qy_reward_interactive_app_name)).setText(adItem.getAppName());
        ((TextView) rootView.findViewById(R.id.qy_reward_interactive_ad_title)).setText(adItem.getCreativeJson().optString("title"));
        TextView descText = rootView.findViewById(R.id.qy_reward_interactive_desc);
        descText.setText(creative.descText);
        TextColorUtils.apply(container.getContext(), descText, creative.descColor);

        TextView buttonText = rootView.findViewById(R.id.qy_reward_interactive_button);
        buttonText.setText(creative.buttonText);

        final View ripple = rootView.findViewById(R.id.qy_reward_interactive_ripple);
        // The ripple and the hand scale animation play together in one looping set, each over 1000
        // ms; destroy cancels it.
        animator = GradientDrawableFactory.createRippleAnimator(ripple, 1.3F, 1.3F, 1.0f, 0.1f, 1000);
        final View handView = rootView.findViewById(R.id.qy_reward_interactive_hand);
        animator.playTogether(GradientDrawableFactory.createScaleAnimator(handView, 0.8F, 0.8F, 1000));
        animator.start();

        //标题
        titleText = rootView.findViewById(R.id.qy_reward_interactive_title);
        titleText.setText(StringUtils.replace(creative.titleText, "%nrt", (durationMs / 1000L) + "秒"));
        TextColorUtils.apply(container.getContext(), titleText, creative.descColor);

        //倒计时
        countdownText = rootView.findViewById(R.id.qy_reward_interactive_countdown);
        // countdownMode 1 makes the countdown closable from the start; mode 2 waits for pause.
        if (creative.countdownMode == 1) {
            countdownClosable = 1;
            countdownText.setText(creative.countdownText);
        }
        countdownText.setOnClickListener(this);

        if (creative.hasPushCard == 1) {
            pushCard = rootView.findViewById(R.id.qy_reward_push_card);
            pushCard.setVisibility(View.VISIBLE);
            QYNiceImageView iconImage = pushCard.findViewById(R.id.qy_reward_push_card_icon);
            iconImage.loadImage(adItem.getAppIcon());
            iconImage.setCorners(7, 0, 0);
            ((TextView) pushCard.findViewById(R.id.qy_reward_push_card_title)).setText(adItem.getAppName());
            ((TextView) pushCard.findViewById(R.id.qy_reward_push_card_sub_title)).setText(adItem.getCreativeJson().optString("title"));

            // On a phone in landscape, the close control is re-anchored to be vertically centred
            // on the push card at the right edge with a 12 dp margin.
            if (!DisplayUtils.isTablet(container.getContext())) {
                if (container.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ImageView closeImage = rootView.findViewById(R.id.qy_reward_interactive_close);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) closeImage.getLayoutParams();
                    layoutParams.topToTop = R.id.qy_reward_push_card;
                    layoutParams.bottomToBottom = R.id.qy_reward_push_card;
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                    layoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
                    layoutParams.setMargins(0, 0, DisplayUtils.dp2px(container.getContext(), 12), 0);
                    closeImage.setLayoutParams(layoutParams);
                }
            }

        }

        //绑定点击
        if (!adItem.isDirectOrDeeplink()) { //DIRECT，DEEPLINK直达不绑定点击事件
            buttonText.setOnClickListener(this);
            if (pushCard != null)
                pushCard.setOnClickListener(this);
            // The background becomes a click target only when backgroundClickable is 0.
            if (creative.backgroundClickable == 0) {
                rootView.findViewById(R.id.qy_reward_interactive_background).setOnClickListener(this);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // The checks run in order: taps on the container are ignored, a closable countdown closes
        // the dialog, and the close control destroys it. Anything else is reported as a click,
        // including the countdown while it is not closable.
        int id = view.getId();
        if (R.id.qy_reward_interactive_container == id) { //地屏
            return;
        }

        if (R.id.qy_reward_interactive_countdown == id && countdownClosable == 1) {
            destroy();
            return;
        }

        if (id != R.id.qy_reward_interactive_close) {
            // 上报点击
            reportClick(view);
        } else {
            destroy();
        }
    }

    public static void reportClickFor(RewardPage page, View view) {
        page.reportClick(view);
    }

    /**
     * Does nothing without a listener, and then the timer keeps running. The timer is cancelled
     * and set to null so resume cannot restart it, and pauseTime starts the measurement that pause
     * uses. The click area defaults to the dialog and is narrowed by view id; the event's view is
     * the container, while the touch info comes from the tapped view.
     */
    private void reportClick(View view) {
        if (stateListener != null) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            pauseTime = android.os.SystemClock.elapsedRealtime();

            int id = view.getId();
            ClickArea clickArea = getClickArea();
            if (id == R.id.qy_reward_interactive_button) {
                clickArea = ClickArea.REWARD_ACTION_DIALOG_BTN;
            } else if (id == R.id.qy_dialog_positive_btn) {
                clickArea = ClickArea.REWARD_EXIT_DIALOG;
            } else if (id == R.id.qy_reward_push_card) {
                clickArea = ClickArea.PUSH_CARD;
            }

            AdClickEvent clickEvent = new AdClickEvent.AdClickEventBuilder().setClickArea(clickArea)
                    .setView(container)
                    .setTouchInfo(ViewUtils.getTouchInfo(view))
                    .build();
            ((RewardViewListener) stateListener).rewardView.reportClick(clickEvent);
        }
    }
}
