/*
 * Section title row: bind stores TitleData in the binding, and tapping the title routes to that
 * data's moreUrl. The title text is passed in the Bundle as the page title, so the opened page is
 * labelled with the same text as the row.
 */
package com.lordavo.mobile.shop.home.viewholder;

import android.os.Bundle;
import android.view.View;

import app.scheme.SchemeRouter;

import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.home.viewdata.TitleData;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerHomeItemTitleBinding;
import com.lordavo.mobile.utils.ClickUtils;

public class HomeItemTitleViewHolder extends HomeBaseViewHolder {
    public BshopRecyclerHomeItemTitleBinding binding;

    public HomeItemTitleViewHolder(BshopRecyclerHomeItemTitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                TitleData viewData = binding.getViewData();
                // A holder that is not yet bound, or a title whose moreUrl is null, does nothing
                // on tap, so such a title acts as a plain label.
                if (viewData != null && viewData.moreUrl != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title_name", viewData.title);

                    final String link = viewData.moreUrl;
                    SchemeRouter.getInstance().navigate(v.getContext(), link, true, false, bundle);
                }
            }
        });
    }

    @Override
    public void bind(IViewData data) {
        // Input that is not TitleData is ignored and the earlier data stays bound.
        if (data instanceof TitleData) {
            binding.setViewData((TitleData) data);
        }
    }
}
