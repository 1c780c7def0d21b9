/*
 * Starts DeepLinkActivity from app links under Robolectric and follows the intents it starts.
 * Signed out, a link forwards to LoginActivity with a tip. Signed in, a webh5 link is resolved
 * through the stub backend's h5Jumps table into a WebActivity intent. A cold rent-list link goes
 * through MainActivity, which runs its start steps before opening HouseRentListActivity. Each test
 * accepts the agreement version first.
 */
package com.lordavo.mobile.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.houserent.ui.HouseRentListActivity;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.web.WebActivity;
import com.lordavo.mobile.modules.login.ui.LoginActivity;
import com.lordavo.mobile.utils.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import permission.PermissionHelper;
import stubserver.BackendServer;

/** Links into the app: while signed out a link leads to the login screen; signed in, a web link opens its page. */
@RunWith(AppTestRunner.class)
public class DeepLinkTest {

    @Test
    public void linkWhileSignedOutOpensLogin() throws Exception {
        // Initialises the app only if no earlier test in the process already has, going by
        // retrofitHolder.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        UserManager.getInstance().logout();
        // The url parameter is percent-encoded so its own colon and slashes stay inside the query
        // value.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lordavo://bshhost/open?type=web&url=https%3A%2F%2Fexample.org"));

        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        // Moves the clock two seconds ahead and idles the looper, so delayed work the activity
        // posted runs before the started intent is read.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请先登录", next.getStringExtra("general_show_tips"));
        // The link activity finishes itself after forwarding.
        assertTrue(activity.isFinishing());
    }

    /** A signed-in user's webh5 link asks the backend for its page (h5-jump) and opens it in the web screen. */
    @Test
    public void webLinkOpensThePageTheBackendNames() throws Exception {
        DoorTests.signIn();
        LoginData login = new LoginData();
        login.userNo = "u1";
        login.userName = DoorTests.MOBILE;
        login.token = "t1";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        Map<String, Object> page = new HashMap<>();
        page.put("msgType", "2");
        page.put("id", "a7");
        page.put("title", "Spring fair");
        page.put("h5url", "https://pages.example/fair.html");
        // The row's msgType 2 and id a7 match the link's query, so the backend returns this page's
        // title and h5url.
        BackendServer.get().<List<Map<String, Object>>>table("h5Jumps", ArrayList::new).add(page);
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lordavo://bshhost/open?type=webh5&msgType=2&id=a7"));
        // the link reaches the screen that the manifest names for it
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        DeepLinkActivity activity = (DeepLinkActivity) AppLauncher.start(link);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the intent it found, since a captured local
        // must be effectively final.
        DoorTests.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(WebActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("https://pages.example/fair.html", next[0].getStringExtra("web_url"));
        assertEquals("Spring fair", next[0].getStringExtra("title_name"));
        assertTrue(activity.isFinishing());
    }

    /**
     * From a cold start a signed-in user's rent-list link reaches the main screen, which runs
     * its start steps (here the phone-state prompt) and then opens the rent list.
     */
    @Test
    public void rentListLinkFromColdOpensAfterTheStartSteps() throws Exception {
        LoginData login = new LoginData();
        login.userNo = "10001";
        login.userName = DoorTests.MOBILE;
        login.token = "t-10001";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
        DoorTests.signIn();
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lordavo://bshhost?type=houseRentList"));
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        AppLauncher.start(link);
        Intent home = DoorTests.nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The rent-list route travels to MainActivity as the newRouterUrl extra and is opened only
        // after the start steps.
        assertEquals("/house/rentList", home.getStringExtra("newRouterUrl"));
        MainActivity main = (MainActivity) AppLauncher.start(home);
        String tag = PermissionHelper.RequestFragment.class.getName();
        // The start steps' permission request shows as a RequestFragment added under its class
        // name.
        DoorTests.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // the system's prompt is all that was started: nothing opened over the start steps
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, DoorTests.nextStarted().getAction());
        // Nothing else started: the rent list waits behind the prompt.
        assertNull(DoorTests.nextStarted());
        ((PermissionHelper.RequestFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).onRequestPermissionsResult(0,
                new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent[] rentList = new Intent[1];
        DoorTests.waitFor(() -> (rentList[0] = DoorTests.nextStarted()) != null);
        assertEquals(HouseRentListActivity.class.getName(), rentList[0].getComponent().getClassName());
    }
}
