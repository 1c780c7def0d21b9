/*
 * Drives video calls with door d1 through the real call activity and its fragments. Outgoing calls
 * start from a tap on the door list; incoming ones start from a makeCall message that doorCalls
 * logs on the backend and publishes on the room's MQTT topic. Before each test, startEngine signs
 * in, saves a login, registers the door, waits for the media engine and grants camera and
 * microphone; stopBroker stops the broker after each test. Every call test reads the shown
 * fragment through shownWhen, door opens through the backend's "sdk.opens" table, and the end of a
 * call through media.inCalling(). A last test swaps the API level to check which senders the
 * call-state receiver accepts.
 */
package com.lordavo.mobile.modules.doorvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelix.sdk.SipInfoManager;
import com.jalnelix.sdk.core.IJalnelixMediaApi;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.doorvideo.video.AccessVideoCallActivity;
import com.lordavo.mobile.modules.doorvideo.video.CallPhoneBroadcastReceiver;
import com.lordavo.mobile.modules.doorvideo.video.fragment.DoorVideoFragment;
import com.lordavo.mobile.modules.doorvideo.video.fragment.IncomingVideoFragment;
import com.lordavo.mobile.modules.doorvideo.video.fragment.IncomingWaitFragment;
import com.lordavo.mobile.modules.doorvideo.video.fragment.OutingVideoFragment;
import com.lordavo.mobile.modules.doorvideo.video.fragment.OutingWaitFragment;
import com.valsaza.voip.sipenginev2.CallState;
import com.valsaza.voip.sipenginev2.SipServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.session2.UserManager;
import events.CallStateEvent;
import ixlarix.CallReceiverRegistrar;
import jalnelix.sdk.AdStateManager;
import com.lordavo.mobile.AppTestRunner;
import stubserver.BackendServer;
import stubserver.DoorMqttBroker;
import stubserver.SdkCallApi;
import stubserver.SdkDoorApi;

/** Video calls with a door, out from the door list and in from the door's push, on the SIP stand-in. */
@RunWith(AppTestRunner.class)
public class VideoCallTest {

    /**
     * Created in startEngine once the engine is up; tests read call state from it (isAnswered,
     * inCalling, getIxlaRixInfo) rather than from the screens.
     */
    private IJalnelixMediaApi media;
    /**
     * Filled by onCallState only while this test object is registered on the default EventBus,
     * which happens only in callStateFromAnotherAppIsRefusedBeforeApi33.
     */
    private final List<CallStateEvent> callEvents = new ArrayList<>();

    @Before
    public void startEngine() throws Exception {
        // The broker is started before the sign-in and the engine start below, and doorCalls later
        // waits for a subscription on it.
        DoorMqttBroker.start();
        DoorTests.signIn();
        LoginData login = new LoginData();
        login.userNo = "10001";
        login.userName = DoorTests.MOBILE;
        login.token = "t-10001";
        login.gender = "";
        // The saved login carries user number 10001 and token t-10001, fixed values that the rest
        // of the setup does not read back.
        UserManager.getInstance().saveLogin(login);
        // Door d1, named 东门, on room r1: the outgoing tests expect the door list to hold exactly
        // this one item, and the open record's doorName is checked against this name.
        SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        // the main screen starts the door engine once it has loaded
        AdStateManager.getInstance().prefetch();
        media = IJalnelixMediaApi.Factory.create();
        // waitFor blocks until the engine reports ready, so no test taps a door or pushes a call
        // while the engine is still starting.
        DoorTests.waitFor(() -> media.isReady());
        // The default for every test; the two permission tests deny both again at their start,
        // which overrides this grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopBroker() {
        // Stopped after every test, so each test's startEngine starts it again.
        DoorMqttBroker.stop();
    }

