/*
 * Drives the house-rent screens against backend tables filled through HouseApi: cities, districts,
 * estates (deps), offers for rent (rented) and the user's own houses. The rent list is reached as
 * a user would, by tapping a home-tab app tile whose apUrl routes to it; the estate search and
 * city list screens are then started from the intents that taps produce. Assertions read each
 * screen's public fields (adapters, bindings, layouts), waiting through HouseRentEditTest.waitFor
 * for asynchronous loads. addCities is the shared setup every test goes through: five cities, one
 * district of c2, app start if needed and a session token. One test also checks that the rent
 * list's room listener is removed once its screen is destroyed.
 */
package com.lordavo.mobile.modules.houserent;

import static com.lordavo.mobile.modules.houserent.HouseRentEditTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnelix.sdk.model.PushInfoData;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.business.doordusdk.RoomServiceImpl;
import com.lordavo.mobile.modules.houserent.ui.HouseCityListActivity;
import com.lordavo.mobile.modules.discovery2.NewDiscoveryFragmentTest;
import com.lordavo.mobile.modules.discovery2.ui.NewDiscoveryFragment;
import com.lordavo.mobile.modules.discovery2.viewholder.home.HomeAppsViewHolder;
import com.lordavo.mobile.modules.houserent.ui.HouseDepartmentSearchActivity;
import com.lordavo.mobile.modules.houserent.ui.HouseCitySearchActivity;
import com.lordavo.mobile.modules.houserent.ui.HouseRentListActivity;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.KeyValueStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import app.config.AppInitializer;
import app.config.SessionManager;
import app.room.RoomSummary;
import stubserver.BackendServer;
import stubserver.HouseApi;

/**
 * The rent list shows my houses, filters by a district or an estate found in the estate search; the city list
 * is sorted by pinyin; picking a city loads its districts and keeps it as the rent list's city.
 */
@RunWith(AppTestRunner.class)
public class HouseCityListTest {

