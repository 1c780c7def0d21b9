/*
 * Seeds a lot and a parked car in the stub parking backend and asks a plate's fee two ways:
 * straight through ParkLotMainModel on the shared ApiServiceHolder, and through the parking screen
 * opened by its route. await turns the model's Flowable into a value by idling the main looper.
 * The stub's recorded requests are read afterwards to check the token on each parking call.
 */
package com.lordavo.mobile.modules.parklot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.parklot.fragments.ParkingOutConfirmFragment;
import com.lordavo.mobile.modules.parklot.ui.ParkLotMainAct;
import com.lordavo.mobile.modules.parklot.ui.ParkingFragmentAct;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.bratedex.GenericBrateDexResponse;
import app.park.api.ApiServiceHolder;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;
import com.lordavo.mobile.modules.parklot.model.ParkLotMainModel;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.BackendServer;
import stubserver.ParkingApi;

/** A plate's parking fee through the parking model, its signed client and the parking API, and on the parking screen. */
@RunWith(AppTestRunner.class)
public class ParkingFeeTest {

    @Test
    public void plateQueryReturnsFeeAndIsRememberedWithToken() {
        BackendServer server = BackendServer.get();
        Map<String, Object> lot = new HashMap<>();
        lot.put("parkingName", "东门停车场");
        // Lot 7 is the one the car below points to by parkingId.
        lot.put("price", 500);
        ParkingApi.lots(server).put("7", lot);
        Map<String, Object> car = new HashMap<>();
        car.put("parkingId", "7");
        // The car entered 90 minutes ago; at this lot's price of 500 the fee comes back as 1000,
        // which the screen shows as 10.00.
        car.put("enterTime", System.currentTimeMillis() - 90 * 60000L);
        ParkingApi.cars(server).put("粤B12345", car);
        ParkLotMainModel model = new ParkLotMainModel(ApiServiceHolder.getInstance());

        GenericBrateDexResponse<VehicleParkingInfo> fee = await(model.searchResults("粤B12345"));

        assertTrue(fee.isSuccessful());
        assertEquals("东门停车场", fee.data.parkingName);
        assertEquals(1000, fee.data.totalAmount);
        // The history is read after the search, so it holds the plate just asked.
        assertEquals(List.of("粤B12345"), await(model.getSearchHistory()));
        // Every parking call after the token fetch carries the platform token.
        for (BackendServer.Request request : server.requests()) {
            if (request.path.contains("/park/open_api/park/")) {
                // param falls back to an empty string, so a parking call with no token fails this
                // check.
                assertFalse(request.param("token", "").isEmpty());
            }
        }
    }

    /** On its screen: the home app's parking entry opens by its route, and a plate's fee opens the exit confirmation. */
    @Test
    public void plateSearchOnTheParkingScreenOpensTheExitConfirmation() {
        BackendServer server = BackendServer.get();
        // Map.of gives an immutable map; copying it into a HashMap keeps the stored rows mutable.
        ParkingApi.lots(server).put("7", new HashMap<>(Map.of("parkingName", "东门停车场", "price", 500)));
        ParkingApi.cars(server).put("粤B12345", new HashMap<>(Map.of("parkingId", "7", "enterTime", System.currentTimeMillis() - 90 * 60000L)));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        ARouter.getInstance().build("/parkLot/main").navigation();
        ParkingScanTest.waitFor(() -> app.peekNextStartedActivity() != null);
        ParkLotMainAct screen = Robolectric.buildActivity(ParkLotMainAct.class, app.getNextStartedActivity()).setup().get();
        screen.mTvCarNumber.setText("粤B12345");
        screen.findViewById(R.id.button_search).performClick();
        ParkingScanTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        ParkingFragmentAct container = Robolectric.buildActivity(ParkingFragmentAct.class, shadowOf(screen).getNextStartedActivity()).setup().get();

        // The exit confirmation must be the container's current fragment; any other page makes
        // this cast fail.
        ParkingOutConfirmFragment confirm = (ParkingOutConfirmFragment) container.fragmentRouter.getCurrent();
        assertEquals("粤B12345", confirm.mTvCarNumber.getText().toString());
        assertEquals("10.00", confirm.mTvParkLotCost.getText().toString());
    }

    @Test
    public void unknownPlateAnswersTheServerMessage() {
        ParkLotMainModel model = new ParkLotMainModel(ApiServiceHolder.getInstance());

        GenericBrateDexResponse<VehicleParkingInfo> fee = await(model.searchResults("粤B00000"));

        assertFalse(fee.isSuccessful());
        // No car is seeded for this plate, so the answer is unsuccessful and carries the server's
        // message.
        assertEquals("未查询到车辆入场记录", fee.message);
    }

    /** Subscribes and idles the main looper until the first item arrives. */
    @SuppressWarnings("unchecked")
    static <T> T await(Flowable<T> flowable) {
        // A one-slot array lets the lambdas store the item or the error; RxJava emits no null, so
        // null means nothing has arrived yet.
        Object[] result = new Object[1];
        flowable.subscribe(value -> result[0] = value, error -> result[0] = error);
        long end = System.currentTimeMillis() + 10_000;
        // Idles the main looper and yields to other threads for at most 10 s; if nothing arrives,
        // including a stream that only completes, the assertNotNull below fails with no answer.
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no answer", result[0]);
        if (result[0] instanceof Throwable) {
            // An error from the stream is rethrown as an AssertionError, so the test fails with
            // its cause.
            throw new AssertionError((Throwable) result[0]);
        }
        return (T) result[0];
    }
}
