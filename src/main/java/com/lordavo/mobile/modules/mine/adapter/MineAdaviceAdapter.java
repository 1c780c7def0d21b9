package com.lordavo.mobile.modules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import circle.PhotoItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.cycle.adapter.PushPhotoAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MineAdaviceAdapter extends DataAdapter<PhotoItem, MineAdaviceAdapter.PhotoViewHolder> {

    public Context context;
    public PushPhotoAdapter.OnPhotoActionListener photoListener;
    public RequestOptions requestOptions;

    public MineAdaviceAdapter(Context context) {
        this.context = context;
        int size = context.getResources().getDisplayMetrics().widthPixels / 3;
        requestOptions = new RequestOptions()
                .centerCrop()
                .override(size)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public List<PhotoItem> getData() {
        return items;
    }

    // One extra slot for the add button until three photos are present
    @Override
    public int getItemCount() {
        int absCount =  super.getItemCount();
        if (absCount != 3) {
            return absCount + 1;
        }
        return absCount;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        int absCount =  super.getItemCount();
        int count = getItemCount();
        if (absCount != count && count - 1 == position) {
            holder.itemView.setOnClickListener(this::onAddClick);
            holder.deleteImage.setVisibility(View.GONE);
            holder.photoImage.setImageResource(R.mipmap.mine_advice_add);
        } else {
            PhotoItem item = getItem(position);

            holder.deleteImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(item.defaultText)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.photoImage);

            bindClickListener(holder);
        }
        holder.deleteImage.setOnClickListener(v -> onDeleteClick(holder, v));
    }

    private void onAddClick(View v) {
        if (photoListener != null) {
            photoListener.onAddClick();
        }
    }

    private void onDeleteClick(PhotoViewHolder holder, View v) {
        photoListener.onDeleteClick(holder.getAdapterPosition());
    }
    @Override
    public PhotoViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.cycle_item_push_photo, parent, false);
        return new PhotoViewHolder(contentView);
    }

    public void setPhotoActionListener(PushPhotoAdapter.OnPhotoActionListener listener) {
        this.photoListener = listener;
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
}
