package com.lordavo.mobile.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.login.ui.LoginActivity;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The start chain: launcher → splash → agreement → login, or the main screen with a session. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void loggedOutSplashShowsAgreementThenRoutes() {
        List<Activity> screens = AppLauncher.launch();
        SplashActivity splash = (SplashActivity) screens.get(0);
        NewAgreementDialog agreement = (NewAgreementDialog) splash.getSupportFragmentManager().findFragmentByTag("Agggg");
        assertNotNull("agreement shown while not accepted", agreement);
        assertFalse(splash.isFinishing());

        agreement.getView().findViewById(R.id.btn_right).performClick();
        AppLauncher.idle();
        // the splash finishes 120 ms after it routes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(NewAgreementDialog.hasAcceptedAgreement());
        assertTrue("splash routed on", splash.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainWithoutSessionGoesBackToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLauncher.idle();

        assertTrue(main.isFinishing());
        assertNull("no tabs built without a session", main.tabPagerAdapter);
    }
}
