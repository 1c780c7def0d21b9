/*
 * Row holder for an image layout: it keeps the generated binding, whose root view becomes the row,
 * and bind hands the item to that binding through setData.
 */
package com.lordavo.mobile.shop.selforder.viewholder;

import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemImgBinding;

import goods.GoodsDetailsItem;

public class SelfGoodsImageHolder extends SelfGoodsBaseViewHolder {

    public BshopSelfGoodsItemImgBinding binding;

    public SelfGoodsImageHolder(BshopSelfGoodsItemImgBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(GoodsDetailsItem item) {
        binding.setData(item);
    }
}
