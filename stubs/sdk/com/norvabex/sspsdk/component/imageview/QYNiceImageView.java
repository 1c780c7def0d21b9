// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.norvabex.sspsdk.internal.event.ImageLoadCallback;
import com.norvabex.sspsdk.media.image.AdImageView;

/** An ad image with rounded corners; its load callback gets 1 when the picture is shown, 0 when not. */
public class QYNiceImageView extends AdImageView {
    public ImageLoadCallback<Integer> loadCallback;
    public float imageRatio;

    public QYNiceImageView(Context context) {
        super(context);
    }

    public QYNiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QYNiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setLoadCallback(ImageLoadCallback callback) { loadCallback = callback; }

    public void loadImage(String url) { loadUrl(url); }

    public void setImageUrl(String url) { loadUrl(url); }

    public float getImageRatio() { return imageRatio; }

    public void setCorners(int radiusDp, int borderWidth, int borderColor) { setRoundCorner(radiusDp, borderWidth, borderColor); }

    public void setCorner(int radiusDp, int borderWidth, int borderColor) { setRoundCorner(radiusDp, borderWidth, borderColor); }

    public void setRoundBorder(int radiusDp, int borderWidth, int borderColor) { setRoundCorner(radiusDp, borderWidth, borderColor); }

    @Override
    protected void onLoaded(Bitmap bitmap, String error) {
        if (bitmap != null && bitmap.getHeight() > 0) {
            imageRatio = bitmap.getWidth() / (float) bitmap.getHeight();
        }
        super.onLoaded(bitmap, error);
        if (loadCallback != null) {
            loadCallback.onResult(bitmap != null ? 1 : 0);
        }
    }
}
