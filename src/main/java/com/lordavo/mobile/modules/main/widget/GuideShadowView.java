/*
 * Draws a full-view mask in shadowColor with a transparent rectangular hole, which can have
 * rounded corners. updatePath turns the view size, the four margins, the hole size and
 * positionMode into the hole's path. draw then paints that path into an offscreen layer and fills
 * the layer with shadowColor using SRC_OUT, so the colour lands only outside the hole. Size
 * changes and each margin setter rebuild the path, and the setters also request a redraw.
 */
package com.lordavo.mobile.modules.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lordavo.mobile.R;

/**
 * 遮罩
 */
public class GuideShadowView extends View {

    /**
     * 遮罩的颜色
     */
    public int shadowColor;
    /**
     * 镂空的位置
     */
    public int positionMode;
    /**
     * 画笔
     */
    public Paint shadowPaint = new Paint();
    /**
     * 路径
     */
    public Path path = new Path();
    /**
     * 镂空圆角
     */
    public int cornerRadius;
    /**
     * 镂空左边间距
     */
    public int transMarginLeft;
    /**
     * 镂空右边间距
     */
    public int transMarginRight;
    /**
     * 镂空上边间距
     */
    public int transMarginTop;
    /**
     * 镂空下边间距
     */
    public int transMarginBottom;
    /**
     * 镂空宽度
     */
    public int holeWidth;
    /**
     * 镂空高度
     */
    public int holeHeight;

    public GuideShadowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Attribute indexes follow the order of the GuideShadowView styleable. positionMode
            // defaults to 1, the left/top placement, and both hole sizes default to -1, meaning
            // the hole fills whatever the margins leave.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GuideShadowView, defStyleAttr, 0);
            shadowColor = typedArray.getColor(0, 0);
            positionMode = typedArray.getInt(1, 1);
            cornerRadius = typedArray.getDimensionPixelSize(7, 0);
            transMarginLeft = typedArray.getDimensionPixelSize(4, 0);
            transMarginRight = typedArray.getDimensionPixelSize(5, 0);
            transMarginTop = typedArray.getDimensionPixelSize(6, 0);
            transMarginBottom = typedArray.getDimensionPixelSize(3, 0);
            holeWidth = typedArray.getDimensionPixelSize(8, -1);
            holeHeight = typedArray.getDimensionPixelSize(2, -1);
            //设置画笔抗锯齿
            shadowPaint.setAntiAlias(true);
            shadowPaint.setColor(Color.WHITE);
        }
    }
    public final void updatePath() {
        // Before layout the size is zero, so the path is left as it was; onSizeChanged calls this
        // again once the size is known.
        if (getWidth() == 0 || getHeight() == 0) return;
        int width = getWidth();
        int height = getHeight();
        // Example: a width of 400 with left and right margins of 20 and holeWidth -1 gives a hole
        // 360 wide.
        int holeWidthValue = this.holeWidth == -1 ? width - transMarginLeft - transMarginRight : this.holeWidth;
        int holeHeightValue = this.holeHeight == -1 ? height - transMarginTop - transMarginBottom : this.holeHeight;
        int leftPosition = 0;
        int topPosition = 0;
        path.reset();
        switch (positionMode) {
            case 0:
                // 底部，居中
                leftPosition = width /2 - holeWidthValue/2;
                topPosition = height - holeHeightValue - transMarginBottom;
                break;
            case 1:
                // 左边
                leftPosition = transMarginLeft;
                topPosition = transMarginTop;
                break;
            case 2:
                // 右边
                leftPosition = width - holeWidthValue - transMarginRight;
                topPosition = transMarginTop;
                break;
            default:
                // Any other mode returns with the path already reset, so draw fills the whole view
                // with shadow and leaves no hole.
                return;
        }
        // 绘制圆角矩形
        if (cornerRadius > 0) {
            RectF rectf = new RectF(leftPosition, topPosition, leftPosition + holeWidthValue, topPosition + holeHeightValue);
            path.addRoundRect(rectf, cornerRadius, cornerRadius
                    , Path.Direction.CCW);
        } else {
            // 绘制矩形
            path.addRect(leftPosition, topPosition, leftPosition + holeWidthValue, topPosition + holeHeightValue
                    , Path.Direction.CCW);
        }
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The offscreen layer stops SRC_OUT from compositing against whatever lies beneath; inside
        // the layer, only the white path acts as the destination.
        int count = canvas.saveLayer(0, -1f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawPath(path, shadowPaint);
        // SRC_OUT keeps the source only where the destination is empty. Outside the path the layer
        // takes shadowColor, and inside the opaque white path it stays transparent.
        canvas.drawColor(shadowColor, PorterDuff.Mode.SRC_OUT);
        // Restoring composites the layer onto the canvas, leaving the hole see-through.
        canvas.restoreToCount(count);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Writing cornerRadius, holeWidth, holeHeight or positionMode directly takes effect only
        // after updatePath runs again.
        updatePath();
    }

    /**
     * 设置下边距
     */
    public void setTransMarginBottom(int transMarginBottom) {
        this.transMarginBottom = transMarginBottom;
        updatePath();
        invalidate();
    }

    /**
     * 设置左边距
     */
    public void setTransMarginLeft(int transMarginLeft) {
        this.transMarginLeft = transMarginLeft;
        updatePath();
        invalidate();
    }

    /**
     * 设置右边距
     */
    public void setTransMarginRight(int transMarginRight) {
        this.transMarginRight = transMarginRight;
        updatePath();
        invalidate();
    }

    /**
     * 设置上边距
     */
    public void setTransMarginTop(int transMarginTop) {
        this.transMarginTop = transMarginTop;
        updatePath();
        invalidate();
    }
}
