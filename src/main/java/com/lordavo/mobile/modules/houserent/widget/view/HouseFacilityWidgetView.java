/*
 * A compound view that shows an icon and a title, both read from XML attributes, and carries a
 * checked flag. Changing the flag through setChecked or toggle refreshes the drawable state. This
 * lets state_checked selectors on this view react to it.
 */
package com.lordavo.mobile.modules.houserent.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavo.mobile.R;

/**
 * describe:房屋设施小组件
 */
public class HouseFacilityWidgetView extends FrameLayout {
    /**
     * The extra state that is merged into the drawable state while the view is checked.
     */
    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    public ImageView iconView;
    public TextView titleView;
    /**
     * Writing this public field directly skips the drawable-state refresh that setChecked
     * performs.
     */
    public boolean checked;

    public HouseFacilityWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseFacilityWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.house_facility_widget_view, this);
        iconView = findViewById(cn.jy.ad.sdk.R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        // Index 0 of the styleable holds the icon and index 1 the title. An attribute that is not
        // set yields null, which leaves the image empty or the text blank.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HouseFacilityWidgetView);
        Drawable drawableIcon = typedArray.getDrawable(0);
        iconView.setImageDrawable(drawableIcon);
        CharSequence title = typedArray.getText(1);
        titleView.setText(title);
        // Recycled once both values have been read; the array must not be used after this point.
        typedArray.recycle();
    }

    public boolean isChecked() {
        return checked;
    }

    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so that CHECKED_STATE_SET fits when it is merged below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public void setChecked(boolean checked) {
        // Only a real change triggers refreshDrawableState, which in turn calls
        // onCreateDrawableState again.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }
}
