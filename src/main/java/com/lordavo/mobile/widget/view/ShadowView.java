/*
 * Gives a frame layout a background made of a rounded content box with a soft shadow on the sides
 * chosen by the shadowLocation bits. A location of zero gets a plain GradientDrawable right away.
 * Otherwise onSizeChanged posts work to one background thread that renders the shadow into a
 * bitmap larger than the view, optionally through a caller-supplied LruCache. The result is
 * wrapped in ShadowBitmapDrawable and shifted back over the view. It is combined with an optional
 * pressed-state drawable and set as the background on the UI thread via post.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.FrameLayout;

import com.lordavo.mobile.widget.R;

public class ShadowView extends FrameLayout {
    public int shadowRadius;// 阴影半径
    public int contentRadius;// 内容区域的圆角半径
    public int shadowColor;// 阴影颜色
    public int contentBgColor;// 内容区域背景色
    public int shadowLocation;// 阴影显示位置（位标志：1 上，2 下，4 左，8 右）
    public int offsetX;// 阴影水平位移
    public int offsetY;// 阴影垂直位移

    public Drawable pressBackground;
    public Drawable background;
    /**
     * Static, so every ShadowView shares one thread; it is started on the first construction and
     * is never stopped here.
     */
    public static HandlerThread shadowThread;
    public Handler handler;
    /**
     * Extra pixels, beyond shadowRadius, added to the bitmap on each shadowed side so the blur has
     * room.
     */
    public int spreadSize = 10;
    public LruCache<String, Bitmap> bitmapCache;

    public ShadowView(Context context) {
        super(context);
        readAttributes(null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public void readAttributes(AttributeSet attrs) {
        // Each instance gets its own Handler, but all of them feed the same looper, so shadow
        // bitmaps are rendered one at a time.
        if (shadowThread == null) {
            shadowThread = new HandlerThread("test_item_shadow_thread");
            shadowThread.start();
        }
        handler = new Handler(shadowThread.getLooper());
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowView);
            shadowRadius = ta.getDimensionPixelSize(R.styleable.ShadowView_t_shadowRadius, 0);
            contentRadius = ta.getDimensionPixelSize(R.styleable.ShadowView_t_contentRadius, 0);
            shadowColor = ta.getColor(R.styleable.ShadowView_t_shadowColor, 0);
            contentBgColor = ta.getColor(R.styleable.ShadowView_t_shadowContentBgColor, 0);
            // The default of 15 sets all four bits, so without the attribute the shadow surrounds
            // every side.
            shadowLocation = ta.getInt(R.styleable.ShadowView_t_shadowLocation, 15);
            offsetX = ta.getDimensionPixelSize(R.styleable.ShadowView_t_shadowOffsetX, 0);
            offsetY = ta.getDimensionPixelSize(R.styleable.ShadowView_t_shadowOffsetY, 0);
            pressBackground = ta.getDrawable(R.styleable.ShadowView_t_shadowPressBackground);
            ta.recycle();
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An empty size builds nothing and keeps the previous background.
        if (w <= 0 || h <= 0) {
            return;
        }
        background = null;
        // With no shadow side there is no bitmap: the content color and corner radius go straight
        // into a GradientDrawable.
        if (shadowLocation == 0) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(contentBgColor);
            shape.setCornerRadii(new float[]{contentRadius, contentRadius, contentRadius, contentRadius, contentRadius, contentRadius, contentRadius, contentRadius});
            setDrawableToBackground(shape);
            background = shape;
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ShadowBitmapDrawable shadow = getShadowDrawable(ShadowView.this, w, h);
                    // When the top or left bit is set, the bitmap starts above or to the left of
                    // the view. The drawable is therefore drawn back by shadowRadius + spreadSize
                    // on those axes, so the content box lies on the view's own bounds.
                    if (shadow != null && !shadow.isBitmapInvalid()) {
                        shadow.setOffset(
                                (shadowLocation & 4) == 4 ? -(shadowRadius + spreadSize) : 0,
                                (shadowLocation & 1) == 1 ? -(shadowRadius + spreadSize) : 0);
                    }
                    // This runs on the shadow thread; setDrawableToBackground posts the actual
                    // setBackground call to the UI thread.
                    setDrawableToBackground(shadow);
                    background = shadow;
                }
            });
            // In layout preview the drawable is also built synchronously on the calling thread.
            if (isInEditMode()) {// 布局预览时在主线程中生成
                createShadowDrawable(w, h);
            }
        }
    }

    public static ShadowBitmapDrawable getShadowDrawable(ShadowView view, final int w, final int h) {
        return view.createShadowDrawable(w, h);
    }

    public void setBitmapLruCache(LruCache<String, Bitmap> bitmapCache) {
        this.bitmapCache = bitmapCache;
    }

    public final ShadowBitmapDrawable createShadowDrawable(int width, int height) {
        Bitmap bitmap = null;
        // LruCache的key
        String key = String.format("%d_%d_%d_%d_%d_%d_%d_%d_%d", width, height, shadowRadius, shadowColor, contentRadius, contentBgColor, shadowLocation, offsetX, offsetY);
        if (bitmapCache != null) {
            bitmap = bitmapCache.get(key);
        }
        if (bitmap == null) {// LruCache未命中
            int dx = 0;
            int dy = 0;
            int bitmapWidth = width;
            int bitmapHeight = height;
            // 为了绘制阴影，需要更大的Bitmap区域
            if ((shadowLocation & 4) == 4) {
                dx = -(shadowRadius + spreadSize);
            }
            if ((shadowLocation & 8) == 8) {
                bitmapWidth += shadowRadius + spreadSize;
            }
            if ((shadowLocation & 1) == 1) {
                dy = -(shadowRadius + spreadSize);
            }
            if ((shadowLocation & 2) == 2) {
                bitmapHeight += shadowRadius + spreadSize;
            }
            // Example: 200x100, shadowRadius=10, spreadSize=10, location 15 give dx=dy=-20, a
            // width of 200+20+20=240, a height of 140 and the content rect (20,20,220,120); a view
            // with only the bottom bit gets 200x120 and the rect (0,0,200,100).
            bitmapWidth = bitmapWidth - dx;
            bitmapHeight = bitmapHeight - dy;
            bitmap = drawShadowBitmap(Bitmap.Config.ARGB_8888, bitmapWidth, bitmapHeight, shadowRadius, offsetX, offsetY, shadowColor, new Rect(-dx, -dy, width - dx, height - dy), contentRadius, contentBgColor);
            if (bitmapCache != null) {
                // Without a cache, every size change renders a new bitmap.
                bitmapCache.put(key, bitmap);
            }
        }
        return new ShadowBitmapDrawable(bitmap);
    }

    /**
     * Draws a prebuilt bitmap at (offsetX, offsetY) in canvas coordinates rather than at its
     * bounds; the bitmap may be the same object the cache holds.
     */
    public static class ShadowBitmapDrawable extends Drawable {
        public Bitmap bitmap;
        public int offsetX;
        public int offsetY;

        public ShadowBitmapDrawable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public boolean isBitmapInvalid() {
            // A missing or recycled bitmap makes draw do nothing instead of throwing.
            return bitmap == null || bitmap.isRecycled();
        }

        public void setOffset(int dx, int dy) {
            this.offsetX = dx;
            this.offsetY = dy;
        }

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, offsetX, offsetY, null);
            }
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }

    }

    /**
     * 生成阴影Bitmap
     *
     * @param config             Bitmap需要保存的配置
     * @param viewWidth          Bitmap的宽度
     * @param height             Bitmap的高度
     * @param shadowRadius       阴影半径
     * @param offsetX            阴影水平位移
     * @param offsetY            阴影垂直位移
     * @param shadowColor        阴影颜色
     * @param drawRect           主体部分Rect
     * @param contentRadius      主体部分圆角
     * @param contentBackroudCol 主体部分背景色
     * @return 阴影Bitmap
     */
    public static Bitmap drawShadowBitmap(Bitmap.Config config,
                                           int viewWidth, int height, int shadowRadius, int offsetX, int offsetY,
                                           int shadowColor, Rect drawRect, int contentRadius, int contentBackroudCol) {
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, height, config);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The first pass draws the rounded rect with a shadow layer, so the blur, shifted by
        // offsetX and offsetY, spreads into the margins around drawRect. The second pass fills the
        // same rect with the content color, so outside the rect only the shadow shows.
        paint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        RectF rectF = new RectF(drawRect);
        canvas.drawRoundRect(rectF, contentRadius, contentRadius, paint);
        Paint paintContent = new Paint();
        paintContent.setColor(contentBackroudCol);
        RectF rectFContent = new RectF(drawRect);
        canvas.drawRoundRect(rectFContent, contentRadius, contentRadius, paintContent);
        return bitmap;
    }

    public void setDrawableToBackground(Drawable drawable) {
        // The pressed state must be added before the empty state set, because StateListDrawable
        // uses the first matching entry and an empty set matches every state.
        if (pressBackground != null) {
            Drawable foreground = drawable;
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                    pressBackground);
            stateListDrawable.addState(new int[]{}, foreground);
            drawable = stateListDrawable;
        }
        final Drawable finalDrawable = drawable;
        // post moves setBackground onto the UI thread, since this method is also called from the
        // shadow thread.
        post(new Runnable() {
            @Override
            public void run() {
                setBackground(finalDrawable);
            }
        });
    }
}
