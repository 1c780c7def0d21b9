/*
 * Collapsing top bar with a subtitle that fades out over the first half of the collapse. It also
 * shrinks the bottom margin of the right-side text to zero as the bar fully collapses. It listens
 * to its own offset changes, and the fade only runs after onSizeChanged, because scrollDistance
 * stays 0 until then.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lordavo.mobile.base.R;
import com.google.android.material.appbar.AppBarLayout;

@CoordinatorLayout.DefaultBehavior(AppBarLayout.Behavior.class)
public class SubCollapsingTopBar extends CollapsingTopBar implements AppBarLayout.OnOffsetChangedListener {

    public TextView subTitleView;
    public int initialBottomMargin;
    public int scrollDistance;

    public SubCollapsingTopBar(@NonNull Context context) {
        this(context, null);
    }

    public SubCollapsingTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 副标题控件
        subTitleView = findViewById(R.id.tv_sub_title);
        if (attrs != null) {
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CollapsingTopBar);
            String subTitle = attributes.getString(R.styleable.CollapsingTopBar_subTitle);
            if (subTitle != null) {
                subTitleView.setText(subTitle);
            }
            attributes.recycle();
        }
        addOnOffsetChangedListener(this);
        if (rightTextView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) rightTextView.getLayoutParams();
            // An initial margin of zero turns off the margin animation in onOffsetChanged.
            initialBottomMargin = marginLayoutParams.bottomMargin;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_layout_collapsing_topbar_subtitle;
    }

    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int show = scrollDistance / 2;
        if (show != 0) {
            if (verticalOffset > show) {
                // Offsets run from 0 downward as the bar collapses, and show is negative. Example:
                // h=400 and a bar height of 150 give scrollDistance=-250 and show=-125; an offset
                // of -50 gives 1 - (-50)/(-125) = 0.6, and from -125 onward the alpha is 0.
                subTitleView.setAlpha(1.0f - (verticalOffset *1.0f) / show);
            } else {
                subTitleView.setAlpha(0);
            }
        }
        if (initialBottomMargin != 0) {
            if (rightTextView.getVisibility() == VISIBLE) {
                int total = getTotalScrollRange();
                // The margin falls linearly with the offset. Example: an initial margin of 30, a
                // total range of 250 and an offset of -125 give 125/(250/30)=15, so the margin is
                // 15; full collapse gives 0.
                int margin = initialBottomMargin - (int) (Math.abs(verticalOffset) * 1.0f / (total * 1.0f / initialBottomMargin));
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        (ViewGroup.MarginLayoutParams) rightTextView.getLayoutParams();
                // Only a changed margin triggers requestLayout, which avoids a layout pass on
                // every offset callback.
                if (marginLayoutParams.bottomMargin != margin) {
                    marginLayoutParams.bottomMargin = margin;
                    rightTextView.requestLayout();
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollDistance = getResources().getDimensionPixelSize(R.dimen.topbar_height);
        scrollDistance = -(h - scrollDistance);
    }
}
