/*
 * Shows whether location, camera, album, microphone and Bluetooth are available, and sends the
 * user to the place where each can be turned on. onResume calls refreshPermissionStatus, so all
 * five labels are redrawn through updateStatusView whenever the screen comes back into view. A tap
 * goes through onViewClicked. The four permission rows open the app's settings page. The Bluetooth
 * row runs openBluetoothDoor, which starts the DoorPermissionBusiness flow for the current
 * community. On success, that flow logs an event and asks the system to enable Bluetooth if it is
 * off.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.business.opendoorpermission.DoorPermissionBusiness;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.BleUtils;
import com.lordavo.mobile.utils.PermissionUtils.PermissionChecker;

import business.EventTracker;

import app.widget.AppSettings;

@Route(path = "/main/minepermissionmanageact")
public class MinePermissionManageAct extends BaseActivity {

    @BindView(R.id.status_location)
    public TextView mStatusLocation;
    @BindView(R.id.status_bluetooth)
    public TextView mStatusBluetooth;
    @BindView(R.id.status_album)
    public TextView mStatusAlbum;
    @BindView(R.id.status_camera)
    public TextView mStatusCamera;
    @BindView(R.id.status_mic)
    public TextView mStatusMic;

    /**
     * Request code passed with the system Bluetooth-enable intent in ensureBluetoothEnabled,
     * identifying that request when its result is delivered to this activity.
     */
    private static final int bluetooth_enable = 201;

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.mine_act_permission_manage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in initData re-reads every status after the user returns
        // from the settings page or the Bluetooth prompt.
        refreshPermissionStatus();
    }

    /**
     * Each row is checked with PermissionChecker and drawn by updateStatusView. The Bluetooth row
     * reflects whether the adapter is switched on, not a runtime permission.
     */
    public final void refreshPermissionStatus() {
        PermissionChecker permissionChecker = new PermissionChecker(this);
        boolean hasPermission = permissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        updateStatusView(hasPermission, mStatusLocation);

        hasPermission = permissionChecker.hasPermission(Manifest.permission.CAMERA);
        updateStatusView(hasPermission, mStatusCamera);

        // The album row counts as allowed only when storage read is granted and the camera check
        // just above also passed. For example, storage granted with camera denied shows the album
        // row as not allowed, so reordering these checks changes what this row means.
        hasPermission = permissionChecker.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            && hasPermission;
        updateStatusView(hasPermission, mStatusAlbum);

        hasPermission = permissionChecker.hasPermission(Manifest.permission.RECORD_AUDIO);
        updateStatusView(hasPermission, mStatusMic);

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // On a device with no Bluetooth adapter, getDefaultAdapter gives null, which is shown as
        // not enabled instead of causing a crash.
        hasPermission = mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
        updateStatusView(hasPermission, mStatusBluetooth);
    }

    @OnClick({R.id.status_location, R.id.status_bluetooth, R.id.status_album,
        R.id.status_camera, R.id.status_mic})
    public void onViewClicked(View view) {
        // After opening settings, the four permission cases fall into the default break, so each
        // tap opens settings once.
        switch (view.getId()) {
            case R.id.status_bluetooth:
                openBluetoothDoor();
                break;
            case R.id.status_location:
            case R.id.status_album:
            case R.id.status_camera:
            case R.id.status_mic:
                // Runtime permissions are granted or revoked on the system settings page. The new
                // state shows up through onResume when the user comes back.
                AppSettings.openAppSettings(this);
            default:
                break;
        }
    }

    /**
     * 蓝牙开门，权限检查与跳转
     */
    public void openBluetoothDoor() {
        // The current community id, taken from RoomService through ARouter, is passed to the
        // permission flow as its room code.
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        String mRoomCode = roomService.getCurrentCommunityId();
        DoorPermissionBusiness doorPermissionBusiness = new DoorPermissionBusiness();
        doorPermissionBusiness.startDoorPermissionFlowAlt(this, null, mRoomCode,
            new DoorPermissionBusiness.PermissionResultListener() {
                @Override
                public void onSuccess() {
                    EventTracker.onEvent("intelligentControl_tabbar_bluetoothOpenDoor_clicked");
                    // Passing true for isDormGuard is what lets ensureBluetoothEnabled launch the
                    // system prompt when Bluetooth is off.
                    callEnsureBluetooth(MinePermissionManageAct.this, MinePermissionManageAct.this,
                        true);
                }

                // Left empty, so a flow that ends without success changes nothing on this screen.
                @Override
                public void onFinish() {
                }
            });
    }

    /**
     * 检查蓝牙状态，未打开时请求系统打开蓝牙
     */
    public static void callEnsureBluetooth(MinePermissionManageAct minePermissionManageAct,
        Context context, boolean isDormGuard) {
        // Only forwards to the instance method on the given activity. That method receives the
        // context but shows its toast with the activity itself.
        minePermissionManageAct.ensureBluetoothEnabled(context, isDormGuard);
    }

    /**
     * When Bluetooth is off and isDormGuard is false, nothing happens: no prompt and no toast.
     * When Bluetooth is already on, only a short toast saying so is shown.
     */
    public final void ensureBluetoothEnabled(Context context, boolean isDormGuard) {
        if (!BleUtils.isBluetoothEnabled()) {
            if (isDormGuard) {
                // 蓝牙没打开，则通过系统界面打开蓝牙
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, bluetooth_enable);
            }
        } else {
            Toast.makeText(this, "蓝牙已打开", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An enabled item gets the "allowed" text and colour. Any other item gets the "go enable"
     * prompt in a second colour, so the label itself tells the user that tapping leads to the fix.
     */
    public final void updateStatusView(boolean isEnable, TextView view) {
        if (isEnable) {
            view.setText("已允许");
            view.setTextColor(getResources().getColor(R.color.mine_permission_allowed_text));
        } else {
            view.setText("去开启");
            view.setTextColor(getResources().getColor(R.color.new_my_room_fragment_color_2));
        }
    }
}
