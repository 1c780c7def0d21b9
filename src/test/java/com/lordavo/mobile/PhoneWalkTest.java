/*
 * Walks a fresh install through the app by simulated finger taps at phone size, checking the
 * layout at each stop. The test seeds a user with a salted password and a room on the backend,
 * logs out and launches the app with AppLauncher. It accepts the agreement, logs in by password,
 * then opens each main-screen tab and one entry in it. touch sends a down/up pair to the window
 * and checks, through the accessibility delegate, that the click landed on the intended view. next
 * waits for the next started activity and starts it, and assertNoEmptyControl scans each screen
 * for clickable views laid out at zero size.
 */
package com.lordavo.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.session2.UserManager;
import stubserver.BackendServer;
import stubserver.SdkAccountApi;

/**
 * A new user's way in on a phone of 360 x 740 dp, by touch from the start: the agreement, the
 * password login, then each tab of the main screen. Each control touched is on the screen, not
 * 0 px and reached by the finger, and no control shown on a screen is 0 px.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {

    @Test
    public void newUserSignsInAndOpensEachTabByTouch() {
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("userNo", "10001");
        user.put("userName", DoorTests.MOBILE);
        user.put("nationCode", "+86");
        user.put("nickName", "用户0001");
        user.put("gender", "");
        // The stored password is the salted signature of "secret1", the same text typed into
        // edt_pwd below.
        user.put("password", CommonUtils.signWithSalt("secret1"));
        BackendServer.get().<Map<String, Map<String, Object>>>table("users", ConcurrentHashMap::new).put(DoorTests.MOBILE, user);
        SdkAccountApi.addRoom(BackendServer.get(), "r1", "阳光花园", "1栋1单元101", DoorTests.MOBILE);
        // The logout leaves no session, so the launch goes through the agreement and the login
        // screens.
        UserManager.getInstance().logout();

        FragmentActivity splash = (FragmentActivity) AppLauncher.launch().get(0);
        // The agreement is the splash screen's fragment tagged "Agggg"; its root view is checked
        // so the whole window it sits in is covered.
        View agreement = splash.getSupportFragmentManager().findFragmentByTag("Agggg").getView();
        assertNoEmptyControl(agreement.getRootView(), "agreement");
        touch(agreement.findViewById(R.id.btn_right));

        Activity login = next();
        assertNoEmptyControl(login.getWindow().getDecorView(), "login");
        ((EditText) login.findViewById(R.id.edt_mobile)).setText(DoorTests.MOBILE);
        touch(login.findViewById(R.id.tv_pwd_login));
        Activity password = next();
        assertNoEmptyControl(password.getWindow().getDecorView(), "password");
        ((EditText) password.findViewById(R.id.edt_pwd)).setText("secret1");
        touch(password.findViewById(R.id.btn_login));
        // The login answer arrives from background work, so the test waits for the session before
        // taking the next activity.
        DoorTests.waitFor(() -> UserManager.getInstance().isLoggedIn());

        Activity main = next();
        assertNoEmptyControl(main.getWindow().getDecorView(), "home");
        touch(main.findViewById(R.id.llSearch));
        tab(main, R.id.tab_notice);
        // a user not yet authorised is asked to authorise before the door passwords
        touch(main.findViewById(R.id.mLlPwdManagement));
        // The latest dialog is the authorise prompt; its negative button declines it and the walk
        // goes on.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative));
        tab(main, R.id.tab_chat);
        // The first row of the message list must exist, so the chat tab needs at least one message
        // laid out.
        touch(((RecyclerView) main.findViewById(R.id.rv_message_list)).getChildAt(0));
        tab(main, R.id.tab_myinfo);
        touch(main.findViewById(R.id.ll_wallet));
        tab(main, R.id.control_iv);
        tab(main, R.id.tab_main);
        touch(main.findViewById(R.id.ll_dep_name));
    }

    private static void tab(Activity main, int tab) {
        touch(main.findViewById(tab));
        assertNoEmptyControl(main.getWindow().getDecorView(), main.getResources().getResourceEntryName(tab));
    }

    /** Each control shown on the screen (a view with a click) is more than 0 px. */
    private static void assertNoEmptyControl(View view, String screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // a text that code has left empty shows nothing to touch
        boolean control = view.hasOnClickListeners() && !(view instanceof TextView && ((TextView) view).length() == 0);
        // For an empty TextView, control is false and a 0 px size passes; any other view with a
        // click listener must be wider and taller than 0.
        assertTrue(screen + ": " + view + " is 0 px", !control || view.getWidth() > 0 && view.getHeight() > 0);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertNoEmptyControl(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }

    private static Activity next() {
        Intent[] started = new Intent[1];
        // The lambda keeps the intent it polls, because getNextStartedActivity removes it from the
        // queue and a second call would miss it.
        DoorTests.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return AppLauncher.start(started[0]);
    }

    /** A finger's tap at the middle of the view, given to its window as a phone gives it. */
    private static void touch(View view) {
        // later than the last tap, so no double-tap guard drops it
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Idling first lets earlier work lay out and draw, so the size and position checks below
        // see the current screen.
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        Rect shown = new Rect();
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        // getGlobalVisibleRect returns false when no part of the view is on screen, for example
        // when it is scrolled out or clipped away.
        assertTrue(name + " is off the screen", view.getGlobalVisibleRect(shown));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap goes to the view's centre in window coordinates: a 200 x 48 px view at (40, 600)
        // is tapped at (140, 624).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        boolean[] clicked = new boolean[1];
        // The view's own delegate is kept and put back after the tap; in between, a delegate
        // records whether performClick sent TYPE_VIEW_CLICKED, which only a touch that reached
        // this view causes.
        View.AccessibilityDelegate delegate = view.getAccessibilityDelegate();
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                clicked[0] |= eventType == AccessibilityEvent.TYPE_VIEW_CLICKED;
            }
        });
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        // Down and up share one position and are 50 ms apart, a tap rather than a long press;
        // dispatching to the root view lets parents and overlapping views intercept it as on a
        // device.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click runs from the main looper after ACTION_UP, so it happens during this idle.
        shadowOf(Looper.getMainLooper()).idle();
        view.setAccessibilityDelegate(delegate);
        assertTrue(name + " is covered: the touch did not reach it", clicked[0]);
        // Background work started by the click then gets time to post back before the next step.
        AppLauncher.idle();
    }

}
