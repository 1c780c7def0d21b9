/*
 * Order list row holder; the binding is created from the row view on the first bind call and
 * reused afterward, so the field stays null until then.
 */
package com.lordavo.mobile.shop.selforder.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lordavo.mobile.shop.domain.selforder.SelfOrderData;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfOrdersItemBinding;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelfOrderViewHolder extends BaseViewHolder {

    public BshopSelfOrdersItemBinding binding;

    public SelfOrderViewHolder(View view) {
        super(view);
    }

    public void bind(SelfOrderData data) {
        if (binding == null) {
            binding = DataBindingUtil.bind(itemView);
        }
        binding.setData(data);
    }
}
