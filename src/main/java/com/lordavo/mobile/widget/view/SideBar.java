/*
 * A vertical letter index that splits its height into equal slots, one per entry of letters, and
 * draws each entry centered in its slot. dispatchTouchEvent maps the touch y to a slot. It
 * notifies the listener and updates the optional hint TextView only when the slot changes, and
 * hides the hint when the touch ends.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lordavo.mobile.base.R;

/**
 * 右侧字母导航表控件
 */
public class SideBar extends View {
	public OnTouchingLetterChangedListener listener;
	public String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z" };
	// 选中的字母下标
	public int selectedIndex = -1;
	public Paint paint = new Paint();
	public TextView hintView;

	public SideBar(Context context) {
		super(context);
		initPaint();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public void initPaint() {
		paint.setColor(0xff00b53a);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setAntiAlias(true);
		paint.setTextSize(getResources().getDimensionPixelSize(
				R.dimen.sp_22));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelectedIndex = selectedIndex;
		final OnTouchingLetterChangedListener listener = this.listener;
		// Example: with a height of 520 and 26 letters, y=45 gives 45/520*26=2.25, cast to 2,
		// which is "C"; the cast truncates toward zero, so a touch slightly above the top still
		// maps to 0.
		final int newSelectedIndex = (int) (y / getHeight() * letters.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Resetting to -1 makes the next press always count as a change, so it fires the
			// listener again even for the same letter.
			selectedIndex = -1;
			invalidate();
			if (hintView != null) {
				hintView.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			if (oldSelectedIndex != newSelectedIndex) {
				// Touches below the last slot, or well above the top, are ignored and keep the old
				// selection.
				if (newSelectedIndex >= 0 && newSelectedIndex < letters.length) {
					if (listener != null) {
						listener.onTouchingLetterChanged(letters[newSelectedIndex]);
					}
					if (hintView != null) {
						hintView.setText(letters[newSelectedIndex]);
						hintView.setVisibility(View.VISIBLE);
					}

					selectedIndex = newSelectedIndex;
					invalidate();
				}
			}
			break;
		}
		// Returning true consumes every event without calling super, so onTouchEvent and any
		// OnTouchListener are never reached.
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/* Get the height/width of the side bar */
		int height = getHeight();
		int width = getWidth();

		/*
		 * Get the height of each letter of height of the visible side bar
		 */
		int singleHeight = height / letters.length;

		/*
		 * Loop over the letters and write each to the side bar
		 */
		for (int i = 0; i < letters.length; i++) {
			// Each baseline sits at the bottom of slot i, singleHeight*(i+1). singleHeight is the
			// integer height/letters.length, so letters must be non-empty (zero throws
			// ArithmeticException), and leftover pixels gather below the last letter.
			canvas.drawText(letters[i], width / 2, singleHeight * i
					+ singleHeight, paint);
		}

	}

	/**
	 * 设置所有字母
	 */
	public void setB(String[] letters) {
		this.letters = letters;
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

    public void setTextView(TextView textView) {
        this.hintView = textView;
    }

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
