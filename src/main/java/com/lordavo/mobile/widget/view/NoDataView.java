/*
 * Empty-state view that inflates view_no_data and lets callers change its background color and
 * image.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.lordavo.mobile.base.R;

public class NoDataView extends RelativeLayout {
    public final FrameLayout rootLayout;
    public final ImageView imageView;

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_no_data, this);
        // The view with this id must be a FrameLayout or a subclass, as the result is stored in a
        // FrameLayout field.
        rootLayout = findViewById(R.id.rl_no_data_root);
        imageView = findViewById(R.id.img_no_data);
    }

    public void setNoDataBackground(@ColorRes int resId) {
        // Expects a color resource id, not a color value.
        rootLayout.setBackgroundColor(getResources().getColor(resId));
    }

    public void setNoDataView(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }
}
