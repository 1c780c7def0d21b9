// Stand-in for Matisse (com.zhihu.matisse): one image or video of the device's media store.
package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

public class Item {
    public final long id;
    public final String mimeType;
    public final String path;
    private final Uri uri;

    public Item(long id, String mimeType, String path) {
        this.id = id;
        this.mimeType = mimeType;
        this.path = path;
        // This stub gives every non-video type the images uri, while Matisse gives other types the
        // files uri.
        Uri base = mimeType != null && mimeType.startsWith("video/")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        this.uri = ContentUris.withAppendedId(base, id);
    }

    public Uri getContentUri() {
        return uri;
    }
}
