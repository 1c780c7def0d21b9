/*
 * Shows the photos picked for a new post, with a trailing "add" tile while there are between 1 and
 * 8 photos. getItemCount adds that tile, and onBindViewHolder decides whether each position is a
 * photo or the add tile. Photo cells load their image with Glide and show a delete icon. The add
 * tile shows the add icon and forwards clicks to the listener. Delete clicks report the holder's
 * current adapter position to the listener.
 */
package com.lordavo.mobile.modules.cycle.adapter;

import com.lordavo.mobile.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import circle.PhotoItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PushPhotoAdapter extends DataAdapter<PhotoItem, PushPhotoAdapter.PhotoViewHolder> {

    public RequestOptions requestOptions;
    public Context context;
    public OnPhotoActionListener listener;

    public PushPhotoAdapter(Context context) {
        this.context = context;
        // Images are requested at one third of the screen width, without disk caching.
        int width = context.getResources().getDisplayMetrics().widthPixels/3;
        requestOptions = new RequestOptions().centerCrop().override(width).diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    public List<PhotoItem> getData() {
        // Returns the adapter's own list, so callers that change it must refresh the adapter.
        return items;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // For example, 0 photos give 0 cells (no add tile), 3 photos give 4 cells, and 9 photos
        // give 9 cells.
        return count == 0 || count == 9 ? count : count + 1;   // 不为0且不为9时，多一个添加按钮
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        int count = super.getItemCount();

        // A cell is a photo when there is no add tile, or when it is not the last cell. With 3
        // photos, positions 0 to 2 are photos and position 3 is the add tile.
        if (count == getItemCount() || getItemCount() - 1 != position) {

            PhotoItem item = getItem(position);
            holder.deleteImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(item.defaultText)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.photoImage);
            bindClickListener(holder);

        } else {
            // Only the add tile gets this item-view click listener, which forwards to onAddClick
            // when a listener is set.
            holder.itemView.setOnClickListener(this::onAddButtonClick);
            holder.deleteImage.setVisibility(View.GONE);
            holder.photoImage.setImageResource(R.mipmap.cycle_icon_add_picture);
        }
        // Every cell gets a delete listener, including the add tile, where the delete icon is
        // hidden.
        holder.deleteImage.setOnClickListener(v -> onDeleteButtonClick(holder, v));
    }

    private void onAddButtonClick(View v) {
        if (listener != null) {
            listener.onAddClick();
        }
    }

    private void onDeleteButtonClick(PhotoViewHolder holder, View v) {
        // Reports the holder's position at click time, not at bind time, so it reflects removals
        // made since binding. During a pending layout this can be RecyclerView.NO_POSITION (-1). A
        // listener must be set before any delete click, since it is called without a null check.
        listener.onDeleteClick(holder.getAdapterPosition());
    }

    @Override
    public PhotoViewHolder createItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new PhotoViewHolder(layoutInflater.inflate(R.layout.cycle_item_push_photo, parent, false));
    }

     public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo_image)
        public ImageView photoImage;
        @BindView(R.id.delete_image)
        public ImageView deleteImage;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

     }

     /**
      * Receives add-tile clicks and delete clicks, the latter with the adapter position of the
      * photo.
      */
     public interface OnPhotoActionListener {
        void onAddClick();
        void onDeleteClick(int position);
     }
}
