package com.lordavo.mobile.modules.discovery;

import static org.junit.Assert.assertTrue;

import com.lordavo.mobile.AppLauncher;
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
