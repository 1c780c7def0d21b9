/*
 * Shows one union goods card, built like the self-operated card but typed to UnionGoodsData. The
 * click listener is set once in the constructor and reads the bound data when tapped, opening
 * goods detail with its value and type. bind fills the card and its prices, and recycle blanks the
 * image.
 */
package com.lordavo.mobile.shop.home.viewholder;

import android.graphics.Paint;
import android.view.View;

import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.home.viewdata.UnionGoodsData;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerHomeItemProductLianmengBinding;
import com.lordavo.mobile.shop.utils.AmountFormatter;
import com.lordavo.mobile.utils.ClickUtils;

import shop.image.ImageLoader;
import shop.image.OrderNavigation;

public class HomeItemGoodsLianMengViewHolder extends HomeBaseViewHolder {
    public BshopRecyclerHomeItemProductLianmengBinding binding;

    public HomeItemGoodsLianMengViewHolder(BshopRecyclerHomeItemProductLianmengBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Strike-through is added to the original price's paint flags.
        binding.originalPriceView.getPaint().setFlags(binding.originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                BshopRecyclerHomeItemProductLianmengBinding current = HomeItemGoodsLianMengViewHolder.this.binding;
                // Taps before the first successful bind find no view data and are ignored.
                if (current.getViewData() != null) {
                    OrderNavigation.openGoodsDetail(v.getContext(), current.getViewData().value, current.getViewData().type);
                }
            }
        });
    }

    @Override
    public void bind(IViewData data) {
        // Non-UnionGoodsData input is skipped, so the binding keeps its earlier data and prices.
        if (data instanceof UnionGoodsData) {
            UnionGoodsData union = (UnionGoodsData) data;
            binding.setViewData(union);
            AmountFormatter.bindPrice(binding.priceView, union.price, binding.actionView, union.secondaryPrice);
        }
    }

    @Override
    public void recycle() {
        // Clears the loaded image and then the drawable so a reused card does not briefly show the
        // old product picture.
        ImageLoader.clearImage(binding.image);
        binding.image.setImageDrawable(null);
    }
}
