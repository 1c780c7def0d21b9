package com.ixderex.automk.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * When a banner adapter is given one of these, its built-in image loader is not used.
 */
public interface IHzImageLoader {
    /**
     * 加载图片
     * @param context 上下文
     * @param url 要加载资源的url
     * @param imageWidth 图片的宽度
     * @param imageHeight 图片的高度
     * @param imageView  要显示到的View
     */
    void displayImage(Context context, String url, int imageWidth, int imageHeight, ImageView imageView);
}
