/*
 * Runs a multi-step onboarding overlay inside one container view, showing the seven step layouts
 * one at a time. Each step layout is wrapped in a step object, and every step shares one callback
 * that calls advance(). A tap on the container calls advance(), and so does a long enough downward
 * drag while the first step is showing. At indexes 0, 1 and 2, advance() first hides the step and
 * hands control to the listener. Only the matching skipStep method clears that hold, and it then
 * moves the flow on. Past the last step, the flow stops all animations, empties and hides the
 * container, and reports onFinish.
 */
package guide.overlay;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.main.widget.GuideShadowView;
import com.lordavo.mobile.utils.AppUtils;

import statusbar.StatusBarUtils;

public class GuideFlow implements View.OnTouchListener {
    public ViewGroup container;
    public View targetView;
    public GuideStep currentStep;
    public GuideStep[] steps;
    /**
     * A value of -1 means no step is shown yet: the first advance() raises it to 0 and shows
     * steps[0].
     */
    public int stepIndex = -1;
    public GuideFlowListener listener;
    /**
     * Set when advance() hands a step to the listener and cleared by the skipStep methods. It is
     * only read through isAdvancing().
     */
    public boolean advancing;
    /**
     * While this is true, advance() at index 0 hides the step and calls onFirstStep instead of
     * moving on. skipStepZero clears it, so the next advance proceeds. The One and Two flags work
     * the same way at indexes 1 and 2.
     */
    public boolean autoAdvanceZero = true;
    public boolean autoAdvanceOne = true;
    public boolean autoAdvanceTwo = true;

    /**
     * The view must be a ViewGroup holding every guide layout, or the cast throws. It also becomes
     * the touch target for the whole flow.
     */
    public GuideFlow(View container) {
        this.container = (ViewGroup) container;
        initSteps();
        container.setOnTouchListener(this);
    }

    public final void initSteps() {
        // One shared callback, so the slide step's swipe and a container tap both go through the
        // same advance() logic.
        StepCallback callback = new StepCallback() {
            @Override
            public void onAdvance() {
                advance();
            }
        };

        View target = container.findViewById(R.id.item0);
        // The header view goes through the status-bar helper and is then kept as targetView, whose
        // visibility advance() sets on every step.
        StatusBarUtils.fitStatusBar(AppUtils.getActivity(container.getContext()), target);
        targetView = target;
        View step0 = container.findViewById(R.id.guide_increase_frequency);
        View step1 = container.findViewById(R.id.guide_add_scene);
        View step2 = container.findViewById(R.id.guide_control_device);
        View step3 = container.findViewById(R.id.guide_sort_quickly);
        View step4 = container.findViewById(R.id.guide_sort_by_song);
        View step5 = container.findViewById(R.id.guide_find_device);
        View step6 = container.findViewById(R.id.guide_add_smart_item);
        // Order matters: index 0 must be the slide step, which is the only step that consumes
        // touches, and layoutShadow reads the shadow step by its position at index 4.
        steps = new GuideStep[]{
                new SlideGuideStep(step0),
                new GuideStep(step1),
                new GuideStep(step2),
                new GuideStep(step3),
                new ShadowGuideStep(step4),
                new GuideStep(step5),
                new GuideStep(step6)
        };
        for (GuideStep step : steps) {
            step.setCallback(callback);
        }
    }

    public boolean isAdvancing() {
        return advancing;
    }

    public boolean isTallScreen(Activity activity){
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Example: 2340x1080 gives about 2.167, so the result is true. 1920x1080 gives 1.7778,
        // which is below 1.778, so an exact 16:9 screen counts as not tall.
        float screenRate = 1.0f * metrics.heightPixels / metrics.widthPixels;
        return screenRate > 1.778f;    // 16:9
    }

