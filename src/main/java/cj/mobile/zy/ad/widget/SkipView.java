package cj.mobile.zy.ad.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cj.mobile.zy.ad.internal.utilities.ViewUtil;

/**
 * Single-line white label on a translucent rounded background, sized by fitting its text into the
 * measured area; the layout params pin it to the top right of a FrameLayout parent.
 */
@SuppressLint("AppCompatCustomView")
public class SkipView extends TextView {
	// Various text size caching to improve performance
	private SparseIntArray sizeCache;
	// Flag for text and/or size changes to force a resize
	private boolean initialized;
	// Text size that is set from code. This acts as a starting point for resizing
	private float maxTextSize = 20f;
	private float originalTextSize;
	private TextPaint textPaint;

	// Default constructor override
	public SkipView(Context context) {
		super(context);
		init(context);
	}

	// Default constructor when inflating from XML file
	public SkipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	// Default constructor override
	public SkipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * When the size changes, clear the size cache and resize the text.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The cache keys only by text length, so any size change must drop it or stale sizes would
		// be reused.
		if (sizeCache != null) {
			sizeCache.clear();
		}
		super.onSizeChanged(w, h, oldw, oldh);
		// A pass with no real change in dimensions keeps the current size.
		if (w != oldw || h != oldh) {
			refreshTextSize();
		}
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
			final int before, final int after) {
		super.onTextChanged(text, start, before, after);
		// This can run during the super constructor, before init sets initialized, so resizeText
		// returns early then.
		refreshTextSize();
	}

	public void init(Context context) {
		setGravity(Gravity.CENTER);
		setLines(1);
		setMaxLines(1);
		setTextColor(Color.WHITE);
		setupBackground(context, 0);

		textPaint = new TextPaint();
		// A copy of the view's paint is used so trial sizes in checkFit never change the paint
		// used for drawing.
		textPaint.set(this.getPaint());
		originalTextSize = getTextSize();

		availableArea = new RectF();
		sizeCache = new SparseIntArray();
		// Set last so resizeText runs only once the rect and cache exist.
		initialized = true;
		setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
	}

	@SuppressWarnings("deprecation")
	private void setupBackground(Context context, int flag) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor("#80000000"));
		if (flag == 1) {
			drawable.setStroke(1, Color.parseColor("#C0C0C0"));
		}
		drawable.setCornerRadius(ViewUtil.dip2px(context, 45));
		setBackgroundDrawable(drawable);
	}

	/**
	 * Resize the text size with default width and height
	 */
	private void refreshTextSize() {
		String text = getText().toString();
		resizeText(text);
	}

	// Text size will be computed in resizeText() //专门给setText 当text发生变化的时候 触发字号调整
	private int availableWidth; //可以容纳的最大宽度
	// Extra offset subtracted from the available text height
	private int textHeightOffset;
	/**
	 * Resize the text size with specified width and height
	 *
	 * @param text
	 *            the text to fit
	 */
	private void resizeText(String text) { //真的改变字号
		if (!initialized) {
			return;
		}
		// The search runs from maxTextSize (20) up to the XML or default size, so when the
		// starting size is 20 or below the loop never runs and 20 is returned.
		int textSize = (int) maxTextSize;
		int textHeight;
		textHeight = getMeasuredHeight() - getCompoundPaddingBottom()
				- getCompoundPaddingTop();
		// textHeightOffset is never assigned here, so it stays 0.
		textHeight = textHeight - textHeightOffset;

		// The extra 8dp keeps the text from filling the whole width.
		availableWidth = getMeasuredWidth() - getCompoundPaddingLeft()
				- getCompoundPaddingRight() - ViewUtil.dip2px(getContext(), 8)  //经验值，否则文字能占满
		;

		availableArea.right = availableWidth;
		availableArea.bottom = textHeight;

		// The result is in pixels, matching the unit passed to setTextSize below.
		textSize = findTextSize(textSize, (int) originalTextSize, textFitter, availableArea);

		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * Finds the text size that fits, using the size cache when enabled.
	 *
	 * @param low
	 *            The future minimum value.
	 * @param high
	 *            The future maximum value.
	 * @param sizeTester
	 *            An interface used to test whether a given size fits in the
	 *            given area.
	 * @param availableSpace
	 *            The area where our text must fit.
	 * @return calculated size of text
	 */
	private int findTextSize(int low, int high, TextFitter sizeTester,
			RectF availableSpace) {
		if (!cachingEnabled) {
			return binarySearchSize(low, high, sizeTester, availableSpace);
		}
		String text = getText().toString();
		int textLength = text == null ? 0 : text.length();
		// SparseIntArray returns 0 for a missing key, so 0 means "not cached"; a real result of 0
		// would be searched again each time.
		int result = sizeCache.get(textLength);
		if (result != 0) {
			return result;
		}
		result = binarySearchSize(low, high, sizeTester, availableSpace);
		sizeCache.put(textLength, result);   //为了优化性能，如果已经调整过，存到缓存里
		return result;
	}

	/**
	 * Searches [start, end - 1]; with end <= start the loop is skipped and start is returned.
	 */
	private static int binarySearchSize(int start, int end, TextFitter fitter,
			RectF availableSpace) {
		// Typical binary search: we test the middle value and split in half the search space
		int lastBest = start;
		int lo = start;
		int hi = end - 1;
		int mid;
		while (lo <= hi) {
			// The unsigned shift halves the sum without going negative if lo + hi overflows.
			mid = (lo + hi) >>> 1;
			int midValCmp = fitter.checkFit(mid, availableSpace); //当前这个值是否适合
			if (midValCmp < 0) {   //对于这个文本字号过小
				// On a fit this records lo, not mid, so the returned size can be smaller than the
				// largest fitting one found.
				lastBest = lo;
				lo = mid + 1;   //那么往后看
			} else if (midValCmp > 0) {  //对于这个文本字号过大
				hi = mid - 1;
				// After shrinking, hi is kept as the best guess even though it has not been
				// tested.
				lastBest = hi;
			} else {  //那就正好它吧
				return mid;
			}
		}
		return lastBest;

	}

	private RectF textRect = new RectF();

	private boolean cachingEnabled = true;

	private final TextFitter textFitter = new TextFitter() {
		@Override
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public int checkFit(int testSize, RectF availableSpace) {

			textPaint.setTextSize(testSize);
			String text = getText().toString();
			textRect.bottom = textPaint.getFontSpacing();
			textRect.right = textPaint.measureText(text);
			textRect.offsetTo(0, 0);
			// checkFit never returns 0, so the search always ends through lastBest rather than an
			// exact match.
			if (availableSpace.contains(textRect))
			{
				return -1;
			}
			return 1;

		}
	};

	private RectF availableArea;

	/**
	 * Interface for the binary search algorithm testing if a given size fits an
	 * area.
	 */
	private interface TextFitter {
		/**
		 * Test if a given size fits an area.
		 *
		 * @param size
		 *            size of the content to be tested
		 * @param availableSpace
		 *            available space in which it must fit
		 * @return 0 if the content's size match the available space, -1 if the
		 *         size of the content is too small, +1 if the size of the
		 *         content is too large
		 */
		int checkFit(int size, RectF availableSpace);
	}

}
