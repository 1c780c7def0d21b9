/*
 * Immutable event for a full-size preview. imagesInfo holds the group's image views keyed by their
 * position, urls lists the pictures in the same order, and view is the one that was tapped.
 */
package event;

import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import java.util.List;

/**
 * Asks the screen to show pictures full size: the tapped view, the views of the group by position,
 * and the pictures' addresses.
 */
public class ImagePreviewEvent {
    public final ImageView view;
    public final SparseArray<ImageView> imagesInfo;
    public final List<Uri> urls;

    public ImagePreviewEvent(ImageView view, SparseArray<ImageView> imagesInfo, List<Uri> urls) {
        this.view = view;
        this.imagesInfo = imagesInfo;
        this.urls = urls;
    }
}
