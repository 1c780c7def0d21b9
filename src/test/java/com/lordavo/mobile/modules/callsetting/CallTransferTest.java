package com.lordavo.mobile.modules.callsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.widget.dialog.PromptDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.BackendServer;

/** Job 23: the room's call transfer number is shown, and unbinding it clears it on the server. */
@RunWith(AppTestRunner.class)
public class CallTransferTest {

    @Test
    public void boundNumberIsShownAndUnbound() {
        DoorTests.signIn();
        Map<String, Map<String, Object>> transfers = BackendServer.get().table("sdk.transfer", ConcurrentHashMap::new);
        Map<String, Object> transfer = new ConcurrentHashMap<>();
        transfer.put("transferNumber", "13900000009");
        transfer.put("nationCode", "86");
        transfer.put("isMobileNo", "1");
        transfer.put("permission", "1");
        transfers.put(DoorTests.MOBILE + "|r1", transfer);

        CallTransferSettingActivity screen = (CallTransferSettingActivity) DoorTests.open("/callsetting/transfer/phone");
        DoorTests.waitFor(() -> screen.btnUnbind.getVisibility() == View.VISIBLE);
        assertEquals("13900000009", screen.etMobilePhone.getText().toString());

        screen.btnUnbind.performClick();
        ((PromptDialog2) ShadowDialog.getLatestDialog()).mTvRight.performClick();
        DoorTests.waitFor(() -> transfers.isEmpty() && screen.isFinishing());

        assertTrue(transfers.isEmpty());
        assertTrue(screen.isFinishing());
    }
}
