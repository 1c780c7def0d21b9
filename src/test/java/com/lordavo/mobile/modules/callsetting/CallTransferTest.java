/*
 * Covers the call-transfer number from start to finish. It opens the transfer screen from the call
 * settings row, requests an SMS code that the stub server records in its "sdk.sms" table, and has
 * a deliberately wrong code refused. The right code then stores the transfer keyed by mobile plus
 * room. The result is handed back to the settings screen, and a second visit unbinds it. The same
 * start intent is reused to deliver the result, because Robolectric does not pass activity results
 * back on its own.
 */
package com.lordavo.mobile.modules.callsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.widget.dialog.PromptDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.BackendServer;

/** From the call settings' transfer row a number gets its SMS code, a wrong code is refused, the right one sets the transfer, and unbinding clears it. */
@RunWith(AppTestRunner.class)
public class CallTransferTest {

    @Test
    public void numberIsVerifiedSetAndUnbound() {
        DoorTests.signIn();
        Map<String, Map<String, Object>> transfers = BackendServer.get().table("sdk.transfer", ConcurrentHashMap::new);
        Map<String, String> sms = BackendServer.get().table("sdk.sms", ConcurrentHashMap::new);

        // the smart-control tab's call settings tile
        CallSettingActivity settings = (CallSettingActivity) DoorTests.open("/callsetting/disturb/onekey");
        // The transfer row gets its click listener only after the settings have loaded; a click
        // before that would do nothing.
        DoorTests.waitFor(() -> settings.headerHolder.mViewTransform.hasOnClickListeners());
        settings.headerHolder.mViewTransform.performClick();
        // This intent is kept so the transfer screen's result can be delivered against it later.
        Intent opened = DoorTests.nextStarted();
        CallTransferSettingActivity screen = (CallTransferSettingActivity) AppLauncher.start(opened);
        DoorTests.waitFor(() -> screen.mGroupMobileView.getVisibility() == View.VISIBLE);

        screen.etMobilePhone.setText("13900000009");
        screen.tvSendCode.performClick();
        // The stub server stores the code it "sent" under the phone number, so the test can read
        // the real code.
        DoorTests.waitFor(() -> sms.containsKey("13900000009"));
        String code = sms.get("13900000009");
        // Picks a code that is certain to differ from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        screen.etVerifyCode.setText(code.equals("000000") ? "111111" : "000000");
        screen.btnSave.performClick();
        DoorTests.waitFor(() -> AppLauncher.describe(screen).contains("验证码错误"));
        // A refused code must not create a transfer row.
        assertTrue(transfers.isEmpty());

        screen.etVerifyCode.setText(code);
        screen.btnSave.performClick();
        // The prompt dialog appears only after the save has succeeded.
        DoorTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog2);
        // Transfers are keyed by the signed-in mobile joined to the room id with "|".
        assertEquals("13900000009", transfers.get(DoorTests.MOBILE + "|r1").get("transferNumber"));
        ((PromptDialog2) ShadowDialog.getLatestDialog()).mTvRight.performClick();
        // Passes the transfer screen's result code and intent back to the settings screen by hand,
        // so it refreshes its phone number.
        shadowOf(settings).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The settings row shows the number grouped as 3-4-4 digits.
        assertEquals("139 0000 0009", settings.headerHolder.mTvPhoneNumber.getText().toString());

        settings.headerHolder.mViewTransform.performClick();
        CallTransferSettingActivity again = (CallTransferSettingActivity) AppLauncher.start(DoorTests.nextStarted());
        // The unbind button becomes visible only once the screen has loaded an existing transfer.
        DoorTests.waitFor(() -> again.btnUnbind.getVisibility() == View.VISIBLE);
        again.btnUnbind.performClick();
        ((PromptDialog2) ShadowDialog.getLatestDialog()).mTvRight.performClick();
        // Unbinding removes the server row and finishes the screen; both must hold before the
        // asserts.
        DoorTests.waitFor(() -> transfers.isEmpty() && again.isFinishing());

        assertTrue(transfers.isEmpty());
        assertTrue(again.isFinishing());
    }
}
