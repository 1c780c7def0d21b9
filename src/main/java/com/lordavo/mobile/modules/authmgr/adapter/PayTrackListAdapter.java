/*
 * Single-layout adapter for face payment records, each row showing the department name, an address
 * joined from building, unit and room, the actual amount and the paid period.
 */
package com.lordavo.mobile.modules.authmgr.adapter;

import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.facemanager.FacePayTrackOrderData;
import com.lordavo.mobile.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.route.auth.FormUtils;

public class PayTrackListAdapter extends BaseQuickAdapter<FacePayTrackOrderData, BaseViewHolder> {

    public PayTrackListAdapter() {
        super(R.layout.face_manager_pay_track_item);
    }

    @Override
    public void convert(BaseViewHolder helper, FacePayTrackOrderData item) {
        helper.setText(R.id.room_name_tv, item.depName);
        helper.setText(R.id.address_tv, StringUtils.joinToString(item.buildingName, item.unitName, item.roomNumber));
        // The amount is prefixed with a yuan sign, and the period is shown as the label followed
        // by "begin-end".
        helper.setText(R.id.totalToPayTv, "¥" + FormUtils.formatDecimal(item.actualAmount));
        helper.setText(R.id.payTimeRangeTv, helper.itemView.getResources().getString(R.string.payTrackPayTime) + item.beginTime + "-" + item.endTime);
    }
}
