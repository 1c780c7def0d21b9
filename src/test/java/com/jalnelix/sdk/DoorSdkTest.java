/*
 * Drives the door SDK's public manager against the test backend's tables and checks what reaches
 * them. setUp seeds one room with two doors, the second marked offline. It then initialises the
 * SDK and signs in the room's phone number. Each test makes its SDK calls through await, which
 * turns the callback API into a blocking call by pumping the paused main looper until an answer
 * arrives.
 */
package com.jalnelix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnelix.sdk.core.IJalnelixAPIManager;
import com.jalnelix.sdk.core.JalnelixAPICallBack;
import com.jalnelix.sdk.core.JalnelixSDKManager;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.jalnelix.sdk.model.KeyListInfo;
import com.lordavo.mobile.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.SdkAccountApi;
import stubserver.SdkDoorApi;

/** The door SDK's signed client against the SDK backend: login, key package, opening a door. */
@RunWith(AppTestRunner.class)
public class DoorSdkTest {

    private IJalnelixAPIManager api;

    @Before
    public void setUp() {
        BackendServer server = BackendServer.get();
        SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000001");
        SdkDoorApi.addDoor(server, "d1", "东门", "r1");
        // isOnline "0" on d2 is the only difference between the two doors, and
        // offlineDoorFailsWithDeviceCode depends on it.
        SdkDoorApi.addDoor(server, "d2", "西门", "r1").put("isOnline", "0");
        JalnelixSDKManager.initSDK(RuntimeEnvironment.getApplication(), "app1", "secret1", "FORMAL_SERVICE");
        api = JalnelixSDKManager.getJalnelixAPIManager();
        assertEquals("success", DoorSdkTest.<String>await(cb -> api.initUserInfo("86", "13800000001", null, cb)));
    }

    @Test
    public void listsKeysAndOpensDoor() {
        KeyListInfo keys = await(cb -> api.getKeyList("r1", cb));
        assertEquals(2, keys.getList().size());
        assertEquals("东门", keys.getList().get(0).getDoor_name());

        assertEquals("success", DoorSdkTest.<String>await(cb -> api.appOpen("r1", "d1", null, "r1", null, cb)));
        // The backend records each open in "sdk.opens", and the supplier gives an empty list when
        // that table is not there yet, so a size of 1 means this one open reached it.
        List<Map<String, Object>> opens = BackendServer.get().table("sdk.opens", java.util.ArrayList::new);
        assertEquals(1, opens.size());
        assertEquals("东门", opens.get(0).get("doorName"));
    }

    @Test
    public void offlineDoorFailsWithDeviceCode() {
        // A failure comes back through the same result slot as a CustomerThrowable, so the value
        // typed as String is cast to read its code.
        Object result = DoorSdkTest.<String>await(cb -> api.appOpen("r1", "d2", null, "r1", null, cb));
        assertEquals(40130, ((CustomerThrowable) result).getCode());
    }

    interface Call<T> {
        void run(JalnelixAPICallBack<T> callBack);
    }

    /** Runs the call and idles the main looper until its callback has answered. */
    @SuppressWarnings("unchecked")
    static <T> T await(Call<T> call) {
        // The one-element array lets the anonymous callback hand its answer out; both onResponse
        // and onFailure fill it, so null there means no answer yet, and an onResponse with a null
        // value also ends in the timeout.
        Object[] result = new Object[1];
        call.run(new JalnelixAPICallBack<T>() {
            @Override
            public void onResponse(T value) {
                result[0] = value;
            }

            @Override
            public void onFailure(CustomerThrowable throwable) {
                result[0] = throwable;
            }
        });
        // Waits at most 10 seconds of wall time; assertNotNull then fails with "no answer" instead
        // of hanging the test.
        long end = System.currentTimeMillis() + 10_000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no answer", result[0]);
        return (T) result[0];
    }
}
