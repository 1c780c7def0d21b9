/*
 * Builds the city picker data. It fetches cities from the city service and turns each name into a
 * pinyin sort code, checking an override table before the generic converter. It sorts the cities
 * by that code and keeps the sorted list in memory for later reads. The model is a lazily created
 * singleton, so every caller of getInstance shares the cached list until clearCities drops it. It
 * also resolves a device location to one city, and maps a city's areas to label/value tags.
 */
package com.lordavo.mobile.modules.houserent.mvp.model;

import android.location.Location;
import android.util.SparseArray;

import app.data.CityService;
import app.room.RoomSummary;
import app.room.Tag;

import pinyin.PinyinUtil;

import com.lordavo.mobile.domain.model.city.CityAreaData;
import com.lordavo.mobile.domain.model.city.CityData;
import com.lordavo.mobile.mvp.BaseModel;

import contract.CityListContract;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import service.factory.ServiceFactory;

public class CityListModel extends BaseModel implements CityListContract {

    /**
     * Obtained from the service factory once, in the constructor; all three loaders go through it.
     */
    public CityService cityService;
    /**
     * Holds the last sorted result of loadCityList. It is null until a load succeeds, and null
     * again after clearCities.
     */
    public List<RoomSummary> cities;
    public static CityListModel instance;

    // Pinyin for characters with several readings, used before the generic conversion
    public final static SparseArray<String> cityInitials = new SparseArray<>(5);
    static {
        // Keys are stored as the char's int value, so loadCityList can look them up with charAt
        // directly.
        cityInitials.append('长', "CHANG");
        cityInitials.append('沈', "SHEN");
        cityInitials.append('厦', "XIA");
        cityInitials.append('地', "DI");
        cityInitials.append('重', "CHONG");
    }

    private CityListModel() {
        super(null);
        this.cityService = ServiceFactory.getInstance().getMessageStore();
    }

    /**
     * Creates the instance on the first call; later calls return that same object together with
     * its cached list.
     */
    public static CityListModel getInstance() {
        if (instance == null) {
            instance = new CityListModel();
        }
        return instance;
    }

    @Override
    public Single<List<RoomSummary>> loadCityList() {
        // The conversion runs on the computation scheduler, and the final observeOn hands the
        // sorted list back on the Android main thread.
        return cityService.getCities().observeOn(Schedulers.computation())
                .map(new Function<List<CityData>, List<RoomSummary>>() {
            @Override
            public List<RoomSummary> apply(List<CityData> cityDatas) {
                List<RoomSummary> cities = new ArrayList<>(cityDatas.size());
                // One builder is reused for every city, and the delete after each name resets it
                // so that codes don't run together.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < cityDatas.size(); ++i) {
                    RoomSummary city = new RoomSummary();
                    CityData cityData = cityDatas.get(i);
                    // Each character is looked up in the override table first. For a name starting
                    // with 长, the code starts with CHANG, and only characters missing from the
                    // table go to PinyinUtil.
                    for (int j = 0; j < cityData.cityName.length(); ++j) {
                        String s = cityInitials.get(cityData.cityName.charAt(j));
                        if (s == null) {
                            s = PinyinUtil.toPinyin(cityData.cityName.charAt(j));
                        }
                        sb.append(s);

                    }
                    city.code = sb.toString();
                    sb.delete(0, sb.length());
                    city.subtitle = cityData.cityId;
                    city.title = cityData.cityName;
                    cities.add(city);
                }
                // Order is by pinyin code through String.compareTo, not by the displayed title.
                // Collections.sort is stable, so cities with equal codes keep the service's order.
                Collections.sort(cities, (RoomSummary summary1, RoomSummary summary2) ->
                        summary1.code.compareTo(summary2.code));
                // The list is stored before returning, so getCachedCities sees the same list the
                // subscriber receives.
                CityListModel.this.cities = cities;
                return cities;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public List<RoomSummary> getCachedCities() {
        return cities;
    }

    @Override
    public Single<RoomSummary> locateCity(Location location) {
        // Only the id and name are filled in; the pinyin code is not computed here.
        return cityService.getCityByLocation(location.getLongitude(), location.getLatitude())
                .map(new Function<CityData, RoomSummary>() {
            @Override
            public RoomSummary apply(CityData cityData) {
                RoomSummary summary = new RoomSummary();
                summary.subtitle = cityData.cityId;
                summary.title = cityData.cityName;
                return summary;
            }
        });
    }

    @Override
    public Single<List<Tag>> loadAreas(String city) {
        // Each area becomes a tag with its name as label and its id as value, in the service's
        // order. An empty area list gives an empty tag list.
        return cityService.getCityAreas(city)
                .map(new Function<List<CityAreaData>, List<Tag>>() {
                    @Override
                    public List<Tag> apply(List<CityAreaData> areas) {
                        List<Tag> tags = new ArrayList<>(areas.size());
                        for (int i = 0; i < areas.size(); ++i) {
                            CityAreaData area = areas.get(i);
                            Tag tag = new Tag();
                            tag.label = area.areaName;
                            tag.value = area.areaId;
                            tags.add(tag);
                        }
                        return tags;
                    }
                });
    }

    public void clearCities() {
        cities = null;
    }
}
