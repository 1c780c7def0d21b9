package com.lordavo.mobile.modules.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.modules.cycle.viewholder.detail.DynamicViewHolder;
import com.lordavo.mobile.modules.cycle.viewholder.detail.PraiseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import circle.DynamicReplyItem;
import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import stubserver.BackendServer;
import stubserver.CircleApi;

/** Job 48: a comment written under a post on its detail screen is kept by the server and shown under the post; a like shows in the like row. */
@RunWith(AppTestRunner.class)
public class DynamicDetailActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void commentIsSavedAndShown() {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");
        BshUser user = new BshUser();
        user.setUserNo("10001");
        UserManager.getInstance().user = user;
        Object[] published = new Object[1];
        service.factory.ServiceFactory.getInstance().getCircleApi().publishDynamic("C7", "lost cat", null, null, null)
                .subscribe(r -> published[0] = r, e -> published[0] = e);
        waitFor(() -> published[0] != null);
        List<Map<String, Object>> posts = CircleApi.posts(BackendServer.get());
        String topicSn = (String) ((Map<String, Object>) posts.get(0).get("topic")).get("topicSn");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("topicSn", topicSn);
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().visible().get();
        waitFor(() -> activity.mRecyclerView.findViewHolderForAdapterPosition(0) instanceof DynamicViewHolder);

        // The post's comment button opens the input; the user types and sends.
        ((DynamicViewHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(0)).onIndexChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.mEmojiKeyBoard.mEditText.setText("seen it on the lawn");
        activity.mEmojiKeyBoard.onClickSend();

        List<Map<String, Object>> replies = (List<Map<String, Object>>) posts.get(0).get("reply");
        waitFor(() -> activity.adapter.getItemCount() > 1);
        assertEquals(1, replies.size());
        assertEquals("seen it on the lawn", replies.get(0).get("content"));
        assertTrue(activity.adapter.getItem(activity.adapter.getItemCount() - 1) instanceof DynamicReplyItem);

        // the like of the post's menu likes it; the like row under the post shows the liker
        ((DynamicViewHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(0)).onIndexSelected(0);
        waitFor(() -> activity.mRecyclerView.findViewHolderForAdapterPosition(1) instanceof PraiseViewHolder
                && ((PraiseViewHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(1)).mRecyclerView.getChildCount() == 1);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
