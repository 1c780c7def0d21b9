/*
 * Lays out children in a frame whose height is always fixed to its width at a 1920:1080 ratio,
 * whatever height the parent offers.
 */
package cj.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SelfLandscapeFrameLayout extends FrameLayout {

    public SelfLandscapeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SelfLandscapeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfLandscapeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width at a 1920:1080 ratio
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only the width's size is used, so 1080 px wide gives (int) 607.5 = 607 px high, and a
        // width spec of size 0 gives height 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int)(width/1920d * 1080d), MeasureSpec.EXACTLY));
    }
}
