/*
 * Row holder for a title layout; it keeps the generated binding, roots the row at that binding's
 * view, and bind sets the item as the binding's data variable.
 */
package com.lordavo.mobile.shop.selforder.viewholder;

import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemTitleBinding;

import goods.GoodsDetailsItem;

public class SelfGoodsTitleHolder extends SelfGoodsBaseViewHolder {
    public BshopSelfGoodsItemTitleBinding binding;
    public SelfGoodsTitleHolder(BshopSelfGoodsItemTitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(GoodsDetailsItem item) {
        this.binding.setData(item);
    }
}
