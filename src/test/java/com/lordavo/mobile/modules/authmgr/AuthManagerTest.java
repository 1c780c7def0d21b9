/*
 * Checks the authorisation hub: a pending application to a room of the signed-in user must show
 * the new-authorisation badge, and "my rooms" must list that room with its period text. It also
 * holds the waitFor poller the face tests import, which advances the main looper in 50 ms steps
 * for up to ten seconds and returns silently on timeout, leaving failure to the assert that
 * follows.
 */
package com.lordavo.mobile.modules.authmgr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.config.AppInitializer;
import app.config.SessionManager;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.container.ContainerFragmentAct;
import com.lordavo.mobile.modules.appauth.fragment.NewMyRoomFragment;
import com.lordavo.mobile.modules.authmgr.ui.AuthManagerActivity;

import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.JalnelixModule;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import stubserver.SdkAccountApi;
import stubserver.SdkRoomApi;

/** The authorisation hub shows the badge of new applications to a room of the user; "my rooms" lists the room with its period. */
@RunWith(AppTestRunner.class)
public class AuthManagerTest {

    @Test
    public void pendingApplicationShowsTheBadge() {
        BackendServer server = BackendServer.get();
        SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000003");
        Map<String, Object> application = new LinkedHashMap<>();
        application.put("roomId", "r1");
        application.put("status", "0");
        // The application is added straight into the stub's table with status "0", as one still
        // pending for room r1.
        SdkRoomApi.otherAuths(server).add(application);
        // Same one-time app setup and SDK login as AuthFamilyAndFaceTest.signIn.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        new JalnelixModule().onAppCreate(RuntimeEnvironment.getApplication());
        Object[] login = new Object[1];
        AdStateManager.getInstance().login("86", "13800000003").subscribe(v -> login[0] = v, e -> login[0] = e);
        waitFor(() -> login[0] != null);
        assertEquals(Boolean.TRUE, login[0]);

        AuthManagerActivity hub = Robolectric.buildActivity(AuthManagerActivity.class).setup().get();

        // The badge turns visible only after the hub's request for new applications answers.
        waitFor(() -> hub.mTvNewAuth.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, hub.mTvNewAuth.getVisibility());

        // "my rooms" lists the user's room as a row
        hub.findViewById(R.id.tv_manager_room).performClick();
        FragmentActivity page = Robolectric.buildActivity(ContainerFragmentAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The container holds the rooms fragment as its first fragment.
        NewMyRoomFragment rooms = (NewMyRoomFragment) page.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> rooms.mRecyclerView.getChildCount() == 1);
        assertEquals(1, rooms.mRecyclerView.getChildCount());
        // The row's authority text is the label followed by the period text for a room held
        // without end.
        assertEquals("auth validity start永久", ((TextView) rooms.mRecyclerView.getChildAt(0).findViewById(R.id.tv_authority)).getText().toString());
    }

    /**
     * Polls the condition, advancing the main looper clock by 50 ms per round for up to ten
     * seconds; on timeout it simply returns.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // Yielding gives background threads a chance to deliver before the next check.
            Thread.yield();
        }
    }
}
