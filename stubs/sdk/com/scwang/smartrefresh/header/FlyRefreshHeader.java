// Stand-in for SmartRefreshLayout 1.x headers (com.scwang.smartrefresh.header): the "fly" header, here a plain
// band whose marker rises with the pull and stays up while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class FlyRefreshHeader extends View implements RefreshHeader {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mPercent;

    public FlyRefreshHeader(Context context) {
        this(context, null);
    }

    public FlyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mPercent = Math.min(percent, 1f);
        invalidate();
    }

    /**
     * Both callbacks do nothing here, so the marker only follows the pull; the library's fly
     * header also animates when a refresh starts and ends.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public void onFinish(RefreshLayout refreshLayout, boolean success) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 6f;
        canvas.drawCircle(getWidth() / 2f, getHeight() - radius - mPercent * (getHeight() - 2 * radius), radius, mPaint);
    }
}
