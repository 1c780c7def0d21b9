/*
 * Implements MyHouseRepository over a HouseApi obtained from a ServiceLocator. Each remote call
 * becomes a Single or Completable that subscribes on subscribeScheduler and is delivered on
 * observeScheduler. Most chains pass the API result through RxUtils.handleSingleResponse, then map
 * it to domain types with HouseDataMapper, inline field copies or the result checks at the bottom
 * of the class. createHouse and updateHouse emit true or fail, while submitHouseForm can also emit
 * false. The Completable methods drop the mapped value, so only completion or an error reaches the
 * caller.
 */
package app.house;

import com.lordavo.mobile.data.house.model.DepModel;
import com.lordavo.mobile.data.house.model.HouseDetailModel;
import com.lordavo.mobile.data.house.model.HouseResultModel;
import com.lordavo.mobile.domain.model.house.DepartmentData;
import com.lordavo.mobile.domain.model.house.HouseCollectData;
import com.lordavo.mobile.domain.model.house.HouseDetailData;
import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.domain.model.house.HouseRentDetailData;
import com.lordavo.mobile.domain.model.house.MyHouseData;
import com.lordavo.mobile.domain.model.house.NearbyDepData;
import com.lordavo.mobile.domain.model.house.RentingHouseData;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.BshHttpResponse2;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.IdUtils;

import app.data.MyHouseRepository;
import app.data.ServiceLocator;

import app.house.api.HouseApi;

