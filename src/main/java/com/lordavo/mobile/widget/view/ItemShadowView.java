/*
 * Frame layout that paints a pre-rendered rounded-rectangle shadow bitmap beneath its children.
 * initAttrs picks one of three ways to get that bitmap. With useAttrs and autoSize, it only stores
 * the settings, and onSizeChanged renders a bitmap sized to the view. With useAttrs alone, it
 * renders once on the RxJava single scheduler, sized to the screen width. Without attributes or
 * useAttrs, it renders a default bitmap synchronously and shares it through a static weak
 * reference. Background renders assign shadowBitmap and call postInvalidate, and onDraw paints the
 * current bitmap.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import shadow.ShadowRenderer;

import com.lordavo.mobile.base.R;

import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class ItemShadowView extends FrameLayout {
    /**
     * True only when useAttrs and autoSize were both set; selects the view-sized rendering in
     * onSizeChanged and the offset drawing in onDraw.
     */
    public boolean autoSize;
    public Bitmap shadowBitmap;
    public int shadowRadius;
    public int shadowHeight;
    public int rectRadius;
    public int shadowColor;
    public int shadowRectColor;
    /**
     * Bit mask of the sides the shadow extends past the view, as read in onSizeChanged and onDraw:
     * 0x01 top, 0x02 bottom, 0x04 left, 0x08 right. The attribute default 0b1111 covers all four.
     */
    public int shadowLocation;
    public int horizontalPadding;

    /**
     * Shared by every instance on the default path; the weak reference lets the bitmap be
     * collected once nothing else holds it, after which the next instance renders it again.
     */
    public static WeakReference<Bitmap> cachedShadow;

    public ItemShadowView(@NonNull Context context) {
        super(context);
        initAttrs(null);
    }

    public ItemShadowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public ItemShadowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public void initAttrs(AttributeSet attrs) {
        // A ViewGroup skips onDraw unless this flag is cleared, and the shadow is painted in
        // onDraw.
        this.setWillNotDraw(false);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemShadowView);
            boolean useAttr = typedArray.getBoolean(R.styleable.ItemShadowView_useAttrs, false);
            if (!useAttr) {
                typedArray.recycle();
            } else {
                int shadowHeight = typedArray.getDimensionPixelSize(R.styleable.ItemShadowView_shadowHeight, 0);
                int horizontalPadding = typedArray.getDimensionPixelSize(R.styleable.ItemShadowView_leftAndRightPadding, 0);
                int shadowRadius = typedArray.getDimensionPixelSize(R.styleable.ItemShadowView_shadowRadius, 0);
                int rectRadius = typedArray.getDimensionPixelSize(R.styleable.ItemShadowView_rectRadius, 0);
                int shadowColor = typedArray.getColor(R.styleable.ItemShadowView_shadowColor, 0x2EDBE9DB);
                int shadowRectColor = typedArray.getColor(R.styleable.ItemShadowView_shadowRectColor,
                        ContextCompat.getColor(getContext(), R.color.common_fill_background_color_new));
                boolean autoSize = typedArray.getBoolean(R.styleable.ItemShadowView_autoSize, false);
                int shadowLocation = typedArray.getInt(R.styleable.ItemShadowView_shadowLocation, 0b1111);
                typedArray.recycle();

                if (autoSize) {
                    this.autoSize = true;
                    this.shadowHeight = shadowHeight;
                    this.shadowRadius = shadowRadius;
                    this.rectRadius = rectRadius;
                    this.shadowColor = shadowColor;
                    this.shadowRectColor = shadowRectColor;
                    this.horizontalPadding = horizontalPadding;
                    this.shadowLocation = shadowLocation;
                    return;
                } else {
                    // The runnable captures the local values, not the fields, so the instance
                    // fields stay at their defaults on this path and onDraw uses the padding
                    // offset instead.
                    Schedulers.single().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            ShadowRenderer renderer = new ShadowRenderer();
                            // Example: a 1080px-wide screen with horizontalPadding 30 gives
                            // minWidth 1020. The shadow is rendered at that width minus the view's
                            // horizontal padding, then copied into an output 1020 wide and
                            // shadowHeight plus shadowRadius tall.
                            int minWidth = getResources().getDisplayMetrics().widthPixels - horizontalPadding * 2;
                            int width = minWidth - getPaddingStart() - getPaddingEnd();
                            int height = shadowHeight + shadowRadius;
                            Bitmap bitmap = renderer.createShadowBitmap(Bitmap.Config.ARGB_8888, width, height,
                                    shadowRadius, 0, 0, shadowColor,
                                    new Rect(getPaddingStart(), getPaddingTop(), minWidth - getPaddingStart() - getPaddingEnd(),
                                            shadowHeight - getPaddingBottom() - getPaddingTop()),
                                    rectRadius, shadowRectColor);

                            Bitmap output = Bitmap.createBitmap(minWidth, shadowHeight + shadowRadius, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(output);
                            Path path = new Path();
                            RectF rect = new RectF(0, 0, minWidth, shadowHeight + shadowRadius);
                            path.addRoundRect(rect, rectRadius, rectRadius, Path.Direction.CW);
                            // Clipping to a rounded rect of rectRadius trims the rendered bitmap's
                            // corners as it is copied into the output.
                            canvas.clipPath(path);
                            canvas.drawBitmap(bitmap, 0, 0, null);
                            bitmap.recycle();
                            shadowBitmap = output;
                            // Runs off the UI thread, so postInvalidate is used to schedule onDraw
                            // with the new bitmap.
                            postInvalidate();
                        }
                    });
                    return;
                }
            }
        }

        // 如果图片存在，直接reuse
        if (cachedShadow != null) {
            // Reused only while the weak reference still holds a bitmap that has not been
            // recycled; it keeps the size computed for the instance that created it.
            Bitmap bitmap = cachedShadow.get();
            if (bitmap != null && !bitmap.isRecycled()) {
                shadowBitmap = bitmap;
                return;
            }
        }

        ShadowRenderer renderer = new ShadowRenderer();
        // Default geometry comes from dimension resources: width is the screen width minus dp_40,
        // shadow radius dp_4, body height dp_174 and corner radius dp_16.
        int minWidth = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.dp_40);
        // 阴影的radius
        int shadowRadius = getResources().getDimensionPixelSize(R.dimen.dp_4);
        // 图片的实际尺寸
        int width = minWidth - getPaddingStart() - getPaddingEnd();
        int height = getResources().getDimensionPixelSize(R.dimen.dp_174) + shadowRadius;
        int rectRadius = getResources().getDimensionPixelSize(R.dimen.dp_16);
        Bitmap bitmap = renderer.createShadowBitmap(Bitmap.Config.ARGB_8888, width, height,
                shadowRadius, 0, 0, 0x2EDBE9DB,
                new Rect(getPaddingStart(), getPaddingTop(), minWidth - getPaddingStart() - getPaddingEnd(),
                        getResources().getDimensionPixelSize(R.dimen.dp_174) - getPaddingBottom() - getPaddingTop()),
                rectRadius, ContextCompat.getColor(getContext(), R.color.common_fill_background_color_new));

        // 将阴影图裁剪为圆角
        Bitmap output = Bitmap.createBitmap(minWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path path = new Path();
        RectF rect = new RectF(0, 0, minWidth, height);
        path.addRoundRect(rect, rectRadius, rectRadius, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0, 0, null);
        shadowBitmap = output;
        bitmap.recycle();
        // Published for reuse by later instances that take this path.
        cachedShadow = new WeakReference<>(shadowBitmap);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 按阴影位置偏移绘制
        if (autoSize) {
            // Checks for recycling because onSizeChanged recycles the old bitmap before its
            // replacement is ready.
            if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
                int left = 0;
                int top = 0;
                // Shifting by -shadowRadius on the left or top matches the origin used when the
                // bitmap was built, so the view's rectangle lines up with the shadow body.
                if ((shadowLocation & 0x04) == 0x04)
                    left = -shadowRadius;
                if ((shadowLocation & 0x01) == 0x01)
                    top = -shadowRadius;
                canvas.drawBitmap(shadowBitmap, left, top, null);
            }
        } else if (shadowBitmap != null) {
            // Bitmaps from the non-autoSize paths are placed at the padding corner.
            canvas.drawBitmap(shadowBitmap, getPaddingStart(), getPaddingTop(), null);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped. The old bitmap is recycled and cleared first, so onDraw draws
        // nothing until the new one is posted.
        if (autoSize && w > 0 && h > 0) {
            if (shadowBitmap != null) {
                shadowBitmap.recycle();
                shadowBitmap = null;
            }
            Schedulers.single().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    ShadowRenderer renderer = new ShadowRenderer();
                    // Example with w 300, h 100, shadowRadius 10: mask 0b1111 gives a 320x120
                    // bitmap with the body at (10,10,310,110); mask 0b0010 gives a 300x110 bitmap
                    // with the body at (0,0,300,100).
                    int left = (shadowLocation & 0x04) == 0x04 ? -shadowRadius : 0;
                    int right = (shadowLocation & 0x08) == 0x08 ? w + shadowRadius : w;
                    int top = (shadowLocation & 0x01) == 0x01 ? -shadowRadius : 0;
                    int bottom = (shadowLocation & 0x02) == 0x02 ? h + shadowRadius : h;
                    Bitmap bitmap = renderer.createShadowBitmap(Bitmap.Config.ARGB_8888,
                            right - left,
                            bottom - top,
                            shadowRadius,
                            0,
                            0,
                            shadowColor,
                            new Rect(-left, -top, -left + w, -top + h),
                            rectRadius,
                            shadowRectColor);
                    Bitmap output = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(output);
                    Path path = new Path();
                    RectF rect = new RectF(0, 0, right - left, bottom - top);
                    path.addRoundRect(rect, rectRadius, rectRadius, Path.Direction.CW);
                    canvas.clipPath(path);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    bitmap.recycle();
                    shadowBitmap = output;
                    postInvalidate();
                }
            });
        }
    }
}
