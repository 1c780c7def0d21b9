/*
 * Property contact screen. initData shows the current room's name and, if a key list for that room
 * is cached, the management phone. Click handling then dials that number, opens messaging once
 * room data is loaded, or opens message history. Both a new launch and a reused instance record a
 * count event with the "countDataFromType" extra.
 */
package com.lordavo.mobile.modules.service.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.IntentUtils;

import business.CountDataReporter;
import business.EventTracker;

import app.router.service.ServiceRoutes;

import authdialog.AuthDialogs;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 服务 - 物业联系界面
 *
 */
@Route(path = "/service/contactact")
public class ServiceContactAct extends BaseActivity {

    @BindView(R.id.cl_phone)
    public ConstraintLayout clPhone;
    @BindView(R.id.tv_room_name)
    public TextView tvRoomName;
    @BindView(R.id.tv_call)
    public TextView tvCall;
    @BindView(R.id.cl_msg)
    public ConstraintLayout clMsg;
    @BindView(R.id.cl_history)
    public ConstraintLayout clHistory;

    public RoomService roomService;
    public DoorService doorService;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.act_service_contact;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        roomService = ARouter.getInstance().navigation(RoomService.class);
        doorService = ARouter.getInstance().navigation(DoorService.class);
        JalneLixRoom room = roomService.getCurrentRoom();
        if (room != null) {
            tvRoomName.setText(room.depName);
            String roomId = room.roomId;
            DoorKeyList doorKeyList = doorService.getCachedKeyList(roomId);
            if (doorKeyList != null) {
                tvCall.setText(doorKeyList.managementPhone);
            }
        }

        // A missing "countDataFromType" extra counts as 1.
        CountDataReporter.recordEvent(IntentUtils.getIntExtraOrDefault(getIntent(), "countDataFromType", 1), "10");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CountDataReporter.recordEvent(intent.getIntExtra("countDataFromType", 1), "10");
    }

    @OnClick({R.id.cl_phone, R.id.cl_msg, R.id.cl_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_phone:
                // The number is read back from the TextView, so it is whatever initData placed
                // there.
                String number = tvCall.getText().toString();
                if (!TextUtils.isEmpty(number)) {
                    // ACTION_DIAL only fills in the dialer and does not place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"+number));
                    ServiceContactAct.this.startActivity(intent);
                }
                break;
            case R.id.cl_msg: {
                EventTracker.onEvent("propertyMessage_clicked_message");
                RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
                // Messaging needs loaded room data; without it an authorization dialog is shown
                // and nothing opens.
                boolean isLoaded = roomService.isLoaded();
                if (!isLoaded) {
                    AuthDialogs.showNoAuthDialog(this);
                    return;
                }
                ServiceRoutes.openMessage();
                break;
            }
            case R.id.cl_history:
                EventTracker.onEvent("propertyMessage_clicked_historyMessage");
                ServiceRoutes.openMsgHistory();
                break;
        }
    }
}
