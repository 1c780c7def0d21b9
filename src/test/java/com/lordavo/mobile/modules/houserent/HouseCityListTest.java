package com.lordavo.mobile.modules.houserent;

import static com.lordavo.mobile.modules.houserent.HouseRentEditTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.houserent.ui.HouseCityListActivity;
import com.lordavo.mobile.modules.houserent.ui.HouseCitySearchActivity;
import com.lordavo.mobile.utils.KeyValueStore;

import java.time.Duration;
import java.util.ArrayList;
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

    @Test
    public void citiesSortedByPinyinAndPickedCityIsKept() {
        HouseCityListActivity screen = openCityList();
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

    private static HouseCityListActivity openCityList() {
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
        HouseCityListActivity screen = Robolectric.buildActivity(HouseCityListActivity.class).setup().get();
        waitFor(() -> screen.adapter != null);
        return screen;
    }
}
