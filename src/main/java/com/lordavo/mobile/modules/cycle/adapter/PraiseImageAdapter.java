/*
 * Shows a list of image URLs as square image cells, each built in code as a SquareImageView
 * instead of being inflated. Each cell requests its image at the view's current width. Before
 * layout, when the width is still 0, it falls back to a size taken from a dimension resource. The
 * request options supplied by the caller are overridden with that size for every load.
 */
package com.lordavo.mobile.modules.cycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.utils.ImageLoader;
import com.lordavo.mobile.widget.view.SquareImageView;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PraiseImageAdapter extends DataAdapter<String, PraiseImageAdapter.ImageViewHolder> {

    public int imageSize;
    public Context context;
    public RequestOptions requestOptions;
    /**
     * One cross-fade transition instance is created per adapter.
     */
    public DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();

    public PraiseImageAdapter(Context context, RequestOptions requestOptions) {
        this.context = context;
        imageSize = context.getResources().getDimensionPixelSize(R.dimen.house_city_list_activity_dimen);
        this.requestOptions = requestOptions;
    }

    public List<String> getData() {
        // Returns the adapter's own list, so changes made through it affect what is shown.
        return items;
    }

    @Override
    public ImageViewHolder createItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        SquareImageView imageView = new SquareImageView(context);
        ImageViewHolder holder = new ImageViewHolder(imageView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        String url = getItem(position);
        // A freshly created cell has width 0, so it uses imageSize. A recycled cell that was
        // already laid out, say at 180px, requests 180x180 instead.
        int size = holder.imageView.getWidth() <= 0 ? imageSize : holder.imageView.getWidth();
        ImageLoader.displayUrl(context, url, size, size, requestOptions.override(size),  holder.imageView);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The cast relies on createItemView always passing an ImageView as the item view.
            imageView = (ImageView) itemView;
        }
    }
}
