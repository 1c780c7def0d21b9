package com.lordavo.mobile.modules.houserent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.houserent.fragment.HouseRentingEditFragment;
import com.lordavo.mobile.modules.houserent.ui.HouseRentEditActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.config.AppInitializer;
import app.config.SessionManager;
import stubserver.BackendServer;
import stubserver.HouseApi;

/** Job 40: editing the rent offer of one of my houses stores the new price on the server and closes the form. */
@RunWith(AppTestRunner.class)
public class HouseRentEditTest {

    @Test
    public void editedRentOfferIsStored() {
        BackendServer server = BackendServer.get();
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("houseId", "h1");
        house.put("depName", "阳光花园");
        HouseApi.houses(server).put("h1", house);
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("id", "1");
        tag.put("labelName", "近地铁");
        HouseApi.labels(server).add(tag);
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("houseId", "h1");
        offer.put("rentedId", "r1");
        offer.put("housePrice", "2000");
        offer.put("mobileNo", "13800000008");
        offer.put("contactName", "王先生");
        offer.put("tenancyLimit", "1");
        offer.put("rentedType", "1");
        offer.put("houseLightLabelList", List.of(tag));
        HouseApi.rented(server).put("r1", offer);
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseRentEditActivity.class).putExtra("houseId", "h1")
                .putExtra("roomId", "room1");
        HouseRentEditActivity screen = Robolectric.buildActivity(HouseRentEditActivity.class, intent).setup().get();
        waitFor(() -> screen.fragment.editData != null);
        HouseRentingEditFragment form = screen.fragment;
        assertEquals("2000", form.binding.editFourth.getText().toString());
        form.binding.editFourth.setText("2500");
        // a second after the form showed: no double-tap guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("2500", offer.get("housePrice"));
        assertEquals("1", offer.get("tenancyLimit"));
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
    }
}
