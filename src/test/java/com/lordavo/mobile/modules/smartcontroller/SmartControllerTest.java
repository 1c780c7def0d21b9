/*
 * Exercises the smart-control tab by hosting its ARouter fragment in a bare AppCompatActivity. A
 * shared @Before step first prepares the app, the door SDK session, door d1 in room r1 and a saved
 * app login. Each test then opens the tab through openTab, clicks views in the tab, its key pager
 * or the floor dialog, and reads what the stub backend recorded in sdk.opens or sdk.elevatorCalls.
 * Tests that need lifts put an elevators list on the shared room map before opening the tab.
 * DoorTests supplies the sign-in, waiting and awaiting helpers.
 */
package com.lordavo.mobile.modules.smartcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.modules.smartcontroller.widget.ElevatorFloorSelectDialog;
import com.lordavo.mobile.widget.view.BTopBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.session2.UserManager;
import jalnelix.sdk.JalnelixModule;
import stubserver.BackendServer;
import stubserver.SdkAccountApi;
import stubserver.SdkDoorApi;

/** The smart-control tab shows the community, its tiles and its keys, opens a door by key and calls the lift. */
@RunWith(AppTestRunner.class)
public class SmartControllerTest {
    /**
     * Room map returned by DoorTests.signIn; changes made to it before openTab, such as an
     * elevators list, show in what the tab loads.
     */
    private Map<String, Object> room;

    @Before
    public void signIn() throws Exception {
        // The app initializer runs only while no retrofit holder exists, so it is not repeated
        // once the session is set up.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        room = DoorTests.signIn();
        SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        // A LoginData with a fixed user number, token and empty gender is saved, so UserManager
        // has a signed-in user alongside the SDK session.
        LoginData login = new LoginData();
        login.userNo = "u1";
        login.userName = DoorTests.MOBILE;
        login.token = "t1";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
    }

    /** Loads the room's keys as the home tab does, then shows the smart-control tab. */

