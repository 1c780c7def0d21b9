// Stand-in for the Umeng share SDK (com.umeng.socialize): an image to share, from a resource or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /** Largest side of a shared image, in pixels. */
    public static final int MAX_WIDTH = 768;

    public final int resId;
    public final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