    public final void advance() {
        // These three checks run before the increment. While a hold flag is set, repeated calls
        // keep hiding the same step and notifying the listener, and they never move the index.
        if (currentStep != null && stepIndex == 0 && autoAdvanceZero) {
            advancing = true;
            currentStep.hide();
            targetView.setVisibility(View.GONE);
            listener.onFirstStep();
            return;
        }
        if (currentStep != null && stepIndex == 1 && autoAdvanceOne) {
            advancing = true;
            currentStep.hide();
            targetView.setVisibility(View.GONE);
            listener.onSecondStep();
            return;
        }
        if (currentStep != null && stepIndex == 2 && autoAdvanceTwo) {
            advancing = true;
            currentStep.hide();
            targetView.setVisibility(View.INVISIBLE);
            listener.onThirdStep();
            return;
        }
        // The index rises even when steps is null. The header is shown at index 1 only on screens
        // taller than 16:9, and at every other index it is made visible.
        if (++stepIndex == 1) {
            // 只有16:9以上的屏幕才显示
            if (isTallScreen(AppUtils.getActivity(targetView.getContext()))) {
                targetView.setVisibility(View.VISIBLE);
            } else {
                targetView.setVisibility(View.GONE);
            }
        } else {
            targetView.setVisibility(View.VISIBLE);
        }
        if (steps != null) {
            if (stepIndex < steps.length) {
                // The previous step's pulse and finger loop are cancelled before the switch, so no
                // animation keeps running on a hidden view.
                if (currentStep != null) {
                    currentStep.cancelAnimations();
                }
                showStep(currentStep = steps[stepIndex]);
                currentStep.startPulse();
            } else {
                // Moving past the end finishes the flow: showStep(null) hides every step,
                // dismisses with detach, and calls onFinish.
                currentStep = null;
                showStep(null);
            }
        }
    }

    public void advanceNext() {
        advance();
    }

    public void onStart() {

    }

    public void onStop() {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While the slide step is current, every event goes to it and taps do not advance.
        // Otherwise only ACTION_DOWN advances, so one gesture moves the flow one step. Returning
        // true keeps the rest of each gesture coming here.
        if (currentStep != null && currentStep.consumesTouch()) {
            currentStep.handleTouch(event);
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            advance();
        }
        return true;
    }

    /**
     * Clears the hold at index 0 for good, then advances straight to index 1. The other two skip
     * methods do the same at indexes 1 and 2.
     */
    public void skipStepZero() {
        autoAdvanceZero = false;
        advancing = false;
        advance();
    }

    public void skipStepOne() {
        autoAdvanceOne = false;
        advancing = false;
        advance();
    }

    public void skipStepTwo() {
        autoAdvanceTwo = false;
        advancing = false;
        advance();
    }

