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

    /**
     * Shared from outside; convert calls it without a null check, so it must be set before the
     * first bind.
     */
    public RoomService roomService;

    public CallSettingAdapter(RoomService roomService) {
        super(2131493082);
        this.roomService = roomService;
    }

    @Override
    public void convert(BaseViewHolder helper, DisturbInfo item) {
        String status = item.getAppStatus();
        // Status "2" and "1" each pick their own label; any other value, including null, keeps
        // this default.
        int statusText = 2131886443;
        if ("2".equals(status)) {
            statusText = 2131886444;
        } else if ("1".equals(status)) {
            statusText = 2131886445;
        }
        helper.setText(2131299814, statusText);

        JalneLixRoom room = roomService.findRoom(item.getRoomId());
        if (room != null) {
            helper.setText(2131300109, StringUtils.toSafeString(room.depName) + " " + StringUtils.toSafeString(room.roomFullName));
        }else {
            helper.setText(2131300109, null);
        }

        // The first data row sits at the position equal to the header count, so only it hides the
        // divider.
        helper.setGone(R.id.divider, helper.getAdapterPosition() != getHeaderLayoutCount());
        // The last adapter position gets the resource background; all other rows are set back to
        // white because recycled views keep the previous background.
        if (getItemCount() - 1 == helper.getAdapterPosition()) {
            helper.itemView.setBackgroundResource(2131231069);
        } else {
            helper.itemView.setBackgroundColor(0xffffffff);
        }
    }
}
