/*
 * Extends BTopBar with a close button and a white "immersion" theme. Both constructors look up the
 * close view and install its icon through setCloseDrawable. applyWhiteTheme sets the shared
 * tintWhite flag and recolors the title and the existing icons in place. From then on, any
 * drawable passed to setCloseDrawable, setLeftIcon or setRightIcon is tinted white before it is
 * shown.
 */
package com.lordavo.mobile.web.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lordavo.mobile.web.R;
import com.lordavo.mobile.widget.view.BTopBar;

public class WebBTopBar extends BTopBar {
    public TextView closeTextView;
    public boolean tintWhite;

    public WebBTopBar(@NonNull Context context) {
        super(context);
        initViews();
    }

    public WebBTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Does nothing for a null drawable or while tintWhite is false. mutate() gives the drawable
     * its own state, so the tint does not spread to other users of the same resource.
     */
    private void setDrawableWhite(Drawable drawable) {
        if (drawable == null || !tintWhite) {
            return;
        }
        drawable.mutate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.setTint(Color.WHITE);
        } else {
            drawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * Runs from the constructors before applyWhiteTheme can set tintWhite, so the first close icon
     * is installed untinted.
     */
    public final void initViews() {
        closeTextView = findViewById(R.id.web_btn_close);
        Drawable closeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.web_close);
        setCloseDrawable(closeDrawable);
    }

    /**
     * Only a true isImmersion recolors anything. Index 0 is the left compound drawable and index 2
     * the right one. Passing false only clears the flag; icons already tinted stay white.
     */
    public void applyWhiteTheme(boolean isImmersion, boolean isDarkMode) {
        this.tintWhite = isImmersion;
        if (isImmersion) {
            titleTextView.setTextColor(isDarkMode ? Color.TRANSPARENT : Color.WHITE);
            setDrawableWhite(closeTextView.getCompoundDrawables()[0]);
            setDrawableWhite(leftTextView.getCompoundDrawables()[0]);
            setDrawableWhite(rightTextView.getCompoundDrawables()[2]);
        }
    }

    public TextView getCloseTextView() {
        return closeTextView;
    }

    public void setCloseDrawable(Drawable drawable) {
        setDrawableWhite(drawable);
        closeTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void setLeftIcon(Drawable drawable) {
        setDrawableWhite(drawable);
        super.setLeftIcon(drawable);
    }

    @Override
    public void setRightIcon(Drawable drawable) {
        setDrawableWhite(drawable);
        super.setRightIcon(drawable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_view_layout_topbar;
    }
}
