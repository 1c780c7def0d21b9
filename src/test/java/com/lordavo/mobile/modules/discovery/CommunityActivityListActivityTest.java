package com.lordavo.mobile.modules.discovery;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.R;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.DoorTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.AppInitializer;
import app.config.SessionManager;
import stubserver.BackendServer;

/** Job 44: the community activities route lists what the operator pushed to the user's community. */
@RunWith(AppTestRunner.class)
public class CommunityActivityListActivityTest {

    @Test
    public void pushedActivityIsListed() {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        Map<String, Object> room = DoorTests.signIn();
        List<Map<String, Object>> activities = BackendServer.get().table("discovery.activities", ArrayList::new);
        activities.add(activity("中秋游园会", room.get("depId")));
        activities.add(activity("别的小区的活动", "other"));

        CommunityActivityListActivity activity = (CommunityActivityListActivity) DoorTests.open("/discovery/activity/list");
        DoorTests.waitFor(() -> activity.adapter.getItemCount() > 0);

        String screen = AppLauncher.describe(activity);
        assertTrue(screen, screen.contains("中秋游园会"));
        assertTrue(screen, !screen.contains("别的小区的活动"));
    }

    /** Job 45: an activity of the activity box opens the campaign the box's server holds for its event. */
    @Test
    public void boxActivityOpensItsCampaign() {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        Map<String, Object> room = DoorTests.signIn();
        Map<String, Object> box = activity("国庆抽奖", room.get("depId"));
        box.put("otherActivity", "national_day");
        BackendServer.get().table("discovery.activities", ArrayList::new).add(box);
        Map<String, Object> campaign = new LinkedHashMap<>();
        campaign.put("event_key", "national_day");
        campaign.put("url", "https://example.org/lottery");
        BackendServer.get().table("activitybox.campaigns", ArrayList::new).add(campaign);

        CommunityActivityListActivity activity = (CommunityActivityListActivity) DoorTests.open("/discovery/activity/list");
        DoorTests.waitFor(() -> activity.adapter.getItemCount() > 0);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent[] opened = new Intent[1];
        DoorTests.waitFor(() -> (opened[0] = DoorTests.nextStarted()) != null);
        assertTrue(String.valueOf(opened[0]), String.valueOf(opened[0].getExtras()).contains("https://example.org/lottery"));
    }

    /** Job 45: when the box's server has no campaign for the event, its message shows and no page opens. */
    @Test
    public void boxServerErrorShowsItsMessage() {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        Map<String, Object> room = DoorTests.signIn();
        Map<String, Object> box = activity("元旦抽奖", room.get("depId"));
        box.put("otherActivity", "new_year");
        BackendServer.get().table("discovery.activities", ArrayList::new).add(box);

        CommunityActivityListActivity activity = (CommunityActivityListActivity) DoorTests.open("/discovery/activity/list");
        DoorTests.waitFor(() -> activity.adapter.getItemCount() > 0);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        DoorTests.waitFor(() -> AppLauncher.describe(activity).contains("no campaign for this event"));
        assertNull(DoorTests.nextStarted());
    }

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
