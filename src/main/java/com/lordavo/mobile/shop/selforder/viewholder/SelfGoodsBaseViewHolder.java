/*
 * Base row holder whose bind hook does nothing; subclasses override it to push one goods item into
 * their layout.
 */
package com.lordavo.mobile.shop.selforder.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import goods.GoodsDetailsItem;

public class SelfGoodsBaseViewHolder extends BaseViewHolder {
    public SelfGoodsBaseViewHolder(View view) {
        super(view);
    }

    public void bind(GoodsDetailsItem item) {

    }
}