    /**
     * With detach false, only the current step's animations stop and the views stay. With detach
     * true, every step is cancelled and steps becomes null, so a later showStep only hides the
     * container, which is then emptied and hidden.
     */
    public void dismiss(boolean detach) {
        if (currentStep != null) {
            currentStep.cancelAnimations();
        }
        if (detach) {
            if (steps != null) {
                for (GuideStep step : steps) {
                    step.cancelAnimations();
                }
                steps = null;
            }
            currentStep = null;
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    /**
     * 布局阴影的位置
     */
    public void layoutShadow(int[] shadowLocation, int[] containerLocation) {
        // steps must still be set, so this may only be called before the flow finishes: after
        // dismiss(true) it is null.
        if (!(steps[4] instanceof ShadowGuideStep)) {
            return;
        }
        ShadowGuideStep shadowGuideStep = (ShadowGuideStep) steps[4];
        Resources res = container.getResources();
        int iconMarginTop = res.getDimensionPixelSize(R.dimen.guide_capsule_h);
        int titleHeight = targetView.getHeight();
        int iconHeight = res.getDimensionPixelSize(R.dimen.guide_icon_size);
        // Example: shadow top 600, capsule height 40 and header height 120 give y = 520. With a 48
        // px icon, the icon's top margin becomes 472, so the icon sits just above the shadow
        // cut-out.
        int y = shadowLocation[1] + iconMarginTop - titleHeight;
        ViewGroup.MarginLayoutParams shadow2Params = (ViewGroup.MarginLayoutParams) shadowGuideStep.iconView.getLayoutParams();
        shadow2Params.topMargin = y - iconHeight;
        shadowGuideStep.iconView.setLayoutParams(shadow2Params);
        shadowGuideStep.shadow.setTransMarginTop(y);
    }

    /**
     * Makes the given step the only visible one. A null step therefore hides all steps and ends
     * the flow.
     */
    public final void showStep(GuideStep step) {
        if (steps != null) {
            for (GuideStep guideStep : steps) {
                if (step == guideStep) {
                    step.view.setVisibility(View.VISIBLE);
                } else {
                    guideStep.view.setVisibility(View.GONE);
                }
            }
            if (step == null) {
                dismiss(true);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    public void setListener(GuideFlowListener listener) {
        this.listener = listener;
    }

    public interface GuideFlowListener {
        void onFinish();

        void onFirstStep();

        void onSecondStep();

        void onThirdStep();
    }

    /**
     * 默认步骤提示
     */
    public static class GuideStep {
        public StepCallback callback;
        public View view;
        public ImageView iconView;
        /**
         * Only the slide step fills this field. Its being non-null is what lets that step detect a
         * swipe.
         */
        public AnimatorSet slideAnim;
        public AnimatorSet pulseAnim;

        public GuideStep(View v) {
            view = v;
            iconView = v.findViewById(R.id.guide_icon);
        }

        /**
         * 是否消费触摸事件，默认不消费
         */
        public boolean consumesTouch() {
            return false;
        }

        public void setCallback(StepCallback callback) {
            this.callback = callback;
        }

        /**
         * Scales the icon 1.0 to 1.1 and back over 1000 ms, played four times in all (one run plus
         * three repeats), ending at 1.0. Nothing happens when the layout has no guide_icon.
         */
        public void startPulse() {
            if (iconView != null) {
                AnimatorSet animatorSet = new AnimatorSet();
                ValueAnimator anim3 = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f);
                anim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float v = (float) animation.getAnimatedValue();
                        iconView.setScaleX(v);
                        iconView.setScaleY(v);
                    }
                });
                animatorSet.playTogether(anim3);
                anim3.setDuration(1000);
                anim3.setRepeatCount(3);
                animatorSet.start();
                pulseAnim = animatorSet;
            }
        }

        public void hide() {
            view.setVisibility(View.GONE);
        }

        public void handleTouch(MotionEvent event) {
            // 默认不消费事件
        }

        /**
         * Called before every step change and on dismiss. Setting the fields to null lets a later
         * start build fresh animator sets.
         */
        public void cancelAnimations() {
            if (slideAnim != null) {
                slideAnim.cancel();
                slideAnim = null;
            }
            if (pulseAnim != null) {
                pulseAnim.cancel();
                pulseAnim = null;
            }
            view.clearAnimation();
        }
    }

    /**
     * 带阴影的步骤提示
     */
    public static class ShadowGuideStep extends GuideStep {
        public GuideShadowView shadow;

        public ShadowGuideStep(View v) {
            super(v);
            shadow = v.findViewById(R.id.guide_shadow);
        }
    }

    /**
     * 下滑手势提示
     */
    public static class SlideGuideStep extends GuideStep {
        public View finger;
        public int swipeThreshold;
        public float startY;
        /**
         * Held in a field so that cancelAnimations can remove the same Runnable that was posted.
         */
        public final Runnable fingerLoop = this::animateFinger;

        public SlideGuideStep(View v) {
            super(v);
            swipeThreshold = v.getResources().getDimensionPixelSize(R.dimen.guide_swipe_threshold);
            finger = v.findViewById(R.id.guide_finger);
        }

        @Override
        public boolean consumesTouch() {
            return true;
        }

        @Override
        public void handleTouch(MotionEvent event) {
            // startY is recorded on DOWN in raw screen coordinates. A MOVE that goes more than
            // swipeThreshold pixels below it advances the flow once. Until the finger loop has
            // started, slideAnim is null and the drag is ignored. Clearing slideAnim makes the
            // remaining MOVEs of the same gesture do nothing.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (slideAnim == null) {
                        break;
                    }
                    float y = event.getRawY();
                    float dy = y - startY;
                    if (dy > swipeThreshold) {
                        slideAnim.cancel();
                        slideAnim = null;
                        callback.onAdvance();
                    }
                    break;
            }
        }

        @Override
        public void startPulse() {
            super.startPulse();
            finger.setTranslationY(-finger.getResources().getDimensionPixelSize(R.dimen.guide_finger_offset_y));
            // The finger is placed at its start offset right away, and the infinite loop starts
            // 100 ms later. cancelAnimations() before then removes the pending post.
            finger.postDelayed(fingerLoop, 100);
        }

        @Override
        public void cancelAnimations() {
            // The pending post is removed first, so animateFinger cannot start a new loop after
            // the step is cancelled.
            finger.removeCallbacks(fingerLoop);
            super.cancelAnimations();
        }

        /**
         * Moves the finger from -offset down to 0 over 1500 ms, slowing as it goes, and repeats
         * endlessly until cancelled. Storing the set in slideAnim also turns on swipe detection in
         * handleTouch.
         */
        public final void animateFinger() {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(finger, "translationY", -finger.getResources().getDimensionPixelSize(R.dimen.guide_finger_offset_y), 0);
            anim2.setRepeatCount(ValueAnimator.INFINITE);
            anim2.setDuration(1500);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.playTogether(anim2);
            animatorSet.start();
            slideAnim = animatorSet;
        }
    }

    public interface StepCallback {
        void onAdvance();
    }
}
