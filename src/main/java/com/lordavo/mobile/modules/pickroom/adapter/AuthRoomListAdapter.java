/*
 * Fills each room row with the department name, the room address and a bracketed role label. It
 * shows a check mark on the row that matches the current room. The RoomService is fetched once,
 * when the adapter is built. Every bind then asks that service for the current room, so the mark
 * moves only when rows are bound again. The holder finds its row views through ButterKnife in its
 * constructor.
 */
package com.lordavo.mobile.modules.pickroom.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.door.RoomService;

/**
 * Lists JalneLixRoom rows and shows a check on the room that RoomService reports as current.
 */
public class AuthRoomListAdapter extends DataAdapter<JalneLixRoom, AuthRoomListAdapter.RoomViewHolder> {
    public RoomService roomService = ARouter.getInstance().navigation(RoomService.class);

    public static class RoomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDepName)
        public TextView tvDepName;
        @BindView(R.id.tvIdentifyType)
        public TextView tvIdentifyType;
        @BindView(R.id.tv_room_address)
        public TextView tvAddress;
        @BindView(R.id.ivCheck)
        public ImageView ivCheck;

        public RoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public RoomViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.auth_room_list_adapter, parent, false);
        return new RoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        JalneLixRoom item = getItem(position);
        Resources resources = holder.itemView.getResources();

        // An item whose authType is null or empty shows the no-auth-room text in place of its
        // roomFullName.
        holder.tvAddress.setText(TextUtils.isEmpty(item.authType) ? resources.getString(R.string.device_no_auth_room) : item.roomFullName);
        holder.tvDepName.setText(item.depName);
        String identifyType;
        // The codes "0" to "3" map to the owner, family, tenant and guest labels. Any other value,
        // including null or empty, falls to the proxy label. For example, "2" shows as "[" +
        // tenant text + "]".
        if ("0".equals(item.authType)) {
            identifyType = resources.getString(R.string.auth_type_owner);
        } else if ("1".equals(item.authType)) {
            identifyType = resources.getString(R.string.auth_type_family);
        } else if ("2".equals(item.authType)) {
            identifyType = resources.getString(R.string.auth_type_tenant);
        } else if ("3".equals(item.authType)) {
            identifyType = resources.getString(R.string.auth_type_guest);
        } else {
            identifyType = resources.getString(R.string.auth_type_proxy);
        }
        holder.tvIdentifyType.setText(String.format("[%s]", identifyType));

        JalneLixRoom currentRoom = roomService.getCurrentRoom();
        // A row matches if it equals the current room. It also matches if the current room has a
        // non-empty roomId that is the same as the item's roomId, even when equals is false. An
        // empty roomId never matches by id.
        if (currentRoom != null && (currentRoom.equals(item) || (!TextUtils.isEmpty(currentRoom.roomId) && currentRoom.roomId.equals(item.roomId)))) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            // Visibility is set on every bind, so a recycled holder does not keep an earlier
            // check. GONE also frees the view's space.
            holder.ivCheck.setVisibility(View.GONE);
        }
    }
}
