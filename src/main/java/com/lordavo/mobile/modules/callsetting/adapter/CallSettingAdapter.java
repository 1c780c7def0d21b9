/*
 * Fills each row of a BaseQuickAdapter list of DisturbInfo entries from the
 * callsetting_item_disturb layout. The row's app status code picks a status string, and the room
 * is looked up through the RoomService given to the constructor to build the room label. The row's
 * adapter position then decides whether the divider shows and which background the row gets.
 */
package com.lordavo.mobile.modules.callsetting.adapter;

import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnelix.sdk.model.DisturbInfo;
import com.huawei.updatesdk.R;

/**
 * 呼叫免打扰/转接列表
 */
public class CallSettingAdapter extends BaseQuickAdapter<DisturbInfo, BaseViewHolder> {

    public RoomService roomService;

    public CallSettingAdapter(RoomService roomService) {
        super(R.layout.callsetting_item_disturb);
        this.roomService = roomService;
    }

    @Override
    public void convert(BaseViewHolder helper, DisturbInfo item) {
        String status = item.getAppStatus();
        int statusText = R.string.callsetting_disturb_state_close;
        // Only "2" (night mode) and "1" (on) are recognised; any other code, including null, keeps
        // the "closed" text.
        if ("2".equals(status)) {
            statusText = R.string.callsetting_disturb_state_night_open;
        } else if ("1".equals(status)) {
            statusText = R.string.callsetting_disturb_state_open;
        }
        helper.setText(R.id.tv_call_setting_status, statusText);

        JalneLixRoom room = roomService.findRoom(item.getRoomId());
        if (room != null) {
            helper.setText(R.id.tv_room_name, StringUtils.toSafeString(room.depName) + " " + StringUtils.toSafeString(room.roomFullName));
        }else {
            // The name is cleared when the room is not found, so a recycled view does not keep the
            // previous row's room name.
            helper.setText(R.id.tv_room_name, null);
        }

        // Header rows come before the data, so the first data row sits at getHeaderLayoutCount().
        // With one header, position 1 gets no divider and later rows show one.
        helper.setGone(R.id.divider, helper.getAdapterPosition() != getHeaderLayoutCount());
        // Only the row at the last adapter position gets the drawable background; every other row
        // is reset to opaque white so recycled views lose it.
        if (getItemCount() - 1 == helper.getAdapterPosition()) {
            helper.itemView.setBackgroundResource(R.drawable.door_call_setting_item_bg);
        } else {
            helper.itemView.setBackgroundColor(0xffffffff);
        }
    }
}
