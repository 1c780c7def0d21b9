/*
 * Lets an image grid hand one image view, a sparse array of image views and their URIs to a
 * binder, and report changes.
 */
package app.image.grid;

import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import java.util.List;

public interface ImageGridListener {
    void bindImages(ImageView image, SparseArray<ImageView> images, List<Uri> uris);

    void onChange();
}
