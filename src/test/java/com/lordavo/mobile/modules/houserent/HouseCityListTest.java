package com.lordavo.mobile.modules.houserent;

import static com.lordavo.mobile.modules.houserent.HouseRentEditTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.houserent.ui.HouseCityListActivity;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.houserent.ui.HouseCitySearchActivity;
import com.lordavo.mobile.modules.houserent.ui.HouseRentListActivity;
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

import app.config.AppInitializer;
import app.config.SessionManager;
import app.room.RoomSummary;
import stubserver.BackendServer;
import stubserver.HouseApi;

/** Job 39: the city list is sorted by pinyin; picking a city loads its districts and keeps it as the rent list's city. */
@RunWith(AppTestRunner.class)
public class HouseCityListTest {

    /**
     * From the rent list, opened on the city of the current room's community, the city name opens
     * the city list; the city picked there is kept and the open rent list shows its offers.
     */
    @Test
    public void citiesSortedByPinyinAndPickedCityIsKept() {
        BackendServer server = BackendServer.get();
        addCities();
        Map<String, Object> room = DoorTests.signIn();
        Map<String, Object> dep = new LinkedHashMap<>(Map.of("depId", room.get("depId"), "depName", "阳光花园",
                "provinceId", "p5", "provinceName", "湖北", "cityId", "c5", "cityName", "武汉", "latitude", "30.6", "longitude", "114.3"));
        dep.put("regionId", "a5");
        dep.put("regionName", "江岸区");
        HouseApi.deps(server).add(dep);
        HouseApi.rented(server).put("o1", offer("o1", "c5", "阳光花园"));
        HouseApi.rented(server).put("o2", offer("o2", "c2", "解放碑小区"));
        HouseRentListActivity rents = (HouseRentListActivity) DoorTests.open("/house/rentList");
        waitFor(() -> rents.adapter.getData().size() == 1);
        assertEquals("武汉", rents.cityText.getText().toString());
        assertTrue(rents.adapter.getData().get(0).name.startsWith("阳光花园"));
        // a row takes its own height, not the list's
        rents.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rents.recyclerView.layout(0, 0, 1080, 1920);
        assertTrue(rents.recyclerView.getChildAt(0).getHeight() < 1920);

        rents.cityText.performClick();
        HouseCityListActivity screen = (HouseCityListActivity) AppLauncher.start(DoorTests.nextStarted());
        waitFor(() -> screen.adapter != null && screen.adapter.getData().size() == 5);
        List<String> names = new ArrayList<>();
        for (RoomSummary city : screen.adapter.getData()) {
            names.add(city.title);
        }
        assertEquals(List.of("北京", "长沙", "重庆", "上海", "武汉"), names);

        screen.binding.cityList.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("c2", KeyValueStore.getInstance().getString("house_module_select_cityId"));
        assertEquals("渝中区", screen.adapter.getData().get(2).tags.get(0).label);
        waitFor(() -> "重庆".contentEquals(rents.cityText.getText()) && rents.adapter.getData().size() == 1
                && rents.adapter.getData().get(0).name.startsWith("解放碑小区"));
        assertEquals("重庆", rents.cityText.getText().toString());
        assertTrue(rents.adapter.getData().get(0).name.startsWith("解放碑小区"));
    }

    /** The search box of the list opens the city search; a name part finds its cities, an unknown one shows the empty page. */
    @Test
    public void searchFindsCitiesByNamePart() {
        HouseCityListActivity list = openCityList();
        list.findViewById(R.id.action_view).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HouseCitySearchActivity search = Robolectric.buildActivity(HouseCitySearchActivity.class, opened).setup().get();

        search.binding.searchInput.setText("庆");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, search.adapter.getData().size());
        assertEquals("c2", search.adapter.getData().get(0).subtitle);

        search.binding.searchInput.setText("杭州");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_abnormal_root).getVisibility());
    }

    private static Map<String, Object> offer(String id, String cityId, String depName) {
        Map<String, Object> offer = HouseCollectTest.collect(id, "h-" + id, depName);
        offer.put("rentedId", id);
        offer.put("cityId", cityId);
        return offer;
    }

    private static HouseCityListActivity openCityList() {
        addCities();
        HouseCityListActivity screen = Robolectric.buildActivity(HouseCityListActivity.class).setup().get();
        waitFor(() -> screen.adapter != null);
        return screen;
    }

    private static void addCities() {
        BackendServer server = BackendServer.get();
        String[][] cities = {{"c1", "上海"}, {"c2", "重庆"}, {"c3", "北京"}, {"c4", "长沙"}, {"c5", "武汉"}};
        for (String[] city : cities) {
            HouseApi.cities(server).add(Map.of("cityId", city[0], "cityName", city[1]));
        }
        HouseApi.districts(server).add(Map.of("areaId", "a1", "areaName", "渝中区", "cityId", "c2"));
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("10001");
    }
}
