/*
 * Drives the login screens with Robolectric and checks the result in the tables that BackendServer
 * keeps, such as users, sessions and sms. Each step builds the next activity from the intent the
 * previous screen started, which nextStarted takes off the application's queue, then types into
 * its fields and taps. The start method initialises the app and door modules only when no earlier
 * test has done so, signs out on both sides and seeds one registered user. waitFor idles the main
 * looper between checks so the app's posted work runs, and it fails the test after ten seconds.
 */
package com.lordavo.mobile.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.login.ui.LoginActivity;
import com.lordavo.mobile.modules.login.ui.LoginBindThirdAct;
import com.lordavo.mobile.modules.login.ui.LoginCodeAct;
import com.lordavo.mobile.modules.login.ui.LoginPasswordAct;
import com.lordavo.mobile.modules.login.ui.LoginRegisterOrVerifyOrFindOrBandAct;
import com.lordavo.mobile.modules.login.ui.LoginSetPwdAct;
import com.lordavo.mobile.modules.mine.ui.MineSetAct;
import com.lordavo.mobile.utils.CommonUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.JalnelixModule;
import login.route.LoginUtils;
import stubserver.BackendServer;

/** Login through the login screens against the backend stand-in, then the door SDK's login. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Before
    public void start() throws Exception {
        // A retrofit holder that is still null means the app initialiser has not run in this test
        // process, so it runs here once and later tests reuse the same singletons.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        // Same guard for the door module: a null AdStateManager instance means its onAppCreate has
        // not run yet.
        if (AdStateManager.getInstance() == null) {
            new JalnelixModule().onAppCreate(RuntimeEnvironment.getApplication());
        }
        // signed out on both sides, as a fresh install starts
        UserManager.getInstance().logout();
        AdStateManager.getInstance().restoreLogin();
        // The seeded record is keyed by phone number and holds the password as
        // CommonUtils.signWithSalt of the plain text, the same form the reset tests compare
        // against.
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("userNo", "10001");
        user.put("userName", "13800000001");
        user.put("nationCode", "+86");
        user.put("nickName", "用户0001");
        user.put("gender", "");
        user.put("password", CommonUtils.signWithSalt("secret1"));
        // put replaces any record under this number, so a password changed by an earlier test is
        // set back before each test.
        users().put("13800000001", user);
    }

    @Test
    public void passwordLoginOpensSessionsOnBothBackends() {
        passwordLogin("secret1");

        waitFor(() -> UserManager.getInstance().isLoggedIn());
        assertTrue(AdStateManager.getInstance().isLoggedIn());
        // The sessions table maps a user number to a user name, so a session for user 10001 reads
        // back as that phone number.
        assertEquals("13800000001", sessions().get("10001"));
        assertEquals("13800000001", UserManager.getInstance().getUser().getUserName());
        // nextStarted takes the intent off the queue, so a later call sees only activities started
        // after this one.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the modules are told of the login: the report module reports it
        waitFor(() -> BackendServer.get().requests().stream()
                .anyMatch(r -> r.path.endsWith("report/index/v18") && "14".equals(r.param("applicationType"))));
    }

    /** Signing out in the settings forgets the user who was signed in. */
    @Test
    public void signingOutInTheSettingsForgetsTheUser() {
        passwordLogin("secret1");
        waitFor(() -> UserManager.getInstance().isLoggedIn());
        MineSetAct settings = Robolectric.buildActivity(MineSetAct.class).setup().get();

        tap(settings.findViewById(R.id.set_logout));

        assertFalse(UserManager.getInstance().isLoggedIn());
        // After logout the user manager still returns a user object, but its name is null.
        assertNull(UserManager.getInstance().getUser().getUserName());
    }

    /** The app's session is kept but the door SDK's login is gone: signing in again with the same number goes home. */
    @Test
    public void sameNumberSignsInAgainWhenTheDoorLoginIsGone() {
        passwordLogin("secret1");
        waitFor(() -> UserManager.getInstance().isLoggedIn());
        // Taking the first login's MainActivity intent here means the assertion after the second
        // login can only pass on an intent that the second login started.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Only the door SDK is signed out, so UserManager still reports the app's session as
        // logged in.
        AdStateManager.getInstance().logout();

        passwordLogin("secret1");

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(AdStateManager.getInstance().isLoggedIn());
    }

    @Test
    public void wrongPasswordIsRefused() {
        passwordLogin("wrong1");

        // The per-number counter in LoginUtils reaches 1 after this single refused attempt, which
        // marks the moment the refusal has been handled.
        waitFor(() -> LoginUtils.getLoginTimes("13800000001") == 1);
        // No session row is written for a refused password.
        assertTrue(sessions().isEmpty());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void codeLoginRefusesWrongCodeThenLogsIn() {
        LoginCodeAct code = codeScreen("13800000001");

        // Chooses a code that cannot match the one sent: if the server sent 000000, 111111 is
        // typed, otherwise 000000.
        code.llCode.editText.setText("000000".equals(sms().get("13800000001")) ? "111111" : "000000");
        // a refused code makes the phone vibrate
        Vibrator vibrator = (Vibrator) code.getSystemService(Context.VIBRATOR_SERVICE);
        // Polls the vibrator shadow until it records a 200 ms vibration, which the refused code
        // causes.
        waitFor(() -> shadowOf(vibrator).getMilliseconds() == 200);
        assertTrue(sessions().isEmpty());
        // The code the server stored for this number, so the second attempt is accepted.
        code.llCode.editText.setText(sms().get("13800000001"));

        waitFor(() -> UserManager.getInstance().isLoggedIn());
        // Both attempts, the refused one and the accepted one, reach a path containing
        // other-vail-login, so the count is 2.
        assertEquals(2, count("other-vail-login"));
        assertEquals("13800000001", sessions().get("10001"));
    }

    @Test
    public void newNumberSetsPasswordAndIsRegistered() {
        // This number has no record in the users table, so the code screen leads to registration.
        LoginCodeAct code = codeScreen("13900000002");
        code.llCode.editText.setText(sms().get("13900000002"));
        // the number is not registered: the prompt offers to register it
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        // Accepting the prompt starts the set-password screen, which nextStarted picks up below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();

        LoginSetPwdAct setPwd = Robolectric.buildActivity(LoginSetPwdAct.class, nextStarted()).setup().get();
        setPwd.edtNewPwd.setText("secret2");
        setPwd.edtNewPwdAgain.setText("secret2");
        // Moves the clock forward, as tap does, so the commit click is not taken for a repeat of
        // an earlier click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        setPwd.findViewById(R.id.btn_commit).performClick();

        waitFor(() -> UserManager.getInstance().isLoggedIn());
        // A record now exists under the new number, with the salted form of the chosen password.
        assertEquals(CommonUtils.signWithSalt("secret2"), users().get("13900000002").get("password"));
        assertEquals("13900000002", UserManager.getInstance().getUser().getUserName());
    }

    /** One-key login: the carrier's token for the phone's number signs that user in. */
    @Test
    public void oneKeyLoginSignsInThePhonesNumber() {
        // The carrier table maps a token to a phone number; the static OneKeyLoginManager.token is
        // the token the one-key flow hands to the server.
        BackendServer.get().<Map<String, String>>table("carrier", ConcurrentHashMap::new).put("carrier-1", "13800000001");
        OneKeyLoginManager.token = "carrier-1";
        // the one-key page opens once the agreement is accepted
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        // The finally block clears the static token so that later tests do not log in by one-key
        // without asking for it.
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));

            waitFor(() -> UserManager.getInstance().isLoggedIn());
            assertEquals("13800000001", sessions().get("10001"));
        } finally {
            OneKeyLoginManager.token = null;
        }
    }

    /** The password screen's "forgot password" resets it by a code sent to the number. */
    @Test
    public void forgottenPasswordIsResetByCode() {
        // The reset flow goes through the same login and password screens as passwordLogin, then
        // through the forgot-password link.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_mobile)).setText("13800000001");
        tap(login.findViewById(R.id.tv_pwd_login));
        LoginPasswordAct password = Robolectric.buildActivity(LoginPasswordAct.class, nextStarted()).setup().get();
        tap(password.findViewById(R.id.tv_forget_pwd));
        LoginRegisterOrVerifyOrFindOrBandAct reset = Robolectric.buildActivity(LoginRegisterOrVerifyOrFindOrBandAct.class, nextStarted()).setup().get();
        tap(reset.mCheckBox);
        tap(reset.btnSendCode);
        // the number is asked for the picture's code first
        waitFor(() -> reset.verifyCodeDialog != null && reset.verifyCodeDialog.isShowing());
        // Reads picCode from the first captcha record. This expects the dialog to have caused
        // exactly one captcha; an empty table makes next() throw NoSuchElementException.
        Object picCode = BackendServer.get().<Map<String, Map<String, Object>>>table("captchas", ConcurrentHashMap::new)
                .values().iterator().next().get("picCode");
        ((EditText) reset.verifyCodeDialog.findViewById(R.id.etCode)).setText(String.valueOf(picCode));
        // Entering the picture code is what leads the server to store an SMS code for the number.
        waitFor(() -> sms().containsKey("13800000001"));

        // The code screen, once its code is accepted, opens the set-password screen instead of
        // logging in straight away.
        LoginCodeAct code = Robolectric.buildActivity(LoginCodeAct.class, nextStarted()).setup().get();
        code.llCode.editText.setText(sms().get("13800000001"));
        LoginSetPwdAct setPwd = Robolectric.buildActivity(LoginSetPwdAct.class, nextStarted()).setup().get();
        setPwd.edtNewPwd.setText("secret3");
        setPwd.edtNewPwdAgain.setText("secret3");
        tap(setPwd.findViewById(R.id.btn_commit));

        waitFor(() -> UserManager.getInstance().isLoggedIn());
        // Salted form of the new password, stored over the seeded one.
        assertEquals(CommonUtils.signWithSalt("secret3"), users().get("13800000001").get("password"));
    }

    /** A WeChat account that no user has is bound to the number whose code is entered. */
    @Test
    public void unboundWeChatAccountIsBoundByCode() {
        // The static UMShareAPI.accounts map supplies the openid that the social sign-in returns
        // for this platform.
        UMShareAPI.accounts.put(SHARE_MEDIA.WEIXIN, Collections.singletonMap("openid", "wx-7"));
        // WeChat sign-in is offered once the agreement is accepted
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            tap(login.findViewById(R.id.check_box));
            tap(login.findViewById(R.id.view_wx));
            // No user has this openid, so the login screen opens the bind screen instead of
            // logging in.
            LoginBindThirdAct bind = Robolectric.buildActivity(LoginBindThirdAct.class, nextStarted()).setup().get();
            bind.edtMobile.setText("13800000001");
            tap(bind.mCheckBox);
            tap(bind.btnSendCode);
            waitFor(() -> sms().containsKey("13800000001"));
            LoginCodeAct code = Robolectric.buildActivity(LoginCodeAct.class, nextStarted()).setup().get();
            code.llCode.editText.setText(sms().get("13800000001"));

            waitFor(() -> UserManager.getInstance().isLoggedIn());
            // The bound openid is written into the user's record under the key wexinBindId.
            assertEquals("wx-7", users().get("13800000001").get("wexinBindId"));
        } finally {
            // Cleared so that later tests find no social account.
            UMShareAPI.accounts.clear();
        }
    }

    /** A user's tap: later than the last one, so no double-tap guard drops it. */
    private static void tap(android.view.View view) {
        // The shadow clock only moves when a test moves it, so each tap advances it one second to
        // clear any guard against double taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Runs whatever the click posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login screen sends a code to the number and opens the code screen. */
    private LoginCodeAct codeScreen(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_mobile)).setText(mobile);
        // Ticks the check box before asking for the code, as the other flows do.
        login.findViewById(R.id.check_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_send_code).performClick();
        // The sms table gains a key for the number once the code request has been handled, so this
        // is the signal that the code screen was started.
        waitFor(() -> sms().containsKey(mobile));
        return Robolectric.buildActivity(LoginCodeAct.class, nextStarted()).setup().get();
    }

    /**
     * The one-element array lets the lambda hand back the intent, since a lambda may only capture
     * effectively final locals.
     */
    private static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Counts every recorded request whose path contains the given text, not just an exact match.
     */
    private static long count(String path) {
        return BackendServer.get().requests().stream().filter(r -> r.path.contains(path)).count();
    }

    /**
     * Code sent per phone number.
     */
    private static Map<String, String> sms() {
        return BackendServer.get().table("sms", ConcurrentHashMap::new);
    }

    /**
     * Enters the number on the login screen, switches to the password screen and submits the given
     * password.
     */
    private void passwordLogin(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_mobile)).setText("13800000001");
        tap(login.findViewById(R.id.tv_pwd_login));
        LoginPasswordAct activity = Robolectric.buildActivity(LoginPasswordAct.class, nextStarted()).setup().get();
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText(password);
        tap(activity.findViewById(R.id.btn_login));
    }

    /**
     * User records keyed by phone number.
     */
    private static Map<String, Map<String, Object>> users() {
        return BackendServer.get().table("users", ConcurrentHashMap::new);
    }

    /**
     * User number to user name, for every open session.
     */
    private static Map<String, String> sessions() {
        return BackendServer.get().table("sessions", ConcurrentHashMap::new);
    }

    /**
     * Checks the condition before each idle, so a condition that already holds returns after only
     * the final idle.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle after the condition holds runs work posted by that last step before the
        // caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
