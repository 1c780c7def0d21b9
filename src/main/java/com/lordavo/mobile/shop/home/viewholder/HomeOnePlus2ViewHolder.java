/*
 * Hot-products row of three images, each opening the same channel list page with its own title
 * string and channel list id. bind is empty, so the row shows only what its layout defines.
 */
package com.lordavo.mobile.shop.home.viewholder;

import android.os.Bundle;
import android.view.View;

import app.scheme.SchemeRouter;

import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerHomeItemHotProductBinding;

import shop.image.OrderNavigation;

public class HomeOnePlus2ViewHolder extends HomeBaseViewHolder {
    public BshopRecyclerHomeItemHotProductBinding binding;

    public HomeOnePlus2ViewHolder(BshopRecyclerHomeItemHotProductBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelList("实时热销榜", "22");
            }
        });

        binding.imageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelList("9.9元包邮", "10");
            }
        });

        binding.imageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelList("精选好货", "129");
            }
        });
    }

    /**
     * The title and list id travel as Bundle extras rather than in the path, so all three images
     * route to the same URL and differ only in these extras.
     */
    public void openChannelList(String name, String listId) {
        Bundle bundle = new Bundle();
        bundle.putString("title_name", name);
        bundle.putString("channelListId", listId);
        // Navigation uses the row's itemView context, not the clicked view's, and both belong to
        // the same row.
        SchemeRouter.getInstance().navigate(itemView.getContext(), OrderNavigation.toAppUrl("/shop/tuijian"), true, false, bundle);
    }

    @Override
    public void bind(IViewData data) {
    }

}
