package com.lordavo.mobile.modules.pickroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.pickroom.fragment.RecordDepFragment;
import com.lordavo.mobile.services.door.RoomService;

import app.config.AppInitializer;
import app.config.SessionManager;
import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.JalnelixModule;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import stubserver.SdkAccountApi;

/** Job 25: /pick/room lists the user's rooms; picking one makes it the current room. */
@RunWith(AppTestRunner.class)
public class PickRoomTest {

    @Test
    public void pickingARoomMakesItCurrent() {
        BackendServer server = BackendServer.get();
        SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000007");
        SdkAccountApi.addRoom(server, "r2", "碧水湾", "2栋1单元202", "13800000007");
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        new JalnelixModule().onAppCreate(RuntimeEnvironment.getApplication());
        // as after a sign-out: no rooms of an earlier user stay cached
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        roomService.clear();
        Object[] login = new Object[1];
        AdStateManager.getInstance().login("86", "13800000007").subscribe(v -> login[0] = v, e -> login[0] = e);
        waitFor(() -> login[0] != null);

        ARouter.getInstance().build("/pick/room").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PickRoomActivity screen = Robolectric.buildActivity(PickRoomActivity.class, intent).setup().get();
        waitFor(() -> screen.fragmentNavigator.getCurrent() instanceof RecordDepFragment
                && ((RecordDepFragment) screen.fragmentNavigator.getCurrent()).roomListAdapter.getItemCount() == 2);
        RecordDepFragment rooms = (RecordDepFragment) screen.fragmentNavigator.getCurrent();
        assertEquals(2, rooms.roomListAdapter.getItemCount());

        rooms.roomListAdapter.clickListener.onItemClick(rooms.roomListAdapter, rooms.roomListAdapter.getItem(1), 1);
        waitFor(() -> roomService.getCurrentRoom() != null);

        assertEquals("r2", roomService.getCurrentRoom().roomId);
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
    }
}
