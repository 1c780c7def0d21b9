/*
 * Binds each self-pickup order row: the adapter's list type is stamped onto the item through
 * setmListType before binding. Taps on the image and on the two buttons are reported through the
 * item child click listener.
 */
package com.lordavo.mobile.shop.selforder.adpter;

import com.lordavo.mobile.shop.domain.selforder.SelfOrderData;
import com.lordavo.mobile.shop.selforder.viewholder.SelfOrderViewHolder;
import com.lordavo.mobile.shop.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SelfOrdersAdapter extends BaseQuickAdapter<SelfOrderData, SelfOrderViewHolder> {

    /**
     * Fixed at construction; the same list type is applied to every item bound.
     */
    public int listType;
    public SelfOrdersAdapter(int layoutResId, int listType) {
        super(layoutResId);
        this.listType = listType;
    }


    @Override
    public void convert(SelfOrderViewHolder helper, SelfOrderData item) {
        helper.bind(item.setmListType(listType));
        helper.addOnClickListener(R.id.goods_img)
        .addOnClickListener(R.id.btn_wlxx_qxdd)
        .addOnClickListener(R.id.btn_qrsh_ljfk);
    }
}
