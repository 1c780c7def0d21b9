/*
 * Drives the call-record flow end to end against the stub backend: calls are placed from a door,
 * the home banner is read, and the call-record list and detail screens are checked. The first test
 * needs the MQTT door broker running, so it starts it itself, and the @After hook always stops it.
 * Both tests reach the list the same way: banner click, then the recorded start intent launched
 * through AppLauncher, then the nav host's primary fragment. They wait on stub-server tables and
 * on UI state with DoorTests.waitFor rather than fixed sleeps.
 */
package com.lordavo.mobile.modules.callrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.jalnelix.sdk.core.IJalnelixMediaApi;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.callrecord.fragment.CallRecordDetailFragment;
import com.lordavo.mobile.modules.callrecord.fragment.CallRecordListFragment;
import com.lordavo.mobile.modules.callrecord.ui.CallRecordActivity;
import com.lordavo.mobile.modules.discovery2.NewDiscoveryFragmentTest;
import com.lordavo.mobile.modules.discovery2.ui.NewDiscoveryFragment;
import com.lordavo.mobile.modules.doorvideo.VideoCallTest;
import com.lordavo.mobile.modules.doorvideo.video.AccessVideoCallActivity;
import com.lordavo.mobile.modules.doorvideo.video.fragment.IncomingVideoFragment;
import com.lordavo.mobile.modules.doorvideo.video.fragment.IncomingWaitFragment;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.CallRecordService;
import jalnelix.sdk.AdStateManager;
import service.factory.ServiceFactory;
import stubserver.BackendServer;
import stubserver.DoorMqttBroker;
import stubserver.SdkCallApi;
import stubserver.SdkDoorApi;

/** After two missed door calls and one accepted in the app, the home banner counts the missed ones and opens the call records, which are then read; the answered call's detail shows who answered. */
@RunWith(AppTestRunner.class)
public class CallRecordTest {

    /**
     * Runs after every test, including loadingMoreAfterAFullLastPageEnds, which never starts the
     * broker itself.
     */
    @After
    public void stopBroker() {
        DoorMqttBroker.stop();
    }

