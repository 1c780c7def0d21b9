// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a rounded line at the bottom, under the
// selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line has the width set by setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private View mFrom;
    private View mTo;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    /**
     * Only the first colour is used; the library blends between the listed colours as the page
     * moves.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
        }
    }

    @Override
    public void onPageScrolled(View from, View to, float positionOffset) {
        mFrom = from;
        mTo = to;
        mPositionOffset = positionOffset;
        invalidate();
    }

    /**
     * The library also has mode 1, MODE_WRAP_CONTENT; here any mode but MODE_EXACTLY spans the
     * title's edges.
     */
    private float edge(View title, boolean left) {
        if (mMode == MODE_EXACTLY) {
            float center = title.getLeft() + title.getWidth() / 2f;
            return left ? center - mLineWidth / 2 : center + mLineWidth / 2;
        }
        return left ? title.getLeft() : title.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFrom == null) {
            return;
        }
        float fromLeft = edge(mFrom, true);
        float fromRight = edge(mFrom, false);
        float left = fromLeft + (edge(mTo, true) - fromLeft) * mPositionOffset;
        float right = fromRight + (edge(mTo, false) - fromRight) * mPositionOffset;
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
