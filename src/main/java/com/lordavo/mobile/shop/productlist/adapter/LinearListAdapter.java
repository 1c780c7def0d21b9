/*
 * Shows a list of product items as rows inflated from a data-binding layout. The adapter only
 * holds a reference to the list: setItems replaces it without notifying, so the caller must call
 * the matching notify method itself. Each row's binding receives its item on bind, and a tap opens
 * that product by id and platform unless ClickUtils.isFastClick rejects it. When a row is recycled
 * its image load is cleared and its drawable removed, so a reused row does not keep the previous
 * product's picture.
 */
package com.lordavo.mobile.shop.productlist.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerProductListItemLinearBinding;
import com.lordavo.mobile.shop.utils.AmountFormatter;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.ClickUtils;

import java.util.List;

import shop.image.ImageLoader;
import shop.image.OrderNavigation;

import productlinear.ProductLinearItem;

/**
 * @description 列表模式Adapter
 */
public class LinearListAdapter extends RecyclerView.Adapter<LinearListAdapter.ItemViewHolder> {

    public List<ProductLinearItem> items;

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(BshopRecyclerProductListItemLinearBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
        ProductLinearItem item = items.get(i);
        holder.binding.setItem(item);
        // Runs after setItem and is given both views together with the texts they show for this
        // item.
        AmountFormatter.equalizeMinWidth(holder.binding.actionView, item.inviteText,
                holder.binding.badgeView, item.fanliText);
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Called on every recycled holder so the image view starts blank when the holder is bound
        // to another item.
        holder.clearImage();
    }

    @Override
    public int getItemCount() {
        return ListUtils.getListSize(items);
    }

    /**
     * Only swaps the reference; nothing is redrawn until the caller notifies the adapter.
     */
    public void setItems(List<ProductLinearItem> items) {
        this.items = items;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public BshopRecyclerProductListItemLinearBinding binding;

        public ItemViewHolder(@NonNull BshopRecyclerProductListItemLinearBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // ORs the strike-through flag into the existing paint flags so the others are kept;
            // this is done once per holder because the same paint is reused on every bind.
            binding.salesView.getPaint().setFlags(binding.salesView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that isFastClick flags is dropped before anything else runs.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // The holder can exist before any item has been bound, so a tap then does
                    // nothing.
                    if (binding.getItem() != null)
                        OrderNavigation.openProduct(v.getContext(), binding.getItem().id, binding.getItem().platform);
                }
            });
        }

        public void clearImage() {
            // Clears the loader's request for the view, then removes the drawable as well.
            ImageLoader.clearImage(binding.imageView);
            binding.imageView.setImageDrawable(null);
        }
    }
}
