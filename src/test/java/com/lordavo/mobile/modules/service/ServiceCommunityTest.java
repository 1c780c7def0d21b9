/*
 * Seeds two notices in the stub, one carrying the user's room depId and one carrying another
 * depId. It signs in through the door SDK and checks that the notices screen lists only the
 * matching notice. Tapping that notice is expected to start the detail screen, which renders the
 * notice into its WebView with loadDataWithBaseURL. The waitFor helper here is also imported by
 * ServiceMessageTest.
 */
package com.lordavo.mobile.modules.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.service.ui.ServiceCommunityAct;
import com.lordavo.mobile.modules.service.ui.ServiceCommunityDetailAct;

import app.session2.UserManager;
import app.user.SharedPrefUserStore;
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

import stubserver.BackendServer;
import stubserver.SdkAccountApi;
import stubserver.SdkRoomApi;

/** The community notices screen lists the notices of the user's estate, not those of another; a notice opens its detail. */
@RunWith(AppTestRunner.class)
public class ServiceCommunityTest {

    @Test
    public void listsTheNoticesOfTheUsersEstate() {
        BackendServer server = BackendServer.get();
        Map<String, Object> room = SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000004");
        // Only n1 shares the room's depId, so it is the only notice the list should keep.
        SdkRoomApi.notices(server).add(notice("n1", room.get("depId"), "停水通知"));
        SdkRoomApi.notices(server).add(notice("n2", "dep-other", "别的小区"));
        new JalnelixModule().onAppCreate(RuntimeEnvironment.getApplication());
        Object[] login = new Object[1];
        AdStateManager.getInstance().login("86", "13800000004").subscribe(v -> login[0] = v, e -> login[0] = e);
        waitFor(() -> login[0] != null);
        // A failed login stores the error object instead of TRUE, so it fails here rather than
        // later.
        assertEquals(Boolean.TRUE, login[0]);

        ServiceCommunityAct screen = Robolectric.buildActivity(ServiceCommunityAct.class).setup().get();
        waitFor(() -> screen.adapter.getItemCount() > 0);

        assertEquals(1, screen.adapter.getItemCount());
        assertEquals("停水通知", screen.adapter.items.get(0).title);

        // a notice opens its detail page for the signed-in user
        ((SharedPrefUserStore) UserManager.getInstance().userStore).setLoggedIn(true);
        // The click handler is called directly. The detail activity is built from the intent
        // recorded on the application's shadow.
        screen.onItemClick(screen.adapter.items.get(0));
        ServiceCommunityDetailAct detail = Robolectric.buildActivity(ServiceCommunityDetailAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The detail loads its page asynchronously, so the test waits for the first
        // loadDataWithBaseURL call.
        waitFor(() -> shadowOf(detail.webview).getLastLoadDataWithBaseURL() != null);
        // A detail screen that closes itself would still pass the content check, so not finishing
        // is asserted separately.
        assertEquals(false, detail.isFinishing());
        assertTrue(shadowOf(detail.webview).getLastLoadDataWithBaseURL().data.contains("停水通知"));
    }

    /**
     * The content begins with the title, so a search of the rendered page finds the title even if
     * only the content were shown.
     */
    static Map<String, Object> notice(String noticeId, Object depId, String title) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("noticeId", noticeId);
        row.put("depId", depId);
        row.put("title", title);
        row.put("content", title + "，请相互转告。");
        row.put("publisher", "物业服务中心");
        row.put("isUrgent", "0");
        row.put("isTop", "0");
        row.put("addTime", "2026-12-01 09:00:00");
        return row;
    }

    /**
     * Polls for up to 10 seconds of wall-clock time, advancing the main looper by 50 ms per round,
     * and returns silently on timeout so the next assertion reports it.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
    }
}
