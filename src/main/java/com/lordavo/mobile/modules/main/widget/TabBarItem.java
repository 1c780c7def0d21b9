/*
 * A bottom-bar tab that inflates an icon, a checkable title and two badge views into itself, then
 * swaps the icon drawable and title colour with its checked flag. initView reads the checked flag,
 * both drawables and the title from XML attributes when present, then applies them through
 * setChecked. The badges are set separately: setCircleText shows the text badge only for non-empty
 * text, and setCircleVisible sets the dot badge's visibility.
 */
package com.lordavo.mobile.modules.main.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jy.ad.sdk.R;


public class TabBarItem extends FrameLayout {

    public Drawable checkedDrawable;

    public Drawable uncheckedDrawable;

    public ImageView iconImageView;

    public CheckedTextView titleCheckedTextView;

    public ImageView badgeImageView;

    public TextView badgeTextView;

    public boolean checked;

    public ColorStateList uncheckedTextColor;

    public ColorStateList checkedTextColor;
    public String title;

    /**
     * Merged into the drawable state while checked, so state-list drawables and colours can react
     * to it.
     */
    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    public TabBarItem(Context context) {
        super(context);
        initView(null);
    }

    public TabBarItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public TabBarItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }


    public boolean isChecked() {
        return checked;
    }

    public int getCircleVisible() {
        return badgeImageView.getVisibility();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public final void initView(@Nullable AttributeSet attrs) {
        uncheckedTextColor = ColorStateList.valueOf(getContext().getResources().getColor(R.color.main_tab_text_unchecked));
        checkedTextColor = ColorStateList.valueOf(getContext().getResources().getColor(R.color.main_tab_text_checked));
        // Inflation must come before the findViewById calls, and every setter below relies on the
        // views found here.
        LayoutInflater.from(getContext()).inflate(R.layout.main_tab_bar_item, this);
        iconImageView = findViewById(R.id.iv_icon);
        titleCheckedTextView = findViewById(com.lordavo.mobile.R.id.tv_checked_title);
        badgeImageView = findViewById(com.lordavo.mobile.R.id.iv_badge_circle);
        badgeTextView = findViewById(com.lordavo.mobile.R.id.tv_badge_text);
        // init default value.
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.lordavo.mobile.R.styleable.TabBarItem);
            // Attribute indexes follow the order of the TabBarItem styleable. Without attributes,
            // checked is false and the drawables and title stay null, so the icon and title end up
            // empty.
            checked = typedArray.getBoolean(0, false);
            checkedDrawable = typedArray.getDrawable(1);
            uncheckedDrawable = typedArray.getDrawable(2);
            title = typedArray.getString(3);
            typedArray.recycle();
            iconImageView.setImageDrawable(checked ? checkedDrawable : uncheckedDrawable);
            titleCheckedTextView.setTextColor(checked ? checkedTextColor : uncheckedTextColor);
        }
        // Colour and icon are applied again on both paths, so a view built in code still gets the
        // unchecked colour.
        setChecked(checked);
        titleCheckedTextView.setText(title);

    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        titleCheckedTextView.setTextColor(checked ? checkedTextColor : uncheckedTextColor);
        iconImageView.setImageDrawable(this.checked ? checkedDrawable : uncheckedDrawable);
    }

    public void setCircleText(CharSequence text) {
        badgeTextView.setText(text);
        // Null and empty text both hide the badge text view.
        if (TextUtils.isEmpty(text)) {
            badgeTextView.setVisibility(GONE);
        } else {
            badgeTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE; getCircleVisible returns the same
     * value.
     */
    public void setCircleVisible(int visibility) {
        badgeImageView.setVisibility(visibility);
    }
}
