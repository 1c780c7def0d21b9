/*
 * Declares the rent-editing data source. Publishing takes the chosen door and room with the rent
 * fields, updating takes house and room ids instead, and adding a house needs only the selection;
 * all three are Completables. The rent detail and the light tags come back as Singles.
 */
package contract;

import app.room.DoorRoomSelection;
import app.room.FilterState;

import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.mvp.MvpModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * 出租信息编辑的数据层
 */
public interface HouseRentingEditContract extends MvpModel {
    Completable publishHouseRent(DoorRoomSelection doorRoomSelection, FilterState rentParams);

    Completable updateHouseRent(String houseId, String roomId, FilterState rentParams);

    Completable addHouse(DoorRoomSelection doorRoomSelection);

    Single<FilterState> getRentDetail(String rentedId);

    Single<List<HouseLightTagData>> getHouseLightTags();
}
