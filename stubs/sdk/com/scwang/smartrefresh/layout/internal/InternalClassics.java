// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the row of a classic header or footer, a
// progress wheel beside a title (and an optional second line).
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class InternalClassics extends LinearLayout {
    /**
     * A platform ProgressBar in this stub; the library uses an ImageView with its own progress
     * drawable.
     */
    protected final ProgressBar mProgressView;
    protected final TextView mTitleText;
    protected final TextView mSubtitleText;

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        int progressSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        addView(mProgressView, new LayoutParams(progressSize, progressSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSubtitleText = new TextView(context);
        mSubtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSubtitleText.setVisibility(GONE);
        texts.addView(mTitleText);
        texts.addView(mSubtitleText);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = progressSize / 2;
        addView(texts, textParams);
    }

    public View getView() {
        return this;
    }

    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    protected void show(String title, boolean progress) {
        mTitleText.setText(title);
        mProgressView.setVisibility(progress ? VISIBLE : GONE);
    }

    /**
     * Returns nothing in this stub; the library's onFinish returns how many milliseconds to wait
     * before finishing.
     */
    public abstract void onFinish(RefreshLayout refreshLayout, boolean success);
}
