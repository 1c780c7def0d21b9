/*
 * Holds the binding for the home banner row; its bind override is empty, so any view data passed
 * in leaves the row unchanged.
 */
package com.lordavo.mobile.shop.home.viewholder;

import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerHomeItemBannerBinding;

public class HomeBannerViewHolder extends HomeBaseViewHolder {
    public BshopRecyclerHomeItemBannerBinding binding;
    public HomeBannerViewHolder(BshopRecyclerHomeItemBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(IViewData data) {
    }

}
