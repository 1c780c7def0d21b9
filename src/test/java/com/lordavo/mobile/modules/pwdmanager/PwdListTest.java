/*
 * Signs in through DoorTests, adds one door to room r1, and toggles that door's isOnline field in
 * the stub to choose what applying for a password does. While the door is offline, the apply
 * starts DoorPwdFailDetailActivity. Once it is online, the apply stores a row in sdk.passwords,
 * lists it, and starts DoorPwdDetailActivity. The test then moves the stored expiry into the past
 * and applies again. The list is reloaded with two rows, and the edited one shows as expired and
 * can no longer be shared.
 */
package com.lordavo.mobile.modules.pwdmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.DoorTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.session2.UserManager;
import app.user.SharedPrefUserStore;
import stubserver.BackendServer;
import stubserver.SdkDoorApi;

/** A temporary password applied for from the password list opens its detail (expiry, SMS share) and joins the list as valid, then as expired once its expiry has passed; one that could open no door opens the fail detail. */
@RunWith(AppTestRunner.class)
public class PwdListTest {

    @Test
    public void appliedPasswordOpensDetailAndIsListed() {
        DoorTests.signIn();
        Map<String, Object> door = SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        // "0" marks the only door offline, so the first apply is expected to fail.
        door.put("isOnline", "0");

        // the route runs the password permission flow of the signed-in user on the screen it is
        // opened from
        ((SharedPrefUserStore) UserManager.getInstance().userStore).setLoggedIn(true);
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        PwdListActivity screen = (PwdListActivity) DoorTests.open("/pwdmanager/list");
        // with the room's only door offline the password could open no door
        screen.mBtnApply.performClick();
        Intent[] failed = new Intent[1];
        // The started intent is captured inside the condition because nextStarted consumes it.
        DoorTests.waitFor(() -> (failed[0] = DoorTests.nextStarted()) != null);
        assertEquals(DoorPwdFailDetailActivity.class.getName(), failed[0].getComponent().getClassName());

        // With the door back online, the same button is expected to succeed.
        door.put("isOnline", "1");
        screen.mBtnApply.performClick();
        List<Map<String, Object>> passwords = BackendServer.get().table("sdk.passwords", ArrayList::new);
        // The stub's table and the screen's list update separately, so the test waits for both.
        DoorTests.waitFor(() -> passwords.size() == 1 && screen.mRyList.getAdapter().getItemCount() == 1);

        assertEquals(1, screen.mRyList.getAdapter().getItemCount());
        // Layout is needed before getChildAt can return row views.
        screen.mRyList.measure(0, 0);
        screen.mRyList.layout(0, 0, 1000, 1000);
        // a fresh password is listed as valid, not used
        assertTrue(screen.mRyList.getChildAt(0).findViewById(R.id.tv_status).isEnabled());
        // The successful apply also started the detail screen; that intent is still queued and is
        // read here.
        Intent detail = DoorTests.nextStarted();
        assertEquals(DoorPwdDetailActivity.class.getName(), detail.getComponent().getClassName());
        DoorPwdDetailActivity shown = (DoorPwdDetailActivity) AppLauncher.start(detail);
        assertEquals(passwords.get(0).get("password"), shown.mTvCode.getText().toString());
        // the expiry shows as a date, and the SMS share carries the password, the community and the date
        String expiry = shown.mTvTime.getText().toString();
        // The detail shows the expiry in a slash-separated form, while the SMS body checked below
        // uses a dash-separated form.
        assertTrue(expiry, expiry.contains(DoorPwdDetailActivity.formatDate((String) passwords.get(0).get("expiredAt"))) && expiry.matches("有效期至：\\d{4}/\\d{2}/\\d{2} .*"));
        shown.findViewById(R.id.btn_shared).performClick();
        // Idling lets the share dialog appear before it is read through ShadowDialog.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sms).performClick();
        String sms = DoorTests.nextStarted().getStringExtra("sms_body");
        assertTrue(sms, sms.contains((String) passwords.get(0).get("password")) && sms.contains("阳光花园") && sms.matches(".*有效期至\\d{4}-\\d{2}-\\d{2} .*"));

        // once its stored expiry has passed, the list (reloaded on the next apply) shows it expired,
        // and its detail no longer shares it
        passwords.get(0).put("expiredAt", "2020-01-01 00:00:00");
        shadowOf(Looper.getMainLooper()).idle();
        screen.mBtnApply.performClick();
        DoorTests.waitFor(() -> screen.mRyList.getAdapter().getItemCount() == 2);
        // The detail intent started by this second apply is discarded so that the later
        // nextStarted reads the one from the row click.
        DoorTests.nextStarted();
        screen.mRyList.measure(0, 0);
        screen.mRyList.layout(0, 0, 1000, 1000);
        // The row at index 1 is expected to be the password whose expiry was moved into the past.
        assertFalse(screen.mRyList.getChildAt(1).findViewById(R.id.tv_status).isEnabled());
        screen.mRyList.getChildAt(1).performClick();
        assertFalse(((DoorPwdDetailActivity) AppLauncher.start(DoorTests.nextStarted())).mBtnShared.isEnabled());
    }
}