    /**
     * From the rent list (the home tile), opened on the city of the current room's community with
     * my house above, a district tap shows that district's offers, and the estate picked in the
     * estate search shows with the estates near it and the list shows its offers. The city name
     * opens the city list; the city picked there is kept and the open rent list shows its offers.
     */
    @Test
    public void citiesSortedByPinyinAndPickedCityIsKept() {
        BackendServer server = BackendServer.get();
        // The cities go in first; addCities also starts the app and sets the token when that has
        // not yet happened.
        addCities();
        Map<String, Object> room = NewDiscoveryFragmentTest.signIn();
        // The estate of the current room, in city c5 (武汉), copied into a LinkedHashMap so that its
        // region fields can be added below.
        Map<String, Object> dep = new LinkedHashMap<>(Map.of("depId", room.get("depId"), "depName", "阳光花园",
                "provinceId", "p5", "provinceName", "湖北", "cityId", "c5", "cityName", "武汉", "latitude", "30.6", "longitude", "114.3"));
        dep.put("regionId", "a5");
        dep.put("regionName", "江岸区");
        HouseApi.deps(server).add(dep);
        // A second estate in the same city, region a6, with coordinates close to 阳光花园's
        // (30.61/114.31 against 30.6/114.3); the estate search later shows it beside 阳光花园.
        HouseApi.deps(server).add(new LinkedHashMap<>(Map.of("depId", "d6", "depName", "翠湖苑", "cityId", "c5", "cityName", "武汉",
                "regionId", "a6", "latitude", "30.61", "longitude", "114.31")));
        // The two districts of c5 fill the rent list's district row in this order.
        HouseApi.districts(server).add(Map.of("areaId", "a5", "areaName", "江岸区", "cityId", "c5"));
        HouseApi.districts(server).add(Map.of("areaId", "a6", "areaName", "武昌区", "cityId", "c5"));
        // Two offers in c5 and one in c2: the 武汉 list shows 2, district a6 narrows it to o3,
        // picking 阳光花园 leaves o1, and 重庆 shows only o2.
        HouseApi.rented(server).put("o1", offer("o1", "c5", "阳光花园", "a5", room.get("depId")));
        HouseApi.rented(server).put("o3", offer("o3", "c5", "翠湖苑", "a6", "d6"));
        HouseApi.rented(server).put("o2", offer("o2", "c2", "解放碑小区", "a1", "d2"));
        // User 10001's own house, shown in the my-houses row as depName followed by roomName:
        // 阳光花园1栋101.
        HouseApi.houses(server).put("h1", new LinkedHashMap<>(Map.of("houseId", "h1", "user", "10001", "depName", "阳光花园", "roomName", "1栋101",
                "allUserAuthStatus", "1", "authStatus", "1", "houseStatus", "0", "area", "89", "orientation", "3")));
        HouseRentListActivity rents = openRentList(room);
        // Both c5 offers must arrive before the city and the order of the rows are checked.
        waitFor(() -> rents.adapter.getData().size() == 2);
        assertEquals("武汉", rents.cityText.getText().toString());
        assertTrue(rents.adapter.getData().get(0).name.startsWith("阳光花园"));
        assertEquals(List.of("阳光花园1栋101"), texts(rents.myHouseLayout));

        assertEquals(List.of("江岸区", "武昌区"), texts(rents.districtLayout));
        // Child 1 of the district row is 武昌区 (a6), whose only offer is o3 at 翠湖苑.
        rents.districtLayout.getChildAt(1).performClick();
        waitFor(() -> rents.adapter.getData().size() == 1);
        assertTrue(rents.adapter.getData().get(0).name.startsWith("翠湖苑"));
        assertTrue(rents.districtLayout.getChildAt(1).isSelected());

        rents.searchDepText.performClick();
        // The tap only records the intent; AppLauncher.start then runs the estate search screen
        // from it.
        HouseDepartmentSearchActivity search = (HouseDepartmentSearchActivity) AppLauncher.start(NewDiscoveryFragmentTest.nextScreen());
        search.binding.searchInput.setText("阳光");
        // The IME search action starts the search as the keyboard's search key would.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.adapter.getData().size() == 1);
        search.binding.resultList.measure(0, 0);
        // Layout creates the rows, so findViewHolderForAdapterPosition(0) returns the one result
        // instead of null.
        search.binding.resultList.layout(0, 0, 1080, 1920);
        View row = search.binding.resultList.findViewHolderForAdapterPosition(0).itemView;
        // the estate's city and district, and its count of offers for rent
        assertEquals("武汉 江岸区", ((TextView) row.findViewById(R.id.car_number)).getText().toString());
        assertEquals("1套", ((TextView) row.findViewById(R.id.in_time)).getText().toString());
        row.performClick();
        // Picking the estate closes the search and narrows the list back to o1, the single 阳光花园
        // offer.
        waitFor(() -> search.isFinishing() && rents.adapter.getData().size() == 1 && rents.adapter.getData().get(0).name.startsWith("阳光花园"));
        assertTrue(search.isFinishing());
        assertEquals(List.of("阳光花园", "翠湖苑"), texts(rents.categoryLayout));
        assertTrue(rents.categoryLayout.getChildAt(0).isSelected());
        assertTrue(rents.adapter.getData().get(0).name.startsWith("阳光花园"));
        // An estate pick clears the district selection made before.
        assertTrue(!rents.districtLayout.getChildAt(1).isSelected());
        // a row takes its own height, not the list's
        rents.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rents.recyclerView.layout(0, 0, 1080, 1920);
        assertTrue(rents.recyclerView.getChildAt(0).getHeight() < 1920);

        rents.cityText.performClick();
        // The city name opens the city list; it is started from the recorded intent like the
        // search screen.
        HouseCityListActivity screen = (HouseCityListActivity) AppLauncher.start(NewDiscoveryFragmentTest.nextScreen());
        waitFor(() -> screen.adapter != null && screen.adapter.getData().size() == 5);
        List<String> names = new ArrayList<>();
        for (RoomSummary city : screen.adapter.getData()) {
            names.add(city.title);
        }
        // Pinyin order: bei(jing), chang(sha), chong(qing), shang(hai), wu(han); chang sorts
        // before chong since a comes before o.
        assertEquals(List.of("北京", "长沙", "重庆", "上海", "武汉"), names);

        // Position 2 is 重庆 (c2), the city with offer o2.
        screen.binding.cityList.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        // The pick is kept in KeyValueStore under this key, which the rent list reads for its
        // city.
        assertEquals("c2", KeyValueStore.getInstance().getString("house_module_select_cityId"));
        // The picked city's districts load with it, so its first tag is 渝中区, the district
        // addCities gave c2.
        assertEquals("渝中区", screen.adapter.getData().get(2).tags.get(0).label);
        waitFor(() -> "重庆".contentEquals(rents.cityText.getText()) && rents.adapter.getData().size() == 1
                && rents.adapter.getData().get(0).name.startsWith("解放碑小区"));
        assertEquals("重庆", rents.cityText.getText().toString());
        assertTrue(rents.adapter.getData().get(0).name.startsWith("解放碑小区"));
    }

