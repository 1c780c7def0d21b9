/*
 * Tests the community activity and welfare lists and the links of the activity box. Each test
 * first seeds BackendServer tables through NewDiscoveryFragmentTest.rows. It then opens a screen
 * by route through DoorTests or by tapping a row, and checks the extras of the next Intent that
 * was started. tapRow, tapFirst and openedPage share one pattern: lay a list out at 1080x1920 so
 * that view holders exist, click one, then take the next started Intent that has a component.
 * activity builds the rows, and welfare reuses it with only pushUserName changed.
 */
package com.lordavo.mobile.modules.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.R;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.discovery2.NewDiscoveryFragmentTest;
import com.lordavo.mobile.modules.discovery2.ui.NewDiscoveryFragment;
import com.lordavo.mobile.modules.discovery2.viewholder.home.HomeAppsViewHolder;
import com.lordavo.mobile.modules.message.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.AppInitializer;
import app.config.SessionManager;

/** The community activities and welfare lists, and the activity box's campaigns. */
@RunWith(AppTestRunner.class)
public class CommunityActivityListActivityTest {

    /** The message tab's 社区活动 and 福利小镇 rows open their lists. */
    @Test
    public void messageRowsOpenTheActivityAndWelfareLists() {
        // signIn returns the current room as the server holds it. Its depId scopes the seeded rows
        // to the user's community.
        Map<String, Object> room = NewDiscoveryFragmentTest.signIn();
        List<Map<String, Object>> activities = NewDiscoveryFragmentTest.rows("discovery.activities");
        activities.add(activity("中秋游园会", room.get("depId")));
        activities.add(activity("重阳登山", room.get("depId")));
        // This row carries another depId. The screen check below requires its title to be absent
        // from the list.
        activities.add(activity("别的小区的活动", "other"));
        activities.add(welfare("免费理发", room.get("depId")));
        activities.add(welfare("家电清洗", room.get("depId")));
        // The two message rows are the entries tapRow looks up by name: type 1 with the activity
        // push user, and type 2 with the welfare push user.
        List<Map<String, Object>> rows = NewDiscoveryFragmentTest.rows("message.activity");
        rows.add(NewDiscoveryFragmentTest.row("type", "1", "pushUserName", "system_hx_push_activity", "name", "社区活动", "title", "中秋游园会", "pushDate", "2026-09-10 10:00:00"));
        rows.add(NewDiscoveryFragmentTest.row("type", "2", "pushUserName", "welfare_town", "name", "福利小镇", "title", "免费理发", "pushDate", "2026-09-10 10:00:00"));

        MainActivity main = (MainActivity) DoorTests.open("/home/main/act");
        // Clicking tab index 2 makes the pager's current fragment the MessageFragment that is cast
        // below.
        main.bottomBarHolder.mTabs[2].performClick();
        AppLauncher.idle();
        MessageFragment tab = (MessageFragment) main.tabPagerAdapter.getCurrentFragment();
        // Waiting for a non-default first row makes sure the adapter holds the server's two rows
        // and not its default content.
        DoorTests.waitFor(() -> tab.adapter.getItemCount() == 2 && !tab.adapter.getItem(0).isDefault);

        CommunityActivityListActivity list = (CommunityActivityListActivity) tapRow(tab, "社区活动");
        DoorTests.waitFor(() -> list.adapter.getItemCount() == 2);
        String screen = AppLauncher.describe(list);
        assertTrue(screen, screen.contains("中秋游园会") && screen.contains("重阳登山") && !screen.contains("别的小区的活动"));
        // The first activity's tap opens a page whose extras carry the activityUrl that the
        // activity helper put in the row.
        assertTrue(tapFirst(list.mRecyclerView).contains("https://example.org/a"));
        WelfareListActivity welfare = (WelfareListActivity) tapRow(tab, "福利小镇");
        DoorTests.waitFor(() -> welfare.welfareAdapter.getItemCount() == 2);
        assertEquals(2, welfare.welfareAdapter.getItemCount());
        assertTrue(tapFirst(welfare.mRecyclerView).contains("https://example.org/a"));
    }

    /** A home tile of the activity box opens the campaign the box's server holds for its event. */
    @Test
    public void boxTileOpensItsCampaign() {
        Map<String, Object> room = NewDiscoveryFragmentTest.signIn();
        Map<String, Object> tile = NewDiscoveryFragmentTest.app("抽奖", room.get("depId"));
        // contentType 2 together with activityId ties this tile to the campaign that campaign()
        // seeds for the same event key.
        tile.put("contentType", "2");
        tile.put("activityId", "national_day");
        NewDiscoveryFragmentTest.rows("home.apps").add(tile);
        campaign("national_day");

        NewDiscoveryFragment home = NewDiscoveryFragmentTest.openHome();
        // A holder whose apps are still null is the loading placeholder, so the wait continues
        // until real apps are bound.
        DoorTests.waitFor(() -> NewDiscoveryFragmentTest.holder(home, HomeAppsViewHolder.class) != null
                && NewDiscoveryFragmentTest.holder(home, HomeAppsViewHolder.class).appsData.apps != null); // not the placeholder
        HomeAppsViewHolder apps = NewDiscoveryFragmentTest.holder(home, HomeAppsViewHolder.class);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The click goes straight to onItemClick on adapter2 at position 0, with a null view, so
        // no layout of the tile grid is needed.
        apps.onItemClick(apps.adapter2, null, 0);

        assertTrue(openedPage().contains("https://example.org/lottery"));
    }

