/*
 * Runs as one step of a StepChain. The chain calls setGuideStepListener, which starts the room
 * load, and the step hands control back by calling chain.next() from the load's callback. The
 * loading dialog is stored on the fragment so that the callback can close it.
 */
package com.lordavo.mobile.modules.discovery2.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.modules.discovery2.widget.RoomLoadingDialog;
import com.lordavo.mobile.modules.main.widget.StepChain;
import com.lordavo.mobile.services.door.RoomService;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * First step of the main screen's start chain: the user's rooms are loaded (with the room loading
 * dialog while none is known yet), then the home feed loads for the current room and the next step
 * runs, whatever the result.
 */
public class RoomLoadFlow implements StepChain.Step {
    public NewDiscoveryFragment fragment;

    public RoomLoadFlow(NewDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setGuideStepListener(StepChain chain) {
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        // The dialog appears only when no room list is held yet and the fragment is still attached
        // to an activity.
        if (roomService.getRoomList() == null && fragment.getActivity() != null) {
            fragment.roomLoadingDialog = new RoomLoadingDialog(fragment.getActivity());
            fragment.roomLoadingDialog.show();
        }
        roomService.loadRooms()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((rooms, e) -> {
                    // The dialog may never have been created, or may already be closed, hence both
                    // checks.
                    if (fragment.roomLoadingDialog != null && fragment.roomLoadingDialog.isShowing()) {
                        fragment.roomLoadingDialog.dismiss();
                    }
                    // the feed loads its modules for the current room, as after a room change
                    fragment.discoveryViewModel.setCityId(roomService.getCurrentCommunityName());
                    fragment.discoveryViewModel.refreshAll();
                    chain.next();
                });
    }
}
