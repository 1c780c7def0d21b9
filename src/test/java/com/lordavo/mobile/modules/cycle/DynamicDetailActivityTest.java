/*
 * Covers a post's detail screen, opened from my posts. It sets up a server session for user 10001
 * and publishes a post, then opens my posts and taps the post to reach its detail. There the test
 * comments, likes and unlikes, and deletes through the popup that the popup helper opens from the
 * first view holder. Changes are checked on the live "reply" and "praise" lists of the stored post
 * map. After the deletion the detail's result is handed back to my posts, which must then list
 * nothing.
 */
package com.lordavo.mobile.modules.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.cycle.viewholder.detail.DynamicViewHolder;
import com.lordavo.mobile.modules.cycle.viewholder.detail.PraiseViewHolder;
import com.lordavo.mobile.modules.discovery2.NewDiscoveryFragmentTest;
import com.lordavo.mobile.modules.publish.MyPostActivity;
import com.lordavo.mobile.modules.publish.MyPostActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config.SessionManager;
import circle.DynamicReplyItem;
import service.factory.ServiceFactory;
import stubserver.BackendServer;
import stubserver.CircleApi;

/**
 * On a post's detail (opened from my posts) a comment is kept and shown, a second tap on
 * like takes the like back, and a deleted post leaves the detail and my posts.
 */
@RunWith(AppTestRunner.class)
public class DynamicDetailActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void commentLikeAndDelete() {
        // Signs in and returns the room map whose depId makes up the circle id.
        Map<String, Object> room = NewDiscoveryFragmentTest.signIn();
        // the session the server gave user 10001 at login
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userNo", "10001");
        user.put("nickName", "Lin");
        BackendServer.get().<Map<String, Object>>table("users", ConcurrentHashMap::new).put(DoorTests.MOBILE, user);
        // The token "s-10001" maps to the signed-in mobile, so the server treats requests with it
        // as user 10001.
        BackendServer.get().<Map<String, String>>table("sessions", ConcurrentHashMap::new).put("s-10001", DoorTests.MOBILE);
        SessionManager.getInstance().setToken("s-10001");
        // Waits for the publish so the post exists before my posts loads.
        DoorTests.await(ServiceFactory.getInstance().getCircleApi().publishDynamic("C" + room.get("depId"), "lost cat", null, null, null));
        // The server's own map for the post; its "reply" and "praise" lists change in place as the
        // app acts on them.
        Map<String, Object> post = CircleApi.posts(BackendServer.get()).get(0);

        MyPostActivity posts = MyPostActivityTest.openMyPosts();
        DoorTests.waitFor(() -> posts.publishAdapter.getDataCount() > 0);
        posts.mRecyclerView.measure(0, 0);
        posts.mRecyclerView.layout(0, 0, 1080, 1920);
        // Layout was needed for this view holder to exist; tapping the row at adapter position 1
        // opens the detail.
        posts.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = NewDiscoveryFragmentTest.nextScreen();
        // visible() attaches the window so the popup and keyboard can be shown.
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, opened).setup().visible().get();
        RecyclerView list = activity.mRecyclerView;
        // The first row turns into the post's view holder once the detail has loaded.
        DoorTests.waitFor(() -> list.findViewHolderForAdapterPosition(0) instanceof DynamicViewHolder);

        // the post's comment button opens the input; the user types and sends
        popup(list, R.id.admin);
        activity.mEmojiKeyBoard.mEditText.setText("seen it on the lawn");
        // Sends the typed text as a comment on the post.
        activity.mEmojiKeyBoard.onClickSend();
        List<Map<String, Object>> replies = (List<Map<String, Object>>) post.get("reply");
        DoorTests.waitFor(() -> activity.adapter.getItemCount() > 1);
        assertEquals("seen it on the lawn", replies.get(0).get("content"));
        // The new comment is added as the last adapter item.
        assertTrue(activity.adapter.getItem(activity.adapter.getItemCount() - 1) instanceof DynamicReplyItem);

        // like, then like again: the like is taken back
        List<Map<String, Object>> likes = (List<Map<String, Object>>) post.get("praise");
        popup(list, R.id.expel);
        // the like row under the post shows the liker
        DoorTests.waitFor(() -> list.findViewHolderForAdapterPosition(1) instanceof PraiseViewHolder
                && ((PraiseViewHolder) list.findViewHolderForAdapterPosition(1)).mRecyclerView.getChildCount() == 1);
        // The same entry tapped again removes the like.
        popup(list, R.id.expel);
        DoorTests.waitFor(() -> likes.isEmpty());
        assertEquals(0, likes.size());

        // delete, confirmed: the detail closes and my posts no longer lists the post
        ((DynamicViewHolder) list.findViewHolderForAdapterPosition(0)).tvDelete.performClick();
        // The dialog's tv_negative button confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative).performClick();
        DoorTests.waitFor(activity::isFinishing);
        // Hands the detail's result back to my posts by hand, so it drops the deleted post.
        shadowOf(posts).receiveResult(opened, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals(0, CircleApi.posts(BackendServer.get()).size());
        assertEquals(0, posts.publishAdapter.getDataCount());
    }

    /** Taps the post's like/comment icon, then the popup's entry. */
    private static void popup(RecyclerView list, int entry) {
        // Position 0 must already be the post's view holder, which is why callers wait for it
        // first.
        DynamicViewHolder post = (DynamicViewHolder) list.findViewHolderForAdapterPosition(0);
        post.ivPraiseAndComment.performClick();
        // The entry is looked up in the popup's content view, which is only populated after the
        // icon click.
        post.popupMenu.getContentView().findViewById(entry).performClick();
    }
}
