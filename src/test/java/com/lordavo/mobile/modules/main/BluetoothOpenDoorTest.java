/*
 * Checks that the main screen's tab bar Bluetooth button sends the user's open-door data as a
 * Bluetooth LE advertisement only when the room's settings allow it, and that with Bluetooth off
 * the button leads to the system's enable request first. Each test signs in, seeds a door, saves a
 * login, sets up the shadow Bluetooth adapter and permissions, and preloads the key list before
 * the main screen starts. The room map returned by signIn is changed between taps, and
 * clickAfterSettingsFetched drops the cached settings so each tap fetches them again. Success is
 * read from the shadow advertiser's request count and last advertising data.
 */
package com.lordavo.mobile.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.DoorPermissionService;
import com.lordavo.mobile.widget.dialog.PromptDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.session2.UserManager;
import com.lordavo.mobile.AppTestRunner;
import stubserver.BackendServer;
import stubserver.SdkDoorApi;

/** The tab bar's Bluetooth button broadcasts the user's open-door data, once the room's settings allow Bluetooth. */
@RunWith(AppTestRunner.class)
public class BluetoothOpenDoorTest {

    @Test
    public void bluetoothButtonBroadcastsTheOpenDoorData() throws Exception {
        // The returned room map is what the server answers with, so changing it changes the
        // settings the app fetches.
        Map<String, Object> room = DoorTests.signIn();
        SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        LoginData login = new LoginData();
        login.userNo = "u1";
        login.userName = DoorTests.MOBILE;
        login.token = "t1";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
        // a phone that advertises over Bluetooth LE, Bluetooth on and allowed to the app
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        // Blocks until the room's keys are loaded, so the button has a key to send.
        DoorTests.await(ARouter.getInstance().navigation(DoorService.class).fetchKeyList("r1").toObservable());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BottomBarHolder bar = controller.get().bottomBarHolder;
        AppLauncher.idle();
        // Opens the control panel, which shows the Bluetooth button.
        bar.mControlIv.performClick();
        assertEquals(View.VISIBLE, bar.mBleIv.getVisibility());

        // the room's settings forbid Bluetooth: nothing is broadcast
        room.put("bluetoothOpenDoor", "0");
        clickAfterSettingsFetched(bar.mBleIv);
        assertEquals(0, shadowOf(adapter.getBluetoothLeAdvertiser()).getAdvertisementRequestCount());
        assertFalse(bar.spreading);

        room.put("bluetoothOpenDoor", "1");
        clickAfterSettingsFetched(bar.mBleIv);
        // Allowed now: exactly one advertisement request is made.
        DoorTests.waitFor(() -> shadowOf(adapter.getBluetoothLeAdvertiser()).getAdvertisementRequestCount() == 1);
        assertTrue(bar.spreading);
        assertTrue(bar.popupWindow.isShowing());
        // the door reader gets the user's phone and the room's community in the maker's data
        AdvertiseData data = shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData();
        // The payload is read from the manufacturer-specific data under id 14497, and its first
        // two bytes must hold fixed values.
        byte[] payload = data.getManufacturerSpecificData().get(14497);
        assertEquals(0x13, payload[0]);
        assertEquals((byte) 0x80, payload[1]);
        // ByteBuffer reads big-endian, so bytes 10 to 13 of the payload must hold the room's
        // depId, high byte first.
        int depId = java.nio.ByteBuffer.wrap(payload, 10, 4).getInt();
        assertEquals(Integer.parseInt((String) room.get("depId")), depId);
        // Takes the activity down so it doesn't stay alive into the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void bluetoothTurnedOnFromTheButtonThenBroadcastsTheOpenDoorData() throws Exception {
        Map<String, Object> room = DoorTests.signIn();
        room.put("bluetoothOpenDoor", "1");
        SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        LoginData login = new LoginData();
        login.userNo = "u1";
        login.userName = DoorTests.MOBILE;
        login.token = "t1";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
        // a phone that advertises over Bluetooth LE, allowed to the app, with Bluetooth off
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth starts off, so the tap should lead to the tip rather than an advertisement.
        shadowOf(adapter).setEnabled(false);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        DoorTests.await(ARouter.getInstance().navigation(DoorService.class).fetchKeyList("r1").toObservable());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BottomBarHolder bar = controller.get().bottomBarHolder;
        AppLauncher.idle();
        bar.mControlIv.performClick();
        AppLauncher.idle();
        bar.mBleIv.performClick();
        AppLauncher.idle();

        // the tip asks to turn Bluetooth on; the user agrees, and the system prompt opens
        PromptDialog2 tip = (PromptDialog2) ShadowDialog.getLatestDialog();
        // Counts settings fetches before agreeing, so the wait below can tell that a new one
        // happened.
        int before = settingsFetches();
        tip.mTvRight.performClick();
        DoorTests.waitFor(() -> settingsFetches() > before);
        AppLauncher.idle();
        Intent started;
        // Skips other started activities until the enable request turns up; the loop ends with
        // null if there is none, which the assertion catches.
        do {
            started = shadowOf(controller.get()).getNextStartedActivity();
        } while (started != null && !BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(started.getAction()));
        assertNotNull(started);

        // the user turns Bluetooth on there: the door's data is broadcast
        shadowOf(adapter).setEnabled(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        DoorTests.waitFor(() -> shadowOf(adapter.getBluetoothLeAdvertiser()).getAdvertisementRequestCount() == 1);
        assertTrue(bar.spreading);
        controller.pause().stop().destroy();
    }

    /** Clicks once the cached settings are dropped, and waits until the room's settings came back. */
    private static void clickAfterSettingsFetched(View button) {
        // With the cached settings dropped, the tap must fetch the room's settings again.
        ARouter.getInstance().navigation(DoorPermissionService.class).clearPermission(true);
        int before = settingsFetches();
        button.performClick();
        // Waits until one more settings request has been made, then idles so the reply is handled.
        DoorTests.waitFor(() -> settingsFetches() > before);
        AppLauncher.idle();
    }

    private static int settingsFetches() {
        // Counts every recorded request whose path contains "open-door-settings", over all
        // requests made so far.
        int count = 0;
        for (BackendServer.Request request : BackendServer.get().requests()) {
            count += request.path.contains("open-door-settings") ? 1 : 0;
        }
        return count;
    }
}
