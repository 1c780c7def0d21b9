/*
 * Row of four shortcut images whose clicks, wired through ButterKnife, open in-app routes or start
 * a phone dial. Clicks that ClickUtils.isFastClick flags are dropped, and the message and call
 * shortcuts log a tracking event first. The call shortcut takes the management phone for the
 * current community from the cached door-key list.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import authdialog.AuthDialogs;

import butterknife.ButterKnife;
import butterknife.OnClick;

import business.EventTracker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ClickUtils;

import ui.tophint.ToastUtils;

public class NativeAppViewHolder extends BaseViewHolder {

    public NativeAppViewHolder(View itemView) {
        super(itemView);
        // Binding here attaches the @OnClick handler below to this row's views.
        ButterKnife.bind(this, itemView);
    }

    @OnClick({R2.id.image_right, R2.id.image_left, R2.id.image_parking, R2.id.image_call})
    public void onClickView(View view) {
        // 点击忽略过快的点击
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_left:
                EventTracker.onEvent("circle_clicked_propertyMessage");
                ARouter.getInstance().build("/service/contactact").navigation();
                break;
            case R.id.image_right:
                ARouter.getInstance().build("/propertyPay/fragment/loading").navigation();
                break;
            case R.id.image_parking:
                ARouter.getInstance().build("/parkLot/main").navigation();
                break;
            case R.id.image_call:
                EventTracker.onEvent("circle_clicked_propertyPhone");
                RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
                // When the room service is not loaded, the no-auth dialog is shown and nothing is
                // dialed.
                if (!roomService.isLoaded()) {
                    AuthDialogs.showNoAuthDialog(view.getContext());
                    return;
                }
                DoorService doorService = ARouter.getInstance().navigation(DoorService.class);
                // The cached list for the community may be missing, which leaves phone null.
                DoorKeyList doorKeyList = doorService.getCachedKeyList(roomService.getCurrentCommunityId());
                String phone = null;
                if (doorKeyList != null) {
                    phone = doorKeyList.managementPhone;
                }
                // A null or empty phone shows a short red tip. Otherwise ACTION_DIAL opens the
                // dialer with the number filled in, without placing the call.
                if (!TextUtils.isEmpty(phone)) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + phone));
                    view.getContext().startActivity(dialIntent);
                } else {
                    ToastUtils.showRedTipShort(view.getContext(), R.string.phone_empty);
                }
                break;
        }
    }
}
