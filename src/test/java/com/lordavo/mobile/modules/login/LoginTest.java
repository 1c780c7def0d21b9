package com.lordavo.mobile.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.login.ui.LoginPasswordAct;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
    public void start() {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        if (AdStateManager.getInstance() == null) {
            new JalnelixModule().onAppCreate(RuntimeEnvironment.getApplication());
        }
        // signed out on both sides, as a fresh install starts
        UserManager.getInstance().logout();
        AdStateManager.getInstance().restoreLogin();
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("userNo", "10001");
        user.put("userName", "13800000001");
        user.put("nationCode", "+86");
        user.put("nickName", "用户0001");
        user.put("gender", "");
        user.put("password", CommonUtils.signWithSalt("secret1"));
        users().put("13800000001", user);
        // a tap of an earlier test on the restarted clock would count as a double tap
        ClickUtils.isFastClick(0, 0);
    }

    @Test
    public void passwordLoginOpensSessionsOnBothBackends() {
        passwordLogin("secret1");

        waitFor(() -> UserManager.getInstance().isLoggedIn());
        assertTrue(AdStateManager.getInstance().isLoggedIn());
        assertEquals("13800000001", sessions().get("10001"));
        assertEquals("13800000001", UserManager.getInstance().getUser().getUserName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        passwordLogin("wrong1");

        waitFor(() -> LoginUtils.getLoginTimes("13800000001") == 1);
        assertTrue(sessions().isEmpty());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    private void passwordLogin(String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginPasswordAct.class)
                .putExtra("nationCode", "+86").putExtra("mobileNum", "13800000001");
        LoginPasswordAct activity = Robolectric.buildActivity(LoginPasswordAct.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    private static Map<String, Map<String, Object>> users() {
        return BackendServer.get().table("users", ConcurrentHashMap::new);
    }

    private static Map<String, String> sessions() {
        return BackendServer.get().table("sessions", ConcurrentHashMap::new);
    }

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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
