/*
 * Binds DisturbInfo entries to callsetting_item_disturb rows through the project's DataAdapter,
 * using a hand-written view holder. createItemView inflates a row and the holder caches its three
 * views. onBindViewHolder then fills in the status text from the app status code and a "department
 * room" label from the RoomService. It also hides the divider on the first row.
 */
package com.lordavo.mobile.modules.callsetting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.StringUtils;
import com.jalnelix.sdk.model.DisturbInfo;
import com.huawei.updatesdk.R;

/**
 *
 * 呼叫不免打扰
 *
 */
public class RoomNotDisturbAdapter extends DataAdapter<DisturbInfo, RoomNotDisturbAdapter.DisturbViewHolder> {

    /**
     * No constructor sets this field, so it must be assigned before the first bind;
     * onBindViewHolder dereferences it for every row.
     */
    public RoomService roomService;

    @Override
    public void onBindViewHolder(DisturbViewHolder holder, int position) {
        DisturbInfo item = getItem(position);

        String status = item.getAppStatus();
        int statusText = R.string.callsetting_disturb_state_close;
        // The mapping is the same as the other call setting adapter: "2" is night mode, "1" is on,
        // and anything else, including null, shows "closed".
        if ("2".equals(status)) {
            statusText = R.string.callsetting_disturb_state_night_open;
        } else if ("1".equals(status)) {
            statusText = R.string.callsetting_disturb_state_open;
        }
        holder.statusText.setText(statusText);

        JalneLixRoom room = roomService.findRoom(item.getRoomId());
        if (room != null) {
            holder.roomText.setText(StringUtils.toSafeString(room.depName) + " " + StringUtils.toSafeString(room.roomFullName));
        }else {
            // Cleared when findRoom returns null, so a recycled holder does not show another row's
            // room.
            holder.roomText.setText(null);
        }
        // Position 0 is the first item in this adapter, so the top row has no divider and every
        // row below it has one.
        holder.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public DisturbViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new DisturbViewHolder(inflater.inflate(R.layout.callsetting_item_disturb, parent, false));
    }

    /**
     * Looks up the room name, status and divider views once per inflated row, so binding does not
     * repeat findViewById.
     */
    public static class DisturbViewHolder extends RecyclerView.ViewHolder {
        public TextView roomText;
        public TextView statusText;
        public View dividerView;

        public DisturbViewHolder(View itemView) {
            super(itemView);
            roomText = itemView.findViewById(R.id.tv_room_name);
            statusText = itemView.findViewById(R.id.tv_call_setting_status);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }
}
