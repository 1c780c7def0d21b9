/*
 * Frame layout that caps its measured height at maxHeight, the smaller of an optional XML
 * dimension and a fraction of the screen height (0.6 unless set). Attributes are read first and
 * updateMaxHeight runs once per constructor. Changing either field later takes effect only after
 * another updateMaxHeight call.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lordavo.mobile.base.R;

public class LimitSizeView extends FrameLayout {
    public float maxHeightRatio = 0.6f; // 最大高度以屏幕高度的0.6f为基准
    /**
     * Zero means no explicit dimension; after updateMaxHeight it holds the effective cap in
     * pixels.
     */
    public float maxHeight =0; // 最大高度

    public LimitSizeView(Context context) {
        super(context);
        updateMaxHeight();
    }

    public final int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Full height of the default display, in pixels.
        int height = wm.getDefaultDisplay().getHeight();
        return height;
    }

    /**
     * Example with a 2000px screen and ratio 0.6: no dimension gives 1200, a 1500px dimension
     * gives 1200, and an 800px dimension gives 800.
     */
    public final void updateMaxHeight() {
        if (maxHeight <= 0)
            maxHeight = maxHeightRatio * getScreenHeight(getContext());
        else
            maxHeight = Math.min(maxHeight, maxHeightRatio * getScreenHeight(getContext()));
    }

    public LimitSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 我们要获取控件在布局文件里面定义好的属性值
        readAttrs(context, attrs);
        updateMaxHeight();
    }

    public LimitSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 我们要获取控件在布局文件里面定义好的属性值
        readAttrs(context, attrs);
        updateMaxHeight();
    }

    public final void readAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LimitSizeView);
        // Only attributes present in the XML are visited, so absent ones keep the field defaults.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.LimitSizeView_maxHeightRatio) {// 最大高度占屏幕高度的比值
                maxHeightRatio = a.getFloat(attr, 0.6f);
            } else if (attr == R.styleable.LimitSizeView_maxHeightDimen) {// 最大高度
                maxHeight = a.getDimension(attr, 0);
            }
        }
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY and AT_MOST clamp and keep the incoming mode; UNSPECIFIED becomes AT_MOST
        // maxHeight. The (int) cast truncates the fractional pixels of maxHeight.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 高度不超过maxHeight
        if (mode == MeasureSpec.EXACTLY) {
            height = height > maxHeight ? (int) maxHeight : height;
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            height = (int) maxHeight;
            mode = MeasureSpec.AT_MOST;
        }
        if (mode == MeasureSpec.AT_MOST) {
            height = height > maxHeight ? (int) maxHeight : height;
        }
        // The rebuilt spec carries the capped size to FrameLayout, which measures the children
        // against it.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
