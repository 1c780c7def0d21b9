/*
 * Shows an image scaled to fill the view and cuts a centred square out of what is drawn. Call
 * setHorizontalPadding to set the square's side margins before calling clip.
 */
package com.lordavo.mobile.modules.croppicture.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 裁剪页的图片：居中铺满显示，clip() 取出边框内的正方形区域
 */
public class ClipZoomImageView extends AppCompatImageView {

    /**
     * 正方形裁剪框左右两侧留出的像素
     */
    public int horizontalPadding;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        // Example: a 1080 x 1920 view with padding 60 gives a 960 square whose top is (1920 - 960)
        // / 2 = 480. The view must already be laid out, because createBitmap throws on a zero
        // width or height.
        int size = getWidth() - 2 * horizontalPadding;
        return Bitmap.createBitmap(bitmap, horizontalPadding, (getHeight() - size) / 2, size, size);
    }
}
