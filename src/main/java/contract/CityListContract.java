/*
 * Declares the city data source. It gives the opened cities as a Single, a synchronous read of the
 * cities already held, the city for a location and the areas of a city.
 */
package contract;

import android.location.Location;

import app.room.RoomSummary;
import app.room.Tag;

import com.lordavo.mobile.mvp.MvpModel;

import io.reactivex.Single;

import java.util.List;

/**
 * 城市列表的数据层：开通城市、定位城市和城市的区域
 */
public interface CityListContract extends MvpModel {
    Single<List<RoomSummary>> loadCityList();

    List<RoomSummary> getCachedCities();

    Single<RoomSummary> locateCity(Location location);

    Single<List<Tag>> loadAreas(String city);
}
