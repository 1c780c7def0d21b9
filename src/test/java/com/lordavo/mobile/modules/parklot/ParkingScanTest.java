package com.lordavo.mobile.modules.parklot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.util.Base64;

import com.lordavo.mobile.AppTestRunner;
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

import stubserver.BackendServer;
import stubserver.ParkingApi;

/** Job 35: the QR code of an exit booth, scanned, asks the fee of the car at that booth and opens the exit confirmation. */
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
        ParkingApi.booths(server).put("W1", "粤B12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ParkingLotScannerAct screen = Robolectric.buildActivity(ParkingLotScannerAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String inner = URLEncoder.encode("type=2&parkingId=7&watchhouseId=W1", "UTF-8");
        String data = Base64.encodeToString(inner.getBytes("UTF-8"), Base64.NO_WRAP);
        screen.onResult(null, "https://qrhost.example/park?bshData=" + URLEncoder.encode(data, "UTF-8"));
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("/parkLot/out/confirm", screen.viewModel.getNavigation().getValue().getExtras().getString("path"));
        boolean asked = false;
        for (BackendServer.Request request : server.requests()) {
            asked |= request.path.endsWith("open_api/park/queryFee/v1") && "W1".equals(request.param("watchHouseNumber", ""));
        }
        assertTrue(asked);
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
    }
}
