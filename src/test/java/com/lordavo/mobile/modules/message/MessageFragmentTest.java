/*
 * Seeds the backend's message and steward tables for a signed-in room, opens the main screen's
 * third tab and reads the MessageFragment adapter's rows by message type. row finds the row of a
 * type that is not flagged isDefault, holder lays out the RecyclerView so that row has a bound
 * view holder, and tap clicks it after moving the clock on. Each read step starts the screen the
 * tap opened, then polls until the row's unread count or red dot changes.
 */
package com.lordavo.mobile.modules.message;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.discovery2.NewDiscoveryFragmentTest;
import com.lordavo.mobile.modules.message.viewholder.GeneralViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import messagedata.MessageAppData2;
import stubserver.BackendServer;

/**
 * The message tab lists the latest message of each sender (the steward's with its unread
 * count, the community notices' row), and a sender read drops its count or red dot.
 */
@RunWith(AppTestRunner.class)
public class MessageFragmentTest {

    @Test
    public void stewardAndNoticeRowsShowAndRead() {
        Map<String, Object> room = NewDiscoveryFragmentTest.signIn();
        // The table is created as a synchronized list on first use. Rows added here are the
        // messages the tab's requests get back.
        List<Map<String, Object>> messages = BackendServer.get().table("message.activity", () -> Collections.synchronizedList(new ArrayList<>()));
        // Type "3" rows carry the steward's push user name and type "5" rows the notice sender's.
        // All carry the signed-in room's depId.
        messages.add(message("3", "steward-10001", "换锁通知", room.get("depId")));
        messages.add(message("3", "steward-10001", "您有一个快递到了", room.get("depId")));
        messages.add(message("5", "notice-center", "停水通知", room.get("depId")));
        Map<String, Object> steward = new LinkedHashMap<>();
        steward.put("userNo", "10001");
        steward.put("imPushUserName", "steward-10001");
        steward.put("list", new ArrayList<>());
        // The steward record ties userNo 10001 to the push user name the type-3 messages use. Its
        // own message list is empty.
        NewDiscoveryFragmentTest.rows("message.steward").add(steward);

        MainActivity main = (MainActivity) DoorTests.open("/home/main/act");
        // Index 2 is the third tab. The idle that follows lets the fragment attach before it is
        // fetched from the pager adapter.
        main.bottomBarHolder.mTabs[2].performClick();
        AppLauncher.idle();
        MessageFragment tab = (MessageFragment) main.tabPagerAdapter.getCurrentFragment();
        // Both rows arrive asynchronously, so nothing is asserted until each type has a row.
        DoorTests.waitFor(() -> row(tab, "5") != null && row(tab, "3") != null);
        // message() gives the eight-character title day digit 9 and the four-character one digit
        // 5, so this title belongs to the later steward message. The count of 2 covers both
        // steward messages.
        assertEquals("您有一个快递到了", row(tab, "3").title);
        assertEquals(2, row(tab, "3").unReadCount);
        assertEquals("停水通知", row(tab, "5").title);

        // the steward's messages are read: back on the tab, its count is gone
        tap(tab, "3");
        // Starting the screen the tap opened runs its read handling. The tab is then polled
        // because the count changes asynchronously.
        AppLauncher.start(NewDiscoveryFragmentTest.nextScreen());
        DoorTests.waitFor(() -> row(tab, "3").unReadCount == 0);
        assertEquals(0, row(tab, "3").unReadCount);

        // the notices are read: reported to the server, and the notice row's red dot goes
        tap(tab, "5");
        AppLauncher.start(NewDiscoveryFragmentTest.nextScreen());
        // A non-empty reports table shows the read reached the server before the dot is checked.
        DoorTests.waitFor(() -> !NewDiscoveryFragmentTest.rows("message.reports").isEmpty());
        GeneralViewHolder notice = (GeneralViewHolder) holder(tab, "5");
        DoorTests.waitFor(() -> notice.tagRed.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, notice.tagRed.getVisibility());
    }

    private static void tap(MessageFragment tab, String type) {
        // Each tap first moves the shadow clock a second on, so successive taps in one test are a
        // second apart in app time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        holder(tab, type).itemView.performClick();
    }

    private static RecyclerView.ViewHolder holder(MessageFragment tab, String type) {
        // Without a measure and layout pass the RecyclerView binds no holders and the lookup
        // returns null.
        tab.mRecyclerView.measure(0, 0);
        tab.mRecyclerView.layout(0, 0, 1080, 1920);
        // A missing row gives indexOf -1, and the lookup then returns null.
        return tab.mRecyclerView.findViewHolderForAdapterPosition(tab.adapter.getData().indexOf(row(tab, type)));
    }

    private static MessageAppData2 row(MessageFragment fragment, String type) {
        for (MessageAppData2 data : fragment.adapter.getData()) {
            // Rows flagged isDefault never match. The method returns null when no other row of the
            // type exists.
            if (type.equals(data.type) && !data.isDefault) {
                return data;
            }
        }
        return null;
    }

    private static Map<String, Object> message(String type, String sender, String title, Object depId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pushUserName", sender);
        row.put("name", sender);
        row.put("type", type);
        row.put("title", title);
        // The day digit is the title length modulo 9 plus 1, so it stays between 1 and 9 and the
        // string keeps its fixed format. A four-character title gives 5, an eight-character one 9.
        row.put("pushDate", "2026-01-0" + (title.length() % 9 + 1) + " 09:00:00");
        row.put("depId", depId);
        return row;
    }
}
