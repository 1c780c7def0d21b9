/*
 * Tests the two lists of HomeMoreActivity. The first test seeds home.business.apps with two apps
 * in blocks b1 and b2, opens the more page for b1 through HouseRouter, and expects only b1's app
 * in HomeBusinessAppMoreFragment. The second seeds a home app, a jdun module and one product,
 * finds the module's title row in the home feed, and taps its more view. It then expects
 * HomeAppMoreFragment to list the seeded home app. Both tests build the more screen from the next
 * started Intent and poll its adapter until data arrives.
 */
package com.lordavo.mobile.modules.discovery2;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.home.BusinessAppData;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.discovery2.fragment.HomeAppMoreFragment;
import com.lordavo.mobile.modules.discovery2.fragment.HomeBusinessAppMoreFragment;
import com.lordavo.mobile.modules.discovery2.ui.HomeMoreActivity;
import com.lordavo.mobile.modules.discovery2.ui.NewDiscoveryFragment;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ModuleTitleViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.route.house.HouseRouter;
import stubserver.BackendServer;

/** A service block's "more" page lists the block's apps for the user's community. */
@RunWith(AppTestRunner.class)
public class HomeMoreActivityTest {

    @Test
    public void blockMorePageListsTheBlocksApps() {
        Map<String, Object> room = NewDiscoveryFragmentTest.signIn();
        // Rows added to this list are what the more page's request returns. Both apps share the
        // room's depId and differ only in blockId.
        List<Map<String, Object>> apps = BackendServer.get().table("home.business.apps", ArrayList::new);
        apps.add(app("快递代收", "b1", room.get("depId")));
        apps.add(app("家政保洁", "b2", room.get("depId")));

        // The block id picks which apps the page lists; the second argument is the page's title
        // text.
        HouseRouter.openMorePageForBlock("b1", "便民服务", null);
        // The router only starts an Intent. AppLauncher.start builds the screen from the Intent
        // that DoorTests recorded.
        HomeMoreActivity more = (HomeMoreActivity) AppLauncher.start(DoorTests.nextStarted());
        HomeBusinessAppMoreFragment list = (HomeBusinessAppMoreFragment) more.fragmentNavigator.getCurrent();
        DoorTests.waitFor(() -> list.adapter.getItemCount() > 0);

        List<String> titles = new ArrayList<>();
        // The titles are collected in adapter order. The singleton check below fails if the app of
        // block b2 leaks into block b1's page.
        for (BusinessAppData app : list.adapter.getData()) {
            titles.add(app.apTitle);
        }
        assertEquals(Collections.singletonList("快递代收"), titles);
    }

    /** The "more" of the home feed's JD title opens the page of all the community's apps. */
    @Test
    public void jdTitleMoreListsTheApps() {
        Map<String, Object> room = NewDiscoveryFragmentTest.signIn();
        NewDiscoveryFragmentTest.rows("home.apps").add(NewDiscoveryFragmentTest.app("邻里报修", room.get("depId")));
        NewDiscoveryFragmentTest.rows("home.modules").add(NewDiscoveryFragmentTest.row("module", "jdun", "name", "京东好物", "appNumber", "4"));
        NewDiscoveryFragmentTest.rows("home.jd").add(NewDiscoveryFragmentTest.row("title", "京东纸巾", "price", "19.9"));

        NewDiscoveryFragment home = NewDiscoveryFragmentTest.openHome();
        RecyclerView feed = home.mRecyclerView;
        ModuleTitleViewHolder[] title = new ModuleTitleViewHolder[1];
        // The feed fills asynchronously, so every poll lays it out again with 5000 pixels of
        // height and scans each adapter position. Positions that are not laid out give null, which
        // the instanceof check skips. The last ModuleTitleViewHolder found is kept.
        DoorTests.waitFor(() -> {
            feed.measure(0, 0);
            feed.layout(0, 0, 1080, 5000);
            for (int i = 0; i < home.homeListAdapter.getItemCount(); i++) {
                if (feed.findViewHolderForAdapterPosition(i) instanceof ModuleTitleViewHolder) {
                    title[0] = (ModuleTitleViewHolder) feed.findViewHolderForAdapterPosition(i);
                }
            }
            return title[0] != null;
        });
        assertEquals("京东好物", title[0].tvModuleName.getText().toString());
        // The clock is moved 1 second forward before the more view is clicked.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        title[0].itemView.findViewById(R.id.more).performClick();

        // nextScreen skips started Intents that have no component before the screen is built.
        HomeMoreActivity more = (HomeMoreActivity) AppLauncher.start(NewDiscoveryFragmentTest.nextScreen());
        HomeAppMoreFragment list = (HomeAppMoreFragment) more.fragmentNavigator.getCurrent();
        DoorTests.waitFor(() -> list.appsAdapter.getItemCount() > 0);
        assertEquals("邻里报修", list.appsAdapter.getData().get(0).title);
    }

    /**
     * Builds a row shaped like a home.business.apps entry. id and apTitle are both the title,
     * blockId picks the block and depId picks the community.
     */
    private static Map<String, Object> app(String title, String blockId, Object depId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", title);
        row.put("apTitle", title);
        row.put("apTitleSub", "");
        row.put("apUrl", "https://example.org/app");
        row.put("blockId", blockId);
        row.put("depId", depId);
        return row;
    }
}
