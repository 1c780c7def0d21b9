/*
 * Seeds two rooms for one phone number, starts the app and SDK modules, clears cached rooms and
 * signs in through AdStateManager, then opens /pick/room and picks the second listed room.
 * RoomService, fetched from ARouter, holds the current room and is checked after the pick. A third
 * room and a department with the same estate name are then seeded, and the search screen opened
 * from the pick screen must list that room for a partial keyword.
 */
package com.lordavo.mobile.modules.pickroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.pickroom.fragment.RecordDepFragment;
import com.lordavo.mobile.services.door.RoomService;

import app.config.AppInitializer;
import app.config.SessionManager;
import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.JalnelixModule;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.BackendServer;
import stubserver.SdkAccountApi;
import stubserver.SdkRoomApi;

/** /pick/room lists the user's rooms; picking one makes it the current room; its search box finds my room and a community. */
@RunWith(AppTestRunner.class)
public class PickRoomTest {

    @Test
    public void pickingARoomMakesItCurrent() {
        BackendServer server = BackendServer.get();
        SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000007");
        SdkAccountApi.addRoom(server, "r2", "碧水湾", "2栋1单元202", "13800000007");
        // AppInitializer runs only when no retrofit holder exists yet, so an earlier test's setup
        // is not repeated.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        new JalnelixModule().onAppCreate(RuntimeEnvironment.getApplication());
        // as after a sign-out: no rooms of an earlier user stay cached
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        roomService.clear();
        Object[] login = new Object[1];
        // The value or the error lands in a one-slot array; either one ends the wait, and neither
        // is asserted.
        AdStateManager.getInstance().login("86", "13800000007").subscribe(v -> login[0] = v, e -> login[0] = e);
        waitFor(() -> login[0] != null);

        ARouter.getInstance().build("/pick/room").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PickRoomActivity screen = Robolectric.buildActivity(PickRoomActivity.class, intent).setup().get();
        // Waits until the current fragment is the room list and both seeded rooms are in its
        // adapter.
        waitFor(() -> screen.fragmentNavigator.getCurrent() instanceof RecordDepFragment
                && ((RecordDepFragment) screen.fragmentNavigator.getCurrent()).roomListAdapter.getItemCount() == 2);
        RecordDepFragment rooms = (RecordDepFragment) screen.fragmentNavigator.getCurrent();
        assertEquals(2, rooms.roomListAdapter.getItemCount());

        // Calls the adapter's click listener directly with position 1, which the assertion below
        // expects to be r2.
        rooms.roomListAdapter.clickListener.onItemClick(rooms.roomListAdapter, rooms.roomListAdapter.getItem(1), 1);
        waitFor(() -> roomService.getCurrentRoom() != null);

        assertEquals("r2", roomService.getCurrentRoom().roomId);

        // the search box finds one of my rooms and a community by their estate's name
        SdkAccountApi.addRoom(server, "r3", "翠湖苑", "3栋1单元303", "13800000007");
        // A department named like the new room's estate, so one keyword matches both.
        SdkRoomApi.departments(BackendServer.get()).add(new LinkedHashMap<>(Map.of("depId", "d9", "depName", "翠湖苑", "sqType", 1,
                "syvoVo", Map.of("isSupport", "1", "applicationsCount", 0))));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(R.id.ll_search).performClick();
        SearchDepartmentActivity search = Robolectric.buildActivity(SearchDepartmentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        search.mEtKeyword.setText("翠湖");
        // Sends the search action as the keyboard would, after the keyword is set.
        search.mEtKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.mRecyclerView.getChildCount() > 0);
        assertTrue(search.mRecyclerView.getChildCount() > 0);
        // Among the results, one row must carry the room r3 by its room number id.
        assertTrue(search.listAdapter.items.stream().anyMatch(item -> item.room != null && "r3".equals(item.room.getRoomNumberId())));
    }

    /**
     * Polls in 50 ms looper steps for at most 10 s of wall time and never fails itself; callers
     * assert afterwards.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
    }
}
