/*
 * Shows the new-user block with three images. The first opens a fixed gift page, the second shares
 * the bound cover image through WxShareHelper, and the third opens the bound free-order link.
 * Click listeners are set once and read NewUserData back from the binding when tapped. bind stores
 * the data, adjusts the first image's top margin for the tag and badge flags, and sets fixed
 * drawables on the second and third images.
 */
package com.lordavo.mobile.shop.home.viewholder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.scheme.SchemeRouter;

import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.home.viewdata.NewUserData;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerHomeItemNewUserBinding;
import com.lordavo.mobile.utils.ClickUtils;

import shop.image.ImageLoader;
import shop.image.OrderNavigation;

import app.share.WxShareHelper;

public class HomeNewUserViewHolder extends HomeBaseViewHolder {
    public BshopRecyclerHomeItemNewUserBinding binding;

    public HomeNewUserViewHolder(BshopRecyclerHomeItemNewUserBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        binding.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title_name", "新人礼物");

                final String link = OrderNavigation.toAppUrl("/shop/xinRenLiWu");
                SchemeRouter.getInstance().navigate(v.getContext(), link, true, false, bundle);
            }
        });
        this.binding.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BshopRecyclerHomeItemNewUserBinding current = HomeNewUserViewHolder.this.binding;
                // Sharing is skipped until data is bound; coverUrl is passed on without checks.
                if (current.getViewData() != null) {
                    WxShareHelper.shareCoverAsync(v.getContext(), current.getViewData().coverUrl);
                }
            }
        });

        this.binding.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                BshopRecyclerHomeItemNewUserBinding current = HomeNewUserViewHolder.this.binding;
                if (current.getViewData() != null) {
                    OrderNavigation.openPage(v.getContext(), current.getViewData().freeOrderLink);
                }
            }
        });
    }

    @Override
    public void bind(IViewData data) {
        if (data instanceof NewUserData) {
            NewUserData newUser = (NewUserData) data;
            binding.setViewData(newUser);

            // The top margin becomes dp_16 when the tag or the badge shows and 0 otherwise. Each
            // branch resets the layout params only when the margin really changes, which avoids a
            // needless layout pass.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.image1.getLayoutParams();
            if (newUser.showTag || newUser.showBadge) {
                if (layoutParams.topMargin == 0) {
                    layoutParams.topMargin = itemView.getResources().getDimensionPixelSize(R.dimen.dp_16);
                    binding.image1.setLayoutParams(layoutParams);
                }
            } else {
                if (layoutParams.topMargin != 0) {
                    layoutParams.topMargin = 0;
                    binding.image1.setLayoutParams(layoutParams);
                }
            }
            // These drawables are set only when a flag is true; nothing here resets image2 or
            // image3 when the flag is false.
            if (newUser.showTag) {
                binding.image2.setImageResource(R.drawable.bshop_bg_song_miandan);
            }
            if (newUser.showBadge) {
                binding.image3.setImageResource(R.drawable.bshop_bg_you_miandan);
            }
        }
    }

    @Override
    public void recycle() {
        // Only image1 goes through ImageLoader.clearImage; image2 and image3 just lose their
        // drawables.
        ImageLoader.clearImage(binding.image1);
        binding.image1.setImageDrawable(null);
        binding.image3.setImageDrawable(null);
        binding.image2.setImageDrawable(null);
    }


}
