/*
 * Shows each product of the order being created as a read-only row, setting four text views by id
 * and loading a rounded image with a placeholder.
 */
package com.lordavo.mobile.shop.car.adapter;

import android.content.res.Resources;
import android.widget.ImageView;

import com.lordavo.mobile.shop.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cart.CartItemModel;

import shop.image.ImageLoader;

public class OrderCreateAdapter extends BaseQuickAdapter<CartItemModel, BaseViewHolder> {
    public OrderCreateAdapter(List<CartItemModel> data) {
        super(R.layout.bshop_recycler_order_create_item_product, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CartItemModel item) {
        helper.setText(R.id.tv_goods_name, item.imageUrl);
        Resources resources = helper.itemView.getResources();
        // A placeholder drawable and the dp_8 pixel size are fetched from resources on every bind;
        // the size is the rounding value.
        ImageLoader.loadRoundedImage((ImageView) helper.getView(R.id.iv_goods_image), item.subtitle,
                resources.getDrawable(R.drawable.bshop_image_holder),
                resources.getDimensionPixelSize(R.dimen.dp_8));

        helper.setText(R.id.tv_goods_price, item.priceText);
        helper.setText(R.id.tv_set_meal_name, item.tag);
        helper.setText(R.id.tv_buy_count, item.spec);
    }
}
