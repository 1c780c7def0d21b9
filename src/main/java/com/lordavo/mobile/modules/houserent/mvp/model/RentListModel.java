/*
 * Builds the rental search request as a JSON body and maps repository and city-service responses
 * onto generic view models. getRentingHouses turns filter indexes and codes into numeric ranges
 * and list properties, leaving out any property the filter does not set. It then converts each
 * returned house into a ListingInfo. The other methods each wrap a single service call: resolving
 * a city from a device location, loading the user's first houses, a department's location and a
 * city's areas. House data comes from the event source and city data from the message store, both
 * obtained from ServiceFactory.
 */
package com.lordavo.mobile.modules.houserent.mvp.model;

import android.location.Location;

import app.room.ListingInfo;
import app.room.ParkingOrder;
import app.room.RentFilter;
import app.room.RoomSummary;
import app.room.Tag;
import app.data.CityService;
import app.data.MyHouseRepository;

import com.lordavo.mobile.domain.model.city.CityAreaData;
import com.lordavo.mobile.domain.model.city.CityData;
import com.lordavo.mobile.domain.model.city.DepLocationData;
import com.lordavo.mobile.domain.model.house.MyHouseData;
import com.lordavo.mobile.domain.model.house.RentingHouseData;
import com.lordavo.mobile.mvp.BaseModel;
import com.lordavo.mobile.utils.ListUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import contract.RentListContract;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import service.factory.ServiceFactory;

public class RentListModel extends BaseModel implements RentListContract {

    public MyHouseRepository houseService;
    /**
     * City lookups, held apart from the house repository.
     */
    public CityService cityService;

    public RentListModel(){
        super(null);
        houseService = ServiceFactory.getInstance().getEventSource();
        cityService = ServiceFactory.getInstance().getMessageStore();
    }

    /**
     * True only for a non-null array with at least one element, so an empty selection is treated
     * like no selection.
     */
    public static boolean hasValues(int[] array) {
        return array != null && array.length != 0;
    }

