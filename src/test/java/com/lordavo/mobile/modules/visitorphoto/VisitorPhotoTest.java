/*
 * Opens a door through the door SDK against the stub backend, then opens the visitor-photo list by
 * its route and checks the rendered text and the photo viewer. DoorTests supplies sign-in,
 * awaiting an observable, opening a route and polling.
 */
package com.lordavo.mobile.modules.visitorphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.DoorTests;
import com.github.ielse.imagewatcher.ImageWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;

import jalnelix.sdk.DoorApi;
import stubserver.BackendServer;
import stubserver.SdkDoorApi;

/** A door opened by the app's key is listed among the room's open records as an app open, under its date; tapping its photo opens it in the viewer. */
@RunWith(AppTestRunner.class)
public class VisitorPhotoTest {

    @Test
    public void openedDoorIsListed() {
        DoorTests.signIn();
        SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        // Await the open so that the record exists on the backend before the list loads.
        DoorTests.await(DoorApi.openDoorObservable("r1", "d1", null));

        Activity records = DoorTests.open("/visitorphoto/list");
        RecyclerView list = records.findViewById(R.id.contentView);
        DoorTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The list is measured and laid out by hand so that its children exist to be described and
        // clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String shown = AppLauncher.describe(records);
        assertTrue(shown, shown.contains("东门"));
        // the date header names the month
        assertTrue(shown, shown.matches("(?s).*\\d月.*"));
        // listed under the way it was opened: the app's key
        assertTrue(shown, shown.contains("APP开门"));

        // tapping the record's photo opens the door's snapshot of the opening (320 wide; the
        // row's thumbnail is 16dp) in the photo viewer
        list.getChildAt(1).findViewById(R.id.app_image).performClick();
        ImageWatcher viewer = records.findViewById(R.id.image_watcher);
        assertEquals(View.VISIBLE, viewer.getVisibility());
        // The snapshot loads asynchronously; polling ends once the viewer shows a bitmap 320 wide.
        DoorTests.waitFor(() -> shownWidth(viewer) == 320);
        assertEquals(320, shownWidth(viewer));
    }

    /**
     * Reads the first page's first child image in the viewer; returns 0 when there is no page yet
     * or the drawable is not a bitmap, so waitFor keeps polling.
     */
    private static int shownWidth(ImageWatcher viewer) {
        ViewGroup pages = (ViewGroup) viewer.getChildAt(0);
        Object shown = pages.getChildCount() == 0 ? null : ((ImageView) ((ViewGroup) pages.getChildAt(0)).getChildAt(0)).getDrawable();
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getWidth() : 0;
    }
}
