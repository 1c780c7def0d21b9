/*
 * Draws a dimming mask with a transparent circular hole. The mask is rendered once into a bitmap
 * the size of the view, and onDraw only copies that bitmap. The bitmap is rebuilt when the size or
 * the hole position changes, built lazily in onDraw if absent, and recycled on detach. The circle
 * is centred at x = leftPosition, centred vertically, with a radius of half the view height.
 */
package com.lordavo.mobile.modules.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lordavo.mobile.R;

public class GuideCircleShadowView extends View {

    public int leftPosition;
    public Bitmap shadowBitmap;
    
    public GuideCircleShadowView(Context context) {
        super(context);
    }

    public GuideCircleShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideCircleShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void createShadowBitmap() {
        // No bitmap is made until the hole has a positive x and the view is laid out, so onDraw
        // draws nothing until then.
        if (leftPosition <= 0 || getWidth() <=0 || getHeight() <= 0) return;
        // The previous bitmap is recycled before it is replaced.
        if(shadowBitmap !=null) shadowBitmap.recycle();
        shadowBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shadowBitmap);
        Paint paint = new Paint();
        paint.setColor(0x00000000);
        paint.setAntiAlias(true);
        Path path = new Path();
        // Example: a 300x100 view with leftPosition 50 gets a circle centred at (50, 50) with
        // radius 50, spanning x 0 to 100.
        path.addCircle(leftPosition, getHeight()/2, getHeight()/2, Path.Direction.CW);
        canvas.drawColor(getResources().getColor(R.color.home_guide_shadow));
        // 在遮罩上挖出圆形透明区域
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // SRC_OUT outputs source alpha times one minus destination alpha. The paint's alpha is
        // zero, so every pixel under the circle becomes transparent, while pixels outside keep the
        // shadow.
        canvas.drawPath(path, paint);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(shadowBitmap !=null) {
            shadowBitmap.recycle();
            shadowBitmap = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // After a detach the bitmap is null, so a re-attached view rebuilds it here.
        if(shadowBitmap == null) {
            createShadowBitmap();
        }
        if(shadowBitmap !=null) {
            canvas.drawBitmap(shadowBitmap, 0, 0, null);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createShadowBitmap();
    }

    public void setLeftPosition(int left) {
        this.leftPosition = left;
        createShadowBitmap();
        invalidate();
    }
}
