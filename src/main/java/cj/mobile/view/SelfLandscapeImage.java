/*
 * Shows an image whose height is always fixed to its width at a 1920:1080 ratio, ignoring the
 * height the parent offers.
 */
package cj.mobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class SelfLandscapeImage extends ImageView {

    public SelfLandscapeImage(Context context) {
        super(context);
    }

    public SelfLandscapeImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfLandscapeImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width at a 1920:1080 ratio
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width spec passes through unchanged; its size alone sets the height, so 720 px wide
        // gives exactly 405 px high, and size 0 gives 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int)(width/1920d * 1080d), MeasureSpec.EXACTLY));
    }
}
