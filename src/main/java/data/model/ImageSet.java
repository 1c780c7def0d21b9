/*
 * Holds three Android Bitmap references, front, back and preview, as a plain public-field
 * container.
 */
package data.model;

import android.graphics.Bitmap;

public class ImageSet {
    public Bitmap front;
    public Bitmap back;
    public Bitmap preview;
}
