/*
 * Backs the search row of the shop home list: tapping its search text starts ShopSearchActivity
 * from the tapped view's context.
 */
package com.lordavo.mobile.shop.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.ui.ShopSearchActivity;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerHomeItemSearchBinding;
import com.lordavo.mobile.utils.ClickUtils;

public class HomeSearchViewHolder extends HomeBaseViewHolder {
    public BshopRecyclerHomeItemSearchBinding binding;

    public HomeSearchViewHolder(BshopRecyclerHomeItemSearchBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when ClickUtils.isFastClick() returns true, so that click starts
                // no activity.
                if (ClickUtils.isFastClick()) return;
                Context context = v.getContext();
                Intent intent = new Intent(v.getContext(), ShopSearchActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Takes nothing from itemData; the click listener is attached once in the constructor, so
     * rebinding the row changes nothing.
     */
    @Override
    public void bind(IViewData itemData) {
    }
}
