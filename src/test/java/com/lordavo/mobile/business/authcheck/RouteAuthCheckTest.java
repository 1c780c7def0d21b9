/*
 * Opens a room-dependent route from a bare AppCompatActivity while no rooms are loaded, and checks
 * that ARouter's interceptor stops it: no activity starts and a dialog shows.
 */
package com.lordavo.mobile.business.authcheck;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The route check of the app's interceptor: a route that needs the user's rooms (the key manager,
 * extras 2) opened while none are loaded stays closed and the no-authorisation dialog shows.
 */
@RunWith(AppTestRunner.class)
public class RouteAuthCheckTest {

    @Test
    public void roomRouteWithoutLoadedRoomsShowsTheNoAuthDialog() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // Passing the activity as context gives the interceptor a host for its dialog.
        ARouter.getInstance().build("/keymanager/home").navigation(host);
        // Runs the main-looper work the navigation posted, so the interceptor's result is in
        // before asserting.
        shadowOf(Looper.getMainLooper()).idle();

        // No started activity means the route stayed closed.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
