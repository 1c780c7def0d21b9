/*
 * Drives a city picker screen. It prepares city data once per process on a background thread,
 * lists or filters cities, and resolves a city from a device location. It also loads the districts
 * of a chosen city before handing that city back to the view. While dataInitialized is false,
 * searchCities goes through initCityData, which on success calls view.loadLocation instead of
 * showing a list. The city that locateCity resolves is kept in pendingCity so reloadPendingCity
 * can load its districts later. Each subscription is registered through addDisposable, and each
 * callback does nothing to the view once it is null.
 */
package com.lordavo.mobile.modules.houserent.mvp.presenter;

import android.location.Location;
import android.text.TextUtils;

import app.room.Tag;

import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.utils.KeyValueStore;

import app.room.RoomSummary;

import app.state2.WrappedRef;

import app.constants2.AppContextHolder;

import app.error.ErrorMapper;

import pinyin.PinyinUtil;

import citydata.CityDataLoader;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import contract.CityListContract;
import contract.CityListView;

public class CityListPresenter extends BasePresenter<CityListContract, CityListView> {
    /**
     * Last city resolved by locateCity, and the input to reloadPendingCity; it stays null until a
     * location lookup succeeds.
     */
    public RoomSummary pendingCity;
    /**
     * Latest keyword given to searchCities. A network load that finishes later filters by this
     * field rather than the keyword it started with, so only the newest keyword is applied.
     */
    public String searchKeyword;
    /**
     * Static, so it holds for the whole process across presenter instances; it is set on the
     * background thread only after the pinyin data has been saved.
     */
    public static boolean dataInitialized;

    /**
     * Fetches the full city list from the model and shows either the empty view or the list; a
     * failure is mapped to a message and the error view.
     */
    public void loadCityList() {
        model.loadCityList()
                .subscribe(new SingleObserver<List<RoomSummary>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<RoomSummary> cities) {
                        if (view != null) {
                            if (cities.isEmpty()) {
                                view.showEmptyView();
                            } else {
                                view.hideAbnormalView();
                                view.showCityList(cities);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError(ErrorMapper.toCustomException(e).getMessage());
                            view.showErrorView();
                        }
                    }
                });
    }

    /**
     * Keeps cities whose title contains the keyword as a case-sensitive substring, e.g. keyword
     * "an" keeps "Xian" but not "XIAN". A null or empty keyword hands onMoreCities an empty list
     * rather than every city.
     */
    public final void filterCities(List<RoomSummary> cities, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            view.hideAbnormalView();
            view.onMoreCities(Collections.emptyList());
        } else {
            List<RoomSummary> filteredCities = new ArrayList<>();
            for (RoomSummary city : cities) {
                if (city.title.contains(keyword)) {
                    filteredCities.add(city);
                }
            }
            if (view != null) {
                // No match shows the empty view rather than an empty result list.
                if (filteredCities.isEmpty()) {
                    view.showEmptyView();
                } else {
                    view.hideAbnormalView();
                    view.onMoreCities(filteredCities);
                }
            }
        }
    }

    // The city data is prepared once per process; later calls show the list directly.
    public void initCityData() {
        // The outer check skips the loader when data is ready. Schedulers.single runs queued
        // callables one at a time, so a second call that passed this check finds the flag set by
        // the inner check and skips the work.
        if (!dataInitialized) {
            view.showLoading2();
            Single.fromCallable(() -> {
                if (!dataInitialized) {
                    // Loads the raw cities through the application context, converts them with the
                    // pinyin helper and saves the result. The flag is set only after save returns,
                    // so an exception leaves it false and a later call tries again.
                    PinyinUtil.save(PinyinUtil.getInstance().convert(CityDataLoader.loadCities(AppContextHolder.getApplication())));
                    dataInitialized = true;
                }
                return true;
            }).subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Boolean>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(Boolean ignore) {
                            if (view != null) {
                                view.hideLoading();
                                view.hideAbnormalView();
                                view.loadLocation();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showErrorView();
                            }
                        }
                    });
        } else if (view != null) {
            view.loadLocation();
        }
    }

    /**
     * Stores the subtitle as the city id and the title as the city name, with an asynchronous
     * apply, then posts the summary wrapped in WrappedRef on the default EventBus.
     */
    public void saveSelectedCity(RoomSummary summary) {
        KeyValueStore.getInstance().getEditor()
                .putString("house_module_select_cityId", summary.subtitle)
                .putString("house_module_select_cityName", summary.title)
                .apply();
        EventBus.getDefault().post(new WrappedRef(summary));
    }

    public boolean searching;

    /**
     * Three paths. If data is not prepared, it runs initCityData and does no filtering now. If the
     * model has no cached list, it starts one network load. Otherwise it filters the cache at
     * once.
     */
    public void searchCities(String keyword) {
        searchKeyword = keyword;
        if (!dataInitialized) {
            initCityData();
        } else if (model.getCachedCities() == null) {
            // Prevents overlapping loads: a call during a load only updates searchKeyword, and the
            // pending load then filters by it.
            if (searching) {
                return;
            }
            searching = true;
            view.showLoading2();
            model.loadCityList()
                    .subscribe(new SingleObserver<List<RoomSummary>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(List<RoomSummary> cities) {
                            searching = false;
                            if (view != null) {
                                view.hideLoading();
                                filterCities(cities, searchKeyword);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Cleared on both outcomes so that the next search can start a new
                            // load.
                            searching = false;
                            if (view != null) {
                                view.hideLoading();
                                view.hideAbnormalView();
                                view.showError(ErrorMapper.toCustomException(e).getMessage());
                            }
                        }
                    });
        } else {
            filterCities(model.getCachedCities(), keyword);
        }
    }

    public void locateCity(Location location) {
        model.locateCity(location)
                .subscribe(new SingleObserver<RoomSummary>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(RoomSummary summary) {
                        if (view != null) {
                            pendingCity = summary;
                            view.showCurrentCity(summary.title);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onLocationFailed();
                        }
                    }
                });
    }

    public void reloadPendingCity() {
        loadDistricts(pendingCity);
    }

    /**
     * Needs a non-null city with a non-empty subtitle, which is passed to loadAreas as the id;
     * otherwise it returns without touching the view.
     */
    public void loadDistricts(RoomSummary cityId) {
        if (cityId == null) {
            return;
        }
        if (TextUtils.isEmpty(cityId.subtitle)) {
            return;
        }
        view.showLoading2();
        model.loadAreas(cityId.subtitle)
                .subscribe(new SingleObserver<List<Tag>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<Tag> tags) {
                        if (view != null) {
                            view.hideLoading();
                            // The fetched tags are written onto the same summary object, so the
                            // caller's instance is changed before onCitySelected receives it.
                            cityId.tags = tags;
                            view.onCitySelected(cityId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(ErrorMapper.toCustomException(e).getMessage());
                        }
                    }
                });
    }
}
