/*
 * Animates an icon-and-label button through idle, loading and result phases, using view animations
 * chained by listeners. Each phase loads a zoom-in and zoom-out pair. When one animation ends,
 * ButtonAnimationListener swaps the icon and starts the next one, but only if the shared state
 * field still holds the value that phase set, so starting a newer phase makes older callbacks do
 * nothing. The cycle runs from startLoading to showResult, which shows its label and then returns
 * to startIdleAnimation after a 400 ms delay.
 */
package com.lordavo.mobile.modules.doorvideo.video.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lordavo.mobile.R;

public class AnimateButton extends LinearLayout {

    public ImageView iconView;
    public TextView textView;
    public FrameLayout backgroundView;
    // -1 idle, 0 loading, 1 success or stopped, 2 failed
    public int state = -1;

    public AnimateButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AnimateButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public AnimateButton(Context context) {
        super(context);
        initViews();
    }

    /**
     * Every constructor calls this. It inflates the layout into this view itself, so the three
     * view fields are set only after it returns.
     */
    public final void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.doorvideo_view_animate_button, this, true);
        iconView = findViewById(R.id.iv_icon);
        textView = findViewById(R.id.tv_lable);
        backgroundView = findViewById(R.id.fl_bac);
    }

    /**
     * Once state is 1, pending idle and loading listeners, which need -1 or 0, return without
     * acting.
     */
    public void stopAnimation() {
        iconView.clearAnimation();
        state = 1;
    }

    /**
     * When zoom-in ends, the open-door icon is set, zoom-out plays and the pressed background is
     * shown. When zoom-out ends, the button is enabled and labelled again. Both listeners need
     * state -1, so a startLoading call partway through stops the chain.
     */
    public void startIdleAnimation() {
        state = -1;
        iconView.clearAnimation();
        final Animation zoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.door_button_zoom_in);
        final Animation zoomOut = AnimationUtils.loadAnimation(getContext(), R.anim.door_button_zoom_out);
        final Drawable drawable = getResources().getDrawable(R.mipmap.doorvideo_btn_icon_open_door);

        zoomOut.setAnimationListener(new ButtonAnimationListener(this, null, null, () -> resetIdleState(), -1));
        zoomIn.setAnimationListener(new ButtonAnimationListener(this, drawable, zoomOut, () -> showIdleBackground(), -1));
        playAnimation(zoomIn);
    }

    private void resetIdleState() {
        setEnabled(true);
        setText(R.string.doorvideo_open_door);
    }

    private void showIdleBackground() {
        backgroundView.setBackgroundResource(R.drawable.door_animate_button_bg_pressed);
    }

    public void playAnimation(Animation animation) {
        iconView.startAnimation(animation);
    }

    /**
     * Zoom-in plays first. When it ends, the loading icon is set and zoom-out plays, and when that
     * ends the rotation plays. The rotation has no listener, so it runs until another phase
     * replaces or clears it. The button stays disabled until the idle chain finishes.
     */
    public void startLoading() {
        state = 0;
        final Animation zoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.door_button_zoom_in);
        final Animation zoomOut = AnimationUtils.loadAnimation(getContext(), R.anim.door_button_zoom_out);
        final Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.door_button_rotate);
        final Drawable drawable = getResources().getDrawable(R.mipmap.doorvideo_loading);

        zoomOut.setAnimationListener(new ButtonAnimationListener(this, drawable, rotation, 0));
        zoomIn.setAnimationListener(new ButtonAnimationListener(this, drawable, zoomOut, 0));
        playAnimation(zoomIn);
        setEnabled(false);
        setText(R.string.doorvideo_oepn_door_doing);
    }

    /**
     * State is set before clearing, so the loading chain's listeners, built for state 0, no longer
     * match. A success gives state 1, the success icon and the pressed background; a failure gives
     * state 2, the failure icon and the normal background.
     */
    public void showResult(boolean success) {

        state = success ? 1 : 2;
        iconView.clearAnimation();
        final Animation zoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.door_button_zoom_in);
        final Animation zoomOut = AnimationUtils.loadAnimation(getContext(), R.anim.door_button_zoom_out);
        Drawable drawable;
        if (success) {
            drawable = getResources().getDrawable(R.mipmap.doorvideo_success);
            backgroundView.setBackgroundResource(R.drawable.door_animate_button_bg_pressed);
        } else {
            drawable = getResources().getDrawable(R.mipmap.doorvideo_failure);
            backgroundView.setBackgroundResource(R.drawable.door_animate_button_bg_normal);
        }
        // This zoom-out listener has no icon or next animation. It only runs the label-and-restart
        // step.
        ButtonAnimationListener listener = new ButtonAnimationListener(this, null, null, () -> showResultThenRestart(success), success ? 1 : 2);
        zoomOut.setAnimationListener(listener);
        zoomIn.setAnimationListener(new ButtonAnimationListener(this, drawable, zoomOut, success ? 1 : 2));
        playAnimation(zoomIn);
    }

    /**
     * The 400 ms delay keeps the result label on screen before startIdleAnimation sets state back
     * to -1.
     */
    private void showResultThenRestart(boolean success) {
        setText(success ? R.string.doorvideo_open_door_success : R.string.doorvideo_open_door_failure);
        postDelayed(() -> restartIdleAnimation(), 400);
    }

    private void restartIdleAnimation() {
        startIdleAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    // Acts only while the button is still in the state the listener was created for.
    public static class ButtonAnimationListener implements Animation.AnimationListener {

        public Drawable drawable;
        public Animation nextAnimation;
        public AnimateButton button;
        public Runnable endAction;
        public int requiredState;

        public ButtonAnimationListener(AnimateButton button, Drawable drawable, Animation nextAnimation, int requiredState) {
            this.drawable = drawable;
            this.nextAnimation = nextAnimation;
            this.button = button;
            this.requiredState = requiredState;
        }

        public ButtonAnimationListener(AnimateButton button, Drawable drawable, Animation nextAnimation, Runnable endAction, int requiredState) {
            this.drawable = drawable;
            this.nextAnimation = nextAnimation;
            this.button = button;
            this.endAction = endAction;
            this.requiredState = requiredState;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        /**
         * The steps run in order: set the icon, start the next animation, run the end action. A
         * null field skips its step.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            // A mismatch means another phase has started since this listener was made, so the old
            // chain stops here.
            if (requiredState != button.state)
                return;

            if (drawable != null)
                button.setIcon(drawable);

            if (nextAnimation != null) {

                button.playAnimation(nextAnimation);

            }

            if (endAction != null) {
                endAction.run();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
