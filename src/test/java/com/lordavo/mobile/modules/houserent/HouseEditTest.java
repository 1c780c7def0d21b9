/*
 * Checks the house form under Robolectric in two ways, both writing to the server's houses table.
 * Opened by route on an existing house, it loads that house, and the changed area is saved in
 * place while the pictures and location stay. Opened from my houses with the add button, it loads
 * nothing. There the room picker, the layout wheels and the album photo flow are driven through
 * their dialogs, permission request and picker result. The room, location and direction are then
 * set directly on the form's roomSelection, and the saved house must appear in my houses for user
 * 10001 alone.
 */
package com.lordavo.mobile.modules.houserent;

import static com.lordavo.mobile.modules.houserent.HouseRentEditTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.Pictures;
import com.lordavo.mobile.modules.houserent.fragment.HouseEditFragment;
import com.lordavo.mobile.modules.houserent.ui.HouseEditActivity;
import com.lordavo.mobile.modules.houserent.ui.MyHouseListActivity;
import com.lordavo.mobile.modules.houserent.utils.HouseRentTracker;
import com.lordavo.mobile.domain.model.city.DepLocationData;
import com.lordavo.mobile.modules.houserent.fragment.RoomPickFragment;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.widget.dialog.BottomSelectDialog;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;
import app.router.mine.MineRoutes;
import permission.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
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
 * My house opens in the house form by its route; the changed floor area is stored on the server.
 * The form opened without a house adds a new house; its room picker lists the owned room, its wheels give the layout.
 */
@RunWith(AppTestRunner.class)
public class HouseEditTest {

    @Test
    public void editedHouseIsStored() {
        BackendServer server = BackendServer.get();
        // Fills every field the form shows, so the test can check that the fields left unchanged
        // come back unchanged after the save.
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
        // Adds the province, city, region and coordinate pairs as keys and values.
        for (String[] field : location) {
            house.put(field[0], field[1]);
        }
        house.put("imageList", List.of("http://pictures/h1.jpg"));
        HouseApi.houses(server).put("h1", house);
        // The app is started only if it has not been yet, and token 10001 is the signed-in user.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");

        // The route starts the form activity, and the started intent is taken and built into the
        // real screen.
        HouseRentTracker.navigateToHouseEdit("h1");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HouseEditActivity screen = Robolectric.buildActivity(HouseEditActivity.class, opened).setup().get();
        HouseEditFragment form = screen.fragment;
        // priceInput is the field that holds the house's area: it shows "89" once h1 has loaded.
        waitFor(() -> "89".equals(form.binding.priceInput.getText().toString()));
        assertEquals("阳光花园1栋101", form.binding.roomText.getText().toString());
        form.binding.priceInput.setText("96.5");
        // Runs the looper a second forward after the edit, before submitting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        // The server updates the same map put into the table, so the saved values can be read from
        // house itself.
        assertEquals("96.5", house.get("area"));
        assertEquals(List.of("http://pictures/h1.jpg"), house.get("imageList"));
        assertEquals("c1", house.get("cityId"));
    }

