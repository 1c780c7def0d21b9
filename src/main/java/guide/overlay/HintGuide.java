/*
 * Shows a single touch hint over a root view: a finger that slides down in an endless loop, plus
 * an icon that can pulse. show() makes the root visible, pulses the icon when it is requested and
 * visible, and schedules the finger loop. reset() stops both animations, hides the icon and blocks
 * touches; it makes the root invisible at once and gone 200 ms later. While touches are not
 * blocked, a downward drag past the threshold reports onSwipe, and a confirmed single tap reports
 * onTap only when the icon is hidden.
 */
package guide.overlay;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.lordavo.mobile.R;

/**
 * 触摸提示
 */
public class HintGuide implements View.OnTouchListener {

    public View root;
    public GestureDetector gestureDetector;
    public View finger;
    public ImageView icon;
    /**
     * Holds the requested icon state. show() pulses the icon only when this is true and the view
     * is actually visible.
     */
    public boolean iconVisible;
    public HintListener listener;
    public float downY;
    public int touchSlop;
    /**
     * Set by reset() and cleared by show(). While it is set, touches are swallowed, and the
     * delayed hideRoot() makes the root GONE.
     */
    public boolean blocked;
    public AnimatorSet slideAnim;
    /**
     * Cleared by reset(), so a finger loop that is still scheduled will not start.
     */
    public boolean running;
    public AnimatorSet pulseAnim;

    public HintGuide(View root) {
        this.root = root;
        finger = root.findViewById(R.id.guide_finger);
        icon = root.findViewById(R.id.guide_icon);
        this.root.setOnTouchListener(this);
        touchSlop = root.getResources().getDimensionPixelSize(R.dimen.guide_swipe_threshold);
        gestureDetector = new GestureDetector(root.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Returning false while the icon is visible means the tap is not reported.
                if (icon.getVisibility() == View.VISIBLE) {
                    return false;
                }
                if (listener != null) {
                    listener.onTap();
                }
                return true;
            }
        });
    }

    /**
     * Runs 200 ms after reset(). If show() was called in the meantime, blocked is false and the
     * root stays visible.
     */
    private void hideRoot(){
        if (!blocked) {
            return;
        }
        root.setVisibility(View.GONE);
    }

    public void reset(){
        running = false;
        if (slideAnim != null) {
            slideAnim.cancel();
            slideAnim = null;
        }
        if (pulseAnim != null) {
            pulseAnim.cancel();
            pulseAnim = null;
        }
        iconVisible = false;
        icon.setVisibility(View.GONE);
        blocked = true;
        root.setVisibility(View.INVISIBLE);
        root.postDelayed(this::hideRoot, 200);
    }

    public boolean isIconVisible() {
        return iconVisible;
    }

    public boolean isRunning() {
        return running;
    }

    public void setListener(HintListener listener) {
        this.listener = listener;
    }

    public void setIconVisible(boolean visible){
        iconVisible = visible;
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void show(){
        // The icon pulses 1.0 to 1.1 and back over 1000 ms, four times in all, only when it is
        // both requested and visible.
        if (iconVisible && icon.getVisibility() == View.VISIBLE) {
            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator anim3 = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f);
            anim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float v = (float) animation.getAnimatedValue();
                    icon.setScaleX(v);
                    icon.setScaleY(v);
                }
            });
            animatorSet.playTogether(anim3);
            anim3.setDuration(1000);
            anim3.setRepeatCount(3);
            animatorSet.start();
            pulseAnim = animatorSet;
        }
        blocked = false;
        root.setVisibility(View.VISIBLE);
        // 已经播放动画不再播放
        if (slideAnim != null) {
            return;
        }
        running = true;
        finger.setTranslationY(-finger.getResources().getDimensionPixelSize(R.dimen.guide_finger_offset_y));
        // The loop starts after 200 ms. A reset() within that delay keeps it from starting.
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loop is skipped after a reset(). It is also skipped when an earlier
                // scheduled run already started it, so only one finger loop runs at a time.
                if (!running || slideAnim != null) {
                    return;
                }
                AnimatorSet animatorSet = new AnimatorSet();
                View view = finger;
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "translationY", -view.getResources().getDimensionPixelSize(R.dimen.guide_finger_offset_y), 0);
                anim2.setRepeatCount(ValueAnimator.INFINITE);
                anim2.setDuration(1500);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.playTogether(anim2);
                animatorSet.start();
                slideAnim = animatorSet;
            }
        }, 200);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (blocked) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with touchSlop 100 and a DOWN at y = 300, any MOVE at 400 or lower on
                // screen reports onSwipe and skips the detector. downY is not updated, so every
                // later move past 400 reports again.
                if (event.getRawY() - downY >= touchSlop && listener != null) {
                    listener.onSwipe();
                    return true;
                }
                break;
        }
        // Every other event goes to the detector so it can confirm single taps. Returning true
        // keeps the gesture coming to this view.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public interface HintListener {
        void onSwipe();

        void onTap();
    }
}
