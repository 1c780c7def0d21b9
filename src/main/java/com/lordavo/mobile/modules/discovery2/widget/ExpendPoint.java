/*
 * Draws a three-dot expanding animation driven by percent. Up to 0.5, one centred circle grows
 * from nothing to full radius. Past 0.5 it shrinks to half radius while two half-radius circles
 * slide out left and right by up to maxDistance. setPercent redraws only when the value actually
 * changes.
 */
package com.lordavo.mobile.modules.discovery2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ExpendPoint extends View {
    public float maxDistance = 60;
    public float radius = 15;
    public float percent;
    public Paint paint;

    public ExpendPoint(Context context) {
        this(context, null);
    }

    public ExpendPoint(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpendPoint(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFFA2A2AA);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is recomputed from the view height on every draw, so it always tracks half
        // the current height.
        radius = getHeight()/2f;
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        if (percent <= 0.5f) {
            paint.setAlpha(255);
            // For example, percent 0.25 draws a circle of half the radius.
            canvas.drawCircle(centerX, centerY, percent * 2 * radius, paint);
        } else {
            // 待扩大圆
            float percentTemp = (percent - 0.5f) / 0.5f;
            canvas.drawCircle(centerX, centerY, radius - radius/2*percentTemp, paint);
            canvas.drawCircle(centerX - maxDistance * percentTemp, centerY, radius/2 , paint);
            canvas.drawCircle(centerX + maxDistance * percentTemp, centerY, radius/2 , paint);
        }
    }

    public void setMaxDist(float maxDist) {
        this.maxDistance = maxDist;
    }

    public void setMaxRadius(int maxRadius) {
        this.radius = maxRadius;
    }

    public void setPercent(float percent) {
        if (percent != this.percent) {
            this.percent = percent;
            invalidate();
        }
    }
}
