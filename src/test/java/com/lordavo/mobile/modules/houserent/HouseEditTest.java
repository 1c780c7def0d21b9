package com.lordavo.mobile.modules.houserent;

import static com.lordavo.mobile.modules.houserent.HouseRentEditTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.houserent.fragment.HouseEditFragment;
import com.lordavo.mobile.modules.houserent.ui.HouseEditActivity;
import com.lordavo.mobile.modules.houserent.utils.HouseRentTracker;
import com.lordavo.mobile.container.ContainerFragmentAct;
import com.lordavo.mobile.domain.model.city.DepLocationData;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.houserent.fragment.RoomPickFragment;
import com.lordavo.mobile.model.JalneLixRoom;
import app.route.house.HouseRouter;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppInitializer;
import app.config.SessionManager;
import stubserver.BackendServer;
import stubserver.HouseApi;

/**
 * Job 40: my house opens in the house form by its route; the changed floor area is stored on the server.
 * The form opened without a house adds a new house; its room picker lists the owned room, its wheels give the layout.
 */
@RunWith(AppTestRunner.class)
public class HouseEditTest {

    @Test
    public void editedHouseIsStored() {
        BackendServer server = BackendServer.get();
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("houseId", "h1");
        house.put("depId", "d1");
        house.put("depName", "阳光花园");
        house.put("roomId", "room-9");
        house.put("roomName", "1栋101");
        house.put("area", "89");
        house.put("roomNum", "3");
        house.put("hallNum", "2");
        house.put("bathroomNum", "1");
        house.put("orientation", "3");
        String[][] location = {{"provinceId", "p1"}, {"provinceName", "湖北"}, {"cityId", "c1"}, {"cityName", "武汉"},
                {"regionId", "r1"}, {"regionName", "江岸区"}, {"latitude", "30.6"}, {"longitude", "114.3"}};
        for (String[] field : location) {
            house.put(field[0], field[1]);
        }
        house.put("imageList", List.of("http://pictures/h1.jpg"));
        HouseApi.houses(server).put("h1", house);
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");

        HouseRentTracker.navigateToHouseEdit("h1");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HouseEditActivity screen = Robolectric.buildActivity(HouseEditActivity.class, opened).setup().get();
        HouseEditFragment form = screen.fragment;
        waitFor(() -> "89".equals(form.binding.priceInput.getText().toString()));
        assertEquals("阳光花园1栋101", form.binding.roomText.getText().toString());
        form.binding.priceInput.setText("96.5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("96.5", house.get("area"));
        assertEquals("http://pictures/h1.jpg", house.get("imageList"));
        assertEquals("c1", house.get("cityId"));
    }

    @Test
    public void newHouseIsAdded() {
        BackendServer server = BackendServer.get();
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");

        DoorTests.signIn();
        HouseRouter.openHouseInfoEdit();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HouseEditActivity screen = Robolectric.buildActivity(HouseEditActivity.class, opened).setup().get();
        HouseEditFragment form = screen.fragment;
        // the room picker shows the user's owned room as a row
        screen.findViewById(R.id.select_room).performClick();
        FragmentActivity picker = Robolectric.buildActivity(ContainerFragmentAct.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        RoomPickFragment rooms = (RoomPickFragment) picker.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> rooms.binding.roomList.getChildCount() == 1);
        assertEquals(1, rooms.binding.roomList.getChildCount());
        // the rooms/halls/baths wheels give 1室0厅0卫 as they open
        screen.findViewById(R.id.layout_room_count).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.time_popwindow_wheel_ok).performClick();
        assertEquals("1室0厅0卫", form.binding.roomCountText.getText().toString());
        // what the room picker (its place comes from department/info), the direction picker and the photo slot give the form
        JalneLixRoom room = new JalneLixRoom();
        room.depId = "d2";
        room.depName = "翠湖苑";
        room.roomId = "room-3";
        room.roomFullName = "2栋302";
        DepLocationData location = new DepLocationData();
        location.provinceId = "p1";
        location.provinceName = "湖北";
        location.cityId = "c1";
        location.cityName = "武汉";
        location.districtId = "r1";
        location.districtName = "江岸区";
        location.latitude = "30.6";
        location.longitude = "114.3";
        form.roomSelection.setRoom(room);
        form.roomSelection.setLocation(location);
        form.roomSelection.setAddress("南");
        form.roomSelection.getLabels().add("http://pictures/new.jpg");
        form.binding.priceInput.setText("75");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(1, HouseApi.houses(server).size());
        Map<String, Object> added = HouseApi.houses(server).values().iterator().next();
        assertEquals("room-3", added.get("roomId"));
        assertEquals("75", added.get("area"));
    }
}
