/*
 * Checks that the key manager shows the room's keys in server order and that tapping a key's top
 * button moves it first, both on screen and in the server's sort table. Two doors are seeded for
 * room r1, the key list fragment is found, its second row's button is tapped, and the test waits
 * for the sort table and the list to change.
 */
package com.lordavo.mobile.modules.keymanager;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.keymanager.fragment.AppKeyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.BackendServer;
import stubserver.SdkDoorApi;

/** The key manager lists the room's keys; a key's top button puts it first, on the server too. */
@RunWith(AppTestRunner.class)
public class KeyManagerTest {

    @Test
    public void keyMovedToTopIsSortedFirst() {
        DoorTests.signIn();
        SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        SdkDoorApi.addDoor(BackendServer.get(), "d2", "西门", "r1");

        KeyManagerActivity screen = (KeyManagerActivity) DoorTests.open("/keymanager/home");
        // Takes the AppKeyFragment among the screen's fragments; if several are present, the last
        // one found wins.
        AppKeyFragment keys = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppKeyFragment) {
                keys = (AppKeyFragment) fragment;
            }
        }
        // Copied into a final local so the lambdas below can use it.
        AppKeyFragment appKeys = keys;
        DoorTests.waitFor(() -> appKeys.listAdapter.getItemCount() == 2);
        assertEquals("东门", appKeys.listAdapter.getItem(0).doorName);

        // Exact measure specs give the RecyclerView a real size, so its rows are bound and can be
        // looked up.
        appKeys.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        appKeys.mRecyclerView.layout(0, 0, 1080, 1920);
        // Position 1 is d2; its img_setting button puts the key first.
        appKeys.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_setting).performClick();
        // Sort orders are kept per user and room under the key "mobile|roomId".
        Map<String, List<String>> sorts = BackendServer.get().table("sdk.keySort", ConcurrentHashMap::new);
        // Waits for both sides: a stored order on the server and d2 first in the list.
        DoorTests.waitFor(() -> !sorts.isEmpty() && "d2".equals(appKeys.listAdapter.getItem(0).doorId));

        assertEquals(List.of("d2", "d1"), sorts.get(DoorTests.MOBILE + "|r1"));
        assertEquals("西门", appKeys.listAdapter.getItem(0).doorName);
    }
}
