/*
 * Opens the guide route and checks that it has three pages and that the enter button is shown only
 * on the last one; tapping that button must start login and finish the guide.
 */
package com.lordavo.mobile.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.login.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** The first-run guide pages through to its enter button, which leads a new user to login. */
@RunWith(AppTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageEntersLogin() {
        GuideActivity guide = (GuideActivity) DoorTests.open("/home/guide/act");
        assertEquals(3, guide.guideViewPager.getAdapter().getCount());
        assertEquals(View.GONE, guide.guidExperience.getVisibility());

        guide.guideViewPager.setCurrentItem(2);
        // Running the queued callbacks applies the page change, which makes the enter button
        // visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, guide.guidExperience.getVisibility());

        guide.guidExperience.performClick();
        // Moving the clock 300 ms lets steps that the click posts with a short delay come due as
        // well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = DoorTests.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
