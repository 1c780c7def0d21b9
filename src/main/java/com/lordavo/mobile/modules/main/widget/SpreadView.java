/*
 * Draws a pulse: a filled centre circle of baseRadius with rings that grow outward and fade,
 * redrawn every frameDelay milliseconds while running. ringRadii and ringAlphas are parallel
 * lists, where index i holds one ring's extra radius and alpha. addRing starts the animation with
 * one ring, onDraw advances the rings, adds new ones and drops the oldest, and reset stops the
 * animation and clears both lists.
 */
package com.lordavo.mobile.modules.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lordavo.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class SpreadView extends View {

    /**
     * 圆心x坐标
     */
    public float centerX;
    /**
     * 圆心y坐标
     */
    public float centerY;
    /**
     * 中间圆半径
     */
    public int baseRadius = 100;
    /**
     * 扩散半径、宽度
     */
    public int spreadDistance = 80;
    public float spreadSpeed = 5;
    public int frameDelay = 33;
    public Paint centerPaint;
    public Paint ringPaint;
    public List<Float> ringRadii = new ArrayList<Float>();
    public List<Integer> ringAlphas = new ArrayList<Integer>();
    public int alphaStep = 0;
    public int startAlpha = 170;
    public float initialRadius = -1;
    public boolean running;
    public long startTime;
    public SpreadView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs, 0);
    }

    public SpreadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpreadView, defStyleAttr, 0);
        baseRadius = typedArray.getDimensionPixelSize(4, baseRadius);
        spreadDistance = typedArray.getDimensionPixelSize(3, spreadDistance);
        int centerColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.home_spread_center));
        int ringColor = typedArray.getColor(5, ContextCompat.getColor(context, R.color.home_spread_center));
        spreadSpeed = typedArray.getDimension(2, spreadSpeed);
        frameDelay = typedArray.getInt(1, frameDelay);
        typedArray.recycle();
        centerPaint = new Paint();
        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(true);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setAlpha(255);
        ringPaint.setColor(ringColor);
    }

    public void addRing() {
        running = true;
        ringAlphas.add(startAlpha);
        ringRadii.add(initialRadius);
        invalidate();
    }

    public void reset() {
        running = false;
        ringRadii.clear();
        ringAlphas.clear();
        startTime = 0;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        if (alphaStep == 0) {
            // Computed once. With the defaults, round(170 * 5 / 80) = 11, so alpha falls by 11 per
            // frame.
            alphaStep = Math.round(startAlpha * (spreadSpeed / spreadDistance));
        }
        int count = ringRadii.size();
        for (int i = 0; i < count; i++) {
            int currAlpha = ringAlphas.get(i);
            ringPaint.setAlpha(currAlpha);
            float currentRadius = ringRadii.get(i);
            canvas.drawCircle(centerX, centerY, baseRadius + currentRadius, ringPaint);
            if (currAlpha > 0 && currentRadius <= baseRadius + spreadDistance) {
                // Alpha never drops below 1 here. With the defaults a ring reaches 1 after 16
                // frames, because 170 - 16 * 11 is negative.
                int nextAlpha = (currAlpha - alphaStep) > 0 ? (currAlpha - alphaStep) : 1;
                ringAlphas.set(i, nextAlpha);
                // A ring grows by spreadSpeed each frame until its extra radius exceeds baseRadius
                // + spreadDistance.
                ringRadii.set(i, currentRadius + spreadSpeed);
            }
        }
        // 最外圈扩散过半时补一圈新的
        if (ringRadii.get(ringRadii.size() - 1) > (spreadDistance / 2)) {
            ringRadii.add(initialRadius);
            ringAlphas.add(startAlpha);
        }
        // Keeps at most two rings after each frame. Both lists drop their first entry together so
        // they stay aligned.
        if (ringRadii.size() > 2) {
            ringAlphas.remove(0);
            ringRadii.remove(0);
        }
        // The centre circle is drawn last so it covers the inner part of every ring.
        canvas.drawCircle(centerX, centerY, baseRadius, centerPaint);
        postInvalidateDelayed(frameDelay);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // w / 2 uses integer division, so an odd width puts the centre half a pixel left of the
        // true middle.
        centerX = w / 2;
        centerY = h / 2;
    }
}
