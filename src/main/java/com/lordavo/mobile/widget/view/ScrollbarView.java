/*
 * Draws a horizontal scroll indicator: a track of maxWidth by barHeight centered in the view, with
 * a thumb barWidth long that slides along it. The sizes are read once in the constructor.
 * onSizeChanged places both rectangles, setScrollRate moves the thumb and redraws, and onDraw
 * paints the track and then the thumb with the same corner radius.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lordavo.mobile.widget.R;

public class ScrollbarView extends View{
	public RectF backgroundRect = new RectF();
	public RectF barRect = new RectF();
	public int maxWidth;
	public int barWidth;
	public int barHeight;
	public int barRadius;
	public ColorStateList bgColor;
	public ColorStateList barColor;
	public Paint paint;
	
	public ScrollbarView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollbarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Without attributes every size stays 0 and both colors stay null, so nothing visible is
		// drawn.
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScrollbarView);
			maxWidth = ta.getDimensionPixelSize(R.styleable.ScrollbarView_sbv_max_width, 100);
			barWidth = ta.getDimensionPixelSize(R.styleable.ScrollbarView_sbv_bar_width, 50);
			barHeight = ta.getDimensionPixelSize(R.styleable.ScrollbarView_sbv_bar_height, 12);
			barRadius = ta.getDimensionPixelSize(R.styleable.ScrollbarView_sbv_bar_radius, 6);
			bgColor = ta.getColorStateList(R.styleable.ScrollbarView_sbv_bg_color);
			barColor = ta.getColorStateList(R.styleable.ScrollbarView_sbv_bar_color);
			ta.recycle();
		}
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * 获取滚动率 0-1
	 */
	public float getScrollRate() {
		return scrollRate;
	}

	@Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
		// Only the default color of each ColorStateList is used, so pressed or other states never
		// change the paint; a missing color paints transparent.
		paint.setColor(bgColor != null ? bgColor.getDefaultColor() : Color.TRANSPARENT);
		if (barRadius == 0) {
			canvas.drawRect(backgroundRect, paint);
		} else {
			canvas.drawRoundRect(backgroundRect, barRadius, barRadius, paint);
		}
		paint.setColor(barColor != null ? barColor.getDefaultColor() : Color.TRANSPARENT);
		if (barRadius == 0) {
			canvas.drawRect(barRect, paint);
		} else {
			canvas.drawRoundRect(barRect, barRadius, barRadius, paint);
		}
    }
    
    public float scrollRate;
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view asks for maxWidth by barHeight; resolveSize returns the spec size instead under
        // EXACTLY, or a smaller spec size under AT_MOST.
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(barHeight, heightMeasureSpec));
    }
    

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int center_x = w / 2;
		int center_y = h / 2;
		int hw = maxWidth / 2;
		int hh = barHeight / 2;
		// Example: w=300, h=20, maxWidth=100 and barHeight=12 give the track (100,4,200,16), and
		// barWidth=50 gives the thumb (100,4,150,16); the thumb restarts at the left end, and the
		// stored scrollRate only takes effect on the next setScrollRate.
		backgroundRect.set(center_x - hw, center_y - hh, center_x + hw, center_y + hh);
		barRect.set(backgroundRect.left, backgroundRect.top, backgroundRect.left + barWidth, backgroundRect.bottom);
	}
	
	/**
	 * 滚动到指定位置
	 * 
	 * @param rate 0-1之间的数字
	 */
    public void setScrollRate(float rate) {
		scrollRate = rate;
		// The thumb travels maxWidth - barWidth pixels, and rate is not clamped here. Example:
		// (100-50)*0.5=25, so the thumb's left edge moves to the track's left edge + 25.
		float offset = (maxWidth - barWidth) * rate;
		barRect.offsetTo(backgroundRect.left + offset, barRect.top);
		invalidate();
    }
}
