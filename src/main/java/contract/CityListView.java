/*
 * Presenter callbacks for the city list and search pages: the full list, more cities, the located
 * city or a failed location, and the city that was picked.
 */
package contract;

import app.room.RoomSummary;

import com.lordavo.mobile.mvp.BaseView;

import java.util.List;

/**
 * 城市列表页和城市搜索页
 */
public interface CityListView extends BaseView {
    void showCityList(List<RoomSummary> list);

    void onMoreCities(List<RoomSummary> list);

    void showCurrentCity(String city);

    void onLocationFailed();

    void loadLocation();

    void onCitySelected(RoomSummary city);
}
