/*
 * Checks one-key do-not-disturb against the stub server. The test writes disturb="1" for the
 * signed-in mobile, opens the call settings screen through its route, waits for the switch to show
 * the stored value, then switches it off and waits for the server map to hold "0".
 */
package com.lordavo.mobile.modules.callsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.DoorTests;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.BackendServer;

/** Do-not-disturb as the server holds it, switched off from the call settings screen. */
@RunWith(AppTestRunner.class)
public class CallSettingTest {

    @Test
    public void oneKeyDisturbShowsAndSwitchesOff() {
        DoorTests.signIn();
        // The table is keyed by mobile number. Each value is a live settings map the stub server
        // reads and writes, which is why the later waitFor can see the app's write.
        Map<String, Map<String, Object>> disturb = BackendServer.get().table("sdk.disturb", ConcurrentHashMap::new);
        Map<String, Object> settings = new ConcurrentHashMap<>();
        settings.put("disturb", "1");
        disturb.put(DoorTests.MOBILE, settings);

        CallSettingActivity screen = (CallSettingActivity) DoorTests.open("/callsetting/disturb/onekey");
        // The switch starts unchecked and turns on only after the screen has loaded the server's
        // value.
        DoorTests.waitFor(() -> screen.headerHolder.mSwitchOnekey.isChecked());
        assertTrue(screen.headerHolder.mSwitchOnekey.isChecked());

        screen.headerHolder.mSwitchOnekey.performClick();
        // The click sends the change asynchronously; the wait ends once the shared settings map
        // has been rewritten to "0".
        DoorTests.waitFor(() -> "0".equals(settings.get("disturb")));

        assertEquals("0", settings.get("disturb"));
        assertFalse(screen.headerHolder.mSwitchOnekey.isChecked());
    }
}
