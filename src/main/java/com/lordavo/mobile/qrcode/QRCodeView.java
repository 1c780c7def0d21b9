/*
 * Draws a translucent black mask over the whole view except a centred square, then a green outline
 * 4 pixels wide around that square. getClipRect works the square out from the current size on
 * every call and reuses one Rect, so a caller that keeps the returned object sees it change on the
 * next call.
 */
package com.lordavo.mobile.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scanner's viewfinder: dims the preview around a centred square, the clip area in which codes
 * are read.
 */
public class QRCodeView extends View {

    public final Paint maskPaint = new Paint();
    public final Paint framePaint = new Paint();
    public final Rect clipRect = new Rect();

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is ARGB: partly transparent black, so the camera preview under the mask stays
        // visible but dimmed.
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
    }

    /** The square, 2/3 of the narrower side, centred in this view. */
    public Rect getClipRect() {
        // Example: a 1080 by 1920 view gives side 720, left 180 and top 600. Integer division
        // rounds down, so an odd remainder moves the square at most one pixel towards the top
        // left.
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        clipRect.set(left, top, left + side, top + side);
        return clipRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect rect = getClipRect();
        // Four bands surround the square: the top and bottom bands span the full width, and the
        // left and right bands cover only the rows between them, so no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), rect.top, maskPaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, maskPaint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, maskPaint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), maskPaint);
        // Drawn last so it lies over the mask edges. With the stroke style, half of the 4-pixel
        // width falls on each side of the square's border.
        canvas.drawRect(rect, framePaint);
    }
}
