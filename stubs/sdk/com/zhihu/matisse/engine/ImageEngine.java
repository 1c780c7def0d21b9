// Stand-in for Matisse (com.zhihu.matisse): how the picker loads its thumbnails.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    /** A square thumbnail of the given size, with a placeholder while it loads. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** A square thumbnail of an animated picture. */
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** A picture at the given size. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** An animated picture at the given size. */
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
