/*
 * View binding for the order form footer. inflate builds the layout, and the private constructor
 * looks up the message field and the total label by id once, so callers reach them as fields.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lordavo.mobile.shop.ui.R;

/**
 * View binding of the order form's footer: the buyer's message and the total.
 */
public final class BshopViewOrderCreateFooterBinding implements ViewBinding {
    public final View rootView;
    public final EditText etMessage;
    public final TextView tvTotalAmount;

    private BshopViewOrderCreateFooterBinding(View rootView) {
        this.rootView = rootView;
        etMessage = rootView.findViewById(R.id.et_message);
        tvTotalAmount = rootView.findViewById(R.id.tv_total_amount);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, LayoutInflater returns parent itself, so rootView and both id
     * lookups then start from parent.
     */
    public static BshopViewOrderCreateFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BshopViewOrderCreateFooterBinding(inflater.inflate(R.layout.bshop_view_order_create_footer, parent, attachToParent));
    }
}
