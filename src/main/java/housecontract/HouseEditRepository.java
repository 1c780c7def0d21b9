/*
 * The data side of house editing, as RxJava sources. Single calls deliver one value; Completable
 * calls only signal success or failure. A caller subscribes to each and passes the outcome on to
 * the view.
 */
package housecontract;

import app.room.DoorRoomSelection;
import app.room.FilterState;
import app.room.SearchState;

import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.mvp.MvpModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * 房屋信息编辑的数据层：房屋详情、标签、保存和删除
 */
public interface HouseEditRepository extends MvpModel {
    Completable deleteHouse(String id);

    Completable saveRentedHouse(DoorRoomSelection selection, FilterState filter);

    Single<List<HouseLightTagData>> loadLightTags();

    Single<SearchState> loadHouseDetail(String id, boolean isRented);

    Completable updateHouse(DoorRoomSelection selection);

    Single<Boolean> addHouse(DoorRoomSelection selection);
}
