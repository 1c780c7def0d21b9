/*
 * Shows the video screen for an outgoing door call. bindCallerInfo reads the door and department
 * names and the room and door ids from the fragment arguments. openDoor uses those ids with
 * DoorApi.openDoorWithType5, animating the button and scheduling a hangup after success. openDoor
 * does nothing until bindCallerInfo has stored non-empty ids.
 */
package com.lordavo.mobile.modules.doorvideo.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.error.ErrorMapper;

import logging.Logger2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.modules.doorvideo.video.widget.AnimateButton;
import com.jalnelix.sdk.core.JalnelixAPICallBack;
import com.jalnelix.sdk.core.exception.CustomerThrowable;

import jalnelix.sdk.DoorApi;

import business.EventTracker;

import ui.tophint.ToastUtils;

/**
 * 主动呼叫视频页面
 */
@Route(path = "/doorvideo/callout/video")
public class OutingVideoFragment extends DoorVideoFragment {

    /**
     * Set only in bindCallerInfo from the "roomId" and "doorId" arguments; both stay null without
     * arguments.
     */
    public String roomId;
    public String doorId;

    @Override
    public void openDoor(AnimateButton button) {
        // Both ids must be non-empty, otherwise the tap is ignored with no feedback.
        if (!TextUtils.isEmpty(doorId) && !TextUtils.isEmpty(roomId)) {
            EventTracker.onEvent("doorVideo_clicked_openDoorButton");
            button.startLoading();
            button.setEnabled(false);
            // Loading starts and the button is disabled before the request, so it cannot be sent
            // twice while pending.
            DoorApi.openDoorWithType5(roomId, doorId, new JalnelixAPICallBack<String>() {
                @Override
                public void onFailure(CustomerThrowable throwable) {
                    // UI is touched only while the activity is live, since the callback may arrive
                    // after the user has left.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Logger2.tag(TAG).error(throwable, "onFailure: ");
                        button.setEnabled(true);
                        button.showResult(false);
                        BshCustomException exp = ErrorMapper.toCustomException(throwable);
                        if (!TextUtils.isEmpty(exp.getMessage())) {
                            ToastUtils.showRedTip(getActivity(), exp.getMessage());
                        }
                    }
                }

                @Override
                public void onResponse(String d) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Logger2.tag(TAG).debug("onResponse: " + d);
                        button.showResult(true);
                        // A successful open leads into scheduleHangup, and the success toast
                        // follows.
                        scheduleHangup();
                        ToastUtils.showBrandTip(getActivity(), R.string.open_door_success_tip);
                    }
                }
            });
        }
    }

    @Override
    public void bindCallerInfo(TextView textView) {
        // Fills tvDepName and tvDoorName from the arguments and stores the ids used by openDoor;
        // null arguments leave everything unset.
        Bundle arg = getArguments();
        if (arg != null) {
            String doorName = arg.getString("doorName");
            String depName = arg.getString("depName");
            tvDepName.setText(formatDepartmentLabel(depName, doorName));
            tvDoorName.setText(doorName);
            roomId = arg.getString("roomId");
            doorId = arg.getString("doorId");
        }
    }
}