    /**
     * Adds the values as a JSON array under property, or adds nothing when the array is null or
     * empty; for example {1, 3} under "orientationList" gives "orientationList":[1,3].
     */
    public static void addIntArrayProperty(JsonObject object, int[] values, String property) {
        if (hasValues(values)) {
            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < values.length; i++) {
                jsonArray.add(values[i]);
            }
            object.add(property, jsonArray);
        }
    }

    /**
     * Longitude is passed before latitude; the city name goes into title and the city id into
     * subtitle.
     */
    @Override
    public Single<RoomSummary> getCityByLocation(Location location) {
        return cityService.getCityByLocation(location.getLongitude(), location.getLatitude())
                .map(new Function<CityData, RoomSummary>() {
                    @Override
                    public RoomSummary apply(CityData cityData) {
                        RoomSummary summary = new RoomSummary();
                        summary.title = cityData.cityName;
                        summary.subtitle = cityData.cityId;
                        return summary;
                    }
                });
    }

    /**
     * Only cityId, page and limit are always added, and every other property appears only when the
     * filter sets it. The JSON text built here is sent to the repository as a string.
     */
    @Override
    public Single<List<ListingInfo>> getRentingHouses(RentFilter filter, int page, int size) {
        JsonObject params = new JsonObject();
        // Each selected area index becomes one range object: index 2 becomes
        // {"start":60,"end":80}, while index 5 becomes {"start":120} because its bound of -1 is
        // left out.
        if (hasValues(filter.areaIndexes)) {
            JsonArray jsonArray = new JsonArray();
            for(int i = 0; i < filter.areaIndexes.length; i++) {
                int index = filter.areaIndexes[i];
                // area range per index; an upper bound of -1 means open-ended
                int minArea, maxArea;
                switch (index) {
                    case 0:
                        minArea = 0;
                        maxArea = 40;
                        break;
                    case 1:
                        minArea = 40;
                        maxArea = 60;
                        break;
                    case 2:
                        minArea = 60;
                        maxArea = 80;
                        break;
                    case 3:
                        minArea = 80;
                        maxArea = 100;
                        break;
                    case 4:
                        minArea = 100;
                        maxArea = 120;
                        break;
                    case 5:
                        minArea = 120;
                        maxArea = -1;
                        break;
                    // An unknown index is sent as an open range starting at 0.
                    default:
                        minArea = 0;
                        maxArea = -1;
                        break;
                }
                JsonObject one = new JsonObject();
                one.addProperty("start", minArea);
                // Only positive upper bounds are written, which is how -1 turns into an open-ended
                // range.
                if (maxArea > 0) {
                    one.addProperty("end", maxArea);
                }
                jsonArray.add(one);
            }
            params.add("areaQueryList", jsonArray);
        }
        params.addProperty("cityId", filter.cityId);
        if (filter.optionId != null) {
            params.addProperty("depId", filter.optionId);
        }
        if (filter.districtId != null) {
            params.addProperty("regionId", filter.districtId);
        }
        params.addProperty("page", page);
        params.addProperty("limit", size);
        if (filter.orderType != null) {
            params.addProperty("orderType", filter.orderType);
        }
        addIntArrayProperty(params, filter.orientations, "orientationList");
        addIntArrayProperty(params, filter.tenancies, "tenancyList");
        addIntArrayProperty(params, filter.wholeTenancies, "wholeTenancyList");
        addIntArrayProperty(params, filter.jointTenancies, "jointTenancyList");
        // A known code gives beginMoney and, unless open-ended, endMoney: code "3" sends 1500 and
        // 2000, and code "6" sends only 5000. An unrecognised code keeps the defaults and sends
        // beginMoney 0 with no upper bound.
        if (filter.priceRange != null) {
            // price range per code; an upper bound of -1 means open-ended
            int minPrice = 0, maxPrice = -1;
            switch (filter.priceRange) {
                case "1":
                    minPrice = 0;
                    maxPrice = 1000;
                    break;
                case "2":
                    minPrice = 1000;
                    maxPrice = 1500;
                    break;
                case "3":
                    minPrice = 1500;
                    maxPrice = 2000;
                    break;
                case "4":
                    minPrice = 2000;
                    maxPrice = 3000;
                    break;
                case "5":
                    minPrice = 3000;
                    maxPrice = 5000;
                    break;
                case "6":
                    minPrice = 5000;
                    maxPrice = -1;
                    break;
            }
            params.addProperty("beginMoney", minPrice);
            if (maxPrice > 0) {
                params.addProperty("endMoney", maxPrice);
            }
        }
        String body = params.toString();
        return houseService.getRentingHouses(body)
                .map(new Function<List<RentingHouseData>, List<ListingInfo>>() {
                    @Override
                    public List<ListingInfo> apply(List<RentingHouseData> rentingHouseDatas) {
                        List<ListingInfo> items = new ArrayList<>(rentingHouseDatas.size());
                        for (RentingHouseData data : rentingHouseDatas) {
                            ListingInfo item = new ListingInfo();
                            // The price is shown with a fixed unit suffix appended.
                            item.address = data.housePrice + " 元/月";
                            // The array is sized from houseTags and filled only when that list
                            // exists, so tag strings, not image URLs, end up in images.
                            item.images = new String[ListUtils.getListSize(data.houseTags)];
                            if (data.houseTags != null) {
                                data.houseTags.toArray(item.images);
                            }
                            item.name = data.fullName;
                            item.district = data.houseId;
                            item.city = data.houseImage;
                            // Info and location are joined by three spaces into one line.
                            item.phone = data.houseInfo + "   " + data.houseLocation;
                            items.add(item);
                        }
                        return items;
                    }
                });
    }

    /**
     * Requests the first page of five houses, using the same page and size positions as
     * MyHouseListModel; the first argument here is "1" rather than null.
     */
    @Override
    public Single<List<ParkingOrder>> getMyHouses() {
        return houseService.getMyHouses("1", "1", "5")
                .map(new Function<List<MyHouseData>, List<ParkingOrder>>() {
                    @Override
                    public List<ParkingOrder> apply(List<MyHouseData> myHouseDatas) {
                        List<ParkingOrder> items = new ArrayList<>(myHouseDatas.size());
                        for (MyHouseData data : myHouseDatas) {
                            ParkingOrder order = new ParkingOrder();
                            order.plateNumber = data.houseName;
                            order.parkName = data.houseId;
                            order.startTime = data.roomId;
                            order.endTime = data.houseInfo;
                            // Holds the first image, or null when ListUtils.isListEmpty reports
                            // none.
                            order.status = ListUtils.isListEmpty(data.images) ? null : data.images.get(0);
                            order.durationMinutes = data.state;
                            items.add(order);
                        }
                        return items;
                    }
                });
    }

    /**
     * Returned straight from the city service without mapping.
     */
    @Override
    public Single<DepLocationData> getDepLocation(String depId) {
        return cityService.getDepLocation(depId);
    }

    /**
     * Each area becomes a tag whose value is the area id and whose label is the area name, in
     * server order.
     */
    @Override
    public Single<List<Tag>> getCityAreas(String cityId) {
        return cityService.getCityAreas(cityId)
                .map(new Function<List<CityAreaData>, List<Tag>>() {
                    @Override
                    public List<Tag> apply(List<CityAreaData> cityAreaData) {
                        List<Tag> items = new ArrayList<>(cityAreaData.size());
                        for (CityAreaData data : cityAreaData) {
                            Tag tag = new Tag();
                            tag.value = data.areaId;
                            tag.label = data.areaName;
                            items.add(tag);
                        }
                        return items;
                    }
                });
    }
}