    @Test
    public void calledDoorAnswersIsOpenedAndHungUp() {
        // the route runs the video permission flow on the screen it is opened from
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Only one door is registered, so the adapter reaching a count of 1 means d1 has loaded.
        Activity list = DoorTests.open("/doorvideo/list");
        RecyclerView doors = list.findViewById(R.id.door_list);
        DoorTests.waitFor(() -> doors.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its child rows only when laid out, so this measure and a 1000 by
        // 1000 layout make getChildAt(0) the row for d1.
        doors.measure(0, 0);
        doors.layout(0, 0, 1000, 1000);
        doors.getChildAt(0).performClick();
        // The one-element array lets the lambda keep the intent: waitFor retries until nextStarted
        // returns non-null, and that last, non-null value stays in call[0].
        Intent[] call = new Intent[1];
        DoorTests.waitFor(() -> (call[0] = DoorTests.nextStarted()) != null);
        // The same SIP number that doorCalls pushes as doorSipNO for d1.
        assertEquals("9d1", call[0].getStringExtra("doorSipNo"));

        // The started intent is only recorded, so the call screen is built from it here and driven
        // through create, start and resume by setup().
        ActivityController<AccessVideoCallActivity> screen = Robolectric.buildActivity(AccessVideoCallActivity.class, call[0]).setup();
        // With both permissions granted and the call answered, the screen reaches
        // OutingVideoFragment; shownWhen waits for that exact class.
        OutingVideoFragment video = (OutingVideoFragment) shownWhen(screen.get(), OutingVideoFragment.class);
        assertTrue(media.getJalneLixPhoneCallInfo().isAnswered());

        video.openDoorButton.performClick();
        List<Map<String, Object>> opens = BackendServer.get().table("sdk.opens", ArrayList::new);
        // The open request completes asynchronously, so the test waits for the one row in
        // "sdk.opens" before reading its fields.
        DoorTests.waitFor(() -> opens.size() == 1);
        assertEquals("东门", opens.get(0).get("doorName"));
        assertEquals("5", opens.get(0).get("openType"));

        // Hanging up finishes the activity; the engine leaves the call only afterwards, hence the
        // wait on inCalling below.
        video.onClickVideoHangup();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        DoorTests.waitFor(() -> !media.inCalling());
        assertFalse(media.inCalling());
    }

    @Test
    public void doorCalledWithoutCameraAndMicrophoneAsksForThemInsteadOfCalling() {
        // Overrides the grant made in startEngine for this test only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        Activity list = DoorTests.open("/doorvideo/list");
        RecyclerView doors = list.findViewById(R.id.door_list);
        DoorTests.waitFor(() -> doors.getAdapter().getItemCount() == 1);
        doors.measure(0, 0);
        doors.layout(0, 0, 1000, 1000);
        doors.getChildAt(0).performClick();
        Intent[] call = new Intent[1];
        DoorTests.waitFor(() -> (call[0] = DoorTests.nextStarted()) != null);

        ActivityController<AccessVideoCallActivity> screen = Robolectric.buildActivity(AccessVideoCallActivity.class, call[0]).setup();
        OutingWaitFragment waiting = (OutingWaitFragment) shownWhen(screen.get(), OutingWaitFragment.class);
        // Both buttons of the permission prompt stay enabled, since neither permission is granted,
        // and no call is placed.
        assertEquals(View.VISIBLE, waiting.permissionHolder.rootView.getVisibility());
        assertTrue(waiting.permissionHolder.tvCamera.isEnabled());
        assertTrue(waiting.permissionHolder.tvAudio.isEnabled());
        assertFalse(media.inCalling());
        screen.destroy();
    }

    @Test
    public void doorTappedWhileTheSipServerRefusesTheAccountShowsANetworkTipAndNoCall() {
        // The account's own SIP number, read from the SDK's login info.
        String sipNo = SipInfoManager.getInstance().getLoginInfo().getSdkInfo().sipNo;
        SipServer.refuse(sipNo);
        // The finally block accepts the number again even when an assertion fails, so the refusal
        // does not outlast this test.
        try {
            Robolectric.buildActivity(AppCompatActivity.class).setup();
            Activity list = DoorTests.open("/doorvideo/list");
            RecyclerView doors = list.findViewById(R.id.door_list);
            DoorTests.waitFor(() -> doors.getAdapter().getItemCount() == 1);
            doors.measure(0, 0);
            doors.layout(0, 0, 1000, 1000);
            doors.getChildAt(0).performClick();
            String tip = list.getString(R.string.network_error_msg);
            // The network tip appears asynchronously after the failed registration, so the test
            // waits for it in the screen's description.
            DoorTests.waitFor(() -> AppLauncher.describe(list).contains(tip));
            assertTrue(AppLauncher.describe(list).contains(tip));
            // A null here means the tap started no call screen at all.
            assertNull(DoorTests.nextStarted());
            assertFalse(media.inCalling());

            // once the server accepts it again, the next tap registers and opens the call
            SipServer.accept(sipNo);
            // The list is still laid out from the first tap, so child 0 is again the row for d1.
            doors.getChildAt(0).performClick();
            Intent[] call = new Intent[1];
            DoorTests.waitFor(() -> (call[0] = DoorTests.nextStarted()) != null);
            assertEquals("9d1", call[0].getStringExtra("doorSipNo"));
        } finally {
            SipServer.accept(sipNo);
        }
    }

    @Test
    public void pushedCallIsAnsweredAndTheDoorOpenedDuringIt() throws Exception {
        // An empty disturbSip names no number, so the call rings on this phone.
        String transactionId = doorCalls(new JSONArray());
        Intent[] call = new Intent[1];
        DoorTests.waitFor(() -> (call[0] = DoorTests.nextStarted()) != null);

        ActivityController<AccessVideoCallActivity> screen = Robolectric.buildActivity(AccessVideoCallActivity.class, call[0]).setup();
        IncomingWaitFragment ringing = (IncomingWaitFragment) shownWhen(screen.get(), IncomingWaitFragment.class);
        // The door name comes from the backend's call log, which doorCalls copies into the push.
        assertEquals("东门", ringing.tvDoorName.getText().toString());
        // Accepting answers the call and replaces the ringing fragment with IncomingVideoFragment.
        ringing.mLayoutAccept.performClick();
        IncomingVideoFragment video = (IncomingVideoFragment) shownWhen(screen.get(), IncomingVideoFragment.class);
        assertTrue(media.getJalneLixPhoneCallInfo().isAnswered());

        video.openDoorButton.performClick();
        List<Map<String, Object>> opens = BackendServer.get().table("sdk.opens", ArrayList::new);
        DoorTests.waitFor(() -> opens.size() == 1);
        // The open is tied to this call: its transactionId is the one doorCalls returned, and its
        // openType is "3" here against "5" on the outgoing call.
        assertEquals(transactionId, opens.get(0).get("transactionId"));
        assertEquals("3", opens.get(0).get("openType"));

        video.onClickVideoHangup();
        screen.destroy();
        DoorTests.waitFor(() -> !media.inCalling());
        assertFalse(media.inCalling());
    }

    @Test
    public void ringingCallOpensTheDoorFromItsOpenDoorButtonAndCloses() throws Exception {
        String transactionId = doorCalls(new JSONArray());
        Intent[] call = new Intent[1];
        DoorTests.waitFor(() -> (call[0] = DoorTests.nextStarted()) != null);
        ActivityController<AccessVideoCallActivity> screen = Robolectric.buildActivity(AccessVideoCallActivity.class, call[0]).setup();
        IncomingWaitFragment ringing = (IncomingWaitFragment) shownWhen(screen.get(), IncomingWaitFragment.class);

        // This tap opens the door from the ringing screen without answering; the screen then
        // closes by itself, so the test waits for isFinishing.
        ringing.getView().findViewById(R.id.door_video_layout_call).performClick();
        List<Map<String, Object>> opens = BackendServer.get().table("sdk.opens", ArrayList::new);
        DoorTests.waitFor(() -> opens.size() == 1);
        assertEquals(transactionId, opens.get(0).get("transactionId"));
        assertEquals("3", opens.get(0).get("openType"));
        DoorTests.waitFor(screen.get()::isFinishing);
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        DoorTests.waitFor(() -> !media.inCalling());
    }

    @Test
    public void callRingingWithoutCameraAndMicrophoneCanBeAnsweredOnceTheyAreGrantedInSettings() throws Exception {
        // Without both permissions the ringing screen hides its accept button and shows the
        // permission tip instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        doorCalls(new JSONArray());
        Intent[] call = new Intent[1];
        DoorTests.waitFor(() -> (call[0] = DoorTests.nextStarted()) != null);
        ActivityController<AccessVideoCallActivity> screen = Robolectric.buildActivity(AccessVideoCallActivity.class, call[0]).setup();
        IncomingWaitFragment ringing = (IncomingWaitFragment) shownWhen(screen.get(), IncomingWaitFragment.class);
        assertEquals(View.GONE, ringing.mLayoutAccept.getVisibility());

        // the permission tip's button opens the app's settings, where the user grants both, then comes back
        ringing.inflatedPermissionView.findViewById(R.id.retry_permission_btn).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, DoorTests.nextStarted().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // pause().resume() plays the user's return from the settings screen; the assertions below
        // check the views after onResume with both permissions now granted.
        screen.pause().resume();
        assertEquals(View.GONE, ringing.inflatedPermissionView.getVisibility());
        assertEquals(View.VISIBLE, ringing.mLayoutAccept.getVisibility());
        assertEquals(View.VISIBLE, ringing.mAudioReceiverView.getVisibility());

        // Once visible, the accept button answers as in the granted case.
        ringing.mLayoutAccept.performClick();
        IncomingVideoFragment video = (IncomingVideoFragment) shownWhen(screen.get(), IncomingVideoFragment.class);
        assertTrue(media.getJalneLixPhoneCallInfo().isAnswered());
        video.onClickVideoHangup();
        screen.destroy();
        DoorTests.waitFor(() -> !media.inCalling());
    }

    @Test
    public void doorPushesDropACallOnDoNotDisturbAndEndTheRingingOnHangUp() throws Exception {
        // a room on do-not-disturb: the door's server names this phone's SIP number in the call
        doorCalls(new JSONArray().put(SipInfoManager.getInstance().getLoginInfo().getSdkInfo().sipNo));
        // idle() runs the pending main-looper work, so the push has been handled before checking
        // that no screen started and no call info was kept.
        AppLauncher.idle();
        assertNull(DoorTests.nextStarted());
        assertNull(media.getIxlaRixInfo());

        // the door hangs up before the call is answered: the ringing screen closes
        String transactionId = doorCalls(new JSONArray());
        Intent[] call = new Intent[1];
        DoorTests.waitFor(() -> (call[0] = DoorTests.nextStarted()) != null);
        AccessVideoCallActivity screen = Robolectric.buildActivity(AccessVideoCallActivity.class, call[0]).setup().get();
        shownWhen(screen, IncomingWaitFragment.class);
        // A hangUpCall with the same transactionID and toSipNO 9d1 on room/r1; the ringing screen
        // finishing shows it matched the call it was showing.
        JSONObject hangUp = new JSONObject().put("cmd", "hangUpCall").put("transactionID", transactionId)
                .put("data", new JSONObject().put("toSipNO", "9d1"));
        DoorMqttBroker.publish("room/r1", hangUp.toString());
        DoorTests.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // No call info remains after the hang-up.
        assertNull(media.getIxlaRixInfo());
    }

    /** On API 26 to 32 a call state sent by another app does not reach the call receiver; the app's own still does. */
    @Test
    public void callStateFromAnotherAppIsRefusedBeforeApi33() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric lets any sender reach the receivers registered at start on API 35: only the one below stays
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.broadcastReceiver instanceof CallPhoneBroadcastReceiver) {
                app.unregisterReceiver(registered.broadcastReceiver);
            }
        }
        // SDK_INT is set to R (API 30) only around registration so the registrar takes its pre-33
        // path; the finally block restores the real level for later code.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            new CallReceiverRegistrar().registerCallReceiver(app);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Installing this package lets createPackageContext below succeed, so the broadcast is
        // sent from a context of another package.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        // The category is this app's package name, and the extra carries the NewCall state as its
        // integer value.
        Intent newCall = new Intent("com.jalnelix.call.state").addCategory(app.getPackageName())
                .putExtra("call_state", CallState.NewCall.IntgerValue());
        // Registering this object routes each CallStateEvent to onCallState, which appends it to
        // callEvents.
        EventBus.getDefault().register(this);
        try {
            app.createPackageContext("com.other.app", 0).sendBroadcast(newCall);
            AppLauncher.idle();
            // The broadcast from the other package reaches no receiver, so no event is posted.
            assertTrue(callEvents.isEmpty());
            app.sendBroadcast(newCall);
            AppLauncher.idle();
            // The app's own broadcast gives exactly one event, the one receiver kept above.
            assertEquals(1, callEvents.size());
        } finally {
            // Unregistered in finally so the default bus does not keep this test object after the
            // test.
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onCallState(CallStateEvent event) {
        // Appends each event in the order the bus delivers it; the test only counts them.
        callEvents.add(event);
    }

    /** Door d1 calls room r1: its server logs the call and pushes it on the room's topic of the MQTT broker, to which the running SDK service subscribed. */
    public static String doorCalls(JSONArray disturbSip) throws Exception {
        // Logs the call on the backend and returns its transaction id, which the push and later
        // open records carry.
        String transactionId = SdkCallApi.callFromDoor(BackendServer.get(), "d1", "r1");
        List<Map<String, Object>> calls = BackendServer.get().table("sdk.calls", ArrayList::new);
        // The newest row of "sdk.calls" is the call just logged; its doorGuid, doorName, title and
        // content go into the push.
        Map<String, Object> logged = calls.get(calls.size() - 1);
        JSONObject data = new JSONObject().put("incomingType", 1).put("appRoomID", "r1").put("doorID", "d1")
                .put("doorGuid", logged.get("doorGuid")).put("doorName", logged.get("doorName")).put("doorSipNO", "9d1")
                .put("disturbSip", disturbSip);
        JSONObject push = new JSONObject().put("cmd", "makeCall").put("transactionID", transactionId)
                .put("title", logged.get("title")).put("content", logged.get("content"))
                .put("expiredAt", String.valueOf(System.currentTimeMillis() + 60_000)).put("data", data);
        // Publishes only once the app's service has subscribed to room/r1, so a subscriber exists
        // when the push is sent.
        DoorTests.waitFor(() -> DoorMqttBroker.isSubscribed("room/r1"));
        DoorMqttBroker.publish("room/r1", push.toString());
        return transactionId;
    }

    public static Fragment shownWhen(AccessVideoCallActivity screen, Class<? extends Fragment> type) {
        Fragment[] shown = new Fragment[1];
        // Each retry stores the fragment now in R.id.container into shown[0], which stays null
        // until the call screen adds one, and stops once it is an instance of type.
        DoorTests.waitFor(() -> type.isInstance(shown[0] = screen.getSupportFragmentManager().findFragmentById(R.id.container)));
        // Stricter than the wait: the shown fragment must be exactly this class, not a subclass.
        assertEquals(type, shown[0].getClass());
        return shown[0];
    }
}