    /** An activity of the activity box opens the campaign the box's server holds for its event. */
    @Test
    public void boxActivityOpensItsCampaign() {
        // Same one-time initialization guard as in the other tests.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        Map<String, Object> room = DoorTests.signIn();
        Map<String, Object> box = activity("国庆抽奖", room.get("depId"));
        // otherActivity names the event, so the tap is expected to open the campaign's url and not
        // the row's activityUrl.
        box.put("otherActivity", "national_day");
        NewDiscoveryFragmentTest.rows("discovery.activities").add(box);
        campaign("national_day");

        CommunityActivityListActivity activity = (CommunityActivityListActivity) DoorTests.open("/discovery/activity/list");
        DoorTests.waitFor(() -> activity.adapter.getItemCount() > 0);

        assertTrue(tapFirst(activity.mRecyclerView).contains("https://example.org/lottery"));
    }

    /** When the box's server has no campaign for the event, its message shows and no page opens. */
    @Test
    public void boxServerErrorShowsItsMessage() {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        Map<String, Object> room = DoorTests.signIn();
        Map<String, Object> box = activity("元旦抽奖", room.get("depId"));
        box.put("otherActivity", "new_year");
        NewDiscoveryFragmentTest.rows("discovery.activities").add(box);

        CommunityActivityListActivity activity = (CommunityActivityListActivity) DoorTests.open("/discovery/activity/list");
        DoorTests.waitFor(() -> activity.adapter.getItemCount() > 0);
        // The tap is done inline, not through tapFirst, because openedPage would wait for an
        // Intent that must never come.
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        DoorTests.waitFor(() -> AppLauncher.describe(activity).contains("no campaign for this event"));
        // After the message shows, no Intent may have been started.
        assertNull(DoorTests.nextStarted());
    }

    /** The extras of the next page opened, past the main screen's permission prompt. */
    private static String openedPage() {
        // Each nextStarted call takes the next recorded Intent. Intents without a component, such
        // as the main screen's permission prompt, are passed over by polling again. The array
        // carries the one that matched out of the lambda.
        Intent[] opened = new Intent[1];
        DoorTests.waitFor(() -> (opened[0] = DoorTests.nextStarted()) != null && opened[0].getComponent() != null);
        // The extras Bundle is turned into its string form, so callers check it with contains. If
        // there are no extras, the result is the text null.
        return String.valueOf(opened[0].getExtras());
    }

    /** Taps a list's first row: the extras of the page it opens. */
    private static String tapFirst(RecyclerView list) {
        // Measuring and laying out at fixed bounds creates the view holders. Without it,
        // findViewHolderForAdapterPosition returns null and the click would throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return openedPage();
    }

    /**
     * Lays out the message list and clicks every row whose name matches. It then builds the screen
     * from the next Intent that has a component and returns that screen. The clock is moved 1
     * second forward before the clicks.
     */
    private static Activity tapRow(MessageFragment tab, String name) {
        tab.mRecyclerView.measure(0, 0);
        tab.mRecyclerView.layout(0, 0, 1080, 1920);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        for (int i = 0; i < tab.adapter.getItemCount(); i++) {
            if (name.equals(tab.adapter.getItem(i).name)) {
                tab.mRecyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        return AppLauncher.start(NewDiscoveryFragmentTest.nextScreen());
    }

    private static void campaign(String event) {
        // A campaign row maps an event_key to the url that a tap on the matching tile or activity
        // should open.
        NewDiscoveryFragmentTest.rows("activitybox.campaigns").add(NewDiscoveryFragmentTest.row("event_key", event, "url", "https://example.org/lottery"));
    }

    private static Map<String, Object> welfare(String title, Object depId) {
        Map<String, Object> row = activity(title, depId);
        row.put("pushUserName", "welfare_town");
        return row;
    }

    /**
     * Builds an activity row in insertion order. activityId is the title, so each title is its own
     * id, and photoUrl is empty. Every row points to the same activityUrl, which the tests look
     * for in the opened page's extras.
     */
    private static Map<String, Object> activity(String title, Object depId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("activityId", title);
        row.put("title", title);
        row.put("photoUrl", "");
        row.put("activityUrl", "https://example.org/a");
        row.put("pushDate", "2026-09-10 10:00:00");
        row.put("pushUserName", "system_hx_push_activity");
        row.put("depId", depId);
        return row;
    }
}
