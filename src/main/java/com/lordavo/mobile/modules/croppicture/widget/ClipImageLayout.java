/*
 * Stacks a ClipZoomImageView under a ClipImageBorderView, both filling this layout. Both get the
 * same horizontalPadding, so the image and the overlay square line up. init creates the two views,
 * but a posted runnable adds them and computes the padding once the layout has a width and height.
 * Clipping and image setting go through the image view.
 */
package com.lordavo.mobile.modules.croppicture.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout
{

	public ClipZoomImageView showImageView;
	public ClipImageBorderView borderView;

	/**
	 * 图片左右的偏移量
	 */
	public int horizontalPadding = 20;

	public ClipImageLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
	}

	public void setZoomLayoutScale(float scale) {
		// A scale of zero leaves the image view's layout unchanged.
		if(scale==0)
			return;
		// Height is the layout width multiplied by the scale, truncated to whole pixels.
		int surfaceHeight = (int)(getWidth()*scale);
		if (showImageView == null) 
			return;
		// Image view fills the width at the computed height, centered in this layout.
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,surfaceHeight);
		param.addRule(CENTER_IN_PARENT);
		showImageView.setLayoutParams(param);
		
	}
	
	public void setHorizontalPadding(int horizontalPadding)
	{
		this.horizontalPadding = horizontalPadding;
	}

	public ClipImageLayout(Context context)
	{
		super(context, null);
	}

	public Bitmap getClippedBitmap()
    {
		return showImageView.clip();
	}

	public ImageView getShowImageView()
    {
		return showImageView;
	}

	public void setBitmap(Bitmap originBitmap)
    {
		showImageView.setImageBitmap(originBitmap);
	}

	public ClipImageLayout(Context context, AttributeSet attrs)
    {
		super(context, attrs);

		init(context);
	}

	/**
	 * 初始化一些View
	 * 
	 * @param context
	 */
	public final void init(Context context)
    {
		showImageView = new ClipZoomImageView(context);
		borderView = new ClipImageBorderView(context);

		// Posting defers this until after layout, when getWidth and getHeight report the real
		// size.
		post(new Runnable()
		{
			@Override
			public void run()
            {
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				addView(showImageView, lp);
				addView(borderView, lp);
				int layoutContainerWidth = getWidth();
				int layoutContainerHeight = getHeight();

				// 水平方向左右活动的实际像素
				horizontalPadding = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, horizontalPadding,
						getResources().getDisplayMetrics());
				if (layoutContainerWidth >= layoutContainerHeight)
				{
					// For a wide layout, half the excess width is added. Example: 1600 by 1000
					// with 60 pixels gives 360, so the square's side is 1600 - 720 = 880, the
					// height minus twice 60.
					horizontalPadding += (layoutContainerWidth - layoutContainerHeight) / 2;
				}
				// The image view and the overlay get the same value, so the image and the drawn
				// square cover the same area.
				showImageView.setHorizontalPadding(horizontalPadding);
				borderView.setHorizontalPadding(horizontalPadding);

			}
		});
	}
}
