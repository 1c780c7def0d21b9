/*
 * Extends the text-row holder with a nine-image grid. Each bindDynamic runs the parent bind, then
 * turns the item's images into (url, previewUrl) pairs. It installs a fresh ImageGridAdapter built
 * with the inherited textOptions and transitionOptions and logs the elapsed milliseconds. Tapping
 * a cell opens the images in the ImageWatcher passed through setImageWatcher.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import circle.ImageItem;
import circle.TopicItem;

import butterknife.BindView;

import logging.Logger2;

import com.lordavo.mobile.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.modules.cycle.adapter.ImageGridAdapter;
import com.lordavo.mobile.modules.cycle.widget.NineGridView;
import com.github.ielse.imagewatcher.ImageWatcher;

import java.util.ArrayList;
import java.util.List;

public class NineImageViewHolder extends TextViewHolder {

    @BindView(R2.id.nine_dynamic_images)
    public NineGridView nineDynamicImages;

    public ImageWatcher imageWatcher;
    public ImageGridAdapter imageAdapter;

    public NineImageViewHolder(View itemView) {
        super(itemView);
        // nineDynamicImages is used here, so it must already be bound when the superclass
        // constructor returns.
        nineDynamicImages.setSpace(itemView.getResources().getDimensionPixelSize(R.dimen.cycle_nine_grid_space));

    }

    @Override
    public void bindDynamic(TopicItem item) {
        super.bindDynamic(item);
        final long time = SystemClock.elapsedRealtime();
        // Each pair keeps a full URL next to its preview URL, in the item's image order.
        List<Pair<String, String>> dynamicImages = new ArrayList<>(item.getImages().size());
        for (ImageItem dynamicImage : item.getImages()) {
            dynamicImages.add(new Pair<String, String>(dynamicImage.getUrl(), dynamicImage.getPreviewUrl()));
        }
        imageAdapter = new ImageGridAdapter(itemView.getContext(), textOptions, transitionOptions, dynamicImages);
        nineDynamicImages.setAdapter(imageAdapter);
        Logger2.tag(className).debug("bindView: [%s]", String.valueOf(SystemClock.elapsedRealtime() - time));
        nineDynamicImages.setOnImageClickListener(new NineGridView.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
                // Reads the holder's current item when the tap happens rather than the one bound
                // earlier, and ignores the tap if there is none.
                TopicItem item = (TopicItem) getItem();
                if (item == null) return;
                List<Uri> imageList = new ArrayList<>(item.getImages().size());
                for (ImageItem dynamicImage : item.getImages()) {
                    imageList.add(Uri.parse(dynamicImage.getUrl()));
                }
                // Requires setImageWatcher to have been called first, and passes full-size URLs,
                // not previews, together with the grid's image views.
                imageWatcher.show((ImageView) view, nineDynamicImages.getImageArray(), imageList);
            }
        });
    }


    public void setImageWatcher(final ImageWatcher imageWatcher){
        this.imageWatcher = imageWatcher;
    }
}
