/*
 * Fills one bsh_mine_device_item row per DeviceData by copying its name, time and device strings
 * into three text views.
 */
package com.lordavo.mobile.modules.mine.adapter;

import com.lordavo.mobile.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import entity.DeviceData;

public class MyDeviceAdapter extends BaseQuickAdapter<DeviceData, BaseViewHolder> {

    public MyDeviceAdapter(List<DeviceData> data) {
        super(R.layout.bsh_mine_device_item, data);
    }

    /**
     * Every bind sets all three views, so a recycled row shows none of its previous item's text.
     */
    @Override
    public void convert(BaseViewHolder helper, DeviceData item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.device, item.getDevice());
    }
}
