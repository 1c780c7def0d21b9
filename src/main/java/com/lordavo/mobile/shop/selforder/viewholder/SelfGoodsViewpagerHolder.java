/*
 * Row holder for a pager layout; like the other goods holders it keeps the binding and roots the
 * row at its view, but bind passes the item through setModel rather than setData.
 */
package com.lordavo.mobile.shop.selforder.viewholder;

import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemViewpagerBinding;

import goods.GoodsDetailsItem;

public class SelfGoodsViewpagerHolder extends SelfGoodsBaseViewHolder {
    public BshopSelfGoodsItemViewpagerBinding binding;

    public SelfGoodsViewpagerHolder(BshopSelfGoodsItemViewpagerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(GoodsDetailsItem item) {
        binding.setModel(item);
    }
}
