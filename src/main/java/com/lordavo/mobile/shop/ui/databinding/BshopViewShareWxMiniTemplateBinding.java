/*
 * View binding for the share card template. inflate builds the layout, and the constructor finds
 * the goods image, price, title and amount views by id, so the card can be filled before it is
 * drawn. The fields are final and set once. getRoot hands back the view the lookups started from.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lordavo.mobile.shop.ui.R;

/**
 * View binding of the goods card drawn as the thumbnail of a WeChat mini-program share.
 */
public final class BshopViewShareWxMiniTemplateBinding implements ViewBinding {
    public final View rootView;
    public final ImageView ivGoodsImage;
    public final TextView tvGoodsPrice;
    public final TextView tvShareTitle;
    public final TextView tvRevertAmount;

    private BshopViewShareWxMiniTemplateBinding(View rootView) {
        this.rootView = rootView;
        ivGoodsImage = rootView.findViewById(R.id.iv_goods_image);
        tvGoodsPrice = rootView.findViewById(R.id.tv_goods_price);
        tvShareTitle = rootView.findViewById(R.id.tv_share_title);
        tvRevertAmount = rootView.findViewById(R.id.tv_revert_amount);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater ignores the layout params declared on the layout's root,
     * giving a detached card.
     */
    public static BshopViewShareWxMiniTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BshopViewShareWxMiniTemplateBinding(inflater.inflate(R.layout.bshop_view_share_wx_mini_template, parent, attachToParent));
    }
}
