/*
 * Feeds a two-column product grid in a RecyclerView, where each ProductGridItem's type picks its
 * row: type 0 inflates a full-width banner and any other type a product card bound through data
 * binding. Positions at or past the end report type -1, which the span lookup and item decoration
 * rely on when they probe the first two positions of a short list. setItems only swaps the list
 * reference, so the caller must send the matching notify call afterwards. Both holders open a
 * screen on tap and drop taps that ClickUtils.isFastClick flags.
 */
package com.lordavo.mobile.shop.selfproductlist.adapter;

import com.lordavo.mobile.shop.ui.R;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerProductListItemGridBinding;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.ListUtils;

import java.util.List;

import shop.image.OrderNavigation;

import productgrid.ProductGridItem;

public class GridListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public List<ProductGridItem> items;

    @Override
    public int getItemViewType(int position) {
        // Guards callers that ask about positions the list lacks: position 1 of a one-item list
        // gives -1 instead of an index error.
        if (getItemCount() <= position) {
            return -1;
        } else {
            return items.get(position).getType();
        }
    }

    public void setItems(List<ProductGridItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return ListUtils.getListSize(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Banner rows carry no per-item data, so only product holders get the item bound.
        if (holder instanceof GridViewHolder) {
            GridViewHolder.getBinding(((GridViewHolder)holder)).setItem(items.get(position));
        } else if (holder instanceof BannerVH) { }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only type 0 gets the banner layout; type 1 and any other value fall through to the
        // product card.
        if (viewType == 0) {
            return new BannerVH(inflater.inflate(R.layout.bshop_recycler_product_list_item_grid_banner, parent, false));
        } else {
            return new GridViewHolder(BshopRecyclerProductListItemGridBinding.inflate(inflater, parent, false));
        }
    }

    /**
     * Holds the generated binding for one product card, and the click listener reads the currently
     * bound item through it.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {

        public BshopRecyclerProductListItemGridBinding binding;

        public GridViewHolder(BshopRecyclerProductListItemGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // ORs the strike-through flag into the existing paint flags, so the original price
            // shows crossed out and keeps its other flags.
            binding.originalPriceView.getPaint().setFlags(binding.originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtils.isFastClick()){
                        return;
                    }
                    // The binding may not hold an item yet, so the tap is ignored until one is
                    // bound; otherwise the item's id opens its detail screen.
                    if(getBinding(GridViewHolder.this).getItem() != null){
                        OrderNavigation.openProductDetail(v.getContext(), getBinding(GridViewHolder.this)
                                .getItem().id, 1);
                    }
                }
            });
        }

        public static BshopRecyclerProductListItemGridBinding getBinding(GridViewHolder holder) {
            return holder.binding;
        }
    }

    public static class BannerVH extends RecyclerView.ViewHolder {
        public ImageView banner;

        public BannerVH(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.iv_banner_xinren);

            // A banner tap opens the new-user guide and needs nothing from the bound data.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtils.isFastClick()){
                        return;
                    }
                    OrderNavigation.openNewUserGuide();
                }
            });
        }
    }
}
