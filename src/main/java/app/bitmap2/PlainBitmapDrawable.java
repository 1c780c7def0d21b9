/*
 * Draws one Bitmap at the canvas origin with a shared dithering, filtering Paint. The bitmap's
 * size, read once here, serves as both intrinsic and minimum size, and alpha and color-filter
 * changes go straight to that Paint.
 */
package app.bitmap2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class PlainBitmapDrawable extends Drawable {

	public Paint paint;
	public Bitmap bitmap;
	public int width;
	public int height;

	public PlainBitmapDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		} else {
			// A null bitmap gives a 0x0 drawable whose draw paints nothing.
			width = height = 0;
		}
		paint = new Paint();
		paint.setDither(true);
		paint.setFilterBitmap(true);
	}

	@Override
	public void draw(Canvas canvas) {
		// Recycled bitmaps are skipped. Width and height are not refreshed if the public bitmap
		// field is later replaced.
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getMinimumHeight() {
		return height;
	}

	@Override
	public int getMinimumWidth() {
		return width;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		// Always reported as translucent, whatever the bitmap's pixels are.
		return PixelFormat.TRANSLUCENT;
	}

}
