/*
 * Supplies the cells of a grid of at most nine images, where each list position holds a pair of
 * strings that is loaded into one ImageView. The constructor works out a square cell size once
 * from the screen width and an inset, and fixes that size into the request options; getView then
 * reuses or creates an ImageView and hands the pair, the size and both option objects to
 * ImageLoader.displayRequest. getCount treats a null list as empty.
 */
package com.lordavo.mobile.modules.cycle.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.cycle.widget.NineGridView;
import com.lordavo.mobile.utils.CommonUtils;
import com.lordavo.mobile.utils.ImageLoader;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 功能说明 九图适配器
 */
public class ImageGridAdapter implements NineGridView.NineGridAdapter<Pair<String, String>> {

    public Context context;
    public RequestOptions requestOptions;
    public DrawableTransitionOptions transitionOptions;
    public List<Pair<String, String>> items;
    public int itemSize;

    public ImageGridAdapter(Context context, RequestOptions requestOptions,
                            DrawableTransitionOptions transitionOptions,
                            List<Pair<String, String>> items) {
        this.context = context;
        this.transitionOptions = transitionOptions;
        this.items = items;
        Resources resources = context.getResources();
        int paddingSize = resources.getDimensionPixelSize(R.dimen.cycle_image_inset);
        // Three cells share the screen width left after the inset, e.g. width 1080 and inset 30
        // give (1080 - 30) / 3 = 350 pixels; integer division drops any remainder.
        itemSize = (CommonUtils.getScreenWidth(context) - paddingSize) / 3;
        // The overridden options are what getView later passes on, so every load is asked for an
        // itemSize by itemSize image.
        this.requestOptions = requestOptions.override(itemSize, itemSize);
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.def_white_ffffff));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // A recycled view must be the ImageView built above; any other view type would fail
            // this cast.
            imageView = (ImageView) convertView;
        }

        Pair<String, String> imageInfo = items.get(position);
        // Both strings of the pair go to the loader as they stand, and the single-argument
        // override asks for an itemSize square again.
        ImageLoader.displayRequest(context, imageInfo.first, imageInfo.second, itemSize, itemSize
                , requestOptions.override(itemSize), transitionOptions, imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

}