    private Fragment openTab() {
        // The key fetch is awaited before the tab is created, so the tab starts with r1's keys
        // already available.
        DoorTests.await(ARouter.getInstance().navigation(DoorService.class).fetchKeyList("r1").toObservable());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The route yields a Fragment instance; commitNow attaches it synchronously, so getView is
        // non-null by the time the method returns.
        Fragment tab = (Fragment) ARouter.getInstance().build("/smartControl/main").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void tabShowsTheKeysAndAKeyOpensItsDoor() {
        Fragment tab = openTab();
        // The pager adapter fills asynchronously, so the count is waited for before measuring and
        // laying out the pager, which gives getChildAt(0) below a page to return.
        ViewPager keys = tab.getView().findViewById(R.id.vp_smart_controller_key);
        DoorTests.waitFor(() -> keys.getAdapter().getCount() == 1);
        keys.measure(0, 0);
        keys.layout(0, 0, 1000, 300);
        assertEquals("阳光花园", ((android.widget.TextView) tab.getView().findViewById(R.id.tv_smart_controller_dep_name)).getText().toString());
        // each tile shows its label under an icon
        for (int id : new int[]{R.id.mLlDisturb, R.id.mLlPwdManagement, R.id.mLlDuration, R.id.mLlEquipment, R.id.mLlPhoto, R.id.mLlThirdAuth}) {
            // Index 1 of getCompoundDrawables is the top drawable, the icon placed above the
            // label.
            android.widget.TextView tile = tab.getView().findViewById(id);
            assertTrue(tile.getText().length() > 0 && tile.getCompoundDrawables()[1] != null);
        }
        // The first child of the first page is the first key. Clicking it opens door d1 through
        // the SDK, and the stub records the call in sdk.opens with the name given in addDoor.
        View page = keys.getChildAt(0);
        View firstKey = ((ViewGroup) page).getChildAt(0);
        firstKey.performClick();
        List<Map<String, Object>> opens = BackendServer.get().table("sdk.opens", ArrayList::new);
        DoorTests.waitFor(() -> opens.size() == 1);
        assertEquals("东门", opens.get(0).get("doorName"));
    }

    /** Keys that an earlier version kept in its own prefs file are forgotten at sign-out, as the stored ones are. */
    @Test
    public void signingOutForgetsTheKeysOfTheEarlierVersion() {
        DoorService doors = ARouter.getInstance().navigation(DoorService.class);
        // A key list for r1 is written under bsh_DoorService_sp as JSON with an empty keyList.
        // commit writes synchronously, so the entry is stored before sign-out runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("bsh_DoorService_sp", 0).edit()
                .putString("door_key_list", "{\"roomId\":\"r1\",\"keyList\":[]}").commit();

        // After the sign-out hook, getCachedKeyList for r1 must return null, so the entry written
        // above is no longer found.
        new JalnelixModule().onUserLogout();

        assertNull(doors.getCachedKeyList("r1"));
    }

    /** The tab's layout gives the key row's scroll bar no colours; the tab still draws. */
    @Test
    public void tabDrawsItsKeyScrollBar() {
        View root = openTab().getView();
        // Exact 1080 by 1920 specs give the whole tab a concrete size. Drawing onto a real
        // ARGB_8888 bitmap runs every view's draw code, the scroll bar's included, which is what
        // this test exercises.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        assertTrue(root.findViewById(R.id.sbv_smart_controller_key).getWidth() > 0);
    }

    @Test
    public void liftIsCalledToTheChosenFloor() {
        // Two floors, 1 and 12, become roomNumberId n1 and n12; their order matters because the
        // dialog's second row is clicked below.
        List<Object> floors = new ArrayList<>();
        for (String floor : new String[]{"1", "12"}) {
            Map<String, Object> lift = new LinkedHashMap<>();
            lift.put("floor", floor);
            lift.put("roomNumberId", "n" + floor);
            lift.put("roomNumber", floor + "01");
            floors.add(lift);
        }
        // Set before openTab so the loaded room carries elevators and the lift group turns
        // visible.
        room.put("elevators", floors);
        Fragment tab = openTab();
        View liftGroup = tab.getView().findViewById(R.id.group_smart_controller_elevator);
        DoorTests.waitFor(() -> liftGroup.getVisibility() == View.VISIBLE);
        // mTvUpFloor shows the floor dialog at once, so getLatestDialog already returns it on the
        // next line.
        tab.getView().findViewById(R.id.mTvUpFloor).performClick();
        ElevatorFloorSelectDialog dialog = (ElevatorFloorSelectDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Child 1 is floor 12, so the recorded call must carry n12.
        list.getChildAt(1).performClick();
        List<Map<String, Object>> calls = BackendServer.get().table("sdk.elevatorCalls", ArrayList::new);
        DoorTests.waitFor(() -> calls.size() == 1);
        assertEquals("n12", calls.get(0).get("roomNumberId"));
    }

    @Test
    public void liftCallEndsItsLoadingWhenTheRoomChangesMeanwhile() {
        List<Object> floors = new ArrayList<>();
        Map<String, Object> lift = new LinkedHashMap<>();
        lift.put("floor", "12");
        lift.put("roomNumberId", "n12");
        lift.put("roomNumber", "1201");
        floors.add(lift);
        room.put("elevators", floors);
        // A second room r2 for the same mobile is added and the rooms reloaded, giving a room to
        // switch to while the call is pending.
        SdkAccountApi.addRoom(BackendServer.get(), "r2", "阳光花园", "1栋1单元102", DoorTests.MOBILE);
        RoomService rooms = ARouter.getInstance().navigation(RoomService.class);
        List<JalneLixRoom> loaded = DoorTests.await(rooms.loadRooms().toObservable());
        BaseFragment tab = (BaseFragment) openTab();
        View liftGroup = tab.getView().findViewById(R.id.group_smart_controller_elevator);
        DoorTests.waitFor(() -> liftGroup.getVisibility() == View.VISIBLE);
        tab.getView().findViewById(R.id.mTvUpFloor).performClick();
        RecyclerView list = ((ElevatorFloorSelectDialog) ShadowDialog.getLatestDialog()).mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        // Right after the floor click the call is still pending and the fragment's loading dialog
        // shows.
        assertTrue(tab.mLoadingDialog.isShowing());
        // the user's other room becomes the current one while the call is on its way
        rooms.setCurrentRoom("r2".equals(loaded.get(0).roomId) ? loaded.get(0) : loaded.get(1));
        // The order of r1 and r2 in the loaded list is not assumed; the ternary above picks
        // whichever entry is r2.
        List<Map<String, Object>> calls = BackendServer.get().table("sdk.elevatorCalls", ArrayList::new);
        // Both conditions are needed: the call must be recorded and the loading dialog dismissed,
        // even though the current room changed before the reply. The call still targets n12, the
        // floor chosen first.
        DoorTests.waitFor(() -> calls.size() == 1 && !tab.mLoadingDialog.isShowing());
        assertEquals("n12", calls.get(0).get("roomNumberId"));
        assertFalse(tab.mLoadingDialog.isShowing());
    }

    @Test
    public void guideTileOpensTheGuideAndAnItemItsDetail() {
        Fragment tab = openTab();
        // mLlOpenDoor starts the guide activity; DoorTests.nextStarted returns its intent and
        // AppLauncher.start runs it.
        tab.getView().findViewById(R.id.mLlOpenDoor).performClick();
        Activity guide = AppLauncher.start(DoorTests.nextStarted());
        assertEquals("open door guide", ((BTopBar) guide.findViewById(R.id.topBar)).getTitleTextView().getText().toString());
        ViewGroup items = guide.findViewById(R.id.ll_open_door_guide_items);
        // Item index 3 is passed on as the opendoor_item extra, and the detail page's title and
        // first step text follow from that index.
        items.getChildAt(3).performClick();
        Activity detail = AppLauncher.start(DoorTests.nextStarted());
        assertEquals(3, detail.getIntent().getIntExtra("opendoor_item", -1));
        assertEquals("open door guide face", ((BTopBar) detail.findViewById(R.id.topBar)).getTitleTextView().getText().toString());
        ViewGroup steps = detail.findViewById(R.id.ll_open_door_guide_steps);
        assertEquals("open door guide face subtitle", ((TextView) steps.getChildAt(0)).getText().toString());
    }
}
