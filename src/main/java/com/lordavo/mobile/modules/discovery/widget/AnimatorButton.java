/*
 * A rounded frame that holds a centered square icon, with scale and loading animations and
 * drawables prepared for several button states. Every constructor calls init. init adds the
 * ImageView, loads the animations and three mipmap drawables, and sets both drawable indexes to
 * -1. setNormalDrawable stores its drawable and also shows it, while setLoadingDrawable only
 * stores its drawable.
 */
package com.lordavo.mobile.modules.discovery.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.RoundCornerFrameLayout;

public class AnimatorButton extends RoundCornerFrameLayout {

    public int buttonState = 0;

    public Animation pressScaleOut;
    public Animation pressScaleIn;

    public Animation loadingAnimation;

    public Animation releaseScaleOut;
    public Animation releaseScaleIn;

    public Animation cancelScaleOut;
    public Animation cancelScaleIn;

    public Animation scaleInAnimation;
    public Animation scaleOutAnimation;

    public ImageView imageView;

    public AnimatorButton(@NonNull Context context) {
        super(context);
        init();
    }

    public AnimatorButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimatorButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        imageView = new ImageView(getContext());
        // The icon does not copy the pressed or other state of the frame.
        imageView.setDuplicateParentStateEnabled(false);

        // The icon is a square whose side comes from a dimension resource, and it is centered in
        // the frame.
        int dimension = getResources().getDimensionPixelSize(R.dimen.door_elevator_floor_item_top);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimension, dimension);
        layoutParams.gravity = Gravity.CENTER;
        addView(imageView, layoutParams);

        // getScaleOut and getScaleIn cache their animation, so the press, release and cancel pairs
        // all share the same two Animation objects.
        pressScaleOut = getScaleOut();
        pressScaleIn = getScaleIn();

        loadingAnimation = AnimationUtils.loadAnimation(getContext(), 2130771998);

        releaseScaleOut = getScaleOut();
        releaseScaleIn = getScaleIn();

        cancelScaleOut = getScaleOut();
        cancelScaleIn = getScaleIn();

        currentDrawableIndex = -1;
        previousDrawableIndex = -1;

        loadingDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.home_btn_loading);
        pressedDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.home_btn_success);
        disabledDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.home_btn_failure);

    }

    /**
     * Loads the animation on first use and returns that same instance on every later call.
     */
    public Animation getScaleIn() {
        if (scaleInAnimation == null) {
            scaleInAnimation = AnimationUtils.loadAnimation(getContext(), 2130771999);
        }
        return scaleInAnimation;
    }

    public Animation getScaleOut() {
        if (scaleOutAnimation == null) {
            scaleOutAnimation = AnimationUtils.loadAnimation(getContext(), 2130772000);
        }
        return scaleOutAnimation;
    }

    public Drawable loadingDrawable;
    public Drawable normalDrawable;
    public Drawable pressedDrawable;
    public Drawable disabledDrawable;

    /**
     * Both indexes are -1 after init, before any drawable has been chosen.
     */
    public int currentDrawableIndex;
    public int previousDrawableIndex;

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public void setLoadingStrokeColor(int color) {
        // backgroundDrawable and strokeWidth are not declared here, so they come from
        // RoundCornerFrameLayout. Only the stroke colour changes, and the width is kept.
        backgroundDrawable.setStroke(strokeWidth, color);
    }

    /**
     * Unlike setLoadingDrawable, this also puts the drawable on the icon right away.
     */
    public void setNormalDrawable(Drawable enabledDrawable) {
        this.normalDrawable = enabledDrawable;
        imageView.setImageDrawable(enabledDrawable);
    }
}
