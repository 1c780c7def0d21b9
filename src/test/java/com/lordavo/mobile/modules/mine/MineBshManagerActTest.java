/*
 * Checks that a steward push bundle routes through the main screen to MineBshManagerAct, and that
 * the page lists only the signed-in user's steward conversation. Two conversations are seeded, one
 * per userNo. The page must show a single row with the second title and its createTime unchanged.
 * Started intents are polled in order because the main screen is started first and the steward
 * page after it.
 */
package com.lordavo.mobile.modules.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.discovery2.NewDiscoveryFragmentTest;
import com.lordavo.mobile.modules.mine.adapter.MineBshManagerAdapter;
import com.lordavo.mobile.modules.mine.ui.MineBshManagerAct;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.PushRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** A steward (p_banban) push opens the steward messages, which list what the user's steward sent them, not another user's. */
@RunWith(AppTestRunner.class)
public class MineBshManagerActTest {

    @Test
    public void stewardPushOpensTheUsersMessages() {
        NewDiscoveryFragmentTest.signIn();
        // an earlier start asked for the phone-state permission: the start steps run through
        KeyValueStore.getInstance().putInt("bsh_phone_state_permission", 2);
        // Only the record for userNo 10001 is expected on the page, as the count and title
        // asserted below require.
        List<Map<String, Object>> stewards = BackendServer.get().table("message.steward", () -> Collections.synchronizedList(new ArrayList<>()));
        stewards.add(conversation("10002", "换锁通知"));
        stewards.add(conversation("10001", "您有一个快递到了"));

        Bundle tapped = new Bundle();
        tapped.putString("cmd", "p_banban");
        // A bare AppCompatActivity built here serves only as the context for the push. The cmd
        // value p_banban selects the steward page.
        PushRouter.handleBundle(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), tapped);
        // the main screen opens, then the page the push names
        AppLauncher.start(DoorTests.nextStarted());
        Intent[] opened = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. Intents naming other
        // components are consumed and skipped until the steward page's intent comes up.
        DoorTests.waitFor(() -> (opened[0] = DoorTests.nextStarted()) != null && opened[0].getComponent() != null
                && MineBshManagerAct.class.getName().equals(opened[0].getComponent().getClassName()));
        MineBshManagerAct activity = (MineBshManagerAct) AppLauncher.start(opened[0]);

        // The list loads asynchronously, so the count is read only after a first item is there.
        DoorTests.waitFor(() -> activity.adapter.getItemCount() > 0);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("您有一个快递到了", activity.adapter.getItem(0).pushTitle);
        // Measuring and laying out binds the first row, so its holder can be read.
        activity.recyclerview.measure(0, 0);
        activity.recyclerview.layout(0, 0, 1080, 1920);
        MineBshManagerAdapter.Holder row = (MineBshManagerAdapter.Holder) activity.recyclerview.findViewHolderForAdapterPosition(0);
        // The row shows createTime exactly as the record gave it.
        assertEquals("2026-12-14 09:00:00", row.tvTime.getText().toString());
    }

    /**
     * Builds one steward record: the userNo, a push user name formed from it, a nick, and a list
     * holding one message whose title and body are both the given title.
     */
    private static Map<String, Object> conversation(String userNo, String title) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("pushTitle", title);
        message.put("pushMsg", title);
        message.put("createTime", "2026-12-14 09:00:00");
        message.put("pushType", "1");
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(message);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userNo", userNo);
        row.put("imPushUserName", "steward-" + userNo);
        row.put("imPushUserNick", "管家");
        row.put("list", list);
        return row;
    }
}