    @Test
    public void bannerCountsMissedCallsAndTheAnsweredCallShowsWhoAnswered() throws Exception {
        // The broker has to be up before sign-in and the door calls, because the door engine
        // started later in this test talks through it.
        DoorMqttBroker.start();
        NewDiscoveryFragmentTest.signIn();
        SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        // These first two calls are placed before anything can answer them, so they stay
        // unanswered and become the two missed calls the banner counts.
        SdkCallApi.callFromDoor(BackendServer.get(), "d1", "r1");
        SdkCallApi.callFromDoor(BackendServer.get(), "d1", "r1");
        // the door engine runs (the main screen starts it); the user accepts the door's next call, then hangs up
        AdStateManager.getInstance().prefetch();
        // The media API has to report ready before a door call can be shown and accepted; waitFor
        // polls isReady until it does.
        IJalnelixMediaApi media = IJalnelixMediaApi.Factory.create();
        DoorTests.waitFor(media::isReady);
        // Camera and microphone are granted up front so that the video-call screen can accept
        // without stopping at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VideoCallTest.doorCalls(new JSONArray());
        // A one-element array lets the lambda below store the intent it finds while it polls.
        Intent[] call = new Intent[1];
        // Polls the recorded activity starts until the incoming-call intent for the third call
        // shows up.
        DoorTests.waitFor(() -> (call[0] = DoorTests.nextStarted()) != null);
        // setup() runs the call screen through create, start and resume, so its fragments are in
        // place for shownWhen.
        ActivityController<AccessVideoCallActivity> screen = Robolectric.buildActivity(AccessVideoCallActivity.class, call[0]).setup();
        ((IncomingWaitFragment) VideoCallTest.shownWhen(screen.get(), IncomingWaitFragment.class)).mLayoutAccept.performClick();
        ((IncomingVideoFragment) VideoCallTest.shownWhen(screen.get(), IncomingVideoFragment.class)).onClickVideoHangup();
        // Tears the call screen down before checking the backend, so nothing from the call stays
        // live while the home screen opens.
        screen.destroy();
        // This is the stub server's own list of call rows, not a copy, so the lambda below sees
        // the row as it is written.
        List<Map<String, Object>> calls = BackendServer.get().table("sdk.calls", ArrayList::new);
        // Index 2 is the third call, the one accepted in the app; the test waits until its result
        // reads "call succeeded" ("拨打成功").
        DoorTests.waitFor(() -> "拨打成功".equals(calls.get(2).get("callResult")));

        NewDiscoveryFragment home = NewDiscoveryFragmentTest.openHome();
        // the home tab asks for the unread count 3 s after it starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The banner text stays empty until the delayed unread request answers, so the assertion
        // waits for it to be filled.
        DoorTests.waitFor(() -> home.mNotificationDetailText.length() > 0);
        // Only the first two calls were missed, so the banner reads "You have 2 missed calls" and
        // not 3.
        assertEquals("您有2个未接来电", home.mNotificationDetailText.getText().toString());
        home.mNotificationLayout.performClick();
        // The banner click only records a start intent; AppLauncher.start builds the records
        // screen from that intent.
        CallRecordActivity records = (CallRecordActivity) AppLauncher.start(NewDiscoveryFragmentTest.nextScreen());
        NavHostFragment host = (NavHostFragment) records.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        CallRecordListFragment list = (CallRecordListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // All three calls, missed and answered alike, appear as rows.
        DoorTests.waitFor(() -> list.adapter.getItemCount() == 3);
        CallRecordService service = ServiceFactory.getInstance().getConfigStore();
        // Once the list has loaded, the server reports an unread total of "0", so the missed calls
        // the banner counted are now read.
        assertEquals("0", DoorTests.await(service.getNotReadCallRecord("1")).total);

        // the newest row, the answered call, shows its time as a date, and tapping it opens the detail
        list.mRecyclerView.measure(0, 0);
        // Robolectric lays nothing out by itself; measuring and laying out at 1000×1000 makes the
        // RecyclerView bind its child rows, and without this getChildAt(0) returns null.
        list.mRecyclerView.layout(0, 0, 1000, 1000);
        View row = list.mRecyclerView.getChildAt(0);
        // The pattern matches a full timestamp such as 2024-01-31 08:05:09, not a relative time.
        assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        row.performClick();
        DoorTests.waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof CallRecordDetailFragment);
        CallRecordDetailFragment detail = (CallRecordDetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The detail prefixes the stored callResult with "Call result:" ("呼叫结果：").
        assertEquals("呼叫结果：拨打成功", detail.binding.callResult.getText().toString());
        // the signed-in user answered, shown masked
        assertEquals("*****000002", detail.binding.userName.getText().toString());
        // The answering number keeps its first three and last four digits, and the middle four
        // become asterisks.
        assertEquals("接听号码：138****0002", detail.binding.callMobile.getText().toString());
    }

    /**
     * Ten calls exactly fill the first page, so the list cannot tell it has reached the end until
     * it asks for a second page.
     */
    @Test
    public void loadingMoreAfterAFullLastPageEnds() {
        NewDiscoveryFragmentTest.signIn();
        SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        for (int i = 0; i < 10; i++) {
            SdkCallApi.callFromDoor(BackendServer.get(), "d1", "r1");
        }
        NewDiscoveryFragment home = NewDiscoveryFragmentTest.openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        DoorTests.waitFor(() -> home.mNotificationDetailText.length() > 0);
        home.mNotificationLayout.performClick();
        CallRecordActivity records = (CallRecordActivity) AppLauncher.start(NewDiscoveryFragmentTest.nextScreen());
        NavHostFragment host = (NavHostFragment) records.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        CallRecordListFragment list = (CallRecordListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Waiting for RefreshState.None as well as the ten rows makes sure the first load has
        // fully finished before the scroll, so the scroll can start a new load.
        DoorTests.waitFor(() -> list.adapter.getItemCount() == 10 && list.mRefreshLayout.getState() == RefreshState.None);

        // scrolling to the end of the full first page asks for the second one, which is empty
        list.mRecyclerView.measure(0, 0);
        list.mRecyclerView.layout(0, 0, 1000, 1000);
        // Scrolls far past the end so the refresh layout's load-more trigger fires.
        list.mRecyclerView.scrollBy(0, 100_000);
        // The trigger moves the state to Loading at once, before the empty second page comes back.
        assertEquals(RefreshState.Loading, list.mRefreshLayout.getState());
        DoorTests.waitFor(() -> list.mRefreshLayout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, list.mRefreshLayout.getState());
        // The second page is empty, so the row count stays at ten after the load finishes.
        assertEquals(10, list.adapter.getItemCount());
    }
}
