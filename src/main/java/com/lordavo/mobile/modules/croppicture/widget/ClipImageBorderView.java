/*
 * Draws the crop overlay: a dark translucent mask on all four sides of a centered square, with an
 * outline in borderColor around that square. On each draw the square's side is the view width
 * minus twice horizontalPadding, and it is centered vertically. horizontalPadding comes from
 * ClipImageLayout through setHorizontalPadding. With a padding of 0 the square spans the full
 * width.
 */
package com.lordavo.mobile.modules.croppicture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 裁剪图片边框的View
 *
 */
public class ClipImageBorderView extends View
{
	/**
	 * 边框颜色
	 */
	public int borderColor = Color.parseColor("#FFFFFF");
	/**
	 * 左右边界
	 */
	public int horizontalPadding;

	/**
	 * 边框宽度，默认1dp
	 */
	public int strokeWidth = 1;
	public Paint paint;
	/**
	 * 边框的宽度
	 */
	public int borderSize;
	/**
	 * 上下偏移量
	 */
	public int verticalOffset;
	public ClipImageBorderView(Context context)
    {
		this(context, null);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs)
    {
		this(context, attrs, 0);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs,
			int defStyle)
    {
		super(context, attrs, defStyle);

		// Replaces the field's initial value of 1 with 1dp converted to pixels for this screen.
		strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
				.getDisplayMetrics());
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	@Override
	public void onDraw(Canvas canvas)
    {
		super.onDraw(canvas);
		// Example: width 1080 and padding 60 give borderSize 960; with height 1600, verticalOffset
		// is 320, so the square spans y 320 to 1280.
		borderSize = getWidth() - 2 * horizontalPadding;
		verticalOffset = (getHeight() - borderSize) / 2;

		// 绘制左边
		paint.setColor(Color.parseColor("#aa000000"));
		paint.setStyle(Paint.Style.FILL);
		// The left and right strips cover the full height, and the top and bottom strips fill only
		// the space between them, so no area is darkened twice.
		canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
		// 绘制右边
		canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(),
				getHeight(), paint);
		// 绘制上边
		canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
				verticalOffset, paint);
		// 绘制下边
		canvas.drawRect(horizontalPadding, getHeight() - verticalOffset,
				getWidth() - horizontalPadding, getHeight(), paint);
		// 绘制外边框
		paint.setColor(borderColor);
		paint.setStrokeWidth(strokeWidth);
		// Switches from fill to stroke so only the square's outline is drawn, centered on its
		// edges.
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(horizontalPadding, verticalOffset, getWidth() - horizontalPadding,
                getHeight() - verticalOffset, paint);
	}
	
	public void setHorizontalPadding(int horizontalPadding){
		this.horizontalPadding = horizontalPadding;
	}
}
