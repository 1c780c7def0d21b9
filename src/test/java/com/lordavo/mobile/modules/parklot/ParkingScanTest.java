/*
 * Feeds ParkingLotScannerAct QR texts built by code and follows what each scan starts: an entry
 * booth code opens the enter confirmation, an exit booth code queries the fee of the car at that
 * booth, and an unreadable code opens the result page. The stub backend holds lots, parked cars,
 * booth-to-plate links and orders, and is read after each step. The camera permission is granted
 * before each scanner is built.
 */
package com.lordavo.mobile.modules.parklot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.parklot.fragments.ParkingEnterConfirmFragment;
import com.lordavo.mobile.modules.parklot.fragments.ParkingOutConfirmFragment;
import com.lordavo.mobile.modules.parklot.ui.ParkingFragmentAct;
import com.lordavo.mobile.modules.parklot.ui.ParkingLotScannerAct;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.ParkingApi;

/**
 * The QR code of an entry booth, scanned and confirmed, lets the car in; the code of an exit
 * booth asks the fee of the car at that booth and opens the exit confirmation.
 */
@RunWith(AppTestRunner.class)
public class ParkingScanTest {

    @Test
    public void exitBoothCodeQueriesTheFeeAndOpensTheExitConfirmation() throws Exception {
        BackendServer server = BackendServer.get();
        Map<String, Object> lot = new HashMap<>();
        lot.put("parkingName", "东门停车场");
        lot.put("price", 500);
        ParkingApi.lots(server).put("7", lot);
        Map<String, Object> car = new HashMap<>();
        car.put("parkingId", "7");
        car.put("enterTime", System.currentTimeMillis() - 30 * 60000L);
        ParkingApi.cars(server).put("粤B12345", car);
        // Links the booth W1, named in the code below, to this plate.
        ParkingApi.booths(server).put("W1", "粤B12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ParkingLotScannerAct screen = Robolectric.buildActivity(ParkingLotScannerAct.class).setup().get();
        // Runs what the screen posted during setup before the scan result is fed in.
        shadowOf(Looper.getMainLooper()).idle();

        // type=2 marks an exit booth code.
        screen.onResult(null, code("type=2&parkingId=7&watchhouseId=W1"));
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("/parkLot/out/confirm", screen.viewModel.getNavigation().getValue().getExtras().getString("path"));
        boolean asked = false;
        for (BackendServer.Request request : server.requests()) {
            // The |= keeps the flag true once any request asked the fee for booth W1.
            asked |= request.path.endsWith("open_api/park/queryFee/v1") && "W1".equals(request.param("watchHouseNumber", ""));
        }
        assertTrue(asked);
    }

    @Test
    public void entryBoothCodeConfirmedLetsTheCarIn() throws Exception {
        BackendServer server = BackendServer.get();
        Map<String, Object> lot = new HashMap<>();
        lot.put("parkingName", "东门停车场");
        ParkingApi.lots(server).put("7", lot);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the home QR icon's route
        ARouter.getInstance().build("/parkLot/scanner/qr").navigation();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ParkingLotScannerAct scanner = Robolectric.buildActivity(ParkingLotScannerAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        scanner.onResult(null, code("type=1&parkingId=7&watchhouseId=E1"));
        waitFor(scanner::isFinishing);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ParkingFragmentAct container = Robolectric.buildActivity(ParkingFragmentAct.class, opened).setup().get();
        ParkingEnterConfirmFragment confirm = (ParkingEnterConfirmFragment) container.fragmentRouter.getCurrent();
        assertEquals("东门停车场", confirm.mTvParkingLotName.getText().toString());

        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        // Waits for both the backend's new car record and the shown enter time.
        waitFor(() -> !ParkingApi.cars(server).isEmpty() && confirm.mTvEnterTime.length() > 0);

        // The car record the confirm created, holding the lot and booth from the scanned code.
        Map<String, Object> car = ParkingApi.cars(server).values().iterator().next();
        assertEquals("7", car.get("parkingId"));
        assertEquals("E1", car.get("watchHouseNumber"));
        assertEquals(android.view.View.VISIBLE, confirm.mGroupFinish.getVisibility());
    }

    /** Leaving: a car with nothing to pay has the gate opened; a fee asks a payment, which stays unpaid, and the car stays. */
    @Test
    public void exitConfirmOpensTheGateOnlyWhenNothingIsLeftToPay() throws Exception {
        BackendServer server = BackendServer.get();
        // Lot 7 charges nothing and lot 8 has price 500; both cars entered 30 minutes ago, so only
        // the second has a fee, shown as 5.00.
        ParkingApi.lots(server).put("7", new HashMap<>(Map.of("parkingName", "东门停车场", "price", 0)));
        ParkingApi.lots(server).put("8", new HashMap<>(Map.of("parkingName", "西门停车场", "price", 500)));
        long enter = System.currentTimeMillis() - 30 * 60000L;
        ParkingApi.cars(server).put("粤B11111", new HashMap<>(Map.of("parkingId", "7", "enterTime", enter)));
        ParkingApi.cars(server).put("粤B22222", new HashMap<>(Map.of("parkingId", "8", "enterTime", enter)));
        ParkingApi.booths(server).put("W7", "粤B11111");
        ParkingApi.booths(server).put("W8", "粤B22222");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        ParkingOutConfirmFragment free = (ParkingOutConfirmFragment) openExit("type=2&parkingId=7&watchhouseId=W7").get().fragmentRouter.getCurrent();
        // With nothing to pay, submitting removes the car from the backend, which the test reads
        // as the gate opened.
        free.mBtnSubmit.performClick();
        waitFor(() -> !ParkingApi.cars(server).containsKey("粤B11111"));
        assertFalse(ParkingApi.cars(server).containsKey("粤B11111"));

        ActivityController<ParkingFragmentAct> controller = openExit("type=2&parkingId=8&watchhouseId=W8");
        ParkingOutConfirmFragment paying = (ParkingOutConfirmFragment) controller.get().fragmentRouter.getCurrent();
        assertEquals("5.00", paying.mTvParkLotCost.getText().toString());
        paying.mBtnSubmit.performClick();
        // Submitting a fee shows a dialog of pay channels; this clicks its label_pay_channel_ali
        // entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.label_pay_channel_ali).performClick();
        waitFor(() -> paying.orderId != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(paying.getActivity()).getNextStartedActivity().getAction());
        // Pausing and resuming the container, as when the user comes back from paying, leads the
        // fragment to show confirmDialog.
        controller.pause().resume();
        waitFor(() -> paying.confirmDialog != null);
        assertTrue(paying.confirmDialog.isShowing());
        // No payment is recorded, so the order stays at payStatus 0 and the car stays.
        assertEquals(0, ParkingApi.orders(server).get(paying.orderId).get("payStatus"));
        assertTrue(ParkingApi.cars(server).containsKey("粤B22222"));
    }

    /** A code of the lot's host whose text was not form-encoded (a bare '%') opens the generic result page. */
    @Test
    public void unreadableBoothCodeOpensTheGenericResult() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ParkingLotScannerAct scanner = Robolectric.buildActivity(ParkingLotScannerAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Unlike code, the inner text is not form-encoded before Base64, so its bare '%' stays in
        // the decoded text.
        String data = Base64.encodeToString("type=1&parkingId=7&watchhouseId=E1&tip=5%".getBytes("UTF-8"), Base64.NO_WRAP);
        scanner.onResult(null, "https://qrhost.example/park?bshData=" + URLEncoder.encode(data, "UTF-8"));
        // Checked without waiting: the scanner has finished by the time onResult returns.
        assertTrue(scanner.isFinishing());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("/parkLot/scanner/result", opened.getStringExtra("path"));
        assertEquals(2, opened.getIntExtra("state", -1));
    }

    /**
     * Returns the set-up controller rather than the activity, so a caller can pause and resume the
     * container.
     */
    static ActivityController<ParkingFragmentAct> openExit(String code) throws Exception {
        ParkingLotScannerAct scanner = Robolectric.buildActivity(ParkingLotScannerAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        scanner.onResult(null, code(code));
        waitFor(scanner::isFinishing);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ParkingFragmentAct.class, opened).setup();
    }

    static String code(String inner) throws Exception {
        // The inner query is form-encoded, then Base64 without line breaks, then URL-encoded again
        // since Base64 may hold '+', '/' and '='. For example, type=2 becomes type%3D2 before the
        // Base64 step.
        String data = Base64.encodeToString(URLEncoder.encode(inner, "UTF-8").getBytes("UTF-8"), Base64.NO_WRAP);
        return "https://qrhost.example/park?bshData=" + URLEncoder.encode(data, "UTF-8");
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Polls in 50 ms looper steps for at most 10 s of wall time, yielding to other threads; it
        // never fails itself, so callers assert after it.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
    }
}
