/*
 * Loads each URL to a bitmap through ImageLoader, inserts it into the MediaStore image collection,
 * and shows a toast. The loads report back through callbacks, so saveImages returns before any
 * picture is saved.
 */
package com.lordavo.mobile.shop.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;


import java.util.List;

import shop.image.ImageLoader;

/**
 * Saves pictures of the shop to the album, one file per picture, and says when they are saved.
 */
public abstract class ImageSaveUtils {

    public static void saveImages(Activity activity, List<String> urls) {
        // A one-element array lets the callbacks count down the pictures still to be saved.
        int[] left = {urls.size()};
        for (int i = 0; i < urls.size(); i++) {
            // The loop index keeps names distinct when several pictures start within the same
            // millisecond.
            String name = "bshop_" + System.currentTimeMillis() + "_" + i;
            ImageLoader.loadBitmap(activity, urls.get(i), new ImageLoader.LoadCallback<Bitmap>() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    // insertImage returns null when the insert fails; that picture then shows the
                    // failure toast and is not counted down.
                    if (MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, name, null) == null) {
                        Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The success toast shows once, when the last picture is counted: two URLs go
                    // 2, then 1, then 0.
                    if (--left[0] == 0) {
                        Toast.makeText(activity, "图片已保存到相册", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String url, Exception cause) {
                    Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
