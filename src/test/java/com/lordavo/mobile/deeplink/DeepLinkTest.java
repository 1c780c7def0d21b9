package com.lordavo.mobile.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.login.ui.LoginActivity;
import com.lordavo.mobile.utils.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;

/** Links into the app: while signed out a link leads to the login screen. */
@RunWith(AppTestRunner.class)
public class DeepLinkTest {

    @Test
    public void linkWhileSignedOutOpensLogin() throws Exception {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        UserManager.getInstance().logout();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lordavo://bshhost/open?type=web&url=https%3A%2F%2Fexample.org"));

        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请先登录", next.getStringExtra("general_show_tips"));
        assertTrue(activity.isFinishing());
    }
}
