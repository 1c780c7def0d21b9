package com.lordavo.mobile.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.modules.mine.ui.MineBshManagerAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import stubserver.BackendServer;

/** Job 52: the steward messages screen lists what the user's steward sent them, not another user's. */
@RunWith(AppTestRunner.class)
public class MineBshManagerActTest {

    @Test
    public void listsTheUsersStewardMessages() {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");
        BshUser user = new BshUser();
        user.setUserNo("10001");
        UserManager.getInstance().user = user;
        List<Map<String, Object>> stewards = BackendServer.get().table("message.steward", () -> Collections.synchronizedList(new ArrayList<>()));
        stewards.add(conversation("10002", "换锁通知"));
        stewards.add(conversation("10001", "您有一个快递到了"));

        MineBshManagerAct activity = Robolectric.buildActivity(MineBshManagerAct.class).setup().get();

        long end = System.currentTimeMillis() + 10_000;
        while (activity.adapter.getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("您有一个快递到了", activity.adapter.getItem(0).pushTitle);
        assertTrue(activity.recyclerview.getVisibility() == android.view.View.VISIBLE);
    }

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