import house.mapper.HouseDataMapper;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HouseRepository implements MyHouseRepository {

    /**
     * Read each time a method builds its chain, so reassigning this public field affects only
     * chains built afterwards; the HouseApi subscription happens on it.
     */
    public Scheduler subscribeScheduler;
    /**
     * Applied by the final observeOn of every chain, so mapped values and errors reach subscribers
     * on this scheduler.
     */
    public Scheduler observeScheduler;

    /**
     * Every method builds its chain by calling this field, so it must be non-null before any
     * method is used.
     */
    public HouseApi houseApi;

    public HouseRepository(ServiceLocator serviceLocator, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        // The lookup is skipped when no locator is given, leaving houseApi null until the public
        // field is assigned.
        if (serviceLocator != null) {
            this.houseApi = serviceLocator.getService(HouseApi.class);
        }
        this.observeScheduler = observeScheduler;
        this.subscribeScheduler = subscribeScheduler;
    }

    /**
     * Maps through mapResultToBoolean, so the Single can emit true, emit false for result code
     * "2", or fail with the result's msg.
     */
    @Override
    public Single<Boolean> submitHouseForm(HashMap<String, String> params) {
        return houseApi.addHouse(params)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(HouseRepository::mapResultToBoolean)
                .observeOn(observeScheduler);
    }

    /**
     * Emits true only when the handled value equals the string "0"; any other value, such as "1",
     * gives false rather than an error.
     */
    @Override
    public Single<Boolean> queryHouseStatus(String houseId) {

        return houseApi.checkRoom(houseId)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map("0"::equals)
                .observeOn(observeScheduler);
    }

    /**
     * The handled list is passed on with no mapping step.
     */
    @Override
    public Single<List<NearbyDepData>> getNearbyDepartments(String cityId, String name, String latLng) {
        return houseApi.getNearbyDeps(cityId, name, latLng)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .observeOn(observeScheduler);
    }

    @Override
    public Single<List<RentingHouseData>> getRentingHouses(String userId) {
        return houseApi.listRentedHouses(userId)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(HouseDataMapper::toRentingHouseData)
                .observeOn(observeScheduler);
    }

    /**
     * Calls removeCollects and skips RxUtils.handleSingleResponse, checking
     * BshHttpResponse2.isSuccessful itself. The Single therefore emits only true, and a failed
     * response errors with a BshCustomException carrying the whole response.
     */
    @Override
    public Single<Boolean> requestHouseOperation(String houseId) {
        return houseApi.removeCollects(houseId)
                .subscribeOn(subscribeScheduler)
                .map(new Function<BshHttpResponse2, Boolean>() {
                    @Override
                    public Boolean apply(BshHttpResponse2 response) throws BshCustomException {
                        if(response.isSuccessful()) {
                            return true;
                        } else
                            throw new BshCustomException(null, response);
                    }
                })
                .observeOn(observeScheduler);
    }

    /**
     * Uses handleSingleAnyResponse and then ignoreElement, so the body is dropped and no result
     * code is checked in this method; only an error from the handler reaches the caller.
     */
    @Override
    public Completable removeCollectHouse(String houseId) {
        return houseApi.deleteHouse(houseId)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleAnyResponse())
                .ignoreElement()
                .observeOn(observeScheduler);
    }

    @Override
    public Single<List<HouseCollectData>> getCollectedHouses(int curPageNum, int pageSize) {

        return houseApi.listCollects(curPageNum, pageSize)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(HouseDataMapper::toCollectData)
                .observeOn(observeScheduler);
    }

    /**
     * Copies the detail model field by field; only area and imageUrls are transformed, and
     * everything else is assigned as-is.
     */
    @Override
    public Single<HouseDetailData> getHouseDetail(String houseId) {
        return houseApi.getHouseDetail(houseId)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(new Function<HouseDetailModel, HouseDetailData>() {
                    @Override
                    public HouseDetailData apply(HouseDetailModel housedetail) {
                        HouseDetailData data = new HouseDetailData();
                        data.area = new DecimalFormat("#0.##").format(IdUtils.toDoubleOrDefault(housedetail.area, 0.0));
                        data.bathroomNum = housedetail.bathroomNum;
                        data.cityId = housedetail.cityId;
                        data.cityName = housedetail.cityName;
                        data.depId = housedetail.depId;
                        data.depName = housedetail.depName;
                        data.hallNum = housedetail.hallNum;
                        data.roomNum = housedetail.roomNum;
                        data.id = housedetail.id;
                        data.latitude = housedetail.latitude;
                        data.longitude = housedetail.longitude;
                        data.orientation = housedetail.orientation;
                        data.provinceId = housedetail.provinceId;
                        data.provinceName = housedetail.provinceName;
                        data.regionId = housedetail.regionId;
                        data.regionName = housedetail.regionName;
                        data.roomId = housedetail.roomId;
                        data.roomName = housedetail.roomName;
                        // fall back to the image objects when no plain image list is given
                        if ((data.imageUrls = housedetail.imageList) == null && housedetail.imageUrl != null) {
                            data.imageUrls = new ArrayList<>();
                            for (HouseDetailModel.ImageUrl url : housedetail.imageUrl) {
                                // Entries are added in source order, and an entry whose imageUrl
                                // field is null adds null.
                                data.imageUrls.add(url.imageUrl);
                            }
                        }
                        data.orientation = housedetail.orientation;
                        return data;
                    }
                })
                .observeOn(observeScheduler);
    }

    /**
     * Converts each DepModel into a DepartmentData, keeping the response order.
     */
    @Override
    public Single<List<DepartmentData>> getDepartments(String cityId, String depName) {
        return houseApi.searchDeps(cityId, depName)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(new Function<List<DepModel>, List<DepartmentData>>() {

                    @Override
                    public List<DepartmentData> apply(List<DepModel> datas) {
                        // Presized from ListUtils.getListSize. The loop copies eight fields per
                        // model, so an empty response yields an empty list.
                        List<DepartmentData> list = new ArrayList<>(ListUtils.getListSize(datas));
                        for (int i = 0; i < datas.size(); i++) {
                            DepModel depModel = datas.get(i);
                            DepartmentData department = new DepartmentData();
                            department.depId = depModel.depId;
                            department.depName = depModel.depName;
                            department.houseCount = depModel.houseCount;
                            department.latitude = depModel.latitude;
                            department.longitude = depModel.longitude;
                            department.provinceName = depModel.provinceName;
                            department.cityName = depModel.cityName;
                            department.districtName = depModel.districtName;
                            list.add(department);
                        }
                        return list;
                    }
                })
                .observeOn(observeScheduler);
    }

    /**
     * successMapper turns an unsuccessful result into an error, so this Single emits true or fails
     * with the result's msg and never emits false.
     */
    @Override
    public Single<Boolean> createHouse(HashMap<String, String> map) {
        return houseApi.addRented(map)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(successMapper())
                .observeOn(observeScheduler);
    }

    @Override
    public Single<List<HouseLightTagData>> getHouseLightTags() {
        return houseApi.listLabels()
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(HouseDataMapper::toLightTagData)
                .observeOn(observeScheduler);
    }

    @Override
    public Single<HouseRentDetailData> getRentDetail(String id) {
        return houseApi.getRentedHouseDetail(id)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(HouseDataMapper::toRentDetailData)
                .observeOn(observeScheduler);
    }

    /**
     * Same outcome as createHouse: true on success, otherwise an error carrying the result's msg.
     */
    @Override
    public Single<Boolean> updateHouse(HashMap<String, String> map) {
        return houseApi.updateHouse(map)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(successMapper())
                .observeOn(observeScheduler);
    }

    @Override
    public Single<List<MyHouseData>> getMyHouses(String userId, String status, String address) {
        return houseApi.listMyHouses(userId, status, address)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(HouseDataMapper::toMyHouseData)
                .observeOn(observeScheduler);
    }

    /**
     * successMapper throws on an unsuccessful result before ignoreElement discards the true. The
     * Completable then fails with the result's msg instead of completing.
     */
    @Override
    public Completable submitHouseEdit(HashMap<String, String> map) {
        return houseApi.updateRented(map)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(successMapper())
                .ignoreElement()
                .observeOn(observeScheduler);
    }

    /**
     * Same pattern as submitHouseEdit: an unsuccessful rentDown result surfaces as an error and a
     * successful one as completion.
     */
    @Override
    public Completable unbindHouse(String houseId, String userId) {
        return houseApi.rentDown(houseId, userId)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(successMapper())
                .ignoreElement()
                .observeOn(observeScheduler);
    }

    /**
     * Same pattern as submitHouseEdit, applied to addRentedHouse.
     */
    @Override
    public Completable submitHouseRequest(HashMap<String, String> map) {
        return houseApi.addRentedHouse(map)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(successMapper())
                .ignoreElement()
                .observeOn(observeScheduler);
    }

    /**
     * Wraps checkResultSuccess as an RxJava Function shared by five chains: create, update, edit,
     * unbind and request.
     */
    public final Function<HouseResultModel, Boolean> successMapper() {
        return HouseRepository::checkResultSuccess;
    }

    // result code "2" yields false instead of an error
    public static Boolean mapResultToBoolean(HouseResultModel result) throws Exception {
        if ("2".equals(result.resultCode)) {
            return false;
        } else if (result.isSuccess()) {
            return true;
        } else {
            throw new Exception(result.msg);
        }
    }

    /**
     * Has only two outcomes: true, or an Exception carrying msg that the enclosing map turns into
     * an error.
     */
    public static Boolean checkResultSuccess(HouseResultModel result) throws Exception {
        if (result.isSuccess()) {
            return true;
        } else {
            throw new Exception(result.msg);
        }
    }
}