    /**
     * With the rent list open and no house of mine, a room push after my room's authorisation
     * changed redraws the my-houses prompt; once the list closes, room changes no longer reach it.
     */
    @Test
    public void roomChangeRedrawsMyHousesWhileTheListIsOpen() {
        addCities();
        Map<String, Object> room = NewDiscoveryFragmentTest.signIn();
        // The current room's estate with no house of the user, so the my-houses row starts with
        // the empty prompt.
        HouseApi.deps(BackendServer.get()).add(new LinkedHashMap<>(Map.of("depId", room.get("depId"), "depName", "阳光花园",
                "cityId", "c5", "cityName", "武汉", "latitude", "30.6", "longitude", "114.3")));
        // Built with a controller so the test can later drive the screen through pause, stop and
        // destroy.
        ActivityController<HouseRentListActivity> screen = Robolectric.buildActivity(HouseRentListActivity.class, tapRentTile(room)).setup();
        HouseRentListActivity rents = screen.get();
        waitFor(() -> rents.myHouseLayout.getChildCount() == 1);
        assertEquals(List.of(rents.getString(R.string.house_empty)), texts(rents.myHouseLayout));

        // the owner turns my long-term authorisation into a weekend one; the door server pushes it
        room.put("authType", 2);
        PushInfoData push = new PushInfoData();
        push.setCmd("auth_expires");
        // A broadcast on the door push action with cmd auth_expires makes the rooms reload, which
        // the listener then passes to the rent list.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.doordusdk.mobile.push").putExtra("PUSH_DATA", push));
        String notAuthorised = rents.getString(R.string.common_room_not_auth_tips);
        waitFor(() -> texts(rents.myHouseLayout).equals(List.of(notAuthorised)));
        assertEquals(List.of(notAuthorised), texts(rents.myHouseLayout));

        // Read before destroy, since the check below needs the same listener object.
        RoomService.RoomListListener listener = rents.presenter.roomListener;
        screen.pause().stop().destroy();
        // ARouter returns the RoomService implementation, whose listener list must no longer hold
        // the rent list's listener.
        RoomServiceImpl rooms = (RoomServiceImpl) ARouter.getInstance().navigation(RoomService.class);
        assertFalse(rooms.listeners.contains(listener));
    }

    /** A signed-in user taps the home tab's 找房租房 tile, which the operator links to the rent list. */
    private static HouseRentListActivity openRentList(Map<String, Object> room) {
        return (HouseRentListActivity) AppLauncher.start(tapRentTile(room));
    }