    /**
     * From my houses (the Mine menu's row) the add button opens the form of a new house, which
     * loads no house; its album slot opens the picker, whose photo joins the form; the house saved
     * is then listed in my houses with its uploaded picture, and another user's house is not.
     */
    @Test
    public void newHouseIsAdded() throws Exception {
        BackendServer server = BackendServer.get();
        // Signs in and returns the room whose depId the picked room uses below.
        Map<String, Object> room = DoorTests.signIn();
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");
        // Owned by user 10002, so it must not appear in my houses.
        HouseApi.houses(server).put("h9", new LinkedHashMap<>(Map.of("houseId", "h9", "user", "10002", "depName", "翠湖苑")));

        MineRoutes.openMyHouseList();
        MyHouseListActivity houses = (MyHouseListActivity) AppLauncher.start(DoorTests.nextStarted());
        houses.findViewById(R.id.primary_button).performClick();
        HouseEditActivity screen = (HouseEditActivity) AppLauncher.start(DoorTests.nextStarted());
        // the form of a new house asks for no house (none would be found)
        assertFalse(server.requests().stream().anyMatch(request -> request.path.contains("getHouseDetail")));
        HouseEditFragment form = screen.fragment;
        // the room picker shows the user's owned room as a row
        screen.findViewById(R.id.select_room).performClick();
        FragmentActivity roomPicker = (FragmentActivity) AppLauncher.start(DoorTests.nextStarted());
        // The picker's only fragment, at index 0.
        RoomPickFragment rooms = (RoomPickFragment) roomPicker.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> rooms.binding.roomList.getChildCount() == 1);
        assertEquals(1, rooms.binding.roomList.getChildCount());
        // the rooms/halls/baths wheels give 1室0厅0卫 as they open
        screen.findViewById(R.id.layout_room_count).performClick();
        // Confirming without turning the wheels takes their starting values, 1 room, 0 halls, 0
        // baths.
        ShadowDialog.getLatestDialog().findViewById(R.id.time_popwindow_wheel_ok).performClick();
        assertEquals("1室0厅0卫", form.binding.roomCountText.getText().toString());
        // the album slot asks for storage, then opens the picker
        form.photoSlots[0].image.performClick();
        BottomSelectDialog source = (BottomSelectDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the source dialog is the album choice, which asks for storage first.
        source.onItemClick(source.mListView, null, 1, 1);
        ((PromptDialog2) ShadowDialog.getLatestDialog()).mTvRight.performClick();
        AppLauncher.idle();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Grants both permissions, then hands the result to PermissionHelper's request fragment by
        // hand so the form goes on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        ((PermissionHelper.RequestFragment) screen.getSupportFragmentManager().findFragmentByTag(PermissionHelper.RequestFragment.class.getName()))
                .onRequestPermissionsResult(0, storage, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppLauncher.idle();
        Intent album = DoorTests.nextStarted();
        assertEquals(MatisseActivity.class.getName(), album.getComponent().getClassName());
        // A real 600x450 PNG in the cache dir, whose path is returned as the picker's selection.
        File photo = new File(screen.getCacheDir(), "room.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 450, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picker's result to the form as if the album activity had returned.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
        AppLauncher.idle();
        // The form now holds the photo path.
        assertEquals(List.of(photo.getPath()), form.roomSelection.getLabels());

        // what the room picker (its place comes from department/info), the direction picker and the photo slot give the form
        JalneLixRoom picked = new JalneLixRoom();
        picked.depId = String.valueOf(room.get("depId"));
        picked.depName = "阳光花园";
        picked.roomId = "r1";
        picked.roomFullName = "1栋1单元101";
        DepLocationData location = new DepLocationData();
        location.provinceId = "p1";
        location.provinceName = "湖北";
        location.cityId = "c1";
        location.cityName = "武汉";
        location.districtId = "r1";
        location.districtName = "江岸区";
        location.latitude = "30.6";
        location.longitude = "114.3";
        // Sets the room, its place and the direction "南" straight on the form's selection.
        form.roomSelection.setRoom(picked);
        form.roomSelection.setLocation(location);
        form.roomSelection.setAddress("南");
        // The area of the new house.
        form.binding.priceInput.setText("75");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        // Picked by user because h9, owned by 10002, is also in the table.
        Map<String, Object> added = HouseApi.houses(server).values().stream().filter(h -> "10001".equals(h.get("user"))).findFirst().get();
        assertEquals("r1", added.get("roomId"));
        assertEquals("75", added.get("area"));
        // The saved house has no "sign" field.
        assertFalse(added.containsKey("sign"));
        // Reloads my houses: only the new house is listed, since h9 belongs to another user.
        houses.refreshLayout.autoRefresh();
        waitFor(() -> houses.adapter.getData().size() == 1);
        assertEquals(1, houses.adapter.getData().size());
        // the row shows the picture uploaded to the picture store
        Pictures.assertLoads(houses.adapter.getData().get(0).title);
    }
}
