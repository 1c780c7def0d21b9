/*
 * Declares the rent-list sources, all as Singles: the city for a location, a page of listings
 * under a filter, the user's own houses, a community's location by depId, and a city's areas by
 * cityId.
 */
package contract;

import android.location.Location;

import app.room.ListingInfo;
import app.room.ParkingOrder;
import app.room.RentFilter;
import app.room.RoomSummary;
import app.room.Tag;

import com.lordavo.mobile.domain.model.city.DepLocationData;
import com.lordavo.mobile.mvp.MvpModel;

import io.reactivex.Single;

import java.util.List;

/**
 * 租房列表的数据层：定位城市、房源列表、用户的小区、小区位置和城市的区域
 */
public interface RentListContract extends MvpModel {
    Single<RoomSummary> getCityByLocation(Location location);

    Single<List<ListingInfo>> getRentingHouses(RentFilter filter, int page, int size);

    Single<List<ParkingOrder>> getMyHouses();

    Single<DepLocationData> getDepLocation(String depId);

    Single<List<Tag>> getCityAreas(String cityId);
}
