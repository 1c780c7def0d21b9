/*
 * Fills one bsh_mine_address_item row per AddressData by copying its address, relation and time
 * strings into three text views.
 */
package com.lordavo.mobile.modules.mine.adapter;

import com.lordavo.mobile.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import entity.AddressData;

public class MyAddressAdapter extends BaseQuickAdapter<AddressData, BaseViewHolder> {

    public MyAddressAdapter(List<AddressData> data) {
        super(R.layout.bsh_mine_address_item, data);
    }

    /**
     * All three views are set on every bind, so a recycled row keeps no stale text.
     */
    @Override
    public void convert(BaseViewHolder helper, AddressData item) {
        helper.setText(R.id.house_address_tv, item.getAddress());
        helper.setText(R.id.relation_motive_tv, item.getRelation());
        helper.setText(R.id.message_time_tv, item.getTime());
    }
}