    /** The screen that the tap opens. */
    private static Intent tapRentTile(Map<String, Object> room) {
        // The tile carries the current room's depId, so it shows in this community's apps row, and
        // its apUrl routes to the rent list.
        Map<String, Object> tile = NewDiscoveryFragmentTest.app("找房租房", room.get("depId"));
        tile.put("apUrl", "http://bshHouseRentedList");
        NewDiscoveryFragmentTest.rows("home.apps").add(tile);
        NewDiscoveryFragment home = NewDiscoveryFragmentTest.openHome();
        // The apps row needs real app data and at least one laid-out child before child 0 can be
        // tapped.
        waitFor(() -> NewDiscoveryFragmentTest.holder(home, HomeAppsViewHolder.class) != null
                && NewDiscoveryFragmentTest.holder(home, HomeAppsViewHolder.class).appsData.apps != null // not the placeholder
                && NewDiscoveryFragmentTest.holder(home, HomeAppsViewHolder.class).mRecyclerView.getChildCount() > 0);
        // The system clock moves on two seconds before the tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        NewDiscoveryFragmentTest.holder(home, HomeAppsViewHolder.class).mRecyclerView.getChildAt(0).performClick();
        // Skips intents without a component, such as the main screen's permission prompt.
        return NewDiscoveryFragmentTest.nextScreen();
    }

    private static List<String> texts(LinearLayout layout) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Every child is cast to TextView, so a child of another type would throw a
            // ClassCastException.
            texts.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The search box of the list opens the city search; a name part finds its cities, an unknown one shows the empty page. */
    @Test
    public void searchFindsCitiesByNamePart() {
        HouseCityListActivity list = openCityList();
        list.findViewById(R.id.action_view).performClick();
        // The search screen is built from the recorded intent like any other started screen.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HouseCitySearchActivity search = Robolectric.buildActivity(HouseCitySearchActivity.class, opened).setup().get();

        search.binding.searchInput.setText("庆");
        // Runs the main-looper tasks due within 400 ms, so a search posted with a delay of up to
        // that runs before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, search.adapter.getData().size());
        // The result's subtitle carries the city id: 重庆 (c2) is the only one of the five names
        // containing 庆.
        assertEquals("c2", search.adapter.getData().get(0).subtitle);

        search.binding.searchInput.setText("杭州");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 杭州 matches none of the five cities, so the empty page shows.
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_abnormal_root).getVisibility());
    }

    private static Map<String, Object> offer(String id, String cityId, String depName, String regionId, Object depId) {
        // Built on the offer that HouseCollectTest.collect makes, with house id "h-" plus the
        // offer id, then placed in a city, region and estate.
        Map<String, Object> offer = HouseCollectTest.collect(id, "h-" + id, depName);
        offer.put("rentedId", id);
        offer.put("cityId", cityId);
        offer.put("regionId", regionId);
        offer.put("depId", depId);
        return offer;
    }

    private static HouseCityListActivity openCityList() {
        addCities();
        // Opened directly, without sign-in; the adapter is set once the city request returns,
        // hence the wait.
        HouseCityListActivity screen = Robolectric.buildActivity(HouseCityListActivity.class).setup().get();
        waitFor(() -> screen.adapter != null);
        return screen;
    }

    private static void addCities() {
        BackendServer server = BackendServer.get();
        // Five cities whose names cover the pinyin order that
        // citiesSortedByPinyinAndPickedCityIsKept checks.
        String[][] cities = {{"c1", "上海"}, {"c2", "重庆"}, {"c3", "北京"}, {"c4", "长沙"}, {"c5", "武汉"}};
        for (String[] city : cities) {
            HouseApi.cities(server).add(Map.of("cityId", city[0], "cityName", city[1]));
        }
        // Only c2 gets a district, 渝中区, which the city list shows after 重庆 is picked.
        HouseApi.districts(server).add(Map.of("areaId", "a1", "areaName", "渝中区", "cityId", "c2"));
        // Starts the app only once: a later call finds retrofitHolder already set and skips it.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");
    }
}
