package com.lordavo.mobile.modules.houserent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.houserent.fragment.HouseRentingEditFragment;
import com.lordavo.mobile.modules.houserent.ui.HouseRentEditActivity;
import com.lordavo.mobile.modules.houserent.ui.MyHouseListActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.router.mine.MineRoutes;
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

    /**
     * In my houses (the Mine menu's row) a house not yet offered shows "rent it out": the rent form
     * it opens shows the tags and takes the facilities; the offer submitted is listed, and the
     * house's "take off" button then takes it off.
     */
    @Test
    public void myHouseIsOfferedAndTakenOff() {
        BackendServer server = BackendServer.get();
        Map<String, Object> house = new LinkedHashMap<>(Map.of("houseId", "h1", "user", "10001", "depName", "阳光花园",
                "roomId", "room1", "roomName", "1栋101", "allUserAuthStatus", "1", "authStatus", "1", "houseStatus", "0"));
        house.put("area", "89");
        house.put("orientation", "3");
        house.put("imageList", List.of("http://pictures/h1.jpg"));
        HouseApi.houses(server).put("h1", house);
        HouseApi.labels(server).add(new LinkedHashMap<>(Map.of("id", "1", "labelName", "近地铁")));
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");

        MineRoutes.openMyHouseList();
        MyHouseListActivity houses = (MyHouseListActivity) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> houses.adapter.getData().size() == 1);
        statusButton(houses).performClick();
        HouseRentEditActivity screen = (HouseRentEditActivity) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> screen.fragment.editData != null);
        HouseRentingEditFragment form = screen.fragment;
        assertEquals(1, form.binding.tagLayout.getChildCount());
        form.binding.facilityOne.performClick();
        assertTrue(form.editData.getFloors().contains(0));
        form.binding.tagLayout.getChildAt(0).performClick();
        form.binding.textOne.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit).performClick();
        form.binding.editFirst.setText("王先生");
        form.binding.editSecond.setText("13800000008");
        form.binding.editFourth.setText("1800");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(1, HouseApi.rented(server).size());
        Map<String, Object> offer = HouseApi.rented(server).values().iterator().next();
        assertEquals("h1", offer.get("houseId"));
        assertEquals("1800", offer.get("housePrice"));
        assertEquals(List.of("近地铁"), offer.get("labelList"));
        houses.refreshLayout.autoRefresh();
        waitFor(() -> houses.adapter.getData().get(0).count == 1);
        statusButton(houses).performClick();
        waitFor(() -> houses.adapter.getData().get(0).count == 0);
        assertEquals("0", offer.get("rentedStatus"));
        assertEquals(0, houses.adapter.getData().get(0).count);
    }

    private static View statusButton(MyHouseListActivity houses) {
        houses.recyclerView.measure(1080, 1920);
        houses.recyclerView.layout(0, 0, 1080, 1920);
        return houses.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnStatus);
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
    }
}
