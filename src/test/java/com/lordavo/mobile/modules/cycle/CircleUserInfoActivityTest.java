/*
 * Covers two circle screens that fetch from the stub server. On the neighbour page, the name shown
 * is the server's nickname, not the userName extra, which is deliberately set to the user number.
 * On the messages list, a notice stored for the signed-in user shows up as a row. The @Before hook
 * initialises the app once and signs in user 10001 before each test.
 */
package com.lordavo.mobile.modules.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.domain.model.user.BshUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import stubserver.BackendServer;
import stubserver.CircleApi;

/** A neighbour's circle page shows the name the server keeps for them, not the one it was opened with. */
@RunWith(AppTestRunner.class)
public class CircleUserInfoActivityTest {

    @Before
    public void signIn() {
        // Initialises the app only if this process has not done so already.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");
        BshUser user = new BshUser();
        user.setUserNo("10001");
        UserManager.getInstance().user = user;
    }

    @Test
    public void neighbourPageShowsTheServersName() {
        // The stored post is authored by user 10002 and carries a nickname that differs from every
        // extra the page is opened with.
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topicSn", "T1");
        topic.put("authorNo", "10002");
        topic.put("nickName", "李阿姨");
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("topic", topic);
        // Empty reply and praise lists complete the post row as the server returns it.
        post.put("reply", new ArrayList<>());
        post.put("praise", new ArrayList<>());
        CircleApi.posts(BackendServer.get()).add(post);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleUserInfoActivity.class)
                .putExtra("userNo", "10002").putExtra("userName", "10002");

        CircleUserInfoActivity activity = Robolectric.buildActivity(CircleUserInfoActivity.class, intent).setup().get();

        // Polls for up to 10 s while the page loads the neighbour's posts and picks up the
        // nickname.
        long end = System.currentTimeMillis() + 10_000;
        while (!"李阿姨".contentEquals(activity.tvUserName.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals("李阿姨", activity.tvUserName.getText().toString());
    }

    /** The circle messages (the route the circle's message bar posts) list the replies to the user's posts. */
    @Test
    public void circleMessagesListTheReplies() {
        // The notice is addressed to 10001, the signed-in user, and refers to topic T1. It is
        // copied into a LinkedHashMap because Map.of returns an immutable map.
        Map<String, Object> notice = new LinkedHashMap<>(Map.of("ownerNo", "10001", "msgId", "1", "msgTopicSn", "T1",
                "msgContent", "lost cat", "replyContent", "seen it", "replyNickName", "李阿姨", "replyUserNo", "10002",
                "replyTime", "2026-12-14 09:00:00", "replyType", "1"));
        BackendServer.get().table("circle.notices", ArrayList::new).add(notice);

        // ARouter only records the start; the next statement builds the activity from that
        // recorded intent.
        ARouter.getInstance().build("/cycle/newmsg/list").navigation(RuntimeEnvironment.getApplication());
        NewMessageActivity activity = Robolectric.buildActivity(NewMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        // Waits until the RecyclerView has at least one bound row for the notice.
        while (activity.mRecyclerView.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(activity.mRecyclerView.getChildCount() > 0);
    }
}
