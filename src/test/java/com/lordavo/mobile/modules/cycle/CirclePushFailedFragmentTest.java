/*
 * Covers posts whose picture upload failed. openFailedPost sets up a session and the circle state,
 * then pushes a post whose picture file does not exist yet, so the upload fails and the post stays
 * stored locally. It then opens the failed-posts page through the common fragment container and
 * writes the picture so a resend can succeed. Last, it taps the row's delete icon, which brings up
 * a dialog. Each test presses one side of that dialog: the right side resends, and the post
 * reaches the stub server; the left side deletes the post and its picture. Either way the page
 * finishes once its list is empty.
 */
package com.lordavo.mobile.modules.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.business.alioss.OssConfig;
import com.lordavo.mobile.domain.model.circle.LocalDynamic;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.modules.cycle.service.AsyncPushMessageService;
import com.lordavo.mobile.modules.cycle.service.AsyncPushServiceImpl;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.widget.dialog.PromptDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import stubserver.BackendServer;
import stubserver.CircleApi;

/**
 * A post whose picture could not be uploaded stays on the phone and is listed on the
 * failed-posts page (opened as the circle's message bar opens it); sending it again publishes it,
 * deleting it drops it and its picture, and, the list being empty, the page closes.
 */
@RunWith(AppTestRunner.class)
public class CirclePushFailedFragmentTest {

    /**
     * Created without a file behind it so the first upload fails; written before the dialog opens;
     * the delete test checks that it is removed.
     */
    private File picture;
    /**
     * The failed-posts activity, kept so the tests can check isFinishing.
     */
    private Activity page;

    @Test
    @SuppressWarnings("unchecked")
    public void failedPostIsListedAndSentAgain() throws Exception {
        PromptDialog2 dialog = openFailedPost();
        // The dialog's right button sends the post again, now that the picture exists.
        dialog.mTvRight.performClick();

        List<Map<String, Object>> posts = CircleApi.posts(BackendServer.get());
        // Done once the server holds the post and the page has closed because its list is empty.
        waitFor(() -> !posts.isEmpty() && page.isFinishing());
        assertEquals("lost keys", ((Map<String, Object>) posts.get(0).get("topic")).get("content"));
    }

    @Test
    public void deletedFailedPostLeavesThePhone() throws Exception {
        PromptDialog2 dialog = openFailedPost();
        // The dialog's left button deletes the stored post.
        dialog.mTvLeft.performClick();

        // Deleting removes the local picture as well; the server never received the post.
        waitFor(() -> page.isFinishing() && !picture.exists());
        assertTrue(CircleApi.posts(BackendServer.get()).isEmpty());
    }

    /** A post whose picture upload failed, its row on the failed-posts page tapped: returns the dialog asking what to do. */
    private PromptDialog2 openFailedPost() throws Exception {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10003");
        BshUser user = new BshUser();
        user.setUserNo("10003");
        UserManager.getInstance().user = user;
        CycleService cycle = ARouter.getInstance().navigation(CycleService.class);
        Object[] circle = new Object[1];
        // Loads the circle state, which later supplies the token and user id the post uses as
        // circleNo and depId. Errors are stored too, so the wait ends either way.
        cycle.fetchCycle("7", "1", "1", "101").subscribe(r -> circle[0] = r, e -> circle[0] = e);
        waitFor(() -> circle[0] != null);

        // the picture is gone when the upload runs, so the upload fails
        picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.png");
        LocalDynamic post = new LocalDynamic();
        post.circleNo = cycle.getToken();
        post.depId = cycle.getUserId();
        post.content = "lost keys";
        post.bucket = OssConfig.getBucketName();
        post.localImageFiles = new String[]{picture.getAbsolutePath()};
        post.pushTime = System.currentTimeMillis();
        post.userId = "10003";
        AsyncPushServiceImpl pushService = (AsyncPushServiceImpl) ARouter.getInstance().navigation(AsyncPushMessageService.class);
        // Subscribing starts the push; the upload fails because the picture file is still missing.
        pushService.pushDynamic(post).subscribe();
        // After the failure, the post has been stored with an id and pushState 0, and no upload
        // task is still pending.
        waitFor(() -> post.id != null && post.pushState == 0 && pushService.pendingTasks.isEmpty());

        // The container activity takes the fragment route from its "path" extra.
        ARouter.getInstance().build("/commonPage/fragmentContainer").withString("path", "/circle/failedList/fragment").navigation();
        Intent[] opened = new Intent[1];
        // Once an intent is found, the short-circuit stops getNextStartedActivity from being
        // called again. Another call would overwrite opened[0] with null when waitFor checks the
        // condition a final time.
        waitFor(() -> opened[0] != null || (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        page = AppLauncher.start(opened[0]);
        // The container holds a single fragment, the failed-posts list.
        CirclePushFailedFragment failed = (CirclePushFailedFragment) ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> failed.adapter.getItemCount() == 1);
        assertEquals("lost keys", failed.adapter.getItem(0).dynamic.content);

        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40×30 PNG is written now, after the failure was recorded, so the resend's
            // upload has a file to read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Lays out the list so that a view holder exists at position 0.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        return (PromptDialog2) ShadowDialog.getLatestDialog();
    }

    /**
     * Same polling as the other circle tests, with a 15 s limit to give the upload and the push
     * time to finish.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
