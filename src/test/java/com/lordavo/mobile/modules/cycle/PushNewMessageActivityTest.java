/*
 * Robolectric tests of PushNewMessageActivity against the stub backend. The first test signs in as
 * 10001 and loads the circle through CycleService. It then writes a small PNG to the cache
 * directory, adds it to the activity and taps publish. Finally it reads the post the stub server
 * received and checks its content, circleNo and uploaded picture. The second test checks that the
 * picture grid's add cell opens a chooser dialog whose first entry starts the camera intent. Both
 * drive the main looper by hand.
 */
package com.lordavo.mobile.modules.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.modules.Pictures;
import com.lordavo.mobile.services.cycle.CycleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

/** A post written with a picture is uploaded and published to the current community's circle. */
@RunWith(AppTestRunner.class)
public class PushNewMessageActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void postWithPictureIsPublished() throws Exception {
        // App-wide initialization runs only once per process.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");
        BshUser user = new BshUser();
        user.setUserNo("10001");
        UserManager.getInstance().user = user;
        Object[] circle = new Object[1];
        // The success value and the error are both stored, so the wait ends either way; the
        // outcome of fetchCycle is not asserted.
        ARouter.getInstance().navigation(CycleService.class).fetchCycle("7", "1", "1", "101")
                .subscribe(r -> circle[0] = r, e -> circle[0] = e);
        waitFor(() -> circle[0] != null);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lawn.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40×30 bitmap written as PNG at quality 100 gives addPhotos a real image file to
            // upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        PushNewMessageActivity activity = Robolectric.buildActivity(PushNewMessageActivity.class).setup().get();
        activity.mEditText.setText("a cat on the lawn");
        activity.addPhotos(picture.getAbsolutePath());
        // The top bar's right text is the publish button; the upload and the post run
        // asynchronously after this click.
        activity.topBar.getRightTextView().performClick();

        List<Map<String, Object>> posts = CircleApi.posts(BackendServer.get());
        waitFor(() -> !posts.isEmpty());
        Map<String, Object> topic = (Map<String, Object>) posts.get(0).get("topic");
        assertEquals("a cat on the lawn", topic.get("content"));
        // Expected to be "C7" once the circle has been fetched with id "7".
        assertEquals("C7", topic.get("circleNo"));
        List<Map<String, Object>> pictures = (List<Map<String, Object>>) topic.get("extension");
        assertEquals(1, pictures.size());
        // Checks that the uploaded picture's URL actually serves an image, not only that a URL was
        // stored.
        Pictures.assertLoads(String.valueOf(pictures.get(0).get("picture")));
        assertTrue(activity.isFinishing());
    }

    /** With a picture added, the grid's add cell offers 拍照 / 从相册选择; its first entry opens the camera. */
    @Test
    public void addCellsFirstEntryTakesAPhoto() throws Exception {
        // Granted in advance so the camera entry starts the capture intent without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "door.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PushNewMessageActivity activity = Robolectric.buildActivity(PushNewMessageActivity.class).setup().get();
        activity.addPhotos(picture.getAbsolutePath());
        // The looper is idled, then the list is measured and laid out, so the RecyclerView binds
        // its view holders before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        activity.mRecyclerView.measure(0, 0);
        activity.mRecyclerView.layout(0, 0, 1080, 1080);
        // Position 0 holds the added picture, so position 1 is the add cell.
        activity.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        ListView entries = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select);
        assertEquals(activity.getString(R.string.btn_camera), entries.getAdapter().getItem(0));
        // Clicks the first entry, which was checked just above to be the camera label.
        entries.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    private static void waitFor(BooleanSupplier condition) {
        // Runs only tasks already due on the main looper and yields to other threads, without
        // moving the looper's clock forward; it gives up after 15 s.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
