// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.ssp.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Gradient backgrounds and the SDK's small animations. */
public class GradientDrawableFactory {

    /** A linear gradient of the builder's colours; the angle (a multiple of 45) runs from 0: left to right. */
    public static GradientDrawable create(GradientBuilder builder) {
        GradientDrawable.Orientation[] orientations = {
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
                GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
        GradientDrawable drawable = new GradientDrawable(orientations[((builder.angle % 360 + 360) % 360) / 45], builder.colors);
        drawable.setCornerRadius(builder.cornerRadius);
        return drawable;
    }

    public static void animate(View view, String property, float from, float to, long duration) {
        ObjectAnimator.ofFloat(view, property, from, to).setDuration(duration).start();
    }

    /** A repeating ripple: the view grows to the scale while it fades between the alphas. */
    public static AnimatorSet createRippleAnimator(View view, float scaleX, float scaleY, float fromAlpha, float toAlpha, int duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(repeat(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scaleX), duration),
                repeat(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scaleY), duration),
                repeat(ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha), duration));
        return set;
    }

    /** A repeating press: the view shrinks to the scale and back. */
    public static Animator createScaleAnimator(View view, float scaleX, float scaleY, int duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(repeat(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scaleX, 1f), duration),
                repeat(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scaleY, 1f), duration));
        return set;
    }

    private static ObjectAnimator repeat(ObjectAnimator animator, int duration) {
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
