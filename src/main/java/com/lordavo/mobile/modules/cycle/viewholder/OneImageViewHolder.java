/*
 * Extends the text-row holder with a single image whose view size comes from the image's pixel
 * dimensions. bindDynamic runs the parent bind and sizes the view with resizeImageView. It then
 * loads the full URL, with the preview URL, at that size and logs the elapsed time. A tap either
 * posts the link event or opens the image in the ImageWatcher set through setImageWatcher.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.graphics.Point;
import android.net.Uri;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import circle.ImageItem;
import circle.TopicItem;

import butterknife.BindView;

import logging.Logger2;

import com.lordavo.mobile.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.utils.ImageLoader;
import com.github.ielse.imagewatcher.ImageWatcher;

import java.util.Arrays;

public class OneImageViewHolder extends TextViewHolder {

    @BindView(R2.id.iv_dynamic_image)
    public ImageView ivDynamicImage;
    public int defaultSize;
    public int maxWidth;

    public ImageWatcher imageWatcher;

    public OneImageViewHolder(View itemView) {
        super(itemView);
        defaultSize = itemView.getResources().getDimensionPixelSize(R.dimen.cycle_image_min_size);
        maxWidth = itemView.getResources().getDisplayMetrics().widthPixels - itemView.getResources().getDimensionPixelSize(R.dimen.cycle_image_inset);

    }

    @Override
    public void bindDynamic(TopicItem item) {
        super.bindDynamic(item);
        final long time = SystemClock.elapsedRealtime();
        // Precondition: the item has at least one image, otherwise this throws
        // IndexOutOfBoundsException.
        ImageItem dItem = item.getImages().get(0);
        String preview = dItem.getPreviewUrl();
        String origin = dItem.getUrl();
        final Point p = resizeImageView(ivDynamicImage, maxWidth, defaultSize, dItem.getWidth(), dItem.getHeight());

        // The point is the view's layout size, so both the request and the textOptions override
        // use exactly the displayed dimensions.
        ImageLoader.displayRequest(getContext(), origin, preview, p.x, p.y,
                textOptions.override(p.x, p.y), transitionOptions, ivDynamicImage);
        ivDynamicImage.setOnClickListener(imageClickListener);
        Logger2.tag(className).debug("bindView: [%s]", String.valueOf(SystemClock.elapsedRealtime() - time));
    }

    public View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TopicItem item = (TopicItem) getItem();
            if (item == null) return;
            // A link dynamic with a target goes to the link handler instead of the viewer.
            if (item.isLinkDynamic() && item.hasLinkTarget()) {
                postDynamicEvent(item);
            } else {
                // Any exception while opening the viewer, such as a null imageWatcher, is printed
                // and the tap is ignored.
                try {
                    SparseArray<ImageView> imageList = new SparseArray<>();
                    imageList.put(0, ivDynamicImage);
                    String url = item.getImages().get(0).getUrl();
                    imageWatcher.show(ivDynamicImage, imageList, Arrays.asList(Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    // Sizes the image view from the image's aspect ratio and returns the chosen size
    public Point resizeImageView(ImageView iv, int maxWidth, int defaultSize, int width, int height) {
        int newWidth, newHeight;
        // A missing or non-positive dimension falls back to a square of cycle_one_image_max_width.
        if (height <= 0 || width <= 0) {
            newHeight = newWidth = getResources().getDimensionPixelSize(R.dimen.cycle_one_image_max_width);
        } else {
            if (width == height) {
                newHeight = newWidth = getResources().getDimensionPixelSize(R.dimen.cycle_one_image_max_width);
            } else if (width < height) {
                // This is integer division: 100 wide by 350 tall gives 3, which is not over 3, so
                // that image scales to width 100 * H / 350. Only ratios of 4 or more get the fixed
                // narrow width.
                if (height / width > 3) {
                    newWidth = getResources().getDimensionPixelSize(R.dimen.cycle_one_image_min_width);
                    newHeight = getResources().getDimensionPixelSize(R.dimen.cycle_one_image_max_width);
                } else {
                    newHeight = getResources().getDimensionPixelSize(R.dimen.cycle_one_image_max_width);
                    // The height is fixed and the width scales to keep the aspect ratio, computed
                    // in double before truncating.
                    newWidth = (int) (1.0d * width * newHeight / height);
                }
            } else {
                // The same integer rule applies in landscape: 300 by 100 gives 3 and gets the
                // fixed long width, while 250 by 100 gives 2 and scales.
                if (width / height > 2) {
                    newWidth = getResources().getDimensionPixelSize(R.dimen.cycle_one_image_long_width) + getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen);
                    newHeight = getResources().getDimensionPixelSize(R.dimen.cycle_one_image_max_height);
                } else {
                    newHeight = getResources().getDimensionPixelSize(R.dimen.cycle_one_image_max_height);
                    newWidth = (int) (1.0d * width * newHeight / height);
                }

            }
        }

        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        // Layout params are reassigned only when the size changes, which avoids a needless layout
        // pass.
        if (lp.width != newWidth || lp.height != newHeight) {
            lp.width = newWidth;
            lp.height = newHeight;
            iv.setLayoutParams(lp);
        }
        return new Point(lp.width, lp.height);
    }

    public void setImageWatcher(final ImageWatcher imageWatcher){
        this.imageWatcher = imageWatcher;
    }
}
