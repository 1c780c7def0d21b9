/*
 * Incoming-call version of `DoorVideoFragment`, registered under its own ARouter path, which fills
 * the two empty hooks from the media API's current `IxlaRixInfo`. `openDoor` sends an open-door
 * request with the room, door and transaction ids, then shows the result on the `AnimateButton`
 * with a toast. On success it hangs up after a delay through `scheduleHangup`. `bindCallerInfo`
 * fills the department and door labels, using the room's `depName` from `RoomService` when the
 * room is found.
 */
package com.lordavo.mobile.modules.doorvideo.video.fragment;

import jalnelix.sdk.DoorApi;

import android.text.TextUtils;
import android.widget.TextView;

import app.error.ErrorMapper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.doorvideo.video.widget.AnimateButton;
import com.lordavo.mobile.services.door.RoomService;
import com.jalnelix.sdk.core.JalnelixAPICallBack;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.jalnelix.sdk.model.IxlaRixInfo;

import ui.tophint.ToastUtils;

/**
 * <p/>
 * 来电 视频 类
 */
@Route(path = "/doorvideo/callincome/video")
public class IncomingVideoFragment extends DoorVideoFragment{
    @Override
    public void openDoor(final AnimateButton button) {
        // Without call info, a tap does nothing: no loading is shown and the button stays enabled.
        final IxlaRixInfo dui = mediaApi.getIxlaRixInfo();
        if (dui != null) {
            button.startLoading();
            // The button is disabled while the request is pending to stop duplicate requests, and
            // it is enabled again only on failure.
            button.setEnabled(false);
            DoorApi.openDoorWithCallback(dui.getAppRoomId(),dui.getDoorId(),dui.getTransactionID(), new JalnelixAPICallBack<String>() {
                @Override
                public void onResponse(String s) {
                    // Callbacks can arrive after the activity has closed; in that case the button
                    // and toasts are left alone.
                    if ( getActivity() == null || getActivity().isFinishing() ) {
                        return;
                    }
                    button.showResult(true);
                    ToastUtils.showBrandTip( getActivity(), R.string.open_door_success);

                    // On success the button stays disabled, and `scheduleHangup` ends the call 2.5
                    // seconds later.
                    scheduleHangup();
                }
                @Override
                public void onFailure(CustomerThrowable customerThrowable) {
                    if ( getActivity() == null || getActivity().isFinishing() ) {
                        return;
                    }
                    button.showResult(false);
                    button.setEnabled(true);

                    // The error toast is shown only when the mapped exception has a non-empty
                    // message.
                    BshCustomException exception = ErrorMapper.toCustomException(customerThrowable);
                    if (!TextUtils.isEmpty(exception.getMessage())) {
                        ToastUtils.showRedTip( getActivity(), exception.getMessage());
                    }
                }
            });

        }
    }

    @Override
    public void bindCallerInfo(TextView tv) {
        // The labels are written to the bound fields directly rather than to the `tv` argument;
        // with no call info they keep their layout text.
        IxlaRixInfo dui = mediaApi.getIxlaRixInfo();
        if (dui != null) {
            String jalnelixName = dui.getJalnelixName();

            // `RoomService` is looked up through ARouter each time the labels are bound.
            RoomService service = ARouter.getInstance().navigation(RoomService.class);
            JalneLixRoom jalnelixRoom = service.findRoom(dui.getAppRoomId());
            // Example: a found room with `depName` "Block A" and the name "Gate" gives "Block
            // A(Gate)"; with no room it becomes "Gate(Gate)".
            if (jalnelixRoom != null) {
                tvDepName.setText(formatDepartmentLabel(jalnelixRoom.depName, dui.getJalnelixName()));

            } else {
                tvDepName.setText(formatDepartmentLabel(jalnelixName, dui.getJalnelixName()));

            }
            tvDoorName.setText(dui.getJalnelixName());

        }
    }
}
