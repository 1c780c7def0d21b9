/*
 * Tests the start chain. The logged-out and signed-in launches go through AppLauncher, accept the
 * agreement dialog tagged "Agggg", and read where the splash routed from the next started intent;
 * the signed-in launch then builds MainActivity from that intent and checks its tabs and centre
 * button. The later tests build MainActivity after startAndAcceptAgreement has saved a login and
 * run DoorTests.signIn. They wait on chainDone, which holds once the interceptor chain exists and
 * is empty, and then read the phone-state key in KeyValueStore.
 */
package com.lordavo.mobile.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.login.ui.LoginActivity;
import com.lordavo.mobile.modules.smartcontroller.SmartControllerFragment;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.session2.UserManager;
import jalnelix.sdk.AdStateManager;
import permission.PermissionHelper;

/** The start chain: launcher → splash → agreement → login, or the main screen with a session. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void loggedOutSplashShowsAgreementThenRoutes() {
        // Logging out removes any session left behind, so after the agreement the splash routes to
        // login.
        UserManager.getInstance().logout();
        List<Activity> screens = AppLauncher.launch();
        SplashActivity splash = (SplashActivity) screens.get(0);
        // The dialog is expected only while the agreement is not yet accepted, and the splash must
        // wait for it rather than finish.
        NewAgreementDialog agreement = (NewAgreementDialog) splash.getSupportFragmentManager().findFragmentByTag("Agggg");
        assertNotNull("agreement shown while not accepted", agreement);
        assertFalse(splash.isFinishing());

        agreement.getView().findViewById(R.id.btn_right).performClick();
        AppLauncher.idle();
        // the splash finishes 120 ms after it routes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(NewAgreementDialog.hasAcceptedAgreement());
        // the agreement sets Umeng up, with its asms library on the class path
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue("splash routed on", splash.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainWithoutSessionGoesBackToLogin() {
        // Built with no session, the main screen finishes on its own and never creates its tab
        // adapter.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLauncher.idle();

        assertTrue(main.isFinishing());
        assertNull("no tabs built without a session", main.tabPagerAdapter);
    }

    @Test
    public void signedInStartOpensMainWithItsTabs() throws Exception {
        // the start ran the modules: the door SDK module set the SDK up
        assertTrue(AdStateManager.getInstance().isInitialized());
        // the session a login stores: the app's user and the door SDK's login
        LoginData login = new LoginData();
        login.userNo = "10001";
        login.userName = DoorTests.MOBILE;
        login.token = "t-10001";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
        // The door SDK login is awaited before launch, so the main screen finds both the app
        // session and the SDK login.
        DoorTests.await(AdStateManager.getInstance().login("86", DoorTests.MOBILE).toObservable());

        // launcher → splash → agreement → the main screen's route
        SplashActivity splash = (SplashActivity) AppLauncher.launch().get(0);
        NewAgreementDialog agreement = (NewAgreementDialog) splash.getSupportFragmentManager().findFragmentByTag("Agggg");
        agreement.getView().findViewById(R.id.btn_right).performClick();
        AppLauncher.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built from the routed intent, so it gets whatever extras the splash
        // added.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        AppLauncher.idle();

        assertFalse(main.isFinishing());
        // The order of the four tab routes is fixed; index 4 lies past them and belongs to the
        // centre button checked below.
        assertEquals(Arrays.asList("/home/home", "/smartControl/main", "/main/message", "/main/mine"), main.tabPagerAdapter.paths);
        assertTrue(main.bottomBarHolder.mTabs[0].isChecked());
        // the centre button comes after the four tabs and shows smart control
        main.bottomBarHolder.mControlIv.performClick();
        AppLauncher.idle();
        assertEquals(4, main.bottomBarHolder.getCurrentTab());
        // The bottom bar and the activity must both report index 4 after the centre-button click.
        assertEquals(4, main.selectedTab);
        assertTrue(main.tabPagerAdapter.getCurrentFragment() instanceof SmartControllerFragment);
        // its timers and subscriptions end with it
        controller.pause().stop().destroy();
    }

    /**
     * When the home tab is ready the main screen runs its start steps: the rooms load, the agreement
     * is asked, the newbie guide (none pending) passes and the phone-state permission is asked; a
     * later start asks neither again.
     */
    @Test
    public void homeReadyRunsTheStartStepsOnce() throws Exception {
        // With the permission already granted, the step finishes without a prompt and stores 2.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> first = startAndAcceptAgreement();
        DoorTests.waitFor(() -> chainDone(first.get()));
        assertNull("no newbie guide pending", first.get().guideView);
        assertEquals(2, KeyValueStore.getInstance().getIntOrDefault("bsh_phone_state_permission", 0));
        // The first screen is destroyed so that only one main screen is alive during the second
        // start.
        first.pause().stop().destroy();

        // The permission is now denied, so had the step run again it would have prompted; a null
        // last-requested permission shows it was skipped.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        DoorTests.waitFor(() -> chainDone(second.get()));
        assertNull("agreement not asked again", second.get().getSupportFragmentManager().findFragmentByTag("NewAgreementDialog"));
        assertNull("permission not asked again", shadowOf(second.get()).getLastRequestedPermission());
        second.pause().stop().destroy();
    }

    /** A refused phone-state prompt is remembered (never asked again) and the start steps go on. */
    @Test
    public void refusedPhonePermissionEndsItsStep() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> main = startAndAcceptAgreement();
        // The permission helper adds a fragment tagged with its class name while a request is
        // open.
        String tag = PermissionHelper.RequestFragment.class.getName();
        DoorTests.waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag(tag) != null);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions[0]);

        ((PermissionHelper.RequestFragment) main.get().getSupportFragmentManager().findFragmentByTag(tag))
                .onRequestPermissionsResult(0, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_DENIED});
        DoorTests.waitFor(() -> chainDone(main.get()));
        // A refusal stores the same 2 that a grant does, and the previous test shows that a stored
        // 2 stops the prompt on later starts.
        assertEquals(2, KeyValueStore.getInstance().getIntOrDefault("bsh_phone_state_permission", 0));
        main.pause().stop().destroy();
    }

    /** Signs user 10001 in, starts the main screen and accepts the agreement it asks for once the home tab is ready. */
    private static ActivityController<MainActivity> startAndAcceptAgreement() throws Exception {
        LoginData login = new LoginData();
        login.userNo = "10001";
        login.userName = DoorTests.MOBILE;
        login.token = "t-10001";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
        // Signing in to the door SDK with r1 chosen gives the home tab a current room when it
        // loads.
        DoorTests.signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the home tab posts HomeReadyEvent 500 ms after its start
        DoorTests.waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("NewAgreementDialog") != null);
        NewAgreementDialog agreement = (NewAgreementDialog) main.get().getSupportFragmentManager().findFragmentByTag("NewAgreementDialog");
        // Accepting clears the agreement step, so the interceptor chain can go on.
        agreement.getView().findViewById(R.id.btn_right).performClick();
        return main;
    }

    private static boolean chainDone(MainActivity main) {
        // The cast reaches the interceptors list; the chain is done once every step has been
        // removed from it.
        return main.interceptorChain != null && ((MainActivity.InterceptorChain) main.interceptorChain).interceptors.isEmpty();
    }
}
