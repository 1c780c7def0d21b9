// Stand-in for WheelView (com.contrarywind): a vertical wheel of text items; dragging turns it, and on release
// it settles on the item between the two divider lines and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic = true;
    private float mLineSpacingMultiplier = 1.6f;
    private int mCurrentItem;
    private float mScrollOffset;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(0xffa8a8a8);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(textSize);
        mCenterTextPaint.setColor(0xff2a2a2a);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(0xffd5d5d5);
        mDividerPaint.setStrokeWidth(1);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = 0;
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        mScrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setDividerColor(int dividerColor) {
        mDividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = Math.max(1f, lineSpacingMultiplier);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return (mTextPaint.descent() - mTextPaint.ascent()) * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    /** The item index at a step from the current one, or -1 where the wheel has none. */
    private int indexAt(int step) {
        int count = count();
        if (count == 0) {
            return -1;
        }
        int index = mCurrentItem + step;
        if (mCyclic) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mDividerPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mDividerPaint);
        float textOffset = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;
        for (int step = -VISIBLE_ITEMS / 2 - 1; step <= VISIBLE_ITEMS / 2 + 1; step++) {
            int index = indexAt(step);
            if (index < 0) {
                continue;
            }
            float y = centerY + step * itemHeight + mScrollOffset;
            Paint paint = Math.abs(y - centerY) < half ? mCenterTextPaint : mTextPaint;
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f, y + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                float itemHeight = itemHeight();
                while (mScrollOffset > itemHeight / 2 && indexAt(-1) >= 0) {
                    mScrollOffset -= itemHeight;
                    mCurrentItem = indexAt(-1);
                }
                while (mScrollOffset < -itemHeight / 2 && indexAt(1) >= 0) {
                    mScrollOffset += itemHeight;
                    mCurrentItem = indexAt(1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight onto the current item and reports it at once, and a tap
                // with no movement reports the current item too; the library flings with inertia,
                // eases onto an item before reporting it, and scrolls to a tapped row.
                mScrollOffset = 0;
                invalidate();
                if (mListener != null) {
                    mListener.onItemSelected(mCurrentItem);
                }
                return true;
            default:
                return true;
        }
    }
}
