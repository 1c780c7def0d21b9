package com.lordavo.mobile.modules.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.modules.cycle.CircleFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import messagedata.MessageAppData2;
import stubserver.BackendServer;

/** Job 51: the message centre tab lists the latest message of each sender with its unread count. */
@RunWith(AppTestRunner.class)
public class MessageFragmentTest {

    @Test
    public void listsTheLatestMessageOfEachSender() {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");
        BshUser user = new BshUser();
        user.setUserNo("10001");
        UserManager.getInstance().user = user;
        List<Map<String, Object>> messages = BackendServer.get().table("message.activity", () -> Collections.synchronizedList(new ArrayList<>()));
        messages.add(message("停水通知", "2026-12-13 09:00:00"));
        messages.add(message("明日恢复供水", "2026-12-14 09:00:00"));

        CircleFragmentTest.Host host = Robolectric.buildActivity(CircleFragmentTest.Host.class).setup().get();
        Fragment fragment = (Fragment) ARouter.getInstance().build("/main/message").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();
        MessageFragment messageFragment = (MessageFragment) fragment;

        BooleanSupplier listed = () -> row(messageFragment) != null;
        long end = System.currentTimeMillis() + 10_000;
        while (!listed.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(listed.getAsBoolean());
        assertEquals("明日恢复供水", row(messageFragment).title);
        assertEquals(2, row(messageFragment).unReadCount);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messageFragment.mRecyclerView.getChildCount() > 0);
    }

    private static MessageAppData2 row(MessageFragment fragment) {
        for (MessageAppData2 data : fragment.adapter.getData()) {
            if ("物业服务中心".equals(data.pushUserName)) {
                return data;
            }
        }
        return null;
    }

    private static Map<String, Object> message(String title, String date) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("pushUserName", "物业服务中心");
        row.put("name", "物业服务中心");
        row.put("type", "2");
        row.put("title", title);
        row.put("pushDate", date);
        return row;
    }
}
