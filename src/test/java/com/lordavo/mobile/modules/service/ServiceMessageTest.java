/*
 * Signs in through the door SDK, makes the loaded room current, and follows ServiceContactAct's
 * message row to ServiceMessageAct. There it types a text, adds a PNG written to the cache
 * directory, and submits through the top bar. The stub's feedback list must then hold one message
 * with that text, the room's depId and a loadable image name, and the history screen must show it
 * as one row. A second test hands in four pictures at once and expects three to be kept.
 */
package com.lordavo.mobile.modules.service;

import static com.lordavo.mobile.modules.service.ServiceCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.service.ui.ServiceContactAct;
import com.lordavo.mobile.modules.service.ui.ServiceMessageAct;
import com.lordavo.mobile.modules.service.ui.ServiceMsgHistoryAct;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.Pictures;

import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.JalnelixModule;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.BackendServer;
import stubserver.SdkAccountApi;
import stubserver.SdkRoomApi;

/** From "contact the property office" the user leaves a message with a picture, then finds it in the history. */
@RunWith(AppTestRunner.class)
public class ServiceMessageTest {

    @Test
    public void leavesAMessageWithAPictureForTheCurrentRoom() throws Exception {
        BackendServer server = BackendServer.get();
        Map<String, Object> room = SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000006");
        new JalnelixModule().onAppCreate(RuntimeEnvironment.getApplication());
        // Slot 0 holds the login result and slot 1 holds the room load result.
        Object[] done = new Object[2];
        AdStateManager.getInstance().login("86", "13800000006").subscribe(v -> done[0] = v, e -> done[0] = e);
        waitFor(() -> done[0] != null);
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        roomService.loadRooms().subscribe(v -> done[1] = v, e -> done[1] = e);
        waitFor(() -> done[1] != null);
        // The current room's depId is what the submitted message is expected to carry.
        roomService.setCurrentRoom(roomService.getRoomList().get(0));

        ServiceContactAct contact = Robolectric.buildActivity(ServiceContactAct.class).setup().get();
        // The tap starts ServiceMessageAct by intent, which is then built from that intent.
        contact.findViewById(R.id.cl_msg).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ServiceMessageAct screen = Robolectric.buildActivity(ServiceMessageAct.class, opened).setup().get();

        File picture = picture(screen, "lamp.png");
        screen.etContent.setText("门口路灯坏了");
        screen.addPictures(picture.getPath());
        // One picture gives two adapter items, while three pictures give three in the second test.
        // The tests expect one extra item only while under the limit.
        assertEquals(2, screen.photoAdapter.getItemCount());
        // The top bar's right text is the submit action.
        screen.topBar.getRightTextView().performClick();
        List<Map<String, Object>> messages = SdkRoomApi.feedback(server);
        waitFor(() -> !messages.isEmpty());

        assertEquals(1, messages.size());
        assertEquals("门口路灯坏了", messages.get(0).get("content"));
        assertEquals(room.get("depId"), messages.get(0).get("depId"));
        // Pictures.assertLoads checks that the stored image name can be loaded.
        Pictures.assertLoads((String) messages.get(0).get("imagesName"));

        // the message history lists the message as a row
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        contact.findViewById(R.id.cl_history).performClick();
        ServiceMsgHistoryAct history = Robolectric.buildActivity(ServiceMsgHistoryAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Rows are bound asynchronously, so the test waits for exactly one row.
        waitFor(() -> history.recyclerview.getChildCount() == 1);
        assertEquals(1, history.recyclerview.getChildCount());
    }

    /** A message takes three pictures at most, however many are handed in at once. */
    @Test
    public void keepsThreePicturesAtMost() throws Exception {
        ServiceMessageAct screen = Robolectric.buildActivity(ServiceMessageAct.class).setup().get();
        // Four pictures are one more than the three a message keeps.
        String[] paths = new String[4];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = picture(screen, "p" + i + ".png").getPath();
        }
        // All four paths are passed in a single call to addPictures.
        screen.addPictures(paths);

        assertEquals(3, screen.selectedPhotos.size());
        assertEquals(3, screen.photoAdapter.getItemCount());
    }

    /**
     * Writes a 40×30 PNG into the screen's cache directory so that addPictures receives a real
     * file path.
     */
    private static File picture(ServiceMessageAct screen, String name) throws Exception {
        File picture = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }
}
