/*
 * Draws a run of text as a white label inside a filled rounded rectangle, always at a fixed text
 * size that ignores the surrounding text's size. The constructor resolves the dimensions and fill
 * colour once. getSize reports the width the layout reserves, and draw fills the background and
 * paints the text within that width. The rectangle, background paint and font metrics object are
 * reused on every draw call instead of being allocated each time.
 */
package app.span;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.lordavo.mobile.shop.widget.R;

public class RoundedTagSpan extends ReplacementSpan {

    public final int horizontalPadding;
    public final int verticalPadding;
    public final int tagMargin;
    public final int cornerRadius;// 矩形的圆角
    public RectF backgroundRect;
    public Paint backgroundPaint;
    public Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final float textSize;
    public final Context context;

    public RoundedTagSpan(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        horizontalPadding = resources.getDimensionPixelSize(R.dimen.dp_5);
        verticalPadding = resources.getDimensionPixelSize(R.dimen.dp_3);
        tagMargin = resources.getDimensionPixelSize(R.dimen.dp_8);
        cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_4);
        textSize = resources.getDimension(R.dimen.sp_16);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#FE542D"));
        backgroundRect = new RectF();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Paint.FontMetrics fm = fontMetrics;
        // The tag is centred on the line's vertical midpoint; for example, top 0 and bottom 60
        // give a center of 30.
        float center = (top + bottom) / 2f;
        paint.setTextSize(this.textSize);
        paint.getFontMetrics(fm);
        // Height runs from the font's top down to its descent and sizes the background vertically
        // around center.
        final float fontHeight = fm.descent - fm.top;
        paint.setColor(Color.WHITE);
        final int textWidth = (int) paint.measureText(text, start, end);
        // Width is the measured text plus padding on both sides; only the bottom edge is clamped
        // to the line's bottom, so a tall tag can still extend above top.
        backgroundRect.set(x, center - fontHeight / 2 - verticalPadding,
                x + textWidth + horizontalPadding * 2,
                Math.min(center + fontHeight / 2 + verticalPadding, bottom));
        paint.getFontMetrics(fm);
        // Centres the ascent-to-descent box on center; for example, ascent -40 and descent 10 give
        // center + (25 - 10) = center + 15.
        float baseline = center + ((fm.descent - fm.ascent) / 2 - fm.descent);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
        canvas.drawText(text, start, end, x + horizontalPadding, baseline, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The caller's text size is saved and restored afterwards because the layout measures
        // other text with this same Paint.
        final float textSize = paint.getTextSize();
        paint.setTextSize(this.textSize);
        final int textWidth = (int) paint.measureText(text, start, end);
        final int width = textWidth + horizontalPadding * 2;
        paint.setTextSize(textSize);
        // A trailing margin follows the background; for example, text width 50, padding 10 and
        // margin 16 reserve 50 + 20 + 16 = 86 pixels. fm is left unchanged.
        return width + tagMargin;
    }
}
