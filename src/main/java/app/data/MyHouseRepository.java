/*
 * Declares house operations as RxJava Single or Completable. Form, create, update, edit and
 * request calls take a HashMap<String, String> of fields; lookups take ids, city ids or int
 * paging. Boolean Singles let an implementation return a result flag, while Completables report
 * only completion or error.
 */
package app.data;

import com.lordavo.mobile.domain.model.house.DepartmentData;
import com.lordavo.mobile.domain.model.house.HouseCollectData;
import com.lordavo.mobile.domain.model.house.HouseDetailData;
import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.domain.model.house.HouseRentDetailData;
import com.lordavo.mobile.domain.model.house.MyHouseData;
import com.lordavo.mobile.domain.model.house.NearbyDepData;
import com.lordavo.mobile.domain.model.house.RentingHouseData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

public interface MyHouseRepository {
    /**
     * HouseRepository forwards this map unchanged to HouseApi.addHouse.
     */
    Single<Boolean> submitHouseForm(HashMap<String, String> params);

    Single<Boolean> queryHouseStatus(String id);

    Single<List<NearbyDepData>> getNearbyDepartments(String cityId, String name, String latLng);

    Single<List<RentingHouseData>> getRentingHouses(String userId);

    Single<Boolean> requestHouseOperation(String houseId);

    Completable removeCollectHouse(String houseId);

    /**
     * Pages with ints; HouseRepository passes both straight to listCollects.
     */
    Single<List<HouseCollectData>> getCollectedHouses(int curPageNum, int pageSize);

    Single<HouseDetailData> getHouseDetail(String id);

    Single<List<DepartmentData>> getDepartments(String cityId, String depName);

    Single<Boolean> createHouse(HashMap<String, String> map);

    Single<List<HouseLightTagData>> getHouseLightTags();

    Single<HouseRentDetailData> getRentDetail(String id);

    Single<Boolean> updateHouse(HashMap<String, String> map);

    Single<List<MyHouseData>> getMyHouses(String userId, String status, String address);

    Completable submitHouseEdit(HashMap<String, String> map);

    /**
     * Needs both houseId and userId; HouseRepository forwards them to rentDown.
     */
    Completable unbindHouse(String houseId, String userId);

    Completable submitHouseRequest(HashMap<String, String> map);
}
