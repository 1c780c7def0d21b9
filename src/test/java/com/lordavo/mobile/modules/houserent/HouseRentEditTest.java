/*
 * Runs the house-rent screens under Robolectric against maps that HouseApi seeds into the shared
 * BackendServer. The first test opens the edit screen for an existing offer, changes the price and
 * reads the change back from the seeded offer map. The second goes from the Mine menu's house list
 * through the rent form to a new offer, then takes it off and deletes a second house. Server
 * replies arrive asynchronously, so every step waits through waitFor, which pumps the main looper
 * until a condition holds. The clock is moved on a second before each submit or row-button tap so
 * the screens' click-interval checks accept it.
 */
package com.lordavo.mobile.modules.houserent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.discovery2.NewDiscoveryFragmentTest;
import com.lordavo.mobile.modules.publish.MyPostActivityTest;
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
import org.robolectric.shadows.ShadowSystemClock;

import app.config.AppInitializer;
import app.config.SessionManager;
import stubserver.BackendServer;
import stubserver.HouseApi;

/** Editing the rent offer of one of my houses stores the new price on the server and closes the form. */
@RunWith(AppTestRunner.class)
public class HouseRentEditTest {

    @Test
    public void editedRentOfferIsStored() {
        BackendServer server = BackendServer.get();
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("houseId", "h1");
        house.put("depName", "阳光花园");
        // Houses are keyed by houseId, so the intent's houseId "h1" below finds this entry.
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
        // The offer carries its tag objects, so the form loads with this tag already attached.
        offer.put("houseLightLabelList", List.of(tag));
        // The final assertions read this same map object, so they see the edit only if the update
        // is written into it.
        HouseApi.rented(server).put("r1", offer);
        // AppInitializer runs once per JVM; a null retrofitHolder means no earlier test has
        // initialised the app.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        // The token is set before the screen starts, so its first requests already carry it.
        SessionManager.getInstance().setToken("10001");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseRentEditActivity.class).putExtra("houseId", "h1")
                .putExtra("roomId", "room1");
        // setup() takes the activity through create, start and resume, which starts loading the
        // offer.
        HouseRentEditActivity screen = Robolectric.buildActivity(HouseRentEditActivity.class, intent).setup().get();
        // editData stays null until the offer has been loaded; reading the form earlier would find
        // empty fields.
        waitFor(() -> screen.fragment.editData != null);
        HouseRentingEditFragment form = screen.fragment;
        // Confirms the loaded price reached the price field before it is overwritten.
        assertEquals("2000", form.binding.editFourth.getText().toString());
        form.binding.editFourth.setText("2500");
        // a second after the form showed: no double-tap guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_submit).performClick();
        // Finishing is the screen's signal that the submit was answered; waitFor gives up after
        // ten seconds and the next line then fails.
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("2500", offer.get("housePrice"));
        // A field the form did not touch keeps its value after the update.
        assertEquals("1", offer.get("tenancyLimit"));
    }

    /**
     * In my houses (the Mine menu's row) a house not yet offered shows "rent it out": the rent form
     * it opens shows the tags and takes the facilities; the offer submitted is listed, and the
     * house's "take off" button then takes it off. An unverified house's "delete" button deletes it.
     */
    @Test
    public void myHouseIsOfferedAndTakenOff() {
        BackendServer server = BackendServer.get();
        // Map.of gives an immutable map, so it is copied into a LinkedHashMap to allow the puts
        // below and the server's later changes.
        Map<String, Object> house = new LinkedHashMap<>(Map.of("houseId", "h1", "user", "10001", "depName", "阳光花园",
                "roomId", "room1", "roomName", "1栋101", "allUserAuthStatus", "1", "authStatus", "1", "houseStatus", "0"));
        house.put("area", "89");
        house.put("orientation", "3");
        house.put("imageList", List.of("http://pictures/h1.jpg"));
        HouseApi.houses(server).put("h1", house);
        HouseApi.houses(server).put("h2", new LinkedHashMap<>(Map.of("houseId", "h2", "user", "10001", "depName", "碧水湾",
                "roomId", "room2", "roomName", "2栋201", "allUserAuthStatus", "0", "authStatus", "0", "houseStatus", "0", "area", "60", "orientation", "1")));
        // One label on the server means the rent form should build exactly one tag view.
        HouseApi.labels(server).add(new LinkedHashMap<>(Map.of("id", "1", "labelName", "近地铁")));

        // Row 4 of the Mine menu opens the house list.
        MyHouseListActivity houses = (MyHouseListActivity) openMineRow(4);
        // Both seeded houses must be bound before their row buttons can be looked up.
        waitFor(() -> houses.adapter.getData().size() == 2);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Row 0 is h1, verified and not yet offered, so its button starts the rent form.
        statusButton(houses, 0).performClick();
        // Picks up the activity the tap started and brings it up.
        HouseRentEditActivity screen = (HouseRentEditActivity) AppLauncher.start(NewDiscoveryFragmentTest.nextScreen());
        waitFor(() -> screen.fragment.editData != null);
        HouseRentingEditFragment form = screen.fragment;
        // One child per server label, so the single seeded label gives one view.
        assertEquals(1, form.binding.tagLayout.getChildCount());
        form.binding.facilityOne.performClick();
        // Tapping the first facility adds index 0 to the form's floors list.
        assertTrue(form.editData.getFloors().contains(0));
        form.binding.tagLayout.getChildAt(0).performClick();
        // The dialog this opens must be confirmed through its tvSubmit button before the form
        // takes the choice.
        form.binding.textOne.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit).performClick();
        form.binding.editFirst.setText("王先生");
        form.binding.editSecond.setText("13800000008");
        form.binding.editFourth.setText("1800");
        // A second of looper time separates the submit from the taps above, so the click-interval
        // check does not drop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        // Exactly one offer must exist: the submit created a single record.
        assertEquals(1, HouseApi.rented(server).size());
        Map<String, Object> offer = HouseApi.rented(server).values().iterator().next();
        assertEquals("h1", offer.get("houseId"));
        assertEquals("1800", offer.get("housePrice"));
        // Tags go to the server as a list of their names, not as the label objects.
        assertEquals(List.of("近地铁"), offer.get("labelList"));
        // The list is refreshed so h1's row reloads its offer count.
        houses.refreshLayout.autoRefresh();
        waitFor(() -> houses.adapter.getData().get(0).count == 1);
        // With an active offer the same row button now takes it off.
        statusButton(houses, 0).performClick();
        waitFor(() -> houses.adapter.getData().get(0).count == 0);
        // Taking off marks the stored offer with rentedStatus "0" and does not remove it.
        assertEquals("0", offer.get("rentedStatus"));
        assertEquals(0, houses.adapter.getData().get(0).count);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Row 1 is h2, whose unverified status gives it a delete button instead.
        statusButton(houses, 1).performClick();
        waitFor(() -> houses.adapter.getData().size() == 1);
        assertFalse(HouseApi.houses(server).containsKey("h2"));
        assertEquals(1, houses.adapter.getData().size());
        assertEquals("h1", houses.adapter.getData().get(0).roomName);
    }

    /**
     * Measures and lays out the list at a fixed size so the row's view holder is bound;
     * findViewHolderForAdapterPosition returns null for rows not laid out, and the chained call
     * would then throw.
     */
    private static View statusButton(MyHouseListActivity houses, int position) {
        houses.recyclerView.measure(1080, 1920);
        houses.recyclerView.layout(0, 0, 1080, 1920);
        return houses.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnStatus);
    }

    /** A signed-in user on the main screen taps the Mine tab's menu row (4 我的房产, 5 房源收藏); returns the screen it opens. */
    static Activity openMineRow(int position) {
        // Signs in first, so the Mine tab shows the signed-in rows.
        NewDiscoveryFragmentTest.signIn();
        // Opens the main screen through its route, then taps the given row.
        return MyPostActivityTest.openMineRow((MainActivity) DoorTests.open("/home/main/act"), position);
    }

    /**
     * Returns quietly on timeout, leaving the caller's next assertion to fail. The deadline is ten
     * seconds of wall-clock time, while each pass moves the looper's clock 50 ms, so about 200
     * passes take only a few seconds of fake time.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Yields so background threads serving requests get a chance to run between passes.
            Thread.yield();
        }
    }
}
