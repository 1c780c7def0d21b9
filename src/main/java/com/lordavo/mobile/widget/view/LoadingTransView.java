/*
 * Wraps the view_trans_loading layout and drives the AnimationDrawable on its image, with
 * setLoading choosing between starting and stopping it.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lordavo.mobile.base.R;

public class LoadingTransView extends RelativeLayout {

    public final AnimationDrawable animation;

    public LoadingTransView(Context context, AttributeSet atts) {
        super(context, atts);
        inflate(context, R.layout.view_trans_loading, this);
        ImageView imageView = findViewById(R.id.img_trans_loading);
        Drawable drawable = imageView.getDrawable();
        // Construction throws ClassCastException unless that image's drawable is an
        // AnimationDrawable; the reference is kept so start and stop act on the same animation.
        animation = ((AnimationDrawable)drawable);
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            startLoading();
        } else {
            stopLoading();
        }
    }

    public void startLoading() {
        animation.start();
    }

    public void stopLoading() {
        animation.stop();
    }
}
