/*
 * Sends BshWidget broadcasts and follows what the app starts. A door-slot tap with intentType 202
 * starts SplashActivity carrying doorId, intentType and a "widget" marker. From a cold start the
 * splash leads to MainActivity, which opens that door once through the stub backend's sdk.opens
 * table. With MainActivity already running, the widget intent goes to onNewIntent. intentType 203
 * starts a Bluetooth LE advertisement rather than a backend open.
 */
package com.lordavo.mobile.deskwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.SplashActivity;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.utils.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.session2.UserManager;
import stubserver.BackendServer;
import stubserver.SdkDoorApi;


/** A door slot of the desktop widget starts the app to open that door; the running app opens it, or opens by Bluetooth. */
@RunWith(AppTestRunner.class)
public class BshWidgetTest {

    @Test
    public void doorSlotStartsTheAppWithThatDoor() {
        Application app = RuntimeEnvironment.getApplication();

        // a door slot of the widget, tapped while the app is not running
        new BshWidget().onReceive(app, new Intent(app.getPackageName() + BshWidget.NOTIFY_ACTION_PRE)
                .putExtra("intentType", 202).putExtra("doorId", "d1"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("d1", started.getStringExtra("doorId"));
        assertEquals(202, started.getIntExtra("intentType", 0));
        // fromType "widget" tells the started app where the intent came from.
        assertEquals("widget", started.getStringExtra("fromType"));
    }

    /** The app started from a door slot opens that door once, though its start steps route the intent again. */
    @Test
    public void doorSlotStartOpensThatDoorOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        // asked for notifications on earlier launches often enough that this one does not ask
        KeyValueStore.getInstance().putInt("notify_permission_get", 3);
        // A granted phone-state permission leaves no prompt among the start steps, so none holds
        // the door opening back.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        DoorTests.signIn();
        SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        LoginData login = new LoginData();
        login.userNo = "u1";
        login.userName = DoorTests.MOBILE;
        login.token = "t1";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
        // The key list for r1 is loaded before the tap, so the app knows door d1 when the intent
        // arrives.
        DoorTests.await(ARouter.getInstance().navigation(DoorService.class).fetchKeyList("r1").toObservable());

        new BshWidget().onReceive(app, new Intent(app.getPackageName() + BshWidget.NOTIFY_ACTION_PRE)
                .putExtra("intentType", 202).putExtra("doorId", "d1"));
        // Builds the splash activity from the intent the widget started.
        AppLauncher.start(DoorTests.nextStarted());
        Intent[] next = new Intent[1];
        DoorTests.waitFor(() -> (next[0] = DoorTests.nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = (MainActivity) AppLauncher.start(next[0]);

        List<Map<String, Object>> opens = BackendServer.get().table("sdk.opens", ArrayList::new);
        DoorTests.waitFor(() -> opens.size() > 1);
        // Exactly one open, though the start steps route the widget intent a second time.
        assertEquals(1, opens.size());
        assertEquals("东门", opens.get(0).get("doorName"));
        // An empty interceptor list means every start step has run.
        assertTrue("start steps done", ((MainActivity.InterceptorChain) main.interceptorChain).interceptors.isEmpty());
    }

    @Test
    public void doorSlotTappedWhileTheAppRunsOpensThatDoor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        DoorTests.signIn();
        SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        // Two doors, so the assert on the door name shows that the open follows the slot's doorId,
        // d2, and not the first door.
        SdkDoorApi.addDoor(BackendServer.get(), "d2", "西门", "r1");
        LoginData login = new LoginData();
        login.userNo = "u1";
        login.userName = DoorTests.MOBILE;
        login.token = "t1";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
        DoorTests.await(ARouter.getInstance().navigation(DoorService.class).fetchKeyList("r1").toObservable());
        MainActivity main = (MainActivity) DoorTests.open("/home/main/act");

        new BshWidget().onReceive(app, new Intent(app.getPackageName() + BshWidget.NOTIFY_ACTION_PRE)
                .putExtra("intentType", 202).putExtra("doorId", "d2"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The running activity receives the widget's intent through onNewIntent, as the system
        // delivers one to an activity that already exists.
        main.onNewIntent(started);

        List<Map<String, Object>> opens = BackendServer.get().table("sdk.opens", ArrayList::new);
        DoorTests.waitFor(() -> opens.size() == 1);
        assertEquals("西门", opens.get(0).get("doorName"));

        // the Bluetooth-only slot, on a phone that advertises over Bluetooth LE
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        // intentType 203 carries no doorId.
        new BshWidget().onReceive(app, new Intent(app.getPackageName() + BshWidget.NOTIFY_ACTION_PRE).putExtra("intentType", 203));
        main.onNewIntent(shadowOf(app).getNextStartedActivity());
        // One advertisement request shows the slot opened by Bluetooth LE.
        DoorTests.waitFor(() -> shadowOf(adapter.getBluetoothLeAdvertiser()).getAdvertisementRequestCount() == 1);
        assertEquals(1, shadowOf(adapter.getBluetoothLeAdvertiser()).getAdvertisementRequestCount());
    }
}
