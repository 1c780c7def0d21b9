/*
 * Shows one self-operated goods card. The constructor strikes through the original price and sets
 * one click listener, and bind swaps in new data per row. The listener reads the data back from
 * the binding at click time, so a reused holder opens whichever goods is currently bound. recycle
 * empties the image so the next row does not show the previous picture.
 */
package com.lordavo.mobile.shop.home.viewholder;

import android.graphics.Paint;
import android.view.View;

import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.home.viewdata.SelfOperatedGoodsData;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerHomeItemProductZiyingBinding;
import com.lordavo.mobile.shop.utils.AmountFormatter;
import com.lordavo.mobile.utils.ClickUtils;

import shop.image.ImageLoader;
import shop.image.OrderNavigation;

public class HomeItemGoodsHaoHuoViewHolder extends HomeBaseViewHolder {
    public BshopRecyclerHomeItemProductZiyingBinding binding;

    public HomeItemGoodsHaoHuoViewHolder(BshopRecyclerHomeItemProductZiyingBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Strike-through is added to the original price text's paint flags.
        binding.originalPriceView.getPaint().setFlags(binding.originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                BshopRecyclerHomeItemProductZiyingBinding current = HomeItemGoodsHaoHuoViewHolder.this.binding;
                // View data is null until bind has received a SelfOperatedGoodsData, so taps
                // before that do nothing.
                if (current.getViewData() != null) {
                    OrderNavigation.openGoodsDetail(v.getContext(), current.getViewData().value, current.getViewData().type);
                }
            }
        });
    }

    @Override
    public void bind(IViewData data) {
        // Any other view data type is ignored, and the previously bound goods stays in place.
        if (data instanceof SelfOperatedGoodsData) {
            SelfOperatedGoodsData self = (SelfOperatedGoodsData) data;
            binding.setViewData(self);
            AmountFormatter.bindPrice(binding.priceView, self.price, binding.actionView, self.secondaryPrice);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        // The loader's image is cleared first and the drawable is then set to null, so the reused
        // view starts blank.
        ImageLoader.clearImage(binding.image);
        binding.image.setImageDrawable(null);
    }
}
