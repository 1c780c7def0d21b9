/*
 * View binding for the order form header. inflate builds the layout, and the constructor resolves
 * the address area, the address texts and the two pay-way check views by id, keeping them as final
 * fields. Callers set texts and checked states through these fields. Nothing here links the two
 * pay views, so keeping only one of them checked is up to the caller.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lordavo.mobile.shop.ui.R;

/**
 * View binding of the order form's header: the delivery address and the pay way.
 */
public final class BshopViewOrderCreateHeaderBinding implements ViewBinding {
    public final View rootView;
    public final View addressArea;
    public final View groupAddress;
    public final TextView tvSelectedTag;
    public final TextView tvNameAndPhone;
    public final TextView tvAddress;
    /**
     * CheckedTextView keeps its own checked state, read with isChecked and changed with
     * setChecked.
     */
    public final CheckedTextView tvWxpay;
    public final CheckedTextView tvAlipay;

    private BshopViewOrderCreateHeaderBinding(View rootView) {
        this.rootView = rootView;
        addressArea = rootView.findViewById(R.id.address_area);
        groupAddress = rootView.findViewById(R.id.group_address);
        tvSelectedTag = rootView.findViewById(R.id.tv_selected_tag);
        tvNameAndPhone = rootView.findViewById(R.id.tv_name_and_phone);
        tvAddress = rootView.findViewById(R.id.tv_address);
        tvWxpay = rootView.findViewById(R.id.tv_wxpay);
        tvAlipay = rootView.findViewById(R.id.tv_alipay);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * As in the footer binding, a true attachToParent makes inflate return parent, so every lookup
     * searches parent's tree.
     */
    public static BshopViewOrderCreateHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BshopViewOrderCreateHeaderBinding(inflater.inflate(R.layout.bshop_view_order_create_header, parent, attachToParent));
    }
}
