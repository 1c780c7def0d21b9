/*
 * Drives a rental-listing screen: it holds the filter the user edits, fetches data through the
 * model's Single calls, and pushes the results to the view. Startup runs through
 * resolveCityAndLoad, which settles on a city and then calls loadAllData. That method fires three
 * requests whose callbacks all go to showLoadedData, which renders only once every request has
 * answered. currentFilter collects the user's choices, while initialFilter is the snapshot that
 * produced the visible first page and is what loadRooms pages with. Every subscription is handed
 * to addDisposable, and most callbacks stop early when no view is attached.
 */
package com.lordavo.mobile.modules.houserent.mvp.presenter;

import android.location.Location;
import android.text.TextUtils;

import app.error.ErrorMapper;
import logging.Logger2;
import app.room.ListingInfo;
import app.room.ParkingOrder;
import app.room.RentFilter;
import app.room.RoomSummary;
import app.room.ShareInfo;
import app.room.Tag;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.domain.model.city.DepLocationData;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.StringUtils2;

import contract.RentListContract;
import contract.RentListView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RentListPresenter extends BasePresenter<RentListContract, RentListView> {
    /**
     * Page length for every listings request; a page whose size differs from it is reported to the
     * view as the last one.
     */
    public int pageSize = 15;
    /**
     * Number of the last page shown; showFirstRooms sets it to 1 and loadRooms moves it forward
     * only after a page succeeds.
     */
    public int pageIndex;
    /**
     * Snapshot of currentFilter taken when a first page is shown, so later pages keep matching the
     * visible list even if currentFilter is edited in the meantime.
     */
    public RentFilter initialFilter = new RentFilter();
    public RentFilter currentFilter = new RentFilter();
    /**
     * Results of the three loadAllData requests, kept so showLoadedData can render them together;
     * filters holds the first page of listings.
     */
    public List<ParkingOrder> estates;
    public List<Tag> districts;
    public List<ListingInfo> filters;

    /**
     * Count the answers to the current loadAllData round; both are reset at its start, and a
     * callback that arrives with no view attached counts toward neither.
     */
    public int successCount;
    public int errorCount;
    /**
     * Set from locateCity; its subtitle is used as the city id and its title as the city name.
     */
    public RoomSummary selectedCity;
    public List<ShareInfo> categories;

    /**
     * True only when all three loadAllData requests succeeded; saveSelectedCity's error path
     * zeroes successCount, which makes this false again.
     */
    public boolean isAllDataLoaded() {
        return successCount == 3;
    }

    public void reloadFirstPage() {
        view.showRefreshing();
        // Always fetches page 1 with currentFilter; the snapshot into initialFilter happens only
        // on success, so a failed reload leaves paging on the old filter.
        model.getRentingHouses(currentFilter, 1, pageSize).subscribe(new SingleObserver<List<ListingInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<ListingInfo> listingInfos) {
                initialFilter.copyFrom(currentFilter);
                showFirstRooms(listingInfos);
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.finishLoading(false, false, false);
                view.showError(ErrorMapper.toCustomException(e).getMessage());
            }
        });
    }

    public void loadEstateList() {
        model.getMyHouses().subscribe(new SingleObserver<List<ParkingOrder>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<ParkingOrder> orders) {
                if (view == null) {
                    return;
                }
                estates = orders;
                showEstateRooms(orders);
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.showError(ErrorMapper.toCustomException(e).getMessage());
            }
        });
    }

    /**
     * Expects a non-null list. When it is empty, the rooms from RoomService decide the message:
     * any room whose authType is "0" or "1" gives the empty-estates state, otherwise the
     * unauthorized state. For example, rooms with authType "2" and "1" give the empty state.
     */
    public final void showEstateRooms(List<ParkingOrder> orders) {
        if (orders.isEmpty()) {
            RoomService service = ARouter.getInstance().navigation(RoomService.class);
            final List<JalneLixRoom> rooms = service.getRoomList();
            boolean hasAuth = false;
            if (rooms != null) {
                for (JalneLixRoom room : rooms) {
                    if ("0".equals(room.authType) || "1".equals(room.authType)) {
                        hasAuth = true;
                        break;
                    }
                }
            }
            if (hasAuth) {
                view.showEstatesEmpty();
            } else {
                view.showEstatesUnauthorized();
            }
        } else {
            view.showEstates(orders);
        }
    }

    public final void showFirstRooms(List<ListingInfo> listingInfos) {
        // Reset before the view check so paging restarts from page 1 even if no view is attached.
        pageIndex = 1;
        if (view == null) {
            return;
        }
        view.hideLoading();
        // The second flag is set when the page size differs from pageSize: 15 items gives false, 9
        // gives true. The third flag is set only when the page has items.
        view.finishLoading(true, listingInfos.size() != pageSize ,
                !listingInfos.isEmpty());
        view.showListings(listingInfos);
    }

    public void locateCity(Location location) {
        model.getCityByLocation(location)
                .subscribe(new SingleObserver<RoomSummary>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(RoomSummary roomSummary) {
                        selectedCity = roomSummary;
                        Logger2.tag(simpleName).debug("searchCityFromLocation:onSuccess: " + roomSummary.title);
                        if (view == null) {
                            return;
                        }
                        // The located city's subtitle is compared with the city id in
                        // currentFilter; a mismatch asks the user whether to switch, while a match
                        // just shows the city.
                        if (!roomSummary.subtitle.equals(currentFilter.cityId)) {
                            view.showCityChangePrompt(roomSummary.title);
                        } else {
                            view.showLocatedCity(selectedCity.title);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.tag(simpleName).error(e, "searchCityFromLocation:onError: ");
                        if (view == null) {
                            return;
                        }
                        // A failed lookup still updates the view, passing null as the located
                        // city.
                        view.showLocatedCity(null);
                    }
                });
    }

    /**
     * Tries three sources in order: a city stored by saveSelectedCity, then the city found for the
     * current community from RoomService, then a fixed fallback id and name. Each path ends in
     * loadAllData.
     */
    public void resolveCityAndLoad() {
        view.showLoading2();
        String cityName = com.lordavo.mobile.utils.KeyValueStore.getInstance().getString("house_module_select_cityName");
        String cityId = com.lordavo.mobile.utils.KeyValueStore.getInstance().getString("house_module_select_cityId");
        // Both stored values must be present; if either is empty, the location lookup runs
        // instead.
        if (!StringUtils2.isEmpty(cityName) && !StringUtils2.isEmpty(cityId)) {
            setSelectedCityName(cityId, cityName);
            loadAllData();
            return;
        }
        RoomService service = ARouter.getInstance().navigation(RoomService.class);
        String communityName = service.getCurrentCommunityName();
        model.getDepLocation(communityName).subscribe(new SingleObserver<DepLocationData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(DepLocationData depLocationData) {
                if (!StringUtils2.isEmpty(depLocationData.cityName)) {
                    setSelectedCityName(depLocationData.cityId, depLocationData.cityName);
                    loadAllData();
                } else {
                    // Used when the lookup succeeds but returns no city name.
                    setSelectedCityName("200", "深圳市");
                    loadAllData();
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
    }

    /**
     * Called by each loadAllData callback, and does nothing until the three answers are in: after
     * two callbacks 2 < 3 returns, and the third passes on. A single error shows the error view
     * and skips rendering all data.
     */
    public final void showLoadedData() {
        if (view == null) {
            return;
        }
        if (successCount + errorCount < 3) {
            return;
        }
        view.hideLoading();
        if (errorCount == 0) {
            // successfully loaded
            view.hideAbnormalView();
        } else {
            // error occurred
            view.showErrorView();
            return;
        }
        // Estates, listings and districts are shown only after every request succeeded;
        // initialFilter is then synced so paging matches the page just shown.
        showEstateRooms(estates);
        showFirstRooms(filters);
        view.showDistricts(districts);
        initialFilter.copyFrom(currentFilter);
        if (categories != null) {
            view.showCategories(categories);
        }
        view.showContent();
    }

    /**
     * The three requests run at once and may finish in any order, so each callback only stores its
     * result and bumps a counter. showLoadedData decides when to render.
     */
    public final void loadAllData() {
        successCount = 0;
        errorCount = 0;
        model.getMyHouses().subscribe(new SingleObserver<List<ParkingOrder>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<ParkingOrder> orders) {
                if (view == null) {
                    return;
                }
                estates = orders;
                ++successCount;
                showLoadedData();
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                ++errorCount;
                showLoadedData();
            }
        });
        // Districts are fetched for currentFilter.cityId, so setSelectedCityName must run before
        // this method.
        model.getCityAreas(currentFilter.cityId).subscribe(new SingleObserver<List<Tag>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<Tag> tags) {
                if (view == null) {
                    return;
                }
                districts = tags;
                ++successCount;
                showLoadedData();
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                ++errorCount;
                showLoadedData();
            }
        });
        // Shares its page 1 and pageSize with reloadFirstPage.
        model.getRentingHouses(currentFilter, 1, pageSize).subscribe(new SingleObserver<List<ListingInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<ListingInfo> listingInfos) {
                if (view == null) {
                    return;
                }
                filters = listingInfos;
                ++successCount;
                showLoadedData();
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                ++errorCount;
                showLoadedData();
            }
        });
    }

    public String getSelectedOptionId() {
        return currentFilter.optionId;
    }

    public String getSelectedCityName() {
        return selectedCity != null ? selectedCity.title : "";
    }

    /**
     * Changing the city clears the category and then, through setSelectedDistrict, the district;
     * setSelectedDistrict calls resetFilters a second time.
     */
    public void setSelectedCityName(String cityId, String cityName) {
        if (view != null) {
            view.showCityName(cityName);
        }
        currentFilter.cityId = cityId;
        currentFilter.cityName = cityName;
        resetFilters(null, null);
        setSelectedDistrict(null, null);
    }

    public void setSelectedDistrict(String districtId, String districtName) {
        currentFilter.districtId = districtId;
        currentFilter.districtName = districtName;
        if(view != null) {
            view.showDistrict(districtId);
        }
        resetFilters(null, null);
    }

    public String getSelectedCityId() {
        return currentFilter.cityId;
    }

    public void setSearchKeyword(String keyword) {
        currentFilter.keyword = keyword;
    }

    public void setFilterText(String keyword) {
        currentFilter.filterText = keyword;
    }

    /**
     * Requests pageIndex + 1 with initialFilter. pageIndex is updated only on success, so after a
     * failure the same page is requested again; after page 3 succeeds, the next call asks for page
     * 4.
     */
    public void loadRooms() {
        final int nextPage = pageIndex + 1;
        model.getRentingHouses(initialFilter, nextPage, pageSize)
                .subscribe(new SingleObserver<List<ListingInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<ListingInfo> listingInfos) {
                        pageIndex = nextPage;
                        if (view == null) {
                            return;
                        }
                        // Same size test as showFirstRooms, with the third flag always true
                        // because earlier pages are already showing.
                        view.finishLoading(true, listingInfos.size() != pageSize, true);
                        view.appendListings(listingInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.finishLoading(false, false, true);
                        view.showError(ErrorMapper.toCustomException(e).getMessage());
                    }
                });
    }

    /**
     * Re-renders estates when RoomService reports a change, but only after a full successful load,
     * since before that estates may not be set.
     */
    public RoomService.RoomListListener roomListener = new RoomService.RoomListListener() {
        @Override
        public void onRoomsChanged(List<JalneLixRoom> mineList, final List<JalneLixRoom> otherList) {
            if (isAllDataLoaded()) {
                showEstateRooms(estates);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        final RoomService service = ARouter.getInstance().navigation(RoomService.class);
        // Removes the listener that registerObservers adds, so the two calls come as a pair.
        service.removeRoomListener(roomListener);
    }

    @Override
    public void registerObservers() {
        super.registerObservers();
        final RoomService service = ARouter.getInstance().navigation(RoomService.class);
        service.addRoomListener(roomListener);
    }

    /**
     * Positions beyond the end of categories are ignored. shareTitle becomes the option id and
     * shareUrl the category id, and the district is cleared along with the category change.
     */
    public void selectCategory(int position) {
        if (categories != null && categories.size() > position) {
            ShareInfo shareInfo = categories.get(position);
            currentFilter.optionId = shareInfo.shareTitle;
            currentFilter.categoryId = shareInfo.shareUrl;
            currentFilter.districtId = null;
            currentFilter.districtName = null;
            if (view != null) {
                view.showCategory(shareInfo.shareUrl);
                view.showDistrict(null);
            }
        }
    }

    /**
     * The cached categories are dropped and the view updated only when a view is attached; the
     * filter fields are set in any case.
     */
    public void resetFilters(String title, String categoryId) {
        if(view != null) {
            view.showCategories(null);
            categories = null;
            view.showCategory(categoryId);
        }
        currentFilter.optionId = title;
        currentFilter.categoryId = categoryId;
    }

    public void setFilterIndexes(int[] modeIndexes, int[] rentalIndexes, int[] rentIndexes) {
        currentFilter.modeIndexes = modeIndexes;
        currentFilter.rentalIndexes = rentalIndexes;
        currentFilter.rentIndexes = rentIndexes;
    }

    /**
     * Needs selectedCity, which only locateCity sets. The city is stored first, so if a full load
     * follows, resolveCityAndLoad takes the stored-city path.
     */
    public void saveSelectedCity() {
        com.lordavo.mobile.utils.KeyValueStore.getInstance()
                .getEditor()
                .putString("house_module_select_cityId", selectedCity.subtitle)
                .putString("house_module_select_cityName", selectedCity.title)
                .apply();

        view.showLoading2();

        setSelectedCityName(selectedCity.subtitle, selectedCity.title);

        model.getCityAreas(selectedCity.subtitle).subscribe(new SingleObserver<List<Tag>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<Tag> tags) {
                if (view == null) {
                    return;
                }
                selectedCity.tags = tags;
                view.showDistricts(tags);
                // If the earlier full load succeeded, only the first page is reloaded; otherwise
                // the whole load is repeated.
                if (isAllDataLoaded()) {
                    reloadFirstPage();
                } else {
                    resolveCityAndLoad();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                // Zeroing successCount makes isAllDataLoaded false, so the next save goes through
                // the full reload.
                successCount = 0;
                view.showErrorView();
                view.hideLoading();
                view.showError(ErrorMapper.toCustomException(e).getMessage());
            }
        });
    }

    /**
     * Unlike resetFilters, the list is cached even when no view is attached.
     */
    public void setCategories(List<ShareInfo> categories) {
        this.categories = categories;
        if (view != null) {
            view.showCategories(categories);
        }
    }

    public void setSelectedIndexes(int[] priceIndexes, int[] areaIndexes) {
        currentFilter.priceIndexes = priceIndexes;
        currentFilter.areaIndexes = areaIndexes;
    }

    /**
     * Shows the estates without the one whose parkName matches. For example, estates A, B, C with
     * B matching gives A, C; a match at index 0 starts an empty list that then collects the rest.
     * With no match nothing is shown, and with several matches the last one decides where the list
     * is cut.
     */
    public void trimEstatesAfter(String communityName) {
        if (TextUtils.isEmpty(communityName)) {
            return;
        }
        if (estates == null) {
            return;
        }
        List<ParkingOrder> others = null;
        for (int index = 0; index < estates.size(); index++) {
            final ParkingOrder order = estates.get(index);
            if (communityName.equals(order.parkName)) {
                if (index > 0) {
                    // copy, so that adding to it leaves the estate list untouched
                    others = new ArrayList<>(estates.subList(0, index));
                } else {
                    others = new ArrayList<>(Math.max(1, estates.size() - 1));
                }
            } else if (others != null) {
                // Only orders after a match are appended, because others stays null until the
                // first match.
                others.add(order);
            }
        }
        if (others != null) {
            showEstateRooms(others);
        }
    }
}
